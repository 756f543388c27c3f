/*
 * Gives typed access to the three buttons, the text field and the title of the result name edit
 * dialog layout. Instances are built by inflating that layout or by binding an existing view of
 * it. The shorter overloads only fill in the default binding component, then call the overloads
 * that hand the layout id to the library. Click handling and reading the entered name are left to
 * the code that holds this binding.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgXcanTestResultNameEditBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etMeasResultName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps each view in a final field, so the references stay fixed once the binding exists; the
   * base class receives the component, the root and the observable field count.
   */
  protected DlgXcanTestResultNameEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, Button btnExit, Button btnOk,
      EditText etMeasResultName, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnExit = btnExit;
    this.btnOk = btnOk;
    this.etMeasResultName = etMeasResultName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DlgXcanTestResultNameEditBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Default component from DataBindingUtil; it stays null unless set for the whole process.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanTestResultNameEditBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot true adds the dialog tree to root right away; false leaves it detached, with
    // only root's layout parameters used.
    return ViewDataBinding.<DlgXcanTestResultNameEditBinding>inflateInternal(inflater, R.layout.dlg_xcan_test_result_name_edit, root, attachToRoot, component);
  }

  @NonNull
  public static DlgXcanTestResultNameEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanTestResultNameEditBinding inflate(LayoutInflater inflater, Object component) {
    // Null parent and false: the tree is left detached and its root gets no container layout
    // parameters.
    return ViewDataBinding.<DlgXcanTestResultNameEditBinding>inflateInternal(inflater, R.layout.dlg_xcan_test_result_name_edit, null, false, component);
  }

  public static DlgXcanTestResultNameEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgXcanTestResultNameEditBinding bind(@NonNull View view, Object component) {
    // Looks up the binding for a view already inflated from the name edit layout instead of
    // inflating a new one.
    return (DlgXcanTestResultNameEditBinding)bind(component, view, R.layout.dlg_xcan_test_result_name_edit);
  }
}
