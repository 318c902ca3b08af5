/*
 * The second argument is the IP class type, which is meaningful only when the result is 0.
 */
package com.privatro.dmsdk.callback2;

public interface IpClassListener {
    void onResult(int result, int ipclass);
}
