/*
 * Empty marker interface; PopupManager keeps one instance next to the current popup.
 */
package com.privatro.dmsdk.callback;

public interface PopupMarker {

}
