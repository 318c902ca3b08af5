/*
 * Shared settings and small helpers: retry delays of 3000 ms and 15000 ms, a retry limit of 5, a
 * pool size of 4 and the SDK provider authority, plus decimal formatting and a password rule.
 */
package com.privatro.datamall;

import com.privatro.dmsdk.provider.SDKContentProvider;

import java.text.DecimalFormat;

public final class CommonUtils
{
  public static final String providerAuthority;
  public static int shortDelayMs = 1000 * 3;
  public static int maxRetries;
  public static int longDelayMs = 1000 * 5 * 3;
  public static int poolSize;
  
  static
  {
    maxRetries = 5;
    poolSize = 4;
    // Read from the SDK provider class when CommonUtils is first loaded.
    providerAuthority = SDKContentProvider.authority;
  }
  
  public static String formatDecimal(float paramFloat)
  {
    // "#.##" keeps at most two decimals and drops trailing zeros, so 3.456 gives "3.46" and 2.0
    // gives "2".
    return String.format("%s", new DecimalFormat("#.##").format(paramFloat));
  }
  
  public static String formatWithPrefix(String paramString, float paramFloat)
  {
    // The two literals differ, so the prefix is always kept: ("USD", 1.5f) gives "USD 1.5".
    return String.format("%s %s", new Object[] { "CTM_Production_Platform".equals("Advertising_Platform") ? "" : paramString, new DecimalFormat("#.##").format(paramFloat) });
  }
  
  public static boolean isStrongPassword(String paramString)
  {
    // Needs a digit, a lowercase letter, an uppercase letter, no whitespace and at least 8
    // characters. "Abcdefg1" passes and "abcdefg1" fails; a null argument throws.
    return paramString.matches("(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=\\S+$).{8,}");
  }
}
