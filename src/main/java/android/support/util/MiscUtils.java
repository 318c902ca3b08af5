/*
 * Gathers independent static helpers: dp and sp conversion, clamping, permission and app-op
 * checks, interpolator selection, formatting of data sizes, speeds, costs and date ranges from
 * string resources, MD5 hashing to Base64 and hex, and Content-MD5 checking of HTTP responses. The
 * methods share no state and may be called in any order.
 */
package android.support.util;

import android.animation.TimeInterpolator;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.CommonUtils;
import com.privatro.datamall.data.Plan;
import com.privatro.datamall.data.SelectedPlan;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class MiscUtils {
    private Map<String, Integer> cache = new HashMap<String, Integer>();

    public static float dpToPxFloat(Resources res, float dp) {
        // Same half-up offset as dpToPx but with no truncation, so 10dp at density 1.5 gives 15.5
        // here rather than 15.
        return (dp * res.getDisplayMetrics().density) + 0.5f;
    }

    public static int dpToPx(float dp, Context ctx) {
        Resources r = ctx.getResources();
        // Adding 0.5 before the int cast rounds positive values to nearest: 3dp at density 1.5 is
        // 4.5, plus 0.5 gives 5.
        return (int) (dp * r.getDisplayMetrics().density + 0.5f);
    }

    /**
     * Expects min <= max; otherwise a value below min returns min even though it exceeds max.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        else if (value > max) {
            return max;
        }
        return value;
    }

    public static int checkPermission(Context context, String permission) {
        // Checks the calling process itself, with its own pid, uid and package name.
        return checkPermissionForUid(context, permission, Process.myPid(), Process.myUid(), context.getPackageName());
    }

    public static int checkPermissionForUid(Context context, String permission, int pid, int uid, String packageName) {
        // A plain permission denial wins before any app op is consulted.
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }
        String op = AppOpsManagerCompat.permissionToOp(permission);
        // A permission with no associated app op is granted on the permission check alone.
        if (op == null) {
            return PackageManager.PERMISSION_GRANTED;
        }
        // Without a package name, the first package sharing the uid is used; a uid with no
        // packages counts as denied.
        if (packageName == null) {
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packages == null || packages.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packages[0];
        }
        if (AppOpsManagerCompat.noteProxyOp(context, op, packageName) != AppOpsManager.MODE_ALLOWED) {
            // denied by the app op rather than by the permission itself
            return -2;
        }
        return PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Forwards directly to MotionEvent with no extra handling.
     */
    @Deprecated
    public static int getActionIndex(MotionEvent ev) {
        return ev.getActionIndex();
    }

    @Deprecated
    public static int findPointerIndex(MotionEvent ev, int pointerId) {
        return ev.findPointerIndex(pointerId);
    }

    public static TimeInterpolator createInterpolator(int type) {
        // Types 0 to 10 pick a fixed interpolator; any other value falls back to linear, the same
        // as type 8.
        switch (type) {
            case 0:
                return new AccelerateDecelerateInterpolator();
            case 1:
                return new AccelerateInterpolator();
            case 2:
                return new AnticipateInterpolator();
            case 3:
                return new AnticipateOvershootInterpolator();
            case 4:
                return new BounceInterpolator();
            case 5:
                return new DecelerateInterpolator();
            case 6:
                return new FastOutLinearInInterpolator();
            case 7:
                return new FastOutSlowInInterpolator();
            case 8:
                return new LinearInterpolator();
            case 9:
                return new LinearOutSlowInInterpolator();
            case 10:
                return new OvershootInterpolator();
        }
        return new LinearInterpolator();
    }

    public static Bundle getAppLinkExtras(Intent intent) {
        String applinksIntentDataKey = "al_applink_data";
        String extrasKey = "extras";
        Bundle applinksData = intent.getBundleExtra(applinksIntentDataKey);
        // Null when the intent lacks the app link bundle, or when that bundle has no extras
        // bundle.
        if (applinksData == null) {
            return null;
        }
        return applinksData.getBundle(extrasKey);
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static String formatDataSize(Context context, int packSize) {
        String callTimeStr;

        // Sizes of 1024 or more use the GB label: 2048 gives 2 and 1536 gives 1.50. Smaller sizes
        // are shown whole with the plain unit label.
        if (packSize >= 1024) {
            if (packSize % 1024 == 0) {
                callTimeStr = String.format(context.getString(R.string.label_call_time_gb_unit), Integer.valueOf(packSize / 1024));
            } else {
                String callTime = String.format("%.2f", Float.valueOf(((float) packSize) / 1024F));
                callTimeStr = String.format(context.getString(R.string.label_call_time_gb_unit), callTime);
            }
        } else {
            callTimeStr = String.format(context.getString(R.string.label_call_time_unit), Integer.valueOf(packSize));
        }

        return callTimeStr;
    }

    public static String formatSpeed(Context context, long speed) {
        String speedStr;

        // Below 1000 the value is shown as is with kbps. From 1000 it is divided by 1000 for mbps,
        // with no decimal when exact (2000 gives 2) and one decimal otherwise (1500 gives 1.5).
        if (speed < 1000L) {
            speedStr = String.valueOf(speed) + " " + context.getString(R.string.title_speed_kbps);
        } else {
            float mps = ((float) speed) / 1000F;
            int intspeed = (int) speed;

            if (intspeed % 1000 == 0) {
                speedStr = String.format("%.0f", Float.valueOf(mps)) + " " + context.getString(R.string.title_speed_mbps);
            } else {
                speedStr = String.format("%.1f", Float.valueOf(mps)) + " " + context.getString(R.string.title_speed_mbps);
            }
        }
        return speedStr;
    }

    public static String formatPlanCost(Context context, SelectedPlan planInfo, Plan plan) {
        String planCost;
        // The price comes from the selected plan, but the fallback reads enterpriseCost from plan;
        // both zero gives the free label.
        if (planInfo.cost == 0) {
            if (plan.enterpriseCost == 0) {
                planCost = context.getString(R.string.plan_free);
            } else {
                planCost = String.format(context.getString(R.string.label_provider_cost), Integer.valueOf(plan.enterpriseCost));
            }
        } else {
            planCost = CommonUtils.formatWithPrefix(planInfo.currencyCode, planInfo.cost);
        }

        return planCost;
    }

    public static String formatCost(Context context, Plan plan) {
        String planCost;
        // Same rule as formatPlanCost, with cost and currency taken from plan alone.
        if (plan.cost == 0) {
            if (plan.enterpriseCost == 0) {
                planCost = context.getString(R.string.plan_free);
            } else {
                planCost = String.format(context.getString(R.string.label_provider_cost), Integer.valueOf(plan.enterpriseCost));
            }
        } else {
            planCost = CommonUtils.formatWithPrefix(plan.currencyCode, plan.cost);
        }

        return planCost;
    }

    /**
     * Parses with srcFormat and formats with desFormat in the default locale; an unparseable date
     * yields an empty string.
     */
    public static String formatDateRange(Context context, String srcFormat, String desFormat, String date, int totalDates) {
        String result = "";
        SimpleDateFormat sfmSrc = new SimpleDateFormat(srcFormat, Locale.getDefault());
        SimpleDateFormat sfmDes = new SimpleDateFormat(desFormat, Locale.getDefault());

        try {
            Date start = sfmSrc.parse(date);
            // One day spans that date from 00:00 to 23:59. Otherwise the end is start plus
            // totalDates - 1 days, so a start on the 10th with 3 days ends on the 12th.
            if (totalDates == 1) {
                result = sfmDes.format(start) + " 00:00-23:59";
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(start);
                calendar.add(Calendar.DAY_OF_MONTH, (totalDates - 1));
                Date end = new Date(calendar.getTimeInMillis());

                result = sfmDes.format(start) + " 00:00 " + context.getString(R.string.title_to) + " " + sfmDes.format(end.getTime()) + " 23:59";
            }
        } catch (ParseException ex) {
        }
        return result;
    }

    public static String md5Base64(String signature) {
        String result = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            // Hashes the UTF-8 bytes. Base64.DEFAULT ends its output with a newline, which the
            // final trim removes. If MD5 is unavailable the result stays empty.
            md5.update(signature.getBytes("UTF-8"));
            byte buffer[] = md5.digest();
            result = new String(Base64.encodeToString(buffer, Base64.DEFAULT));
        } catch (NoSuchAlgorithmException ignored) {
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result.trim();
    }

    public static String md5Hex(byte[] key) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(key);
            byte[] data = md5.digest();
            int l = data.length;
            // Each digest byte becomes two characters, so a 16-byte MD5 gives 32 lowercase hex
            // digits.
            char[] out = new char[l << 1];

            for (int i = 0, j = 0; i < l; i++) {
                // Masking before the shift stops negative bytes from sign-extending: 0xA3 gives
                // high index 10 and low index 3, producing "a3".
                out[j++] = hexDigits[(0xF0 & data[i]) >>> 4];
                out[j++] = hexDigits[0x0F & data[i]];
            }
            return new String(out);
        } catch (Exception ignored) {
            return null;
        }
    }

    public static void appendObjectId(Object obj, StringBuilder sb) {
        if (obj != null) {
            String clazzName = obj.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the full name is cut after its last
            // dot instead.
            if (clazzName == null || clazzName.length() <= 0) {
                clazzName = obj.getClass().getName();
                int end = clazzName.lastIndexOf('.');
                if (end > 0) {
                    clazzName = clazzName.substring(end + 1);
                }
            }
            sb.append(clazzName);
            sb.append('{');
            sb.append(Integer.toHexString(System.identityHashCode(obj)));
        } else {
            sb.append("null");
        }
    }

    public static boolean hasCost(Plan plan) {
        // A positive money price or a positive enterprise price counts; zero or negative values do
        // not.
        return plan.cost > 0 || plan.enterpriseCost > 0;
    }

    public static boolean verifyContentMd5(Response response) {
        boolean md5Present = false;
        boolean md5Verified = false;
        String md5 = null;

        // Only the first header named exactly Content-MD5 is used, and the name match is
        // case-sensitive.
        for (Header header : response.getHeaders()) {
            String name = header.getName();
            if (name.equals("Content-MD5")) {
                md5 = header.getValue();
                md5Present = true;
                break;
            }
        }

        // The body is cast to TypedByteArray, its bytes are turned into a String and hashed with
        // md5Base64, then compared to the header ignoring case. A response without the header
        // passes.
        if (md5Present) {
            TypedByteArray responseData = (TypedByteArray) response.getBody();
            byte[] bytes = responseData.getBytes();

            String hash = MiscUtils.md5Base64(new String(bytes));
            md5Verified = md5.equalsIgnoreCase(hash);
        } else {
            md5Verified = true;
        }
        return md5Verified;
    }

    public static float spToPx(Resources resources, float sp) {
        // Uses the scaled density, so the user's font scale applies, and returns the float without
        // rounding.
        return sp * resources.getDisplayMetrics().scaledDensity;
    }

    public static int httpStatusCategory(int status) {
        int result;

        // 2xx and 4xx map to 0; 3xx and everything outside 200 to 499, including 5xx, map to 1.
        if (status >= 200 && status <= 299) {
            result = 0;
        } else if (status >= 300 && status <= 399) {
            result = 1;
        } else if (status >= 400 && status <= 499) {
            result = 0;
        } else {
            result = 1;
        }
        return result;
    }

    @Deprecated
    public static int getPointerId(MotionEvent event, int pointerIndex) {
        return event.getPointerId(pointerIndex);
    }

    public static String getCostLabel(Context context, Plan plan) {
        // Mirrors formatCost: null when both prices are zero, the points label for enterprise-only
        // plans, otherwise the currency code.
        if (plan.cost == 0) {
            if (plan.enterpriseCost == 0) {
                return null;
            } else {
                return context.getString(R.string.points);
            }
        }
        return plan.currencyCode;
    }

    @Deprecated
    public static float getX(MotionEvent event, int pointerIndex) {
        return event.getX(pointerIndex);
    }

    public static String formatCallTime(Context context, Plan plan) {
        // Always uses the plain unit label with totalUnit, without the GB conversion that
        // formatDataSize applies.
        return String.format(context.getString(R.string.label_call_time_unit), Integer.valueOf(plan.totalUnit));
    }
}
