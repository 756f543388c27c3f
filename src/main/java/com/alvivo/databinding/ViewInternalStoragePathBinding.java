/*
 * Abstract data binding class for the view_internal_storage_path layout, exposing a LinearLayout
 * and a HorizontalScrollView as final fields. Its static inflate and bind methods delegate to
 * ViewDataBinding, which uses the layout id to create the matching concrete binding. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(), which is null unless
 * one has been set.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class ViewInternalStoragePathBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lyPath;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * Protected, so it is reached only through a subclass; _localFieldCount goes to ViewDataBinding
   * for tracking observable fields, and the two views are stored as given.
   */
  protected ViewInternalStoragePathBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lyPath, HorizontalScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyPath = lyPath;
    this.scrollView = scrollView;
  }

  @NonNull
  public static ViewInternalStoragePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInternalStoragePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and builds its binding; with attachToRoot true and a
    // non-null root, the inflated view is added to root.
    return ViewDataBinding.<ViewInternalStoragePathBinding>inflateInternal(inflater, R.layout.view_internal_storage_path, root, attachToRoot, component);
  }

  @NonNull
  public static ViewInternalStoragePathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInternalStoragePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the view detached, so LayoutParams from the XML root are not
    // applied until a caller adds it somewhere.
    return ViewDataBinding.<ViewInternalStoragePathBinding>inflateInternal(inflater, R.layout.view_internal_storage_path, null, false, component);
  }

  public static ViewInternalStoragePathBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInternalStoragePathBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the library knows which binding to create for the given view,
    // then narrows the result to this type.
    return (ViewInternalStoragePathBinding)bind(component, view, R.layout.view_internal_storage_path);
  }
}
