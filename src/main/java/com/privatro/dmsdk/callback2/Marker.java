/*
 * Empty interface with no methods, used only as a type tag.
 */
package com.privatro.dmsdk.callback2;

public interface Marker
{
}
