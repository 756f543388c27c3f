/*
 * Declares the table-row binding type. A subclass supplies the row's five TextViews through the
 * protected constructor. Every static inflate and bind factory routes to ViewDataBinding with the
 * row layout id, and ContentAutoSaBindingImpl keeps six of these as its table rows.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public abstract class ContentAutoSaTableItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvForwardInput;
    @NonNull
    public final TextView tvForwardOutPut;
    @NonNull
    public final TextView tvIsolation;
    @NonNull
    public final TextView tvNetWork;
    @NonNull
    public final TextView tvReverseOutPut;
    protected ContentAutoSaTableItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvForwardInput, TextView tvForwardOutPut, TextView tvIsolation, TextView tvNetWork, TextView tvReverseOutPut) {
        // _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed
        // fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvForwardInput = tvForwardInput;
        this.tvForwardOutPut = tvForwardOutPut;
        this.tvIsolation = tvIsolation;
        this.tvNetWork = tvNetWork;
        this.tvReverseOutPut = tvReverseOutPut;
    }
    @NonNull
    public static ContentAutoSaTableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which is null when none has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentAutoSaTableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ContentAutoSaTableItemBinding>inflateInternal(inflater, R.layout.content_auto_sa_table_item, root, attachToRoot, component);
    }
    @NonNull
    public static ContentAutoSaTableItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentAutoSaTableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and no attach, so the caller must add the row's root view itself.
        return ViewDataBinding.<ContentAutoSaTableItemBinding>inflateInternal(inflater, R.layout.content_auto_sa_table_item, null, false, component);
    }
    public static ContentAutoSaTableItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContentAutoSaTableItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding pick the binding class that matches the view; the
        // cast assumes view was inflated from the row layout.
        return (ContentAutoSaTableItemBinding)bind(component, view, R.layout.content_auto_sa_table_item);
    }
}
