/*
 * Declares the typed view references of the Wi-Fi scan screen and the static factories that
 * produce a binding for it. Each inflate overload ends in inflateInternal with
 * R.layout.content_wifi_scan, and each bind overload ends in the library bind call with the same
 * layout id. The library then chooses the concrete subclass for that layout. The one-argument
 * forms fill in DataBindingUtil.getDefaultComponent(). The protected constructor receives every
 * view already resolved, so the final fields are set once.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.util.spinner.CommonDialogSpinner;

/**
 * Data-binding base for content_wifi_scan: the Wi-Fi standard filter, the 2.4, 5 and 6 GHz channel
 * graphs, the access point lists and the connected access point row.
 */
public abstract class ContentWifiScanBinding extends ViewDataBinding {
  @NonNull
  public final CommonDialogSpinner dSpnWifiStandard;

  @NonNull
  public final GraphContainer graphContainerWifiScan2ghz;

  @NonNull
  public final GraphContainer graphContainerWifiScan5ghz;

  @NonNull
  public final GraphContainer graphContainerWifiScan6ghz;

  @NonNull
  public final RecyclerView rvWifiApList;

  @NonNull
  public final RecyclerView rvWifiApListByMarker;

  @NonNull
  public final ScrollView scrollView;

  /**
   * This is not a view. It is the binding of the included access point row, which the concrete
   * subclass observes and rebinds together with this one.
   */
  @NonNull
  public final ContentWifiScanAccessPointItemBinding wifiScanConnectApInfo;

  /**
   * _localFieldCount tells the library how many observed fields the subclass tracks; the concrete
   * subclass passes 1, for the included row.
   */
  protected ContentWifiScanBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonDialogSpinner dSpnWifiStandard, GraphContainer graphContainerWifiScan2ghz, GraphContainer graphContainerWifiScan5ghz, GraphContainer graphContainerWifiScan6ghz, RecyclerView rvWifiApList, RecyclerView rvWifiApListByMarker, ScrollView scrollView, ContentWifiScanAccessPointItemBinding wifiScanConnectApInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dSpnWifiStandard = dSpnWifiStandard;
    this.graphContainerWifiScan2ghz = graphContainerWifiScan2ghz;
    this.graphContainerWifiScan5ghz = graphContainerWifiScan5ghz;
    this.graphContainerWifiScan6ghz = graphContainerWifiScan6ghz;
    this.rvWifiApList = rvWifiApList;
    this.rvWifiApListByMarker = rvWifiApListByMarker;
    this.scrollView = scrollView;
    this.wifiScanConnectApInfo = wifiScanConnectApInfo;
  }

  @NonNull
  public static ContentWifiScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads let a caller pass its own binding component instead of the default
   * one.
   */
  @Deprecated
  @NonNull
  public static ContentWifiScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go through unchanged, so the view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ContentWifiScanBinding>inflateInternal(inflater, R.layout.content_wifi_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ContentWifiScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentWifiScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attach false, so the inflater applies no parent layout
    // params, and the caller must add the root to a hierarchy itself.
    return ViewDataBinding.<ContentWifiScanBinding>inflateInternal(inflater, R.layout.content_wifi_scan, null, false, component);
  }

  @NonNull
  public static ContentWifiScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentWifiScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a content_wifi_scan layout.
    return (ContentWifiScanBinding)bind(component, view, R.layout.content_wifi_scan);
  }
}
