package com.priratec;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw sound resource once, releasing the player when it ends.
 */
public class Beeper {
    private final Context context;
    private final int resId;

    public Beeper(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public void play() {
        MediaPlayer player = MediaPlayer.create(context, resId);
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }
}
