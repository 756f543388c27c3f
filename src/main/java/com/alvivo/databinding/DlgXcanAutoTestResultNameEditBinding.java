/*
 * Exposes the name-edit dialog layout: a title, an exit button, a CommonDialogSpinner and a nested
 * binding for an included common button row. It creates instances through inflate or bind. Each
 * overload funnels into ViewDataBinding with R.layout.dlg_xcan_auto_test_result_name_edit. The
 * subclass DlgXcanAutoTestResultNameEditBindingImpl resolves the views and hands them to the
 * protected constructor.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdTypeBinding;
import com.alvivo.lib.util.spinner.CommonDialogSpinner;

public abstract class DlgXcanAutoTestResultNameEditBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final CommonDialogSpinner dSpinner;

  /**
   * A binding rather than a view: the included row's buttons are reached through it, and the Impl
   * subclass keeps its rebinds and lifecycle owner in step with this binding.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutCmdTypeBinding lyCommonButton;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass must pass the views in this exact order. The 1 it supplies for _localFieldCount
   * is the slot used to observe lyCommonButton.
   */
  protected DlgXcanAutoTestResultNameEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnExit, CommonDialogSpinner dSpinner,
      CommonDlgDefaultButtonLayoutCmdTypeBinding lyCommonButton, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.dSpinner = dSpinner;
    this.lyCommonButton = lyCommonButton;
    this.tvTitle = tvTitle;
  }

  /**
   * A non-null root supplies layout params; attachToRoot decides whether the dialog tree is added
   * to it.
   */
  @NonNull
  public static DlgXcanAutoTestResultNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanAutoTestResultNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgXcanAutoTestResultNameEditBinding>inflateInternal(inflater, R.layout.dlg_xcan_auto_test_result_name_edit, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the caller must attach the returned root view itself, for example as
   * dialog content.
   */
  @NonNull
  public static DlgXcanAutoTestResultNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanAutoTestResultNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgXcanAutoTestResultNameEditBinding>inflateInternal(inflater, R.layout.dlg_xcan_auto_test_result_name_edit, null, false, component);
  }

  /**
   * Wraps a view already inflated from the name-edit layout; any other view is not a match for
   * this layout.
   */
  public static DlgXcanAutoTestResultNameEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgXcanAutoTestResultNameEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DlgXcanAutoTestResultNameEditBinding)bind(component, view, R.layout.dlg_xcan_auto_test_result_name_edit);
  }
}
