/*
 * Holds the arguments for one showAlertMessageWithImage call on a UIMainReducer_F, so the call can
 * be run later as a Runnable; run passes them on unchanged.
 */
package com.alvivo.csa_v1.data_processor.reducer.ui;

import android.graphics.Bitmap;

import java.util.List;

public final class UIMainReducerTask implements Runnable {
  public final UIMainReducer_F reducer;

  public final String first;

  public final String second;

  public final Bitmap bitmap;

  public final String[] strings;

  public final List list;

  public UIMainReducerTask(
      UIMainReducer_F reducer,
      String first,
      String second,
      Bitmap bitmap,
      String[] strings,
      List list)
  {
    this.reducer = reducer;
    this.first = first;
    this.second = second;
    this.bitmap = bitmap;
    this.strings = strings;
    this.list = list;
  }

  /**
   * Each run repeats the same call with the same stored references.
   */
  @Override
  public final void run() {
    reducer.showAlertMessageWithImage(first, second, bitmap, strings, list);
  }
}
