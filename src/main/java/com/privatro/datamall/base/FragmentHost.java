/*
 * Anything that can replace the fragment in a given container id with another fragment.
 */
package com.privatro.datamall.base;

import android.support.v4.app.Fragment;

public interface FragmentHost {
    void showFragment(int i, Fragment var);
}
