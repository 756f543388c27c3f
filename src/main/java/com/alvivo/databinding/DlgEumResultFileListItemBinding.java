/*
 * Holds typed references to one file-list row's checkbox and its name and date text views, and
 * offers static factories that inflate or wrap the row layout. The inflate and bind overloads
 * without a component pass DataBindingUtil's default component to the overloads that take one.
 * Those call ViewDataBinding.inflateInternal or bind with the row layout id. Because the class is
 * abstract, the object returned is a concrete subclass, which hands the view instances to the
 * protected constructor.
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

public abstract class DlgEumResultFileListItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cb;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  /**
   * _localFieldCount tells the base class how many observed fields to track; the three views are
   * stored exactly as passed.
   */
  protected DlgEumResultFileListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cb, TextView tvDate, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @NonNull
  public static DlgEumResultFileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumResultFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the row detached, without layout params from
    // any parent; use the three-argument overload when a parent is available.
    return ViewDataBinding.<DlgEumResultFileListItemBinding>inflateInternal(inflater, R.layout.dlg_eum_result_file_list_item, null, false, component);
  }

  @NonNull
  public static DlgEumResultFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumResultFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the row is added to root during inflation.
    return ViewDataBinding.<DlgEumResultFileListItemBinding>inflateInternal(inflater, R.layout.dlg_eum_result_file_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgEumResultFileListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumResultFileListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of the row layout for this cast to match.
    return (DlgEumResultFileListItemBinding)bind(component, view, R.layout.dlg_eum_result_file_list_item);
  }
}
