/*
 * Wraps the view_measure_detail layout so callers reach its exit button and six text views through
 * typed final fields instead of looking them up. Every inflate and bind overload that lacks a
 * component fills in DataBindingUtil.getDefaultComponent() and delegates to the deprecated
 * component-taking variant. Those variants end in the library's ViewDataBinding.inflateInternal or
 * bind, called with this layout's id.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

@SuppressWarnings("unused")
public abstract class ViewMeasureDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExit;

  @NonNull
  public final TextView tvDrawTime;

  @NonNull
  public final TextView tvDrawTimeInterval;

  @NonNull
  public final TextView tvMeasRequest;

  @NonNull
  public final TextView tvMeasResponse;

  @NonNull
  public final TextView tvMessageID;

  @NonNull
  public final TextView tvMsgTime;

  /**
   * The class is abstract, so a concrete subclass hands in views already found in the layout, and
   * each final field is set exactly once here.
   */
  protected ViewMeasureDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnExit, TextView tvDrawTime, TextView tvDrawTimeInterval, TextView tvMeasRequest,
      TextView tvMeasResponse, TextView tvMessageID, TextView tvMsgTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.tvDrawTime = tvDrawTime;
    this.tvDrawTimeInterval = tvDrawTimeInterval;
    this.tvMeasRequest = tvMeasRequest;
    this.tvMeasResponse = tvMeasResponse;
    this.tvMessageID = tvMessageID;
    this.tvMsgTime = tvMsgTime;
  }

  @NonNull
  public static ViewMeasureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMeasureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML this binding accepts, and attachToRoot is passed through, so
    // when it is true the inflated tree is added to root.
    return ViewDataBinding.<ViewMeasureDetailBinding>inflateInternal(inflater, R.layout.view_measure_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMeasureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMeasureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view without a parent, so no parent
    // layout params apply until the caller adds it somewhere.
    return ViewDataBinding.<ViewMeasureDetailBinding>inflateInternal(inflater, R.layout.view_measure_detail, null, false, component);
  }

  @NonNull
  public static ViewMeasureDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMeasureDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns the base ViewDataBinding type, hence the cast to this class.
    return (ViewMeasureDetailBinding)bind(component, view, R.layout.view_measure_detail);
  }
}
