/*
 * Holds the path_type_spinner_dropdown_item_disable layout in the same shape as the enabled
 * dropdown item: a single CheckedTextView root that is also exposed as text1. bind checks for
 * null, then casts.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivo.lib.contents.R;

public final class PathTypeSpinnerDropdownItemDisableBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private PathTypeSpinnerDropdownItemDisableBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PathTypeSpinnerDropdownItemDisableBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PathTypeSpinnerDropdownItemDisableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without being attached so that bind receives the row itself and not
    // parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.path_type_spinner_dropdown_item_disable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathTypeSpinnerDropdownItemDisableBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView, even though the parameter
    // is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A plain TextView root would fail here with ClassCastException, because this layout must be
    // rooted at a CheckedTextView.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new PathTypeSpinnerDropdownItemDisableBinding((CheckedTextView) rootView, text1);
  }
}
