/*
 * Gives one list row of the scenario manager dialog typed access to its check box and two text
 * views. The row includes no other layouts. A row binding comes either from inflating
 * dlg_pci_scan_scenario_manager_item through an inflate overload or from wrapping an inflated row
 * with bind. Overloads without a component argument use DataBindingUtil's default component.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * Binding for dlg_pci_scan_scenario_manager_item. Its fields are the views the dialog code reads;
 * they are set once and are never null.
 */
public abstract class DlgPciScanScenarioManagerItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbState;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  /**
   * The subclass supplies the views already cast. _localFieldCount is the number of observable
   * slots the base class tracks.
   */
  protected DlgPciScanScenarioManagerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbState, TextView tvDate, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbState = cbState;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  /**
   * With attachToRoot false, root only supplies layout params, and the row is returned without
   * being added to it.
   */
  @NonNull
  public static DlgPciScanScenarioManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPciScanScenarioManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dlg_pci_scan_scenario_manager_item and returns the binding created for it, typed to
    // this class.
    return ViewDataBinding.<DlgPciScanScenarioManagerItemBinding>inflateInternal(inflater, R.layout.dlg_pci_scan_scenario_manager_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPciScanScenarioManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPciScanScenarioManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row is returned detached and has no layout params from a container.
    return ViewDataBinding.<DlgPciScanScenarioManagerItemBinding>inflateInternal(inflater, R.layout.dlg_pci_scan_scenario_manager_item, null, false, component);
  }

  public static DlgPciScanScenarioManagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPciScanScenarioManagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from this layout, since the base call looks up
    // the binding by that layout id.
    return (DlgPciScanScenarioManagerItemBinding)bind(component, view, R.layout.dlg_pci_scan_scenario_manager_item);
  }
}
