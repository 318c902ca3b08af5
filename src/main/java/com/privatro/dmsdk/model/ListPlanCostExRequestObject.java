/*
 * Extends the ListPlanCost request with a peSim flag, which toString appends after the parent's
 * text.
 */
package com.privatro.dmsdk.model;

/**
 * ListPlanCost extension: ListPlanCostEx
 */
public class ListPlanCostExRequestObject extends ListPlanCostRequestObject {
    public String peSim;//PE SIM flag

    @Override
    public String toString() {
        return "\"ListPlanCostEx\":{" + super.toString() + " \"peSim\":\"" + peSim + "\"},";
    }

    /**
     * Passes a null profile and a last timestamp of zero to the parent constructor.
     */
    protected ListPlanCostExRequestObject() {
        super(null, 0L);
    }
}
