/*
 * Binds a bar of three buttons under a LinearLayout root. Both inflate overloads inflate the bar's
 * layout and then call bind, which finds the three buttons by id and builds the holder.
 * ContentGlobalAutoMeasureTypeBinding also calls bind on its included copy of this bar. That makes
 * the checks here part of that screen's binding as well.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentGlobalAutoMeasureBaseButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAutoMeasureLeft;

  @NonNull
  public final Button btnAutoMeasureRight1;

  @NonNull
  public final Button btnAutoMeasureRight2;

  private ContentGlobalAutoMeasureBaseButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAutoMeasureLeft, @NonNull Button btnAutoMeasureRight1,
      @NonNull Button btnAutoMeasureRight2) {
    this.rootView = rootView;
    this.btnAutoMeasureLeft = btnAutoMeasureLeft;
    this.btnAutoMeasureRight1 = btnAutoMeasureRight1;
    this.btnAutoMeasureRight2 = btnAutoMeasureRight2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGlobalAutoMeasureBaseButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGlobalAutoMeasureBaseButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment, when asked for, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_global_auto_measure_base_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGlobalAutoMeasureBaseButtonBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Checks run in this order. A layout lacking both right buttons is reported as missing
      // btn_auto_measure_right_1. A screen that includes this bar and binds it through this method
      // gets that same exception.
      id = R.id.btn_auto_measure_left;
      Button btnAutoMeasureLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoMeasureLeft == null) {
        break missingId;
      }

      id = R.id.btn_auto_measure_right_1;
      Button btnAutoMeasureRight1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoMeasureRight1 == null) {
        break missingId;
      }

      id = R.id.btn_auto_measure_right_2;
      Button btnAutoMeasureRight2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoMeasureRight2 == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the bar's top-level view is not a
      // LinearLayout. This holds even when all three buttons were found.
      return new ContentGlobalAutoMeasureBaseButtonBinding((LinearLayout) rootView,
          btnAutoMeasureLeft, btnAutoMeasureRight1, btnAutoMeasureRight2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
