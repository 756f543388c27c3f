/*
 * Gives typed access to the dlg_eum_test_mode_select layout: one RadioGroup, five RadioButtons and
 * the binding of an included button row. The inflate and bind overloads pass the layout id to the
 * data binding library, which builds or finds the concrete subclass. The forms without a component
 * argument supply DataBindingUtil's default. All seven references are final and fixed at
 * construction.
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

public abstract class DlgEumTestModeSelectBinding extends ViewDataBinding {
  /**
   * This is a nested binding for the included button layout rather than a View; its own fields
   * hold the buttons.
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

  @NonNull
  public final RadioGroup rgMode;

  /**
   * Parameters follow the field names in alphabetical order, not layout order, so a subclass must
   * pass the views in exactly this sequence.
   */
  protected DlgEumTestModeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton, RadioButton rbOutdoorDrone,
      RadioButton rbOutdoorFoot, RadioButton rbStationTest, RadioButton rbSvcAreaIndoor,
      RadioButton rbSvcAreaOutdoor, RadioGroup rgMode) {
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
  public static DlgEumTestModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumTestModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given component; when attachToRoot is true the result is added to root.
    return ViewDataBinding.<DlgEumTestModeSelectBinding>inflateInternal(inflater, R.layout.dlg_eum_test_mode_select, root, attachToRoot, component);
  }

  @NonNull
  public static DlgEumTestModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumTestModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a detached view tree, leaving the caller to place its root.
    return ViewDataBinding.<DlgEumTestModeSelectBinding>inflateInternal(inflater, R.layout.dlg_eum_test_mode_select, null, false, component);
  }

  public static DlgEumTestModeSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgEumTestModeSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or builds the binding for a view inflated from dlg_eum_test_mode_select.
    return (DlgEumTestModeSelectBinding)bind(component, view, R.layout.dlg_eum_test_mode_select);
  }
}
