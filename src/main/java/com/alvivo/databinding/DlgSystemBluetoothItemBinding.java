/*
 * Holds the two text views of the dlg_system_bluetooth_item layout and supplies factories that
 * inflate that layout or bind a view already inflated from it. The overloads without a component
 * use DataBindingUtil's default component and delegate to the overloads that take one.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * Binding for dlg_system_bluetooth_item. Its fields are the views the dialog code reads; they are
 * set once and are never null.
 */
public abstract class DlgSystemBluetoothItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the views in parameter order; a subclass supplies them from its mapped slot array.
   */
  protected DlgSystemBluetoothItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvMacAddress, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMacAddress = tvMacAddress;
    this.tvName = tvName;
  }

  @NonNull
  public static DlgSystemBluetoothItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemBluetoothItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and casts the binding the library builds for it.
    return ViewDataBinding.<DlgSystemBluetoothItemBinding>inflateInternal(inflater, R.layout.dlg_system_bluetooth_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemBluetoothItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemBluetoothItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view with no parent and does not attach it, so the caller must add
    // binding.getRoot() itself.
    return ViewDataBinding.<DlgSystemBluetoothItemBinding>inflateInternal(inflater, R.layout.dlg_system_bluetooth_item, null, false, component);
  }

  public static DlgSystemBluetoothItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemBluetoothItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dlg_system_bluetooth_item.
    return (DlgSystemBluetoothItemBinding)bind(component, view, R.layout.dlg_system_bluetooth_item);
  }
}
