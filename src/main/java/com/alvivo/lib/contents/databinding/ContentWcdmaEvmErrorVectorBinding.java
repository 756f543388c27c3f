/*
 * Typed view holder for the content_wcdma_evm_error_vector layout. The root LinearLayout doubles
 * as gsmPhaseFreqErrorVectorContent. Three GraphContainers and three TextViews are looked up under
 * it. inflate creates the view tree and passes it to bind, which resolves each id in order inside
 * a labelled block. The first id it cannot find is turned into its resource name and thrown as a
 * NullPointerException, so a holder is only built with every view present.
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

public final class ContentWcdmaEvmErrorVectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and rootView refer to the same view, because bind uses the root for both.
   */
  @NonNull
  public final LinearLayout gsmPhaseFreqErrorVectorContent;

  @NonNull
  public final GraphContainer wcdmaEvmErrorSpectrumGraph;

  @NonNull
  public final TextView wcdmaMaSubInfoEvmErrEndLabelValue;

  @NonNull
  public final TextView wcdmaMaSubInfoMagErrEndLabelValue;

  @NonNull
  public final TextView wcdmaMaSubInfoPhaseErrEndLabelValue;

  @NonNull
  public final GraphContainer wcdmaMagErrorSpectrumGraph;

  @NonNull
  public final GraphContainer wcdmaPhaseErrorSpectrumGraph;

  private ContentWcdmaEvmErrorVectorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gsmPhaseFreqErrorVectorContent,
      @NonNull GraphContainer wcdmaEvmErrorSpectrumGraph,
      @NonNull TextView wcdmaMaSubInfoEvmErrEndLabelValue,
      @NonNull TextView wcdmaMaSubInfoMagErrEndLabelValue,
      @NonNull TextView wcdmaMaSubInfoPhaseErrEndLabelValue,
      @NonNull GraphContainer wcdmaMagErrorSpectrumGraph,
      @NonNull GraphContainer wcdmaPhaseErrorSpectrumGraph) {
    this.rootView = rootView;
    this.gsmPhaseFreqErrorVectorContent = gsmPhaseFreqErrorVectorContent;
    this.wcdmaEvmErrorSpectrumGraph = wcdmaEvmErrorSpectrumGraph;
    this.wcdmaMaSubInfoEvmErrEndLabelValue = wcdmaMaSubInfoEvmErrEndLabelValue;
    this.wcdmaMaSubInfoMagErrEndLabelValue = wcdmaMaSubInfoMagErrEndLabelValue;
    this.wcdmaMaSubInfoPhaseErrEndLabelValue = wcdmaMaSubInfoPhaseErrEndLabelValue;
    this.wcdmaMagErrorSpectrumGraph = wcdmaMagErrorSpectrumGraph;
    this.wcdmaPhaseErrorSpectrumGraph = wcdmaPhaseErrorSpectrumGraph;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWcdmaEvmErrorVectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWcdmaEvmErrorVectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attachment happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_wcdma_evm_error_vector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWcdmaEvmErrorVectorBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the throw below can report which view was missing.
    int id;
    missingId: {
      // The root needs no lookup, so this view can never be the missing one; only the six ids
      // below can trigger the throw.
      LinearLayout gsmPhaseFreqErrorVectorContent = (LinearLayout) rootView;

      id = R.id.wcdma_evm_error_spectrum_graph;
      // findChildViewById searches the root's descendants. The generic result is cast to
      // GraphContainer, so a view of a different class under this id throws ClassCastException
      // instead of breaking out.
      GraphContainer wcdmaEvmErrorSpectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (wcdmaEvmErrorSpectrumGraph == null) {
        break missingId;
      }

      id = R.id.wcdma_ma_sub_info_evm_err_end_label_value;
      TextView wcdmaMaSubInfoEvmErrEndLabelValue = ViewBindings.findChildViewById(rootView, id);
      if (wcdmaMaSubInfoEvmErrEndLabelValue == null) {
        break missingId;
      }

      id = R.id.wcdma_ma_sub_info_mag_err_end_label_value;
      TextView wcdmaMaSubInfoMagErrEndLabelValue = ViewBindings.findChildViewById(rootView, id);
      if (wcdmaMaSubInfoMagErrEndLabelValue == null) {
        break missingId;
      }

      id = R.id.wcdma_ma_sub_info_phase_err_end_label_value;
      TextView wcdmaMaSubInfoPhaseErrEndLabelValue = ViewBindings.findChildViewById(rootView, id);
      if (wcdmaMaSubInfoPhaseErrEndLabelValue == null) {
        break missingId;
      }

      id = R.id.wcdma_mag_error_spectrum_graph;
      GraphContainer wcdmaMagErrorSpectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (wcdmaMagErrorSpectrumGraph == null) {
        break missingId;
      }

      id = R.id.wcdma_phase_error_spectrum_graph;
      GraphContainer wcdmaPhaseErrorSpectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (wcdmaPhaseErrorSpectrumGraph == null) {
        break missingId;
      }

      // The root is cast to LinearLayout a second time, for rootView; both fields then hold the
      // same object.
      return new ContentWcdmaEvmErrorVectorBinding((LinearLayout) rootView,
          gsmPhaseFreqErrorVectorContent, wcdmaEvmErrorSpectrumGraph,
          wcdmaMaSubInfoEvmErrEndLabelValue, wcdmaMaSubInfoMagErrEndLabelValue,
          wcdmaMaSubInfoPhaseErrEndLabelValue, wcdmaMagErrorSpectrumGraph,
          wcdmaPhaseErrorSpectrumGraph);
    }
    // Reached only through break missingId, with id set to the lookup that failed. For example, a
    // missing phase graph names wcdma_phase_error_spectrum_graph in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
