/*
 * Holds the balance usage list and renders it either through the list's own toString or through
 * appendBalanceUsageJson.
 */
package com.privatro.dmsdk.model;

import java.util.Objects;

public class QueryBalanceUsageResponseObject extends AbsResponseObject {
    public BalanceUsageObject.BalanceUsageList balanceUsage;

    @Override
    public String toString() {
        return "\"QueryBalanceUsage\":{" + super.toString() +
                ", \"balanceUsage\":" + Objects.toString(balanceUsage, "") +
                "},";
    }

    /**
     * Joins entries with "," and no space inside brackets, so three entries give "[a,b,c]". A null
     * or empty list yields "[]".
     */
    public final StringBuilder appendBalanceUsageJson() {
        StringBuilder sb = new StringBuilder();
        sb.append("\"QueryBalanceUsage\":{");
        sb.append(super.toString());
        sb.append(", \"balanceUsage\":[");
        if (balanceUsage != null && balanceUsage != null && balanceUsage.size() > 0) {
            for (int i = 0; i < balanceUsage.size(); i++) {
                sb.append(balanceUsage.get(i).toString());
                if (i+1 !=  balanceUsage.size()) {
                    sb.append(",");
                }
            }
        }
        sb.append("]},");
        return sb;
    }
}
