package com.privatro.datamall.page.browsing;

/**
 * Lookup tables from enum ordinals to case numbers starting at 1; an unset slot stays 0.
 */
final class SwitchMaps {
    static final int[] requestTypeMap;
    static final int[] planTypeMap;
    static final int[] sortingTypeMap;
    static final int[] categoryMap;

    static {
        // The values() result is not kept. This table is fixed at four slots, not sized by
        // PlanRequest.
        PlanRequest.values();
        requestTypeMap = new int[4];
        try {
            // Ordinals 2, 1 and 0 map to cases 1, 2 and 3. Slot 3 is never written and stays 0.
            requestTypeMap[2] = 1;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            requestTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            requestTypeMap[0] = 3;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        // Sized by PlanFilter.values(), so every PlanFilter ordinal has a slot; constants not listed
        // here read 0.
        planTypeMap = new int[PlanFilter.values().length];
        try {
            // Each entry sits in its own try, so a NoSuchFieldError on one constant leaves that
            // slot at 0 and the rest are still filled.
            planTypeMap[PlanFilter.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            planTypeMap[PlanFilter.DAY_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            planTypeMap[PlanFilter.DATA_ONLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        // Sorting cases run 1 to 10 in the order listed; a new PlanSortType constant reads 0 until
        // it is added here.
        sortingTypeMap = new int[PlanSortType.values().length];
        try {
            sortingTypeMap[PlanSortType.LATEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            sortingTypeMap[PlanSortType.RECOMMEND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            sortingTypeMap[PlanSortType.POPULAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            sortingTypeMap[PlanSortType.PRICE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            sortingTypeMap[PlanSortType.UNITPRICE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            sortingTypeMap[PlanSortType.POINT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            sortingTypeMap[PlanSortType.UNITPOINT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            sortingTypeMap[PlanSortType.SORTING_UPDATE_TIMESTAMP.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            sortingTypeMap[PlanSortType.BY_DAY.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            sortingTypeMap[PlanSortType.BY_DATA.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        // Category cases run 1 to 5; ALL is case 4, not 1.
        categoryMap = new int[PlanCategory.values().length];
        try {
            categoryMap[PlanCategory.ENTERPRISE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            categoryMap[PlanCategory.PROMOTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            categoryMap[PlanCategory.POPULAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            categoryMap[PlanCategory.ALL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            //ignore
        }
        try {
            categoryMap[PlanCategory.SINGLE_COUNTRY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
            //ignore
        }
    }
}
