/*
 * Holds typed references to the views of the content_eum_field_check_setting layout and offers
 * static factories that inflate that layout or wrap a view already inflated from it. Every factory
 * ends in the ViewDataBinding helpers. These build the binding for the fixed layout id and call
 * the protected constructor with the views they found, so the public final fields are set once and
 * stay fixed for the binding's lifetime. Callers reach the buttons, dialog spinners, input rows
 * and frequency labels through these fields instead of calling findViewById.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.util.layout.InputTextView;
import com.alvivo.lib.util.spinner.CommonDialogSpinner;

/**
 * The class is abstract, so instances come only from inflate or bind, which return the concrete
 * binding the data binding library creates for this layout.
 */
public abstract class ContentEumFieldCheckSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnConfig;

  @NonNull
  public final HorizontalScrollView btnHSView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final CommonDialogSpinner dSpnBW;

  @NonNull
  public final CommonDialogSpinner dSpnTimeInterval;

  @NonNull
  public final InputTextView etAssignedBand;

  @NonNull
  public final InputTextView etAssignedDate;

  @NonNull
  public final InputTextView etAuthNumber;

  @NonNull
  public final InputTextView etCallName;

  @NonNull
  public final InputTextView etDlSlot;

  @NonNull
  public final InputTextView etLocation;

  @NonNull
  public final InputTextView etPermissionNumber;

  @NonNull
  public final InputTextView etSpreadType;

  @NonNull
  public final InputTextView etSymbol;

  @NonNull
  public final InputTextView etUlSlot;

  @NonNull
  public final InputTextView etVendor;

  @NonNull
  public final LinearLayout lySlot;

  @NonNull
  public final LinearLayout lySymbol;

  @NonNull
  public final TextView tvCenterFreq;

  @NonNull
  public final TextView tvSSBFreq;

  @NonNull
  public final TextView tvSSBFreqName;

  /**
   * The subclass passes each view in exactly this parameter order, so adding, removing or
   * reordering a parameter means changing every caller's argument list to match; _localFieldCount
   * tells the base class how many observable fields it should watch.
   */
  protected ContentEumFieldCheckSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAdd, Button btnConfig, HorizontalScrollView btnHSView,
      LinearLayout btnLayout, CommonDialogSpinner dSpnBW, CommonDialogSpinner dSpnTimeInterval,
      InputTextView etAssignedBand, InputTextView etAssignedDate, InputTextView etAuthNumber,
      InputTextView etCallName, InputTextView etDlSlot, InputTextView etLocation,
      InputTextView etPermissionNumber, InputTextView etSpreadType, InputTextView etSymbol,
      InputTextView etUlSlot, InputTextView etVendor, LinearLayout lySlot, LinearLayout lySymbol,
      TextView tvCenterFreq, TextView tvSSBFreq, TextView tvSSBFreqName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnConfig = btnConfig;
    this.btnHSView = btnHSView;
    this.btnLayout = btnLayout;
    this.dSpnBW = dSpnBW;
    this.dSpnTimeInterval = dSpnTimeInterval;
    this.etAssignedBand = etAssignedBand;
    this.etAssignedDate = etAssignedDate;
    this.etAuthNumber = etAuthNumber;
    this.etCallName = etCallName;
    this.etDlSlot = etDlSlot;
    this.etLocation = etLocation;
    this.etPermissionNumber = etPermissionNumber;
    this.etSpreadType = etSpreadType;
    this.etSymbol = etSymbol;
    this.etUlSlot = etUlSlot;
    this.etVendor = etVendor;
    this.lySlot = lySlot;
    this.lySymbol = lySymbol;
    this.tvCenterFreq = tvCenterFreq;
    this.tvSSBFreq = tvSSBFreq;
    this.tvSSBFreqName = tvSSBFreqName;
  }

  /**
   * Supplies the default DataBindingComponent. With attachToRoot true the inflated view is added
   * to root; with false, root only lends layout parameters and may be null.
   */
  @NonNull
  public static ContentEumFieldCheckSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; a null component is passed through unchanged to inflateInternal together
   * with the fixed layout id.
   */
  @NonNull
  @Deprecated
  public static ContentEumFieldCheckSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentEumFieldCheckSettingBinding>inflateInternal(inflater, R.layout.content_eum_field_check_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root carries no parent layout parameters until the
   * caller adds it to a container.
   */
  @NonNull
  public static ContentEumFieldCheckSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ContentEumFieldCheckSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentEumFieldCheckSettingBinding>inflateInternal(inflater, R.layout.content_eum_field_check_setting, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout, for example one a list adapter or
   * fragment created earlier.
   */
  public static ContentEumFieldCheckSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentEumFieldCheckSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, hence the downcast to
    // this type.
    return (ContentEumFieldCheckSettingBinding)bind(component, view, R.layout.content_eum_field_check_setting);
  }
}
