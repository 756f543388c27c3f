/*
 * Gives typed access to the views of the dlg_custom_keypad_wheel layout: a cancel Button, four
 * arrow ImageButtons, the title and value TextViews, the Wheel and two LinearLayouts. Instances
 * come from the static inflate methods, which inflate that layout, or from bind, which wraps a
 * tree already inflated from it. The overloads without a component argument pass DataBindingUtil's
 * default component. The final fields are set once, by a subclass, through the protected
 * constructor.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.util.wheel.Wheel;

public abstract class DlgCustomKeypadWheelBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageButton btnDown;

  @NonNull
  public final ImageButton btnLeft;

  @NonNull
  public final ImageButton btnRight;

  @NonNull
  public final ImageButton btnUp;

  @NonNull
  public final LinearLayout lyCustomKeypad;

  @NonNull
  public final LinearLayout lyTouchEvent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final Wheel wheel;

  /**
   * Parameters come in field-name order, not layout order, and a subclass must pass the views in
   * exactly this sequence.
   */
  protected DlgCustomKeypadWheelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, ImageButton btnDown, ImageButton btnLeft, ImageButton btnRight,
      ImageButton btnUp, LinearLayout lyCustomKeypad, LinearLayout lyTouchEvent, TextView tvTitle,
      TextView tvValue, Wheel wheel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnDown = btnDown;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnUp = btnUp;
    this.lyCustomKeypad = lyCustomKeypad;
    this.lyTouchEvent = lyTouchEvent;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.wheel = wheel;
  }

  @NonNull
  public static DlgCustomKeypadWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root only supplies layout parameters and the caller must add
    // getRoot() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgCustomKeypadWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id to inflateInternal; root and attachToRoot work as they do in
    // LayoutInflater.inflate.
    return ViewDataBinding.<DlgCustomKeypadWheelBinding>inflateInternal(inflater, R.layout.dlg_custom_keypad_wheel, root, attachToRoot, component);
  }

  @NonNull
  public static DlgCustomKeypadWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgCustomKeypadWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout root's own layout parameters are not applied and the view
    // is not attached anywhere.
    return ViewDataBinding.<DlgCustomKeypadWheelBinding>inflateInternal(inflater, R.layout.dlg_custom_keypad_wheel, null, false, component);
  }

  public static DlgCustomKeypadWheelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgCustomKeypadWheelBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a tree inflated from dlg_custom_keypad_wheel, because the binding
    // is found by that layout id.
    return (DlgCustomKeypadWheelBinding)bind(component, view, R.layout.dlg_custom_keypad_wheel);
  }
}
