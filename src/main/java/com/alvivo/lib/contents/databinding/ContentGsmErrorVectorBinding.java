/*
 * Binds the GSM error vector layout, a LinearLayout root carrying two GraphContainer plots and
 * eight TextViews for readouts. inflate loads the layout and hands the root to bind. bind looks up
 * all ten children by ID in a fixed order, and the first absent one ends the search with a
 * NullPointerException that names its resource. Only when every view is found does the private
 * constructor run, so each public field of a returned binding is non-null and refers to a view in
 * that hierarchy.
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

public final class ContentGsmErrorVectorBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gsmErrorVectorErrPeakEvmValue;

  @NonNull
  public final TextView gsmErrorVectorErrVMarkSymbolValue;

  @NonNull
  public final TextView gsmErrorVectorErrVSymbolEvmValue;

  /**
   * GraphContainer views from the graph library; the IDs used for this field and the next must
   * name that class or a subclass, or the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final GraphContainer gsmErrorVectorErrVsSymbolGraph;

  @NonNull
  public final GraphContainer gsmErrorVectorMagErrGraph;

  @NonNull
  public final TextView gsmErrorVectorMagMarkSymbolValue;

  @NonNull
  public final TextView gsmErrorVectorRmsEvmValue;

  @NonNull
  public final TextView gsmErrorVectorRmsMagErrValue;

  @NonNull
  public final TextView gsmErrorVectorSymbolMagErrValue;

  @NonNull
  public final TextView subInfoDetectSlot;

  /**
   * Private, so bind is the sole caller and all null checks are done before any instance exists.
   */
  private ContentGsmErrorVectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gsmErrorVectorErrPeakEvmValue,
      @NonNull TextView gsmErrorVectorErrVMarkSymbolValue,
      @NonNull TextView gsmErrorVectorErrVSymbolEvmValue,
      @NonNull GraphContainer gsmErrorVectorErrVsSymbolGraph,
      @NonNull GraphContainer gsmErrorVectorMagErrGraph,
      @NonNull TextView gsmErrorVectorMagMarkSymbolValue,
      @NonNull TextView gsmErrorVectorRmsEvmValue, @NonNull TextView gsmErrorVectorRmsMagErrValue,
      @NonNull TextView gsmErrorVectorSymbolMagErrValue, @NonNull TextView subInfoDetectSlot) {
    this.rootView = rootView;
    this.gsmErrorVectorErrPeakEvmValue = gsmErrorVectorErrPeakEvmValue;
    this.gsmErrorVectorErrVMarkSymbolValue = gsmErrorVectorErrVMarkSymbolValue;
    this.gsmErrorVectorErrVSymbolEvmValue = gsmErrorVectorErrVSymbolEvmValue;
    this.gsmErrorVectorErrVsSymbolGraph = gsmErrorVectorErrVsSymbolGraph;
    this.gsmErrorVectorMagErrGraph = gsmErrorVectorMagErrGraph;
    this.gsmErrorVectorMagMarkSymbolValue = gsmErrorVectorMagMarkSymbolValue;
    this.gsmErrorVectorRmsEvmValue = gsmErrorVectorRmsEvmValue;
    this.gsmErrorVectorRmsMagErrValue = gsmErrorVectorRmsMagErrValue;
    this.gsmErrorVectorSymbolMagErrValue = gsmErrorVectorSymbolMagErrValue;
    this.subInfoDetectSlot = subInfoDetectSlot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGsmErrorVectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment; the returned root then has no parent, and no
    // LayoutParams from one, until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGsmErrorVectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams; the inflater never attaches, and addView below does
    // so when asked, which needs a non-null parent. The returned view is always the item root.
    View root = inflater.inflate(R.layout.content_gsm_error_vector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGsmErrorVectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.gsm_error_vector_err_peak_evm_value;
      TextView gsmErrorVectorErrPeakEvmValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmErrorVectorErrPeakEvmValue == null) {
        break missingId;
      }

      id = R.id.gsm_error_vector_errV_mark_symbol_value;
      TextView gsmErrorVectorErrVMarkSymbolValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmErrorVectorErrVMarkSymbolValue == null) {
        break missingId;
      }

      id = R.id.gsm_error_vector_errV_symbol_evm_value;
      TextView gsmErrorVectorErrVSymbolEvmValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmErrorVectorErrVSymbolEvmValue == null) {
        break missingId;
      }

      id = R.id.gsm_error_vector_errVsSymbol_graph;
      GraphContainer gsmErrorVectorErrVsSymbolGraph = ViewBindings.findChildViewById(rootView, id);
      if (gsmErrorVectorErrVsSymbolGraph == null) {
        break missingId;
      }

      id = R.id.gsm_error_vector_mag_err_graph;
      GraphContainer gsmErrorVectorMagErrGraph = ViewBindings.findChildViewById(rootView, id);
      if (gsmErrorVectorMagErrGraph == null) {
        break missingId;
      }

      id = R.id.gsm_error_vector_mag_mark_symbol_value;
      TextView gsmErrorVectorMagMarkSymbolValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmErrorVectorMagMarkSymbolValue == null) {
        break missingId;
      }

      id = R.id.gsm_error_vector_rms_evm_value;
      TextView gsmErrorVectorRmsEvmValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmErrorVectorRmsEvmValue == null) {
        break missingId;
      }

      id = R.id.gsm_error_vector_rms_mag_err_value;
      TextView gsmErrorVectorRmsMagErrValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmErrorVectorRmsMagErrValue == null) {
        break missingId;
      }

      id = R.id.gsm_error_vector_symbol_mag_err_value;
      TextView gsmErrorVectorSymbolMagErrValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmErrorVectorSymbolMagErrValue == null) {
        break missingId;
      }

      id = R.id.sub_info_detect_slot;
      // Looked up last, so when this one is reported missing, all nine earlier views were found.
      TextView subInfoDetectSlot = ViewBindings.findChildViewById(rootView, id);
      if (subInfoDetectSlot == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten lookups succeed, so a wrong root type
      // shows as ClassCastException and never as a missing ID.
      return new ContentGsmErrorVectorBinding((LinearLayout) rootView, gsmErrorVectorErrPeakEvmValue,
          gsmErrorVectorErrVMarkSymbolValue, gsmErrorVectorErrVSymbolEvmValue,
          gsmErrorVectorErrVsSymbolGraph, gsmErrorVectorMagErrGraph,
          gsmErrorVectorMagMarkSymbolValue, gsmErrorVectorRmsEvmValue, gsmErrorVectorRmsMagErrValue,
          gsmErrorVectorSymbolMagErrValue, subInfoDetectSlot);
    }
    // getResourceName converts the numeric ID into package:id/name text; if the ID is unknown to
    // the resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
