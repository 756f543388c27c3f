/*
 * Holds direct references to a progress bar and a web view from the
 * content_private5g_field_check_webview layout, on top of the data binding base class. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout ID. Both bind
 * overloads end in ViewDataBinding.bind with the same ID. The shorter forms only fill in
 * DataBindingUtil.getDefaultComponent() as the component. The class is abstract, so a concrete
 * subclass builds each instance and passes the views to the protected constructor.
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

public abstract class ContentPrivate5gFieldCheckWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * Stores the two views once; both fields are final, so a binding never switches to other views
   * after construction.
   */
  protected ContentPrivate5gFieldCheckWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public static ContentPrivate5gFieldCheckWebviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false) with the default component: the inflated root is not
    // attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPrivate5gFieldCheckWebviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ContentPrivate5gFieldCheckWebviewBinding>inflateInternal(inflater, R.layout.content_private5g_field_check_webview, null, false, component);
  }

  @NonNull
  public static ContentPrivate5gFieldCheckWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPrivate5gFieldCheckWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ContentPrivate5gFieldCheckWebviewBinding>inflateInternal(inflater, R.layout.content_private5g_field_check_webview, parent, attachToParent, component);
  }

  public static ContentPrivate5gFieldCheckWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPrivate5gFieldCheckWebviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ContentPrivate5gFieldCheckWebviewBinding)bind(component, view, R.layout.content_private5g_field_check_webview);
  }
}
