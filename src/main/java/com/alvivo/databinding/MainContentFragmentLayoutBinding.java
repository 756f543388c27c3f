/*
 * Wraps main_content_fragment_layout, whose root FrameLayout is also exposed as contentItem. No
 * children are looked up, so bind succeeds for any FrameLayout root.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivo.R;

public final class MainContentFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView; bind casts the root once for each field.
   */
  @NonNull
  public final FrameLayout contentItem;

  private MainContentFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentItem) {
    this.rootView = rootView;
    this.contentItem = contentItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContentFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters, and the view is attached only when attachToParent
   * is true.
   */
  @NonNull
  public static MainContentFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_content_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContentFragmentLayoutBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, with the message rootView, because the annotation does not
    // enforce it at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout contentItem = (FrameLayout) rootView;

    return new MainContentFragmentLayoutBinding((FrameLayout) rootView, contentItem);
  }
}
