/*
 * Declares the data-binding class for the dlg_system_related_app_setup layout: a message TextView,
 * a plain View for an app icon, and lyCommonButton. lyCommonButton is a nested binding from the
 * contents library rather than a single widget, so callers reach the included views through that
 * object. The overloads without a component use DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated Object-typed versions. Those versions hand
 * R.layout.dlg_system_related_app_setup to ViewDataBinding for inflation or binding.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdType3Binding;

public abstract class DlgSystemRelatedAppSetupBinding extends ViewDataBinding {
  /**
   * Typed as another binding class, so its buttons are fields of that object and not of this one.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutCmdType3Binding lyCommonButton;

  @NonNull
  public final TextView tvMsg;

  /**
   * Typed only as View, so just the View methods apply here without a cast.
   */
  @NonNull
  public final View vAppIcon;

  protected DlgSystemRelatedAppSetupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonDlgDefaultButtonLayoutCmdType3Binding lyCommonButton,
      TextView tvMsg, View vAppIcon) {
    // The nested binding and the two views are stored after the superclass has taken the root and
    // component.
    super(_bindingComponent, _root, _localFieldCount);
    this.lyCommonButton = lyCommonButton;
    this.tvMsg = tvMsg;
    this.vAppIcon = vAppIcon;
  }

  @NonNull
  public static DlgSystemRelatedAppSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is resolved at call time and passed to the Object-typed overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSystemRelatedAppSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag go to inflateInternal unchanged, together with this layout's ID.
    return ViewDataBinding.<DlgSystemRelatedAppSetupBinding>inflateInternal(inflater, R.layout.dlg_system_related_app_setup, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemRelatedAppSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSystemRelatedAppSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false attach, the tree is returned detached.
    return ViewDataBinding.<DlgSystemRelatedAppSetupBinding>inflateInternal(inflater, R.layout.dlg_system_related_app_setup, null, false, component);
  }

  @NonNull
  public static DlgSystemRelatedAppSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSystemRelatedAppSetupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result to this class.
    return (DlgSystemRelatedAppSetupBinding)bind(component, view, R.layout.dlg_system_related_app_setup);
  }
}
