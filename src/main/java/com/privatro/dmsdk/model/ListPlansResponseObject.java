/*
 * Holds the plan list from the response and renders it as a JSON-style fragment, either through
 * the list's own toString or through appendPlansJson. copy and clone both return a new response.
 */
package com.privatro.dmsdk.model;

import java.util.Objects;

public class ListPlansResponseObject extends AbsResponseObject {
    public PlanObject.List plans;

    @Override
    public String toString() {
        // ArrayList formatting separates plans with ", ". A null list leaves nothing after the
        // key.
        return "\"ListPlans\":{" + super.toString() +
                ", \"plans\":" + Objects.toString(plans, "") +
                "},";
    }

    /**
     * Joins plan strings with "," and no space, so two plans give "[p1,p2]". A null or empty list
     * gives "[]".
     */
    public final StringBuilder appendPlansJson() {
        StringBuilder sb = new StringBuilder();
        sb.append("\"ListPlans\":{");
        sb.append(super.toString());
        sb.append(", \"plans\":[");
        if (plans != null) {
            for (int i = 0; i < plans.size(); i++) {
                sb.append(plans.get(i).toString());
                if (i+1 !=  plans.size()) {
                    sb.append(",");
                }
            }
        }
        sb.append("]},");
        return sb;
    }

    /**
     * Makes a new list that holds the same PlanObject instances, so a plan changed through the
     * copy also changes in the original. A null list stays null.
     */
    public final ListPlansResponseObject copy() {
        ListPlansResponseObject copy = new ListPlansResponseObject();
        copy.plans = this.plans == null ? null : new PlanObject.List();
        copy.retCode = this.retCode;
        for (int i = 0; this.plans != null && i < this.plans.size(); i++){
            copy.plans.add(this.plans.get(i));
        }
        return copy;
    }

    /**
     * Returns copy() without calling super.clone, so only plans and retCode carry over.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
