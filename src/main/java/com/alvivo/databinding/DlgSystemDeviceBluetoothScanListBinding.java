/*
 * Exposes the dlg_system_device_bluetooth_scan_list layout's two buttons, progress bar and two
 * RecyclerViews as final fields, set once by the protected constructor. The static inflate and
 * bind overloads route to ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout's id. They use DataBindingUtil.getDefaultComponent() when no component is given, and the
 * library then creates the concrete subclass that locates the views.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;

public abstract class DlgSystemDeviceBluetoothScanListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnRescan;

  @NonNull
  public final ProgressBar prgScan;

  @NonNull
  public final RecyclerView rvPairingList;

  @NonNull
  public final RecyclerView rvScanList;

  /**
   * The two RecyclerView parameters sit next to each other in alphabetical order. Swapping them
   * would compile but give each list field the other's view.
   */
  protected DlgSystemDeviceBluetoothScanListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnExit, Button btnRescan, ProgressBar prgScan,
      RecyclerView rvPairingList, RecyclerView rvScanList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.btnRescan = btnRescan;
    this.prgScan = prgScan;
    this.rvPairingList = rvPairingList;
    this.rvScanList = rvScanList;
  }

  @NonNull
  public static DlgSystemDeviceBluetoothScanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the layout is added to root. With a null root,
    // nothing is attached and no parent layout parameters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemDeviceBluetoothScanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgSystemDeviceBluetoothScanListBinding>inflateInternal(inflater, R.layout.dlg_system_device_bluetooth_scan_list, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemDeviceBluetoothScanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemDeviceBluetoothScanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<DlgSystemDeviceBluetoothScanListBinding>inflateInternal(inflater, R.layout.dlg_system_device_bluetooth_scan_list, null, false, component);
  }

  public static DlgSystemDeviceBluetoothScanListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemDeviceBluetoothScanListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of dlg_system_device_bluetooth_scan_list for the cast to this
    // class to hold.
    return (DlgSystemDeviceBluetoothScanListBinding)bind(component, view, R.layout.dlg_system_device_bluetooth_scan_list);
  }
}
