/*
 * Static telephony helpers that decide roaming state and which partner operators apply to the
 * current network. The first three characters of an operator numeric string are used as the MCC,
 * and strings shorter than five characters count as unknown. Partner data come from
 * Operator.getAll when it returns entries, and only otherwise from the partnernetwork_mnc and
 * networkoperator_mnc string arrays, whose entries are a key and a value separated by a comma.
 * canRunCheck combines isNetworkRoaming with isInPartnerNetwork, and both partner-list methods
 * filter their map by getNetworkMcc.
 */
package com.privatro.datamall.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v7.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.data.Operator;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class NetworkUtil {

    /**
     * True only when the roaming setting reads 1. A missing setting gives false, while any other
     * exception from the resolver propagates to the caller.
     */
    public static Boolean isDataRoaming(final Context context) {
        try {
            return (1 ==
                    android.provider.Settings.Secure.getInt(context.getContentResolver(), Settings.Global.DATA_ROAMING));
        } catch (android.provider.Settings.SettingNotFoundException e) {
            return false;
        }
    }

    /**
     * Compares the first three characters of the current network and SIM operator codes. For
     * example, network "310260" against SIM "46001" compares "310" with "460", so the result is
     * true; matching leading characters mean not roaming even if the rest differ. A missing or
     * short code, or any exception, gives false.
     */
    public static Boolean isNetworkRoaming(final Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String currentOperator = tm.getNetworkOperator();
            String homeOperator = tm.getSimOperator();

            AppLog.getInstance().logWarning("Network", "isNetworkRoaming　homeOperator:" + homeOperator);


            if (currentOperator == null || currentOperator.length() < 5 || homeOperator == null
                    || homeOperator.length() < 5) {
                return false;
            } else {
                String currentMcc = currentOperator.substring(0, 3);
                String homeMcc = homeOperator.substring(0, 3);
                return !homeMcc.equals(currentMcc);
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Calls the hidden getMobileDataEnabled by reflection and returns null, not false, when the
     * method is absent or the call fails, so callers must handle null before unboxing.
     */
    public static Boolean isMobileDataEnabled(final Context context) {
        final ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Class<?> conmanClass;
        Method method;
        try {
            conmanClass = Class.forName(conman.getClass().getName());
            method = conmanClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(conman);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns "" rather than null when the operator code is missing or shorter than five
     * characters, so callers can safely call equals on the result.
     */
    public static String getNetworkMcc(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String currentOperator = tm.getNetworkOperator();
        if (currentOperator == null || currentOperator.length() < 5) {
            return "";
        } else {
            try {
                String currentMcc = currentOperator.substring(0, 3);
                return currentMcc;
            } catch (Exception e) {
                return "";
            }
        }
    }

    /**
     * Looks up the full operator code in a map rebuilt from remap_mnc on every call and falls back
     * to the code itself. A later duplicate key overwrites an earlier one, and a resource entry
     * without a comma makes the method return "".
     */
    public static String getNetworkName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String currentOperator = tm.getNetworkOperator();
        if (currentOperator == null || currentOperator.length() < 5) {
            return "";
        } else {
            try {
                HashMap<String, String> map = new HashMap<>();

                String[] networknames = context.getResources().getStringArray(R.array.remap_mnc);
                for (int i = 0; i < networknames.length; i++) {
                    String[] temp = networknames[i].split(",");
                    map.put(temp[0], temp[1]);
                }

                String networkName = map.get(currentOperator);
                return networkName != null ? networkName : currentOperator;
            } catch (Exception e) {
                return "";
            }
        }
    }

    /**
     * Same rules as getNetworkMcc, applied to the SIM operator code.
     */
    public static String getSimMcc(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String currentOperator = tm.getSimOperator();
        if (currentOperator == null || currentOperator.length() < 5) {
            return "";
        } else {
            try {
                String currentMcc = currentOperator.substring(0, 3);
                return currentMcc;
            } catch (Exception e) {
                return "";
            }
        }
    }

    /**
     * Stored Operator entries take priority: if any exist, a miss returns false without consulting
     * the resource list. The keys of partnernetwork_mnc are checked only when getAll returns null
     * or an empty list.
     */
    public static boolean isInPartnerNetwork(Context context) {
        String currentNetworkMcc = getNetworkMcc(context);

        ArrayList<Operator> partnerNetworkList = Operator.getAll(context);
        if (partnerNetworkList != null && partnerNetworkList.size() > 0) {
            for (Operator partnerNetwork : partnerNetworkList) {
                if (currentNetworkMcc.equals(partnerNetwork.mcc)) {
                    return true;
                }
            }
            return false;
        }

        HashMap<String, String> mcclist = loadPartnerNetworkMap(context);

        return mcclist.containsKey(currentNetworkMcc);
    }

    /**
     * The connection check applies only while roaming in a partner's network.
     */
    public static boolean canRunCheck(Context context) {
        return isNetworkRoaming(context) && isInPartnerNetwork(context);
    }

    /**
     * Builds two maps, MCC to operator codes and code to operator name, then returns the distinct
     * names for the current network MCC in HashSet order. For an Operator with mcc "454" and mncs
     * "6,12", two-digit padding gives the codes "45406" and "45412". These merge with codes
     * already stored for the same MCC, whereas an Operator without mncs replaces that MCC's list
     * with its operatorId alone.
     */
    public static List<String> getPartnerNetworks(Context context) {
        HashMap<String, List<String>> mncmap = new HashMap<>();
        HashMap<String, String> mnclist = new HashMap<>();

        ArrayList<Operator> partnernetworklist = Operator.getAll(context);

        if (partnernetworklist != null && partnernetworklist.size() > 0) {
            for (Operator partnernetwork : partnernetworklist) {
                List<String> mnc = new ArrayList<String>();
                if (partnernetwork.mncs == null || partnernetwork.mncs.length() <= 0) {
                    String operatorCode = String.valueOf(partnernetwork.operatorId);
                    mnc.add(operatorCode);
                    mncmap.put(partnernetwork.mcc, mnc);
                    mnclist.put(operatorCode, partnernetwork.operatorName);
                } else {
                    String tempmnc[] = partnernetwork.mncs.split(",");

                    for (String tempmnc1 : tempmnc) {
                        // Each mncs value must parse as an integer; a non-numeric or space-padded
                        // value throws NumberFormatException out of this method.
                        String operatorCode = partnernetwork.mcc + String.format("%02d", Integer.parseInt(tempmnc1));
                        mnc.add(operatorCode);
                        mnclist.put(operatorCode, partnernetwork.operatorName);
                    }

                    if (mncmap.get(partnernetwork.mcc) != null) {
                        mnc.addAll(mncmap.get(partnernetwork.mcc));
                    }

                    mncmap.put(partnernetwork.mcc, mnc);
                }

            }
        } else {
            String[] networknames = context.getResources().getStringArray(R.array.partnernetwork_mnc);
            for (int i = 0; i < networknames.length; i++) {
                String[] temp = networknames[i].split(",");
                // Resource entries take the form "mcc,code code"; the space-separated codes are
                // used as-is, and their names come from networkoperator_mnc instead of Operator
                // data.
                String[] tempmnc = temp[1].split(" ");

                List<String> mnc = new ArrayList<String>();
                for (String tempmnc1 : tempmnc) {
                    mnc.add(tempmnc1);
                }

                mncmap.put(temp[0], mnc);
            }

            mnclist = loadNetworkOperatorMap(context);
        }

        Set<String> operatorSet = new HashSet<>();
        if (mncmap.size() > 0) {
            String currentNetworkMcc = getNetworkMcc(context);

            if (currentNetworkMcc != null && mncmap.containsKey(currentNetworkMcc)) {
                List<String> mnclist2 = mncmap.get(currentNetworkMcc);
                for (String mcc2 : mnclist2) {
                    // A code with no name in mnclist adds null to the set.
                    operatorSet.add(mnclist.get(mcc2));
                }
            }
        }
        return new ArrayList<>(operatorSet);
    }

    /**
     * Builds the same MCC-to-codes map as getPartnerNetworks but returns the codes themselves for
     * the current MCC. Duplicates from merged Operator entries are kept, and an MCC with no entry
     * gives an empty list.
     */
    public static List<String> getPartnerNetworkCodes(Context context) {
        HashMap<String, List<String>> mncmap = new HashMap<>();

        ArrayList<Operator> partnernetworklist = Operator.getAll(context);

        if (partnernetworklist != null && partnernetworklist.size() > 0) {
            for (Operator partnernetwork : partnernetworklist) {
                List<String> mnc = new ArrayList<String>();
                if (partnernetwork.mncs == null || partnernetwork.mncs.length() <= 0) {
                    String operatorCode = String.valueOf(partnernetwork.operatorId);
                    mnc.add(operatorCode);
                } else {
                    String tempmnc[] = partnernetwork.mncs.split(",");

                    for (String tempmnc1 : tempmnc) {
                        String operatorCode = partnernetwork.mcc + String.format("%02d", Integer.parseInt(tempmnc1));
                        mnc.add(operatorCode);
                    }

                    if (mncmap.get(partnernetwork.mcc) != null) {
                        mnc.addAll(mncmap.get(partnernetwork.mcc));
                    }
                }

                // This put always runs, so in the operatorId branch it drops any codes that an
                // earlier Operator stored for the same MCC.
                mncmap.put(partnernetwork.mcc, mnc);
            }
        } else {
            String[] networknames = context.getResources().getStringArray(R.array.partnernetwork_mnc);
            for (int i = 0; i < networknames.length; i++) {
                String[] temp = networknames[i].split(",");
                String[] tempmnc = temp[1].split(" ");

                List<String> mnc = new ArrayList<String>();
                for (String tempmnc1 : tempmnc) {
                    mnc.add(tempmnc1);
                }

                mncmap.put(temp[0], mnc);
            }
        }

        List<String> result = new ArrayList<>();
        if (mncmap.size() > 0) {
            String currentNetworkMcc = getNetworkMcc(context);

            if (mncmap.containsKey(currentNetworkMcc)) {
                result.addAll(mncmap.get(currentNetworkMcc));
            }
        }

        return result;
    }

    /**
     * Maps the first field of each partnernetwork_mnc entry to its second field; an entry without
     * a comma throws ArrayIndexOutOfBoundsException to the caller.
     */
    private static HashMap<String, String> loadPartnerNetworkMap(Context context) {
        HashMap<String, String> list = new HashMap<>();

        String[] networknames = context.getResources().getStringArray(R.array.partnernetwork_mnc);
        for (int i = 0; i < networknames.length; i++) {
            String[] temp = networknames[i].split(",");
            list.put(temp[0], temp[1]);
        }
        return list;
    }

    /**
     * Maps operator code to name from networkoperator_mnc, with the same comma-separated entry
     * rule.
     */
    private static HashMap<String, String> loadNetworkOperatorMap(Context context) {
        HashMap<String, String> list = new HashMap<>();

        String[] networkoperators = context.getResources().getStringArray(R.array.networkoperator_mnc);
        for (int i = 0; i < networkoperators.length; i++) {
            String[] temp = networkoperators[i].split(",");
            list.put(temp[0], temp[1]);
        }
        return list;
    }

    /**
     * Reads PREF_ROAMALERT_ENABLE from the default preferences and returns false when the key is
     * unset.
     */
    public static boolean isRoamAlertEnabled(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs != null) {
            return prefs.getBoolean("PREF_ROAMALERT_ENABLE", false);
        } else {
            return false;
        }
    }
}
