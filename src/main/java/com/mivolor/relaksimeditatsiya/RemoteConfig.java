package com.mivolor.relaksimeditatsiya;

/**
 * Remote configuration parsed from JSON; each serialized name maps to one field.
 */
public class RemoteConfig {

  /**
   * Final but assigned in the constructor, so its default is 15 unless the parser overwrites it.
   */
  @com.google.a.a.a_2
  @com.google.a.a.c_2(a = "rate_dialog_frequency")
  public final int rateDialogFrequency;

  @com.google.a.a.a_2
  @com.google.a.a.c_2(a = "start_balance")
  public int startBalance = 5;

  @com.google.a.a.a_2
  @com.google.a.a.c_2(a = "add_coins_period")
  public float addCoinsPeriod = 3f;

  @com.google.a.a.a_2
  @com.google.a.a.c_2(a = "add_coins_period_count")
  public int addCoinsPeriodCount = 3;

  /**
   * Differs from the local default of 2 in AppConfig.
   */
  @com.google.a.a.a_2
  @com.google.a.a.c_2(a = "reward_coins_add")
  public int rewardCoinsAdd = 1;

  @com.google.a.a.a_2
  @com.google.a.a.c_2(a = "admob_app_id")
  public String admobAppId = "ca-app-pub-0000000000000000~0000000000";

  /**
   * The serialized name is spelled baner, so remote data must use that key.
   */
  @com.google.a.a.a_2
  @com.google.a.a.c_2(a = "admob_baner_id")
  public String admobBannerId = "ca-app-pub-0000000000000000/0000000001";

  @com.google.a.a.a_2
  @com.google.a.a.c_2(a = "admob_interstitial_id")
  public String admobInterstitialId = "ca-app-pub-0000000000000000/0000000002";

  @com.google.a.a.a_2
  @com.google.a.a.c_2(a = "admob_reward_id")
  public String admobRewardId = "ca-app-pub-0000000000000000/0000000003";

  @com.google.a.a.a_2
  @com.google.a.a.c_2(a = "return_ads_delay")
  public long returnAdsDelay = 60l;

  @com.google.a.a.a_2
  @com.google.a.a.c_2(a = "enable_return_ads")
  public boolean enableReturnAds = true;

  @com.google.a.a.a_2
  @com.google.a.a.c_2(a = "interstitial_frequency")
  public int interstitialFrequency = 5;

  @com.google.a.a.a_2
  @com.google.a.a.c_2(a = "enable_exit_ads")
  public boolean enableExitAds = true;

  @com.google.a.a.a_2
  @com.google.a.a.c_2(a = "enable_splash_ads")
  public boolean enableSplashAds = false;

  /**
   * Differs from the AppConfig default URL text.
   */
  @com.google.a.a.a_2
  @com.google.a.a.c_2(a = "privacy_policy_url")
  public String privacyPolicyUrl = "https://www.your.com/privacyurl";

  /**
   * No default, so this stays null when the key is absent.
   */
  @com.google.a.a.a_2
  @com.google.a.a.c_2(a = "publisher_id")
  public String publisherId;

  @com.google.a.a.a_2
  @com.google.a.a.c_2(a = "feed_back_email")
  public String feedBackEmail;

  @com.google.a.a.a_2
  @com.google.a.a.c_2(a = "main_menu_grid_rows")
  public int mainMenuGridRows = 1;

  public RemoteConfig() {
    rateDialogFrequency = 15;
  }

}
