/*
 * Extends the data binding library's ViewDataBinding and is abstract, so inflate and bind return
 * an instance that the library produces for R.layout.dlg_capture_error instead of calling a
 * constructor here. It exposes an exit Button and a guide TextView. Each non-deprecated factory
 * forwards to a deprecated overload, passing DataBindingUtil.getDefaultComponent() as the binding
 * component.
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

public abstract class DlgCaptureErrorBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final TextView tvGuide;

  /**
   * The component, root and local field count go unchanged to ViewDataBinding; the subclass
   * supplies the two views it found.
   */
  protected DlgCaptureErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnExit, TextView tvGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.tvGuide = tvGuide;
  }

  @NonNull
  public static DlgCaptureErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static DlgCaptureErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library maps to it.
    // attachToRoot is passed straight through, so with true the view is attached during inflation.
    return ViewDataBinding.<DlgCaptureErrorBinding>inflateInternal(inflater, R.layout.dlg_capture_error, root, attachToRoot, component);
  }

  @NonNull
  public static DlgCaptureErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static DlgCaptureErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is never attached and gets no parent layout
    // parameters.
    return ViewDataBinding.<DlgCaptureErrorBinding>inflateInternal(inflater, R.layout.dlg_capture_error, null, false, component);
  }

  public static DlgCaptureErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static DlgCaptureErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, hence the cast. The view is expected
    // to be the root of dlg_capture_error.
    return (DlgCaptureErrorBinding)bind(component, view, R.layout.dlg_capture_error);
  }
}
