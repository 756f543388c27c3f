/*
 * Gives typed access to the views of the content_sa_occupied_bw layout: two graph containers, a
 * marker table sub-binding, a LinearLayout and four text views. inflate builds the tree and passes
 * its root to bind. bind checks each required id in order and either returns a full instance or
 * throws a NullPointerException naming the first missing id. The root doubles as
 * saOccupiedBandwidthContent, so it must be a LinearLayout.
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
 * Nests only one sub-binding, the marker table; every other field except the root alias is a view
 * found directly by id.
 */
public final class ContentSaOccupiedBwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up before lyGateSpectrum, so when both are missing the error names gate_spectrum.
   */
  @NonNull
  public final GraphContainer gateSpectrum;

  @NonNull
  public final LinearLayout lyGateSpectrum;

  @NonNull
  public final MarkerTableLayoutBinding markerTable;

  @NonNull
  public final TextView obwValue;

  /**
   * No lookup for this field; bind casts the root into it, so it is the same view getRoot returns.
   */
  @NonNull
  public final LinearLayout saOccupiedBandwidthContent;

  @NonNull
  public final GraphContainer spectrumGraph;

  @NonNull
  public final TextView totalPowerValue;

  @NonNull
  public final TextView xdbBwValue;

  @NonNull
  public final TextView xdbValue;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private ContentSaOccupiedBwBinding(@NonNull LinearLayout rootView,
      @NonNull GraphContainer gateSpectrum, @NonNull LinearLayout lyGateSpectrum,
      @NonNull MarkerTableLayoutBinding markerTable, @NonNull TextView obwValue,
      @NonNull LinearLayout saOccupiedBandwidthContent, @NonNull GraphContainer spectrumGraph,
      @NonNull TextView totalPowerValue, @NonNull TextView xdbBwValue, @NonNull TextView xdbValue) {
    this.rootView = rootView;
    this.gateSpectrum = gateSpectrum;
    this.lyGateSpectrum = lyGateSpectrum;
    this.markerTable = markerTable;
    this.obwValue = obwValue;
    this.saOccupiedBandwidthContent = saOccupiedBandwidthContent;
    this.spectrumGraph = spectrumGraph;
    this.totalPowerValue = totalPowerValue;
    this.xdbBwValue = xdbBwValue;
    this.xdbValue = xdbValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSaOccupiedBwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSaOccupiedBwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind gets the layout root, not the parent; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.content_sa_occupied_bw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSaOccupiedBwBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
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

      // The nested bind checks the marker table's own children before obw_value is looked up, so
      // its error can come first.
      id = R.id.marker_table;
      View markerTable = ViewBindings.findChildViewById(rootView, id);
      if (markerTable == null) {
        break missingId;
      }
      MarkerTableLayoutBinding binding_markerTable = MarkerTableLayoutBinding.bind(markerTable);

      id = R.id.obw_value;
      TextView obwValue = ViewBindings.findChildViewById(rootView, id);
      if (obwValue == null) {
        break missingId;
      }

      // A non-LinearLayout root fails here with ClassCastException, after the first four lookups
      // passed.
      LinearLayout saOccupiedBandwidthContent = (LinearLayout) rootView;

      id = R.id.spectrum_graph;
      GraphContainer spectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (spectrumGraph == null) {
        break missingId;
      }

      id = R.id.total_power_value;
      TextView totalPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (totalPowerValue == null) {
        break missingId;
      }

      id = R.id.xdb_bw_value;
      TextView xdbBwValue = ViewBindings.findChildViewById(rootView, id);
      if (xdbBwValue == null) {
        break missingId;
      }

      id = R.id.xdb_value;
      TextView xdbValue = ViewBindings.findChildViewById(rootView, id);
      if (xdbValue == null) {
        break missingId;
      }

      // Reached only when all eight id lookups succeeded.
      return new ContentSaOccupiedBwBinding((LinearLayout) rootView, gateSpectrum, lyGateSpectrum,
          binding_markerTable, obwValue, saOccupiedBandwidthContent, spectrumGraph, totalPowerValue,
          xdbBwValue, xdbValue);
    }
    // For a layout missing only xdb_value, the message ends in :id/xdb_value, since that lookup is
    // the last and sets id just before its break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
