/*
 * Gives dialog code typed access to the input views of dlg_system_server_login and to the binding
 * of the button layout it includes. All the inflate and bind overloads resolve to
 * R.layout.dlg_system_server_login through ViewDataBinding, either inflating fresh or wrapping an
 * inflated tree. The protected constructor stores what the concrete subclass found, so these
 * fields are usable as soon as a factory returns.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.csa_v1.view.MaskedEditText;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

/**
 * Binding for dlg_system_server_login. Its fields are the views the dialog code reads; they are
 * set once and are never null.
 */
public abstract class DlgSystemServerLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSaveID;

  @NonNull
  public final CheckBox cbTest;

  @NonNull
  public final EditText etID;

  @NonNull
  public final MaskedEditText etPassword;

  /**
   * Holds the binding of the included button layout rather than a view; that layout's views are
   * reached through this binding's own fields.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  @NonNull
  public final RadioButton rb5G;

  @NonNull
  public final RadioButton rbLTE;

  @NonNull
  public final RadioGroup rgKhonsServer;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order here, not the slot order, decides which view goes where; the subclass
   * passes lyCommonButton fifth even though it sits in slot 1.
   */
  protected DlgSystemServerLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSaveID, CheckBox cbTest, EditText etID, MaskedEditText etPassword,
      CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton, RadioButton rb5G,
      RadioButton rbLTE, RadioGroup rgKhonsServer, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSaveID = cbSaveID;
    this.cbTest = cbTest;
    this.etID = etID;
    this.etPassword = etPassword;
    this.lyCommonButton = lyCommonButton;
    this.rb5G = rb5G;
    this.rbLTE = rbLTE;
    this.rgKhonsServer = rgKhonsServer;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DlgSystemServerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component; attaching follows LayoutInflater, so when
    // attachToRoot is true the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemServerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgSystemServerLoginBinding>inflateInternal(inflater, R.layout.dlg_system_server_login, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemServerLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, through the overload that passes null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemServerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgSystemServerLoginBinding>inflateInternal(inflater, R.layout.dlg_system_server_login, null, false, component);
  }

  public static DlgSystemServerLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemServerLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts the ViewDataBinding
    // result to this type.
    return (DlgSystemServerLoginBinding)bind(component, view, R.layout.dlg_system_server_login);
  }
}
