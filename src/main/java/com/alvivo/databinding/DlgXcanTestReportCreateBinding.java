/*
 * Exposes the views of the dlg_xcan_test_report_create layout as final fields filled once at
 * construction: two buttons, an EditText and an InternalStoragePathView. Inflating creates the
 * views and the binding together, while bind attaches to a root view inflated elsewhere. On both
 * paths, the overload without a component supplies DataBindingUtil's default one, and the
 * Object-typed overload uses the fixed layout id.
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

public abstract class DlgXcanTestReportCreateBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etFileName;

  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  protected DlgXcanTestReportCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, Button btnOk, EditText etFileName,
      InternalStoragePathView internalStoragePathView) {
    // The base constructor runs before any field below is set, so nothing it does can see these
    // view references.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etFileName = etFileName;
    this.internalStoragePathView = internalStoragePathView;
  }

  @NonNull
  public static DlgXcanTestReportCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, which is null unless one
    // was installed through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgXcanTestReportCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgXcanTestReportCreateBinding>inflateInternal(inflater, R.layout.dlg_xcan_test_report_create, root, attachToRoot, component);
  }

  @NonNull
  public static DlgXcanTestReportCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgXcanTestReportCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgXcanTestReportCreateBinding>inflateInternal(inflater, R.layout.dlg_xcan_test_report_create, null, false, component);
  }

  @NonNull
  public static DlgXcanTestReportCreateBinding bind(@NonNull View view) {
    // The view must be the top view of an inflated dlg_xcan_test_report_create layout, since the
    // layout id passed on is fixed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgXcanTestReportCreateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base-class bind is declared to return ViewDataBinding.
    return (DlgXcanTestReportCreateBinding)bind(component, view, R.layout.dlg_xcan_test_report_create);
  }
}
