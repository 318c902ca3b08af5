/*
 * Reply to the analytics upload, carrying only the inherited result code, under the DataAnalytic
 * label.
 */
package com.privatro.dmsdk.model;

public class DataAnalyticResponseObejct extends AbsResponseObject {
    public DataAnalyticResponseObejct() {
        super();
    }

    @Override
    public String toString() {
        return "\"DataAnalytic\":" +
                '{' +
                super.toString() +
                '}' + ',';
    }
}
