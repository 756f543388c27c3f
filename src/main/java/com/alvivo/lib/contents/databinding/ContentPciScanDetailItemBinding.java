/*
 * Base binding for one detail row layout, exposing the row's ten TextViews as final fields that
 * are set once in the constructor. The static factories either inflate the row layout, optionally
 * under a parent, or bind a row view that is already inflated. The overloads without a component
 * use DataBindingUtil's default component and delegate to the deprecated overloads.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public abstract class ContentPciScanDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFreq;

  @NonNull
  public final TextView tvFreqName;

  @NonNull
  public final TextView tvPCI;

  @NonNull
  public final TextView tvSSBIdx;

  @NonNull
  public final TextView tvSectorID;

  @NonNull
  public final TextView tvSelCINR;

  @NonNull
  public final TextView tvSelRSRP;

  @NonNull
  public final TextView tvSelRSRQ;

  @NonNull
  public final TextView tvTimeOffset;

  @NonNull
  public final TextView tvTimeOffsetDiff;

  /**
   * Fields are assigned in parameter order, so a subclass passing views positionally must follow
   * this exact order of ten TextViews.
   */
  protected ContentPciScanDetailItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvFreq, TextView tvFreqName, TextView tvPCI, TextView tvSSBIdx,
      TextView tvSectorID, TextView tvSelCINR, TextView tvSelRSRP, TextView tvSelRSRQ,
      TextView tvTimeOffset, TextView tvTimeOffsetDiff) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFreq = tvFreq;
    this.tvFreqName = tvFreqName;
    this.tvPCI = tvPCI;
    this.tvSSBIdx = tvSSBIdx;
    this.tvSectorID = tvSectorID;
    this.tvSelCINR = tvSelCINR;
    this.tvSelRSRP = tvSelRSRP;
    this.tvSelRSRQ = tvSelRSRQ;
    this.tvTimeOffset = tvTimeOffset;
    this.tvTimeOffsetDiff = tvTimeOffsetDiff;
  }

  public static ContentPciScanDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With a parent and attachToRoot false, the row takes the parent's layout parameters, but
    // attaching it is left to the caller.
    return ViewDataBinding.<ContentPciScanDetailItemBinding>inflateInternal(inflater, R.layout.content_pci_scan_detail_item, root, attachToRoot, component);
  }

  public static ContentPciScanDetailItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanDetailItemBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given here, so the row's root view is inflated without parent-based layout
    // parameters.
    return ViewDataBinding.<ContentPciScanDetailItemBinding>inflateInternal(inflater, R.layout.content_pci_scan_detail_item, null, false, component);
  }

  public static ContentPciScanDetailItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanDetailItemBinding bind(View view, Object component) {
    // view must be the root of the detail row layout; the returned binding is cast to this type.
    return (ContentPciScanDetailItemBinding)bind(component, view, R.layout.content_pci_scan_detail_item);
  }
}
