/*
 * Declares typed access to the two-column content_wifi_scan_access_point_item_2 layout: three
 * LinearLayouts paired with three TextViews, held as final fields. The class is abstract and
 * extends ViewDataBinding, so the concrete instance comes from ViewDataBinding.inflateInternal or
 * from bind with this layout id. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent and delegate to the deprecated overloads that take one.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public abstract class ContentWifiScanAccessPointItem2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lyWifiApItemBg1;

  @NonNull
  public final LinearLayout lyWifiApItemBg2;

  @NonNull
  public final LinearLayout lyWifiApItemBg3;

  @NonNull
  public final TextView tvWifiApItemSsid1;

  @NonNull
  public final TextView tvWifiApItemSsid2;

  @NonNull
  public final TextView tvWifiApItemSsid3;

  /**
   * Called by the concrete subclass with views it has already found. The component, root and field
   * count go unchanged to ViewDataBinding.
   */
  protected ContentWifiScanAccessPointItem2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lyWifiApItemBg1, LinearLayout lyWifiApItemBg2,
      LinearLayout lyWifiApItemBg3, TextView tvWifiApItemSsid1, TextView tvWifiApItemSsid2,
      TextView tvWifiApItemSsid3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyWifiApItemBg1 = lyWifiApItemBg1;
    this.lyWifiApItemBg2 = lyWifiApItemBg2;
    this.lyWifiApItemBg3 = lyWifiApItemBg3;
    this.tvWifiApItemSsid1 = tvWifiApItemSsid1;
    this.tvWifiApItemSsid2 = tvWifiApItemSsid2;
    this.tvWifiApItemSsid3 = tvWifiApItemSsid3;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, root receives the inflated
   * view.
   */
  public static ContentWifiScanAccessPointItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentWifiScanAccessPointItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id through data binding and returns the matching
    // binding, cast to this type by the type argument.
    return ViewDataBinding.<ContentWifiScanAccessPointItem2Binding>inflateInternal(inflater, R.layout.content_wifi_scan_access_point_item_2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the view detached for the caller to place.
   */
  public static ContentWifiScanAccessPointItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentWifiScanAccessPointItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the inflated view has no parent layout params and is not attached.
    return ViewDataBinding.<ContentWifiScanAccessPointItem2Binding>inflateInternal(inflater, R.layout.content_wifi_scan_access_point_item_2, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component.
   */
  public static ContentWifiScanAccessPointItem2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentWifiScanAccessPointItem2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from content_wifi_scan_access_point_item_2. This
    // layout id tells data binding which binding class to produce.
    return (ContentWifiScanAccessPointItem2Binding)bind(component, view, R.layout.content_wifi_scan_access_point_item_2);
  }
}
