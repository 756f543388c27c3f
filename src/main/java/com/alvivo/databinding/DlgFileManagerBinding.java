/*
 * Typed handle to the seventeen views of the dlg_file_manager layout: nine Buttons, a CheckBox, a
 * CommonDialogSpinner, an InternalStoragePathView, two LinearLayout button rows, a RecyclerView
 * and two title TextViews. Instances come from the static inflate and bind overloads, which route
 * the layout id through the data binding library. The overloads without a component use
 * DataBindingUtil's default. The class does no work beyond holding the final references set once
 * in its constructor.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;
import com.alvivo.lib.util.spinner.CommonDialogSpinner;

public abstract class DlgFileManagerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnFileMove;

  @NonNull
  public final Button btnMoveCopy;

  @NonNull
  public final Button btnMoveCopyCancel;

  @NonNull
  public final Button btnNewFolder;

  @NonNull
  public final Button btnRename;

  @NonNull
  public final Button btnShared;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final CommonDialogSpinner dSpnFilter;

  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  /**
   * These fields are LinearLayout containers rather than buttons, so showing or hiding one affects
   * every button inside it.
   */
  @NonNull
  public final LinearLayout lyCommonButtons;

  @NonNull
  public final LinearLayout lyMoveCopyButtons;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Seventeen view arguments arrive in the same order as the fields. A subclass that passed two
   * views of the same type, such as two Buttons, in swapped order would still compile but would
   * assign them to the wrong fields.
   */
  protected DlgFileManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCopy, Button btnDelete, Button btnExit, Button btnFileMove, Button btnMoveCopy,
      Button btnMoveCopyCancel, Button btnNewFolder, Button btnRename, Button btnShared,
      CheckBox cbAll, CommonDialogSpinner dSpnFilter,
      InternalStoragePathView internalStoragePathView, LinearLayout lyCommonButtons,
      LinearLayout lyMoveCopyButtons, RecyclerView rvFileList, TextView tvTitleDate,
      TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.btnExit = btnExit;
    this.btnFileMove = btnFileMove;
    this.btnMoveCopy = btnMoveCopy;
    this.btnMoveCopyCancel = btnMoveCopyCancel;
    this.btnNewFolder = btnNewFolder;
    this.btnRename = btnRename;
    this.btnShared = btnShared;
    this.cbAll = cbAll;
    this.dSpnFilter = dSpnFilter;
    this.internalStoragePathView = internalStoragePathView;
    this.lyCommonButtons = lyCommonButtons;
    this.lyMoveCopyButtons = lyMoveCopyButtons;
    this.rvFileList = rvFileList;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleName = tvTitleName;
  }

  @NonNull
  public static DlgFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root with the supplied component, adding the view to root only when
    // attachToRoot is true.
    return ViewDataBinding.<DlgFileManagerBinding>inflateInternal(inflater, R.layout.dlg_file_manager, root, attachToRoot, component);
  }

  @NonNull
  public static DlgFileManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is not placed in any container; the caller attaches it
    // later.
    return ViewDataBinding.<DlgFileManagerBinding>inflateInternal(inflater, R.layout.dlg_file_manager, null, false, component);
  }

  public static DlgFileManagerBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgFileManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or builds the binding for a view inflated from dlg_file_manager.
    return (DlgFileManagerBinding)bind(component, view, R.layout.dlg_file_manager);
  }
}
