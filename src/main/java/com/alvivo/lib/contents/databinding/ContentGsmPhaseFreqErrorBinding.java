/*
 * Binds the views of the content_gsm_phase_freq_error layout into one immutable holder. inflate
 * builds the view tree and hands its root to bind, which looks up each required child by id and
 * passes them, with the root, to the private constructor. Callers then reach the whole tree
 * through getRoot and the two GraphContainer graphs and two TextViews through public final fields.
 * A missing child stops binding with a NullPointerException that names the first absent id.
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

public final class ContentGsmPhaseFreqErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GraphContainer gsmPhaseFreqErrorSpectrumGraph;

  /**
   * Same object as rootView: bind casts the root instead of looking up a child, so this field and
   * getRoot return one view.
   */
  @NonNull
  public final LinearLayout gsmPhaseFreqErrorVectorContent;

  @NonNull
  public final GraphContainer gsmPhaseFreqErrorWFreqSpectrumGraph;

  @NonNull
  public final TextView gsmSubInfoErrFreqEndSymbolTime;

  @NonNull
  public final TextView gsmSubInfoPhaseErrEndSymbolTimeValue;

  /**
   * Private, so instances come only from bind, after every required view has been found non-null.
   */
  private ContentGsmPhaseFreqErrorBinding(@NonNull LinearLayout rootView,
      @NonNull GraphContainer gsmPhaseFreqErrorSpectrumGraph,
      @NonNull LinearLayout gsmPhaseFreqErrorVectorContent,
      @NonNull GraphContainer gsmPhaseFreqErrorWFreqSpectrumGraph,
      @NonNull TextView gsmSubInfoErrFreqEndSymbolTime,
      @NonNull TextView gsmSubInfoPhaseErrEndSymbolTimeValue) {
    this.rootView = rootView;
    this.gsmPhaseFreqErrorSpectrumGraph = gsmPhaseFreqErrorSpectrumGraph;
    this.gsmPhaseFreqErrorVectorContent = gsmPhaseFreqErrorVectorContent;
    this.gsmPhaseFreqErrorWFreqSpectrumGraph = gsmPhaseFreqErrorWFreqSpectrumGraph;
    this.gsmSubInfoErrFreqEndSymbolTime = gsmSubInfoErrFreqEndSymbolTime;
    this.gsmSubInfoPhaseErrEndSymbolTimeValue = gsmSubInfoPhaseErrEndSymbolTimeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGsmPhaseFreqErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and gets no layout params built from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGsmPhaseFreqErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the inflated root rather than parent,
    // and bind always receives that root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.content_gsm_phase_freq_error, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGsmPhaseFreqErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id just tried, so the code after the
    // block reports the first missing view in lookup order; full success returns from inside the
    // block.
    missingId: {
      id = R.id.gsm_phase_freq_error_spectrum_graph;
      GraphContainer gsmPhaseFreqErrorSpectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (gsmPhaseFreqErrorSpectrumGraph == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; because it runs after the
      // first lookup, a missing spectrum graph is reported before a wrong root type.
      LinearLayout gsmPhaseFreqErrorVectorContent = (LinearLayout) rootView;

      id = R.id.gsm_phase_freq_error_wFreq_spectrum_graph;
      GraphContainer gsmPhaseFreqErrorWFreqSpectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (gsmPhaseFreqErrorWFreqSpectrumGraph == null) {
        break missingId;
      }

      id = R.id.gsm_sub_info_errFreq_end_symbol_time;
      TextView gsmSubInfoErrFreqEndSymbolTime = ViewBindings.findChildViewById(rootView, id);
      if (gsmSubInfoErrFreqEndSymbolTime == null) {
        break missingId;
      }

      id = R.id.gsm_sub_info_phase_err_end_symbol_time_value;
      TextView gsmSubInfoPhaseErrEndSymbolTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (gsmSubInfoPhaseErrEndSymbolTimeValue == null) {
        break missingId;
      }

      return new ContentGsmPhaseFreqErrorBinding((LinearLayout) rootView,
          gsmPhaseFreqErrorSpectrumGraph, gsmPhaseFreqErrorVectorContent,
          gsmPhaseFreqErrorWFreqSpectrumGraph, gsmSubInfoErrFreqEndSymbolTime,
          gsmSubInfoPhaseErrEndSymbolTimeValue);
    }
    // Example: if gsm_sub_info_errFreq_end_symbol_time is absent, both graphs are found, id stays
    // at that view's id, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
