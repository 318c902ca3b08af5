package com.privatro.dmsdk.callback2;

/**
 * Receives a result code together with the request code of the change it answers.
 */
public interface ChangeListener
{
    void onChange(int result, int requestCode);
}
