package com.privatro.dmsdk.callback;

/**
 * A listener that receives a code for each of three stages.
 *
 */
public interface StagedCodeListener {
    /**
     * First stage of this callback.
     * @param code The code.
     */
    void onStageOne(int code);
    /**
     * Second stage of this callback.
     * @param code The code.
     */
    void onStageTwo(int code);
    /**
     * Third stage of this callback.
     * @param code The code.
     */
    void onStageThree(int code);
}
