/*
 * Declares the views of the test-result file list dialog and the static entry points that inflate
 * or attach it. These include a list, a select-all checkbox and an included button bar binding
 * from the shared contents library. Every inflate and bind overload resolves against
 * dlg_eum_result_file_list, and those without a component pass
 * DataBindingUtil.getDefaultComponent(). The constructor only stores what a subclass supplies, in
 * alphabetical parameter order.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertType2Binding;

public abstract class DlgEumResultFileListBinding extends ViewDataBinding {
    @NonNull
    public final Button btnExit;
    @NonNull
    public final CheckBox cbAll;
    @NonNull
    public final InternalStoragePathView internalStoragePathView;
    /**
     * A binding of an included layout, not a view; its buttons are reached through its own fields.
     */
    @NonNull
    public final CommonDlgDefaultButtonLayoutAlertType2Binding lyCommonButton;
    @NonNull
    public final RecyclerView rvTestResultFileList;
    @NonNull
    public final TextView tvTitleDate;
    @NonNull
    public final TextView tvTitleName;
    /**
     * _localFieldCount sizes the base class's table of observed fields and is chosen by the
     * concrete subclass.
     */
    protected DlgEumResultFileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnExit, CheckBox cbAll, InternalStoragePathView internalStoragePathView,
        CommonDlgDefaultButtonLayoutAlertType2Binding lyCommonButton,
        RecyclerView rvTestResultFileList, TextView tvTitleDate, TextView tvTitleName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnExit = btnExit;
        this.cbAll = cbAll;
        this.internalStoragePathView = internalStoragePathView;
        this.lyCommonButton = lyCommonButton;
        this.rvTestResultFileList = rvTestResultFileList;
        this.tvTitleDate = tvTitleDate;
        this.tvTitleName = tvTitleName;
    }
    @NonNull
    public static DlgEumResultFileListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DlgEumResultFileListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, the root only supplies layout parameters
        // and the view is returned unattached.
        return ViewDataBinding.<DlgEumResultFileListBinding>inflateInternal(inflater, R.layout.dlg_eum_result_file_list, root, attachToRoot, component);
    }
    @NonNull
    public static DlgEumResultFileListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DlgEumResultFileListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the view is returned detached, without container layout
        // parameters.
        return ViewDataBinding.<DlgEumResultFileListBinding>inflateInternal(inflater, R.layout.dlg_eum_result_file_list, null, false, component);
    }
    public static DlgEumResultFileListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DlgEumResultFileListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view is the root of dlg_eum_result_file_list, since the
        // binding is looked up by that layout id.
        return (DlgEumResultFileListBinding)bind(component, view, R.layout.dlg_eum_result_file_list);
    }
}
