/*
 * Declares the data-binding class for the dlg_system_related_app_register layout, exposing an exit
 * Button and a RecyclerView for the app list. Apart from what ViewDataBinding keeps, it holds only
 * these two references, which the concrete subclass chosen by the library supplies. The three
 * entry points that take no component fetch DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated Object-typed overloads. Those overloads pass
 * R.layout.dlg_system_related_app_register into ViewDataBinding.inflateInternal or bind, so a
 * change of layout name has to be made in every one of them.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;

public abstract class DlgSystemRelatedAppRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final RecyclerView rvAppList;

  protected DlgSystemRelatedAppRegisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnExit, RecyclerView rvAppList) {
    // The root, the component and the field count go to ViewDataBinding; the two view references
    // are stored only after that call returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.rvAppList = rvAppList;
  }

  @NonNull
  public static DlgSystemRelatedAppRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is resolved on each call rather than cached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSystemRelatedAppRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding both happen inside ViewDataBinding.inflateInternal; the type argument
    // lets the result come back typed without a cast.
    return ViewDataBinding.<DlgSystemRelatedAppRegisterBinding>inflateInternal(inflater, R.layout.dlg_system_related_app_register, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemRelatedAppRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSystemRelatedAppRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the XML root's layout parameters are not resolved
    // against any container.
    return ViewDataBinding.<DlgSystemRelatedAppRegisterBinding>inflateInternal(inflater, R.layout.dlg_system_related_app_register, null, false, component);
  }

  @NonNull
  public static DlgSystemRelatedAppRegisterBinding bind(@NonNull View view) {
    // Uses the default component, just as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSystemRelatedAppRegisterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns a ViewDataBinding, and this cast narrows it to this class.
    return (DlgSystemRelatedAppRegisterBinding)bind(component, view, R.layout.dlg_system_related_app_register);
  }
}
