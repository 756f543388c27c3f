/*
 * Binds the dlg_auto_sa_repeater_detail layout: two text views, tvModel and tvNetwork, plus
 * lyCommonButton, the binding of an included button layout from lib.contents. The concrete
 * DlgAutoSaRepeaterDetailBindingImpl builds the instance from a mapped view array and passes the
 * three references to this constructor. The static factories inflate the layout or bind to an
 * existing view using the same layout id, and use the default component when none is given.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;
import com.alvivo.lib.contents.databinding.CommonDlgDefaultButtonLayoutAlertTypeBinding;

@SuppressWarnings("unchecked")
public abstract class DlgAutoSaRepeaterDetailBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view; the views of the included layout are reached through it.
   */
  @NonNull
  public final CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvNetwork;

  /**
   * tvModel and tvNetwork share a type, so their order in the subclass call alone decides which
   * field gets which view.
   */
  protected DlgAutoSaRepeaterDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonDlgDefaultButtonLayoutAlertTypeBinding lyCommonButton,
      TextView tvModel, TextView tvNetwork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyCommonButton = lyCommonButton;
    this.tvModel = tvModel;
    this.tvNetwork = tvNetwork;
  }

  /**
   * attachToRoot true adds the new view to root; false only takes layout parameters from root.
   */
  @NonNull
  public static DlgAutoSaRepeaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgAutoSaRepeaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlgAutoSaRepeaterDetailBinding>inflateInternal(inflater, R.layout.dlg_auto_sa_repeater_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DlgAutoSaRepeaterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent, so the view is returned unattached.
   */
  @NonNull
  @Deprecated
  public static DlgAutoSaRepeaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlgAutoSaRepeaterDetailBinding>inflateInternal(inflater, R.layout.dlg_auto_sa_repeater_detail, null, false, component);
  }

  /**
   * The view has to be the root of a dlg_auto_sa_repeater_detail tree, since the generic result is
   * cast to this class.
   */
  public static DlgAutoSaRepeaterDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgAutoSaRepeaterDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (DlgAutoSaRepeaterDetailBinding)bind(component, view, R.layout.dlg_auto_sa_repeater_detail);
  }
}
