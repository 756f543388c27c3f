/*
 * Holds typed references to the check box and two text views of one row in the result-file list
 * layout. Static entry points either inflate that layout or attach to a view that already exists.
 * Each entry point without a component argument forwards to its counterpart with DataBindingUtil's
 * default component, so both paths end in the same ViewDataBinding call keyed by
 * R.layout.dlg_private5g_result_file_list_item.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgPrivate5gResultFileListItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cb;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  /**
   * Only a concrete binding for this layout calls this constructor. It passes the views it
   * located, and the base class records the root and how many observable fields it tracks.
   */
  protected DlgPrivate5gResultFileListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cb, TextView tvDate, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @NonNull
  public static DlgPrivate5gResultFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgPrivate5gResultFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgPrivate5gResultFileListItemBinding>inflateInternal(inflater, R.layout.dlg_private5g_result_file_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgPrivate5gResultFileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgPrivate5gResultFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new root gets no layout parameters from a container and is returned
    // unattached, so the caller must add it to a view tree itself.
    return ViewDataBinding.<DlgPrivate5gResultFileListItemBinding>inflateInternal(inflater, R.layout.dlg_private5g_result_file_list_item, null, false, component);
  }

  public static DlgPrivate5gResultFileListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgPrivate5gResultFileListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Used when the row view already exists. The library resolves the binding from the view and
    // the layout id, and the cast narrows it to this class.
    return (DlgPrivate5gResultFileListItemBinding)bind(component, view, R.layout.dlg_private5g_result_file_list_item);
  }
}
