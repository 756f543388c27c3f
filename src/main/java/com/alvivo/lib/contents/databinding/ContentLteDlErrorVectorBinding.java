/*
 * Gives typed access to the views of the content_lte_dl_error_vector layout, so callers can use
 * them without looking each one up themselves. Both inflate overloads inflate that layout and pass
 * its root to bind. bind finds each child by resource ID in a fixed order and builds the holder
 * only when every lookup succeeds. The root must be a LinearLayout, and the first missing child
 * ends binding with an exception that names its ID. All fields are final and set once in the
 * private constructor, so a holder never refers to a partly bound tree.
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

public final class ContentLteDlErrorVectorBinding implements ViewBinding {
  /**
   * Returned by getRoot, and it is the same object as dlDemodulationErrorVectorContent, because
   * bind passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so changes made through this
   * field apply to the whole inflated tree.
   */
  @NonNull
  public final LinearLayout dlDemodulationErrorVectorContent;

  @NonNull
  public final TextView dlDemoduationErrorVectorSpectrumEvmValue;

  /**
   * The lookup's generic return type comes from the variable it is assigned to, so the view under
   * this ID must be a GraphContainer or the assignment in bind throws ClassCastException.
   */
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

  @NonNull
  public final LinearLayout lyContentLteErrorVector;

  @NonNull
  public final TextView tvSubframe;

  private ContentLteDlErrorVectorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dlDemodulationErrorVectorContent,
      @NonNull TextView dlDemoduationErrorVectorSpectrumEvmValue,
      @NonNull GraphContainer dlDemoduationErrorVectorSpectrumGraph,
      @NonNull TextView dlDemoduationErrorVectorSpectrumSubcarrierValue,
      @NonNull TextView dlDemoduationErrorVectorSpectrumSymbolValue,
      @NonNull TextView dlDemoduationErrorVectorTimeEvmValue,
      @NonNull GraphContainer dlDemoduationErrorVectorTimeGraph,
      @NonNull TextView dlDemoduationErrorVectorTimeSubcarrierValue,
      @NonNull TextView dlDemoduationErrorVectorTimeSymbolValue,
      @NonNull LinearLayout lyContentLteErrorVector, @NonNull TextView tvSubframe) {
    this.rootView = rootView;
    this.dlDemodulationErrorVectorContent = dlDemodulationErrorVectorContent;
    this.dlDemoduationErrorVectorSpectrumEvmValue = dlDemoduationErrorVectorSpectrumEvmValue;
    this.dlDemoduationErrorVectorSpectrumGraph = dlDemoduationErrorVectorSpectrumGraph;
    this.dlDemoduationErrorVectorSpectrumSubcarrierValue = dlDemoduationErrorVectorSpectrumSubcarrierValue;
    this.dlDemoduationErrorVectorSpectrumSymbolValue = dlDemoduationErrorVectorSpectrumSymbolValue;
    this.dlDemoduationErrorVectorTimeEvmValue = dlDemoduationErrorVectorTimeEvmValue;
    this.dlDemoduationErrorVectorTimeGraph = dlDemoduationErrorVectorTimeGraph;
    this.dlDemoduationErrorVectorTimeSubcarrierValue = dlDemoduationErrorVectorTimeSubcarrierValue;
    this.dlDemoduationErrorVectorTimeSymbolValue = dlDemoduationErrorVectorTimeSymbolValue;
    this.lyContentLteErrorVector = lyContentLteErrorVector;
    this.tvSubframe = tvSubframe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached;
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ContentLteDlErrorVectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false, so it supplies layout params,
   * and the root is then added by hand. When attachToParent is true, parent must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static ContentLteDlErrorVectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_lte_dl_error_vector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLteDlErrorVectorBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so after a break out of the block below it names the view that was
    // not found.
    int id;
    // Any break skips the return at the end of this block and falls through to the throw after it,
    // and the lookups that remain are not tried.
    missingId: {
      id = R.id.dl_demoduation_error_vector_spectrum_evm_value;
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

      // Uses the root cast instead of a lookup. If the root is not a LinearLayout, the cast throws
      // ClassCastException here, after the eight lookups above have passed and before the last two
      // run.
      LinearLayout dlDemodulationErrorVectorContent = (LinearLayout) rootView;

      id = R.id.ly_content_lte_error_vector;
      LinearLayout lyContentLteErrorVector = ViewBindings.findChildViewById(rootView, id);
      if (lyContentLteErrorVector == null) {
        break missingId;
      }

      id = R.id.tvSubframe;
      TextView tvSubframe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubframe == null) {
        break missingId;
      }

      // The root is cast again here for rootView, so rootView and dlDemodulationErrorVectorContent
      // get the same object.
      return new ContentLteDlErrorVectorBinding((LinearLayout) rootView,
          dlDemodulationErrorVectorContent, dlDemoduationErrorVectorSpectrumEvmValue,
          dlDemoduationErrorVectorSpectrumGraph, dlDemoduationErrorVectorSpectrumSubcarrierValue,
          dlDemoduationErrorVectorSpectrumSymbolValue, dlDemoduationErrorVectorTimeEvmValue,
          dlDemoduationErrorVectorTimeGraph, dlDemoduationErrorVectorTimeSubcarrierValue,
          dlDemoduationErrorVectorTimeSymbolValue, lyContentLteErrorVector, tvSubframe);
    }
    // Example: if the spectrum graph lookup returns null, id still holds
    // R.id.dl_demoduation_error_vector_spectrum_graph, the six lookups after it are skipped, and
    // the message ends with that ID's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
