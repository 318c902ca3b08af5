/*
 * Singleton enum that holds the current popup, its marker, an action and a task continuation;
 * clear(), called from AppLogic.initSdk, drops all four under the instance lock.
 */
package com.privatro.dmsdk.callback;

public enum PopupManager {
    INSTANCE;

    static final String tag = PopupManager.class.getSimpleName();

    public static PopupManager getInstance() {
        return INSTANCE;
    }

    private Action callback = null;
    private TaskContinuation continuation = null;

    private Popup popup = null;
    private PopupMarker marker = null;

    public final void clear() {
        synchronized(this) {
            continuation = null;
            popup = null;
            marker = null;
            callback = null;
        }
    }
}
