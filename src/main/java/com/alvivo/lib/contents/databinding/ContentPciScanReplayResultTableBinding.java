/*
 * Binds the content_pci_scan_replay_result_table layout and exposes only its RecyclerView as
 * rvReplayResult. No adapter or layout manager is set on it here. inflate builds the tree from the
 * layout resource, and bind wraps an existing one; both paths reach the protected constructor
 * through ViewDataBinding.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.lib.contents.R;

public abstract class ContentPciScanReplayResultTableBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvReplayResult;

  protected ContentPciScanReplayResultTableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvReplayResult) {
    // The superclass records the component, root and observed-field count before the single view
    // reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvReplayResult = rvReplayResult;
  }

  @NonNull
  public static ContentPciScanReplayResultTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set. attachToRoot
    // decides whether the table is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPciScanReplayResultTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the result-table resource, and the generic argument types the returned
    // binding.
    return ViewDataBinding.<ContentPciScanReplayResultTableBinding>inflateInternal(inflater, R.layout.content_pci_scan_replay_result_table, root, attachToRoot, component);
  }

  @NonNull
  public static ContentPciScanReplayResultTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPciScanReplayResultTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree without parent layout params.
    return ViewDataBinding.<ContentPciScanReplayResultTableBinding>inflateInternal(inflater, R.layout.content_pci_scan_replay_result_table, null, false, component);
  }

  public static ContentPciScanReplayResultTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanReplayResultTableBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library checks the view against this layout id before binding, and the cast narrows the
    // base result.
    return (ContentPciScanReplayResultTableBinding)bind(component, view, R.layout.content_pci_scan_replay_result_table);
  }
}
