/*
 * Exposes the views of the dlg_pci_scan_scenario_manager layout as typed fields. These are a mix
 * of plain widgets, a custom storage-path view, a list and an included button-row binding.
 * Instances come either from inflating the layout through an inflate overload or from wrapping an
 * inflated view with bind. Every path ends in a ViewDataBinding helper that picks the concrete
 * subclass by layout id. Overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

/**
 * Binding for dlg_pci_scan_scenario_manager. Its fields are the views the dialog code reads; they
 * are set once and are never null.
 */
public abstract class DlgPciScanScenarioManagerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox cbAllSelect;

  @NonNull
  public final EditText etFileName;

  /**
   * Custom view from the app's own package, typed here so callers can use its methods without a
   * cast.
   */
  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  /**
   * A binding for the included alert-type button layout, not a view. Its views are reached through
   * this object.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  /**
   * Nothing in this binding sets an adapter on the list.
   */
  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleName;

  /**
   * The subclass passes the views already cast, in exactly this parameter order. Changing the
   * order here means changing the subclass's call to match.
   */
  protected DlgPciScanScenarioManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnExit, Button btnSave, CheckBox cbAllSelect,
      EditText etFileName, InternalStoragePathView internalStoragePathView,
      CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton, RecyclerView rvFileList,
      TextView tvTitleDate, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.btnSave = btnSave;
    this.cbAllSelect = cbAllSelect;
    this.etFileName = etFileName;
    this.internalStoragePathView = internalStoragePathView;
    this.lyCommonButton = lyCommonButton;
    this.rvFileList = rvFileList;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleName = tvTitleName;
  }

  @NonNull
  public static DlgPciScanScenarioManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPciScanScenarioManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dlg_pci_scan_scenario_manager and returns its binding typed to this class.
    // With attachToRoot true, the view is also added to root.
    return ViewDataBinding.<DlgPciScanScenarioManagerBinding>inflateInternal(inflater, R.layout.dlg_pci_scan_scenario_manager, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPciScanScenarioManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPciScanScenarioManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root view comes back detached and without a
    // container's layout params.
    return ViewDataBinding.<DlgPciScanScenarioManagerBinding>inflateInternal(inflater, R.layout.dlg_pci_scan_scenario_manager, null, false, component);
  }

  public static DlgPciScanScenarioManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPciScanScenarioManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of this layout, since the base call chooses the
    // binding class from the given layout id.
    return (DlgPciScanScenarioManagerBinding)bind(component, view, R.layout.dlg_pci_scan_scenario_manager);
  }
}
