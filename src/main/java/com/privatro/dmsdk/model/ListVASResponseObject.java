/*
 * Holds the VAS list plus two integer-keyed maps. The maps start null and appear in neither
 * toString nor appendVasesJson.
 */
package com.privatro.dmsdk.model;

import java.util.HashMap;
import java.util.Objects;

public class ListVASResponseObject extends AbsResponseObject {
    public VASObject.List vases;
    public HashMap<Integer, String> imageHash = null;
    public HashMap<Integer, String> nameHash = null;

    @Override
    public String toString() {
        return "\"ListVAS\":{" + super.toString() +
                ", \"vases\":" + Objects.toString(vases, "") +
                "},";
    }

    /**
     * Joins entries with "," and no space inside brackets. A null list yields "[]" where toString
     * prints nothing after the key.
     */
    public final StringBuilder appendVasesJson() {
        StringBuilder sb = new StringBuilder();
        sb.append("\"ListVAS\":{");
        sb.append(super.toString());
        sb.append(", \"vases\":[");
        if (vases != null) {
            for (int i = 0; i < vases.size(); i++) {
                sb.append(vases.get(i).toString());
                if (i + 1 != vases.size()) {
                    sb.append(",");
                }
            }
        }
        sb.append("]},");
        return sb;
    }
}
