/*
 * Exposes the fourteen views of dlg_system_network_device_number as public final fields: seven
 * buttons, an EditText, two ProgressBars, a Switch and three TextViews, each set once by the
 * constructor. The inflate overloads create the layout and the bind overloads wrap an existing
 * view. The overloads without a component pass DataBindingUtil's default to the deprecated ones
 * that take an Object, and all of them finish in ViewDataBinding.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgSystemNetworkDeviceNumberBinding extends ViewDataBinding {
  /**
   * Like every view field here, this is non-null and final once the constructor has run.
   */
  @NonNull
  public final Button btnBTOn;

  @NonNull
  public final Button btnBTScan;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnIXAConnectionGuide;

  @NonNull
  public final Button btnIXAConnectionSetting;

  @NonNull
  public final Button btnXcanConnectionGuide;

  @NonNull
  public final Button btnXcanConnectionSetting;

  /**
   * The only text input in this layout.
   */
  @NonNull
  public final EditText etSendSSID;

  /**
   * pBarBtScan and prgTurnOnHotspot are two separate ProgressBar views.
   */
  @NonNull
  public final ProgressBar pBarBtScan;

  @NonNull
  public final ProgressBar prgTurnOnHotspot;

  /**
   * A plain Switch widget, held with its framework type.
   */
  @NonNull
  public final Switch swtIXAConnection;

  @NonNull
  public final TextView tvBTPairingDeviceName;

  @NonNull
  public final TextView tvBluetoothState;

  @NonNull
  public final TextView tvIXAConnectState;

  /**
   * The fourteen views must arrive in this exact order, with buttons first and TextViews last; the
   * subclass supplies them from its slot array in this order, not in slot order.
   */
  protected DlgSystemNetworkDeviceNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnBTOn, Button btnBTScan, Button btnExit,
      Button btnIXAConnectionGuide, Button btnIXAConnectionSetting, Button btnXcanConnectionGuide,
      Button btnXcanConnectionSetting, EditText etSendSSID, ProgressBar pBarBtScan,
      ProgressBar prgTurnOnHotspot, Switch swtIXAConnection, TextView tvBTPairingDeviceName,
      TextView tvBluetoothState, TextView tvIXAConnectState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBTOn = btnBTOn;
    this.btnBTScan = btnBTScan;
    this.btnExit = btnExit;
    this.btnIXAConnectionGuide = btnIXAConnectionGuide;
    this.btnIXAConnectionSetting = btnIXAConnectionSetting;
    this.btnXcanConnectionGuide = btnXcanConnectionGuide;
    this.btnXcanConnectionSetting = btnXcanConnectionSetting;
    this.etSendSSID = etSendSSID;
    this.pBarBtScan = pBarBtScan;
    this.prgTurnOnHotspot = prgTurnOnHotspot;
    this.swtIXAConnection = swtIXAConnection;
    this.tvBTPairingDeviceName = tvBTPairingDeviceName;
    this.tvBluetoothState = tvBluetoothState;
    this.tvIXAConnectState = tvIXAConnectState;
  }

  @NonNull
  public static DlgSystemNetworkDeviceNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSystemNetworkDeviceNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dlg_system_network_device_number under root, attaching it only when attachToRoot is
    // true, and returns the typed binding.
    return ViewDataBinding.<DlgSystemNetworkDeviceNumberBinding>inflateInternal(inflater, R.layout.dlg_system_network_device_number, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemNetworkDeviceNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSystemNetworkDeviceNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachment is false, so the root view comes back detached.
    return ViewDataBinding.<DlgSystemNetworkDeviceNumberBinding>inflateInternal(inflater, R.layout.dlg_system_network_device_number, null, false, component);
  }

  @NonNull
  public static DlgSystemNetworkDeviceNumberBinding bind(@NonNull View view) {
    // Uses the default component for the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DlgSystemNetworkDeviceNumberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fetches the binding for a view already inflated from dlg_system_network_device_number and
    // casts it to this type.
    return (DlgSystemNetworkDeviceNumberBinding)bind(component, view, R.layout.dlg_system_network_device_number);
  }
}
