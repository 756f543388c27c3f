/*
 * Gives dialog code typed access to the views of the dlg_pci_scan_scenario_edit layout: an edit
 * field and an included button-row binding. Callers get an instance in one of two ways. They
 * inflate the layout through an inflate overload, or they wrap an already inflated view with bind.
 * Each route ends in a ViewDataBinding helper that builds the concrete subclass for this layout
 * id. Overloads without a component argument fill in DataBindingUtil's default component.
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
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdType2Binding;

/**
 * Binding for dlg_pci_scan_scenario_edit. Its fields are the views the dialog code reads; they are
 * set once and are never null.
 */
public abstract class DlgPciScanScenarioEditBinding extends ViewDataBinding {
  /**
   * Edit field taken from the layout's etSettingName view.
   */
  @NonNull
  public final EditText etSettingName;

  /**
   * A binding for the included button-row layout rather than a plain view, so callers reach that
   * row's views through this object.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutCmdType2Binding lyCommonButton;

  /**
   * The subclass passes views it has already found in the inflated tree. _localFieldCount tells
   * the base class how many observable slots to track.
   */
  protected DlgPciScanScenarioEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSettingName,
      CommonDlgDefaultButtonLayoutCmdType2Binding lyCommonButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSettingName = etSettingName;
    this.lyCommonButton = lyCommonButton;
  }

  /**
   * With a non-null root and attachToRoot false, root only supplies layout params, and the view is
   * returned without being added to it.
   */
  @NonNull
  public static DlgPciScanScenarioEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPciScanScenarioEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dlg_pci_scan_scenario_edit and returns the binding created for that
    // layout, typed to this class.
    return ViewDataBinding.<DlgPciScanScenarioEditBinding>inflateInternal(inflater, R.layout.dlg_pci_scan_scenario_edit, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPciScanScenarioEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPciScanScenarioEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is returned detached and gets no layout params from a
    // container.
    return ViewDataBinding.<DlgPciScanScenarioEditBinding>inflateInternal(inflater, R.layout.dlg_pci_scan_scenario_edit, null, false, component);
  }

  public static DlgPciScanScenarioEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPciScanScenarioEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout, because the base call picks the
    // binding class by the layout id given here.
    return (DlgPciScanScenarioEditBinding)bind(component, view, R.layout.dlg_pci_scan_scenario_edit);
  }
}
