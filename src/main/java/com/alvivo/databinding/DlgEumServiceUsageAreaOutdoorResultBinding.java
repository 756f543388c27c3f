/*
 * Holds typed references to the outdoor service-area result dialog, with the same five views as
 * the indoor one: an ImageView plus station-ID and result text views for the adjustment and
 * satisfactory areas. The two classes share field names and types but no type, so code that
 * handles both needs a separate path for each. The static inflate and bind overloads fall through
 * to the default data binding component. ViewDataBinding then inflates or wraps the outdoor result
 * layout and returns a concrete subclass that fills the fields.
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

public abstract class DlgEumServiceUsageAreaOutdoorResultBinding extends ViewDataBinding {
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
   * _localFieldCount sizes the base class's observed-field table; each view reference is final and
   * set once here.
   */
  protected DlgEumServiceUsageAreaOutdoorResultBinding(Object _bindingComponent, View _root,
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
  public static DlgEumServiceUsageAreaOutdoorResultBinding inflate(@NonNull
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumServiceUsageAreaOutdoorResultBinding inflate(@NonNull
      LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent or attachment, so layout params from a container are not applied
    // and the caller adds the root itself.
    return ViewDataBinding.<DlgEumServiceUsageAreaOutdoorResultBinding>inflateInternal(inflater, R.layout.dlg_eum_service_usage_area_outdoor_result, null, false, component);
  }

  @NonNull
  public static DlgEumServiceUsageAreaOutdoorResultBinding inflate(@NonNull
      LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumServiceUsageAreaOutdoorResultBinding inflate(@NonNull
      LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a non-null root and attachToRoot true, the layout joins root during inflation.
    return ViewDataBinding.<DlgEumServiceUsageAreaOutdoorResultBinding>inflateInternal(inflater, R.layout.dlg_eum_service_usage_area_outdoor_result, root, attachToRoot, component);
  }

  @NonNull
  public static DlgEumServiceUsageAreaOutdoorResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumServiceUsageAreaOutdoorResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of the outdoor result layout for this cast to match.
    return (DlgEumServiceUsageAreaOutdoorResultBinding)bind(component, view, R.layout.dlg_eum_service_usage_area_outdoor_result);
  }
}
