/*
 * Wraps the view_xcan_debug layout, exposing its exit button, title text and lost-message log text
 * view as typed final fields. Every inflate and bind overload without a component supplies
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated component-taking version.
 * That version calls ViewDataBinding.inflateInternal or bind with this layout's id.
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

@SuppressWarnings("unused")
public abstract class ViewXcanDebugBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final TextView tvLostMsgLog;

  @NonNull
  public final TextView tvTitle;

  /**
   * A concrete subclass supplies the three views, and each final field is assigned once here after
   * super has run.
   */
  protected ViewXcanDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnExit, TextView tvLostMsgLog, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.tvLostMsgLog = tvLostMsgLog;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewXcanDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewXcanDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewXcanDebugBinding>inflateInternal(inflater, R.layout.view_xcan_debug, root, attachToRoot, component);
  }

  @NonNull
  public static ViewXcanDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewXcanDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root stands alone until the
    // caller adds it to a view group.
    return ViewDataBinding.<ViewXcanDebugBinding>inflateInternal(inflater, R.layout.view_xcan_debug, null, false, component);
  }

  @NonNull
  public static ViewXcanDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewXcanDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result to this type.
    return (ViewXcanDebugBinding)bind(component, view, R.layout.view_xcan_debug);
  }
}
