/*
 * Static helpers for the app's screens: load a country image from bundled assets or build its
 * remote URL, hide the soft keyboard, treat taps on a TextView's right drawable as clicks, build a
 * device report and look up string resources by name. The methods share no state.
 */
package com.privatro.datamall;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.io.IOException;

public final class AppUtils
{
  public static Drawable getCountryDrawable(Context paramContext, String paramString)
  {
    AssetManager localAssetManager = paramContext.getAssets();
    try
    {
      // Opens assets/country/<code>_large.jpg, so code "de" reads country/de_large.jpg. A missing
      // asset raises IOException and the method then returns null, so callers must handle null.
      return Drawable.createFromStream(localAssetManager.open("country/" + paramString + "_large.jpg"), null);
    }
    catch (IOException localIOException) {}
    return null;
  }
  
  public static String getCountryImageUrl(String paramString)
  {
    // Uses the same <code>_large.jpg naming as the bundled asset, appended to a fixed base path
    // without encoding the argument.
    return "http://www.images.example/images/" + paramString + "_large.jpg";
  }
  
  public static void hideKeyboard(Context paramContext)
  {
    // The context must be an Activity or the cast throws ClassCastException. With no focused view
    // there is no window token, so nothing is done.
    if (((Activity)paramContext).getCurrentFocus() != null) {
      ((InputMethodManager)((Activity)paramContext).getSystemService("input_method")).hideSoftInputFromWindow(((Activity)paramContext).getCurrentFocus().getWindowToken(), 0);
    }
  }
  
  public static void setDrawableClickListener(TextView paramTextView, View.OnClickListener paramOnClickListener)
  {
    // Replaces any touch listener already set on the view.
    paramTextView.setOnTouchListener(new DrawableClickListener(paramTextView, paramOnClickListener));
  }
  
  public static void hideKeyboardAndClearFocus(Context paramContext, View paramView)
  {
    View localFocusView = ((Activity)paramContext).getCurrentFocus();
    if (localFocusView != null)
    {
      InputMethodManager localInputMethodManager = (InputMethodManager)((Activity)paramContext).getSystemService("input_method");
      // Focus is cleared on the view passed in, but the keyboard is hidden through the window
      // token of the currently focused view, which may be a different view.
      paramView.clearFocus();
      localInputMethodManager.hideSoftInputFromWindow(localFocusView.getWindowToken(), 0);
    }
  }
  
  // true unless the build flavour is CTM_Platform
  public static boolean isProductionPlatform()
  {
    // Both operands are fixed literals that differ, so equals is false and the method returns true
    // on every call. ErrorCodeMapper therefore always takes its 402/403 branch.
    return !"CTM_Production_Platform".equals("CTM_Platform");
  }
  
  public static String getDeviceInfo(Context paramContext)
  {
    String str1 = "";
    if (paramContext == null) {
      return "";
    }
    try
    {
      // If the package lookup fails, versionName stays empty and the report is still built.
      str1 = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 0).versionName;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException) {}
    // The report has five lines, each ending in a newline, e.g. "App Ver : 1.0 | Package : ..."
    // followed by the OS, API level, device and manufacturer lines.
    String str3 = "App Ver : " + str1 + " | Package : " + paramContext.getPackageName();
    str3 = str3 + "\n" + "OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")";
    str3 = str3 + "\n" + "OS API Level: " + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")";
    str3 = str3 + "\n" + "Device: " + Build.DEVICE;
    return str3 + "\n" + "Manufacturer  : " + Build.MANUFACTURER + " | Brand : " + Build.BRAND + " | Model : " + Build.MODEL + "\n";
  }
  
  public static String getStringByName(Context paramContext, String paramString)
  {
    try
    {
      // getIdentifier returns 0 for an unknown name and getString(0) then throws; the catch turns
      // that into an empty string.
      return paramContext.getString(paramContext.getResources().getIdentifier(paramString, "string", paramContext.getPackageName()));
    }
    catch (Exception localException) {}
    return "";
  }
}
