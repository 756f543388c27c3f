/*
 * Wraps an inflated content_wcdma_mode_accuracy layout and holds twenty TextViews, an inner
 * LinearLayout and a GraphContainer as final fields, next to the root LinearLayout. The inflate
 * overloads inflate the layout and pass the root to bind. bind resolves all twenty-two ids in a
 * fixed order and builds the binding only when every one is found. Otherwise it throws, naming the
 * first id that is absent. Unlike the sub-info binding, every field except the root comes from an
 * id lookup.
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

public final class ContentWcdmaModeAccuracyBinding implements ViewBinding {
  /**
   * The root LinearLayout passed to bind. getRoot returns it, and it is distinct from the
   * looked-up lyContentWcdmaModulationAccuracy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activeChannel;

  @NonNull
  public final TextView evmPk;

  @NonNull
  public final TextView evmPkFault;

  @NonNull
  public final TextView evmRms;

  @NonNull
  public final TextView evmRmsFault;

  @NonNull
  public final TextView freqError;

  @NonNull
  public final TextView freqErrorFault;

  @NonNull
  public final TextView iqOriginOffset;

  /**
   * An inner LinearLayout found by id below the root. Because findChildViewById does not match the
   * root itself, this is always a descendant.
   */
  @NonNull
  public final LinearLayout lyContentWcdmaModulationAccuracy;

  @NonNull
  public final TextView magnitudeError;

  @NonNull
  public final TextView phaseError;

  @NonNull
  public final TextView phaseErrorFault;

  @NonNull
  public final TextView pkActiveCde;

  @NonNull
  public final TextView pkActiveCdeAt;

  @NonNull
  public final TextView pkActiveCdeFault;

  @NonNull
  public final TextView pkCde;

  @NonNull
  public final TextView pkCdeAt;

  @NonNull
  public final TextView pkCdeFault;

  @NonNull
  public final TextView rho;

  @NonNull
  public final TextView rhoFault;

  @NonNull
  public final TextView slot;

  /**
   * A GraphContainer found by id. The layout must declare that class, or a subclass, under
   * wcdma_mode_accuracy_graph, or the assignment in bind fails its cast.
   */
  @NonNull
  public final GraphContainer wcdmaModeAccuracyGraph;

  /**
   * Private, so instances exist only after bind has found every view. The parameter order must
   * match the argument list in bind: most parameters are TextViews, so a swapped pair would
   * compile and silently wire the wrong views.
   */
  private ContentWcdmaModeAccuracyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activeChannel, @NonNull TextView evmPk, @NonNull TextView evmPkFault,
      @NonNull TextView evmRms, @NonNull TextView evmRmsFault, @NonNull TextView freqError,
      @NonNull TextView freqErrorFault, @NonNull TextView iqOriginOffset,
      @NonNull LinearLayout lyContentWcdmaModulationAccuracy, @NonNull TextView magnitudeError,
      @NonNull TextView phaseError, @NonNull TextView phaseErrorFault, @NonNull TextView pkActiveCde,
      @NonNull TextView pkActiveCdeAt, @NonNull TextView pkActiveCdeFault, @NonNull TextView pkCde,
      @NonNull TextView pkCdeAt, @NonNull TextView pkCdeFault, @NonNull TextView rho,
      @NonNull TextView rhoFault, @NonNull TextView slot,
      @NonNull GraphContainer wcdmaModeAccuracyGraph) {
    this.rootView = rootView;
    this.activeChannel = activeChannel;
    this.evmPk = evmPk;
    this.evmPkFault = evmPkFault;
    this.evmRms = evmRms;
    this.evmRmsFault = evmRmsFault;
    this.freqError = freqError;
    this.freqErrorFault = freqErrorFault;
    this.iqOriginOffset = iqOriginOffset;
    this.lyContentWcdmaModulationAccuracy = lyContentWcdmaModulationAccuracy;
    this.magnitudeError = magnitudeError;
    this.phaseError = phaseError;
    this.phaseErrorFault = phaseErrorFault;
    this.pkActiveCde = pkActiveCde;
    this.pkActiveCdeAt = pkActiveCdeAt;
    this.pkActiveCdeFault = pkActiveCdeFault;
    this.pkCde = pkCde;
    this.pkCdeAt = pkCdeAt;
    this.pkCdeFault = pkCdeFault;
    this.rho = rho;
    this.rhoFault = rhoFault;
    this.slot = slot;
    this.wcdmaModeAccuracyGraph = wcdmaModeAccuracyGraph;
  }

  /**
   * Returns the root that bind cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The caller must add getRoot to a container.
   */
  @NonNull
  public static ContentWcdmaModeAccuracyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, attaches only on request, then binds. A layout lacking any required id makes this
   * call throw NullPointerException.
   */
  @NonNull
  public static ContentWcdmaModeAccuracyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater derive layout params from it. Passing false defers
    // attaching to the explicit addView below, so the view is added at most once.
    View root = inflater.inflate(R.layout.content_wcdma_mode_accuracy, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so at any break id names the view that failed. For
   * example, if slot is present but wcdma_mode_accuracy_graph is absent, the loop reaches the
   * twenty-second lookup, breaks with id equal to R.id.wcdma_mode_accuracy_graph, and the message
   * names that resource.
   */
  @NonNull
  public static ContentWcdmaModeAccuracyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.active_channel;
      TextView activeChannel = ViewBindings.findChildViewById(rootView, id);
      if (activeChannel == null) {
        break missingId;
      }

      id = R.id.evm_pk;
      TextView evmPk = ViewBindings.findChildViewById(rootView, id);
      if (evmPk == null) {
        break missingId;
      }

      id = R.id.evm_pk_fault;
      TextView evmPkFault = ViewBindings.findChildViewById(rootView, id);
      if (evmPkFault == null) {
        break missingId;
      }

      id = R.id.evm_rms;
      TextView evmRms = ViewBindings.findChildViewById(rootView, id);
      if (evmRms == null) {
        break missingId;
      }

      id = R.id.evm_rms_fault;
      TextView evmRmsFault = ViewBindings.findChildViewById(rootView, id);
      if (evmRmsFault == null) {
        break missingId;
      }

      id = R.id.freq_error;
      TextView freqError = ViewBindings.findChildViewById(rootView, id);
      if (freqError == null) {
        break missingId;
      }

      id = R.id.freq_error_fault;
      TextView freqErrorFault = ViewBindings.findChildViewById(rootView, id);
      if (freqErrorFault == null) {
        break missingId;
      }

      id = R.id.iq_origin_offset;
      TextView iqOriginOffset = ViewBindings.findChildViewById(rootView, id);
      if (iqOriginOffset == null) {
        break missingId;
      }

      id = R.id.ly_content_wcdma_modulation_accuracy;
      // This lookup is typed LinearLayout, so a view of another class under this id fails the cast
      // on assignment rather than returning null.
      LinearLayout lyContentWcdmaModulationAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (lyContentWcdmaModulationAccuracy == null) {
        break missingId;
      }

      id = R.id.magnitude_error;
      TextView magnitudeError = ViewBindings.findChildViewById(rootView, id);
      if (magnitudeError == null) {
        break missingId;
      }

      id = R.id.phase_error;
      TextView phaseError = ViewBindings.findChildViewById(rootView, id);
      if (phaseError == null) {
        break missingId;
      }

      id = R.id.phase_error_fault;
      TextView phaseErrorFault = ViewBindings.findChildViewById(rootView, id);
      if (phaseErrorFault == null) {
        break missingId;
      }

      id = R.id.pk_active_cde;
      TextView pkActiveCde = ViewBindings.findChildViewById(rootView, id);
      if (pkActiveCde == null) {
        break missingId;
      }

      id = R.id.pk_active_cde_at;
      TextView pkActiveCdeAt = ViewBindings.findChildViewById(rootView, id);
      if (pkActiveCdeAt == null) {
        break missingId;
      }

      id = R.id.pk_active_cde_fault;
      TextView pkActiveCdeFault = ViewBindings.findChildViewById(rootView, id);
      if (pkActiveCdeFault == null) {
        break missingId;
      }

      id = R.id.pk_cde;
      TextView pkCde = ViewBindings.findChildViewById(rootView, id);
      if (pkCde == null) {
        break missingId;
      }

      id = R.id.pk_cde_at;
      TextView pkCdeAt = ViewBindings.findChildViewById(rootView, id);
      if (pkCdeAt == null) {
        break missingId;
      }

      id = R.id.pk_cde_fault;
      TextView pkCdeFault = ViewBindings.findChildViewById(rootView, id);
      if (pkCdeFault == null) {
        break missingId;
      }

      id = R.id.rho;
      TextView rho = ViewBindings.findChildViewById(rootView, id);
      if (rho == null) {
        break missingId;
      }

      id = R.id.rho_fault;
      TextView rhoFault = ViewBindings.findChildViewById(rootView, id);
      if (rhoFault == null) {
        break missingId;
      }

      id = R.id.slot;
      TextView slot = ViewBindings.findChildViewById(rootView, id);
      if (slot == null) {
        break missingId;
      }

      id = R.id.wcdma_mode_accuracy_graph;
      // The last required view. Only after this check can the constructor run.
      GraphContainer wcdmaModeAccuracyGraph = ViewBindings.findChildViewById(rootView, id);
      if (wcdmaModeAccuracyGraph == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ContentWcdmaModeAccuracyBinding((LinearLayout) rootView, activeChannel, evmPk,
          evmPkFault, evmRms, evmRmsFault, freqError, freqErrorFault, iqOriginOffset,
          lyContentWcdmaModulationAccuracy, magnitudeError, phaseError, phaseErrorFault, pkActiveCde,
          pkActiveCdeAt, pkActiveCdeFault, pkCde, pkCdeAt, pkCdeFault, rho, rhoFault, slot,
          wcdmaModeAccuracyGraph);
    }
    // Reached only through a break. getResourceName turns the stored id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate need no throws clause. The text is the fixed
    // prefix plus the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
