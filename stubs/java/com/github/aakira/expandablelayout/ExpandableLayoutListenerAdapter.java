// Stand-in for ExpandableLayout's ExpandableLayoutListenerAdapter (com.github.aakira.expandablelayout).
package com.github.aakira.expandablelayout;

/**
 * Told by an ExpandableLinearLayout just before it opens or closes; both do nothing unless
 * overridden.
 */
public abstract class ExpandableLayoutListenerAdapter {
    /** onPreOpen() */
    public void onPreOpen() {
    }

    /** onPreClose() */
    public void onPreClose() {
    }
}
