/*
 * Holds the TextView tvItem of the pci_scan_graph_tech_spinner_dropdown layout for data binding,
 * and leaves building instances to ViewDataBinding. Each non-deprecated overload supplies
 * DataBindingUtil's default component and forwards to the deprecated overload that takes an
 * explicit component. As a result every path ends in either inflateInternal or the base bind,
 * using this layout id.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public abstract class PciScanGraphTechSpinnerDropdownBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvItem;

  /**
   * _localFieldCount goes unchanged to the ViewDataBinding constructor. tvItem is the one view
   * this class exposes.
   */
  protected PciScanGraphTechSpinnerDropdownBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItem = tvItem;
  }

  @NonNull
  public static PciScanGraphTechSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent may be null if no default component has been set, and the deprecated
    // overload accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static PciScanGraphTechSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic call returns the binding for this layout id as this type. root and attachToRoot
    // go to inflation unchanged.
    return ViewDataBinding.<PciScanGraphTechSpinnerDropdownBinding>inflateInternal(inflater, R.layout.pci_scan_graph_tech_spinner_dropdown, root, attachToRoot, component);
  }

  @NonNull
  public static PciScanGraphTechSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static PciScanGraphTechSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same as the four-argument path, with no parent and no attaching.
    return ViewDataBinding.<PciScanGraphTechSpinnerDropdownBinding>inflateInternal(inflater, R.layout.pci_scan_graph_tech_spinner_dropdown, null, false, component);
  }

  @NonNull
  public static PciScanGraphTechSpinnerDropdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static PciScanGraphTechSpinnerDropdownBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so this cast works only when view was inflated from
    // this layout.
    return (PciScanGraphTechSpinnerDropdownBinding)bind(component, view, R.layout.pci_scan_graph_tech_spinner_dropdown);
  }
}
