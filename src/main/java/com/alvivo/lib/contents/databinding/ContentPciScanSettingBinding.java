/*
 * Exposes the views of the PCI scan setting screen as typed final fields of a data binding: three
 * buttons, a radio group with ten tab radio buttons, and two recycler lists. Static inflate
 * overloads create the content_pci_scan_setting layout, and bind overloads attach to a view that
 * already holds it. The forms without a component fill in DataBindingUtil's default component and
 * forward to the deprecated forms, which call the ViewDataBinding helpers with the layout id. The
 * concrete subclass ContentPciScanSettingBindingImpl supplies every view to the protected
 * constructor here.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.lib.contents.R;

public abstract class ContentPciScanSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLTESettingClear;

  @NonNull
  public final Button btnNRSettingClear;

  @NonNull
  public final Button btnScenarioManager;

  /**
   * rBtnTab0 through rBtnTab9 are separate fields rather than an array, so code that picks a tab
   * by number has to switch over them or compare against rGroupTab's checked id.
   */
  @NonNull
  public final RadioButton rBtnTab0;

  @NonNull
  public final RadioButton rBtnTab1;

  @NonNull
  public final RadioButton rBtnTab2;

  @NonNull
  public final RadioButton rBtnTab3;

  @NonNull
  public final RadioButton rBtnTab4;

  @NonNull
  public final RadioButton rBtnTab5;

  @NonNull
  public final RadioButton rBtnTab6;

  @NonNull
  public final RadioButton rBtnTab7;

  @NonNull
  public final RadioButton rBtnTab8;

  @NonNull
  public final RadioButton rBtnTab9;

  @NonNull
  public final RadioGroup rGroupTab;

  /**
   * rvLTE and rvNR are plain RecyclerViews; no adapter or layout manager is set here, and the
   * owning screen must attach both before any rows appear.
   */
  @NonNull
  public final RecyclerView rvLTE;

  @NonNull
  public final RecyclerView rvNR;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve; the Impl passes 0
   * because nothing in this layout is observed.
   */
  protected ContentPciScanSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLTESettingClear, Button btnNRSettingClear, Button btnScenarioManager,
      RadioButton rBtnTab0, RadioButton rBtnTab1, RadioButton rBtnTab2, RadioButton rBtnTab3,
      RadioButton rBtnTab4, RadioButton rBtnTab5, RadioButton rBtnTab6, RadioButton rBtnTab7,
      RadioButton rBtnTab8, RadioButton rBtnTab9, RadioGroup rGroupTab, RecyclerView rvLTE,
      RecyclerView rvNR) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLTESettingClear = btnLTESettingClear;
    this.btnNRSettingClear = btnNRSettingClear;
    this.btnScenarioManager = btnScenarioManager;
    this.rBtnTab0 = rBtnTab0;
    this.rBtnTab1 = rBtnTab1;
    this.rBtnTab2 = rBtnTab2;
    this.rBtnTab3 = rBtnTab3;
    this.rBtnTab4 = rBtnTab4;
    this.rBtnTab5 = rBtnTab5;
    this.rBtnTab6 = rBtnTab6;
    this.rBtnTab7 = rBtnTab7;
    this.rBtnTab8 = rBtnTab8;
    this.rBtnTab9 = rBtnTab9;
    this.rGroupTab = rGroupTab;
    this.rvLTE = rvLTE;
    this.rvNR = rvNR;
  }

  @NonNull
  public static ContentPciScanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPciScanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params even when attachToRoot is false; the two-argument form passes
    // null, so the inflated root gets no parent params.
    return ViewDataBinding.<ContentPciScanSettingBinding>inflateInternal(inflater, R.layout.content_pci_scan_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ContentPciScanSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPciScanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentPciScanSettingBinding>inflateInternal(inflater, R.layout.content_pci_scan_setting, null, false, component);
  }

  public static ContentPciScanSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentPciScanSettingBinding)bind(component, view, R.layout.content_pci_scan_setting);
  }
}
