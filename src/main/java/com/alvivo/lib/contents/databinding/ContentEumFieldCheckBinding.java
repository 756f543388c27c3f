/*
 * Abstract base for a data-binding layout that holds three included sub-layouts, each exposed as
 * its own binding. The static methods inflate or bind that layout through ViewDataBinding, which
 * builds the concrete subclass for the layout id. The overloads without a component forward to the
 * deprecated ones, passing the default component held by DataBindingUtil.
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

public abstract class ContentEumFieldCheckBinding extends ViewDataBinding {
  /**
   * Bindings of the included measurement, setting and web view sub-layouts. The subclass supplies
   * them from the slots filled while mapping the root.
   */
  @NonNull
  public final ContentEumFieldCheckMeasBinding lyContentMeas;

  @NonNull
  public final ContentEumFieldCheckSettingBinding lyContentSetting;

  @NonNull
  public final ContentEumFieldCheckWebviewBinding lyContentWebView;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks.
   */
  protected ContentEumFieldCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentEumFieldCheckMeasBinding lyContentMeas,
      ContentEumFieldCheckSettingBinding lyContentSetting,
      ContentEumFieldCheckWebviewBinding lyContentWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyContentMeas = lyContentMeas;
    this.lyContentSetting = lyContentSetting;
    this.lyContentWebView = lyContentWebView;
  }

  @NonNull
  public static ContentEumFieldCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentEumFieldCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the returned binding type, so no cast is needed here.
    return ViewDataBinding.<ContentEumFieldCheckBinding>inflateInternal(inflater, R.layout.content_eum_field_check, root, attachToRoot, component);
  }

  @NonNull
  public static ContentEumFieldCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentEumFieldCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view is left unattached for the caller to add.
    return ViewDataBinding.<ContentEumFieldCheckBinding>inflateInternal(inflater, R.layout.content_eum_field_check, null, false, component);
  }

  @NonNull
  public static ContentEumFieldCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentEumFieldCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for view, and the cast
    // narrows its general return type.
    return (ContentEumFieldCheckBinding)bind(component, view, R.layout.content_eum_field_check);
  }
}
