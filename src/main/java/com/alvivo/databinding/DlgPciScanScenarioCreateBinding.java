/*
 * Abstract data-binding base for the dlg_pci_scan_scenario_create layout, exposing an EditText and
 * the binding of an included common button layout. Every inflate and bind overload ends in
 * ViewDataBinding's internal inflate or bind with this layout id. The deprecated overloads let a
 * caller pass its own binding component in place of the default from DataBindingUtil.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdTypeBinding;

public abstract class DlgPciScanScenarioCreateBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSettingName;

  /**
   * Holds the child binding of the included layout, so its buttons are reached through this field
   * and not as direct fields here.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutCmdTypeBinding lyCommonButton;

  protected DlgPciScanScenarioCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSettingName,
      CommonDlgDefaultButtonLayoutCmdTypeBinding lyCommonButton) {
    // _localFieldCount, the number of observable fields the concrete subclass tracks, goes to the
    // superclass unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSettingName = etSettingName;
    this.lyCommonButton = lyCommonButton;
  }

  @NonNull
  public static DlgPciScanScenarioCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPciScanScenarioCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DlgPciScanScenarioCreateBinding>inflateInternal(inflater, R.layout.dlg_pci_scan_scenario_create, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DlgPciScanScenarioCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPciScanScenarioCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with no parent and no attaching, so the root is inflated
    // detached.
    return ViewDataBinding.<DlgPciScanScenarioCreateBinding>inflateInternal(inflater, R.layout.dlg_pci_scan_scenario_create, null, false, bindingComponent);
  }

  public static DlgPciScanScenarioCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPciScanScenarioCreateBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Returns the binding that data binding creates for this view and layout id, cast to this
    // type; the concrete subclass is chosen by the data-binding mapper and not in this class.
    return (DlgPciScanScenarioCreateBinding) bind(bindingComponent, view, R.layout.dlg_pci_scan_scenario_create);
  }
}
