/*
 * Holds typed references to the four text views of one replay result table row, built from the
 * content_pci_scan_replay_result_table_item layout. Callers get an instance by inflating the
 * layout through a static inflate method or by wrapping an already inflated view with bind. Both
 * paths end in ViewDataBinding helpers, which create the binding subclass for that layout and fill
 * these fields through the protected constructor. The overloads without a component argument pass
 * DataBindingUtil's default component on to the deprecated overloads, so those are the only places
 * that name the layout resource.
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

public abstract class ContentPciScanReplayResultTableItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFreqName;

  @NonNull
  public final TextView tvPCI;

  @NonNull
  public final TextView tvReplayTime;

  @NonNull
  public final TextView tvTimeOffset;

  /**
   * Each view is stored once and the fields are final, so a binding always points at the views of
   * the single layout instance it was created for.
   */
  protected ContentPciScanReplayResultTableItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvFreqName, TextView tvPCI, TextView tvReplayTime,
      TextView tvTimeOffset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFreqName = tvFreqName;
    this.tvPCI = tvPCI;
    this.tvReplayTime = tvReplayTime;
    this.tvTimeOffset = tvTimeOffset;
  }

  @NonNull
  public static ContentPciScanReplayResultTableItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPciScanReplayResultTableItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ContentPciScanReplayResultTableItemBinding>inflateInternal(inflater, R.layout.content_pci_scan_replay_result_table_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContentPciScanReplayResultTableItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPciScanReplayResultTableItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ContentPciScanReplayResultTableItemBinding>inflateInternal(inflater, R.layout.content_pci_scan_replay_result_table_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated content_pci_scan_replay_result_table_item layout;
   * bind wraps it without inflating anything and casts the binding the library returns for that
   * layout id to this type.
   */
  public static ContentPciScanReplayResultTableItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanReplayResultTableItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ContentPciScanReplayResultTableItemBinding)bind(component, view, R.layout.content_pci_scan_replay_result_table_item);
  }
}
