/*
 * Holds the twelve views of the dlg_system_scpi_wifi dialog as public final fields and supplies
 * the factories that produce a binding for it. The inflate overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated overloads, which inflate
 * R.layout.dlg_system_scpi_wifi through inflateInternal. bind wraps a view already inflated from
 * that layout. A subclass supplies the views through the protected constructor, which fixes the
 * fields for the binding's lifetime.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * Binding for dlg_system_scpi_wifi. Its fields are the views the dialog code reads; they are set
 * once and are never null.
 */
public abstract class DlgSystemScpiWifiBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final RadioButton rbHotspot;

  @NonNull
  public final RadioButton rbWifi;

  @NonNull
  public final RadioGroup rgWifiSetting;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final Switch swtPort;

  @NonNull
  public final TextView tvIpAddress;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPasswordTitle;

  @NonNull
  public final TextView tvSSID;

  @NonNull
  public final TextView tvSocketStatus;

  @NonNull
  public final TextView tvWifiStatus;

  /**
   * Parameters are in alphabetical order by field name, not in the slot order of the
   * implementation's view map. The implementation therefore passes the radio buttons from slots 3
   * and 4 before the radio group from slot 2.
   */
  protected DlgSystemScpiWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnExit, RadioButton rbHotspot, RadioButton rbWifi, RadioGroup rgWifiSetting,
      TextView subTitle, Switch swtPort, TextView tvIpAddress, TextView tvPassword,
      TextView tvPasswordTitle, TextView tvSSID, TextView tvSocketStatus, TextView tvWifiStatus) {
    // _localFieldCount is the number of observable fields the superclass tracks; the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.rbHotspot = rbHotspot;
    this.rbWifi = rbWifi;
    this.rgWifiSetting = rgWifiSetting;
    this.subTitle = subTitle;
    this.swtPort = swtPort;
    this.tvIpAddress = tvIpAddress;
    this.tvPassword = tvPassword;
    this.tvPasswordTitle = tvPasswordTitle;
    this.tvSSID = tvSSID;
    this.tvSocketStatus = tvSocketStatus;
    this.tvWifiStatus = tvWifiStatus;
  }

  @NonNull
  public static DlgSystemScpiWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemScpiWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters and the view is
    // returned unattached.
    return ViewDataBinding.<DlgSystemScpiWifiBinding>inflateInternal(inflater, R.layout.dlg_system_scpi_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemScpiWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemScpiWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view comes back detached.
    return ViewDataBinding.<DlgSystemScpiWifiBinding>inflateInternal(inflater, R.layout.dlg_system_scpi_wifi, null, false, component);
  }

  public static DlgSystemScpiWifiBinding bind(@NonNull View view) {
    // Fetches the default component on each call, so whatever DataBindingUtil currently holds is
    // used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemScpiWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from dlg_system_scpi_wifi for this cast to hold.
    return (DlgSystemScpiWifiBinding)bind(component, view, R.layout.dlg_system_scpi_wifi);
  }
}
