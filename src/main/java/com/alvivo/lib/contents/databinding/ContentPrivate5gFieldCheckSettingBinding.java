/*
 * Holds typed handles for the views of the private 5G field-check setting layout, and provides the
 * static entry points that produce them. Each inflate overload inflates
 * R.layout.content_private5g_field_check_setting through ViewDataBinding.inflateInternal. Each
 * bind overload wraps a view that has already been inflated from that layout. The overloads that
 * take no component fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * forms, so every path ends in the same library call. A concrete subclass finds the views in the
 * layout, and this constructor keeps them as public final fields that callers use to set values
 * and listeners.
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
 * Data-binding base for content_private5g_field_check_setting: the station fields, the bandwidth
 * choice, the centre and SSB frequency and the slot/symbol inputs of a private 5G test.
 */
public abstract class ContentPrivate5gFieldCheckSettingBinding extends ViewDataBinding {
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

  /**
   * Stores each view the concrete subclass passes in into its matching field, and forwards
   * _localFieldCount to the superclass as the number of observed fields. The argument order must
   * match the subclass call exactly: many neighbouring parameters share a type, so a swap would
   * still compile but would point fields at the wrong views.
   */
  protected ContentPrivate5gFieldCheckSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnAdd, Button btnConfig, HorizontalScrollView btnHSView, LinearLayout btnLayout, CommonDialogSpinner dSpnBW, InputTextView etAssignedBand, InputTextView etAssignedDate, InputTextView etAuthNumber, InputTextView etCallName, InputTextView etDlSlot, InputTextView etLocation, InputTextView etPermissionNumber, InputTextView etSpreadType, InputTextView etSymbol, InputTextView etUlSlot, InputTextView etVendor, LinearLayout lySlot, LinearLayout lySymbol, TextView tvCenterFreq, TextView tvSSBFreq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnConfig = btnConfig;
    this.btnHSView = btnHSView;
    this.btnLayout = btnLayout;
    this.dSpnBW = dSpnBW;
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
  }

  /**
   * Inflates under root, attaching only when attachToRoot is true; root may be null.
   */
  @NonNull
  public static ContentPrivate5gFieldCheckSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with an explicit binding component, which may be null; the three-argument overload
   * above ends here.
   */
  @Deprecated
  @NonNull
  public static ContentPrivate5gFieldCheckSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentPrivate5gFieldCheckSettingBinding>inflateInternal(inflater, R.layout.content_private5g_field_check_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view to a hierarchy itself.
   */
  @NonNull
  public static ContentPrivate5gFieldCheckSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPrivate5gFieldCheckSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated view detached from any parent.
    return ViewDataBinding.<ContentPrivate5gFieldCheckSettingBinding>inflateInternal(inflater, R.layout.content_private5g_field_check_setting, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  @NonNull
  public static ContentPrivate5gFieldCheckSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPrivate5gFieldCheckSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed here matching the layout the view was inflated from.
    return (ContentPrivate5gFieldCheckSettingBinding)bind(component, view, R.layout.content_private5g_field_check_setting);
  }
}
