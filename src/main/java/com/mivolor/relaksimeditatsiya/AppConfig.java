/*
 * Holds app-wide tuning values as mutable statics: coin balance and timer rewards, rating prompt
 * frequency, ad unit IDs and ad toggles. RemoteConfig declares the same settings under JSON keys.
 */
package com.mivolor.relaksimeditatsiya;

public class AppConfig {

  public static int rateDialogFrequency = 15;
  public static int startBalance = 5;
  public static float addCoinsPeriod = 3f;
  public static int addCoinsPeriodCount = 3;
  public static int rewardCoinsAdd = 2;

  public static String admobAppId = "ca-app-pub-0000000000000000~0000000000";
  public static String admobBannerId = "ca-app-pub-0000000000000000/0000000001";
  public static String admobInterstitialId = "ca-app-pub-0000000000000000/0000000002";
  public static String admobRewardId = "ca-app-pub-0000000000000000/0000000003";

  public static long returnAdsDelay = 60l;
  public static boolean enableReturnAds = true;
  public static int interstitialFrequency = 5;
  public static boolean enableExitAds = true;
  public static boolean enableSplashAds = false;

  /**
   * publisherId and feedBackEmail start null, unlike the other strings, so code that reads them
   * must handle null.
   */
  public static String publisherId;
  public static String privacyPolicyUrl = "https://www.your.com/privaurl";
  public static String feedBackEmail;
  public static int mainMenuGridRows = 1;
}
