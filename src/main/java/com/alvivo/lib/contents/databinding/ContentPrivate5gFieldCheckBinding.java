/*
 * Declares the typed handle for the private 5G field-check screen and the static ways to obtain
 * one. The inflate overloads build views from R.layout.content_private5g_field_check, and bind
 * wraps a view that was already inflated from that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms that take one, so every path ends
 * in inflateInternal or bind with the same layout id. The three final fields are set once by the
 * protected constructor, which ContentPrivate5gFieldCheckBindingImpl calls with the bindings it
 * created for the included layouts.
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
 * Data-binding base for content_private5g_field_check: the measurement, setting and web views of the
 * private 5G tests, each an included layout with a binding of its own.
 */
public abstract class ContentPrivate5gFieldCheckBinding extends ViewDataBinding {
  @NonNull
  public final ContentPrivate5gFieldCheckMeasBinding lyContentMeas;

  @NonNull
  public final ContentPrivate5gFieldCheckSettingBinding lyContentSetting;

  @NonNull
  public final ContentPrivate5gFieldCheckWebviewBinding lyContentWebView;

  protected ContentPrivate5gFieldCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, ContentPrivate5gFieldCheckMeasBinding lyContentMeas, ContentPrivate5gFieldCheckSettingBinding lyContentSetting, ContentPrivate5gFieldCheckWebviewBinding lyContentWebView) {
    // _localFieldCount tells ViewDataBinding how many observed fields to track. The subclass
    // passes 3, one for each included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.lyContentMeas = lyContentMeas;
    this.lyContentSetting = lyContentSetting;
    this.lyContentWebView = lyContentWebView;
  }

  @NonNull
  public static ContentPrivate5gFieldCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated views are added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPrivate5gFieldCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentPrivate5gFieldCheckBinding>inflateInternal(inflater, R.layout.content_private5g_field_check, root, attachToRoot, component);
  }

  @NonNull
  public static ContentPrivate5gFieldCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPrivate5gFieldCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the views come back detached and without parent layout
    // parameters.
    return ViewDataBinding.<ContentPrivate5gFieldCheckBinding>inflateInternal(inflater, R.layout.content_private5g_field_check, null, false, component);
  }

  @NonNull
  public static ContentPrivate5gFieldCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPrivate5gFieldCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by this layout id, so the view should be the root of a
    // content_private5g_field_check layout.
    return (ContentPrivate5gFieldCheckBinding)bind(component, view, R.layout.content_private5g_field_check);
  }
}
