/*
 * Gives typed access to the views of the dlg_custom_keypad layout: digit, dot, subtract and delete
 * buttons, frequency and time unit buttons, four arrow ImageButtons, enter and cancel buttons,
 * title and value TextViews, four LinearLayouts and a Wheel. The static inflate and bind factories
 * resolve DataBindingUtil's default component when none is given and pass the dlg_custom_keypad
 * resource id to the ViewDataBinding helpers, casting the result to this type. The views reach the
 * protected constructor from a concrete subclass, and each public final field is assigned exactly
 * once.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivo.R;

public abstract class DlgCustomKeypadBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.Button btnCancel;
  @NonNull
  public final android.widget.Button btnDelete;
  @NonNull
  public final android.widget.Button btnDot;
  /**
   * The four arrow controls (btnDown, btnLeft, btnRight, btnUp) are ImageButtons, unlike the other
   * buttons, which are plain Buttons; code that treats all keypad buttons alike must allow for
   * both types.
   */
  @NonNull
  public final android.widget.ImageButton btnDown;
  @NonNull
  public final android.widget.Button btnEnter;
  @NonNull
  public final android.widget.Button btnGHz;
  @NonNull
  public final android.widget.Button btnHz;
  @NonNull
  public final android.widget.Button btnKHz;
  @NonNull
  public final android.widget.ImageButton btnLeft;
  @NonNull
  public final android.widget.Button btnMHz;
  @NonNull
  public final android.widget.Button btnMS;
  @NonNull
  public final android.widget.Button btnNum0;
  @NonNull
  public final android.widget.Button btnNum1;
  @NonNull
  public final android.widget.Button btnNum2;
  @NonNull
  public final android.widget.Button btnNum3;
  @NonNull
  public final android.widget.Button btnNum4;
  @NonNull
  public final android.widget.Button btnNum5;
  @NonNull
  public final android.widget.Button btnNum6;
  @NonNull
  public final android.widget.Button btnNum7;
  @NonNull
  public final android.widget.Button btnNum8;
  @NonNull
  public final android.widget.Button btnNum9;
  @NonNull
  public final android.widget.Button btnOtaCalculator;
  @NonNull
  public final android.widget.ImageButton btnRight;
  @NonNull
  public final android.widget.Button btnSec;
  @NonNull
  public final android.widget.Button btnSubtract;
  @NonNull
  public final android.widget.Button btnUS;
  @NonNull
  public final android.widget.ImageButton btnUp;
  /**
   * Four LinearLayouts are exposed: lyCustomKeypad, lyHz, lySec and lyTouchEvent.
   */
  @NonNull
  public final android.widget.LinearLayout lyCustomKeypad;
  @NonNull
  public final android.widget.LinearLayout lyHz;
  @NonNull
  public final android.widget.LinearLayout lySec;
  @NonNull
  public final android.widget.LinearLayout lyTouchEvent;
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final android.widget.TextView tvValue;
  /**
   * Typed as the project's own Wheel view rather than a platform widget, so a view of any other
   * type in that slot fails the subclass's cast.
   */
  @NonNull
  public final com.alvivo.lib.util.wheel.Wheel wheel;
  /**
   * Parameters follow the alphabetical field order, and the subclass passes its casts in this same
   * order. Swapping two parameters of the same widget type, such as two of the digit Buttons,
   * still compiles but binds each field to the wrong key.
   */
  protected DlgCustomKeypadBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button btnCancel
    , android.widget.Button btnDelete
    , android.widget.Button btnDot
    , android.widget.ImageButton btnDown
    , android.widget.Button btnEnter
    , android.widget.Button btnGHz
    , android.widget.Button btnHz
    , android.widget.Button btnKHz
    , android.widget.ImageButton btnLeft
    , android.widget.Button btnMHz
    , android.widget.Button btnMS
    , android.widget.Button btnNum0
    , android.widget.Button btnNum1
    , android.widget.Button btnNum2
    , android.widget.Button btnNum3
    , android.widget.Button btnNum4
    , android.widget.Button btnNum5
    , android.widget.Button btnNum6
    , android.widget.Button btnNum7
    , android.widget.Button btnNum8
    , android.widget.Button btnNum9
    , android.widget.Button btnOtaCalculator
    , android.widget.ImageButton btnRight
    , android.widget.Button btnSec
    , android.widget.Button btnSubtract
    , android.widget.Button btnUS
    , android.widget.ImageButton btnUp
    , android.widget.LinearLayout lyCustomKeypad
    , android.widget.LinearLayout lyHz
    , android.widget.LinearLayout lySec
    , android.widget.LinearLayout lyTouchEvent
    , android.widget.TextView tvTitle
    , android.widget.TextView tvValue
    , com.alvivo.lib.util.wheel.Wheel wheel
  ) {
    // _localFieldCount sets how many observable fields the base class tracks; the concrete
    // subclass passes 0.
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
    this.btnOtaCalculator = btnOtaCalculator;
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
   * root provides layout parameters; the inflated view is added to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static DlgCustomKeypadBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgCustomKeypadBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the dlg_custom_keypad id so the helper inflates that layout and returns its binding.
    return androidx.databinding.ViewDataBinding.<DlgCustomKeypadBinding>inflateInternal(inflater, R.layout.dlg_custom_keypad, root, attachToRoot, component);
  }

  /**
   * Equivalent to a null root and false, so the caller must place the returned root view in a
   * parent.
   */
  @NonNull
  public static DlgCustomKeypadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull

  @Deprecated
  public static DlgCustomKeypadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<DlgCustomKeypadBinding>inflateInternal(inflater, R.layout.dlg_custom_keypad, null, false, component);
  }
  /**
   * Binds a view that was already inflated from dlg_custom_keypad rather than inflating a new one.
   */
  @NonNull
    public static DlgCustomKeypadBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
  @NonNull
  @Deprecated
  public static DlgCustomKeypadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed here selects the binding type for
    // dlg_custom_keypad.
    return (DlgCustomKeypadBinding)bind(component, view, R.layout.dlg_custom_keypad);
  }
}
