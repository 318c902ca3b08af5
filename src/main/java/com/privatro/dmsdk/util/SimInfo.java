/*
 * Static reads from the TelephonyManager, which is fetched anew on each call: the SIM state, the
 * home MCC and MNC split from the SIM operator code, and the MCC of the network in use. Nothing is
 * cached, so every call reflects the phone's state at that moment.
 */
package com.privatro.dmsdk.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Reads the SIM state and the SIM operator's MCC and MNC. With no readable operator code, the
 * MCC and MNC are empty strings.
 */
public final class SimInfo {
    /**
     * Compare getSimState's result with this to tell that no SIM is present.
     */
    public static final int NO_SIM = TelephonyManager.SIM_STATE_ABSENT;

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static int getSimState(Context context) {
        return telephony(context).getSimState();
    }

    public static int getSimStatus(Context context) {
        return getSimState(context);
    }

    /** First three digits of the SIM operator code, e.g. "454" of "45403". */
    public static String getMcc(Context context) {
        String operator = telephony(context).getSimOperator();
        return operator == null || operator.length() < 3 ? "" : operator.substring(0, 3);
    }

    /** The digits after the MCC, e.g. "03" of "45403". */
    public static String getMnc(Context context) {
        String operator = telephony(context).getSimOperator();
        // An operator code of exactly three digits, e.g. "455", gives an empty MNC.
        return operator == null || operator.length() < 3 ? "" : operator.substring(3);
    }

    /** MCC of the network the phone is on now, or 0 when it is not known. */
    public static int getVisitedMcc(Context context) {
        String operator = telephony(context).getNetworkOperator();
        // E.g. a network operator of "44010" gives 440.
        return operator == null || operator.length() < 3 ? 0 : Integer.parseInt(operator.substring(0, 3));
    }
}
