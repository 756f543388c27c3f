/*
 * Base binding for the frequency index item layout, exposing its single radio button as a final
 * field. The static inflate and bind overloads create the binding from a new or existing view, and
 * the overloads without a component use DataBindingUtil's default component.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public abstract class ContentPciScanFreqIdxItemBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rBtnFreqIdx;

  protected ContentPciScanFreqIdxItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton rBtnFreqIdx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rBtnFreqIdx = rBtnFreqIdx;
  }

  public static ContentPciScanFreqIdxItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanFreqIdxItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The parent and attachToRoot behave as in LayoutInflater: the parent supplies layout
    // parameters, and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<ContentPciScanFreqIdxItemBinding>inflateInternal(inflater, R.layout.content_pci_scan_freq_idx_item, root, attachToRoot, component);
  }

  public static ContentPciScanFreqIdxItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanFreqIdxItemBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the item is inflated unattached and without parent-based layout
    // parameters.
    return ViewDataBinding.<ContentPciScanFreqIdxItemBinding>inflateInternal(inflater, R.layout.content_pci_scan_freq_idx_item, null, false, component);
  }

  public static ContentPciScanFreqIdxItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanFreqIdxItemBinding bind(View view, Object component) {
    // view must be the root of the frequency index item layout; the result is cast to this type.
    return (ContentPciScanFreqIdxItemBinding)bind(component, view, R.layout.content_pci_scan_freq_idx_item);
  }
}
