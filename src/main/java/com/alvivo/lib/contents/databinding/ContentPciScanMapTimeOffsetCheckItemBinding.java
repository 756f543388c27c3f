/*
 * Binds the content_pci_scan_map_time_offset_check_item layout, holding the btnFreqName button,
 * the lyTimeOffsetResult container and five text views from tvTimeOffsetResult1 to
 * tvTimeOffsetResult5. The inflate overloads build a new view tree from the layout resource, and
 * bind attaches to one that is already inflated. Both return an instance whose final fields are
 * filled once by the protected constructor. The binding sets no text and registers no listeners,
 * so callers fill the views themselves.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

public abstract class ContentPciScanMapTimeOffsetCheckItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFreqName;

  @NonNull
  public final LinearLayout lyTimeOffsetResult;

  @NonNull
  public final TextView tvTimeOffsetResult1;

  @NonNull
  public final TextView tvTimeOffsetResult2;

  @NonNull
  public final TextView tvTimeOffsetResult3;

  @NonNull
  public final TextView tvTimeOffsetResult4;

  @NonNull
  public final TextView tvTimeOffsetResult5;

  protected ContentPciScanMapTimeOffsetCheckItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnFreqName, LinearLayout lyTimeOffsetResult,
      TextView tvTimeOffsetResult1, TextView tvTimeOffsetResult2, TextView tvTimeOffsetResult3,
      TextView tvTimeOffsetResult4, TextView tvTimeOffsetResult5) {
    // The superclass records the component, root view and observed-field count before the seven
    // view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFreqName = btnFreqName;
    this.lyTimeOffsetResult = lyTimeOffsetResult;
    this.tvTimeOffsetResult1 = tvTimeOffsetResult1;
    this.tvTimeOffsetResult2 = tvTimeOffsetResult2;
    this.tvTimeOffsetResult3 = tvTimeOffsetResult3;
    this.tvTimeOffsetResult4 = tvTimeOffsetResult4;
    this.tvTimeOffsetResult5 = tvTimeOffsetResult5;
  }

  @NonNull
  public static ContentPciScanMapTimeOffsetCheckItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set. With
    // attachToRoot false, the item comes back detached but still gets layout params from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPciScanMapTimeOffsetCheckItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id picks this item's resource, and the library returns the binding typed by the
    // generic argument.
    return ViewDataBinding.<ContentPciScanMapTimeOffsetCheckItemBinding>inflateInternal(inflater, R.layout.content_pci_scan_map_time_offset_check_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContentPciScanMapTimeOffsetCheckItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentPciScanMapTimeOffsetCheckItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated item has no parent layout params until the caller attaches it.
    return ViewDataBinding.<ContentPciScanMapTimeOffsetCheckItemBinding>inflateInternal(inflater, R.layout.content_pci_scan_map_time_offset_check_item, null, false, component);
  }

  public static ContentPciScanMapTimeOffsetCheckItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPciScanMapTimeOffsetCheckItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fails in the library unless the view was inflated from this layout, and the cast narrows the
    // returned base type.
    return (ContentPciScanMapTimeOffsetCheckItemBinding)bind(component, view, R.layout.content_pci_scan_map_time_offset_check_item);
  }
}
