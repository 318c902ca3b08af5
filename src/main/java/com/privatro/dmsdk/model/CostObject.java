/*
 * One cost entry with a currency code and a plan id. The cost starts at -1, apart from a real zero
 * cost.
 */
package com.privatro.dmsdk.model;

import java.util.ArrayList;

public class CostObject {
    public float cost = -1;
    public String currencyCode;
    public int planId;

    public CostObject() {
    }

    @Override
    public String toString() {
        return "{" +
                "\"cost\":" + cost +
                ", \"currencyCode\":\"" + currencyCode + '\"' +
                ", \"planId\":" + planId +
                '}';
    }

    /**
     * A named concrete list type; within CostObject, List means this class.
     */
    public static class List extends ArrayList<CostObject> {
    }
}
