package com.privatro.dmsdk.model;

/**
 * ListPlans extension: ListPlansEx
 */
public class ListPlansExRequestObject extends ListPlansRequestObject {
    public String peSim;//PE SIM flag

    @Override
    public String toString() {
        return "\"ListPlansEx\":{" + super.toString() + " \"peSim\":\"" + peSim + "\"},";
    }

    /**
     * Passes a null profile and 0 to the ListPlans constructor.
     */
    protected ListPlansExRequestObject() {
        super(null, 0L);
    }
}
