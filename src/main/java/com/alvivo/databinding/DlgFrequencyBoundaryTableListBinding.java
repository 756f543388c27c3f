/*
 * Typed holder for the eleven views of dlg_frequency_boundary_table_list. They include five
 * buttons, a select-all CheckBox, a name EditText, a RecyclerView, two title TextViews and an
 * InternalStoragePathView from this application's view package. The layout is reached either by
 * inflating it or by binding an existing view tree, and both go through ViewDataBinding.
 * ViewDataBinding creates the concrete subclass, which finds every view and passes it to the
 * protected constructor. Because the references are final, a caller can keep them for the life of
 * the binding.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;

public abstract class DlgFrequencyBoundaryTableListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnSharing;

  @NonNull
  public final CheckBox cbAllSelect;

  @NonNull
  public final EditText etName;

  /**
   * The only field whose type is a view class of this application rather than a platform widget.
   */
  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleName;

  /**
   * The views arrive in alphabetical name order. The subclass in this package passes 0 as the
   * field count because it observes nothing.
   */
  protected DlgFrequencyBoundaryTableListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCopy, Button btnCreate, Button btnDelete, Button btnExit,
      Button btnSharing, CheckBox cbAllSelect, EditText etName,
      InternalStoragePathView internalStoragePathView, RecyclerView rvFileList, TextView tvTitleDate,
      TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.btnCreate = btnCreate;
    this.btnDelete = btnDelete;
    this.btnExit = btnExit;
    this.btnSharing = btnSharing;
    this.cbAllSelect = cbAllSelect;
    this.etName = etName;
    this.internalStoragePathView = internalStoragePathView;
    this.rvFileList = rvFileList;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleName = tvTitleName;
  }

  @NonNull
  public static DlgFrequencyBoundaryTableListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component; root must be non-null here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgFrequencyBoundaryTableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dlg_frequency_boundary_table_list with a given component; root may be null in this
    // overload.
    return ViewDataBinding.<DlgFrequencyBoundaryTableListBinding>inflateInternal(inflater, R.layout.dlg_frequency_boundary_table_list, root, attachToRoot, component);
  }

  @NonNull
  public static DlgFrequencyBoundaryTableListBinding inflate(LayoutInflater inflater) {
    // The form without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgFrequencyBoundaryTableListBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the top view is returned unattached.
    return ViewDataBinding.<DlgFrequencyBoundaryTableListBinding>inflateInternal(inflater, R.layout.dlg_frequency_boundary_table_list, null, false, component);
  }

  public static DlgFrequencyBoundaryTableListBinding bind(@NonNull View view) {
    // Binds a view tree that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgFrequencyBoundaryTableListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view tree came from this layout.
    return (DlgFrequencyBoundaryTableListBinding)bind(component, view, R.layout.dlg_frequency_boundary_table_list);
  }
}
