/*
 * Gives typed access to the six views of the APK download dialog and the static entry points that
 * inflate or bind R.layout.dlg_app_apk_download. Callers use inflate to build a new view tree, or
 * bind to wrap a tree that is already inflated. Both paths go through ViewDataBinding, which
 * creates the concrete subclass; that subclass finds the views and hands them to the protected
 * constructor. The overloads without a component fetch DataBindingUtil's default component and
 * forward to the overloads that take one.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * Binding for dlg_app_apk_download. Its fields are the views the dialog code reads; they are set
 * once and are never null.
 */
public abstract class DlgAppApkDownloadBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnServerChange;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvSelectServer;

  @NonNull
  public final TextView tvTransPerSecond;

  /**
   * Only a subclass calls this, passing the views it has already found in the layout;
   * _localFieldCount tells the base class how many observed fields it tracks.
   */
  protected DlgAppApkDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnServerChange, ProgressBar progressBar, TextView tvPercent,
      TextView tvSelectServer, TextView tvTransPerSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnServerChange = btnServerChange;
    this.progressBar = progressBar;
    this.tvPercent = tvPercent;
    this.tvSelectServer = tvSelectServer;
    this.tvTransPerSecond = tvTransPerSecond;
  }

  @NonNull
  public static DlgAppApkDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards using the default binding component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgAppApkDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; when it is false, root only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<DlgAppApkDownloadBinding>inflateInternal(inflater, R.layout.dlg_app_apk_download, root, attachToRoot, component);
  }

  @NonNull
  public static DlgAppApkDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgAppApkDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attachToRoot mean the returned root view has no parent layout
    // parameters until the caller adds it somewhere.
    return ViewDataBinding.<DlgAppApkDownloadBinding>inflateInternal(inflater, R.layout.dlg_app_apk_download, null, false, component);
  }

  public static DlgAppApkDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgAppApkDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding class by layout id, so the view passed in must have been inflated
    // from dlg_app_apk_download for this cast to hold.
    return (DlgAppApkDownloadBinding)bind(component, view, R.layout.dlg_app_apk_download);
  }
}
