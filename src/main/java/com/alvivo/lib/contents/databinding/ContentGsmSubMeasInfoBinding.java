/*
 * Binds the content_gsm_sub_meas_info layout into one immutable holder: fourteen views found by id
 * (two LinearLayouts and twelve TextViews) plus the root LinearLayout, which also fills
 * subInfoMeasInfoLayout. inflate creates the view tree and hands its root to bind; bind performs
 * every lookup in a fixed order, casts the root last, and only then calls the private constructor
 * with all sixteen views. Callers use getRoot or the public final fields. If any required child is
 * missing, bind throws a NullPointerException carrying the resource name of the first id that was
 * not found.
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

public final class ContentGsmSubMeasInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gsmSubInfoMeasInfo95pEvmValue;

  /**
   * A child found by id, distinct from the root; its id must name a LinearLayout in the layout.
   */
  @NonNull
  public final LinearLayout gsmSubInfoMeasInfoConstellationLayout;

  @NonNull
  public final TextView gsmSubInfoMeasInfoDefaultEstimatedSnrValue;

  /**
   * A second child LinearLayout, also found by id and required.
   */
  @NonNull
  public final LinearLayout gsmSubInfoMeasInfoDefaultLayout;

  @NonNull
  public final TextView gsmSubInfoMeasInfoEstimatedSnrValue;

  @NonNull
  public final TextView gsmSubInfoMeasInfoFreqErrValue;

  @NonNull
  public final TextView gsmSubInfoMeasInfoFreqErrorValue;

  @NonNull
  public final TextView gsmSubInfoMeasInfoIqOffsetValue;

  @NonNull
  public final TextView gsmSubInfoMeasInfoMagErrValue;

  @NonNull
  public final TextView gsmSubInfoMeasInfoPeakEvmValue;

  @NonNull
  public final TextView gsmSubInfoMeasInfoPeakPhaseErrorValue;

  @NonNull
  public final TextView gsmSubInfoMeasInfoPhaseErrValue;

  @NonNull
  public final TextView gsmSubInfoMeasInfoPhaseErrorValue;

  @NonNull
  public final TextView gsmSubInfoMeasInfoRmsEvmValue;

  @NonNull
  public final TextView gsmSubInfoMeasInfoTitle;

  /**
   * The root itself, cast in bind; the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout subInfoMeasInfoLayout;

  /**
   * Sixteen parameters, most of them TextViews: the argument order in bind must match this order
   * exactly, because swapping two TextView arguments still compiles but puts views in the wrong
   * fields.
   */
  private ContentGsmSubMeasInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gsmSubInfoMeasInfo95pEvmValue,
      @NonNull LinearLayout gsmSubInfoMeasInfoConstellationLayout,
      @NonNull TextView gsmSubInfoMeasInfoDefaultEstimatedSnrValue,
      @NonNull LinearLayout gsmSubInfoMeasInfoDefaultLayout,
      @NonNull TextView gsmSubInfoMeasInfoEstimatedSnrValue,
      @NonNull TextView gsmSubInfoMeasInfoFreqErrValue,
      @NonNull TextView gsmSubInfoMeasInfoFreqErrorValue,
      @NonNull TextView gsmSubInfoMeasInfoIqOffsetValue,
      @NonNull TextView gsmSubInfoMeasInfoMagErrValue,
      @NonNull TextView gsmSubInfoMeasInfoPeakEvmValue,
      @NonNull TextView gsmSubInfoMeasInfoPeakPhaseErrorValue,
      @NonNull TextView gsmSubInfoMeasInfoPhaseErrValue,
      @NonNull TextView gsmSubInfoMeasInfoPhaseErrorValue,
      @NonNull TextView gsmSubInfoMeasInfoRmsEvmValue,
      @NonNull TextView gsmSubInfoMeasInfoTitle, @NonNull LinearLayout subInfoMeasInfoLayout) {
    this.rootView = rootView;
    this.gsmSubInfoMeasInfo95pEvmValue = gsmSubInfoMeasInfo95pEvmValue;
    this.gsmSubInfoMeasInfoConstellationLayout = gsmSubInfoMeasInfoConstellationLayout;
    this.gsmSubInfoMeasInfoDefaultEstimatedSnrValue = gsmSubInfoMeasInfoDefaultEstimatedSnrValue;
    this.gsmSubInfoMeasInfoDefaultLayout = gsmSubInfoMeasInfoDefaultLayout;
    this.gsmSubInfoMeasInfoEstimatedSnrValue = gsmSubInfoMeasInfoEstimatedSnrValue;
    this.gsmSubInfoMeasInfoFreqErrValue = gsmSubInfoMeasInfoFreqErrValue;
    this.gsmSubInfoMeasInfoFreqErrorValue = gsmSubInfoMeasInfoFreqErrorValue;
    this.gsmSubInfoMeasInfoIqOffsetValue = gsmSubInfoMeasInfoIqOffsetValue;
    this.gsmSubInfoMeasInfoMagErrValue = gsmSubInfoMeasInfoMagErrValue;
    this.gsmSubInfoMeasInfoPeakEvmValue = gsmSubInfoMeasInfoPeakEvmValue;
    this.gsmSubInfoMeasInfoPeakPhaseErrorValue = gsmSubInfoMeasInfoPeakPhaseErrorValue;
    this.gsmSubInfoMeasInfoPhaseErrValue = gsmSubInfoMeasInfoPhaseErrValue;
    this.gsmSubInfoMeasInfoPhaseErrorValue = gsmSubInfoMeasInfoPhaseErrorValue;
    this.gsmSubInfoMeasInfoRmsEvmValue = gsmSubInfoMeasInfoRmsEvmValue;
    this.gsmSubInfoMeasInfoTitle = gsmSubInfoMeasInfoTitle;
    this.subInfoMeasInfoLayout = subInfoMeasInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGsmSubMeasInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned tree is detached and its root gets no container-built
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGsmSubMeasInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the inflated root, not parent; bind needs
    // that root to run its lookups and casts.
    View root = inflater.inflate(R.layout.content_gsm_sub_meas_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; with null this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGsmSubMeasInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the lookup that just failed, so the code after the block names
    // the first missing view in this order, from the 95p EVM value through the title; reordering
    // the lookups changes which id a layout with several missing views reports.
    missingId: {
      id = R.id.gsm_sub_info_meas_info_95p_evm_value;
      // findChildViewById searches the root's children and their descendants, not the root; if the
      // id exists but belongs to another view type, the assignment throws ClassCastException
      // instead of taking the missing-view path.
      TextView gsmSubInfoMeasInfo95pEvmValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmSubInfoMeasInfo95pEvmValue == null) {
        break missingId;
      }

      id = R.id.gsm_sub_info_meas_info_constellation_layout;
      LinearLayout gsmSubInfoMeasInfoConstellationLayout = ViewBindings.findChildViewById(rootView, id);
      if (gsmSubInfoMeasInfoConstellationLayout == null) {
        break missingId;
      }

      id = R.id.gsm_sub_info_meas_info_default_estimated_snr_value;
      // The default estimated SNR value and the estimated SNR value below use separate ids, and
      // both must be present.
      TextView gsmSubInfoMeasInfoDefaultEstimatedSnrValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmSubInfoMeasInfoDefaultEstimatedSnrValue == null) {
        break missingId;
      }

      id = R.id.gsm_sub_info_meas_info_default_layout;
      LinearLayout gsmSubInfoMeasInfoDefaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (gsmSubInfoMeasInfoDefaultLayout == null) {
        break missingId;
      }

      id = R.id.gsm_sub_info_meas_info_estimated_snr_value;
      TextView gsmSubInfoMeasInfoEstimatedSnrValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmSubInfoMeasInfoEstimatedSnrValue == null) {
        break missingId;
      }

      id = R.id.gsm_sub_info_meas_info_freq_err_value;
      TextView gsmSubInfoMeasInfoFreqErrValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmSubInfoMeasInfoFreqErrValue == null) {
        break missingId;
      }

      // gsm_sub_info_meas_info_freq_err_value and this freq_error id are separate views; both are
      // required, as are the phase_err and phase_error pair.
      id = R.id.gsm_sub_info_meas_info_freq_error_value;
      TextView gsmSubInfoMeasInfoFreqErrorValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmSubInfoMeasInfoFreqErrorValue == null) {
        break missingId;
      }

      id = R.id.gsm_sub_info_meas_info_iq_offset_value;
      TextView gsmSubInfoMeasInfoIqOffsetValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmSubInfoMeasInfoIqOffsetValue == null) {
        break missingId;
      }

      id = R.id.gsm_sub_info_meas_info_mag_err_value;
      TextView gsmSubInfoMeasInfoMagErrValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmSubInfoMeasInfoMagErrValue == null) {
        break missingId;
      }

      id = R.id.gsm_sub_info_meas_info_peak_evm_value;
      TextView gsmSubInfoMeasInfoPeakEvmValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmSubInfoMeasInfoPeakEvmValue == null) {
        break missingId;
      }

      id = R.id.gsm_sub_info_meas_info_peak_phase_error_value;
      TextView gsmSubInfoMeasInfoPeakPhaseErrorValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmSubInfoMeasInfoPeakPhaseErrorValue == null) {
        break missingId;
      }

      id = R.id.gsm_sub_info_meas_info_phase_err_value;
      TextView gsmSubInfoMeasInfoPhaseErrValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmSubInfoMeasInfoPhaseErrValue == null) {
        break missingId;
      }

      id = R.id.gsm_sub_info_meas_info_phase_error_value;
      TextView gsmSubInfoMeasInfoPhaseErrorValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmSubInfoMeasInfoPhaseErrorValue == null) {
        break missingId;
      }

      id = R.id.gsm_sub_info_meas_info_rms_evm_value;
      TextView gsmSubInfoMeasInfoRmsEvmValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmSubInfoMeasInfoRmsEvmValue == null) {
        break missingId;
      }

      id = R.id.gsm_sub_info_meas_info_title;
      TextView gsmSubInfoMeasInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (gsmSubInfoMeasInfoTitle == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed, so a missing child is reported
      // before a root that is not a LinearLayout.
      LinearLayout subInfoMeasInfoLayout = (LinearLayout) rootView;

      return new ContentGsmSubMeasInfoBinding((LinearLayout) rootView,
          gsmSubInfoMeasInfo95pEvmValue, gsmSubInfoMeasInfoConstellationLayout,
          gsmSubInfoMeasInfoDefaultEstimatedSnrValue, gsmSubInfoMeasInfoDefaultLayout,
          gsmSubInfoMeasInfoEstimatedSnrValue, gsmSubInfoMeasInfoFreqErrValue,
          gsmSubInfoMeasInfoFreqErrorValue, gsmSubInfoMeasInfoIqOffsetValue,
          gsmSubInfoMeasInfoMagErrValue, gsmSubInfoMeasInfoPeakEvmValue,
          gsmSubInfoMeasInfoPeakPhaseErrorValue, gsmSubInfoMeasInfoPhaseErrValue,
          gsmSubInfoMeasInfoPhaseErrorValue, gsmSubInfoMeasInfoRmsEvmValue,
          gsmSubInfoMeasInfoTitle, subInfoMeasInfoLayout);
    }
    // Example: if only gsm_sub_info_meas_info_iq_offset_value is absent, the seven earlier lookups
    // succeed, id stays at that view's id, and the exception message ends with its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
