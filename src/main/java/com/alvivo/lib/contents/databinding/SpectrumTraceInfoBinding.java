/*
 * Binds the spectrum_trace_info layout: inflate builds the view tree from the layout resource, and
 * bind looks up its two required text views and wraps them, together with the LinearLayout root,
 * in an immutable holder whose fields callers read directly.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class SpectrumTraceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSpTraceIndicatorDetecotrType;

  @NonNull
  public final TextView tvSpTraceIndicatorTraceMode;

  private SpectrumTraceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSpTraceIndicatorDetecotrType,
      @NonNull TextView tvSpTraceIndicatorTraceMode) {
    this.rootView = rootView;
    this.tvSpTraceIndicatorDetecotrType = tvSpTraceIndicatorDetecotrType;
    this.tvSpTraceIndicatorTraceMode = tvSpTraceIndicatorTraceMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpectrumTraceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpectrumTraceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while false stops the
    // inflater from attaching it; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.spectrum_trace_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpectrumTraceInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it holds the ID that failed;
      // e.g. if only the trace mode view is absent, the first lookup succeeds and the error names
      // tv_sp_trace_indicator_trace_mode.
      id = R.id.tv_sp_trace_indicator_detecotr_type;
      TextView tvSpTraceIndicatorDetecotrType = ViewBindings.findChildViewById(rootView, id);
      if (tvSpTraceIndicatorDetecotrType == null) {
        break missingId;
      }

      id = R.id.tv_sp_trace_indicator_trace_mode;
      TextView tvSpTraceIndicatorTraceMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSpTraceIndicatorTraceMode == null) {
        break missingId;
      }

      return new SpectrumTraceInfoBinding((LinearLayout) rootView,
          tvSpTraceIndicatorDetecotrType, tvSpTraceIndicatorTraceMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
