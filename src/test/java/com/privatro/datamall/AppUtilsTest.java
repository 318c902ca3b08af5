/*
 * Checks AppUtils.getStringByName against the linked resources with one known and one unknown
 * name.
 */
package com.privatro.datamall;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's resources, linked by aapt, reach the code that looks strings up by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void stringByNameReadsTheLinkedResourcesAndIsEmptyForAnUnknownName() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Data Mall", AppUtils.getStringByName(context, "app_name"));
        // An unknown name yields an empty string rather than null or an exception.
        assertEquals("", AppUtils.getStringByName(context, "no_such_string"));
    }
}
