package com.privatro.dmsdk.model;

public class SelectPlanExRequestObject extends SelectPlanRequestObject {
    public String peSim;

    protected SelectPlanExRequestObject() {
        super(null, 0, 0, null, 0);
    }

    @Override
    public String toString() {
        // The parent's labelled SelectPlan block, with its trailing comma, is nested inside this
        // one.
        return "\"SelectPlanEx\":{" + super.toString() +
            ", \"peSim\":\"" + peSim + "\"" +
            "},";
    }
}
