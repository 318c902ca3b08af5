/*
 * Creates and migrates the SDK's SQLite schema, pinned at version 5. onCreate builds every table
 * in its current shape. onUpgrade applies cumulative steps keyed on the old version: it drops and
 * recreates some tables, adds columns to others, and zeroes stored timestamps in the TRAVELERFREE
 * preferences alongside the rebuilt tables. The provider reference supplies the context for those
 * preferences.
 */
package com.privatro.dmsdk.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class SDKDatabaseHelper extends SQLiteOpenHelper {
	private SDKContentProvider provider;

	/**
	 * Only the context and name are passed on. The factory argument is replaced by null and the
	 * version argument by 5, so a caller's version is ignored and onUpgrade runs whenever the
	 * on-disk version is below 5.
	 */
	SDKDatabaseHelper(SDKContentProvider provider, Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, null, 5);
		this.provider = provider;
	}

	/**
	 * A fresh install gets the version 5 schema directly, so onUpgrade never runs for it. Any
	 * column added in onUpgrade must also appear here, as transaction_table's shortDescription and
	 * bindtransactionId and balanceusage_table's paychannelid and storedcardmask do.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL(
				"CREATE TABLE balanceusage_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT , transactionId TEXT, status TEXT, date INTEGER, reason TEXT, refund REAL, topup REAL, usedAmount REAL , paychannelid INTEGER, storedcardmask TEXT)");
		db.execSQL(
				"CREATE TABLE country_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, continent INTEGER, countryMCC INTEGER, countryiso TEXT, countryname TEXT, englishname TEXT, countryprefix TEXT, description TEXT, image TEXT, timestamp INTEGER, status INTEGER )");
		db.execSQL(
				"CREATE TABLE enterprise_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, enterpriseid TEXT, image TEXT, enterprisename TEXT, paychannelid INTEGER, paychanneldesc TEXT, currency TEXT )");
		db.execSQL(
				"CREATE TABLE enterprise_binding_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, enterpriseid TEXT, accountID TEXT )");
		db.execSQL("CREATE TABLE list_cos_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, cos TEXT, description TEXT )");
		db.execSQL(
				"CREATE TABLE operators_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, operatorid INTEGER, operatorname TEXT, image TEXT, countryCode INTEGER, mcc INTEGER, mncs TEXT, timestamp INTEGER )");
		db.execSQL(
				"CREATE TABLE paymentchannel_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, paychannelid INTEGER, paychanneldesc TEXT, supportcurrency TEXT, isdefault INTEGER, enterpriseId TEXT )");


		// Column names must match the keys written by PlanRepository.savePlans and read by
		// readPlan. The same definition is repeated in the version 2 and version 5 upgrade steps,
		// and all three copies must stay identical.
		String planCol = "CREATE TABLE plans_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, planid INTEGER, "
				+ "enterpriseid TEXT, "
				+ "chargepermb TEXT, cos INTEGER, "
				+ "countryMCC INTEGER, currencycode TEXT, "
				+ "favorpriority INTEGER, "
				+ "image TEXT, noofday INTEGER, "
				+ "operatopid INTEGER, operatorname TEXT, "
				+ "onlistend TEXT, onliststart TEXT, plantype INTEGER, "
				+ "promotionid INTEGER, enterprisecost TEXT, providerplan TEXT, planname TEXT, "
				+ "totalunit INTEGER, updatetimestamp INTEGER, "
				+ "unitprice REAL, providerunitprice INTEGER, "
				+ "isfree BOOLEAN, paymenttype INTEGER, status INTEGER, "
				+ "cost REAL, " + "quality INTEGER, "
				+ "signalingtype INTEGER, "
				+ "planDetail TEXT, "
				+ "throttlekbps INTEGER, bandwidthkbps INTEGER, "
				+ "throttletype INTEGER, " + "throttlelimitmb INTEGER, "
				+ "boosthours INTEGER, originalEndDate TEXT, planCertstatus INTEGER"
				+ ")";

		db.execSQL(planCol);
		db.execSQL(
				"CREATE TABLE planusage_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, planid INTEGER, planname TEXT, startTime INTEGER, dayLeft INTEGER, hourLeft INTEGER, minuteLeft INTEGER, operatorid INTEGER, operatorname TEXT, totalDay INTEGER, totalUnit INTEGER, unitUsed INTEGER, reporttime INTEGER, ipclass INTEGER, currentkbps INTEGER, isspeedup INTEGER, isthrottle INTEGER, speedupkbps INTEGER, speedupminleft INTEGER, throttlekbps INTEGER, throttleminleft INTEGER, throttlembleft INTEGER, transactionId TEXT)");
		db.execSQL(
				"CREATE TABLE topupface_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, currency TEXT, amount TEXT, lastTimestamp INTEGER )");
		db.execSQL(
				"CREATE TABLE transaction_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, transactionId TEXT, planid INTEGER, countryMCC INTEGER, currencycode TEXT, operatorid INTEGER, shortDescription TEXT, operatorname TEXT, planstatus INTEGER, planeffectivetime TEXT, cost REAL, purchasedate TEXT, bindtransactionId TEXT DEFAULT '')");
		db.execSQL(
				"CREATE TABLE storedcard_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, storedcardmask TEXT, isDefault INTEGER, storedcardId INTEGER, cardtype INTEGER )");
		db.execSQL(
				"CREATE TABLE message_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, title TEXT, content TEXT, appparam TEXT, timestamp INTEGER, read BOOLEAN )");
		// The table is also created by the version 4 upgrade step, with the same definition.
		db.execSQL(
				"CREATE TABLE dailyusage_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT,  usageDate TEXT, unitUsed INTEGER )");
	}

	/**
	 * The steps are independent if-blocks, not else-ifs, so an older database runs every step
	 * above its version, in order. From version 3 only the version 4 and 5 steps run. From version
	 * 1 all four run, and plans_table is dropped and rebuilt twice. Each drop discards that
	 * table's rows.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion < 2) {
			// Discards all old plan rows and rebuilds the table with the current columns.
			db.execSQL(String.format("DROP TABLE IF EXISTS %s", "plans_table"));
			String planCol = "CREATE TABLE plans_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, planid INTEGER, "
					+ "enterpriseid TEXT, "
					+ "chargepermb TEXT, cos INTEGER, "
					+ "countryMCC INTEGER, currencycode TEXT, "
					+ "favorpriority INTEGER, "
					+ "image TEXT, noofday INTEGER, "
					+ "operatopid INTEGER, operatorname TEXT, "
					+ "onlistend TEXT, onliststart TEXT, plantype INTEGER, "
					+ "promotionid INTEGER, enterprisecost TEXT, providerplan TEXT, planname TEXT, "
					+ "totalunit INTEGER, updatetimestamp INTEGER, "
					+ "unitprice REAL, providerunitprice INTEGER, "
					+ "isfree BOOLEAN, paymenttype INTEGER, status INTEGER, "
					+ "cost REAL, " + "quality INTEGER, "
					+ "signalingtype INTEGER, "
					+ "planDetail TEXT, "
					+ "throttlekbps INTEGER, bandwidthkbps INTEGER, "
					+ "throttletype INTEGER, " + "throttlelimitmb INTEGER, "
					+ "boosthours INTEGER, originalEndDate TEXT, planCertstatus INTEGER"
					+ ")";
			db.execSQL(planCol);
			SharedPreferences prefs = provider.getContext().getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
			// apply writes this preference asynchronously, whereas the later steps use commit,
			// which writes synchronously.
			prefs.edit().putLong("timestamp-ListPlansRequest", 0).apply();
			{
				// The plan usage table is also rebuilt, so its rows are discarded too.
				db.execSQL(String.format("DROP TABLE IF EXISTS %s", "planusage_table"));
				db.execSQL(
						"CREATE TABLE planusage_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, planid INTEGER, planname TEXT, startTime INTEGER, dayLeft INTEGER, hourLeft INTEGER, minuteLeft INTEGER, operatorid INTEGER, operatorname TEXT, totalDay INTEGER, totalUnit INTEGER, unitUsed INTEGER, reporttime INTEGER, ipclass INTEGER, currentkbps INTEGER, isspeedup INTEGER, isthrottle INTEGER, speedupkbps INTEGER, speedupminleft INTEGER, throttlekbps INTEGER, throttleminleft INTEGER, throttlembleft INTEGER, transactionId TEXT)");
				// The default fills existing transaction rows with an empty string instead of
				// null.
				db.execSQL("ALTER TABLE transaction_table ADD COLUMN bindtransactionId TEXT DEFAULT ''");
			}
		}
		if (oldVersion < 3) {
			// Existing transaction rows get an empty shortDescription.
			db.execSQL("ALTER TABLE transaction_table ADD COLUMN shortDescription TEXT DEFAULT ''");
			// The operators table is rebuilt, and the operator timestamp is zeroed alongside it.
			db.execSQL(String.format("DROP TABLE IF EXISTS %s", "operators_table"));
			db.execSQL(
					"CREATE TABLE operators_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, operatorid INTEGER, operatorname TEXT, image TEXT, countryCode INTEGER, mcc INTEGER, mncs TEXT, timestamp INTEGER )");
			provider.getContext().getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE).edit()
					.putLong("timestamp-Operator", 0).commit();
		}
		if (oldVersion < 4) {
			// Existing balance rows get a null paychannelid and an empty storedcardmask.
			db.execSQL("ALTER TABLE balanceusage_table ADD COLUMN paychannelid INTEGER");
			db.execSQL("ALTER TABLE balanceusage_table ADD COLUMN storedcardmask TEXT DEFAULT ''");
			db.execSQL(
					"CREATE TABLE dailyusage_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT,  usageDate TEXT, unitUsed INTEGER )");
		}
		if (oldVersion < 5) {
			// Rebuilds plans_table again, discarding its rows, and zeroes three plan-related
			// timestamps. Each of the three edits is committed separately.
			db.execSQL(String.format("DROP TABLE IF EXISTS %s", "plans_table"));
			String planCol = "CREATE TABLE plans_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, planid INTEGER, "
					+ "enterpriseid TEXT, "
					+ "chargepermb TEXT, cos INTEGER, "
					+ "countryMCC INTEGER, currencycode TEXT, "
					+ "favorpriority INTEGER, "
					+ "image TEXT, noofday INTEGER, "
					+ "operatopid INTEGER, operatorname TEXT, "
					+ "onlistend TEXT, onliststart TEXT, plantype INTEGER, "
					+ "promotionid INTEGER, enterprisecost TEXT, providerplan TEXT, planname TEXT, "
					+ "totalunit INTEGER, updatetimestamp INTEGER, "
					+ "unitprice REAL, providerunitprice INTEGER, "
					+ "isfree BOOLEAN, paymenttype INTEGER, status INTEGER, "
					+ "cost REAL, " + "quality INTEGER, "
					+ "signalingtype INTEGER, "
					+ "planDetail TEXT, "
					+ "throttlekbps INTEGER, bandwidthkbps INTEGER, "
					+ "throttletype INTEGER, " + "throttlelimitmb INTEGER, "
					+ "boosthours INTEGER, originalEndDate TEXT, planCertstatus INTEGER"
					+ ")";
			db.execSQL(planCol);
			SharedPreferences prefs = provider.getContext().getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
			prefs.edit().putLong("timestamp-ListPlansRequest", 0).commit();
			prefs.edit().putLong("timestamp-ListPlanCostRequest", 0).commit();
			prefs.edit().putLong("plan_latest_timestamp", 0).commit();
		}
	}

}
