/*
 * Binds the content_nr5g_dl_error_vector layout to typed view fields so callers never call
 * findViewById themselves. inflate builds the view tree from the layout resource, then hands it to
 * bind. bind looks up each required child by id and passes them all to the private constructor.
 * getRoot returns the outer LinearLayout. The fields cover two GraphContainer displays (spectrum
 * and time), each with symbol, subcarrier and EVM text views, plus a slot title and value. Lookup
 * stops at the first id that is not found and throws, so a binding object exists only when every
 * view was present.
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

public final class ContentNr5gDlErrorVectorBinding implements ViewBinding {
  /**
   * Holds the same LinearLayout object as dlDemodulationErrorVectorContent, because bind casts the
   * root once for each of them.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dlDemoduationErrorVectorSpectrumEvmValue;

  @NonNull
  public final GraphContainer dlDemoduationErrorVectorSpectrumGraph;

  @NonNull
  public final TextView dlDemoduationErrorVectorSpectrumSubcarrierValue;

  @NonNull
  public final TextView dlDemoduationErrorVectorSpectrumSymbolValue;

  @NonNull
  public final TextView dlDemoduationErrorVectorTimeEvmValue;

  @NonNull
  public final GraphContainer dlDemoduationErrorVectorTimeGraph;

  @NonNull
  public final TextView dlDemoduationErrorVectorTimeSubcarrierValue;

  @NonNull
  public final TextView dlDemoduationErrorVectorTimeSymbolValue;

  /**
   * Not found by id like the other fields: bind assigns the root view itself here, so this field
   * and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout dlDemodulationErrorVectorContent;

  @NonNull
  public final LinearLayout lyContentNr5gErrorVector;

  @NonNull
  public final TextView tvSlotTitle;

  @NonNull
  public final TextView tvSlotValue;

  private ContentNr5gDlErrorVectorBinding(@NonNull LinearLayout rootView, @NonNull TextView dlDemoduationErrorVectorSpectrumEvmValue, @NonNull GraphContainer dlDemoduationErrorVectorSpectrumGraph, @NonNull TextView dlDemoduationErrorVectorSpectrumSubcarrierValue, @NonNull TextView dlDemoduationErrorVectorSpectrumSymbolValue, @NonNull TextView dlDemoduationErrorVectorTimeEvmValue, @NonNull GraphContainer dlDemoduationErrorVectorTimeGraph, @NonNull TextView dlDemoduationErrorVectorTimeSubcarrierValue, @NonNull TextView dlDemoduationErrorVectorTimeSymbolValue, @NonNull LinearLayout dlDemodulationErrorVectorContent, @NonNull LinearLayout lyContentNr5gErrorVector,
      @NonNull TextView tvSlotTitle, @NonNull TextView tvSlotValue) {
    this.rootView = rootView;
    this.dlDemoduationErrorVectorSpectrumEvmValue = dlDemoduationErrorVectorSpectrumEvmValue;
    this.dlDemoduationErrorVectorSpectrumGraph = dlDemoduationErrorVectorSpectrumGraph;
    this.dlDemoduationErrorVectorSpectrumSubcarrierValue = dlDemoduationErrorVectorSpectrumSubcarrierValue;
    this.dlDemoduationErrorVectorSpectrumSymbolValue = dlDemoduationErrorVectorSpectrumSymbolValue;
    this.dlDemoduationErrorVectorTimeEvmValue = dlDemoduationErrorVectorTimeEvmValue;
    this.dlDemoduationErrorVectorTimeGraph = dlDemoduationErrorVectorTimeGraph;
    this.dlDemoduationErrorVectorTimeSubcarrierValue = dlDemoduationErrorVectorTimeSubcarrierValue;
    this.dlDemoduationErrorVectorTimeSymbolValue = dlDemoduationErrorVectorTimeSymbolValue;
    this.dlDemodulationErrorVectorContent = dlDemodulationErrorVectorContent;
    this.lyContentNr5gErrorVector = lyContentNr5gErrorVector;
    this.tvSlotTitle = tvSlotTitle;
    this.tvSlotValue = tvSlotValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNr5gDlErrorVectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so LayoutInflater cannot build layout params for the
    // root; the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNr5gDlErrorVectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent is used only to create the root's
    // layout params. With true, LayoutInflater would return the parent rather than the inflated
    // root, and the cast in bind would then apply to the wrong view.
    View root = inflater.inflate(R.layout.content_nr5g_dl_error_vector, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNr5gDlErrorVectorBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break the exception message can
    // name the view that was missing.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return and falling through
    // to the throw below.
    missingId: {
      id = R.id.dl_demoduation_error_vector_spectrum_evm_value;
      // findChildViewById returns null when no view with this id is under rootView; that null is
      // the only failure signal checked here.
      TextView dlDemoduationErrorVectorSpectrumEvmValue = ViewBindings.findChildViewById(rootView, id);
      if (dlDemoduationErrorVectorSpectrumEvmValue == null) {
        break missingId;
      }

      id = R.id.dl_demoduation_error_vector_spectrum_graph;
      GraphContainer dlDemoduationErrorVectorSpectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (dlDemoduationErrorVectorSpectrumGraph == null) {
        break missingId;
      }

      id = R.id.dl_demoduation_error_vector_spectrum_subcarrier_value;
      TextView dlDemoduationErrorVectorSpectrumSubcarrierValue = ViewBindings.findChildViewById(rootView, id);
      if (dlDemoduationErrorVectorSpectrumSubcarrierValue == null) {
        break missingId;
      }

      id = R.id.dl_demoduation_error_vector_spectrum_symbol_value;
      TextView dlDemoduationErrorVectorSpectrumSymbolValue = ViewBindings.findChildViewById(rootView, id);
      if (dlDemoduationErrorVectorSpectrumSymbolValue == null) {
        break missingId;
      }

      id = R.id.dl_demoduation_error_vector_time_evm_value;
      TextView dlDemoduationErrorVectorTimeEvmValue = ViewBindings.findChildViewById(rootView, id);
      if (dlDemoduationErrorVectorTimeEvmValue == null) {
        break missingId;
      }

      id = R.id.dl_demoduation_error_vector_time_graph;
      GraphContainer dlDemoduationErrorVectorTimeGraph = ViewBindings.findChildViewById(rootView, id);
      if (dlDemoduationErrorVectorTimeGraph == null) {
        break missingId;
      }

      id = R.id.dl_demoduation_error_vector_time_subcarrier_value;
      TextView dlDemoduationErrorVectorTimeSubcarrierValue = ViewBindings.findChildViewById(rootView, id);
      if (dlDemoduationErrorVectorTimeSubcarrierValue == null) {
        break missingId;
      }

      id = R.id.dl_demoduation_error_vector_time_symbol_value;
      TextView dlDemoduationErrorVectorTimeSymbolValue = ViewBindings.findChildViewById(rootView, id);
      if (dlDemoduationErrorVectorTimeSymbolValue == null) {
        break missingId;
      }

      // Casting without a lookup requires the view passed to bind to be a LinearLayout; otherwise
      // a ClassCastException is thrown here instead of the missing-id error.
      LinearLayout dlDemodulationErrorVectorContent = (LinearLayout) rootView;

      id = R.id.ly_content_nr5g_error_vector;
      LinearLayout lyContentNr5gErrorVector = ViewBindings.findChildViewById(rootView, id);
      if (lyContentNr5gErrorVector == null) {
        break missingId;
      }

      id = R.id.tvSlotTitle;
      TextView tvSlotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotTitle == null) {
        break missingId;
      }

      id = R.id.tvSlotValue;
      TextView tvSlotValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotValue == null) {
        break missingId;
      }

      return new ContentNr5gDlErrorVectorBinding((LinearLayout) rootView, dlDemoduationErrorVectorSpectrumEvmValue, dlDemoduationErrorVectorSpectrumGraph, dlDemoduationErrorVectorSpectrumSubcarrierValue, dlDemoduationErrorVectorSpectrumSymbolValue, dlDemoduationErrorVectorTimeEvmValue, dlDemoduationErrorVectorTimeGraph, dlDemoduationErrorVectorTimeSubcarrierValue, dlDemoduationErrorVectorTimeSymbolValue, dlDemodulationErrorVectorContent, lyContentNr5gErrorVector,
          tvSlotTitle, tvSlotValue);
    }
    // getResourceName turns the numeric id into its full resource name; for example, if
    // tvSlotValue is absent, the message ends with that id's name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
