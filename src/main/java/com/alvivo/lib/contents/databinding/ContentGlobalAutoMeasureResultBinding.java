/*
 * Binds the auto-measure result screen, which is a LinearLayout root holding an included button
 * bar, a further LinearLayout and a RecyclerView. bind finds the included bar first and wraps it
 * in its own binding. It then looks up the two remaining views and builds the holder. Both inflate
 * overloads end in bind. The holder only references the RecyclerView; nothing here sets an adapter
 * or a layout manager on it.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentGlobalAutoMeasureResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding object rather than a View, so callers reach the bar's views through
   * its fields.
   */
  @NonNull
  public final ContentBaseAutoMeasureButtonBinding contentBaseAutoMeasureButton;

  @NonNull
  public final LinearLayout llAutoMeasureResult;

  @NonNull
  public final RecyclerView rvGlobalAutoMeasureResult;

  private ContentGlobalAutoMeasureResultBinding(@NonNull LinearLayout rootView,
      @NonNull ContentBaseAutoMeasureButtonBinding contentBaseAutoMeasureButton,
      @NonNull LinearLayout llAutoMeasureResult,
      @NonNull RecyclerView rvGlobalAutoMeasureResult) {
    this.rootView = rootView;
    this.contentBaseAutoMeasureButton = contentBaseAutoMeasureButton;
    this.llAutoMeasureResult = llAutoMeasureResult;
    this.rvGlobalAutoMeasureResult = rvGlobalAutoMeasureResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGlobalAutoMeasureResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGlobalAutoMeasureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_global_auto_measure_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGlobalAutoMeasureResultBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.content_base_auto_measure_button;
      // The include is found as a plain View because only its id is known at this level. It is
      // then handed to ContentBaseAutoMeasureButtonBinding.bind before the other lookups run.
      // Whatever that call does with a faulty include therefore happens before
      // ll_auto_measure_result is checked.
      View contentBaseAutoMeasureButton = ViewBindings.findChildViewById(rootView, id);
      if (contentBaseAutoMeasureButton == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so bind is never called with a
      // missing include.
      ContentBaseAutoMeasureButtonBinding binding_contentBaseAutoMeasureButton = ContentBaseAutoMeasureButtonBinding.bind(contentBaseAutoMeasureButton);

      id = R.id.ll_auto_measure_result;
      LinearLayout llAutoMeasureResult = ViewBindings.findChildViewById(rootView, id);
      if (llAutoMeasureResult == null) {
        break missingId;
      }

      id = R.id.rv_global_auto_measure_result;
      RecyclerView rvGlobalAutoMeasureResult = ViewBindings.findChildViewById(rootView, id);
      if (rvGlobalAutoMeasureResult == null) {
        break missingId;
      }

      // The constructor takes the nested binding, not the raw included view, for the bar slot.
      return new ContentGlobalAutoMeasureResultBinding((LinearLayout) rootView,
          binding_contentBaseAutoMeasureButton, llAutoMeasureResult, rvGlobalAutoMeasureResult);
    }
    // A failure inside the nested bind never reaches here. Only this method's own three lookups
    // set id and break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
