/*
 * Holds the path_type_spinner_item_disable layout, a single TextView that is exposed as both
 * getRoot() and text1. Creation runs from inflate to bind, and bind does only a null check and a
 * cast.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivo.lib.contents.R;

public final class PathTypeSpinnerItemDisableBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private PathTypeSpinnerItemDisableBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PathTypeSpinnerItemDisableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PathTypeSpinnerItemDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params, and attaching happens below. This means a
    // null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.path_type_spinner_item_disable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathTypeSpinnerItemDisableBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view type fails here with ClassCastException. A TextView subclass is
    // accepted.
    TextView text1 = (TextView) rootView;

    return new PathTypeSpinnerItemDisableBinding((TextView) rootView, text1);
  }
}
