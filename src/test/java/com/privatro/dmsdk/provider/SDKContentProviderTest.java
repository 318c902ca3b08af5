/*
 * Exercises the SDK's content provider through the application's ContentResolver, so every check
 * passes through the provider's URI matching. The tests save data with CountrySaver,
 * SessionManager and TransactionDataStore, then read it back as raw cursors or through
 * PlanRepository. The builders at the bottom line their ids up: plan 9 sits in country 520 and is
 * costed by a CostObject for plan 9, which lets a plan read pick up its cost and country name.
 */
package com.privatro.dmsdk.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.privatro.dmsdk.SdkTestSupport;
import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.DateRangeRequest;
import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.model.CostObject;
import com.privatro.dmsdk.model.CountryObject;
import com.privatro.dmsdk.model.ListCountryResponseObject;
import com.privatro.dmsdk.model.ListPlanCostResponseObject;
import com.privatro.dmsdk.model.ListPlansResponseObject;
import com.privatro.dmsdk.model.PlanObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The provider's tables, by family: each contract's table, the reference tables that a data fetch
 * replaces, the plans read with their country, and the user's own tables.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until CMApplication compiles
public class SDKContentProviderTest {
    /**
     * Authority the provider answers under; every contract URI must carry it.
     */
    private static final String AUTHORITY = "com.privatro.ctm.sdkdatamall.sdkprovider";
    private ContentResolver resolver;

    @Before
    public void setUp() {
        Context context = SdkTestSupport.start();
        resolver = context.getContentResolver();
    }

    @After
    public void tearDown() throws Exception {
        SdkTestSupport.stop();
    }

    @Test
    public void everyContractNamesACreatedTableUnderTheManifestAuthority() {
        Uri[] uris = {PlanContract.contentUri, CountryColumns.contentUri, TransactionColumns.contentUri,
                BalanceUsageColumns.contentUri, EnterpriseContract.CONTENT_URI, OperatorColumns.CONTENT_URI,
                PaymentChannelColumns.CONTENT_URI, PlanUsageColumns.CONTENT_URI, ListCosContract.CONTENT_URI,
                TopupFaceColumns.contentUri, StoredCardColumns.contentUri, EnterpriseBindingContract.CONTENT_URI,
                MessageColumns.CONTENT_URI, DailyUsageContract.CONTENT_URI};
        for (Uri uri : uris) {
            assertEquals(AUTHORITY, uri.getAuthority());
            // A query with all-null arguments only has to return a cursor to show the table
            // exists; each cursor is closed at once.
            Cursor c = resolver.query(uri, null, null, null, null);
            assertNotNull(uri.toString(), c);
            c.close();
        }
        // For a path that matches no table, insert and query answer null, and update and delete
        // answer -1 rather than a row count.
        Uri unknown = Uri.parse("content://" + AUTHORITY + "/no_table");
        ContentValues values = new ContentValues();
        values.put("x", 1);
        assertNull(resolver.insert(unknown, values));
        assertNull(resolver.query(unknown, null, null, null, null));
        assertEquals(-1, resolver.update(unknown, values, null, null));
        assertEquals(-1, resolver.delete(unknown, null, null));
    }

    @Test
    public void aReferenceTableSaveReplacesTheRowsBefore() {
        CountrySaver.saveCountries(resolver, countries("HK", "JP"));
        // The second save holds only TH, so a single row afterwards shows a save replaces the
        // table; appending would leave three rows.
        CountrySaver.saveCountries(resolver, countries("TH"));

        Cursor c = resolver.query(CountryColumns.contentUri, null, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("TH", c.getString(c.getColumnIndex("countryiso")));
        assertEquals(1, c.getInt(c.getColumnIndex("status")));
        c.close();
    }

    @Test
    public void plansAreUpdatedInPlaceAndReadBackWithTheirCostAndCountry() {
        // TH gets country code 520, plan 9's code, so the plan read below can find its country.
        CountrySaver.saveCountries(resolver, countries("TH"));
        boolean[] saved = {false};
        // saved[0] is checked without waiting, so savePlans must run its completion callback
        // before it returns.
        SessionManager.getInstance().savePlans(plans("Asia 5 days"), cost(30f), () -> saved[0] = true);
        // Plan 9 is saved again with a new name and cost; the table keeps one row and takes the
        // newer values.
        SessionManager.getInstance().savePlans(plans("Asia 7 days"), cost(35f), () -> { });

        assertTrue(saved[0]);
        Cursor c = resolver.query(PlanContract.contentUri, null, null, null, null);
        assertEquals(1, c.getCount());
        c.close();
        // getPlanById fills the underscore fields from the other tables: 35 and HKD from the
        // second cost list, and the name "Country " plus TH from the country row.
        PlanObject plan = PlanRepository.getPlanById(AppLogic.context, 9);
        assertEquals("Asia 7 days", plan.shortDescription);
        assertEquals(35f, plan._cost, 0f);
        assertEquals("HKD", plan._currencyCode);
        assertEquals("Country TH", plan._countryName);
    }

    @Test
    public void aPurchaseIsRecordedFromItsOrderAndSignOutClearsTheUsersTables() {
        SessionManager.getInstance().savePlans(plans("Asia 5 days"), cost(30f), () -> { });
        // The request carries plan 9 and the start day, which the stored row keeps as
        // planeffectivetime. insertTransaction is handed plan 9 read back by id, so the plan must
        // be saved first.
        DateRangeRequest order = new DateRangeRequest(9, "20240301");
        order.transactionId = "tx-1";
        order.reference = "HKD";
        order.amount = 30f;
        // Taken in seconds before the insert, so a purchasedate within 60 of it shows the row was
        // stamped with the current time.
        long now = System.currentTimeMillis() / 1000;
        SessionManager.insertTransaction(order, PlanRepository.getPlanById(AppLogic.context, 9));
        TransactionDataStore.updatePlanStatus(resolver, order);

        Cursor c = resolver.query(TransactionColumns.contentUri, null, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("20240301", c.getString(c.getColumnIndex("planeffectivetime")));
        assertEquals("HKD", c.getString(c.getColumnIndex("currencycode")));
        assertEquals(30f, c.getFloat(c.getColumnIndex("cost")), 0f);
        // The row is read after both the insert and updatePlanStatus, so 1 is the status the two
        // leave together.
        assertEquals(1, c.getInt(c.getColumnIndex("planstatus")));
        assertTrue(Math.abs(c.getLong(c.getColumnIndex("purchasedate")) - now) < 60);
        c.close();

        // A message row gives sign-out a second user table to empty.
        ContentValues message = new ContentValues();
        message.put("type", 3);
        message.put("title", "Hello");
        assertNotNull(resolver.insert(MessageColumns.CONTENT_URI, message));
        assertEquals(0, AppLogic.getInstance().signOut(code -> { }));
        // signOut empties the transaction and message tables but keeps the plan row, which belongs
        // to the shared reference data.
        assertEquals(0, count(TransactionColumns.contentUri));
        assertEquals(0, count(MessageColumns.CONTENT_URI));
        assertEquals(1, count(PlanContract.contentUri));
    }

    private int count(Uri uri) {
        Cursor c = resolver.query(uri, null, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    private static ListCountryResponseObject countries(String... isos) {
        ListCountryResponseObject response = new ListCountryResponseObject();
        response.countries = new CountryObject.List();
        // Country codes are 520 plus the position, so the first iso given always gets 520, the
        // country code the plans helper uses.
        for (int i = 0; i < isos.length; i++) {
            CountryObject country = new CountryObject();
            country.countryCode = 520 + i;
            country.countryIso = isos[i];
            country.countryName = "Country " + isos[i];
            response.countries.add(country);
        }
        return response;
    }

    private static ListPlansResponseObject plans(String name) {
        ListPlansResponseObject response = new ListPlansResponseObject();
        response.plans = new PlanObject.List();
        PlanObject plan = new PlanObject();
        // Id 9 matches the cost helper's plan id; only the short description differs between
        // calls.
        plan.planId = 9;
        plan.countryCode = 520;
        plan.noOfDay = 5;
        plan.shortDescription = name;
        response.plans.add(plan);
        return response;
    }

    private static ListPlanCostResponseObject cost(float amount) {
        ListPlanCostResponseObject response = new ListPlanCostResponseObject();
        response.planCost = new CostObject.List();
        CostObject cost = new CostObject();
        // Plan 9 in HKD, so this cost attaches to the plan that plans() saves.
        cost.planId = 9;
        cost.cost = amount;
        cost.currencyCode = "HKD";
        response.planCost.add(cost);
        return response;
    }
}
