/*
 * Pays a fixed number of coins into a PointsBalance each time a deadline stored in default shared
 * preferences under ADD_COINS_TIME passes, then moves the deadline one period on. The constructor
 * sets the period and coin count and runs a first check. start() posts a one-second tick that
 * reports time left to the listener and repeats the check. Each check reloads endTime from
 * preferences, so the stored value decides payouts.
 */
package com.mivolor.relaksimeditatsiya.coinreward;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.mivolor.relaksimeditatsiya.AppConfig;
import com.mivolor.relaksimeditatsiya.data.PointsBalance;

public class CoinTimer {
    // Shared counter bumped by the content screens; nothing here reads it.
    public static int counter;

    public Context context;
    public Handler handler;
    public boolean running = true;
    int coins;
    long endTime;
    PointsBalance wallet;

    private Listener listener;
    private long period;
    /**
     * Reposts itself every second, so once started it keeps running. elapsed advances only while
     * running is true, yet the reward check still runs on each multiple of five or after the
     * deadline.
     */
    private Runnable tick = new Runnable() {
        private long elapsed = 0;

        public void run() {
            if (running) elapsed++;
            long timeLeft = endTime - System.currentTimeMillis();
            if (listener != null && running) {
                listener.onTick(timeLeft < 0 ? 0 : timeLeft);
            }

            handler.postDelayed(this, 1000);
            // Re-check the reward every five ticks or once the time is up
            if (elapsed % 5 == 0 || timeLeft <= 0) checkReward();
        }
    };

    public CoinTimer(Context context, PointsBalance wallet) {
        this.context = context;
        this.wallet = wallet;
        createHandler();
        // addCoinsPeriod counts hours: 2 gives 2 × 3,600,000 = 7,200,000 ms.
        period = (long) (AppConfig.addCoinsPeriod * (60 * 60 * 1000));

        setCoins(AppConfig.addCoinsPeriodCount);
        checkReward();
    }

    /**
     * With nothing stored, endTime is -1, which init replaces with now plus one period and saves,
     * so that first check pays nothing. Past the deadline, add credits coins, moves the field one
     * period past the old deadline and saves now plus one period. With period 3,600,000, deadline
     * 1,000 and now 5,000, the field becomes 3,601,000 but 3,605,000 is stored.
     */
    private void checkReward() {
        final boolean hasEndTime = loadEndTime();
        Runnable init = new Runnable() {
            @Override
            public void run() {
                if (endTime == -1 && hasEndTime) {
                    endTime = System.currentTimeMillis() + period;
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putLong("ADD_COINS_TIME", endTime).apply();
                }
            }
        };

        if (hasEndTime) {
            init.run();
            Runnable add = new Runnable() {
                @Override
                public void run() {
                    if (endTime < System.currentTimeMillis() && hasEndTime) {
                        wallet.applyDelta(coins);
                        addTime(period);
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putLong("ADD_COINS_TIME", System.currentTimeMillis() + period).apply();
                    }
                }
            };

            if (hasEndTime) add.run();
            else init.run();
        }
    }

    public int setCoins(int coins) {
        return this.coins = coins;
    }

    public int addTime(long delta) {
        endTime += delta;
        return (int) endTime;
    }

    public void createHandler() {
        // The no-argument Handler binds to the creating thread's looper, which then runs every
        // tick.
        handler = new Handler();
    }

    public void setListener(Listener listener) {
        this.listener = listener;

        if (listener != null) {
            // Unlike ticks, this first report is not clamped to zero and can be negative.
            listener.onTick(endTime - System.currentTimeMillis());
        }
    }

    public boolean loadEndTime() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        endTime = prefs.getLong("ADD_COINS_TIME", -1);

        // True for any stored value, including the -1 default; false only for Long.MIN_VALUE.
        return endTime > Long.MIN_VALUE;
    }

    public void start() {
        handler.postDelayed(tick, 10);
    }

    public interface Listener {
        void onTick(long timeLeftMillis);
    }
}
