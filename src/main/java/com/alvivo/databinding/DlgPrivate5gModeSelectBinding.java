/*
 * Exposes the views of dlg_private5g_mode_select. These are a RadioGroup rgMode with five
 * RadioButtons, one for each mode option, and the included common button layout held as its own
 * binding. The inflate and bind factories all hand R.layout.dlg_private5g_mode_select to the data
 * binding library, which builds the implementation that fills these final fields.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

/**
 * Binding for dlg_private5g_mode_select. Its fields are the views the dialog code reads; they are
 * set once and are never null.
 */
public abstract class DlgPrivate5gModeSelectBinding extends ViewDataBinding {
  /**
   * A nested binding, not a view. Its buttons are reached through its own fields.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  @NonNull
  public final RadioButton rbOutdoorDrone;

  @NonNull
  public final RadioButton rbOutdoorFoot;

  @NonNull
  public final RadioButton rbStationTest;

  @NonNull
  public final RadioButton rbSvcAreaIndoor;

  @NonNull
  public final RadioButton rbSvcAreaOutdoor;

  /**
   * Exposes the group as well as the buttons, so callers can read the checked id from one place.
   */
  @NonNull
  public final RadioGroup rgMode;

  /**
   * The subclass passes the include binding first and then the views, in this order.
   */
  protected DlgPrivate5gModeSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton,
      RadioButton rbOutdoorDrone, RadioButton rbOutdoorFoot, RadioButton rbStationTest,
      RadioButton rbSvcAreaIndoor, RadioButton rbSvcAreaOutdoor, RadioGroup rgMode) {
    // _localFieldCount sets how many observed fields the base class keeps.
    super(_bindingComponent, _root, _localFieldCount);
    this.lyCommonButton = lyCommonButton;
    this.rbOutdoorDrone = rbOutdoorDrone;
    this.rbOutdoorFoot = rbOutdoorFoot;
    this.rbStationTest = rbStationTest;
    this.rbSvcAreaIndoor = rbSvcAreaIndoor;
    this.rbSvcAreaOutdoor = rbSvcAreaOutdoor;
    this.rgMode = rgMode;
  }

  @NonNull
  public static DlgPrivate5gModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the tree stays detached.
    return ViewDataBinding.<DlgPrivate5gModeSelectBinding>inflateInternal(inflater, R.layout.dlg_private5g_mode_select, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPrivate5gModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPrivate5gModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false always yields a detached tree.
    return ViewDataBinding.<DlgPrivate5gModeSelectBinding>inflateInternal(inflater, R.layout.dlg_private5g_mode_select, null, false, component);
  }

  public static DlgPrivate5gModeSelectBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, this uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPrivate5gModeSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of dlg_private5g_mode_select.
    return (DlgPrivate5gModeSelectBinding)bind(component, view, R.layout.dlg_private5g_mode_select);
  }
}
