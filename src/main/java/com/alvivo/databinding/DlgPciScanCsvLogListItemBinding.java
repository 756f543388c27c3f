/*
 * Gives typed access to the check box and three text views of one PCI scan CSV log list item. The
 * binding comes either from inflating the dlg_pci_scan_csv_log_list_item layout or from binding an
 * existing view. The inflate and bind overloads without a component argument forward to the
 * deprecated ones, passing DataBindingUtil's default component.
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

public abstract class DlgPciScanCsvLogListItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbLog;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMeasCnt;

  @NonNull
  public final TextView tvName;

  /**
   * Views arrive already found in the item's tree and are stored once in final fields. The three
   * TextView parameters share a type, so their order must match the caller's.
   */
  protected DlgPciScanCsvLogListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbLog, TextView tvDate, TextView tvMeasCnt, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbLog = cbLog;
    this.tvDate = tvDate;
    this.tvMeasCnt = tvMeasCnt;
    this.tvName = tvName;
  }

  @NonNull
  public static DlgPciScanCsvLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, it supplies layout parameters even if attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPciScanCsvLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgPciScanCsvLogListItemBinding>inflateInternal(inflater, R.layout.dlg_pci_scan_csv_log_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPciScanCsvLogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPciScanCsvLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the item's root view has no container layout parameters until a list
    // or group adds it.
    return ViewDataBinding.<DlgPciScanCsvLogListItemBinding>inflateInternal(inflater, R.layout.dlg_pci_scan_csv_log_list_item, null, false, component);
  }

  public static DlgPciScanCsvLogListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPciScanCsvLogListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding that bind finds or creates for this layout id to the item type.
    return (DlgPciScanCsvLogListItemBinding)bind(component, view, R.layout.dlg_pci_scan_csv_log_list_item);
  }
}
