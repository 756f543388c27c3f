/*
 * Holds typed references to thirteen views of the ih_spur_closing_result_items resource, under a
 * LinearLayout root: a GraphContainer, a RadioButton and eleven TextViews. Most of the TextView
 * IDs come in pairs, one plain and one ending in _title; the location view has no title partner.
 * inflate creates the view tree and passes its root to bind. bind resolves every ID in a fixed
 * order and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing ID. Filling in the views is left to callers.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.graph.GraphContainer;

/**
 * Automatically generated binding class for layout ih_spur_closing_result_items.
 */
public final class IhSpurClosingResultItemsBinding implements ViewBinding {
  /**
   * The layout's top view, exposed through getRoot and cast from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as GraphContainer from the graph package, so bind's cast requires the view at this ID to
   * be that class or a subclass.
   */
  @NonNull
  public final GraphContainer ifSessionClosingSpectrumView;

  @NonNull
  public final RadioButton rbDlgIfSessionClosingIsSel;

  @NonNull
  public final TextView tvDlgIfSessionClosingBw;

  @NonNull
  public final TextView tvDlgIfSessionClosingBwTitle;

  @NonNull
  public final TextView tvDlgIfSessionClosingChPower;

  @NonNull
  public final TextView tvDlgIfSessionClosingChPowerTitle;

  @NonNull
  public final TextView tvDlgIfSessionClosingLocation;

  @NonNull
  public final TextView tvDlgIfSessionClosingTargetFreq;

  @NonNull
  public final TextView tvDlgIfSessionClosingTargetFreqTitle;

  @NonNull
  public final TextView tvDlgIfSessionClosingTargetThreshold;

  @NonNull
  public final TextView tvDlgIfSessionClosingTargetThresholdTitle;

  @NonNull
  public final TextView tvDlgIfSessionClosingTimestamp;

  @NonNull
  public final TextView tvDlgIfSessionClosingTimestampTitle;

  /**
   * Private; bind calls it only after every lookup has returned a non-null view, which is what
   * makes the NonNull annotations on the fields hold.
   */
  private IhSpurClosingResultItemsBinding(@NonNull LinearLayout rootView,
      @NonNull GraphContainer ifSessionClosingSpectrumView,
      @NonNull RadioButton rbDlgIfSessionClosingIsSel, @NonNull TextView tvDlgIfSessionClosingBw,
      @NonNull TextView tvDlgIfSessionClosingBwTitle,
      @NonNull TextView tvDlgIfSessionClosingChPower,
      @NonNull TextView tvDlgIfSessionClosingChPowerTitle,
      @NonNull TextView tvDlgIfSessionClosingLocation,
      @NonNull TextView tvDlgIfSessionClosingTargetFreq,
      @NonNull TextView tvDlgIfSessionClosingTargetFreqTitle,
      @NonNull TextView tvDlgIfSessionClosingTargetThreshold,
      @NonNull TextView tvDlgIfSessionClosingTargetThresholdTitle,
      @NonNull TextView tvDlgIfSessionClosingTimestamp,
      @NonNull TextView tvDlgIfSessionClosingTimestampTitle) {
    this.rootView = rootView;
    this.ifSessionClosingSpectrumView = ifSessionClosingSpectrumView;
    this.rbDlgIfSessionClosingIsSel = rbDlgIfSessionClosingIsSel;
    this.tvDlgIfSessionClosingBw = tvDlgIfSessionClosingBw;
    this.tvDlgIfSessionClosingBwTitle = tvDlgIfSessionClosingBwTitle;
    this.tvDlgIfSessionClosingChPower = tvDlgIfSessionClosingChPower;
    this.tvDlgIfSessionClosingChPowerTitle = tvDlgIfSessionClosingChPowerTitle;
    this.tvDlgIfSessionClosingLocation = tvDlgIfSessionClosingLocation;
    this.tvDlgIfSessionClosingTargetFreq = tvDlgIfSessionClosingTargetFreq;
    this.tvDlgIfSessionClosingTargetFreqTitle = tvDlgIfSessionClosingTargetFreqTitle;
    this.tvDlgIfSessionClosingTargetThreshold = tvDlgIfSessionClosingTargetThreshold;
    this.tvDlgIfSessionClosingTargetThresholdTitle = tvDlgIfSessionClosingTargetThresholdTitle;
    this.tvDlgIfSessionClosingTimestamp = tvDlgIfSessionClosingTimestamp;
    this.tvDlgIfSessionClosingTimestampTitle = tvDlgIfSessionClosingTimestampTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the root then gets no layout params
   * from a container.
   */
  @NonNull
  public static IhSpurClosingResultItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IhSpurClosingResultItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root instead of parent, and parent
    // still supplies layout params. Attaching is then done by hand, so a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.ih_spur_closing_result_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run over rootView's children in child order. If an ID occurs more than once, the view
   * from the first child subtree that contains it is the one bound.
   */
  @NonNull
  public static IhSpurClosingResultItemsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks to the error path after it. id keeps the ID just
    // tried, and the remaining lookups are skipped.
    missingId: {
      id = R.id.if_session_closing_spectrum_view;
      // findChildViewById returns null when rootView is not a ViewGroup, so this first ID would
      // then be reported as missing.
      GraphContainer ifSessionClosingSpectrumView = (GraphContainer) ViewBindings.findChildViewById(rootView, id);
      if (ifSessionClosingSpectrumView == null) {
        break missingId;
      }

      id = R.id.rb_dlg_if_session_closing_is_sel;
      // A view with this ID that is not a RadioButton throws ClassCastException here instead of
      // reaching the missing-view message.
      RadioButton rbDlgIfSessionClosingIsSel = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbDlgIfSessionClosingIsSel == null) {
        break missingId;
      }

      id = R.id.tv_dlg_if_session_closing_bw;
      TextView tvDlgIfSessionClosingBw = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIfSessionClosingBw == null) {
        break missingId;
      }

      id = R.id.tv_dlg_if_session_closing_bw_title;
      TextView tvDlgIfSessionClosingBwTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIfSessionClosingBwTitle == null) {
        break missingId;
      }

      id = R.id.tv_dlg_if_session_closing_ch_power;
      TextView tvDlgIfSessionClosingChPower = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIfSessionClosingChPower == null) {
        break missingId;
      }

      id = R.id.tv_dlg_if_session_closing_ch_power_title;
      TextView tvDlgIfSessionClosingChPowerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIfSessionClosingChPowerTitle == null) {
        break missingId;
      }

      id = R.id.tv_dlg_if_session_closing_location;
      TextView tvDlgIfSessionClosingLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIfSessionClosingLocation == null) {
        break missingId;
      }

      id = R.id.tv_dlg_if_session_closing_target_freq;
      TextView tvDlgIfSessionClosingTargetFreq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIfSessionClosingTargetFreq == null) {
        break missingId;
      }

      id = R.id.tv_dlg_if_session_closing_target_freq_title;
      TextView tvDlgIfSessionClosingTargetFreqTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIfSessionClosingTargetFreqTitle == null) {
        break missingId;
      }

      id = R.id.tv_dlg_if_session_closing_target_threshold;
      TextView tvDlgIfSessionClosingTargetThreshold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIfSessionClosingTargetThreshold == null) {
        break missingId;
      }

      id = R.id.tv_dlg_if_session_closing_target_threshold_title;
      TextView tvDlgIfSessionClosingTargetThresholdTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIfSessionClosingTargetThresholdTitle == null) {
        break missingId;
      }

      id = R.id.tv_dlg_if_session_closing_timestamp;
      TextView tvDlgIfSessionClosingTimestamp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIfSessionClosingTimestamp == null) {
        break missingId;
      }

      id = R.id.tv_dlg_if_session_closing_timestamp_title;
      TextView tvDlgIfSessionClosingTimestampTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDlgIfSessionClosingTimestampTitle == null) {
        break missingId;
      }

      // All thirteen children were found; the LinearLayout cast of rootView comes last, so a wrong
      // root type is detected only at this point.
      return new IhSpurClosingResultItemsBinding((LinearLayout) rootView,
          ifSessionClosingSpectrumView, rbDlgIfSessionClosingIsSel, tvDlgIfSessionClosingBw,
          tvDlgIfSessionClosingBwTitle, tvDlgIfSessionClosingChPower,
          tvDlgIfSessionClosingChPowerTitle, tvDlgIfSessionClosingLocation,
          tvDlgIfSessionClosingTargetFreq, tvDlgIfSessionClosingTargetFreqTitle,
          tvDlgIfSessionClosingTargetThreshold, tvDlgIfSessionClosingTargetThresholdTitle,
          tvDlgIfSessionClosingTimestamp, tvDlgIfSessionClosingTimestampTitle);
    }
    // Example: if everything up to tv_dlg_if_session_closing_location is found but
    // tv_dlg_if_session_closing_target_freq is missing, that ID's resource name is reported, and
    // the five lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
