/*
 * Sort orders passed between screens by ordinal, so reordering the constants changes what each
 * sent number means.
 */
package com.privatro.datamall.page.browsing;

public enum PlanSortType {
    BY_DAY,
    BY_DATA,
    LATEST,
    RECOMMEND,
    POPULAR,
    PRICE,
    UNITPRICE,
    POINT,
    UNITPOINT,
    SORTING_PROVIDER_COST,
    SORTING_PROVIDER_UNITPRICE,
    SORTING_UPDATE_TIMESTAMP;
}
