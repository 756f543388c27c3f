/*
 * Binds an occupied-bandwidth spectrum layout: a graph container, value labels for center
 * frequency, gain, power, RBW, span, total power and bandwidth, and three views held only as plain
 * View. inflate produces the detached root and, if asked, adds it to a parent before bind checks
 * each child id in turn. The root LinearLayout is both getRoot() and the content field. A missing
 * child stops binding with an exception that names it.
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
import com.alvivo.lib.graph.GraphContainer;

/**
 * Twelve public view fields plus the private root are final and filled once by the constructor,
 * which bind reaches only when every lookup has succeeded.
 */
public final class ContentLteSpectrumOccupiedBandwidthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lteSpectrumOccupiedBandwidthCenterFrequencyValue;

  @NonNull
  public final LinearLayout lteSpectrumOccupiedBandwidthContent;

  @NonNull
  public final TextView lteSpectrumOccupiedBandwidthGainValue;

  /**
   * Typed as View, so callers get only View methods here without a cast of their own; the same
   * holds for the RefrenceLevel and TargetSubframe fields.
   */
  @NonNull
  public final View lteSpectrumOccupiedBandwidthPower;

  @NonNull
  public final TextView lteSpectrumOccupiedBandwidthPowerValue;

  @NonNull
  public final TextView lteSpectrumOccupiedBandwidthRbwValue;

  @NonNull
  public final View lteSpectrumOccupiedBandwidthRefrenceLevel;

  @NonNull
  public final TextView lteSpectrumOccupiedBandwidthSpanValue;

  @NonNull
  public final View lteSpectrumOccupiedBandwidthTargetSubframe;

  @NonNull
  public final TextView lteSpectrumOccupiedBandwidthTotalPowerValue;

  @NonNull
  public final TextView lteSpectrumOccupiedBandwidthValue;

  @NonNull
  public final GraphContainer spectrumGraph;

  /**
   * Parameter order must match the call at the end of bind. Several neighbours share the TextView
   * type, so a swap would still compile.
   */
  private ContentLteSpectrumOccupiedBandwidthBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lteSpectrumOccupiedBandwidthCenterFrequencyValue,
      @NonNull LinearLayout lteSpectrumOccupiedBandwidthContent,
      @NonNull TextView lteSpectrumOccupiedBandwidthGainValue,
      @NonNull View lteSpectrumOccupiedBandwidthPower,
      @NonNull TextView lteSpectrumOccupiedBandwidthPowerValue,
      @NonNull TextView lteSpectrumOccupiedBandwidthRbwValue,
      @NonNull View lteSpectrumOccupiedBandwidthRefrenceLevel,
      @NonNull TextView lteSpectrumOccupiedBandwidthSpanValue,
      @NonNull View lteSpectrumOccupiedBandwidthTargetSubframe,
      @NonNull TextView lteSpectrumOccupiedBandwidthTotalPowerValue,
      @NonNull TextView lteSpectrumOccupiedBandwidthValue,
      @NonNull GraphContainer spectrumGraph) {
    this.rootView = rootView;
    this.lteSpectrumOccupiedBandwidthCenterFrequencyValue = lteSpectrumOccupiedBandwidthCenterFrequencyValue;
    this.lteSpectrumOccupiedBandwidthContent = lteSpectrumOccupiedBandwidthContent;
    this.lteSpectrumOccupiedBandwidthGainValue = lteSpectrumOccupiedBandwidthGainValue;
    this.lteSpectrumOccupiedBandwidthPower = lteSpectrumOccupiedBandwidthPower;
    this.lteSpectrumOccupiedBandwidthPowerValue = lteSpectrumOccupiedBandwidthPowerValue;
    this.lteSpectrumOccupiedBandwidthRbwValue = lteSpectrumOccupiedBandwidthRbwValue;
    this.lteSpectrumOccupiedBandwidthRefrenceLevel = lteSpectrumOccupiedBandwidthRefrenceLevel;
    this.lteSpectrumOccupiedBandwidthSpanValue = lteSpectrumOccupiedBandwidthSpanValue;
    this.lteSpectrumOccupiedBandwidthTargetSubframe = lteSpectrumOccupiedBandwidthTargetSubframe;
    this.lteSpectrumOccupiedBandwidthTotalPowerValue = lteSpectrumOccupiedBandwidthTotalPowerValue;
    this.lteSpectrumOccupiedBandwidthValue = lteSpectrumOccupiedBandwidthValue;
    this.spectrumGraph = spectrumGraph;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLteSpectrumOccupiedBandwidthBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root comes back detached and without
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLteSpectrumOccupiedBandwidthBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, because a true value would make inflate return
    // parent, and bind would then look for these ids under the wrong root.
    View root = inflater.inflate(R.layout.content_lte_spectrum_occupied_bandwidth, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLteSpectrumOccupiedBandwidthBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.lte_spectrum_occupied_bandwidth_center_frequency_value;
      TextView lteSpectrumOccupiedBandwidthCenterFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumOccupiedBandwidthCenterFrequencyValue == null) {
        break missingId;
      }

      // This is the root itself, which findChildViewById would not find among its children.
      // Placing it between lookups leaves id unchanged, so it can't cause a break or change which
      // id gets reported.
      LinearLayout lteSpectrumOccupiedBandwidthContent = (LinearLayout) rootView;

      id = R.id.lte_spectrum_occupied_bandwidth_gain_value;
      TextView lteSpectrumOccupiedBandwidthGainValue = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumOccupiedBandwidthGainValue == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_occupied_bandwidth_power;
      // Any View subclass satisfies this lookup, unlike the TextView and GraphContainer ones,
      // which throw ClassCastException on a view of another class.
      View lteSpectrumOccupiedBandwidthPower = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumOccupiedBandwidthPower == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_occupied_bandwidth_power_value;
      TextView lteSpectrumOccupiedBandwidthPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumOccupiedBandwidthPowerValue == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_occupied_bandwidth_rbw_value;
      TextView lteSpectrumOccupiedBandwidthRbwValue = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumOccupiedBandwidthRbwValue == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_occupied_bandwidth_refrence_level;
      View lteSpectrumOccupiedBandwidthRefrenceLevel = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumOccupiedBandwidthRefrenceLevel == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_occupied_bandwidth_span_value;
      TextView lteSpectrumOccupiedBandwidthSpanValue = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumOccupiedBandwidthSpanValue == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_occupied_bandwidth_target_subframe;
      View lteSpectrumOccupiedBandwidthTargetSubframe = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumOccupiedBandwidthTargetSubframe == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_occupied_bandwidth_total_power_value;
      TextView lteSpectrumOccupiedBandwidthTotalPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumOccupiedBandwidthTotalPowerValue == null) {
        break missingId;
      }

      id = R.id.lte_spectrum_occupied_bandwidth_value;
      TextView lteSpectrumOccupiedBandwidthValue = ViewBindings.findChildViewById(rootView, id);
      if (lteSpectrumOccupiedBandwidthValue == null) {
        break missingId;
      }

      id = R.id.spectrum_graph;
      // This is the last lookup; reaching the constructor call means all eleven child ids
      // resolved.
      GraphContainer spectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (spectrumGraph == null) {
        break missingId;
      }

      return new ContentLteSpectrumOccupiedBandwidthBinding((LinearLayout) rootView,
          lteSpectrumOccupiedBandwidthCenterFrequencyValue, lteSpectrumOccupiedBandwidthContent,
          lteSpectrumOccupiedBandwidthGainValue, lteSpectrumOccupiedBandwidthPower,
          lteSpectrumOccupiedBandwidthPowerValue, lteSpectrumOccupiedBandwidthRbwValue,
          lteSpectrumOccupiedBandwidthRefrenceLevel, lteSpectrumOccupiedBandwidthSpanValue,
          lteSpectrumOccupiedBandwidthTargetSubframe, lteSpectrumOccupiedBandwidthTotalPowerValue,
          lteSpectrumOccupiedBandwidthValue, spectrumGraph);
    }
    // Example: with the span label absent, id was last set to
    // R.id.lte_spectrum_occupied_bandwidth_span_value, so the message carries that resource name.
    // The target-subframe, total-power, bandwidth and graph lookups are then skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
