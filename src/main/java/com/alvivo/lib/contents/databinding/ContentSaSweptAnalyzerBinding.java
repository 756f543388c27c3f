/*
 * Binds the layout content_sa_swept_analyzer to typed references: two GraphContainer graphs, a
 * SpectrogramView, a LinearLayout, a RelativeLayout, and a nested MarkerTableLayoutBinding for the
 * marker table. Both inflate overloads funnel into bind, which resolves the six children in order.
 * It returns an instance only when every child is present, and otherwise reports the first missing
 * id through a NullPointerException.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.view.SpectrogramView;

public final class ContentSaSweptAnalyzerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GraphContainer gateSpectrum;

  @NonNull
  public final LinearLayout lyGateSpectrum;

  @NonNull
  public final RelativeLayout lySpectrogramSpectrum;

  @NonNull
  public final MarkerTableLayoutBinding markerTable;

  @NonNull
  public final SpectrogramView spectrogram;

  @NonNull
  public final GraphContainer spectrumGraph;

  private ContentSaSweptAnalyzerBinding(@NonNull LinearLayout rootView,
      @NonNull GraphContainer gateSpectrum, @NonNull LinearLayout lyGateSpectrum,
      @NonNull RelativeLayout lySpectrogramSpectrum, @NonNull MarkerTableLayoutBinding markerTable,
      @NonNull SpectrogramView spectrogram, @NonNull GraphContainer spectrumGraph) {
    this.rootView = rootView;
    this.gateSpectrum = gateSpectrum;
    this.lyGateSpectrum = lyGateSpectrum;
    this.lySpectrogramSpectrum = lySpectrogramSpectrum;
    this.markerTable = markerTable;
    this.spectrogram = spectrogram;
    this.spectrumGraph = spectrumGraph;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSaSweptAnalyzerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSaSweptAnalyzerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not parent. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.content_sa_swept_analyzer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSaSweptAnalyzerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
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

      id = R.id.ly_spectrogram_spectrum;
      RelativeLayout lySpectrogramSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (lySpectrogramSpectrum == null) {
        break missingId;
      }

      id = R.id.marker_table;
      // Kept as a plain View because its children are resolved by MarkerTableLayoutBinding.bind,
      // not by this method.
      View markerTable = ViewBindings.findChildViewById(rootView, id);
      if (markerTable == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null, and anything
      // it throws leaves this method before spectrogram and spectrumGraph are looked up.
      MarkerTableLayoutBinding binding_markerTable = MarkerTableLayoutBinding.bind(markerTable);

      id = R.id.spectrogram;
      SpectrogramView spectrogram = ViewBindings.findChildViewById(rootView, id);
      if (spectrogram == null) {
        break missingId;
      }

      id = R.id.spectrum_graph;
      GraphContainer spectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (spectrumGraph == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException unless
      // rootView is a LinearLayout.
      return new ContentSaSweptAnalyzerBinding((LinearLayout) rootView, gateSpectrum,
          lyGateSpectrum, lySpectrogramSpectrum, binding_markerTable, spectrogram, spectrumGraph);
    }
    // id holds the last id assigned before the break, so a missing spectrogram gives a message
    // ending in id/spectrogram, while a missing gate_spectrum is reported before any later check
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
