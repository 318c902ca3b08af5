package com.privatro.datamall.page.browsing;

/**
 * Request codes of the plan list's child screens: the ordinal is the request code (sorting 0,
 * filter 1, categories 2), so the order of the constants must not change.
 */
public enum PlanRequest {
    SORTING_REQUEST,
    FILTER_REQUEST,
    CATEGORY_REQUEST;
}
