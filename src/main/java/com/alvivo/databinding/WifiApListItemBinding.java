/*
 * Binds the wifi_ap_list_item layout, whose root is itself a CheckedTextView, so the same view
 * serves as both the root and the apListItemText field.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivo.R;

public final class WifiApListItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView apListItemText;

  private WifiApListItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView apListItemText) {
    this.rootView = rootView;
    this.apListItemText = apListItemText;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiApListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiApListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when asked, so parent layout params
    // still apply either way.
    View root = inflater.inflate(R.layout.wifi_ap_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiApListItemBinding bind(@NonNull View rootView) {
    // Fails early with a NullPointerException naming rootView before reaching the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the text view; a root of any other type throws
    // ClassCastException here.
    CheckedTextView apListItemText = (CheckedTextView) rootView;

    return new WifiApListItemBinding((CheckedTextView) rootView, apListItemText);
  }
}
