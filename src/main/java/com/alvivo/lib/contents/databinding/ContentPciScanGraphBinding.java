/*
 * Base binding for the graph layout, exposing two included graph group bindings of the same type,
 * lyGraphGroup1 and lyGraphGroup2. The static factories inflate the layout or bind an existing
 * root view, and they default the component to DataBindingUtil's when none is given.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public abstract class ContentPciScanGraphBinding extends ViewDataBinding {
  @NonNull
  public final ContentPciScanGraphGroupBinding lyGraphGroup1;

  @NonNull
  public final ContentPciScanGraphGroupBinding lyGraphGroup2;

  /**
   * Both group bindings share one type, so only their position in this parameter list decides
   * which becomes group 1 and which becomes group 2.
   */
  protected ContentPciScanGraphBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentPciScanGraphGroupBinding lyGraphGroup1, ContentPciScanGraphGroupBinding lyGraphGroup2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyGraphGroup1 = lyGraphGroup1;
    this.lyGraphGroup2 = lyGraphGroup2;
  }

  public static ContentPciScanGraphBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanGraphBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ContentPciScanGraphBinding>inflateInternal(inflater, R.layout.content_pci_scan_graph, root, attachToRoot, component);
  }

  public static ContentPciScanGraphBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanGraphBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ContentPciScanGraphBinding>inflateInternal(inflater, R.layout.content_pci_scan_graph, null, false, component);
  }

  public static ContentPciScanGraphBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanGraphBinding bind(View view, Object component) {
    // view must be the root of the graph layout; the result is cast to this type.
    return (ContentPciScanGraphBinding)bind(component, view, R.layout.content_pci_scan_graph);
  }
}
