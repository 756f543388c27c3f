/*
 * Holds the three views that the conformance-test-complete dialog reads: a file name field, a
 * storage path view and the included common button bar. inflate builds a new view tree from
 * dlg_conformance_test_complete, and bind wraps one that is already inflated. Both paths end in a
 * subclass constructor that sets the fields once.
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

/**
 * Binding for dlg_conformance_test_complete. Its fields are the views the dialog code reads; they
 * are set once and are never null.
 */
public abstract class DlgConformanceTestCompleteBinding extends ViewDataBinding {
  @NonNull
  public final EditText etFileName;

  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  /**
   * This is a child binding rather than a view. The implementation registers it so that its
   * changes and rebinds go through this binding.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutCmdType2Binding lyCommonButton;

  protected DlgConformanceTestCompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etFileName, InternalStoragePathView internalStoragePathView,
      CommonDlgDefaultButtonLayoutCmdType2Binding lyCommonButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFileName = etFileName;
    this.internalStoragePathView = internalStoragePathView;
    this.lyCommonButton = lyCommonButton;
  }

  @NonNull
  public static DlgConformanceTestCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgConformanceTestCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<DlgConformanceTestCompleteBinding>inflateInternal(inflater, R.layout.dlg_conformance_test_complete, root, attachToRoot, component);
  }

  @NonNull
  public static DlgConformanceTestCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgConformanceTestCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false are passed, so the result is not attached to anything.
    return ViewDataBinding.<DlgConformanceTestCompleteBinding>inflateInternal(inflater, R.layout.dlg_conformance_test_complete, null, false, component);
  }

  public static DlgConformanceTestCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgConformanceTestCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // Makes the binding for view using this layout resource id and casts it to this type.
    return (DlgConformanceTestCompleteBinding)bind(component, view, R.layout.dlg_conformance_test_complete);
  }
}
