/*
 * Response holding the user's selected plans, with two string forms. buildPlansJson writes each
 * plan through its own toString, and toString relies on the list's default string form.
 */
package com.privatro.dmsdk.model;

import java.util.Objects;

public class QuerySelectedPlanResponseObject extends AbsResponseObject {
    public SelectedPlanObject.SelectedPlanList plans;

    // Writes the plans one by one, separated by commas.
    public final StringBuilder buildPlansJson() {
        // Returns the builder rather than a String, so a caller can keep appending to it.
        StringBuilder sbJson = new StringBuilder();
        sbJson.append("\"QuerySelectedPlan\":{");
        sbJson.append(super.toString());
        sbJson.append(", \"plans\":[");
        // A null list still yields an empty array, "[]".
        if (null != plans) {
            for (int i = 0; i < plans.size(); i++) {
                SelectedPlanObject item = plans.get(i);
                sbJson.append(item.toString());
                // Separates the items without a trailing comma. With 3 plans, commas follow
                // indices 0 and 1 but not index 2.
                if (i+1 != plans.size()){
                    sbJson.append(",");
                }
            }
        }
        sbJson.append("]},");

        return sbJson;
    }

    @Override
    public String toString() {
        // Unlike buildPlansJson, this uses ArrayList.toString, which separates items with ", ". A
        // null list becomes an empty string, leaving no value after the key.
        StringBuilder sbJson = new StringBuilder();
        sbJson.append("\"QuerySelectedPlan\":{");
        sbJson.append(super.toString());
        sbJson.append(", \"plans\":");
        sbJson.append(Objects.toString(plans, ""));
        sbJson.append("},");

        return sbJson.toString();
    }
}
