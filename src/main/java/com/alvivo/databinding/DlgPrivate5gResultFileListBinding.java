/*
 * Binding base class for the dlg_private5g_result_file_list layout. It holds six views and one
 * included button binding as public final fields, which the protected constructor assigns once.
 * Each static inflate and bind overload resolves to ViewDataBinding with
 * R.layout.dlg_private5g_result_file_list, and the undeprecated overloads supply DataBindingUtil's
 * default component.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.csa_v1.view.InternalStoragePathView;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertType2Binding;

/**
 * Binding for dlg_private5g_result_file_list. lyCommonButton binds a button layout from the
 * com.alvivo.lib.contents module.
 */
public abstract class DlgPrivate5gResultFileListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final InternalStoragePathView internalStoragePathView;

  /**
   * A binding object, not a View, so its buttons are reached through its own fields.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertType2Binding lyCommonButton;

  /**
   * Only the view is held here. Its adapter and layout manager have to be set by the code that
   * uses this binding.
   */
  @NonNull
  public final RecyclerView rvTestResultFileList;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvTitleName;

  /**
   * The subclass must pass the views in this parameter order. _localFieldCount is passed up so the
   * parent can track that many observed fields.
   */
  protected DlgPrivate5gResultFileListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnExit, CheckBox cbAll,
      InternalStoragePathView internalStoragePathView,
      CommonDlgDefaultButtonLayoutAlertType2Binding lyCommonButton,
      RecyclerView rvTestResultFileList, TextView tvTitleDate, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.cbAll = cbAll;
    this.internalStoragePathView = internalStoragePathView;
    this.lyCommonButton = lyCommonButton;
    this.rvTestResultFileList = rvTestResultFileList;
    this.tvTitleDate = tvTitleDate;
    this.tvTitleName = tvTitleName;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the view is not added to it.
   */
  @NonNull
  public static DlgPrivate5gResultFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
   */
  @NonNull
  @Deprecated
  public static DlgPrivate5gResultFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixes the layout id, so the result always has this type.
    return ViewDataBinding.<DlgPrivate5gResultFileListBinding>inflateInternal(inflater, R.layout.dlg_private5g_result_file_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no container layout params until it is added to one.
   */
  @NonNull
  public static DlgPrivate5gResultFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead
   */
  @NonNull
  @Deprecated
  public static DlgPrivate5gResultFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and false to match the single-argument overload.
    return ViewDataBinding.<DlgPrivate5gResultFileListBinding>inflateInternal(inflater, R.layout.dlg_private5g_result_file_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from dlg_private5g_result_file_list without inflating it again.
   */
  public static DlgPrivate5gResultFileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead
   */
  @Deprecated
  public static DlgPrivate5gResultFileListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view's layout being this one.
    return (DlgPrivate5gResultFileListBinding)bind(component, view, R.layout.dlg_private5g_result_file_list);
  }
}
