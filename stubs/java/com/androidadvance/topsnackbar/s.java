// Stand-in for ExpandableLayout's ExpandableLayoutListenerAdapter (com.github.aakira.expandablelayout),
// named as its caller imports it.
package com.androidadvance.topsnackbar;

/**
 * Told by an ExpandableLinearLayout just before it opens or closes; both do nothing unless
 * overridden.
 */
public abstract class s {
    /** onPreOpen() */
    public void a() {
    }

    /** onPreClose() */
    public void b() {
    }
}
