/*
 * Gives typed access to the views of the content_lte_dl_modulation_qulaity_summary layout: a
 * container plus text views for final EVM values, frequency error, subframe and time alignment.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up eighteen
 * children by resource ID, in the same order as the fields, and stops at the first one that is
 * missing. The holder is built only after all eighteen are found, and at that point the root is
 * cast to LinearLayout. Each field is final and is set once by the private constructor.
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

public final class ContentLteDlModulationQulaitySummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the cast root and is a different view from
   * lyContentLteMqs, which is a child found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the root, this container is looked up by ID. It is the first lookup in bind, so if it
   * is missing, none of the text views are checked.
   */
  @NonNull
  public final LinearLayout lyContentLteMqs;

  /**
   * This and the seven FinalEvmValue fields after it are bound in declaration order, and the view
   * under each ID must be a TextView, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView mqsFrameSummaryPbchFinalEvmValue;

  @NonNull
  public final TextView mqsFrameSummaryPcfichFinalEvmValue;

  @NonNull
  public final TextView mqsFrameSummaryPdcchFinalEvmValue;

  @NonNull
  public final TextView mqsFrameSummaryPdschFinalEvmValue;

  @NonNull
  public final TextView mqsFrameSummaryPhichFinalEvmValue;

  @NonNull
  public final TextView mqsFrameSummaryPssFinalEvmValue;

  @NonNull
  public final TextView mqsFrameSummaryRsFinalEvmValue;

  @NonNull
  public final TextView mqsFrameSummarySssFinalEvmValue;

  /**
   * The five frequency error views are bound in a row, the Hz and ppm variants separately, so each
   * of their IDs must exist in the layout.
   */
  @NonNull
  public final TextView tvFreqErrResult;

  @NonNull
  public final TextView tvFreqErrResultDataHz;

  @NonNull
  public final TextView tvFreqErrResultDataPpm;

  @NonNull
  public final TextView tvFreqErrThresholdHz;

  @NonNull
  public final TextView tvFreqErrThresholdPpm;

  @NonNull
  public final TextView tvTableSubFrame;

  /**
   * The three time alignment views are the last lookups in bind. A missing one fails only after
   * all fifteen views before it have been found.
   */
  @NonNull
  public final TextView tvTimeAlignmentResult;

  @NonNull
  public final TextView tvTimeAlignmentResultData;

  @NonNull
  public final TextView tvTimeAlignmentThreshold;

  private ContentLteDlModulationQulaitySummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyContentLteMqs, @NonNull TextView mqsFrameSummaryPbchFinalEvmValue,
      @NonNull TextView mqsFrameSummaryPcfichFinalEvmValue,
      @NonNull TextView mqsFrameSummaryPdcchFinalEvmValue,
      @NonNull TextView mqsFrameSummaryPdschFinalEvmValue,
      @NonNull TextView mqsFrameSummaryPhichFinalEvmValue,
      @NonNull TextView mqsFrameSummaryPssFinalEvmValue,
      @NonNull TextView mqsFrameSummaryRsFinalEvmValue,
      @NonNull TextView mqsFrameSummarySssFinalEvmValue, @NonNull TextView tvFreqErrResult,
      @NonNull TextView tvFreqErrResultDataHz, @NonNull TextView tvFreqErrResultDataPpm,
      @NonNull TextView tvFreqErrThresholdHz, @NonNull TextView tvFreqErrThresholdPpm,
      @NonNull TextView tvTableSubFrame, @NonNull TextView tvTimeAlignmentResult,
      @NonNull TextView tvTimeAlignmentResultData, @NonNull TextView tvTimeAlignmentThreshold) {
    this.rootView = rootView;
    this.lyContentLteMqs = lyContentLteMqs;
    this.mqsFrameSummaryPbchFinalEvmValue = mqsFrameSummaryPbchFinalEvmValue;
    this.mqsFrameSummaryPcfichFinalEvmValue = mqsFrameSummaryPcfichFinalEvmValue;
    this.mqsFrameSummaryPdcchFinalEvmValue = mqsFrameSummaryPdcchFinalEvmValue;
    this.mqsFrameSummaryPdschFinalEvmValue = mqsFrameSummaryPdschFinalEvmValue;
    this.mqsFrameSummaryPhichFinalEvmValue = mqsFrameSummaryPhichFinalEvmValue;
    this.mqsFrameSummaryPssFinalEvmValue = mqsFrameSummaryPssFinalEvmValue;
    this.mqsFrameSummaryRsFinalEvmValue = mqsFrameSummaryRsFinalEvmValue;
    this.mqsFrameSummarySssFinalEvmValue = mqsFrameSummarySssFinalEvmValue;
    this.tvFreqErrResult = tvFreqErrResult;
    this.tvFreqErrResultDataHz = tvFreqErrResultDataHz;
    this.tvFreqErrResultDataPpm = tvFreqErrResultDataPpm;
    this.tvFreqErrThresholdHz = tvFreqErrThresholdHz;
    this.tvFreqErrThresholdPpm = tvFreqErrThresholdPpm;
    this.tvTableSubFrame = tvTableSubFrame;
    this.tvTimeAlignmentResult = tvTimeAlignmentResult;
    this.tvTimeAlignmentResultData = tvTimeAlignmentResultData;
    this.tvTimeAlignmentThreshold = tvTimeAlignmentThreshold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no layout params from a parent; the
   * caller must add getRoot() to a container.
   */
  @NonNull
  public static ContentLteDlModulationQulaitySummaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives layout params to the inflater with attach set to false, and the root is added
   * by hand afterward. When attachToParent is true, parent must be non-null, because addView is
   * called on it.
   */
  @NonNull
  public static ContentLteDlModulationQulaitySummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_lte_dl_modulation_qulaity_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLteDlModulationQulaitySummaryBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the ID of the view that was not found.
    int id;
    // A break skips the constructor call at the end of the block and falls through to the throw,
    // and the lookups that remain are not tried.
    missingId: {
      id = R.id.ly_content_lte_mqs;
      LinearLayout lyContentLteMqs = ViewBindings.findChildViewById(rootView, id);
      if (lyContentLteMqs == null) {
        break missingId;
      }

      id = R.id.mqs_frame_summary_pbch_final_evm_value;
      TextView mqsFrameSummaryPbchFinalEvmValue = ViewBindings.findChildViewById(rootView, id);
      if (mqsFrameSummaryPbchFinalEvmValue == null) {
        break missingId;
      }

      id = R.id.mqs_frame_summary_pcfich_final_evm_value;
      TextView mqsFrameSummaryPcfichFinalEvmValue = ViewBindings.findChildViewById(rootView, id);
      if (mqsFrameSummaryPcfichFinalEvmValue == null) {
        break missingId;
      }

      id = R.id.mqs_frame_summary_pdcch_final_evm_value;
      TextView mqsFrameSummaryPdcchFinalEvmValue = ViewBindings.findChildViewById(rootView, id);
      if (mqsFrameSummaryPdcchFinalEvmValue == null) {
        break missingId;
      }

      id = R.id.mqs_frame_summary_pdsch_final_evm_value;
      TextView mqsFrameSummaryPdschFinalEvmValue = ViewBindings.findChildViewById(rootView, id);
      if (mqsFrameSummaryPdschFinalEvmValue == null) {
        break missingId;
      }

      id = R.id.mqs_frame_summary_phich_final_evm_value;
      TextView mqsFrameSummaryPhichFinalEvmValue = ViewBindings.findChildViewById(rootView, id);
      if (mqsFrameSummaryPhichFinalEvmValue == null) {
        break missingId;
      }

      id = R.id.mqs_frame_summary_pss_final_evm_value;
      TextView mqsFrameSummaryPssFinalEvmValue = ViewBindings.findChildViewById(rootView, id);
      if (mqsFrameSummaryPssFinalEvmValue == null) {
        break missingId;
      }

      id = R.id.mqs_frame_summary_rs_final_evm_value;
      TextView mqsFrameSummaryRsFinalEvmValue = ViewBindings.findChildViewById(rootView, id);
      if (mqsFrameSummaryRsFinalEvmValue == null) {
        break missingId;
      }

      id = R.id.mqs_frame_summary_sss_final_evm_value;
      TextView mqsFrameSummarySssFinalEvmValue = ViewBindings.findChildViewById(rootView, id);
      if (mqsFrameSummarySssFinalEvmValue == null) {
        break missingId;
      }

      id = R.id.tvFreqErrResult;
      TextView tvFreqErrResult = ViewBindings.findChildViewById(rootView, id);
      if (tvFreqErrResult == null) {
        break missingId;
      }

      id = R.id.tvFreqErrResultDataHz;
      TextView tvFreqErrResultDataHz = ViewBindings.findChildViewById(rootView, id);
      if (tvFreqErrResultDataHz == null) {
        break missingId;
      }

      id = R.id.tvFreqErrResultDataPpm;
      TextView tvFreqErrResultDataPpm = ViewBindings.findChildViewById(rootView, id);
      if (tvFreqErrResultDataPpm == null) {
        break missingId;
      }

      id = R.id.tvFreqErrThresholdHz;
      TextView tvFreqErrThresholdHz = ViewBindings.findChildViewById(rootView, id);
      if (tvFreqErrThresholdHz == null) {
        break missingId;
      }

      id = R.id.tvFreqErrThresholdPpm;
      TextView tvFreqErrThresholdPpm = ViewBindings.findChildViewById(rootView, id);
      if (tvFreqErrThresholdPpm == null) {
        break missingId;
      }

      id = R.id.tvTableSubFrame;
      TextView tvTableSubFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvTableSubFrame == null) {
        break missingId;
      }

      id = R.id.tvTimeAlignmentResult;
      TextView tvTimeAlignmentResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAlignmentResult == null) {
        break missingId;
      }

      id = R.id.tvTimeAlignmentResultData;
      TextView tvTimeAlignmentResultData = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAlignmentResultData == null) {
        break missingId;
      }

      id = R.id.tvTimeAlignmentThreshold;
      TextView tvTimeAlignmentThreshold = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAlignmentThreshold == null) {
        break missingId;
      }

      // The cast comes only after all eighteen lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException here and not during the lookups.
      return new ContentLteDlModulationQulaitySummaryBinding((LinearLayout) rootView,
          lyContentLteMqs, mqsFrameSummaryPbchFinalEvmValue, mqsFrameSummaryPcfichFinalEvmValue,
          mqsFrameSummaryPdcchFinalEvmValue, mqsFrameSummaryPdschFinalEvmValue,
          mqsFrameSummaryPhichFinalEvmValue, mqsFrameSummaryPssFinalEvmValue,
          mqsFrameSummaryRsFinalEvmValue, mqsFrameSummarySssFinalEvmValue, tvFreqErrResult,
          tvFreqErrResultDataHz, tvFreqErrResultDataPpm, tvFreqErrThresholdHz,
          tvFreqErrThresholdPpm, tvTableSubFrame, tvTimeAlignmentResult, tvTimeAlignmentResultData,
          tvTimeAlignmentThreshold);
    }
    // Example: if tvFreqErrThresholdHz is missing, id still holds R.id.tvFreqErrThresholdHz, the
    // six lookups after it are skipped, and the NullPointerException message ends with that ID's
    // full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
