/*
 * Exposes the seven buttons of the debug dialog, a connect button, an exit button and five
 * numbered test buttons, and creates instances by inflating that layout or binding an existing
 * view. No click handlers are attached here, so the code that shows the dialog must set each
 * button's action. Every overload ends in ViewDataBinding with R.layout.dlg_xcan_debug.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

public abstract class DlgXcanDebugBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConnect;

  @NonNull
  public final Button btnExit;

  /**
   * The five numbered test buttons have no behaviour in the binding itself.
   */
  @NonNull
  public final Button btnTest1;

  @NonNull
  public final Button btnTest2;

  @NonNull
  public final Button btnTest3;

  @NonNull
  public final Button btnTest4;

  @NonNull
  public final Button btnTest5;

  /**
   * The Button arguments follow the alphabetical order of their ids. Because all seven share one
   * type, passing them out of order would compile but wire the wrong buttons.
   */
  protected DlgXcanDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConnect, Button btnExit, Button btnTest1, Button btnTest2, Button btnTest3,
      Button btnTest4, Button btnTest5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnect = btnConnect;
    this.btnExit = btnExit;
    this.btnTest1 = btnTest1;
    this.btnTest2 = btnTest2;
    this.btnTest3 = btnTest3;
    this.btnTest4 = btnTest4;
    this.btnTest5 = btnTest5;
  }

  /**
   * A non-null root supplies layout params; attachToRoot decides whether the dialog is added to
   * it.
   */
  @NonNull
  public static DlgXcanDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgXcanDebugBinding>inflateInternal(inflater, R.layout.dlg_xcan_debug, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static DlgXcanDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgXcanDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgXcanDebugBinding>inflateInternal(inflater, R.layout.dlg_xcan_debug, null, false, component);
  }

  /**
   * Wraps an already inflated debug dialog view; the view must come from that layout.
   */
  public static DlgXcanDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgXcanDebugBinding bind(@NonNull View view, @Nullable Object component) {
    return (DlgXcanDebugBinding)bind(component, view, R.layout.dlg_xcan_debug);
  }
}
