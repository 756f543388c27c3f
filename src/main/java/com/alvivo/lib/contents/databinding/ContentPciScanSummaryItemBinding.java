/*
 * Holds typed references to the twelve text views of one PCI scan summary row, each named for the
 * value it displays, such as tvRSRP or tvTimeOffsetDiff. Static inflate overloads create the
 * content_pci_scan_summary_item layout, and bind wraps a view that already holds it. The forms
 * without a component supply DataBindingUtil's default component and forward to the deprecated
 * forms, which call the ViewDataBinding helpers. The concrete binding then passes every view to
 * the protected constructor, which fills the final fields.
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

public abstract class ContentPciScanSummaryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCINR;

  @NonNull
  public final TextView tvFreq;

  @NonNull
  public final TextView tvFreqName;

  @NonNull
  public final TextView tvPCI;

  @NonNull
  public final TextView tvRSRP;

  @NonNull
  public final TextView tvRSRQ;

  @NonNull
  public final TextView tvRSSI;

  @NonNull
  public final TextView tvSSBIdx;

  @NonNull
  public final TextView tvSSC;

  @NonNull
  public final TextView tvSectorID;

  @NonNull
  public final TextView tvTimeOffset;

  @NonNull
  public final TextView tvTimeOffsetDiff;

  /**
   * All twelve parameters share the TextView type, so the compiler cannot catch arguments passed
   * in the wrong order. The subclass must keep this exact sequence, which follows the field names
   * in character order; for example, tvSSC comes before tvSectorID because uppercase letters sort
   * before lowercase.
   */
  protected ContentPciScanSummaryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCINR, TextView tvFreq, TextView tvFreqName, TextView tvPCI,
      TextView tvRSRP, TextView tvRSRQ, TextView tvRSSI, TextView tvSSBIdx, TextView tvSSC,
      TextView tvSectorID, TextView tvTimeOffset, TextView tvTimeOffsetDiff) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCINR = tvCINR;
    this.tvFreq = tvFreq;
    this.tvFreqName = tvFreqName;
    this.tvPCI = tvPCI;
    this.tvRSRP = tvRSRP;
    this.tvRSRQ = tvRSRQ;
    this.tvRSSI = tvRSSI;
    this.tvSSBIdx = tvSSBIdx;
    this.tvSSC = tvSSC;
    this.tvSectorID = tvSectorID;
    this.tvTimeOffset = tvTimeOffset;
    this.tvTimeOffsetDiff = tvTimeOffsetDiff;
  }

  @NonNull
  public static ContentPciScanSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPciScanSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentPciScanSummaryItemBinding>inflateInternal(inflater, R.layout.content_pci_scan_summary_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContentPciScanSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPciScanSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentPciScanSummaryItemBinding>inflateInternal(inflater, R.layout.content_pci_scan_summary_item, null, false, component);
  }

  /**
   * The view must be the root of a content_pci_scan_summary_item layout; bind wraps it without
   * inflating anything.
   */
  public static ContentPciScanSummaryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanSummaryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ContentPciScanSummaryItemBinding)bind(component, view, R.layout.content_pci_scan_summary_item);
  }
}
