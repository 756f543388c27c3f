/*
 * Wraps the reference trace load dialog layout, rooted at a LinearLayout, exposing apply and
 * cancel buttons, the RecyclerView for the data list and the title text. inflate always inflates
 * detached, adds the root to the parent only when asked, and returns bind's result. bind resolves
 * each of the four children by id and throws NullPointerException naming the first one that is
 * absent. Callers therefore get either a binding with every field filled or no binding at all.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgRefTraceLoadBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that inflate attaches to the parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDlgRefTraceApply;

  @NonNull
  public final Button btnDlgRefTraceCancel;

  @NonNull
  public final RecyclerView rcDlgRefTraceDataList;

  @NonNull
  public final TextView tvDlgRefTraceLoadTitle;

  private DlgRefTraceLoadBinding(@NonNull LinearLayout rootView, @NonNull Button btnDlgRefTraceApply,
      @NonNull Button btnDlgRefTraceCancel, @NonNull RecyclerView rcDlgRefTraceDataList,
      @NonNull TextView tvDlgRefTraceLoadTitle) {
    this.rootView = rootView;
    this.btnDlgRefTraceApply = btnDlgRefTraceApply;
    this.btnDlgRefTraceCancel = btnDlgRefTraceCancel;
    this.rcDlgRefTraceDataList = rcDlgRefTraceDataList;
    this.tvDlgRefTraceLoadTitle = tvDlgRefTraceLoadTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgRefTraceLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgRefTraceLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here because attaching by hand keeps the returned root as the inflated view.
    // If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dlg_ref_trace_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgRefTraceLoadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run apply, cancel, list, then title; that order decides which id appears in the
    // message when more than one is missing.
    missingId: {
      id = R.id.btn_dlg_ref_trace_apply;
      Button btnDlgRefTraceApply = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgRefTraceApply == null) {
        break missingId;
      }

      id = R.id.btn_dlg_ref_trace_cancel;
      Button btnDlgRefTraceCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgRefTraceCancel == null) {
        break missingId;
      }

      id = R.id.rc_dlg_ref_trace_data_list;
      RecyclerView rcDlgRefTraceDataList = ViewBindings.findChildViewById(rootView, id);
      if (rcDlgRefTraceDataList == null) {
        break missingId;
      }

      id = R.id.tv_dlg_ref_trace_load_title;
      TextView tvDlgRefTraceLoadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgRefTraceLoadTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // LinearLayout.
      return new DlgRefTraceLoadBinding((LinearLayout) rootView, btnDlgRefTraceApply,
          btnDlgRefTraceCancel, rcDlgRefTraceDataList, tvDlgRefTraceLoadTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
