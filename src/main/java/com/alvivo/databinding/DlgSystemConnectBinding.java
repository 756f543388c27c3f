/*
 * Gives typed access to the views of the dlg_system_connect layout. It has buttons for Bluetooth
 * and for two kinds of device connection, an SSID input, two progress bars, a switch and three
 * status text views. The abstract class holds these views as final fields. Its static inflate and
 * bind overloads pass this layout's resource id to the ViewDataBinding base, which returns a
 * concrete subclass instance. Overloads without a component argument use DataBindingUtil's default
 * component, and each deprecated overload is what its non-deprecated partner calls.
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

public abstract class DlgSystemConnectBinding extends ViewDataBinding {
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

  @NonNull
  public final EditText etSendSSID;

  @NonNull
  public final ProgressBar pBarBtScan;

  @NonNull
  public final ProgressBar prgTurnOnHotspot;

  @NonNull
  public final Switch swtIXAConnection;

  @NonNull
  public final TextView tvBTPairingDeviceName;

  @NonNull
  public final TextView tvBluetoothState;

  @NonNull
  public final TextView tvIXAConnectState;

  /**
   * The argument order must match the order in which the concrete subclass passes its slot casts;
   * swapping two arguments of the same widget type would compile but bind the wrong views. Each
   * view is stored unchanged.
   */
  protected DlgSystemConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBTOn, Button btnBTScan, Button btnExit, Button btnIXAConnectionGuide,
      Button btnIXAConnectionSetting, Button btnXcanConnectionGuide,
      Button btnXcanConnectionSetting, EditText etSendSSID, ProgressBar pBarBtScan,
      ProgressBar prgTurnOnHotspot, Switch swtIXAConnection, TextView tvBTPairingDeviceName,
      TextView tvBluetoothState, TextView tvIXAConnectState) {
    // _localFieldCount is the number of observed local fields the base tracks; the concrete
    // subclass passes 0.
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

  /**
   * root may be null. LayoutInflater attaches the new view only when attachToRoot is true and root
   * is present.
   */
  @NonNull
  public static DlgSystemConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own binding component; component may be null.
   */
  @NonNull
  @Deprecated
  public static DlgSystemConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgSystemConnectBinding>inflateInternal(inflater, R.layout.dlg_system_connect, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller places the returned root view.
   */
  @NonNull
  public static DlgSystemConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the result is never attached here.
   */
  @NonNull
  @Deprecated
  public static DlgSystemConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgSystemConnectBinding>inflateInternal(inflater, R.layout.dlg_system_connect, null, false, component);
  }

  /**
   * The view must be the root of an inflated dlg_system_connect layout, because the lookup is
   * keyed by that layout id.
   */
  public static DlgSystemConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup for this layout id returning this binding type.
    return (DlgSystemConnectBinding)bind(component, view, R.layout.dlg_system_connect);
  }
}
