/*
 * Gives typed access to the dlg_eum_complete layout: a file name field, an InternalStoragePathView
 * and a nested binding for an included button layout. The inflate overloads create the tree and
 * the bind overloads wrap an existing one. Calls without a component use
 * DataBindingUtil.getDefaultComponent(), and all of them end in ViewDataBinding calls with
 * R.layout.dlg_eum_complete.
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
import com.alvivo.csa_v1.view.InternalStoragePathView;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdType2Binding;

public abstract class DlgEumCompleteBinding extends ViewDataBinding {
  @NonNull
  public final EditText etFileName;

  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  /**
   * This is a binding, not a View: the included button row's own views are reached through its
   * fields, and its root is reached through getRoot().
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutCmdType2Binding lyCommonButton;

  protected DlgEumCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etFileName, InternalStoragePathView internalStoragePathView,
      CommonDlgDefaultButtonLayoutCmdType2Binding lyCommonButton) {
    // The field count given here is how many observed local fields the concrete binding tracks,
    // such as the included button binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.etFileName = etFileName;
    this.internalStoragePathView = internalStoragePathView;
    this.lyCommonButton = lyCommonButton;
  }

  @NonNull
  public static DlgEumCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller's parent and attach flag pass through unchanged, with the default component
    // added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgEumCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot adds the inflated tree to root, while false borrows only its layout
    // parameters.
    return ViewDataBinding.<DlgEumCompleteBinding>inflateInternal(inflater, R.layout.dlg_eum_complete, root, attachToRoot, component);
  }

  @NonNull
  public static DlgEumCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgEumCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is left unattached, so the caller adds getRoot() where it should appear.
    return ViewDataBinding.<DlgEumCompleteBinding>inflateInternal(inflater, R.layout.dlg_eum_complete, null, false, component);
  }

  public static DlgEumCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DlgEumCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dlg_eum_complete for the result to be this binding type.
    return (DlgEumCompleteBinding)bind(component, view, R.layout.dlg_eum_complete);
  }
}
