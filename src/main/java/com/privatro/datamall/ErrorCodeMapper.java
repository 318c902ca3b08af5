/*
 * Maps server return codes to app codes. Because isProductionPlatform returns true, 402 becomes
 * 402001 and 403 becomes 403001. A second switch on the input then replaces 5xx codes: 503 gives
 * 501, 505 gives -13 and 506 gives -8, while other codes pass through.
 */
package com.privatro.datamall;

public final class ErrorCodeMapper
{
  private static int defaultCode = 1;
  
  static
  {
    int[] arrayOfInt = new int[1];
    arrayOfInt[0] = 1;
  }
  
  public static int mapErrorCode(int paramInt)
  {
    int i;
    if (AppUtils.isProductionPlatform())
    {
      switch (paramInt)
      {
      case 402: 
        i = 402001;
        break;
      case 403: 
        i = 403001;
        break;
      default: 
        i = paramInt;
        break;
      }
    }
    else
    {
      i = paramInt;
    }
    // server-side 5xx codes are mapped from the original code
    switch (paramInt)
    {
    case 501: 
    case 502: 
    case 503: 
    case 507: 
      i = 501;
      break;
    case 504: 
    case 505: 
    case 508: 
      i = -13;
      break;
    case 506: 
      i = -8;
      break;
    default: 
      break;
    }
    return i;
  }
  
  protected ErrorCodeMapper() {}
}
