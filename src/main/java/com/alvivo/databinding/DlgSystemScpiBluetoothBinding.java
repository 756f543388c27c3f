/*
 * Abstract data binding for the dlg_system_scpi_bluetooth layout. It exposes an exit button, a
 * radio group with rbBluetooth, the swtPort switch and title/value text pairs for Bluetooth
 * status, device, port and socket status. A subclass constructor supplies the views, which are
 * stored in final fields. The static overloads either inflate a new tree or bind an existing view
 * through ViewDataBinding with that layout resource. The shorter overloads supply
 * DataBindingUtil's default component.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgSystemScpiBluetoothBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnExit;
    @NonNull
    public final android.widget.RadioButton rbBluetooth;
    @NonNull
    public final android.widget.RadioGroup rgBluetoothSetting;
    @NonNull
    public final android.widget.TextView subTitle;
    @NonNull
    public final android.widget.Switch swtPort;
    @NonNull
    public final android.widget.TextView tvBluetoothStatus;
    @NonNull
    public final android.widget.TextView tvBluetoothStatusTitle;
    @NonNull
    public final android.widget.TextView tvDevice;
    @NonNull
    public final android.widget.TextView tvDeviceTitle;
    @NonNull
    public final android.widget.TextView tvPortTitle;
    @NonNull
    public final android.widget.TextView tvSocketStatus;
    @NonNull
    public final android.widget.TextView tvSocketStatusTitle;

    /**
     * Parameters are in alphabetical order of field name, so a subclass must pass each view to the
     * parameter with the same name.
     */
    protected DlgSystemScpiBluetoothBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnExit
        , android.widget.RadioButton rbBluetooth
        , android.widget.RadioGroup rgBluetoothSetting
        , android.widget.TextView subTitle
        , android.widget.Switch swtPort
        , android.widget.TextView tvBluetoothStatus
        , android.widget.TextView tvBluetoothStatusTitle
        , android.widget.TextView tvDevice
        , android.widget.TextView tvDeviceTitle
        , android.widget.TextView tvPortTitle
        , android.widget.TextView tvSocketStatus
        , android.widget.TextView tvSocketStatusTitle
        ) {
        // _localFieldCount is the number of observable fields the subclass tracks; the Bluetooth
        // implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnExit = btnExit;
        this.rbBluetooth = rbBluetooth;
        this.rgBluetoothSetting = rgBluetoothSetting;
        this.subTitle = subTitle;
        this.swtPort = swtPort;
        this.tvBluetoothStatus = tvBluetoothStatus;
        this.tvBluetoothStatusTitle = tvBluetoothStatusTitle;
        this.tvDevice = tvDevice;
        this.tvDeviceTitle = tvDeviceTitle;
        this.tvPortTitle = tvPortTitle;
        this.tvSocketStatus = tvSocketStatus;
        this.tvSocketStatusTitle = tvSocketStatusTitle;
    }

    @NonNull
    public static DlgSystemScpiBluetoothBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DlgSystemScpiBluetoothBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed through, so with true the inflated view is added to root.
        return ViewDataBinding.<DlgSystemScpiBluetoothBinding>inflateInternal(inflater, R.layout.dlg_system_scpi_bluetooth, root, attachToRoot, component);
    }
    @NonNull
    public static DlgSystemScpiBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DlgSystemScpiBluetoothBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no container layout params are
        // applied.
        return ViewDataBinding.<DlgSystemScpiBluetoothBinding>inflateInternal(inflater, R.layout.dlg_system_scpi_bluetooth, null, false, component);
    }
    @NonNull
    public static DlgSystemScpiBluetoothBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DlgSystemScpiBluetoothBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (DlgSystemScpiBluetoothBinding)bind(component, view, R.layout.dlg_system_scpi_bluetooth);
    }
}
