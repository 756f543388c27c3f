/*
 * Declares the marker info dialog binding: delete and exit buttons plus a text view, filled in
 * through the protected constructor. Static factories for R.layout.dlg_sp_ih_marker_info use
 * DataBindingUtil's default component when none is given. They then go through
 * ViewDataBinding.inflateInternal or bind, so every public entry ends at one of two library calls
 * with this layout id.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgSpIhMarkerInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final TextView tvMarkerInfo;

  /**
   * The fields are final, so the views stay fixed for the binding's life; a subclass supplies them
   * along with its observable field count.
   */
  protected DlgSpIhMarkerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDelete, Button btnExit, TextView tvMarkerInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnExit = btnExit;
    this.tvMarkerInfo = tvMarkerInfo;
  }

  @NonNull
  public static DlgSpIhMarkerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The deprecated overload takes the component as Object, so this wrapper is the typed way in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSpIhMarkerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgSpIhMarkerInfoBinding>inflateInternal(inflater, R.layout.dlg_sp_ih_marker_info, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSpIhMarkerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DlgSpIhMarkerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the caller to add the root to a container.
    return ViewDataBinding.<DlgSpIhMarkerInfoBinding>inflateInternal(inflater, R.layout.dlg_sp_ih_marker_info, null, false, component);
  }

  public static DlgSpIhMarkerInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DlgSpIhMarkerInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Static ViewDataBinding.bind, with the component first, looks up the binding class for this
    // layout id. The cast assumes that class extends this one.
    return (DlgSpIhMarkerInfoBinding)bind(component, view, R.layout.dlg_sp_ih_marker_info);
  }
}
