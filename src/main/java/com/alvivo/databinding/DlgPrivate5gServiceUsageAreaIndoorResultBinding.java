/*
 * Gives typed access to an image view and four text views of the indoor service-area result
 * dialog. The text views form two pairs of station id and result text, one pair for a satisfactory
 * area and one for an adjustment area. Static inflate and bind methods resolve
 * R.layout.dlg_private5g_service_usage_area_indoor_result through DataBindingUtil, and the
 * overloads without a component pass the default one. The outdoor binding has the same fields and
 * differs only in its layout id.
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

public abstract class DlgPrivate5gServiceUsageAreaIndoorResultBinding extends ViewDataBinding {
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
   * The local field count comes from the concrete binding. Every view field is final, so one
   * instance always points at the same inflated tree.
   */
  protected DlgPrivate5gServiceUsageAreaIndoorResultBinding(Object _bindingComponent, View _root,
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
  public static DlgPrivate5gServiceUsageAreaIndoorResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new tree is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgPrivate5gServiceUsageAreaIndoorResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DlgPrivate5gServiceUsageAreaIndoorResultBinding>inflateInternal(inflater, R.layout.dlg_private5g_service_usage_area_indoor_result, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPrivate5gServiceUsageAreaIndoorResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgPrivate5gServiceUsageAreaIndoorResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the tree is returned detached and without layout parameters from a
    // container.
    return ViewDataBinding.<DlgPrivate5gServiceUsageAreaIndoorResultBinding>inflateInternal(inflater, R.layout.dlg_private5g_service_usage_area_indoor_result, null, false, component);
  }

  public static DlgPrivate5gServiceUsageAreaIndoorResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPrivate5gServiceUsageAreaIndoorResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout for the cast to hold.
    return (DlgPrivate5gServiceUsageAreaIndoorResultBinding)bind(component, view, R.layout.dlg_private5g_service_usage_area_indoor_result);
  }
}
