/*
 * Holds the views of the conformance-test location selection dialog: exit and save buttons, an
 * address text view and a FrameLayout container for a map. Static factories inflate
 * R.layout.dlg_conformance_test_location_select, or bind an existing view of it, and cast the
 * result to this type. The concrete subclass assigns the four final fields through the protected
 * constructor.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgConformanceTestLocationSelectBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnSave;

  /**
   * An empty FrameLayout slot; this class puts nothing into it, so any content is added by whoever
   * uses the binding.
   */
  @NonNull
  public final FrameLayout dialogMapContainer;

  @NonNull
  public final TextView tvAddress;

  protected DlgConformanceTestLocationSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnExit, Button btnSave, FrameLayout dialogMapContainer,
      TextView tvAddress) {
    // The field count goes to ViewDataBinding before the four views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.btnSave = btnSave;
    this.dialogMapContainer = dialogMapContainer;
    this.tvAddress = tvAddress;
  }

  @NonNull
  public static DlgConformanceTestLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DlgConformanceTestLocationSelectBinding)inflateInternal(inflater, R.layout.dlg_conformance_test_location_select, root, attachToRoot, component);
  }

  @NonNull
  public static DlgConformanceTestLocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DlgConformanceTestLocationSelectBinding)inflateInternal(inflater, R.layout.dlg_conformance_test_location_select, null, false, component);
  }

  @NonNull
  public static DlgConformanceTestLocationSelectBinding bind(@NonNull View view) {
    // Binds an existing view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestLocationSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID is passed so the library creates the binding for this dialog layout.
    return (DlgConformanceTestLocationSelectBinding)bind(component, view, R.layout.dlg_conformance_test_location_select);
  }
}
