/*
 * Gson model for remotely fetched settings, mirroring AppConfig's fields under snake_case JSON
 * keys. Field initializers act as defaults: Gson runs the no-argument constructor, then overwrites
 * only the keys present in the payload.
 */
package com.mivolor.relaksimeditatsiya;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoteConfig {

  @Expose
  @SerializedName("rate_dialog_frequency")
  public final int rateDialogFrequency;

  @Expose
  @SerializedName("start_balance")
  public int startBalance = 5;

  @Expose
  @SerializedName("add_coins_period")
  public float addCoinsPeriod = 3f;

  @Expose
  @SerializedName("add_coins_period_count")
  public int addCoinsPeriodCount = 3;

  /**
   * Defaults here match AppConfig except rewardCoinsAdd (1 here, 2 there) and privacyPolicyUrl.
   */
  @Expose
  @SerializedName("reward_coins_add")
  public int rewardCoinsAdd = 1;

  @Expose
  @SerializedName("admob_app_id")
  public String admobAppId = "ca-app-pub-0000000000000000~0000000000";

  /**
   * The key is admob_baner_id as written, so a payload that spells it otherwise leaves the default
   * banner ID.
   */
  @Expose
  @SerializedName("admob_baner_id")
  public String admobBannerId = "ca-app-pub-0000000000000000/0000000001";

  @Expose
  @SerializedName("admob_interstitial_id")
  public String admobInterstitialId = "ca-app-pub-0000000000000000/0000000002";

  @Expose
  @SerializedName("admob_reward_id")
  public String admobRewardId = "ca-app-pub-0000000000000000/0000000003";

  @Expose
  @SerializedName("return_ads_delay")
  public long returnAdsDelay = 60l;

  @Expose
  @SerializedName("enable_return_ads")
  public boolean enableReturnAds = true;

  @Expose
  @SerializedName("interstitial_frequency")
  public int interstitialFrequency = 5;

  @Expose
  @SerializedName("enable_exit_ads")
  public boolean enableExitAds = true;

  @Expose
  @SerializedName("enable_splash_ads")
  public boolean enableSplashAds = false;

  @Expose
  @SerializedName("privacy_policy_url")
  public String privacyPolicyUrl = "https://www.your.com/privacyurl";

  /**
   * publisherId and feedBackEmail have no default and stay null when their keys are missing.
   */
  @Expose
  @SerializedName("publisher_id")
  public String publisherId;

  @Expose
  @SerializedName("feed_back_email")
  public String feedBackEmail;

  @Expose
  @SerializedName("main_menu_grid_rows")
  public int mainMenuGridRows = 1;

  /**
   * Sets the default of the only final field to 15; every other default comes from a field
   * initializer.
   */
  public RemoteConfig() {
    rateDialogFrequency = 15;
  }

}
