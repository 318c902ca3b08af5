/*
 * Response to a daily-usage query. Its toString wraps the inherited response fields in a
 * "QueryDailyUsage" block that ends with a trailing comma, and adds usageData only when retCode is
 * 0.
 */
package com.privatro.dmsdk.model;

import java.util.Objects;

public class QueryDailyUsageResponseObject extends AbsResponseObject {
    public String transactionId;

    public DailyUsageObject.DailyUsageList usageData;

    @Override
    public String toString() {
        StringBuilder sbJson = new StringBuilder();
        sbJson.append("\"QueryDailyUsage\":{");
        // Both branches write the inherited fields. Only the retCode == 0 branch appends
        // usageData.
        if (0 != retCode){
            sbJson.append(super.toString());
        } else{
            sbJson.append(super.toString());
            sbJson.append(", \"usageData\":");
            // Objects.toString turns a null usageData into an empty string, so the output then
            // ends with a bare colon before the closing brace.
            sbJson.append(Objects.toString(usageData, ""));
        }
        sbJson.append("},");
        return sbJson.toString();
    }
}
