/*
 * Gives typed access to the three buttons of R.layout.content_base_auto_measure_button and to its
 * root LinearLayout. inflate creates the view tree and passes it to bind. bind looks up the
 * buttons by id in a fixed order and throws at the first one not found, so an instance exists only
 * with all four references set.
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

public final class ContentBaseAutoMeasureButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAutoMeasureLeft;

  @NonNull
  public final Button btnAutoMeasureRight1;

  @NonNull
  public final Button btnAutoMeasureRight2;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both. This field
   * and getRoot() therefore return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout contentBaseAutoMeasureButton;

  private ContentBaseAutoMeasureButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAutoMeasureLeft, @NonNull Button btnAutoMeasureRight1,
      @NonNull Button btnAutoMeasureRight2, @NonNull LinearLayout contentBaseAutoMeasureButton) {
    this.rootView = rootView;
    this.btnAutoMeasureLeft = btnAutoMeasureLeft;
    this.btnAutoMeasureRight1 = btnAutoMeasureRight1;
    this.btnAutoMeasureRight2 = btnAutoMeasureRight2;
    this.contentBaseAutoMeasureButton = contentBaseAutoMeasureButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBaseAutoMeasureButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBaseAutoMeasureButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps the returned view as the new layout root
    // rather than the parent. The parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_base_auto_measure_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBaseAutoMeasureButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup so that a break leaves it on the failing view's id. For
    // example, if btn_auto_measure_right_1 is absent, the lookup of btn_auto_measure_right_2 never
    // runs and the message names right_1.
    missingId: {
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

      // This view is not looked up: the root itself is reused. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout contentBaseAutoMeasureButton = (LinearLayout) rootView;

      return new ContentBaseAutoMeasureButtonBinding((LinearLayout) rootView, btnAutoMeasureLeft,
          btnAutoMeasureRight1, btnAutoMeasureRight2, contentBaseAutoMeasureButton);
    }
    // Reached only through a break. getResourceName converts the id of the absent button into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
