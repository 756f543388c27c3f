/*
 * Gives typed access to the 25 views of the dlg_system_device_connection layout: seven Button
 * views, four LinearLayout sections, a RadioGroup, three RadioButton entries, three Switch
 * controls and seven TextView labels. The fields are final and set once by the protected
 * constructor, which the library's concrete subclass calls after locating the views. The static
 * inflate and bind overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the overloads that call ViewDataBinding with this
 * layout's id.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgSystemDeviceConnectionBinding extends ViewDataBinding {
  /**
   * btn1 through btn4 are four separate Button views with no further link shown here.
   */
  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btnBluetoothScan;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnXcanSendSSID;

  /**
   * The four LinearLayout fields hold whole sections, so code can change a section's visibility
   * through one view instead of through each child.
   */
  @NonNull
  public final LinearLayout lyAndroid16HotspotGuide1;

  @NonNull
  public final LinearLayout lyAndroid16HotspotGuide2;

  @NonNull
  public final LinearLayout lyDualConnect;

  @NonNull
  public final LinearLayout lyOnlyHotspotConnect;

  @NonNull
  public final RadioButton rbIXAOnly;

  @NonNull
  public final RadioButton rbIXAnXcan;

  @NonNull
  public final RadioButton rbXcanOnly;

  @NonNull
  public final RadioGroup rgConnectionTab;

  /**
   * The three Switch fields are separate views; nothing in this class keeps their checked states
   * in step.
   */
  @NonNull
  public final Switch swtBluetoothState;

  @NonNull
  public final Switch swtDualHotspotState;

  @NonNull
  public final Switch swtOnlyHotspotState;

  @NonNull
  public final TextView tvDualIXAConnectSsid;

  @NonNull
  public final TextView tvDualIXAConnectState;

  @NonNull
  public final TextView tvDualXcanBTDeviceName;

  @NonNull
  public final TextView tvDualXcanBTSendSsid;

  @NonNull
  public final TextView tvDualXcanConnectState;

  @NonNull
  public final TextView tvOnlyConnectDeviceName;

  @NonNull
  public final TextView tvOnlyConnectState;

  /**
   * Parameters follow field names in alphabetical order, which here also groups them by type. Many
   * neighbours share a type, such as seven Button parameters and seven TextView parameters, so a
   * caller that swaps two of them still compiles but wires the wrong view. The constructor does
   * not check any argument for null.
   */
  protected DlgSystemDeviceConnectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btn1, Button btn2, Button btn3, Button btn4,
      Button btnBluetoothScan, Button btnExit, Button btnXcanSendSSID,
      LinearLayout lyAndroid16HotspotGuide1, LinearLayout lyAndroid16HotspotGuide2,
      LinearLayout lyDualConnect, LinearLayout lyOnlyHotspotConnect, RadioButton rbIXAOnly,
      RadioButton rbIXAnXcan, RadioButton rbXcanOnly, RadioGroup rgConnectionTab,
      Switch swtBluetoothState, Switch swtDualHotspotState, Switch swtOnlyHotspotState,
      TextView tvDualIXAConnectSsid, TextView tvDualIXAConnectState,
      TextView tvDualXcanBTDeviceName, TextView tvDualXcanBTSendSsid,
      TextView tvDualXcanConnectState, TextView tvOnlyConnectDeviceName,
      TextView tvOnlyConnectState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btnBluetoothScan = btnBluetoothScan;
    this.btnExit = btnExit;
    this.btnXcanSendSSID = btnXcanSendSSID;
    this.lyAndroid16HotspotGuide1 = lyAndroid16HotspotGuide1;
    this.lyAndroid16HotspotGuide2 = lyAndroid16HotspotGuide2;
    this.lyDualConnect = lyDualConnect;
    this.lyOnlyHotspotConnect = lyOnlyHotspotConnect;
    this.rbIXAOnly = rbIXAOnly;
    this.rbIXAnXcan = rbIXAnXcan;
    this.rbXcanOnly = rbXcanOnly;
    this.rgConnectionTab = rgConnectionTab;
    this.swtBluetoothState = swtBluetoothState;
    this.swtDualHotspotState = swtDualHotspotState;
    this.swtOnlyHotspotState = swtOnlyHotspotState;
    this.tvDualIXAConnectSsid = tvDualIXAConnectSsid;
    this.tvDualIXAConnectState = tvDualIXAConnectState;
    this.tvDualXcanBTDeviceName = tvDualXcanBTDeviceName;
    this.tvDualXcanBTSendSsid = tvDualXcanBTSendSsid;
    this.tvDualXcanConnectState = tvDualXcanConnectState;
    this.tvOnlyConnectDeviceName = tvOnlyConnectDeviceName;
    this.tvOnlyConnectState = tvOnlyConnectState;
  }

  @NonNull
  public static DlgSystemDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the layout is added to root. When it is false, root only supplies
    // layout parameters. A null root gives neither.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by this id and returns the binding the library creates
    // for it.
    return ViewDataBinding.<DlgSystemDeviceConnectionBinding>inflateInternal(inflater, R.layout.dlg_system_device_connection, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: the caller must add getRoot() to a parent before the dialog content can
    // show.
    return ViewDataBinding.<DlgSystemDeviceConnectionBinding>inflateInternal(inflater, R.layout.dlg_system_device_connection, null, false, component);
  }

  public static DlgSystemDeviceConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemDeviceConnectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of dlg_system_device_connection for the cast to this class to
    // hold.
    return (DlgSystemDeviceConnectionBinding)bind(component, view, R.layout.dlg_system_device_connection);
  }
}
