/*
 * Gives typed access to the views of the dlg_custom_keypad_ota layout. These are the digit, unit,
 * arrow and action buttons, the title and value TextViews, the Wheel and the LinearLayouts around
 * them. A caller gets an instance from a static inflate method, which inflates that layout and
 * returns its binding, or from bind, which wraps a view tree already inflated from it. A subclass
 * fills the final fields once through the protected constructor, and they hold the same views for
 * the life of the binding.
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

public abstract class DlgCustomKeypadOtaBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnDot;

  @NonNull
  public final ImageButton btnDown;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final Button btnGHz;

  @NonNull
  public final Button btnHz;

  @NonNull
  public final Button btnKHz;

  @NonNull
  public final ImageButton btnLeft;

  @NonNull
  public final Button btnMHz;

  @NonNull
  public final Button btnMS;

  @NonNull
  public final Button btnNum0;

  @NonNull
  public final Button btnNum1;

  @NonNull
  public final Button btnNum2;

  @NonNull
  public final Button btnNum3;

  @NonNull
  public final Button btnNum4;

  @NonNull
  public final Button btnNum5;

  @NonNull
  public final Button btnNum6;

  @NonNull
  public final Button btnNum7;

  @NonNull
  public final Button btnNum8;

  @NonNull
  public final Button btnNum9;

  @NonNull
  public final ImageButton btnRight;

  @NonNull
  public final Button btnSec;

  @NonNull
  public final Button btnSubtract;

  @NonNull
  public final Button btnUS;

  @NonNull
  public final ImageButton btnUp;

  @NonNull
  public final LinearLayout lyCustomKeypad;

  @NonNull
  public final LinearLayout lyHz;

  @NonNull
  public final LinearLayout lySec;

  @NonNull
  public final LinearLayout lyTouchEvent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final Wheel wheel;

  /**
   * Views arrive sorted by field name, not in layout order, so a subclass must pass them in
   * exactly this sequence. Two Buttons passed in each other's place would still compile but would
   * fill the wrong fields. _localFieldCount goes to ViewDataBinding as the number of observed
   * fields the binding tracks.
   */
  protected DlgCustomKeypadOtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnDelete, Button btnDot, ImageButton btnDown, Button btnEnter,
      Button btnGHz, Button btnHz, Button btnKHz, ImageButton btnLeft, Button btnMHz, Button btnMS,
      Button btnNum0, Button btnNum1, Button btnNum2, Button btnNum3, Button btnNum4,
      Button btnNum5, Button btnNum6, Button btnNum7, Button btnNum8, Button btnNum9,
      ImageButton btnRight, Button btnSec, Button btnSubtract, Button btnUS, ImageButton btnUp,
      LinearLayout lyCustomKeypad, LinearLayout lyHz, LinearLayout lySec,
      LinearLayout lyTouchEvent, TextView tvTitle, TextView tvValue, Wheel wheel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnDot = btnDot;
    this.btnDown = btnDown;
    this.btnEnter = btnEnter;
    this.btnGHz = btnGHz;
    this.btnHz = btnHz;
    this.btnKHz = btnKHz;
    this.btnLeft = btnLeft;
    this.btnMHz = btnMHz;
    this.btnMS = btnMS;
    this.btnNum0 = btnNum0;
    this.btnNum1 = btnNum1;
    this.btnNum2 = btnNum2;
    this.btnNum3 = btnNum3;
    this.btnNum4 = btnNum4;
    this.btnNum5 = btnNum5;
    this.btnNum6 = btnNum6;
    this.btnNum7 = btnNum7;
    this.btnNum8 = btnNum8;
    this.btnNum9 = btnNum9;
    this.btnRight = btnRight;
    this.btnSec = btnSec;
    this.btnSubtract = btnSubtract;
    this.btnUS = btnUS;
    this.btnUp = btnUp;
    this.lyCustomKeypad = lyCustomKeypad;
    this.lyHz = lyHz;
    this.lySec = lySec;
    this.lyTouchEvent = lyTouchEvent;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.wheel = wheel;
  }

  /**
   * Uses DataBindingUtil's default component. When attachToRoot is true the inflated tree is added
   * to root. When it is false, root only supplies layout parameters and the caller must add
   * getRoot() itself.
   */
  @NonNull
  public static DlgCustomKeypadOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.dlg_custom_keypad_ota through ViewDataBinding.inflateInternal, which returns
   * the binding for that layout; component lets a caller supply its own binding component in place
   * of the default.
   */
  @Deprecated
  @NonNull
  public static DlgCustomKeypadOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgCustomKeypadOtaBinding>inflateInternal(inflater, R.layout.dlg_custom_keypad_ota, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout root's own layout parameters are not applied and
   * nothing is attached.
   */
  @NonNull
  public static DlgCustomKeypadOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgCustomKeypadOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgCustomKeypadOtaBinding>inflateInternal(inflater, R.layout.dlg_custom_keypad_ota, null, false, component);
  }

  /**
   * Wraps an existing tree instead of inflating a new one; view should be the root of a tree
   * inflated from dlg_custom_keypad_ota, because the binding is found by that layout id.
   */
  public static DlgCustomKeypadOtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgCustomKeypadOtaBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's lookup returns a general ViewDataBinding, which is cast to this type.
    return (DlgCustomKeypadOtaBinding)bind(component, view, R.layout.dlg_custom_keypad_ota);
  }
}
