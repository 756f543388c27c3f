/*
 * Gives dialog code typed access to the dlg_system_incorrect_connection layout: three text views
 * and the nested binding of an included alert-type button layout. Inflate and bind overloads route
 * through the data binding library with this layout's resource id. The concrete binding the
 * library creates fills the fields through the protected constructor, and
 * DataBindingUtil.getDefaultComponent() is used when no component is given.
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
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

/**
 * Binding for dlg_system_incorrect_connection. Its fields are the views the dialog code reads;
 * they are set once and are never null.
 */
public abstract class DlgSystemIncorrectConnectionBinding extends ViewDataBinding {
  /**
   * A binding, not a View. The included layout's own views are reached through it, and the
   * subclass keeps its rebinds and lifecycle owner in step with this one.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  @NonNull
  public final TextView tvApplication;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDevice;

  /**
   * _localFieldCount is passed on from the subclass, which uses it to reserve an observer slot for
   * the included binding.
   */
  protected DlgSystemIncorrectConnectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton,
      TextView tvApplication, TextView tvComment, TextView tvDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyCommonButton = lyCommonButton;
    this.tvApplication = tvApplication;
    this.tvComment = tvComment;
    this.tvDevice = tvDevice;
  }

  @NonNull
  public static DlgSystemIncorrectConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemIncorrectConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only lends layout parameters, and the caller adds
    // the view itself.
    return ViewDataBinding.<DlgSystemIncorrectConnectionBinding>inflateInternal(inflater, R.layout.dlg_system_incorrect_connection, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemIncorrectConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemIncorrectConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root can be added to any container afterwards.
    return ViewDataBinding.<DlgSystemIncorrectConnectionBinding>inflateInternal(inflater, R.layout.dlg_system_incorrect_connection, null, false, component);
  }

  public static DlgSystemIncorrectConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemIncorrectConnectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DlgSystemIncorrectConnectionBinding)bind(component, view, R.layout.dlg_system_incorrect_connection);
  }
}
