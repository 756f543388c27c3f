/*
 * Gives typed access to the dlg_eum_indoor_floor_plan layout. It holds three CommonDialogSpinner
 * fields, a floor text field, a floor plan image and a nested binding for an included alert-type
 * button row. The inflate overloads create the tree and the bind overloads wrap one that already
 * exists. Overloads without a component add DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated ones, which call ViewDataBinding with R.layout.dlg_eum_indoor_floor_plan.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;
import com.alvivo.lib.util.spinner.CommonDialogSpinner;

public abstract class DlgEumIndoorFloorPlanBinding extends ViewDataBinding {
  @NonNull
  public final CommonDialogSpinner dSpnColumnCount;

  @NonNull
  public final CommonDialogSpinner dSpnFloor;

  @NonNull
  public final CommonDialogSpinner dSpnRowCount;

  @NonNull
  public final EditText etFloor;

  @NonNull
  public final ImageView ivFloorPlan;

  /**
   * This is a nested binding for the included button layout, not a View, and its own fields give
   * access to its buttons.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  protected DlgEumIndoorFloorPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonDialogSpinner dSpnColumnCount, CommonDialogSpinner dSpnFloor,
      CommonDialogSpinner dSpnRowCount, EditText etFloor, ImageView ivFloorPlan,
      CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton) {
    // The base class first keeps the root, the component and the count of observed local fields,
    // and then the six references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.dSpnColumnCount = dSpnColumnCount;
    this.dSpnFloor = dSpnFloor;
    this.dSpnRowCount = dSpnRowCount;
    this.etFloor = etFloor;
    this.ivFloorPlan = ivFloorPlan;
    this.lyCommonButton = lyCommonButton;
  }

  @NonNull
  public static DlgEumIndoorFloorPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and attach choice pass through, and only the default component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgEumIndoorFloorPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot adds the tree to root, while false uses root only for layout parameters.
    return ViewDataBinding.<DlgEumIndoorFloorPlanBinding>inflateInternal(inflater, R.layout.dlg_eum_indoor_floor_plan, root, attachToRoot, component);
  }

  @NonNull
  public static DlgEumIndoorFloorPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgEumIndoorFloorPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the tree is not attached, so the caller must place getRoot() in a container.
    return ViewDataBinding.<DlgEumIndoorFloorPlanBinding>inflateInternal(inflater, R.layout.dlg_eum_indoor_floor_plan, null, false, component);
  }

  public static DlgEumIndoorFloorPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DlgEumIndoorFloorPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from dlg_eum_indoor_floor_plan for the cast to hold.
    return (DlgEumIndoorFloorPlanBinding)bind(component, view, R.layout.dlg_eum_indoor_floor_plan);
  }
}
