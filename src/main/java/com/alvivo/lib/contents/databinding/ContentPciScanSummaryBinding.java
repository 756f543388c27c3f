/*
 * Wraps the content_pci_scan_summary layout, whose only bound view is rvSummaryData, a
 * CustomSyncRecyclerView from this library's pci_scan package. The inflate overloads create the
 * layout, and the bind overloads wrap an existing view. The forms without a component argument
 * insert DataBindingUtil's default component and forward to the deprecated forms, which call the
 * ViewDataBinding helpers with the layout id.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.pci_scan.CustomSyncRecyclerView;

public abstract class ContentPciScanSummaryBinding extends ViewDataBinding {
  /**
   * Typed as the custom class rather than RecyclerView, so callers can reach its own methods
   * without casting.
   */
  @NonNull
  public final CustomSyncRecyclerView rvSummaryData;

  protected ContentPciScanSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomSyncRecyclerView rvSummaryData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSummaryData = rvSummaryData;
  }

  @NonNull
  public static ContentPciScanSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPciScanSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentPciScanSummaryBinding>inflateInternal(inflater, R.layout.content_pci_scan_summary, root, attachToRoot, component);
  }

  @NonNull
  public static ContentPciScanSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPciScanSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root has no parent and no parent layout params
    // until the caller adds it somewhere.
    return ViewDataBinding.<ContentPciScanSummaryBinding>inflateInternal(inflater, R.layout.content_pci_scan_summary, null, false, component);
  }

  public static ContentPciScanSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentPciScanSummaryBinding)bind(component, view, R.layout.content_pci_scan_summary);
  }
}
