package com.privatro.datamall.connectiontest;

/**
 * Interface for toggle switch callback.
 *
 */
public interface ToggleListener {
    /**
     * Choice changed callback.
     *
     * @param newValue the selected choice
     */
    void onToggle(boolean newValue);
}
