/*
 * Declares the nine views of the dlg_system_khons_search layout as final fields: two buttons, a
 * keyword EditText, a RadioGroup with four RadioButtons, and a RecyclerView. It also provides
 * static factories that either inflate that layout or bind a tree built from it. No field holds an
 * included binding, so nothing here is nested. Each factory ends in ViewDataBinding with the
 * layout id dlg_system_khons_search and returns the concrete subclass the library supplies.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;

/**
 * Binding for dlg_system_khons_search. Its fields are the views the dialog code reads; they are
 * set once and are never null.
 */
public abstract class DlgSystemKhonsSearchBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText etKeyword;

  @NonNull
  public final RadioButton rbDeviceID;

  @NonNull
  public final RadioButton rbDeviceName;

  @NonNull
  public final RadioButton rbID;

  @NonNull
  public final RadioButton rbKhonsID;

  /**
   * The group is a separate field from the four radio buttons, which the parent constructor takes
   * individually.
   */
  @NonNull
  public final RadioGroup rgItems;

  /**
   * The list view only; anything it shows is set up by callers, not by this binding.
   */
  @NonNull
  public final RecyclerView rvSearchList;

  /**
   * The subclass passes its watched-field count as _localFieldCount; all nine fields are set only
   * here, in parameter order.
   */
  protected DlgSystemKhonsSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnExit, Button btnSearch, EditText etKeyword, RadioButton rbDeviceID,
      RadioButton rbDeviceName, RadioButton rbID, RadioButton rbKhonsID, RadioGroup rgItems,
      RecyclerView rvSearchList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.btnSearch = btnSearch;
    this.etKeyword = etKeyword;
    this.rbDeviceID = rbDeviceID;
    this.rbDeviceName = rbDeviceName;
    this.rbID = rbID;
    this.rbKhonsID = rbKhonsID;
    this.rgItems = rgItems;
    this.rvSearchList = rvSearchList;
  }

  /**
   * Delegates with the default binding component; root and attachToRoot act as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static DlgSystemKhonsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemKhonsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and view mapping happen in inflateInternal for the layout id
    // dlg_system_khons_search.
    return ViewDataBinding.<DlgSystemKhonsSearchBinding>inflateInternal(inflater, R.layout.dlg_system_khons_search, root, attachToRoot, component);
  }

  /**
   * With no parent, no parent layout parameters are applied and the view is not attached.
   */
  @NonNull
  public static DlgSystemKhonsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemKhonsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload with a parent, but with a null root and attachToRoot false.
    return ViewDataBinding.<DlgSystemKhonsSearchBinding>inflateInternal(inflater, R.layout.dlg_system_khons_search, null, false, component);
  }

  /**
   * The view must be the root of a dlg_system_khons_search tree.
   */
  public static DlgSystemKhonsSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemKhonsSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id.
    return (DlgSystemKhonsSearchBinding)bind(component, view, R.layout.dlg_system_khons_search);
  }
}
