/*
 * Holds typed, final references to the views of the dlg_system_wifi layout and offers static
 * factories that either inflate that layout or bind a view already inflated from it. The overloads
 * without a component argument fetch DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass the layout id to ViewDataBinding's inflateInternal or bind.
 * Every field is set once in the constructor, so a binding keeps pointing at the same views for
 * its whole life.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgSystemWifiBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final LinearLayout lyConnectInfo;

  @NonNull
  public final LinearLayout lyNetwork;

  @NonNull
  public final RadioButton rbNotUsed;

  @NonNull
  public final RadioButton rbWifi;

  @NonNull
  public final RadioButton rbWifiAp;

  @NonNull
  public final RadioGroup rgWifiSetting;

  @NonNull
  public final TextView tvIpAddress;

  @NonNull
  public final TextView tvNetWork;

  @NonNull
  public final TextView tvPort;

  @NonNull
  public final TextView tvStatus;

  /**
   * The class is abstract, so this constructor runs only through a subclass; the component, root
   * and local field count go to ViewDataBinding and each view argument is stored as given.
   */
  protected DlgSystemWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnExit, LinearLayout lyConnectInfo, LinearLayout lyNetwork, RadioButton rbNotUsed,
      RadioButton rbWifi, RadioButton rbWifiAp, RadioGroup rgWifiSetting, TextView tvIpAddress,
      TextView tvNetWork, TextView tvPort, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.lyConnectInfo = lyConnectInfo;
    this.lyNetwork = lyNetwork;
    this.rbNotUsed = rbNotUsed;
    this.rbWifi = rbWifi;
    this.rbWifiAp = rbWifiAp;
    this.rgWifiSetting = rgWifiSetting;
    this.tvIpAddress = tvIpAddress;
    this.tvNetWork = tvNetWork;
    this.tvPort = tvPort;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static DlgSystemWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reads the default component at each call, so a component set later through DataBindingUtil
    // applies to bindings made after that point.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgSystemWifiBinding>inflateInternal(inflater, R.layout.dlg_system_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false yields a detached tree that has no parent layout params until
    // the caller adds it somewhere.
    return ViewDataBinding.<DlgSystemWifiBinding>inflateInternal(inflater, R.layout.dlg_system_wifi, null, false, component);
  }

  public static DlgSystemWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found for the dlg_system_wifi layout id is cast to this class.
    return (DlgSystemWifiBinding)bind(component, view, R.layout.dlg_system_wifi);
  }
}
