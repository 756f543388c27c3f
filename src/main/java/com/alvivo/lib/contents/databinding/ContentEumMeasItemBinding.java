/*
 * Gives typed access to the two labels of the content_eum_meas_item layout, tvPCI and tvSsbRSRP,
 * and provides inflate and bind factories for it. Each factory passes the fixed layout id to the
 * ViewDataBinding helpers, which find the two views and call the protected constructor. The
 * overloads without a component supply DataBindingUtil's default component.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.lib.contents.R;

/**
 * Abstract; instances come only from the static factories, which return the concrete binding for
 * this layout.
 */
public abstract class ContentEumMeasItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPCI;

  @NonNull
  public final TextView tvSsbRSRP;

  /**
   * tvPCI comes before tvSsbRSRP; callers must keep that order, since both parameters are TextView
   * and a swap would still compile.
   */
  protected ContentEumMeasItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPCI, TextView tvSsbRSRP) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPCI = tvPCI;
    this.tvSsbRSRP = tvSsbRSRP;
  }

  /**
   * Suited to list rows: pass the parent as root with attachToRoot false so the row gets its
   * layout parameters without being added yet.
   */
  @NonNull
  public static ContentEumMeasItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentEumMeasItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentEumMeasItemBinding>inflateInternal(inflater, R.layout.content_eum_meas_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the row has no layout parameters from a
   * container.
   */
  @NonNull
  public static ContentEumMeasItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentEumMeasItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentEumMeasItemBinding>inflateInternal(inflater, R.layout.content_eum_meas_item, null, false, component);
  }

  /**
   * Wraps a row view that was already inflated from this layout, for example when a holder is
   * reused.
   */
  public static ContentEumMeasItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentEumMeasItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Downcast from the general binding that the base bind returns for this layout id.
    return (ContentEumMeasItemBinding)bind(component, view, R.layout.content_eum_meas_item);
  }
}
