package com.mivolor.relaksimeditatsiya.helpers;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

public class SoundPlayer
{
    public static SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

    public static int singleCoinId;
    public static int addMoneyId;
    public static int buttonClickId;
    public static int spendMoneyId;
    public static int notEnoughMoneyId;

    public static void playSound(int id)
    {
        soundPool.play(id, 1, 1, 1, 0, 1f);
    }

    public static void loadSounds(Context context) throws IOException
    {
        AssetManager assetManager = context.getAssets();

        singleCoinId = soundPool.load(assetManager.openFd("sounds/single_coin.mp3"), 1);
    addMoneyId = soundPool.load(assetManager.openFd("sounds/add_money.mp3"), 1);
    buttonClickId = soundPool.load(assetManager.openFd("sounds/button_click.mp3"), 1);
    spendMoneyId = soundPool.load(assetManager.openFd("sounds/spend_money.mp3"), 1);
    notEnoughMoneyId = soundPool.load(assetManager.openFd("sounds/not_enough_money.mp3"), 1);
}
}
