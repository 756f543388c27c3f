/*
 * Holds typed references to the views of the dlg_xcan_test_complete layout: three buttons, an
 * EditText and an InternalStoragePathView. Creation goes through inflate, which builds a new
 * hierarchy, or bind, which wraps one that already exists. The overloads without a component fall
 * back to DataBindingUtil's default component and hand off to the Object-typed forms, which pass
 * the fixed layout id to ViewDataBinding.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;

public abstract class DlgXcanTestCompleteBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCmdType1;

  @NonNull
  public final Button btnCmdType2;

  @NonNull
  public final Button btnCmdType3;

  @NonNull
  public final EditText etFileName;

  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  protected DlgXcanTestCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCmdType1, Button btnCmdType2, Button btnCmdType3, EditText etFileName,
      InternalStoragePathView internalStoragePathView) {
    // Must come before the field assignments, as Java requires; the base class keeps the component
    // and root and sizes its observed-field table from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCmdType1 = btnCmdType1;
    this.btnCmdType2 = btnCmdType2;
    this.btnCmdType3 = btnCmdType3;
    this.etFileName = etFileName;
    this.internalStoragePathView = internalStoragePathView;
  }

  @NonNull
  public static DlgXcanTestCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgXcanTestCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The concrete class returned is the one the data binding runtime maps to
    // R.layout.dlg_xcan_test_complete; the type argument only fixes the static type.
    return ViewDataBinding.<DlgXcanTestCompleteBinding>inflateInternal(inflater, R.layout.dlg_xcan_test_complete, root, attachToRoot, component);
  }

  @NonNull
  public static DlgXcanTestCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgXcanTestCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated top view without a parent, so the caller must add
    // getRoot() to a window or ViewGroup itself.
    return ViewDataBinding.<DlgXcanTestCompleteBinding>inflateInternal(inflater, R.layout.dlg_xcan_test_complete, null, false, component);
  }

  @NonNull
  public static DlgXcanTestCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgXcanTestCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    return (DlgXcanTestCompleteBinding)bind(component, view, R.layout.dlg_xcan_test_complete);
  }
}
