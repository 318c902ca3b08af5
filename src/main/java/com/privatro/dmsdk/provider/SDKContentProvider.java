/*
 * Exposes the SDK's SQLite tables through a single content provider. onCreate reads the authority
 * from the application meta-data entry keyed by this class's simple name, registers one path per
 * table in the shared UriMatcher, and builds the database helper. query, insert, update and delete
 * then map each match code back to a table name and forward to SQLiteDatabase. Plans are the only
 * table read as a join, with country rows attached. None of these methods call notifyChange, so
 * the handlers that write tables notify observers themselves.
 */
package com.privatro.dmsdk.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;

/**
 * This class is an implementation of {@link ContentProvider} in the SDK
 * The authority of the provider is read from the application meta-data entry named after this class.
 */

public class SDKContentProvider extends ContentProvider {

    /**
     * Built in onCreate; the database file is created, opened or upgraded only on the first
     * getReadableDatabase or getWritableDatabase call from a CRUD method.
     */
    private SQLiteOpenHelper dbHelper;
    /**
     * Static, and null until onCreate fills it, so every CRUD method depends on the platform
     * having created the provider first.
     */
    private static UriMatcher uriMatcher = null;
    /**
     * Starts empty and is replaced in onCreate by the manifest value, which is null when the
     * meta-data entry is missing. Column classes such as OperatorColumns copy it into static final
     * URIs on first use, so a column class loaded before onCreate keeps a URI with an empty
     * authority.
     */
    public static String authority = "";

    /* Match Codes for database table */
    private final static int MATCH_TABLE_PLANS = 1;
    private final static int MATCH_TABLE_COUNTRY = 2;
    private final static int MATCH_TABLE_TRANSACTIONS = 3;
    private final static int MATCH_TABLE_BALANCE_USAGE = 4;
    private final static int MATCH_TABLE_ENTERPRISE = 5;
    private final static int MATCH_TABLE_OPERATORS = 6;
    private final static int MATCH_TABLE_PAYMENTCHANNEL = 7;
    private final static int MATCH_TABLE_PLANUSAGE = 8;
    private final static int MATCH_TABLE_LISTCOS = 9;
    private final static int MATCH_TABLE_TOPUPFACE = 10;
    private final static int MATCH_TABLE_STOREDCARD = 11;
    /**
     * Codes must be distinct, and value 12 is unassigned. Adding a table means a new code, an
     * addURI call in onCreate, and a case in each CRUD switch and in the base-URI switch of
     * insert.
     */
    private final static int MATCH_TABLE_ENTERPRISE_BINDING = 13;
    private final static int MATCH_TABLE_MESSAGES = 14;
    private final static int MATCH_TABLE_DAILYUSAGE = 15;

    /**
     * Looks up a string in this package's application meta-data. It returns null when the package
     * has no meta-data bundle, when the key is absent, or when the package lookup throws
     * NameNotFoundException.
     */
    private static String readMetaData(Context ctx, String metaDataKey) {
        try {
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);

            Bundle bundle = ai.metaData;
            if (bundle != null) {
                // Bundle.getString also returns null when the key holds a value that is not a
                // string.
                String application = bundle.getString(metaDataKey);
                return application;
            }

        } catch (PackageManager.NameNotFoundException ex) {
            // cannot read metadata
        }

        return null;
    }

    /**
     * Deletes rows matching selection from the table bound to the URI and returns the count from
     * SQLiteDatabase.delete. A null selection removes every row, which is how the table writers
     * clear a table before refilling it. An unmatched URI, including one with a row id appended,
     * returns -1 without deleting anything.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // -1 marks an unmatched URI, so callers can tell it apart from a matched table where zero
        // rows were deleted.
        int deletedRows = -1;

        String tableName = null;
        int matchCode = uriMatcher.match(uri);
        switch (matchCode) {
            case MATCH_TABLE_PLANS:
                tableName = "plans_table";
                break;
            case MATCH_TABLE_COUNTRY:
                tableName = "country_table";
                break;
            case MATCH_TABLE_TRANSACTIONS:
                tableName = "transaction_table";
                break;
            case MATCH_TABLE_BALANCE_USAGE:
                tableName = "balanceusage_table";
                break;
            case MATCH_TABLE_ENTERPRISE:
                tableName = "enterprise_table";
                break;
            case MATCH_TABLE_OPERATORS:
                tableName = "operators_table";
                break;
            case MATCH_TABLE_PAYMENTCHANNEL:
                tableName = "paymentchannel_table";
                break;
            case MATCH_TABLE_PLANUSAGE:
                tableName = "planusage_table";
                break;
            case MATCH_TABLE_LISTCOS:
                tableName = "list_cos_table";
                break;
            case MATCH_TABLE_TOPUPFACE:
                tableName = "topupface_table";
                break;
            case MATCH_TABLE_STOREDCARD:
                tableName = "storedcard_table";
                break;
            case MATCH_TABLE_MESSAGES:
                tableName = "message_table";
                break;
            case MATCH_TABLE_ENTERPRISE_BINDING:
                tableName = "enterprise_binding_table";
                break;
            case MATCH_TABLE_DAILYUSAGE:
                tableName = "dailyusage_table";
                break;
        }

        if (tableName != null) {
            deletedRows = db.delete(tableName, selection, selectionArgs);
        }

        return deletedRows;
    }

    /**
     * Only the plans path reports a MIME type, a directory type; every other match code and any
     * unmatched URI return null.
     */
    @Override
    public String getType(Uri uri) {

        switch (uriMatcher.match(uri)) {
            case MATCH_TABLE_PLANS:
                return "vnd.android.cursor.dir/plans";
            case MATCH_TABLE_COUNTRY:
                return null;
            case MATCH_TABLE_TRANSACTIONS:
                return null;
            case MATCH_TABLE_BALANCE_USAGE:
                return null;
            case MATCH_TABLE_ENTERPRISE:
                return null;
            case MATCH_TABLE_OPERATORS:
                return null;

            case MATCH_TABLE_MESSAGES:
                return null;

            case MATCH_TABLE_PLANUSAGE:
                return null;

            case MATCH_TABLE_TOPUPFACE:
                return null;

            case MATCH_TABLE_STOREDCARD:
                return null;

            case MATCH_TABLE_LISTCOS:
                return null;

            case MATCH_TABLE_PAYMENTCHANNEL:
                return null;

            case MATCH_TABLE_ENTERPRISE_BINDING:
                return null;

            case MATCH_TABLE_DAILYUSAGE:
                return null;

            default:
                return null;

        }
    }

    /**
     * Inserts values into the table bound to the URI and returns the new row's URI, or null for an
     * unmatched URI or when SQLite reports a failed insert. Observers are not notified here; the
     * insert handlers call notifyChange on the table URI themselves.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int matchCode = uriMatcher.match(uri);

        String tableName = null;
        // SQLiteDatabase.insert returns -1 on failure; starting at -1 sends an unmatched URI down
        // the same null-result path.
        long rowId = -1;

        switch (matchCode) {
            case MATCH_TABLE_PLANS:
                tableName = "plans_table";
                rowId = db.insert(tableName, "", values);
                break;
            case MATCH_TABLE_COUNTRY:

                tableName = "country_table";
                rowId = db.insert(tableName, "", values);
                break;
            case MATCH_TABLE_TRANSACTIONS:

                tableName = "transaction_table";
                rowId = db.insert(tableName, "", values);
                break;
            case MATCH_TABLE_BALANCE_USAGE:

                tableName = "balanceusage_table";
                rowId = db.insert(tableName, "", values);
                break;
            case MATCH_TABLE_ENTERPRISE:

                tableName = "enterprise_table";
                rowId = db.insert(tableName, "", values);
                break;
            case MATCH_TABLE_OPERATORS:

                tableName = "operators_table";
                rowId = db.insert(tableName, "", values);
                break;

            case MATCH_TABLE_MESSAGES:

                tableName = "message_table";
                rowId = db.insert(tableName, "", values);
                break;

            case MATCH_TABLE_PLANUSAGE:

                tableName = "planusage_table";
                rowId = db.insert(tableName, "", values);
                break;

            case MATCH_TABLE_TOPUPFACE:

                tableName = "topupface_table";
                rowId = db.insert(tableName, "", values);
                break;

            case MATCH_TABLE_STOREDCARD:

                tableName = "storedcard_table";
                rowId = db.insert(tableName, "", values);
                break;

            case MATCH_TABLE_LISTCOS:

                tableName = "list_cos_table";
                rowId = db.insert(tableName, "", values);
                break;

            case MATCH_TABLE_PAYMENTCHANNEL:

                tableName = "paymentchannel_table";
                rowId = db.insert(tableName, "", values);
                break;

            case MATCH_TABLE_ENTERPRISE_BINDING:

                tableName = "enterprise_binding_table";
                rowId = db.insert(tableName, "", values);
                break;

            case MATCH_TABLE_DAILYUSAGE:
                tableName = "dailyusage_table";
                rowId = db.insert(tableName, "", values);
                break;
        }

        Uri insertedUri = null;
        if (rowId > 0) {
            Uri baseUri = null;

            // A second lookup maps the match code to the contract class's base URI, so the
            // returned URI comes from that contract class and not from the URI passed in.
            switch (matchCode) {
                case MATCH_TABLE_PLANS:
                    baseUri = PlanContract.contentUri;
                    break;
                case MATCH_TABLE_COUNTRY:
                    baseUri = CountryColumns.contentUri;
                    break;
                case MATCH_TABLE_TRANSACTIONS:
                    baseUri = TransactionColumns.contentUri;
                    break;
                case MATCH_TABLE_BALANCE_USAGE:
                    baseUri = BalanceUsageColumns.contentUri;
                    break;
                case MATCH_TABLE_ENTERPRISE:
                    baseUri = EnterpriseContract.CONTENT_URI;
                    break;
                case MATCH_TABLE_OPERATORS:
                    baseUri = OperatorColumns.CONTENT_URI;
                    break;

                case MATCH_TABLE_MESSAGES:

                    baseUri = MessageColumns.CONTENT_URI;
                    break;

                case MATCH_TABLE_PLANUSAGE:

                    baseUri = PlanUsageColumns.CONTENT_URI;
                    break;

                case MATCH_TABLE_TOPUPFACE:

                    baseUri = TopupFaceColumns.contentUri;
                    break;

                case MATCH_TABLE_STOREDCARD:

                    baseUri = StoredCardColumns.contentUri;
                    break;

                case MATCH_TABLE_LISTCOS:

                    baseUri = ListCosContract.CONTENT_URI;
                    break;

                case MATCH_TABLE_PAYMENTCHANNEL:

                    baseUri = PaymentChannelColumns.CONTENT_URI;
                    break;

                case MATCH_TABLE_ENTERPRISE_BINDING:

                    baseUri = EnterpriseBindingContract.CONTENT_URI;
                    break;

                case MATCH_TABLE_DAILYUSAGE:
                    baseUri = DailyUsageContract.CONTENT_URI;
                    break;
            }

            if (baseUri != null) {
                insertedUri = ContentUris.appendId(baseUri.buildUpon(), rowId).build();
            }

        }

        return insertedUri;
    }

    /**
     * Called once by the platform before any CRUD call. It sets the static authority and matcher
     * that the other methods and the column classes depend on, and returns before any database
     * work.
     */
    @Override
    public boolean onCreate() {

        // read authority from the manifest meta-data
        authority = SDKContentProvider.readMetaData(getContext(), SDKContentProvider.class.getSimpleName());

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, String.format("%s", "plans_table"), MATCH_TABLE_PLANS);
        uriMatcher.addURI(authority, String.format("%s", "country_table"), MATCH_TABLE_COUNTRY);
        uriMatcher.addURI(authority, String.format("%s", "transaction_table"), MATCH_TABLE_TRANSACTIONS);
        uriMatcher.addURI(authority, String.format("%s", "balanceusage_table"), MATCH_TABLE_BALANCE_USAGE);
        uriMatcher.addURI(authority, String.format("%s", "enterprise_table"), MATCH_TABLE_ENTERPRISE);
        // Three paths come from contract constants and the rest from literals; each must equal the
        // table name the CRUD switches use for the same code.
        uriMatcher.addURI(authority, String.format("%s", OperatorColumns.tableName), MATCH_TABLE_OPERATORS);
        uriMatcher.addURI(authority, String.format("%s", PaymentChannelColumns.tableName), MATCH_TABLE_PAYMENTCHANNEL);
        uriMatcher.addURI(authority, String.format("%s", PlanUsageColumns.tableName), MATCH_TABLE_PLANUSAGE);
        uriMatcher.addURI(authority, String.format("%s", "list_cos_table"), MATCH_TABLE_LISTCOS);
        uriMatcher.addURI(authority, String.format("%s", "topupface_table"), MATCH_TABLE_TOPUPFACE);
        uriMatcher.addURI(authority, String.format("%s", "storedcard_table"), MATCH_TABLE_STOREDCARD);
        uriMatcher.addURI(authority, String.format("%s", "enterprise_binding_table"), MATCH_TABLE_ENTERPRISE_BINDING);
        uriMatcher.addURI(authority, String.format("%s", MessageColumns.tableName), MATCH_TABLE_MESSAGES);
        uriMatcher.addURI(authority, String.format("%s", "dailyusage_table"), MATCH_TABLE_DAILYUSAGE);

        // database version number must be upgraded every time when db structure changes
        dbHelper = new SDKDatabaseHelper(this, this.getContext(), "sdkdb", null, 5);

        // Reports success once the helper exists; creating the schema or upgrading it to version 5
        // waits until the database is first opened.
        return dbHelper != null;
    }

    /**
     * Queries the table bound to the URI with arg1 as projection, arg2 as selection, arg3 as
     * selection arguments and arg4 as sort order, without grouping or having. An unmatched URI
     * returns null instead of a cursor.
     */
    @Override
    public Cursor query(Uri uri, String[] arg1, String arg2, String[] arg3,
                        String arg4) {
        SQLiteDatabase db = null;
        int matchCode = uriMatcher.match(uri);

        String tableName = null;
        switch (matchCode) {
            case MATCH_TABLE_PLANS:
                SQLiteQueryBuilder _queryBuilder = new SQLiteQueryBuilder();
                // Plans are left-joined with countries on countryMCC, so each plan row appears
                // even without a matching country and then has null country columns. Both tables
                // have countryMCC, so a projection, selection or sort naming it should prefix the
                // table name to avoid an ambiguous column error.
                String _tableName = "plans_table" + " LEFT OUTER JOIN " + "country_table" + " ON (" + "plans_table.countryMCC" + " = " + "country_table.countryMCC" + ")";
                _queryBuilder.setTables(_tableName);
                // Returns here, so the plans path never reaches the single-table query below.
                Cursor _c = _queryBuilder.query(dbHelper.getReadableDatabase(), arg1, arg2, arg3, null, null, arg4);
                return _c;
            case MATCH_TABLE_COUNTRY:
                tableName = "country_table";
                break;
            case MATCH_TABLE_TRANSACTIONS:
                tableName = "transaction_table";
                break;
            case MATCH_TABLE_BALANCE_USAGE:
                tableName = "balanceusage_table";
                break;
            case MATCH_TABLE_ENTERPRISE:
                tableName = "enterprise_table";
                break;
            case MATCH_TABLE_OPERATORS:
                tableName = "operators_table";
                break;

            case MATCH_TABLE_MESSAGES:
                tableName = "message_table";
                break;

            case MATCH_TABLE_PLANUSAGE:
                tableName = "planusage_table";
                break;

            case MATCH_TABLE_TOPUPFACE:
                tableName = "topupface_table";
                break;

            case MATCH_TABLE_STOREDCARD:
                tableName = "storedcard_table";
                break;

            case MATCH_TABLE_LISTCOS:
                tableName = "list_cos_table";
                break;

            case MATCH_TABLE_PAYMENTCHANNEL:
                tableName = "paymentchannel_table";
                break;

            case MATCH_TABLE_ENTERPRISE_BINDING:
                tableName = "enterprise_binding_table";
                break;

            case MATCH_TABLE_DAILYUSAGE:
                tableName = "dailyusage_table";
                break;
        }

        Cursor queryResult = null;
        if ((tableName != null) && (!tableName.equals(""))) {
            db = dbHelper.getReadableDatabase();
            queryResult = db.query(tableName, arg1, arg2, arg3, null, null, arg4);

        }

        return queryResult;
    }

    /**
     * Applies values to rows matching selection in the table bound to the URI and returns the
     * count from SQLiteDatabase.update. A null selection updates every row, and an unmatched URI
     * returns -1 without writing.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String tableName = null;
        int matchCode = uriMatcher.match(uri);
        int updatedRows = -1;


        switch (matchCode) {
            case MATCH_TABLE_PLANS:
                tableName = "plans_table";
                break;
            case MATCH_TABLE_COUNTRY:
                tableName = "country_table";
                break;
            case MATCH_TABLE_TRANSACTIONS:
                tableName = "transaction_table";
                break;
            case MATCH_TABLE_BALANCE_USAGE:
                tableName = "balanceusage_table";
                break;
            case MATCH_TABLE_ENTERPRISE:
                tableName = "enterprise_table";
                break;
            case MATCH_TABLE_OPERATORS:
                tableName = "operators_table";
                break;

            case MATCH_TABLE_MESSAGES:
                tableName = "message_table";
                break;

            case MATCH_TABLE_PLANUSAGE:
                tableName = "planusage_table";
                break;

            case MATCH_TABLE_TOPUPFACE:
                tableName = "topupface_table";
                break;

            case MATCH_TABLE_STOREDCARD:
                tableName = "storedcard_table";
                break;

            case MATCH_TABLE_LISTCOS:
                tableName = "list_cos_table";
                break;

            case MATCH_TABLE_PAYMENTCHANNEL:
                tableName = "paymentchannel_table";
                break;

            case MATCH_TABLE_ENTERPRISE_BINDING:
                tableName = "enterprise_binding_table";
                break;

            case MATCH_TABLE_DAILYUSAGE:
                tableName = "dailyusage_table";
                break;
        }

        // The table name stays null only for an unmatched code, which skips the write and leaves
        // the -1 result.
        if (tableName != null) {
            updatedRows = db.update(tableName, values, selection, selectionArgs);
        }

        return updatedRows;
    }
}
