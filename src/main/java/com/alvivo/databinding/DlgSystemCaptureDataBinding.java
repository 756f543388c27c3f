/*
 * Declares the typed fields of the dlg_system_capture_data layout and the factories that inflate
 * it or bind a view inflated from it. One field, lyCommonButton, holds the binding of an included
 * button layout rather than a plain view. A subclass supplies every field through the protected
 * constructor. Overloads without a component fill in DataBindingUtil's default component and
 * delegate to the overloads that take one.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;
import com.alvivo.lib.util.spinner.CommonDialogSpinner;

/**
 * Binding for dlg_system_capture_data. Its fields are the views the dialog code reads; they are
 * set once and are never null.
 */
public abstract class DlgSystemCaptureDataBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final CommonDialogSpinner dSpnSampleRate;

  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  /**
   * A nested binding, not a view: its views are reached through its own fields. The subclass keeps
   * its rebinds and lifecycle owner in step with this binding.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  @NonNull
  public final RadioButton rbInt16;

  @NonNull
  public final TextView tvCaptureCount;

  @NonNull
  public final TextView tvCaptureLength;

  /**
   * The parameter order fixes the order in which a subclass must pass its mapped slots.
   */
  protected DlgSystemCaptureDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnExit, CommonDialogSpinner dSpnSampleRate,
      InternalStoragePathView internalStoragePathView,
      CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton, RadioButton rbInt16,
      TextView tvCaptureCount, TextView tvCaptureLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.dSpnSampleRate = dSpnSampleRate;
    this.internalStoragePathView = internalStoragePathView;
    this.lyCommonButton = lyCommonButton;
    this.rbInt16 = rbInt16;
    this.tvCaptureCount = tvCaptureCount;
    this.tvCaptureLength = tvCaptureLength;
  }

  @NonNull
  public static DlgSystemCaptureDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemCaptureDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and casts the binding the library builds for it.
    return ViewDataBinding.<DlgSystemCaptureDataBinding>inflateInternal(inflater, R.layout.dlg_system_capture_data, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemCaptureDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemCaptureDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add binding.getRoot()
    // itself.
    return ViewDataBinding.<DlgSystemCaptureDataBinding>inflateInternal(inflater, R.layout.dlg_system_capture_data, null, false, component);
  }

  public static DlgSystemCaptureDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemCaptureDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dlg_system_capture_data.
    return (DlgSystemCaptureDataBinding)bind(component, view, R.layout.dlg_system_capture_data);
  }
}
