/*
 * Base for response models, holding the result code that every subclass prints first.
 */
package com.privatro.dmsdk.model;

public class AbsResponseObject {
    public int retCode;

    @Override
    public String toString() {
        return "\"retCode\":" + retCode + " ";
    }
}
