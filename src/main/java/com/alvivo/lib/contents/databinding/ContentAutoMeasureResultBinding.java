/*
 * Binds the content_auto_measure_result layout, which exposes the shared auto-measure button
 * include, a LinearLayout container and a RecyclerView. Inflation and binding follow the same path
 * as the other bindings: inflate passes the root to bind, bind resolves IDs in order and throws on
 * the first missing one, and only then builds the final-field holder.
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

public final class ContentAutoMeasureResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the included layout's root by that include's own bind, rather than stored as a
   * plain View.
   */
  @NonNull
  public final ContentBaseAutoMeasureButtonBinding contentBaseAutoMeasureButton;

  @NonNull
  public final LinearLayout llAutoMeasureResult;

  @NonNull
  public final RecyclerView rcAutoMeasureResult;

  private ContentAutoMeasureResultBinding(@NonNull LinearLayout rootView,
      @NonNull ContentBaseAutoMeasureButtonBinding contentBaseAutoMeasureButton,
      @NonNull LinearLayout llAutoMeasureResult, @NonNull RecyclerView rcAutoMeasureResult) {
    this.rootView = rootView;
    this.contentBaseAutoMeasureButton = contentBaseAutoMeasureButton;
    this.llAutoMeasureResult = llAutoMeasureResult;
    this.rcAutoMeasureResult = rcAutoMeasureResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAutoMeasureResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAutoMeasureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.content_auto_measure_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAutoMeasureResultBinding bind(@NonNull View rootView) {
    int id;
    // A missing ID breaks out to the throw while id still names it; the button include is checked
    // first, so its absence is reported ahead of the others.
    missingId: {
      id = R.id.content_base_auto_measure_button;
      View contentBaseAutoMeasureButton = ViewBindings.findChildViewById(rootView, id);
      if (contentBaseAutoMeasureButton == null) {
        break missingId;
      }
      // Runs only after the include root has been found to be non-null.
      ContentBaseAutoMeasureButtonBinding binding_contentBaseAutoMeasureButton = ContentBaseAutoMeasureButtonBinding.bind(contentBaseAutoMeasureButton);

      id = R.id.ll_auto_measure_result;
      LinearLayout llAutoMeasureResult = ViewBindings.findChildViewById(rootView, id);
      if (llAutoMeasureResult == null) {
        break missingId;
      }

      id = R.id.rc_auto_measure_result;
      RecyclerView rcAutoMeasureResult = ViewBindings.findChildViewById(rootView, id);
      if (rcAutoMeasureResult == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all three lookups have succeeded.
      return new ContentAutoMeasureResultBinding((LinearLayout) rootView,
          binding_contentBaseAutoMeasureButton, llAutoMeasureResult, rcAutoMeasureResult);
    }
    // Example: when only rc_auto_measure_result is missing, id still holds that ID, and its
    // resource name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
