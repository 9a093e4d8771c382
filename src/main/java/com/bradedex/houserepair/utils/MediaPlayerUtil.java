/*
 * Plays a sound once without keeping any reference. MediaPlayer.create prepares the raw resource
 * synchronously, and the player releases itself from its completion or error callback.
 */
package com.bradedex.houserepair.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 播放提示音
 */
public class MediaPlayerUtil {

    /**
     * Plays the raw sound once and releases the player when it ends or fails. A sound that cannot
     * be played is skipped.
     */
    public static void playSound(Context context, int rawRes) {
        MediaPlayer player = null;
        try {
            player = MediaPlayer.create(context, rawRes);
            // create returns null when the resource cannot be prepared.
            if (player == null) {
                return;
            }
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.release();
                    // Returning true marks the error as handled, so the completion listener is not
                    // called as well and the player is released only once.
                    return true;
                }
            });
            player.start();
        } catch (Exception e) {
            MyLog.i("MediaPlayerUtil: " + e);
            // Reached only when setup or start throws; no callback will run then, so a created
            // player is released here.
            if (player != null) {
                try {
                    player.release();
                } catch (Exception ignored) {
                    // already released
                }
            }
        }
    }
}
