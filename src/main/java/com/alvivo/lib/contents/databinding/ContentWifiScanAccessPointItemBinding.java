/*
 * Declares typed access to one access-point row of content_wifi_scan_access_point_item, with two
 * ImageViews and seven TextViews held as final fields. Being abstract and extending
 * ViewDataBinding, it is instantiated only through ViewDataBinding.inflateInternal or bind with
 * this layout id. The inflate and bind overloads without a component fetch
 * DataBindingUtil.getDefaultComponent, then delegate to the deprecated overloads that take the
 * component explicitly.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public abstract class ContentWifiScanAccessPointItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivWifiApSignalLv;

  @NonNull
  public final ImageView ivWifiApState;

  @NonNull
  public final TextView tvWifiApChannelNum;

  @NonNull
  public final TextView tvWifiApFlag;

  @NonNull
  public final TextView tvWifiApFreq;

  @NonNull
  public final TextView tvWifiApMacAddress;

  @NonNull
  public final TextView tvWifiApName;

  @NonNull
  public final TextView tvWifiApSignalLv;

  @NonNull
  public final TextView tvWifiStandard;

  /**
   * Invoked by the concrete subclass once the views are found. Only the first three arguments
   * reach ViewDataBinding, and the rest are stored in the matching fields.
   */
  protected ContentWifiScanAccessPointItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivWifiApSignalLv, ImageView ivWifiApState,
      TextView tvWifiApChannelNum, TextView tvWifiApFlag, TextView tvWifiApFreq,
      TextView tvWifiApMacAddress, TextView tvWifiApName, TextView tvWifiApSignalLv,
      TextView tvWifiStandard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWifiApSignalLv = ivWifiApSignalLv;
    this.ivWifiApState = ivWifiApState;
    this.tvWifiApChannelNum = tvWifiApChannelNum;
    this.tvWifiApFlag = tvWifiApFlag;
    this.tvWifiApFreq = tvWifiApFreq;
    this.tvWifiApMacAddress = tvWifiApMacAddress;
    this.tvWifiApName = tvWifiApName;
    this.tvWifiApSignalLv = tvWifiApSignalLv;
    this.tvWifiStandard = tvWifiStandard;
  }

  /**
   * Uses the default binding component. If attachToRoot is true, root receives the inflated view.
   */
  public static ContentWifiScanAccessPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentWifiScanAccessPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id through data binding. The type argument casts the
    // result to this binding class.
    return ViewDataBinding.<ContentWifiScanAccessPointItemBinding>inflateInternal(inflater, R.layout.content_wifi_scan_access_point_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, leaving the row detached.
   */
  public static ContentWifiScanAccessPointItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentWifiScanAccessPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false mean the row has no parent layout params and is not attached.
    return ViewDataBinding.<ContentWifiScanAccessPointItemBinding>inflateInternal(inflater, R.layout.content_wifi_scan_access_point_item, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static ContentWifiScanAccessPointItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentWifiScanAccessPointItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view came from content_wifi_scan_access_point_item. The layout id
    // selects which binding class data binding produces for it.
    return (ContentWifiScanAccessPointItemBinding)bind(component, view, R.layout.content_wifi_scan_access_point_item);
  }
}
