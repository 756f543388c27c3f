/*
 * Gives typed access to the dlg_eum_indoor_result layout: a floor plan image and four text views
 * for the adjustment-area and satisfactory-area results and their station ids. The inflate
 * overloads create a new tree and the bind overloads wrap an existing one. Overloads without a
 * component add DataBindingUtil.getDefaultComponent(), and each path ends in a ViewDataBinding
 * call with R.layout.dlg_eum_indoor_result.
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

/**
 * The class is abstract, so instances come only from inflate or bind, with all five view
 * references fixed at construction.
 */
public abstract class DlgEumIndoorResultBinding extends ViewDataBinding {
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

  protected DlgEumIndoorResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFloorPlan, TextView tvAdjustmentAreaResult, TextView tvAdjustmentAreaStationID,
      TextView tvSatisfactoryAreaResult, TextView tvSatisfactoryAreaStationID) {
    // The base class takes the component, the root view and the observed field count before the
    // view references are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFloorPlan = ivFloorPlan;
    this.tvAdjustmentAreaResult = tvAdjustmentAreaResult;
    this.tvAdjustmentAreaStationID = tvAdjustmentAreaStationID;
    this.tvSatisfactoryAreaResult = tvSatisfactoryAreaResult;
    this.tvSatisfactoryAreaStationID = tvSatisfactoryAreaStationID;
  }

  @NonNull
  public static DlgEumIndoorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgEumIndoorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot adds the tree to root, while false takes only its layout parameters.
    return ViewDataBinding.<DlgEumIndoorResultBinding>inflateInternal(inflater, R.layout.dlg_eum_indoor_result, root, attachToRoot, component);
  }

  @NonNull
  public static DlgEumIndoorResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgEumIndoorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must attach getRoot() itself.
    return ViewDataBinding.<DlgEumIndoorResultBinding>inflateInternal(inflater, R.layout.dlg_eum_indoor_result, null, false, component);
  }

  public static DlgEumIndoorResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DlgEumIndoorResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dlg_eum_indoor_result for the cast to this binding type to hold.
    return (DlgEumIndoorResultBinding)bind(component, view, R.layout.dlg_eum_indoor_result);
  }
}
