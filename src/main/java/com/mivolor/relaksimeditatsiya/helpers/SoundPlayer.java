/*
 * Keeps one shared SoundPool and the sample IDs of five effects loaded from the app's assets;
 * loadSounds fills the IDs and playSound plays one by its ID.
 */
package com.mivolor.relaksimeditatsiya.helpers;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

public class SoundPlayer
{
    /**
     * Up to 10 streams play at once on the music stream.
     */
    public static SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

    public static int singleCoinId;
    public static int addMoneyId;
    public static int buttonClickId;
    public static int spendMoneyId;
    public static int notEnoughMoneyId;

    public static void playSound(int id)
    {
        // Full volume on both channels, priority 1, no repeat, normal speed; all IDs are 0 until
        // loadSounds has run.
        soundPool.play(id, 1, 1, 1, 0, 1f);
    }

    public static void loadSounds(Context context) throws IOException
    {
        // An IOException on one file stops the method, leaving later IDs unset and earlier ones
        // loaded.
        AssetManager assetManager = context.getAssets();

        singleCoinId = load(assetManager, "sounds/single_coin.mp3");
    addMoneyId = load(assetManager, "sounds/add_money.mp3");
    buttonClickId = load(assetManager, "sounds/button_click.mp3");
    spendMoneyId = load(assetManager, "sounds/spend_money.mp3");
    notEnoughMoneyId = load(assetManager, "sounds/not_enough_money.mp3");
}

    // SoundPool keeps its own copy of the descriptor, so each one is closed once loaded.
    private static int load(AssetManager assetManager, String path) throws IOException
    {
        AssetFileDescriptor descriptor = assetManager.openFd(path);
        int id = soundPool.load(descriptor, 1);
        descriptor.close();
        return id;
    }
}
