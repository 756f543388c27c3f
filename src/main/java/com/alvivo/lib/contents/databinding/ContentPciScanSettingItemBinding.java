/*
 * Holds typed references to the views of one PCI scan setting list row: a state checkbox, the
 * row's LinearLayout container, and five text views. Instances come from the static inflate
 * overloads, which create the content_pci_scan_setting_item layout, or from bind on a view that
 * already holds it. All forms route through the deprecated overloads, so the layout id and
 * DataBindingUtil's default component are applied in one place.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public abstract class ContentPciScanSettingItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSettingState;

  @NonNull
  public final LinearLayout lyItemSetting;

  @NonNull
  public final TextView tvCreateSetting;

  @NonNull
  public final TextView tvFreq;

  @NonNull
  public final TextView tvFreqName;

  @NonNull
  public final TextView tvNumOfSS;

  @NonNull
  public final TextView tvSsbStartLocation;

  /**
   * Views are assigned in the order the subclass passes them, which follows this parameter list
   * and not the on-screen order; swapping two TextView arguments would still compile but would
   * bind the wrong text view.
   */
  protected ContentPciScanSettingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbSettingState, LinearLayout lyItemSetting,
      TextView tvCreateSetting, TextView tvFreq, TextView tvFreqName, TextView tvNumOfSS,
      TextView tvSsbStartLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSettingState = cbSettingState;
    this.lyItemSetting = lyItemSetting;
    this.tvCreateSetting = tvCreateSetting;
    this.tvFreq = tvFreq;
    this.tvFreqName = tvFreqName;
    this.tvNumOfSS = tvNumOfSS;
    this.tvSsbStartLocation = tvSsbStartLocation;
  }

  @NonNull
  public static ContentPciScanSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPciScanSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentPciScanSettingItemBinding>inflateInternal(inflater, R.layout.content_pci_scan_setting_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContentPciScanSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPciScanSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentPciScanSettingItemBinding>inflateInternal(inflater, R.layout.content_pci_scan_setting_item, null, false, component);
  }

  /**
   * bind does not inflate anything, so the view must already contain every view with the ids this
   * layout declares.
   */
  public static ContentPciScanSettingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanSettingItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ContentPciScanSettingItemBinding)bind(component, view, R.layout.content_pci_scan_setting_item);
  }
}
