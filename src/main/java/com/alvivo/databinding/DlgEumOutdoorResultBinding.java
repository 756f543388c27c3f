/*
 * Gives typed access to the views of the dlg_eum_outdoor_result layout: one ImageView and four
 * TextViews. Every static inflate and bind overload reaches ViewDataBinding with
 * R.layout.dlg_eum_outdoor_result, and ViewDataBinding builds the concrete binding. The
 * constructor fills each field once, so dialog code reads the views directly instead of searching
 * by id.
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
 * Binding for dlg_eum_outdoor_result. Its fields are the views the dialog code reads; they are set
 * once and are never null.
 */
public abstract class DlgEumOutdoorResultBinding extends ViewDataBinding {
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
   * Only subclasses call this, passing views they have already located. Four parameters share the
   * TextView type, so argument order matters: swapping tvAdjustmentAreaResult and
   * tvSatisfactoryAreaResult would still compile, but each field would then point at the wrong
   * view.
   */
  protected DlgEumOutdoorResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFloorPlan, TextView tvAdjustmentAreaResult, TextView tvAdjustmentAreaStationID,
      TextView tvSatisfactoryAreaResult, TextView tvSatisfactoryAreaStationID) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFloorPlan = ivFloorPlan;
    this.tvAdjustmentAreaResult = tvAdjustmentAreaResult;
    this.tvAdjustmentAreaStationID = tvAdjustmentAreaStationID;
    this.tvSatisfactoryAreaResult = tvSatisfactoryAreaResult;
    this.tvSatisfactoryAreaStationID = tvSatisfactoryAreaStationID;
  }

  @NonNull
  public static DlgEumOutdoorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. If attachToRoot is true, the inflated root is added
    // to root; if false, root only provides the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumOutdoorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding created for it; component is
    // passed through unchanged.
    return ViewDataBinding.<DlgEumOutdoorResultBinding>inflateInternal(inflater, R.layout.dlg_eum_outdoor_result, root, attachToRoot, component);
  }

  @NonNull
  public static DlgEumOutdoorResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to resolve
    // against until the caller attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumOutdoorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgEumOutdoorResultBinding>inflateInternal(inflater, R.layout.dlg_eum_outdoor_result, null, false, component);
  }

  public static DlgEumOutdoorResultBinding bind(@NonNull View view) {
    // view should be the root view of a dlg_eum_outdoor_result layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgEumOutdoorResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind looks up or creates a binding for the layout id and returns the general
    // type, hence the cast.
    return (DlgEumOutdoorResultBinding)bind(component, view, R.layout.dlg_eum_outdoor_result);
  }
}
