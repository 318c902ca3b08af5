/*
 * Plan categories; isEnterprise is true only for ENTERPRISE.
 */
package com.privatro.datamall.page.browsing;

public enum PlanCategory {
    ALL,
    POPULAR,
    PROMOTION,
    ENTERPRISE,
    PlanType,
    SINGLE_COUNTRY;

    public final boolean isEnterprise() {
        return this == ENTERPRISE;
    }
}
