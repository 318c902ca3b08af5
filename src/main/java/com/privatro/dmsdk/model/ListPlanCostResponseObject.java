/*
 * Response for ListPlanCost holding the plan cost list, a map of it keyed by plan ID that is built
 * on first use, and two ways to render the list as text.
 */
package com.privatro.dmsdk.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Command: ListPlanCost
 */
public class ListPlanCostResponseObject extends AbsResponseObject {
    public CostObject.List planCost;

    public Map<Integer, CostObject> planCostMap;

    /**
     * Comma-joins each entry's toString inside brackets; a null list gives [].
     */
    public final StringBuilder appendPlanCost() {
        StringBuilder sb = new StringBuilder();
        sb.append("\"ListPlanCost\":{");

        sb.append(super.toString());
        sb.append(", \"planCost\":[");

        if (planCost != null) {
            for (int i = 0; i < planCost.size(); i++) {
                sb.append(planCost.get(i).toString());
                if (i != planCost.size() - 1)
                    sb.append(",");
            }
        }

        sb.append("]},");

        return sb;
    }

    /**
     * Builds the map once from planCost and then returns the cached map, so later changes to
     * planCost are not reflected. While planCost is null it returns null and caches nothing.
     */
    public final Map<Integer, CostObject> getPlanCostMap() {
        if (planCostMap != null) return planCostMap;
        if (planCost != null) {
            planCostMap = new HashMap<Integer, CostObject>();
            Iterator<CostObject> result = planCost.iterator();
            while (result.hasNext()) {
                CostObject costObject = result.next();
                // An entry whose planId repeats an earlier one replaces it, so the last one in the
                // list wins.
                planCostMap.put(costObject.planId, costObject);
            }
            return planCostMap;
        }
        return null;
    }


    @Override
    public String toString() {
        return "\"ListPlanCost\":{" + super.toString() + ", \"planCost\":" + Objects.toString(planCost, "") + "},";
    }
}
