/*
 * Response for ListCOS holding the COS list; toString writes a null list as an empty value.
 */
package com.privatro.dmsdk.model;

import java.util.Objects;

/**
 * Command: ListCOS
 */
public class ListCOSResponseObject extends AbsResponseObject {
    public CosObject.List coses;/*COS List*/

    @Override
    public String toString() {
        return "\"ListCOS\":{" + super.toString() + ", \"coses\":" + Objects.toString(coses, "") + "},";
    }
}
