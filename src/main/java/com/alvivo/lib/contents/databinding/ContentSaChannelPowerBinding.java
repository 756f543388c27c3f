/*
 * Plain view binding for the content_sa_channel_power layout, without data binding. inflate
 * creates the view tree, and bind looks up each required child by ID. bind wraps the marker_table
 * child in its own MarkerTableLayoutBinding and passes everything to the private constructor. A
 * missing child stops bind with a NullPointerException naming that ID's resource, so any returned
 * instance has all fields non-null.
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

public final class ContentSaChannelPowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelPowerValue;

  @NonNull
  public final GraphContainer gateSpectrum;

  @NonNull
  public final LinearLayout lyGateSpectrum;

  @NonNull
  public final MarkerTableLayoutBinding markerTable;

  @NonNull
  public final TextView psdValue;

  /**
   * Points to the same LinearLayout as rootView, since bind casts the root itself into this field.
   */
  @NonNull
  public final LinearLayout saChannelPowerContent;

  @NonNull
  public final GraphContainer spectrumGraph;

  private ContentSaChannelPowerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView channelPowerValue, @NonNull GraphContainer gateSpectrum,
      @NonNull LinearLayout lyGateSpectrum, @NonNull MarkerTableLayoutBinding markerTable,
      @NonNull TextView psdValue, @NonNull LinearLayout saChannelPowerContent,
      @NonNull GraphContainer spectrumGraph) {
    this.rootView = rootView;
    this.channelPowerValue = channelPowerValue;
    this.gateSpectrum = gateSpectrum;
    this.lyGateSpectrum = lyGateSpectrum;
    this.markerTable = markerTable;
    this.psdValue = psdValue;
    this.saChannelPowerContent = saChannelPowerContent;
    this.spectrumGraph = spectrumGraph;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSaChannelPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSaChannelPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root afterwards, so parent still supplies
    // layout parameters. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.content_sa_channel_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSaChannelPowerBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view was not found; id holds its ID.
    int id;
    // Lookups run in a fixed order and the first miss wins: if both psd_value and spectrum_graph
    // are absent, the error names psd_value.
    missingId: {
      id = R.id.channel_power_value;
      TextView channelPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (channelPowerValue == null) {
        break missingId;
      }

      id = R.id.gate_spectrum;
      GraphContainer gateSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (gateSpectrum == null) {
        break missingId;
      }

      id = R.id.ly_gate_spectrum;
      LinearLayout lyGateSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (lyGateSpectrum == null) {
        break missingId;
      }

      id = R.id.marker_table;
      View markerTable = ViewBindings.findChildViewById(rootView, id);
      if (markerTable == null) {
        break missingId;
      }
      // The plain View found here is kept only through this nested binding, which the field
      // markerTable holds.
      MarkerTableLayoutBinding binding_markerTable = MarkerTableLayoutBinding.bind(markerTable);

      id = R.id.psd_value;
      TextView psdValue = ViewBindings.findChildViewById(rootView, id);
      if (psdValue == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout fails here with
      // a ClassCastException, before spectrum_graph is checked.
      LinearLayout saChannelPowerContent = (LinearLayout) rootView;

      id = R.id.spectrum_graph;
      GraphContainer spectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (spectrumGraph == null) {
        break missingId;
      }

      return new ContentSaChannelPowerBinding((LinearLayout) rootView, channelPowerValue,
          gateSpectrum, lyGateSpectrum, binding_markerTable, psdValue, saChannelPowerContent,
          spectrumGraph);
    }
    // Converts the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
