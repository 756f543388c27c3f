/*
 * Base binding for the detail layout, holding two radio buttons and a RecyclerView from it. Its
 * static factories either inflate that layout or bind a view that is already inflated. The
 * overloads without a component fill in DataBindingUtil's default component and delegate to the
 * deprecated forms, which hand the work to ViewDataBinding.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.lib.contents.R;

public abstract class ContentPciScanDetailBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rBtnDetailPSS;

  @NonNull
  public final RadioButton rBtnDetailSSS;

  @NonNull
  public final RecyclerView rvDetailData;

  protected ContentPciScanDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rBtnDetailPSS, RadioButton rBtnDetailSSS, RecyclerView rvDetailData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rBtnDetailPSS = rBtnDetailPSS;
    this.rBtnDetailSSS = rBtnDetailSSS;
    this.rvDetailData = rvDetailData;
  }

  public static ContentPciScanDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated view is added to root. When it is false, root can
    // still supply the layout parameters.
    return ViewDataBinding.<ContentPciScanDetailBinding>inflateInternal(inflater, R.layout.content_pci_scan_detail, root, attachToRoot, component);
  }

  public static ContentPciScanDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanDetailBinding inflate(LayoutInflater inflater, Object component) {
    // With no parent, nothing is attached and the root view receives no parent-based layout
    // parameters.
    return ViewDataBinding.<ContentPciScanDetailBinding>inflateInternal(inflater, R.layout.content_pci_scan_detail, null, false, component);
  }

  public static ContentPciScanDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanDetailBinding bind(View view, Object component) {
    // view must be the root of the detail layout; the result is cast to this type.
    return (ContentPciScanDetailBinding)bind(component, view, R.layout.content_pci_scan_detail);
  }
}
