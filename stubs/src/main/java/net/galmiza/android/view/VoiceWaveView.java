/*
 * Stand-in for net.galmiza.android's VoiceWaveView (the voice input wave animation). No registry
 * serves it. A plain view that shows its colour while the wave runs.
 */
package net.galmiza.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class VoiceWaveView extends View {
    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(boolean running, int color) {
        setBackgroundColor(running ? color : Color.TRANSPARENT);
    }
}
