/*
 * Declares a data-binding class for a delay-setting item row that exposes two TextViews: a
 * frequency index and a manual time offset delay value. Every inflate and bind entry point
 * resolves the binding component, using the DataBindingUtil default when none is given, and
 * delegates to ViewDataBinding, which creates the concrete instance for this layout.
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

public abstract class DlgPciScanTimeOffsetDelaySettingItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFreqIdx;

  @NonNull
  public final TextView tvTimeOffsetDelayManual;

  /**
   * The component, root and local field count go unchanged to ViewDataBinding, which uses them to
   * track any bound variables.
   */
  protected DlgPciScanTimeOffsetDelaySettingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvFreqIdx, TextView tvTimeOffsetDelayManual) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFreqIdx = tvFreqIdx;
    this.tvTimeOffsetDelayManual = tvTimeOffsetDelayManual;
  }

  @NonNull
  public static DlgPciScanTimeOffsetDelaySettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component is currently set as the DataBindingUtil default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPciScanTimeOffsetDelaySettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument fixes the return type; the layout ID tells ViewDataBinding which
    // concrete binding to create.
    return ViewDataBinding.<DlgPciScanTimeOffsetDelaySettingItemBinding>inflateInternal(inflater, R.layout.dlg_pci_scan_time_offset_delay_setting_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPciScanTimeOffsetDelaySettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPciScanTimeOffsetDelaySettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgPciScanTimeOffsetDelaySettingItemBinding>inflateInternal(inflater, R.layout.dlg_pci_scan_time_offset_delay_setting_item, null, false, component);
  }

  public static DlgPciScanTimeOffsetDelaySettingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPciScanTimeOffsetDelaySettingItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout, so that the binding
    // created for it is of this type.
    return (DlgPciScanTimeOffsetDelaySettingItemBinding)bind(component, view, R.layout.dlg_pci_scan_time_offset_delay_setting_item);
  }
}
