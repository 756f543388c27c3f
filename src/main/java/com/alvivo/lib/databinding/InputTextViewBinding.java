/*
 * Data-binding class for the input_text_view layout that exposes its single TextView as tvText.
 * Every inflate overload ends in inflateInternal with R.layout.input_text_view, and bind wraps a
 * view that has already been inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the overload that takes one.
 */
package com.alvivo.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.R;

public abstract class InputTextViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  protected InputTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  @NonNull
  public static InputTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InputTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InputTextViewBinding>inflateInternal(inflater, R.layout.input_text_view, root, attachToRoot, component);
  }

  @NonNull
  public static InputTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached, as if root were null and attachToRoot false,
    // so no layout params from a parent are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InputTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InputTextViewBinding>inflateInternal(inflater, R.layout.input_text_view, null, false, component);
  }

  public static InputTextViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InputTextViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from input_text_view, since that layout id is what
    // bind is given.
    return (InputTextViewBinding)bind(component, view, R.layout.input_text_view);
  }
}
