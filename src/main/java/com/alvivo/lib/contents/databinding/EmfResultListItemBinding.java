/*
 * Wraps the emf_result_list_item layout, whose root is a LinearLayout with no child views
 * referenced here, so the binding holds only the root.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivo.lib.contents.R;

public final class EmfResultListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmfResultListItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmfResultListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmfResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the item root; callers passing attachToParent true
    // must supply a non-null parent.
    View root = inflater.inflate(R.layout.emf_result_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmfResultListItemBinding bind(@NonNull View rootView) {
    // There are no child ids to look up, so the only check is that a view was passed at all. A
    // root that is not a LinearLayout then fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmfResultListItemBinding((LinearLayout) rootView);
  }
}
