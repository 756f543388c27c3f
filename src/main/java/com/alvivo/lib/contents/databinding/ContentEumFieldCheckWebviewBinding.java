/*
 * Binds the content_eum_field_check_webview layout to a progress bar and a web view and provides
 * the usual inflate and bind factories. All factories route through the ViewDataBinding helpers
 * with the fixed layout id. The component-free overloads pass the default DataBindingComponent to
 * the deprecated ones.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

/**
 * Abstract; obtain instances through inflate or bind so the views are already located.
 */
public abstract class ContentEumFieldCheckWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * The views arrive in the order progressBar, webView and are stored once in final fields.
   */
  protected ContentEumFieldCheckWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  /**
   * attachToRoot true adds the inflated view to root; false only borrows root's layout parameters.
   */
  @NonNull
  public static ContentEumFieldCheckWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentEumFieldCheckWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentEumFieldCheckWebviewBinding>inflateInternal(inflater, R.layout.content_eum_field_check_webview, root, attachToRoot, component);
  }

  /**
   * No parent, so the root has no parent layout parameters yet.
   */
  @NonNull
  public static ContentEumFieldCheckWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentEumFieldCheckWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentEumFieldCheckWebviewBinding>inflateInternal(inflater, R.layout.content_eum_field_check_webview, null, false, component);
  }

  /**
   * view must be a root inflated from the webview layout.
   */
  public static ContentEumFieldCheckWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentEumFieldCheckWebviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Downcast because the base bind returns a general ViewDataBinding.
    return (ContentEumFieldCheckWebviewBinding)bind(component, view, R.layout.content_eum_field_check_webview);
  }
}
