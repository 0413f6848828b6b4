/*
 * Keeps a points balance in the default shared preferences under the key "HM". When nothing is
 * stored yet, it starts from AppConfig.startBalance. canApply and getBalance reread the stored
 * value, so separate instances see each other's writes. applyDelta checks the change, writes the
 * new total, plays a sound and notifies the one static listener that all instances share.
 */
package com.mivolor.relaksimeditatsiya.data;

import android.content.Context;
import android.preference.PreferenceManager;

import com.mivolor.relaksimeditatsiya.AppConfig;
import com.mivolor.relaksimeditatsiya.helpers.SoundPlayer;

public class PointsBalance
{
    /**
     * Static, so one listener serves all instances, and each setListener call replaces the
     * previous one.
     */
    private static BalanceListener listener;
    public int balance;
    public Context context;

    public PointsBalance(Context context)
    {
        this.context = context;
        this.balance = PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("HM", AppConfig.startBalance);
    }

    public static void setListener(BalanceListener lister)
    {
        listener = lister;
    }

    public int getBalance()
    {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("HM", AppConfig.startBalance);
    }

    /**
     * Reloads the balance from storage first, then always allows a positive change. A zero or
     * negative change passes only if the result stays at or above zero: with balance 5, diff -5
     * gives 0 and passes, while diff -6 gives -1 and fails.
     */
    public boolean canApply(int diff)
    {
        balance = PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("HM", AppConfig.startBalance);

        if (diff > 0)
            return true;

        return balance + (diff) >= 0;
    }

    public boolean applyDelta(int diff)
    {
        if (canApply(diff))
        {
            // Adjusts the value that canApply just reloaded, so the change is applied to the
            // stored total.
            balance += diff;

            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putInt("HM", balance)
                    .apply();

            // Only diff > 0 picks the coin sound, so a diff of zero plays the spending sound.
            SoundPlayer.playSound(diff > 0 ? SoundPlayer.singleCoinId : SoundPlayer.spendMoneyId);

            if (listener != null)
                listener.onBalanceChanged(diff, balance);

            return true;
        }

        SoundPlayer.playSound(SoundPlayer.notEnoughMoneyId);

        return false;
    }

    public interface BalanceListener
    {
        void onBalanceChanged(int diff, int newValue);
    }
}
