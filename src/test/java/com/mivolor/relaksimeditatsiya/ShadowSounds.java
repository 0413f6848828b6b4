package com.mivolor.relaksimeditatsiya;

import android.media.SoundPool;

import com.mivolor.relaksimeditatsiya.helpers.SoundPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;

/** SoundPool for the tests: each sound loaded from a file gets its own id; the ids played are kept. */
@Implements(SoundPool.class)
public class ShadowSounds extends ShadowSoundPool {
    /**
     * Ids are kept in play order with duplicates. Host.reset clears them.
     */
    public final List<Integer> played = new ArrayList<>();
    private int loaded;

    /** The shadow of the app's pool. */
    public static ShadowSounds app() {
        // Works only once SoundPlayer.soundPool has been set.
        return Shadow.extract(SoundPlayer.soundPool);
    }

    @Implementation
    protected int _load(FileDescriptor fd, long offset, long length, int priority) {
        // Ids start at 1 and rise in load order. Nothing is read from the file.
        return ++loaded;
    }

    @Implementation
    @Override
    protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerIId) {
        played.add(soundId);
        // The sound id is also returned as the stream id.
        return soundId;
    }
}
