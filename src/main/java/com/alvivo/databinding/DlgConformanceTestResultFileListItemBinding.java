/*
 * Gives typed access to the three views of the dlg_conformance_test_result_file_list_item layout,
 * a CheckBox and two TextViews, and builds instances through static inflate and bind methods that
 * hand that layout id to the data binding library. Overloads without a component pass the default
 * one from DataBindingUtil.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * Fields are final and set once by the protected constructor.
 */
public abstract class DlgConformanceTestResultFileListItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cb;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  protected DlgConformanceTestResultFileListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cb, TextView tvDate, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @NonNull
  public static DlgConformanceTestResultFileListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent with attachToRoot false lets the item take its layout parameters from
    // root without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestResultFileListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DlgConformanceTestResultFileListItemBinding>inflateInternal(inflater, R.layout.dlg_conformance_test_result_file_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgConformanceTestResultFileListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so no parent's layout parameters are
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestResultFileListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DlgConformanceTestResultFileListItemBinding>inflateInternal(inflater, R.layout.dlg_conformance_test_result_file_list_item, null, false, component);
  }

  public static DlgConformanceTestResultFileListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgConformanceTestResultFileListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from the list item layout.
    return (DlgConformanceTestResultFileListItemBinding)bind(component, view, R.layout.dlg_conformance_test_result_file_list_item);
  }
}
