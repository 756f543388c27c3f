/*
 * Gives typed access to the floor-plan image and four text views of the outdoor service-area
 * result dialog. The text views hold a station id and a result for the satisfactory area, and the
 * same pair for the adjustment area. Every inflate and bind path goes through DataBindingUtil with
 * R.layout.dlg_private5g_service_usage_area_outdoor_result, and the component-free overloads pass
 * DataBindingUtil's default component. The fields match the indoor binding one for one; only the
 * layout differs.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgPrivate5gServiceUsageAreaOutdoorResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFloorPlan;

  @NonNull
  public final TextView tvAdjustmentAreaResult;

  @NonNull
  public final TextView tvAdjustmentAreaStationID;

  @NonNull
  public final TextView tvSatisfactoryAreaResult;

  @NonNull
  public final TextView tvSatisfactoryAreaStationID;

  /**
   * The views are assigned once here and never replaced; the tracked local field count is whatever
   * the concrete binding supplies.
   */
  protected DlgPrivate5gServiceUsageAreaOutdoorResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFloorPlan, TextView tvAdjustmentAreaResult,
      TextView tvAdjustmentAreaStationID, TextView tvSatisfactoryAreaResult,
      TextView tvSatisfactoryAreaStationID) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFloorPlan = ivFloorPlan;
    this.tvAdjustmentAreaResult = tvAdjustmentAreaResult;
    this.tvAdjustmentAreaStationID = tvAdjustmentAreaStationID;
    this.tvSatisfactoryAreaResult = tvSatisfactoryAreaResult;
    this.tvSatisfactoryAreaStationID = tvSatisfactoryAreaStationID;
  }

  @NonNull
  public static DlgPrivate5gServiceUsageAreaOutdoorResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false still lends its layout parameters to the new tree
    // without adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgPrivate5gServiceUsageAreaOutdoorResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DlgPrivate5gServiceUsageAreaOutdoorResultBinding>inflateInternal(inflater, R.layout.dlg_private5g_service_usage_area_outdoor_result, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPrivate5gServiceUsageAreaOutdoorResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgPrivate5gServiceUsageAreaOutdoorResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent to attach to or take layout parameters from, the caller places the returned
    // root.
    return ViewDataBinding.<DlgPrivate5gServiceUsageAreaOutdoorResultBinding>inflateInternal(inflater, R.layout.dlg_private5g_service_usage_area_outdoor_result, null, false, component);
  }

  public static DlgPrivate5gServiceUsageAreaOutdoorResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPrivate5gServiceUsageAreaOutdoorResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this outdoor layout.
    return (DlgPrivate5gServiceUsageAreaOutdoorResultBinding)bind(component, view, R.layout.dlg_private5g_service_usage_area_outdoor_result);
  }
}
