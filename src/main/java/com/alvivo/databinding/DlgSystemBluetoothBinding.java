/*
 * Declares the typed view fields of the dlg_system_bluetooth layout, together with the static
 * factories that inflate that layout or wrap a view already inflated from it. A subclass passes
 * each view to the protected constructor, which stores it in a final field. Each factory without a
 * component argument fills in DataBindingUtil's default component and delegates to the overload
 * that takes one. The overloads with a component call inflateInternal or bind with
 * R.layout.dlg_system_bluetooth and cast the result to this type.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;

/**
 * Binding for dlg_system_bluetooth. Its fields are the views the dialog code reads; they are set
 * once and are never null.
 */
public abstract class DlgSystemBluetoothBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnPairedDevices;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout lyPairedDevices;

  @NonNull
  public final LinearLayout lySelectedDevice;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbClient;

  @NonNull
  public final RadioButton rbNotUsed;

  @NonNull
  public final RadioButton rbServer;

  @NonNull
  public final RadioGroup rgBluetoothSetting;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  /**
   * _localFieldCount goes to the superclass to size its observable slots. The views are stored
   * exactly in parameter order, so a subclass must pass its mapped slots in that order.
   */
  protected DlgSystemBluetoothBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnExit, Button btnPairedDevices, ImageView ivIcon, LinearLayout lyPairedDevices,
      LinearLayout lySelectedDevice, ProgressBar progressBar, RadioButton rbClient,
      RadioButton rbNotUsed, RadioButton rbServer, RadioGroup rgBluetoothSetting,
      RecyclerView rvDevices, TextView tvMacAddress, TextView tvName, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.btnPairedDevices = btnPairedDevices;
    this.ivIcon = ivIcon;
    this.lyPairedDevices = lyPairedDevices;
    this.lySelectedDevice = lySelectedDevice;
    this.progressBar = progressBar;
    this.rbClient = rbClient;
    this.rbNotUsed = rbNotUsed;
    this.rbServer = rbServer;
    this.rgBluetoothSetting = rgBluetoothSetting;
    this.rvDevices = rvDevices;
    this.tvMacAddress = tvMacAddress;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @NonNull
  public static DlgSystemBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and casts the binding the library builds for that layout to this type.
    return ViewDataBinding.<DlgSystemBluetoothBinding>inflateInternal(inflater, R.layout.dlg_system_bluetooth, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied and the
    // caller must add binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgSystemBluetoothBinding>inflateInternal(inflater, R.layout.dlg_system_bluetooth, null, false, component);
  }

  public static DlgSystemBluetoothBinding bind(@NonNull View view) {
    // For a view tree that was inflated from dlg_system_bluetooth without a binding; uses the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemBluetoothBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding from the view and layout id; the cast assumes the view came
    // from this layout.
    return (DlgSystemBluetoothBinding)bind(component, view, R.layout.dlg_system_bluetooth);
  }
}
