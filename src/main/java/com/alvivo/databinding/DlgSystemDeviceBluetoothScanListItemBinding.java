/*
 * Binds one row layout, dlg_system_device_bluetooth_scan_list_item, and exposes its name text and
 * pairing progress bar. Instances come from the static inflate and bind overloads, which pass this
 * layout id to the data binding library and fall back to the default component when none is given.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgSystemDeviceBluetoothScanListItemBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar prgPairing;

  @NonNull
  public final TextView tvName;

  /**
   * Receives both views already found by the library's concrete subclass; the fields are final, so
   * each stays tied to one view.
   */
  protected DlgSystemDeviceBluetoothScanListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar prgPairing, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.prgPairing = prgPairing;
    this.tvName = tvName;
  }

  @NonNull
  public static DlgSystemDeviceBluetoothScanListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent passed with attachToRoot false gives the row that parent's layout parameters
    // without adding it, which suits views handed to a RecyclerView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemDeviceBluetoothScanListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DlgSystemDeviceBluetoothScanListItemBinding>inflateInternal(inflater, R.layout.dlg_system_device_bluetooth_scan_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemDeviceBluetoothScanListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemDeviceBluetoothScanListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the row gets no layout parameters from a container until it is added to one.
    return ViewDataBinding.<DlgSystemDeviceBluetoothScanListItemBinding>inflateInternal(inflater, R.layout.dlg_system_device_bluetooth_scan_list_item, null, false, component);
  }

  public static DlgSystemDeviceBluetoothScanListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemDeviceBluetoothScanListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this item layout, for example a recycled row, for the cast to
    // hold.
    return (DlgSystemDeviceBluetoothScanListItemBinding)bind(component, view, R.layout.dlg_system_device_bluetooth_scan_list_item);
  }
}
