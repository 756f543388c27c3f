/*
 * Data binding holder for R.layout.dlg_capture_error_os15, exposing an exit Button, an ImageView
 * and a guide TextView. The class is abstract and extends ViewDataBinding, so its factories get
 * their instance from the library rather than from a constructor here. The non-deprecated inflate
 * and bind overloads supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones, which take an explicit component. The only field beyond those of the dlg_capture_error
 * binding is the ImageView.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgCaptureErrorOs15Binding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView tvGuide;

  /**
   * The three views arrive already found by the subclass; the first three arguments are passed
   * unchanged to ViewDataBinding.
   */
  protected DlgCaptureErrorOs15Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnExit, ImageView imgView, TextView tvGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.imgView = imgView;
    this.tvGuide = tvGuide;
  }

  @NonNull
  public static DlgCaptureErrorOs15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null if none was set, which the
    // component parameter allows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static DlgCaptureErrorOs15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes straight to inflateInternal, unlike the view binding classes, which always
    // inflate detached and add the view afterwards.
    return ViewDataBinding.<DlgCaptureErrorOs15Binding>inflateInternal(inflater, R.layout.dlg_capture_error_os15, root, attachToRoot, component);
  }

  @NonNull
  public static DlgCaptureErrorOs15Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static DlgCaptureErrorOs15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the view comes back detached, with no parent layout parameters.
    return ViewDataBinding.<DlgCaptureErrorOs15Binding>inflateInternal(inflater, R.layout.dlg_capture_error_os15, null, false, component);
  }

  public static DlgCaptureErrorOs15Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static DlgCaptureErrorOs15Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general type, and the view
    // should be the root of dlg_capture_error_os15.
    return (DlgCaptureErrorOs15Binding)bind(component, view, R.layout.dlg_capture_error_os15);
  }
}
