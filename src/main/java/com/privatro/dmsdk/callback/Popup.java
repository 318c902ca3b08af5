/*
 * Interface for a popup that exposes its ListView and can be shown, dismissed and queried for
 * visibility.
 */
package com.privatro.dmsdk.callback;

import android.widget.ListView;

public interface Popup {

    ListView getListView();

    void show();

    void dismiss();

    boolean isShowing();
}
