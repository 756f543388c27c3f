/*
 * Wraps the dlg_private5g_indoor_floor_plan layout: three dialog spinners, a floor text field, a
 * floor-plan image and the binding of an included alert-type button layout. The static inflate and
 * bind overloads all resolve to ViewDataBinding with this one layout id. Overloads without a
 * component use DataBindingUtil.getDefaultComponent. Subclasses find the six parts and pass them
 * to the protected constructor, which stores them in final fields.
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

public abstract class DlgPrivate5gIndoorFloorPlanBinding extends ViewDataBinding {
  /**
   * No items or listeners are attached here; these fields only expose the spinner widgets.
   */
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
   * This is a nested binding, not a view; the alert buttons are reached through its fields.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  /**
   * Parameters follow the alphabetical order of the field names. The first three share the
   * CommonDialogSpinner type, so passing column, floor and row in the wrong order still compiles
   * but mislabels the spinners.
   */
  protected DlgPrivate5gIndoorFloorPlanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonDialogSpinner dSpnColumnCount, CommonDialogSpinner dSpnFloor,
      CommonDialogSpinner dSpnRowCount, EditText etFloor, ImageView ivFloorPlan,
      CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dSpnColumnCount = dSpnColumnCount;
    this.dSpnFloor = dSpnFloor;
    this.dSpnRowCount = dSpnRowCount;
    this.etFloor = etFloor;
    this.ivFloorPlan = ivFloorPlan;
    this.lyCommonButton = lyCommonButton;
  }

  @NonNull
  public static DlgPrivate5gIndoorFloorPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null until one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gIndoorFloorPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only provides layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dlg_private5g_indoor_floor_plan, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPrivate5gIndoorFloorPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gIndoorFloorPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dlg_private5g_indoor_floor_plan, null, false, component);
  }

  public static DlgPrivate5gIndoorFloorPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPrivate5gIndoorFloorPlanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the general result of the static ViewDataBinding.bind; view should be the root of
    // this layout.
    return (DlgPrivate5gIndoorFloorPlanBinding)bind(component, view, R.layout.dlg_private5g_indoor_floor_plan);
  }
}
