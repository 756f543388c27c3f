/*
 * Declares the data-binding class for the dlg_system_related_app_item layout, which exposes five
 * app icon Buttons and five app name TextViews, numbered 1 to 5. It extends ViewDataBinding, so
 * the library and the concrete subclass handle construction, tagging and rebinding; this class
 * only holds the view references and the static entry points. Each inflate or bind overload
 * without a component argument fetches DataBindingUtil.getDefaultComponent() and forwards to the
 * deprecated Object-typed overload. That overload then calls into ViewDataBinding with
 * R.layout.dlg_system_related_app_item.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgSystemRelatedAppItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAppIcon1;

  @NonNull
  public final Button btnAppIcon2;

  @NonNull
  public final Button btnAppIcon3;

  @NonNull
  public final Button btnAppIcon4;

  @NonNull
  public final Button btnAppIcon5;

  @NonNull
  public final TextView tvAppName1;

  @NonNull
  public final TextView tvAppName2;

  @NonNull
  public final TextView tvAppName3;

  @NonNull
  public final TextView tvAppName4;

  @NonNull
  public final TextView tvAppName5;

  /**
   * _localFieldCount is passed on to ViewDataBinding, which sizes its per-field observer storage
   * from it; DlgSystemRelatedAppItemBindingImpl passes 0.
   */
  protected DlgSystemRelatedAppItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAppIcon1, Button btnAppIcon2, Button btnAppIcon3,
      Button btnAppIcon4, Button btnAppIcon5, TextView tvAppName1, TextView tvAppName2,
      TextView tvAppName3, TextView tvAppName4, TextView tvAppName5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAppIcon1 = btnAppIcon1;
    this.btnAppIcon2 = btnAppIcon2;
    this.btnAppIcon3 = btnAppIcon3;
    this.btnAppIcon4 = btnAppIcon4;
    this.btnAppIcon5 = btnAppIcon5;
    this.tvAppName1 = tvAppName1;
    this.tvAppName2 = tvAppName2;
    this.tvAppName3 = tvAppName3;
    this.tvAppName4 = tvAppName4;
    this.tvAppName5 = tvAppName5;
  }

  @NonNull
  public static DlgSystemRelatedAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at call time, so a component set earlier through
    // DataBindingUtil.setDefaultComponent is the one used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSystemRelatedAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and attach flag, then binds the
    // result through the library; the type argument lets it return this type without a cast.
    return ViewDataBinding.<DlgSystemRelatedAppItemBinding>inflateInternal(inflater, R.layout.dlg_system_related_app_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemRelatedAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSystemRelatedAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is not added to any container.
    return ViewDataBinding.<DlgSystemRelatedAppItemBinding>inflateInternal(inflater, R.layout.dlg_system_related_app_item, null, false, component);
  }

  @NonNull
  public static DlgSystemRelatedAppItemBinding bind(@NonNull View view) {
    // Uses the default component, just as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSystemRelatedAppItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library call is typed as ViewDataBinding, so the result is cast to this class.
    return (DlgSystemRelatedAppItemBinding)bind(component, view, R.layout.dlg_system_related_app_item);
  }
}
