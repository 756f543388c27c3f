/*
 * Abstract data binding class for the view_internal_storage_path_parent layout; like the child
 * variant it holds no view fields of its own. The static inflate and bind overloads all hand this
 * layout's id to ViewDataBinding, which inflates or wraps the view and builds the binding.
 * Overloads lacking a component pass DataBindingUtil.getDefaultComponent().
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

public abstract class ViewInternalStoragePathParentBinding extends ViewDataBinding {
  /**
   * Stores nothing itself and passes every argument to ViewDataBinding, including _localFieldCount
   * for its observable-field tracking.
   */
  protected ViewInternalStoragePathParentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewInternalStoragePathParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInternalStoragePathParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; root may be null only when
    // attachToRoot is false.
    return ViewDataBinding.<ViewInternalStoragePathParentBinding>inflateInternal(inflater, R.layout.view_internal_storage_path_parent, root, attachToRoot, component);
  }

  @NonNull
  public static ViewInternalStoragePathParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInternalStoragePathParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is detached and its XML root layout parameters are
    // not yet applied.
    return ViewDataBinding.<ViewInternalStoragePathParentBinding>inflateInternal(inflater, R.layout.view_internal_storage_path_parent, null, false, component);
  }

  public static ViewInternalStoragePathParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInternalStoragePathParentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id so the library knows which binding to create for the given view, and
    // narrows the result to this type.
    return (ViewInternalStoragePathParentBinding)bind(component, view, R.layout.view_internal_storage_path_parent);
  }
}
