/*
 * Abstract holder for twelve views of the dlg_system_user_preset_server layout: date and action
 * buttons, a keyword field, a select-all check box, a file list and title texts. A concrete
 * subclass resolves the views and hands them to the protected constructor. The static inflate and
 * bind overloads all end in ViewDataBinding with this layout's resource ID. When none is given,
 * DataBindingUtil's default component is used.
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

public abstract class DlgSystemUserPresetServerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnEndDate;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnStartDate;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final EditText etKeyword;

  @NonNull
  public final LinearLayout lyStateLoadItemlist;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleName;

  /**
   * The parameter order here fixes the order in which the subclass must pass its resolved views;
   * _localFieldCount goes to the base class unchanged.
   */
  protected DlgSystemUserPresetServerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDelete, Button btnDownload, Button btnEndDate, Button btnExit,
      Button btnSearch, Button btnStartDate, CheckBox cbAll, EditText etKeyword,
      LinearLayout lyStateLoadItemlist, RecyclerView rvFileList, TextView tvTitleDate,
      TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnDownload = btnDownload;
    this.btnEndDate = btnEndDate;
    this.btnExit = btnExit;
    this.btnSearch = btnSearch;
    this.btnStartDate = btnStartDate;
    this.cbAll = cbAll;
    this.etKeyword = etKeyword;
    this.lyStateLoadItemlist = lyStateLoadItemlist;
    this.rvFileList = rvFileList;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleName = tvTitleName;
  }

  @NonNull
  public static DlgSystemUserPresetServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemUserPresetServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout through the base class; attachToRoot passes through, so true adds the
    // view to root.
    return ViewDataBinding.<DlgSystemUserPresetServerBinding>inflateInternal(inflater, R.layout.dlg_system_user_preset_server, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemUserPresetServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemUserPresetServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root is detached.
    return ViewDataBinding.<DlgSystemUserPresetServerBinding>inflateInternal(inflater, R.layout.dlg_system_user_preset_server, null, false, component);
  }

  @NonNull
  public static DlgSystemUserPresetServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemUserPresetServerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base class's result for this layout ID to this type.
    return (DlgSystemUserPresetServerBinding)bind(component, view, R.layout.dlg_system_user_preset_server);
  }
}
