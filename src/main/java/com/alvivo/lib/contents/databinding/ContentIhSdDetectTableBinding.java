/*
 * Binds the views of the content_ih_sd_detect_table layout into one object with a field per view.
 * Both inflate methods build the view tree and pass its root to bind, which looks up each required
 * child by id in a fixed order and throws at the first one not found. The marker_table child is
 * wrapped in its own nested binding. The root is also exposed as emfContent, so it must be a
 * LinearLayout.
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

public final class ContentIhSdDetectTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView atten;

  @NonNull
  public final TextView centerFreqValue;

  /**
   * This is the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout emfContent;

  @NonNull
  public final TextView inBandThreshold;

  /**
   * A nested binding over the marker_table child rather than a plain view; the views inside that
   * child are reached through its fields.
   */
  @NonNull
  public final MarkerTableLayoutBinding markerTable;

  @NonNull
  public final TextView offset;

  @NonNull
  public final TextView outBandThreshold;

  @NonNull
  public final TextView preAmp;

  @NonNull
  public final TextView rbwValue;

  @NonNull
  public final TextView spanValue;

  @NonNull
  public final GraphContainer spectrumGraph;

  @NonNull
  public final TextView vbwValue;

  /**
   * Private, so the only caller is bind, and only after every lookup has returned non-null.
   */
  private ContentIhSdDetectTableBinding(@NonNull LinearLayout rootView, @NonNull TextView atten,
      @NonNull TextView centerFreqValue, @NonNull LinearLayout emfContent,
      @NonNull TextView inBandThreshold, @NonNull MarkerTableLayoutBinding markerTable,
      @NonNull TextView offset, @NonNull TextView outBandThreshold, @NonNull TextView preAmp,
      @NonNull TextView rbwValue, @NonNull TextView spanValue,
      @NonNull GraphContainer spectrumGraph, @NonNull TextView vbwValue) {
    this.rootView = rootView;
    this.atten = atten;
    this.centerFreqValue = centerFreqValue;
    this.emfContent = emfContent;
    this.inBandThreshold = inBandThreshold;
    this.markerTable = markerTable;
    this.offset = offset;
    this.outBandThreshold = outBandThreshold;
    this.preAmp = preAmp;
    this.rbwValue = rbwValue;
    this.spanValue = spanValue;
    this.spectrumGraph = spectrumGraph;
    this.vbwValue = vbwValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentIhSdDetectTableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentIhSdDetectTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so parent only supplies
    // layout params here; the root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_ih_sd_detect_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentIhSdDetectTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each break leaves this block with id still holding the lookup that failed; only a run where
    // all lookups succeed reaches the return.
    missingId: {
      id = R.id.atten;
      TextView atten = ViewBindings.findChildViewById(rootView, id);
      if (atten == null) {
        break missingId;
      }

      id = R.id.center_freq_value;
      TextView centerFreqValue = ViewBindings.findChildViewById(rootView, id);
      if (centerFreqValue == null) {
        break missingId;
      }

      // No lookup is done here; the root itself is cast, so a root that is not a LinearLayout
      // throws ClassCastException before the remaining ids are checked.
      LinearLayout emfContent = (LinearLayout) rootView;

      id = R.id.in_band_threshold;
      TextView inBandThreshold = ViewBindings.findChildViewById(rootView, id);
      if (inBandThreshold == null) {
        break missingId;
      }

      id = R.id.marker_table;
      View markerTable = ViewBindings.findChildViewById(rootView, id);
      if (markerTable == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it is never handed a missing view.
      MarkerTableLayoutBinding binding_markerTable = MarkerTableLayoutBinding.bind(markerTable);

      id = R.id.offset;
      TextView offset = ViewBindings.findChildViewById(rootView, id);
      if (offset == null) {
        break missingId;
      }

      id = R.id.out_band_threshold;
      TextView outBandThreshold = ViewBindings.findChildViewById(rootView, id);
      if (outBandThreshold == null) {
        break missingId;
      }

      id = R.id.pre_amp;
      TextView preAmp = ViewBindings.findChildViewById(rootView, id);
      if (preAmp == null) {
        break missingId;
      }

      id = R.id.rbw_value;
      TextView rbwValue = ViewBindings.findChildViewById(rootView, id);
      if (rbwValue == null) {
        break missingId;
      }

      id = R.id.span_value;
      TextView spanValue = ViewBindings.findChildViewById(rootView, id);
      if (spanValue == null) {
        break missingId;
      }

      id = R.id.spectrum_graph;
      GraphContainer spectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (spectrumGraph == null) {
        break missingId;
      }

      id = R.id.vbw_value;
      TextView vbwValue = ViewBindings.findChildViewById(rootView, id);
      if (vbwValue == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; emfContent already holds the same
      // object.
      return new ContentIhSdDetectTableBinding((LinearLayout) rootView, atten, centerFreqValue,
          emfContent, inBandThreshold, binding_markerTable, offset, outBandThreshold, preAmp,
          rbwValue, spanValue, spectrumGraph, vbwValue);
    }
    // Reached only through a break. For example, if atten through marker_table are found but
    // offset is not, id still equals R.id.offset. getResourceName then returns its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
