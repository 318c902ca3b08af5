/*
 * Plan list filter values ALL, DAY_ONLY and DATA_ONLY, with no behaviour attached.
 */
package com.privatro.datamall.page.browsing;

public enum PlanFilter {
    ALL,
    DAY_ONLY,
    DATA_ONLY;
}
