/*
 * Stand-in for net.galmiza.android's VoiceWaveController, which drives the VoiceWaveView. No
 * registry serves it. Only the calls the app makes.
 */
package net.galmiza.android;

import android.app.Activity;
import android.graphics.Color;

import net.galmiza.android.view.VoiceWaveView;

public enum VoiceWaveController {
    Instance;

    private VoiceWaveView view;
    private int color = Color.WHITE;
    private boolean running;

    public void init(Activity activity, VoiceWaveView view) {
        this.view = view;
    }

    public void start() {
        running = true;
        update();
    }

    public void stop() {
        running = false;
        update();
    }

    public void setColor(int color) {
        this.color = color;
        update();
    }

    private void update() {
        if (view != null) {
            view.show(running, color);
        }
    }
}
