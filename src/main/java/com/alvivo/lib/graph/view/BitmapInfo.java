/*
 * Records a bitmap with its top-left offset and composites such records onto a base bitmap. Both
 * combine methods draw straight into the passed bitmap through a Canvas and return that same
 * instance, so it must be mutable.
 */
package com.alvivo.lib.graph.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;

public class BitmapInfo
{
    public final Bitmap bmp;
    public final int x;
    public final int y;

    public BitmapInfo(int x, int y, Bitmap bmp) {
        this.x = x;
        this.y = y;
        this.bmp = bmp;
    }

    public static Bitmap combineBitmap(Bitmap mainScreen, ArrayList<BitmapInfo> arrayBmp){
        Canvas canvas = new Canvas(mainScreen);

        // Entries are drawn in list order, so later ones cover earlier ones where they overlap;
        // null entries or bitmaps are skipped.
        for(BitmapInfo o : arrayBmp){
            if(o == null || o.bmp == null)
                continue;

            canvas.drawBitmap(o.bmp, o.x, o.y, null);
        }
        return mainScreen;
    }

    public static Bitmap combineBitmap(Bitmap mainScreen, BitmapInfo singleBmp){
        Canvas canvas = new Canvas(mainScreen);

        if(singleBmp != null && singleBmp.bmp != null)
            canvas.drawBitmap(singleBmp.bmp, singleBmp.x, singleBmp.y, null);

        return mainScreen;
    };
}
