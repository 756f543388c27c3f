/*
 * Exposes the server selection dialog's two radio buttons and its included common button bar as
 * typed fields, with static inflate and bind entry points for
 * R.layout.dlg_app_apk_download_server_select. Each entry point goes through ViewDataBinding,
 * which creates the concrete subclass. That subclass finds the views and passes them to the
 * protected constructor. Overloads without a component use DataBindingUtil's default component and
 * forward to the overloads that take one.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutCmdTypeBinding;

/**
 * Binding for dlg_app_apk_download_server_select. Its fields are the views the dialog code reads;
 * they are set once and are never null.
 */
public abstract class DlgAppApkDownloadServerSelectBinding extends ViewDataBinding {
  /**
   * This is the binding object of an included layout, not a plain View.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutCmdTypeBinding lyCommonButton;

  @NonNull
  public final RadioButton rbServer1;

  @NonNull
  public final RadioButton rbServer2;

  /**
   * Only a subclass calls this, after it has located every view; a layout with an include passes a
   * nonzero _localFieldCount so the base class can track the included binding.
   */
  protected DlgAppApkDownloadServerSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonDlgDefaultButtonLayoutCmdTypeBinding lyCommonButton,
      RadioButton rbServer1, RadioButton rbServer2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyCommonButton = lyCommonButton;
    this.rbServer1 = rbServer1;
    this.rbServer2 = rbServer2;
  }

  @NonNull
  public static DlgAppApkDownloadServerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgAppApkDownloadServerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree joins root; with false, root only lends layout
    // parameters and may be null.
    return ViewDataBinding.<DlgAppApkDownloadServerSelectBinding>inflateInternal(inflater, R.layout.dlg_app_apk_download_server_select, root, attachToRoot, component);
  }

  @NonNull
  public static DlgAppApkDownloadServerSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgAppApkDownloadServerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<DlgAppApkDownloadServerSelectBinding>inflateInternal(inflater, R.layout.dlg_app_apk_download_server_select, null, false, component);
  }

  public static DlgAppApkDownloadServerSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgAppApkDownloadServerSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is chosen by layout id, so the view must come from
    // dlg_app_apk_download_server_select for this cast to succeed.
    return (DlgAppApkDownloadServerSelectBinding)bind(component, view, R.layout.dlg_app_apk_download_server_select);
  }
}
