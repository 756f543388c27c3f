/*
 * Abstract binding for the dlg_system_related_apps layout, exposing its exit button and app list.
 * Every static inflate or bind overload ends in ViewDataBinding's inflateInternal or bind with
 * that layout resource. The shorter overloads supply DataBindingUtil's default component.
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

@SuppressWarnings("unused")
public abstract class DlgSystemRelatedAppsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnExit;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAppList;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the concrete subclass
     * tracks.
     */
    protected DlgSystemRelatedAppsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnExit
        , androidx.recyclerview.widget.RecyclerView rvAppList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnExit = btnExit;
        this.rvAppList = rvAppList;
    }

    public static DlgSystemRelatedAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DlgSystemRelatedAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed through, so with true the inflated view is added to root.
        return ViewDataBinding.<DlgSystemRelatedAppsBinding>inflateInternal(inflater, R.layout.dlg_system_related_apps, root, attachToRoot, component);
    }
    public static DlgSystemRelatedAppsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DlgSystemRelatedAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root view gets no layout params
        // from a container.
        return ViewDataBinding.<DlgSystemRelatedAppsBinding>inflateInternal(inflater, R.layout.dlg_system_related_apps, null, false, component);
    }
    public static DlgSystemRelatedAppsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DlgSystemRelatedAppsBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (DlgSystemRelatedAppsBinding)bind(component, view, R.layout.dlg_system_related_apps);
    }
}
