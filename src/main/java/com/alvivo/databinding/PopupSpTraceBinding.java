/*
 * Wraps the popup_sp_trace layout and exposes an exit button, three radio groups and four radio
 * buttons as typed fields on a LinearLayout root. Inflation goes through the three-argument
 * inflate, which inflates the layout detached, optionally adds it to the parent and then calls
 * bind. bind resolves all eight children by ID in a fixed order before it constructs the object,
 * so a binding is either complete or not created at all.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class PopupSpTraceBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPopupSpTraceExit;

  @NonNull
  public final RadioButton rbPopupTraceModeAvg;

  @NonNull
  public final RadioButton rbPopupTraceModeCw;

  @NonNull
  public final RadioButton rbPopupTraceModeMax;

  @NonNull
  public final RadioButton rbPopupTraceModeMin;

  @NonNull
  public final RadioGroup rgPopupTraceDetector;

  @NonNull
  public final RadioGroup rgPopupTraceMode;

  @NonNull
  public final RadioGroup rgPopupTraceType;

  /**
   * Private, so instances are built only by bind after every view has been found; the arguments
   * are stored unchanged.
   */
  private PopupSpTraceBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPopupSpTraceExit, @NonNull RadioButton rbPopupTraceModeAvg,
      @NonNull RadioButton rbPopupTraceModeCw, @NonNull RadioButton rbPopupTraceModeMax,
      @NonNull RadioButton rbPopupTraceModeMin, @NonNull RadioGroup rgPopupTraceDetector,
      @NonNull RadioGroup rgPopupTraceMode, @NonNull RadioGroup rgPopupTraceType) {
    this.rootView = rootView;
    this.btnPopupSpTraceExit = btnPopupSpTraceExit;
    this.rbPopupTraceModeAvg = rbPopupTraceModeAvg;
    this.rbPopupTraceModeCw = rbPopupTraceModeCw;
    this.rbPopupTraceModeMax = rbPopupTraceModeMax;
    this.rbPopupTraceModeMin = rbPopupTraceModeMin;
    this.rgPopupTraceDetector = rgPopupTraceDetector;
    this.rgPopupTraceMode = rgPopupTraceMode;
    this.rgPopupTraceType = rgPopupTraceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSpTraceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSpTraceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but attach false, so the returned View is
    // the popup's own root. addView attaches it only when asked and needs a non-null parent in
    // that case.
    View root = inflater.inflate(R.layout.popup_sp_trace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSpTraceBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block and reports that view's ID.
    int id;
    missingId: {
      id = R.id.btn_popup_sp_trace_exit;
      // Example: if the layout lacks both rb_popup_trace_mode_cw and rg_popup_trace_type, the cw
      // lookup runs first. The exception then names rb_popup_trace_mode_cw, and later IDs are
      // never checked.
      Button btnPopupSpTraceExit = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupSpTraceExit == null) {
        break missingId;
      }

      id = R.id.rb_popup_trace_mode_avg;
      RadioButton rbPopupTraceModeAvg = ViewBindings.findChildViewById(rootView, id);
      if (rbPopupTraceModeAvg == null) {
        break missingId;
      }

      id = R.id.rb_popup_trace_mode_cw;
      RadioButton rbPopupTraceModeCw = ViewBindings.findChildViewById(rootView, id);
      if (rbPopupTraceModeCw == null) {
        break missingId;
      }

      id = R.id.rb_popup_trace_mode_max;
      RadioButton rbPopupTraceModeMax = ViewBindings.findChildViewById(rootView, id);
      if (rbPopupTraceModeMax == null) {
        break missingId;
      }

      id = R.id.rb_popup_trace_mode_min;
      RadioButton rbPopupTraceModeMin = ViewBindings.findChildViewById(rootView, id);
      if (rbPopupTraceModeMin == null) {
        break missingId;
      }

      // The radio groups are looked up after the radio buttons, so a missing group is reported
      // only when all four buttons exist.
      id = R.id.rg_popup_trace_detector;
      RadioGroup rgPopupTraceDetector = ViewBindings.findChildViewById(rootView, id);
      if (rgPopupTraceDetector == null) {
        break missingId;
      }

      id = R.id.rg_popup_trace_mode;
      RadioGroup rgPopupTraceMode = ViewBindings.findChildViewById(rootView, id);
      if (rgPopupTraceMode == null) {
        break missingId;
      }

      id = R.id.rg_popup_trace_type;
      RadioGroup rgPopupTraceType = ViewBindings.findChildViewById(rootView, id);
      if (rgPopupTraceType == null) {
        break missingId;
      }

      return new PopupSpTraceBinding((LinearLayout) rootView, btnPopupSpTraceExit,
          rbPopupTraceModeAvg, rbPopupTraceModeCw, rbPopupTraceModeMax, rbPopupTraceModeMin,
          rgPopupTraceDetector, rgPopupTraceMode, rgPopupTraceType);
    }
    // id still holds the last ID tried, which is the missing one, and getResourceName turns it
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
