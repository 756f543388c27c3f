/*
 * Holds only the root LinearLayout of R.layout.content_base_auto_measure, because bind looks up no
 * child views. inflate builds the view and hands it to bind, which checks the root and casts it.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivo.lib.contents.R;

public final class ContentBaseAutoMeasureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ContentBaseAutoMeasureBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBaseAutoMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBaseAutoMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_base_auto_measure, parent, false);
    // A true attachToParent requires a non-null parent, because the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBaseAutoMeasureBinding bind(@NonNull View rootView) {
    // This explicit check turns a null argument into a NullPointerException whose message names
    // the parameter, before the cast below can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentBaseAutoMeasureBinding((LinearLayout) rootView);
  }
}
