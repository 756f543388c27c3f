/*
 * Typed view holder for the content_wcdma_code_domain layout. It holds the root LinearLayout,
 * seventeen TextViews and LinearLayouts, a nested marker table binding, and a GraphContainer.
 * inflate creates the view tree and hands it to bind. bind looks up each view by id in a fixed
 * order inside a labelled block. The first id that fails to resolve breaks out of the block, so
 * the method throws instead of returning a partly filled holder. Each field is final and stays
 * non-null once construction succeeds.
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

public final class ContentWcdmaCodeDomainBinding implements ViewBinding {
  /**
   * This is the view passed to bind, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avgInactiveCh;

  @NonNull
  public final TextView cpichPowerResult;

  @NonNull
  public final TextView cpichPowerValue;

  @NonNull
  public final TextView cpichPwrAccValue;

  @NonNull
  public final TextView evmValue;

  @NonNull
  public final TextView freqErrValue;

  /**
   * This layout is a child found by id, not the root itself.
   */
  @NonNull
  public final LinearLayout lyContentWcdmaCodeDomain;

  /**
   * A nested binding for the marker table view, built in bind before the remaining lookups
   * continue.
   */
  @NonNull
  public final MarkerTableLayoutBinding markerTable;

  @NonNull
  public final TextView maxActiveCh;

  @NonNull
  public final TextView maxInactiveCh;

  @NonNull
  public final TextView minActiveCh;

  @NonNull
  public final TextView numActiveCh;

  @NonNull
  public final TextView peakErrorValue;

  @NonNull
  public final TextView pschPowerValue;

  @NonNull
  public final TextView slotInfo;

  @NonNull
  public final GraphContainer spectrumGraph;

  @NonNull
  public final TextView sschPowerValue;

  @NonNull
  public final TextView totalActiveCh;

  @NonNull
  public final TextView totalPowerValue;

  /**
   * The constructor is private, so bind is the only way to build a holder, and bind passes only
   * views it has already checked.
   */
  private ContentWcdmaCodeDomainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView avgInactiveCh, @NonNull TextView cpichPowerResult,
      @NonNull TextView cpichPowerValue, @NonNull TextView cpichPwrAccValue,
      @NonNull TextView evmValue, @NonNull TextView freqErrValue,
      @NonNull LinearLayout lyContentWcdmaCodeDomain, @NonNull MarkerTableLayoutBinding markerTable,
      @NonNull TextView maxActiveCh, @NonNull TextView maxInactiveCh, @NonNull TextView minActiveCh,
      @NonNull TextView numActiveCh, @NonNull TextView peakErrorValue,
      @NonNull TextView pschPowerValue, @NonNull TextView slotInfo,
      @NonNull GraphContainer spectrumGraph, @NonNull TextView sschPowerValue,
      @NonNull TextView totalActiveCh, @NonNull TextView totalPowerValue) {
    this.rootView = rootView;
    this.avgInactiveCh = avgInactiveCh;
    this.cpichPowerResult = cpichPowerResult;
    this.cpichPowerValue = cpichPowerValue;
    this.cpichPwrAccValue = cpichPwrAccValue;
    this.evmValue = evmValue;
    this.freqErrValue = freqErrValue;
    this.lyContentWcdmaCodeDomain = lyContentWcdmaCodeDomain;
    this.markerTable = markerTable;
    this.maxActiveCh = maxActiveCh;
    this.maxInactiveCh = maxInactiveCh;
    this.minActiveCh = minActiveCh;
    this.numActiveCh = numActiveCh;
    this.peakErrorValue = peakErrorValue;
    this.pschPowerValue = pschPowerValue;
    this.slotInfo = slotInfo;
    this.spectrumGraph = spectrumGraph;
    this.sschPowerValue = sschPowerValue;
    this.totalActiveCh = totalActiveCh;
    this.totalPowerValue = totalPowerValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static ContentWcdmaCodeDomainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWcdmaCodeDomainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself. When attachToParent is true, the parent
    // is added to afterwards, so a null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.content_wcdma_code_domain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWcdmaCodeDomainBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Every missing view leaves this block through break missingId and reaches the throw after it.
    // Only a complete set reaches the return.
    missingId: {
      id = R.id.avg_inactive_ch;
      // findChildViewById is generic and searches the root's descendants. The result is cast to
      // the declared type, so a view with this id but another class fails with a
      // ClassCastException rather than null.
      TextView avgInactiveCh = ViewBindings.findChildViewById(rootView, id);
      if (avgInactiveCh == null) {
        break missingId;
      }

      id = R.id.cpich_power_result;
      TextView cpichPowerResult = ViewBindings.findChildViewById(rootView, id);
      if (cpichPowerResult == null) {
        break missingId;
      }

      id = R.id.cpich_power_value;
      TextView cpichPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (cpichPowerValue == null) {
        break missingId;
      }

      id = R.id.cpich_pwr_acc_value;
      TextView cpichPwrAccValue = ViewBindings.findChildViewById(rootView, id);
      if (cpichPwrAccValue == null) {
        break missingId;
      }

      id = R.id.evm_value;
      TextView evmValue = ViewBindings.findChildViewById(rootView, id);
      if (evmValue == null) {
        break missingId;
      }

      id = R.id.freq_err_value;
      TextView freqErrValue = ViewBindings.findChildViewById(rootView, id);
      if (freqErrValue == null) {
        break missingId;
      }

      id = R.id.ly_content_wcdma_code_domain;
      LinearLayout lyContentWcdmaCodeDomain = ViewBindings.findChildViewById(rootView, id);
      if (lyContentWcdmaCodeDomain == null) {
        break missingId;
      }

      id = R.id.marker_table;
      // The marker table is looked up as a plain View, because MarkerTableLayoutBinding.bind takes
      // it and finds its own children.
      View markerTable = ViewBindings.findChildViewById(rootView, id);
      if (markerTable == null) {
        break missingId;
      }
      // Binding happens before the later lookups. If the marker table's own children are
      // incomplete, its bind can fail before any later id here is checked.
      MarkerTableLayoutBinding binding_markerTable = MarkerTableLayoutBinding.bind(markerTable);

      id = R.id.max_active_ch;
      TextView maxActiveCh = ViewBindings.findChildViewById(rootView, id);
      if (maxActiveCh == null) {
        break missingId;
      }

      id = R.id.max_inactive_ch;
      TextView maxInactiveCh = ViewBindings.findChildViewById(rootView, id);
      if (maxInactiveCh == null) {
        break missingId;
      }

      id = R.id.min_active_ch;
      TextView minActiveCh = ViewBindings.findChildViewById(rootView, id);
      if (minActiveCh == null) {
        break missingId;
      }

      id = R.id.num_active_ch;
      TextView numActiveCh = ViewBindings.findChildViewById(rootView, id);
      if (numActiveCh == null) {
        break missingId;
      }

      id = R.id.peak_error_value;
      TextView peakErrorValue = ViewBindings.findChildViewById(rootView, id);
      if (peakErrorValue == null) {
        break missingId;
      }

      id = R.id.psch_power_value;
      TextView pschPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (pschPowerValue == null) {
        break missingId;
      }

      id = R.id.slot_info;
      TextView slotInfo = ViewBindings.findChildViewById(rootView, id);
      if (slotInfo == null) {
        break missingId;
      }

      // The graph is the only view here typed as GraphContainer; the lookup infers that type from
      // the assignment.
      id = R.id.spectrum_graph;
      GraphContainer spectrumGraph = ViewBindings.findChildViewById(rootView, id);
      if (spectrumGraph == null) {
        break missingId;
      }

      id = R.id.ssch_power_value;
      TextView sschPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (sschPowerValue == null) {
        break missingId;
      }

      id = R.id.total_active_ch;
      TextView totalActiveCh = ViewBindings.findChildViewById(rootView, id);
      if (totalActiveCh == null) {
        break missingId;
      }

      id = R.id.total_power_value;
      TextView totalPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (totalPowerValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind only works on a view tree whose top view is a
      // LinearLayout.
      return new ContentWcdmaCodeDomainBinding((LinearLayout) rootView, avgInactiveCh,
          cpichPowerResult, cpichPowerValue, cpichPwrAccValue, evmValue, freqErrValue,
          lyContentWcdmaCodeDomain, binding_markerTable, maxActiveCh, maxInactiveCh, minActiveCh,
          numActiveCh, peakErrorValue, pschPowerValue, slotInfo, spectrumGraph, sschPowerValue,
          totalActiveCh, totalPowerValue);
    }
    // getResourceName turns the numeric id into its resource name. For example, if slot_info was
    // absent, id still holds R.id.slot_info and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
