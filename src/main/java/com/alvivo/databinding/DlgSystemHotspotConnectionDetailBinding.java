/*
 * Declares the 26 non-null view references of the dlg_system_hotspot_connection_detail layout: ten
 * buttons, one EditText, five progress bars, a ScrollView, two switches and seven text views.
 * DlgSystemHotspotConnectionDetailBindingImpl takes them from a binding array and supplies them
 * through the protected constructor. The static inflate overloads inflate the layout and bind it
 * in one step, and bind wraps an existing view. The overloads without a component argument fall
 * back to DataBindingUtil's default component.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgSystemHotspotConnectionDetailBinding extends ViewDataBinding {
    /**
     * Fields follow alphabetical order while slots follow sViewsWithIds, so btnCreateSocket takes
     * slot 19 although btnExit, listed third, takes slot 1.
     */
    @NonNull
    public final Button btnCreateSocket;

    @NonNull
    public final Button btnDirectCreateSocket;

    @NonNull
    public final Button btnExit;

    @NonNull
    public final Button btnFwProtocol;

    @NonNull
    public final Button btnHotspotIPRead;

    @NonNull
    public final Button btnLogClear;

    @NonNull
    public final Button btnLogCreate;

    @NonNull
    public final Button btnReadParameter;

    @NonNull
    public final Button btnSearchClientList;

    @NonNull
    public final Button btnWifiApStatus;

    /**
     * The only editable view; it is slot 20 in the implementation's array.
     */
    @NonNull
    public final EditText etDirectCreateSocket;

    /**
     * The five progress bars come from slots 12, 14, 10, 6 and 8, in field order.
     */
    @NonNull
    public final ProgressBar prgRecvDevInfo;

    @NonNull
    public final ProgressBar prgRecvGetVersion;

    @NonNull
    public final ProgressBar prgSocketStatus;

    @NonNull
    public final ProgressBar prgTurnOnHotspot;

    @NonNull
    public final ProgressBar prgWifiApStatus;

    /**
     * Slot 2; tvLogMessage in slot 3 is mapped right after it.
     */
    @NonNull
    public final ScrollView svLogMessage;

    /**
     * The two switches come from slots 4 and 16.
     */
    @NonNull
    public final Switch swtMobileHotspot;

    @NonNull
    public final Switch swtWifiApScanManualMode;

    /**
     * The seven text views come from slots 5, 15, 3, 11, 13, 9 and 7, in field order.
     */
    @NonNull
    public final TextView tvDeviceStatus;

    @NonNull
    public final TextView tvKeepAliveCount;

    @NonNull
    public final TextView tvLogMessage;

    @NonNull
    public final TextView tvRecvDevInfo;

    @NonNull
    public final TextView tvRecvGetVersion;

    @NonNull
    public final TextView tvSocketStatus;

    @NonNull
    public final TextView tvWifiApStatus;

    /**
     * Takes views by position in field order; ten Buttons and seven TextViews share types, so
     * swapping two of them still compiles and binds the wrong view. _localFieldCount goes straight
     * to ViewDataBinding, and the implementation passes 0.
     */
    protected DlgSystemHotspotConnectionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                      Button btnCreateSocket,
                                                      Button btnDirectCreateSocket,
                                                      Button btnExit,
                                                      Button btnFwProtocol,
                                                      Button btnHotspotIPRead,
                                                      Button btnLogClear,
                                                      Button btnLogCreate,
                                                      Button btnReadParameter,
                                                      Button btnSearchClientList,
                                                      Button btnWifiApStatus,
                                                      EditText etDirectCreateSocket,
                                                      ProgressBar prgRecvDevInfo,
                                                      ProgressBar prgRecvGetVersion,
                                                      ProgressBar prgSocketStatus,
                                                      ProgressBar prgTurnOnHotspot,
                                                      ProgressBar prgWifiApStatus,
                                                      ScrollView svLogMessage,
                                                      Switch swtMobileHotspot,
                                                      Switch swtWifiApScanManualMode,
                                                      TextView tvDeviceStatus,
                                                      TextView tvKeepAliveCount,
                                                      TextView tvLogMessage,
                                                      TextView tvRecvDevInfo,
                                                      TextView tvRecvGetVersion,
                                                      TextView tvSocketStatus,
                                                      TextView tvWifiApStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCreateSocket = btnCreateSocket;
        this.btnDirectCreateSocket = btnDirectCreateSocket;
        this.btnExit = btnExit;
        this.btnFwProtocol = btnFwProtocol;
        this.btnHotspotIPRead = btnHotspotIPRead;
        this.btnLogClear = btnLogClear;
        this.btnLogCreate = btnLogCreate;
        this.btnReadParameter = btnReadParameter;
        this.btnSearchClientList = btnSearchClientList;
        this.btnWifiApStatus = btnWifiApStatus;
        this.etDirectCreateSocket = etDirectCreateSocket;
        this.prgRecvDevInfo = prgRecvDevInfo;
        this.prgRecvGetVersion = prgRecvGetVersion;
        this.prgSocketStatus = prgSocketStatus;
        this.prgTurnOnHotspot = prgTurnOnHotspot;
        this.prgWifiApStatus = prgWifiApStatus;
        this.svLogMessage = svLogMessage;
        this.swtMobileHotspot = swtMobileHotspot;
        this.swtWifiApScanManualMode = swtWifiApScanManualMode;
        this.tvDeviceStatus = tvDeviceStatus;
        this.tvKeepAliveCount = tvKeepAliveCount;
        this.tvLogMessage = tvLogMessage;
        this.tvRecvDevInfo = tvRecvDevInfo;
        this.tvRecvGetVersion = tvRecvGetVersion;
        this.tvSocketStatus = tvSocketStatus;
        this.tvWifiApStatus = tvWifiApStatus;
    }

    /**
     * Inflates dlg_system_hotspot_connection_detail with the default component; root supplies
     * layout parameters and receives the view only when attachToRoot is true.
     */
    @NonNull
    public static DlgSystemHotspotConnectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Supplies the component explicitly; the three-argument overload forwards here with the
     * default one.
     */
    @NonNull
    @Deprecated
    public static DlgSystemHotspotConnectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates then binds, returning the result typed to this class.
        return ViewDataBinding.<DlgSystemHotspotConnectionDetailBinding>inflateInternal(inflater, R.layout.dlg_system_hotspot_connection_detail, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment; the caller places the returned root view.
     */
    @NonNull
    public static DlgSystemHotspotConnectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the one-argument inflate but with a caller-chosen component instead of the default.
     */
    @NonNull
    @Deprecated
    public static DlgSystemHotspotConnectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DlgSystemHotspotConnectionDetailBinding>inflateInternal(inflater, R.layout.dlg_system_hotspot_connection_detail, null, false, component);
    }


    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static DlgSystemHotspotConnectionDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DlgSystemHotspotConnectionDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding built for this layout id is of this type, as
        // DlgSystemHotspotConnectionDetailBindingImpl is.
        return (DlgSystemHotspotConnectionDetailBinding)bind(component, view, R.layout.dlg_system_hotspot_connection_detail);
    }
}
