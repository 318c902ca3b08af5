/*
 * Checks that one fetchData call against the server from StandInSupport fills seven provider
 * tables and marks the app initialized.
 */
package com.privatro.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.privatro.datamall.AppHost;
import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.provider.CountryColumns;
import com.privatro.dmsdk.provider.EnterpriseContract;
import com.privatro.dmsdk.provider.ListCosContract;
import com.privatro.dmsdk.provider.OperatorColumns;
import com.privatro.dmsdk.provider.PaymentChannelColumns;
import com.privatro.dmsdk.provider.PlanContract;
import com.privatro.dmsdk.provider.TopupFaceColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first data fetch against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DataFetchTest {

    @Test
    public void fetchDataFillsTheSevenTablesAndReportsSuccess() throws Exception {
        Context context = StandInSupport.start();
        // Integer.MIN_VALUE marks a callback that has not run yet; AppHost.await polls until the
        // callback replaces it, and only then is the code checked.
        int[] result = {Integer.MIN_VALUE};
        assertEquals(0, AppLogic.getInstance().fetchData(code -> result[0] = code, true));
        AppHost.await(() -> result[0] != Integer.MIN_VALUE);
        assertEquals(0, result[0]);
        assertTrue(AppLogic.isAppInitialized());
        for (Uri table : new Uri[] {CountryColumns.contentUri, PaymentChannelColumns.CONTENT_URI,
                EnterpriseContract.CONTENT_URI, OperatorColumns.CONTENT_URI, TopupFaceColumns.contentUri,
                ListCosContract.CONTENT_URI, PlanContract.contentUri}) {
            // Each table needs at least one row; the URI is the failure message, so a failure
            // names its table.
            assertTrue(table.toString(), StandInSupport.rows(context, table) > 0);
        }
    }
}
