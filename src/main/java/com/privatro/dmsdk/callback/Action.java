/*
 * Callback interface with one no-argument action, perform.
 */
package com.privatro.dmsdk.callback;

public interface Action {
    void perform();
}
