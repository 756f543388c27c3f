/*
 * Gives access to the ID field, the masked password field and the included button binding of
 * dlg_eum_login, plus static factories that create or wrap that layout. Both inflate paths end in
 * ViewDataBinding.inflateInternal with R.layout.dlg_eum_login, and both bind paths end in the base
 * bind with the same id. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.csa_v1.view.MaskedEditText;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

/**
 * Binding for dlg_eum_login. Its fields are the views the dialog code reads; they are set once and
 * are never null.
 */
public abstract class DlgEumLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText etID;

  /**
   * The view at this id must be a MaskedEditText or a subclass of it, or the subclass's cast of
   * slot 3 fails.
   */
  @NonNull
  public final MaskedEditText etPassword;

  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  /**
   * The subclass passes slot 2, slot 3 and slot 1, in that order, to match these parameters.
   */
  protected DlgEumLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etID, MaskedEditText etPassword,
      CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etID = etID;
    this.etPassword = etPassword;
    this.lyCommonButton = lyCommonButton;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the tree is not added to it.
   */
  @NonNull
  public static DlgEumLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgEumLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgEumLoginBinding>inflateInternal(inflater, R.layout.dlg_eum_login, root, attachToRoot, component);
  }

  @NonNull
  public static DlgEumLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false return a detached root view.
   */
  @NonNull
  @Deprecated
  public static DlgEumLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgEumLoginBinding>inflateInternal(inflater, R.layout.dlg_eum_login, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from dlg_eum_login without creating new views.
   */
  public static DlgEumLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgEumLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the class registered for this layout id.
    return (DlgEumLoginBinding)bind(component, view, R.layout.dlg_eum_login);
  }
}
