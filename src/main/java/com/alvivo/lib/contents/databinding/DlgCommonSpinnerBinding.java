/*
 * Gives a typed entry point for the common spinner dialog layout, which exposes no named views.
 * The inflate overloads lead to inflateInternal with R.layout.dlg_common_spinner, and the bind
 * overloads lead to the library bind call with that layout id. The forms without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

/**
 * Data-binding base for dlg_common_spinner, which binds no views.
 */
public abstract class DlgCommonSpinnerBinding extends ViewDataBinding {
  /**
   * Takes only the root, because no views are mapped by id; the concrete subclass passes 0
   * observed fields.
   */
  protected DlgCommonSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DlgCommonSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgCommonSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged to the library inflation.
    return ViewDataBinding.<DlgCommonSpinnerBinding>inflateInternal(inflater, R.layout.dlg_common_spinner, root, attachToRoot, component);
  }

  @NonNull
  public static DlgCommonSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgCommonSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the caller must add the returned root to a view
    // hierarchy itself.
    return ViewDataBinding.<DlgCommonSpinnerBinding>inflateInternal(inflater, R.layout.dlg_common_spinner, null, false, component);
  }

  @NonNull
  public static DlgCommonSpinnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgCommonSpinnerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to the base type holds only when view is the root of a dlg_common_spinner layout.
    return (DlgCommonSpinnerBinding)bind(component, view, R.layout.dlg_common_spinner);
  }
}
