/*
 * Response for ListPlanDetail carrying the plan description, which toString writes after the base
 * text.
 */
package com.privatro.dmsdk.model;

/**
 * Command: ListPlanDetail
 */
public class ListPlanDetailResponseObject extends AbsResponseObject {
    public String description;//Description of this plan

    @Override
    public String toString() {
        return "\"ListPlanDetail\":{" + super.toString() + ", \"description\":\"" + description + "\"},";
    }
}
