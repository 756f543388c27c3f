/*
 * Declares typed view fields for a repeater selection list item, namely a select button, a
 * container and two text views, together with static ways to create it. Each inflate overload
 * inflates the item layout through the data-binding base class, using the default component unless
 * one is passed; bind wraps a view of that layout that has already been inflated. Being abstract,
 * it receives its views from subclasses through the protected constructor.
 */
package com.alvivo.databinding;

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

import com.alvivo.R;

public abstract class DlgAutoSaRepeaterSelectItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSelect;

  @NonNull
  public final LinearLayout lyRepeaterItem;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvNetwork;

  protected DlgAutoSaRepeaterSelectItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSelect, LinearLayout lyRepeaterItem, TextView tvModel,
      TextView tvNetwork) {
    // _localFieldCount sizes the superclass's table of observed fields; the four views are then
    // stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelect = btnSelect;
    this.lyRepeaterItem = lyRepeaterItem;
    this.tvModel = tvModel;
    this.tvNetwork = tvNetwork;
  }

  @NonNull
  public static DlgAutoSaRepeaterSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgAutoSaRepeaterSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the item layout and returns the binding found for it, cast to this type.
    return ViewDataBinding.<DlgAutoSaRepeaterSelectItemBinding>inflateInternal(inflater, R.layout.dlg_auto_sa_repeater_select_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlgAutoSaRepeaterSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgAutoSaRepeaterSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the layout parameters of the XML root are not resolved against
    // any container.
    return ViewDataBinding.<DlgAutoSaRepeaterSelectItemBinding>inflateInternal(inflater, R.layout.dlg_auto_sa_repeater_select_item, null, false, component);
  }

  public static DlgAutoSaRepeaterSelectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgAutoSaRepeaterSelectItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this item layout; the cast relies on the binding associated
    // with that layout id.
    return (DlgAutoSaRepeaterSelectItemBinding)bind(component, view, R.layout.dlg_auto_sa_repeater_select_item);
  }
}
