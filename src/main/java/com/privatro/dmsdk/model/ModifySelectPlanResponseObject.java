/*
 * Holds the billed amount and its currency. toString quotes the float, so 12.5f prints as "12.5".
 */
package com.privatro.dmsdk.model;

public class ModifySelectPlanResponseObject extends AbsResponseObject {
    public String currency;
    public float billedAmount;

    @Override
    public String toString() {
        return "\"ModifySelectPlan\":{" + super.toString() +
                ", \"billedAmount\":\"" + billedAmount + "\"" +
                ", \"currency\":\"" + currency + "\"" +
                "},";
    }
}
