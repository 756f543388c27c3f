/*
 * Holds typed references to five views of the dlg_sp_ih_scenario_section_edit layout: cancel,
 * delete and save buttons, a file-name field and a title text. The inflate overloads create the
 * view tree through ViewDataBinding.inflateInternal, and the bind overloads wrap a tree already
 * inflated from the same layout. Both return the concrete subclass cast to this type, and its
 * constructor fills the final fields.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgSpIhScenarioSectionEditBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etFileName;

  @NonNull
  public final TextView tvTitle;

  protected DlgSpIhScenarioSectionEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, Button btnDelete, Button btnSave, EditText etFileName,
      TextView tvTitle) {
    // The base class uses _localFieldCount to size its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.etFileName = etFileName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DlgSpIhScenarioSectionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSpIhScenarioSectionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the new root view.
    return (DlgSpIhScenarioSectionEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dlg_sp_ih_scenario_section_edit, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSpIhScenarioSectionEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSpIhScenarioSectionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the root view where it
    // belongs.
    return (DlgSpIhScenarioSectionEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dlg_sp_ih_scenario_section_edit, null, false, component);
  }

  public static DlgSpIhScenarioSectionEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DlgSpIhScenarioSectionEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Maps the existing views of this layout into a binding instead of inflating new ones.
    return (DlgSpIhScenarioSectionEditBinding)bind(component, view, R.layout.dlg_sp_ih_scenario_section_edit);
  }
}
