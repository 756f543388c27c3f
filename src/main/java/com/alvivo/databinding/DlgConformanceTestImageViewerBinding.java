/*
 * Holds the views of the conformance-test image viewer dialog, including three buttons, the
 * capture image, two container layouts and two text views. Static factories inflate
 * R.layout.dlg_conformance_test_image_viewer, or bind an existing view tree, and return the
 * concrete subclass. That subclass assigns every final field once through the protected
 * constructor.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgConformanceTestImageViewerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnNextImage;

  @NonNull
  public final Button btnPreImage;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvTitle;

  protected DlgConformanceTestImageViewerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnExit, Button btnNextImage, Button btnPreImage,
      ImageView ivCapture, LinearLayout lyRoot, LinearLayout lyTitle, TextView tvFileName,
      TextView tvTitle) {
    // The field count goes to ViewDataBinding first; after that, each view reference is kept for
    // the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.btnNextImage = btnNextImage;
    this.btnPreImage = btnPreImage;
    this.ivCapture = ivCapture;
    this.lyRoot = lyRoot;
    this.lyTitle = lyTitle;
    this.tvFileName = tvFileName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DlgConformanceTestImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast matches the binding type created for this layout ID.
    return (DlgConformanceTestImageViewerBinding)inflateInternal(inflater, R.layout.dlg_conformance_test_image_viewer, root, attachToRoot, component);
  }

  @NonNull
  public static DlgConformanceTestImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DlgConformanceTestImageViewerBinding)inflateInternal(inflater, R.layout.dlg_conformance_test_image_viewer, null, false, component);
  }

  @NonNull
  public static DlgConformanceTestImageViewerBinding bind(@NonNull View view) {
    // Binds an existing view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgConformanceTestImageViewerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with the layout ID and casts the result.
    return (DlgConformanceTestImageViewerBinding)bind(component, view, R.layout.dlg_conformance_test_image_viewer);
  }
}
