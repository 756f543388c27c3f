/*
 * Abstract data binding for the dlg_system_scpi_local layout. It exposes an exit button, a radio
 * group with rbLocal, the swtPort switch and title/value text pairs for tvIpAddress and socket
 * status. The protected constructor takes the views from a subclass and stores them in final
 * fields. The static overloads either inflate a new view tree or bind an existing one through
 * ViewDataBinding with that layout resource. The shorter overloads supply DataBindingUtil's
 * default component.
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

public abstract class DlgSystemScpiLocalBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnExit;
    @NonNull
    public final android.widget.RadioButton rbLocal;
    @NonNull
    public final android.widget.RadioGroup rgLocalSetting;
    @NonNull
    public final android.widget.Switch swtPort;
    @NonNull
    public final android.widget.TextView tvIpAddress;
    @NonNull
    public final android.widget.TextView tvIpTitle;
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
    protected DlgSystemScpiLocalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnExit
        , android.widget.RadioButton rbLocal
        , android.widget.RadioGroup rgLocalSetting
        , android.widget.Switch swtPort
        , android.widget.TextView tvIpAddress
        , android.widget.TextView tvIpTitle
        , android.widget.TextView tvPortTitle
        , android.widget.TextView tvSocketStatus
        , android.widget.TextView tvSocketStatusTitle
        ) {
        // The superclass keeps the component, the root and the number of observable fields the
        // subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnExit = btnExit;
        this.rbLocal = rbLocal;
        this.rgLocalSetting = rgLocalSetting;
        this.swtPort = swtPort;
        this.tvIpAddress = tvIpAddress;
        this.tvIpTitle = tvIpTitle;
        this.tvPortTitle = tvPortTitle;
        this.tvSocketStatus = tvSocketStatus;
        this.tvSocketStatusTitle = tvSocketStatusTitle;
    }

    @NonNull
    public static DlgSystemScpiLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DlgSystemScpiLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed through, so with true the inflated view is added to root.
        return ViewDataBinding.<DlgSystemScpiLocalBinding>inflateInternal(inflater, R.layout.dlg_system_scpi_local, root, attachToRoot, component);
    }
    @NonNull
    public static DlgSystemScpiLocalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DlgSystemScpiLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no container layout params are
        // applied.
        return ViewDataBinding.<DlgSystemScpiLocalBinding>inflateInternal(inflater, R.layout.dlg_system_scpi_local, null, false, component);
    }
    @NonNull
    public static DlgSystemScpiLocalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DlgSystemScpiLocalBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (DlgSystemScpiLocalBinding)bind(component, view, R.layout.dlg_system_scpi_local);
    }
}
