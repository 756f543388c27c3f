/*
 * Exposes the views of the dlg_conformance_test_report_create layout as typed final fields: an
 * EditText, an InternalStoragePathView, three CommonDialogSpinner instances and the binding of an
 * included button layout. The static inflate and bind methods hand that layout id to the data
 * binding library, which builds the concrete subclass and fills these fields through the protected
 * constructor. The one-argument inflate and the one-argument bind go through the default component
 * from DataBindingUtil, while the Deprecated overloads take the component explicitly.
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
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdTypeBinding;
import com.alvivo.lib.util.spinner.CommonDialogSpinner;

/**
 * Every field is final and assigned once in the constructor, so a reference read from it stays
 * valid for the life of the binding.
 */
public abstract class DlgConformanceTestReportCreateBinding extends ViewDataBinding {
  @NonNull
  public final EditText etFileName;

  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  @NonNull
  public final CommonDlgDefaultButtonLayoutCmdTypeBinding lyCommonButton;

  @NonNull
  public final CommonDialogSpinner spExtension;

  @NonNull
  public final CommonDialogSpinner spFormat;

  @NonNull
  public final CommonDialogSpinner spOperator;

  /**
   * _localFieldCount is the number of observed slots the subclass tracks; the report-create
   * subclass passes 1, for the included button binding.
   */
  protected DlgConformanceTestReportCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etFileName, InternalStoragePathView internalStoragePathView,
      CommonDlgDefaultButtonLayoutCmdTypeBinding lyCommonButton, CommonDialogSpinner spExtension,
      CommonDialogSpinner spFormat, CommonDialogSpinner spOperator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFileName = etFileName;
    this.internalStoragePathView = internalStoragePathView;
    this.lyCommonButton = lyCommonButton;
    this.spExtension = spExtension;
    this.spFormat = spFormat;
    this.spOperator = spOperator;
  }

  @NonNull
  public static DlgConformanceTestReportCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestReportCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgConformanceTestReportCreateBinding>inflateInternal(inflater, R.layout.dlg_conformance_test_report_create, root, attachToRoot, component);
  }

  @NonNull
  public static DlgConformanceTestReportCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestReportCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgConformanceTestReportCreateBinding>inflateInternal(inflater, R.layout.dlg_conformance_test_report_create, null, false, component);
  }

  public static DlgConformanceTestReportCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgConformanceTestReportCreateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (DlgConformanceTestReportCreateBinding)bind(component, view, R.layout.dlg_conformance_test_report_create);
  }
}
