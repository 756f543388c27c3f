/*
 * Holds the three buttons of the conformance-test load-parameter dialog and supplies static
 * factories that inflate R.layout.dlg_conformance_test_load_param or bind an existing view of it.
 * Each factory ends in inflateInternal or bind with that layout ID and casts the result, whose
 * subclass fills the button fields through the protected constructor.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgConformanceTestLoadParamBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnKhons;

  @NonNull
  public final Button btnManual;

  protected DlgConformanceTestLoadParamBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnExit, Button btnKhons, Button btnManual) {
    // The three buttons are stored in the order exit, btnKhons, manual, as the subclass passes
    // them.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.btnKhons = btnKhons;
    this.btnManual = btnManual;
  }

  @NonNull
  public static DlgConformanceTestLoadParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestLoadParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DlgConformanceTestLoadParamBinding)inflateInternal(inflater, R.layout.dlg_conformance_test_load_param, root, attachToRoot, component);
  }

  @NonNull
  public static DlgConformanceTestLoadParamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestLoadParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DlgConformanceTestLoadParamBinding)inflateInternal(inflater, R.layout.dlg_conformance_test_load_param, null, false, component);
  }

  @NonNull
  public static DlgConformanceTestLoadParamBinding bind(@NonNull View view) {
    // Binds a view that was inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestLoadParamBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID decides which binding is created; it is cast to this type.
    return (DlgConformanceTestLoadParamBinding)bind(component, view, R.layout.dlg_conformance_test_load_param);
  }
}
