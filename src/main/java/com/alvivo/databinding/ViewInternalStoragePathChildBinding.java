/*
 * Abstract data binding class for the view_internal_storage_path_child layout that declares no
 * view fields, so an instance offers only what ViewDataBinding provides, such as the root view.
 * Every inflate and bind overload routes to ViewDataBinding with this layout's id. Those without a
 * component argument supply DataBindingUtil.getDefaultComponent().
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

public abstract class ViewInternalStoragePathChildBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since there are no views of its own to store;
   * _localFieldCount sizes the base class's tracking of observable fields.
   */
  protected ViewInternalStoragePathChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewInternalStoragePathChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInternalStoragePathChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the inflated view joins root; with false, root
    // only serves to build LayoutParams.
    return ViewDataBinding.<ViewInternalStoragePathChildBinding>inflateInternal(inflater, R.layout.view_internal_storage_path_child, root, attachToRoot, component);
  }

  @NonNull
  public static ViewInternalStoragePathChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInternalStoragePathChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false keep the inflated view detached from any hierarchy.
    return ViewDataBinding.<ViewInternalStoragePathChildBinding>inflateInternal(inflater, R.layout.view_internal_storage_path_child, null, false, component);
  }

  public static ViewInternalStoragePathChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInternalStoragePathChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses this layout's id to pick the binding for an existing view, then casts the base-typed
    // result down to this class.
    return (ViewInternalStoragePathChildBinding)bind(component, view, R.layout.view_internal_storage_path_child);
  }
}
