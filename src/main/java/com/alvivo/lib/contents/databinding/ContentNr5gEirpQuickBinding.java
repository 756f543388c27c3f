/*
 * Gives typed access to the quick panel of content_nr5g_eirp_quick. It holds three buttons for
 * antenna gain, cable loss and distance, an image view, and text views labelled for PCI, EIRP,
 * path loss and transmit antenna. The inflate overloads build the tree from that layout resource,
 * and bind wraps a view that already holds that layout. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

abstract public class ContentNr5gEirpQuickBinding extends ViewDataBinding {
  @NonNull
  public final Button btnQuickAntGain;

  @NonNull
  public final Button btnQuickCableLoss;

  @NonNull
  public final Button btnQuickDistance;

  @NonNull
  public final ImageView ivQuickView;

  @NonNull
  public final TextView tvPCI;

  @NonNull
  public final TextView tvQuickEIRP;

  @NonNull
  public final TextView tvQuickPathLoss;

  @NonNull
  public final TextView tvQuickTxAntenna;

  /**
   * Only stores the references; _localFieldCount is passed through to ViewDataBinding for its
   * observed-field tracking.
   */
  protected ContentNr5gEirpQuickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnQuickAntGain, Button btnQuickCableLoss, Button btnQuickDistance,
      ImageView ivQuickView, TextView tvPCI, TextView tvQuickEIRP, TextView tvQuickPathLoss,
      TextView tvQuickTxAntenna) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQuickAntGain = btnQuickAntGain;
    this.btnQuickCableLoss = btnQuickCableLoss;
    this.btnQuickDistance = btnQuickDistance;
    this.ivQuickView = ivQuickView;
    this.tvPCI = tvPCI;
    this.tvQuickEIRP = tvQuickEIRP;
    this.tvQuickPathLoss = tvQuickPathLoss;
    this.tvQuickTxAntenna = tvQuickTxAntenna;
  }

  /**
   * Inflates R.layout.content_nr5g_eirp_quick and attaches it to root only when attachToRoot is
   * true; a null root means no parent layout params are applied.
   */
  @NonNull
  public static ContentNr5gEirpQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentNr5gEirpQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentNr5gEirpQuickBinding>inflateInternal(inflater, R.layout.content_nr5g_eirp_quick, root, attachToRoot, component);
  }

  @NonNull
  public static ContentNr5gEirpQuickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  @Deprecated
  public static ContentNr5gEirpQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentNr5gEirpQuickBinding>inflateInternal(inflater, R.layout.content_nr5g_eirp_quick, null, false, component);
  }

  /**
   * Wraps an existing view of this layout with the default component instead of inflating.
   */
  public static ContentNr5gEirpQuickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentNr5gEirpQuickBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build; the cast narrows its base-type
    // result.
    return (ContentNr5gEirpQuickBinding)bind(component, view, R.layout.content_nr5g_eirp_quick);
  }
}
