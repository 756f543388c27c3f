package com.alvivo.lib.util;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

/**
 * Window and unit helpers for the full-screen instrument UI.
 */
public class ViewHelper {

    /** Hides the navigation and status bars of the window; they come back briefly on a swipe. */
    public static void hideNavigationBar_Auto(Window window) {
        if (window == null) return;
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static float pxToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Drops the characters just typed before the cursor until the text is at most byteLimit bytes
     * (default charset), and sets the text back with the cursor where they were.
     */
    public static void trimBeforeCursorToByteLimit(EditText editText, int byteLimit) {
        String text = editText.getText().toString();
        int cursor = editText.getSelectionEnd();
        while (text.getBytes().length > byteLimit && cursor > 0) {
            text = text.substring(0, cursor - 1) + text.substring(cursor);
            cursor--;
        }
        editText.setText(text);
        editText.setSelection(cursor);
    }
}
