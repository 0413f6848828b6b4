/*
 * Main activity. onCreate loads sounds, creates the coin balance, hides the main view and adds
 * ContentFragment, while screen setup waits until RemoteConfigLoader reports ready. setupScreen
 * then shows the view, binds the balance label, back button and coin countdown, and watches the
 * back stack to call AdController.countAndShow and the rating prompt. Back presses play a click
 * and, when nothing is stacked, call AdController.showOnResume before leaving.
 */
package com.mivolor.relaksimeditatsiya;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.mivolor.relaksimeditatsiya.helpers2.AdController;
import com.mivolor.relaksimeditatsiya.helpers.RateDialogHelper;
import com.mivolor.relaksimeditatsiya.helpers.RemoteConfigLoader;
import com.mivolor.relaksimeditatsiya.helpers.SoundPlayer;
import com.mivolor.relaksimeditatsiya.coinreward.CoinTimer;
import com.mivolor.relaksimeditatsiya.coinreward.ContentFragment;
import com.mivolor.relaksimeditatsiya.core.views.MainView;
import com.mivolor.relaksimeditatsiya.data.PointsBalance;

import java.io.IOException;
import java.util.Locale;

public class MA extends android.support.v7.app.AppCompatActivity {
  public PointsBalance coinStore;
  public MainView mainView;

  public void initFragment() {
    // Checking for an existing fragment avoids adding a second copy when the activity is recreated
    // and the fragment manager restores the first. The transaction is not put on the back stack.
    if (getSupportFragmentManager().findFragmentById(R.id.gg) == null) {
      getSupportFragmentManager().beginTransaction()
        .replace(R.id.gg, new ContentFragment())
        .commit();
    }
  }

  void setupScreen() {
    mainView.setVisibility(View.VISIBLE);
    mainView.backButton.setVisibility(View.INVISIBLE);

    mainView.rewardView.amountText.setText("+"+AppConfig.rewardCoinsAdd);

    final RateDialogHelper rateHelper = new RateDialogHelper(this);
    getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
      // lastCount lets only pushes trigger the ad count: going from 0 to 1 entries calls
      // countAndShow, and popping from 1 to 0 does not.
      int lastCount = 0;

      @Override
      public void onBackStackChanged() {
        // a screen was pushed onto the back stack
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount > lastCount) AdController.countAndShow(MA.this);
        mainView.backButton.setVisibility(getSupportFragmentManager().getBackStackEntryCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        lastCount = backStackEntryCount;

        rateHelper.maybeShowRateDialog();
      }
    });

    mainView.periodCoinsText.setText("+"+AppConfig.addCoinsPeriodCount);

    int balance = coinStore.getBalance();
    mainView.balanceText.setText(""+balance);
    coinStore.setListener(new PointsBalance.BalanceListener() {
      @Override
      public void onBalanceChanged(int was, int now) {
        mainView.balanceText.setText(""+now);
      }
    });

    mainView.backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });

    CoinTimer timer = new CoinTimer(this, coinStore);
    timer.setListener(new CoinTimer.Listener() {
      @Override
      public void onTick(long millis) {
        // Splits millis into fields, so 3725000 gives 1 h, 62 % 60 = 2 min and 3725 % 60 = 5 s,
        // shown as 01:02:05. Hours do not wrap.
        long hours = millis / (3600 * 1000);
        long minutes = (millis / (60 * 1000)) % 60;
        long secs = (millis / 1000) % 60;
        mainView.timerText.setText(String.format(Locale.ENGLISH,"%02d:%02d:%02d", hours, minutes, secs));
      }
    });
    timer.start();
  }

  @Override
  public void onBackPressed() {
    SoundPlayer.playSound(SoundPlayer.buttonClickId);
    if (getSupportFragmentManager().getBackStackEntryCount() == 0) AdController.showOnResume(this);
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.ma);

    try {
      SoundPlayer.loadSounds(this);
    } catch (IOException e) {
      e.printStackTrace();
      // A sound loading failure aborts onCreate, so the activity never runs without its sounds.
      throw new RuntimeException(e.getMessage());
    }

    coinStore = new PointsBalance(this);
    mainView = (MainView) findViewById(R.id.g1);
    mainView.setVisibility(View.INVISIBLE);
    // the screen is built once the remote config is available
    RemoteConfigLoader.whenReady(new Runnable(){
      @Override
      public void run() {
        // The callback removes itself first. setupScreen adds listeners and starts a new timer
        // each time it runs, so running it twice would duplicate them.
        RemoteConfigLoader.cancelCallback(this);
        setupScreen();
      }
    });
    RemoteConfigLoader.fetchConfig(this);
    initFragment();
  }

}
