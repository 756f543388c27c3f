/*
 * Wraps the dlg_private5g_indoor_result layout and gives typed access to a floor-plan image and
 * four text views, which come in two pairs of result and station ID for the adjustment area and
 * the satisfactory area. The static inflate and bind overloads resolve to ViewDataBinding with
 * this one layout id. Overloads without a component use DataBindingUtil.getDefaultComponent.
 * Subclasses find the views and pass them to the protected constructor. The layout includes no
 * nested binding.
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

public abstract class DlgPrivate5gIndoorResultBinding extends ViewDataBinding {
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
   * The four TextView parameters sit side by side in alphabetical order of the field names:
   * adjustment result, adjustment station, satisfactory result, satisfactory station. Swapping two
   * of them compiles but shows text in the wrong place.
   */
  protected DlgPrivate5gIndoorResultBinding(Object _bindingComponent, View _root,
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
  public static DlgPrivate5gIndoorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null until one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gIndoorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only gives layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dlg_private5g_indoor_result, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPrivate5gIndoorResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gIndoorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached tree: no parent, attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dlg_private5g_indoor_result, null, false, component);
  }

  public static DlgPrivate5gIndoorResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPrivate5gIndoorResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general result of the static ViewDataBinding.bind; view should be this
    // layout's root.
    return (DlgPrivate5gIndoorResultBinding)bind(component, view, R.layout.dlg_private5g_indoor_result);
  }
}
