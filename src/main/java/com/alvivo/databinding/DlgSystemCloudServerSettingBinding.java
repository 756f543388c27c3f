/*
 * Gives typed access to the views of the dlg_system_cloud_server_setting layout: three row
 * containers each paired with a radio button, a server URL text view, and a nested binding for an
 * included button layout. The abstract class holds the fields and the static entry points. Each
 * inflate or bind overload passes this layout's resource id to the ViewDataBinding base, which
 * returns an instance of a concrete subclass. The overloads without a component argument supply
 * DataBindingUtil's default component, so callers normally use those.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

public abstract class DlgSystemCloudServerSettingBinding extends ViewDataBinding {
  /**
   * The included button layout is reached through this nested binding, so its own views are not
   * fields here.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  @NonNull
  public final LinearLayout lyIXACloud;

  @NonNull
  public final LinearLayout lyKhons5G;

  @NonNull
  public final LinearLayout lyKhonsLTE;

  @NonNull
  public final RadioButton rb5gKhons;

  @NonNull
  public final RadioButton rbIxaCloud;

  @NonNull
  public final RadioButton rbLteKhons;

  @NonNull
  public final TextView tvServerURL;

  /**
   * Only subclasses call this constructor. Each argument is stored unchanged in a final field, so
   * a binding's views stay fixed for its whole life. _localFieldCount tells the base how many
   * observed local fields it tracks for change callbacks.
   */
  protected DlgSystemCloudServerSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton,
      LinearLayout lyIXACloud, LinearLayout lyKhons5G, LinearLayout lyKhonsLTE,
      RadioButton rb5gKhons, RadioButton rbIxaCloud, RadioButton rbLteKhons,
      TextView tvServerURL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyCommonButton = lyCommonButton;
    this.lyIXACloud = lyIXACloud;
    this.lyKhons5G = lyKhons5G;
    this.lyKhonsLTE = lyKhonsLTE;
    this.rb5gKhons = rb5gKhons;
    this.rbIxaCloud = rbIxaCloud;
    this.rbLteKhons = rbLteKhons;
    this.tvServerURL = tvServerURL;
  }

  /**
   * root may be null; LayoutInflater uses root for layout parameters and attaches only when
   * attachToRoot is true and root is present.
   */
  @NonNull
  public static DlgSystemCloudServerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemCloudServerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgSystemCloudServerSettingBinding>inflateInternal(inflater, R.layout.dlg_system_cloud_server_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller adds the returned root view itself.
   */
  @NonNull
  public static DlgSystemCloudServerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemCloudServerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgSystemCloudServerSettingBinding>inflateInternal(inflater, R.layout.dlg_system_cloud_server_setting, null, false, component);
  }

  /**
   * The view must be the root of an inflated dlg_system_cloud_server_setting layout, because the
   * lookup is keyed by that layout id.
   */
  public static DlgSystemCloudServerSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemCloudServerSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the lookup for this layout id returning this binding type.
    return (DlgSystemCloudServerSettingBinding)bind(component, view, R.layout.dlg_system_cloud_server_setting);
  }
}
