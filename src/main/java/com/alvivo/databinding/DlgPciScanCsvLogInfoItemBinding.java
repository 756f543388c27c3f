/*
 * Holds final references to five views of the PCI scan CSV log info item: a time-offset row and
 * four text views. It offers static ways to get them, either by inflating the
 * dlg_pci_scan_csv_log_info_item layout or by binding a view that was already inflated. Each
 * overload without a component argument passes DataBindingUtil's default component to its
 * deprecated counterpart. That counterpart calls inflateInternal or bind with the same layout
 * resource.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgPciScanCsvLogInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lyTimeOffset;

  @NonNull
  public final TextView tvFreq;

  @NonNull
  public final TextView tvFreqIdx;

  @NonNull
  public final TextView tvFreqName;

  @NonNull
  public final TextView tvTimeOffsetDelayManual;

  /**
   * A subclass passes in views it has already found in the tree. Each view is stored once in a
   * final field, so the references cannot change after construction.
   */
  protected DlgPciScanCsvLogInfoItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lyTimeOffset, TextView tvFreq, TextView tvFreqIdx,
      TextView tvFreqName, TextView tvTimeOffsetDelayManual) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyTimeOffset = lyTimeOffset;
    this.tvFreq = tvFreq;
    this.tvFreqIdx = tvFreqIdx;
    this.tvFreqName = tvFreqName;
    this.tvTimeOffsetDelayManual = tvTimeOffsetDelayManual;
  }

  @NonNull
  public static DlgPciScanCsvLogInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, it supplies layout parameters for the inflated view even if attachToRoot
    // is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPciScanCsvLogInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgPciScanCsvLogInfoItemBinding>inflateInternal(inflater, R.layout.dlg_pci_scan_csv_log_info_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPciScanCsvLogInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgPciScanCsvLogInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout's root view gets no layout parameters until a container
    // adds it.
    return ViewDataBinding.<DlgPciScanCsvLogInfoItemBinding>inflateInternal(inflater, R.layout.dlg_pci_scan_csv_log_info_item, null, false, component);
  }

  public static DlgPciScanCsvLogInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPciScanCsvLogInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view through this layout's id, then casts the result to
    // this type.
    return (DlgPciScanCsvLogInfoItemBinding)bind(component, view, R.layout.dlg_pci_scan_csv_log_info_item);
  }
}
