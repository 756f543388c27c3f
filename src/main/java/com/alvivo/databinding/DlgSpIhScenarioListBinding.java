/*
 * Holds typed references to thirteen views of the dlg_sp_ih_scenario_list layout, so callers reach
 * them without lookups by id: five buttons, a check box, a name field, a storage path view, two
 * linear layouts, a recycler view and two title text views. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads wrap a view tree
 * already inflated from it. Both return the concrete subclass cast to this type, and that subclass
 * supplies the views through the constructor.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;

/**
 * Abstract: instances come only through inflate or bind, which produce the concrete subclass for
 * this layout, and the public fields are final and set once in the constructor.
 */
public abstract class DlgSpIhScenarioListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCopy;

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

  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  @NonNull
  public final LinearLayout lySearch;

  @NonNull
  public final LinearLayout lyStateLoadItemlist;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleName;

  protected DlgSpIhScenarioListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCopy, Button btnDelete, Button btnExit, Button btnSave, Button btnSharing,
      CheckBox cbAll, EditText etName, InternalStoragePathView internalStoragePathView,
      LinearLayout lySearch, LinearLayout lyStateLoadItemlist, RecyclerView rvFileList,
      TextView tvTitleDate, TextView tvTitleName) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0,
    // since this layout observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.btnExit = btnExit;
    this.btnSave = btnSave;
    this.btnSharing = btnSharing;
    this.cbAll = cbAll;
    this.etName = etName;
    this.internalStoragePathView = internalStoragePathView;
    this.lySearch = lySearch;
    this.lyStateLoadItemlist = lyStateLoadItemlist;
    this.rvFileList = rvFileList;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleName = tvTitleName;
  }

  @NonNull
  public static DlgSpIhScenarioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one has
    // been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSpIhScenarioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; root can also be given with
    // false so the new root view takes its layout parameters from it.
    return (DlgSpIhScenarioListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dlg_sp_ih_scenario_list, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSpIhScenarioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSpIhScenarioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container and is not
    // attached anywhere.
    return (DlgSpIhScenarioListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dlg_sp_ih_scenario_list, null, false, component);
  }

  public static DlgSpIhScenarioListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DlgSpIhScenarioListBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding over a view tree already inflated from this layout, using the given
    // component, instead of inflating new views.
    return (DlgSpIhScenarioListBinding)bind(component, view, R.layout.dlg_sp_ih_scenario_list);
  }
}
