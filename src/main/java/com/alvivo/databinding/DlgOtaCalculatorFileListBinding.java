/*
 * Declares the view references for the OTA calculator file-list dialog and the static factories
 * that produce them. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent. All of them then reach ViewDataBinding.inflateInternal or
 * bind with the dlg_ota_calculator_file_list layout id. A concrete subclass passes the views found
 * in that layout through the protected constructor, which stores each one in a final field.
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

public abstract class DlgOtaCalculatorFileListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnSharing;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final EditText etName;

  /**
   * InternalStoragePathView is an app class, not a platform widget, so the layout can only inflate
   * where that class is present.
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
   * Each view is stored once in a final field and never reassigned. _localFieldCount is the number
   * of observed fields the subclass tracks, and it goes to ViewDataBinding unchanged.
   */
  protected DlgOtaCalculatorFileListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDelete, Button btnExit, Button btnSave, Button btnSharing,
      CheckBox cbAll, EditText etName, InternalStoragePathView internalStoragePathView,
      RecyclerView rvFileList, TextView tvTitleDate, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnExit = btnExit;
    this.btnSave = btnSave;
    this.btnSharing = btnSharing;
    this.cbAll = cbAll;
    this.etName = etName;
    this.internalStoragePathView = internalStoragePathView;
    this.rvFileList = rvFileList;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleName = tvTitleName;
  }

  /**
   * With attachToRoot false the parent supplies only layout params; with true the inflated tree is
   * also added to it.
   */
  @NonNull
  public static DlgOtaCalculatorFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgOtaCalculatorFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the file-list layout and returns its binding, cast here to this
    // abstract type.
    return ViewDataBinding.<DlgOtaCalculatorFileListBinding>inflateInternal(inflater, R.layout.dlg_ota_calculator_file_list, root, attachToRoot, component);
  }

  /**
   * There is no parent here, so the XML layout attributes of the top view are not turned into
   * LayoutParams until the caller adds the view somewhere.
   */
  @NonNull
  public static DlgOtaCalculatorFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgOtaCalculatorFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgOtaCalculatorFileListBinding>inflateInternal(inflater, R.layout.dlg_ota_calculator_file_list, null, false, component);
  }

  /**
   * Use this for a view that was already inflated from the file-list layout. It delegates with the
   * default component.
   */
  public static DlgOtaCalculatorFileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgOtaCalculatorFileListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind choose the binding class. The cast narrows its
    // general return type.
    return (DlgOtaCalculatorFileListBinding)bind(component, view, R.layout.dlg_ota_calculator_file_list);
  }
}
