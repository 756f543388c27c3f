/*
 * Gives typed access to two LinearLayout sections of the main screen and the separator between
 * them, all inside a LinearLayout root. inflate builds the view tree and hands it to bind. bind
 * checks the three required children in order and throws on the first absent one instead of
 * returning a partial binding.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentSgMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout categoryListLayout;

  @NonNull
  public final LinearLayout inListLayout;

  /**
   * Held as a plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View listSeperatorLine;

  private ContentSgMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoryListLayout, @NonNull LinearLayout inListLayout,
      @NonNull View listSeperatorLine) {
    this.rootView = rootView;
    this.categoryListLayout = categoryListLayout;
    this.inListLayout = inListLayout;
    this.listSeperatorLine = listSeperatorLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSgMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSgMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so attachToParent alone controls attachment. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.content_sg_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSgMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.category_list_layout;
      LinearLayout categoryListLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryListLayout == null) {
        break missingId;
      }

      id = R.id.in_list_layout;
      LinearLayout inListLayout = ViewBindings.findChildViewById(rootView, id);
      if (inListLayout == null) {
        break missingId;
      }

      id = R.id.list_seperator_line;
      View listSeperatorLine = ViewBindings.findChildViewById(rootView, id);
      if (listSeperatorLine == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new ContentSgMainBinding((LinearLayout) rootView, categoryListLayout, inListLayout,
          listSeperatorLine);
    }
    // getResourceName turns the numeric id into a readable name. A missing separator, for example,
    // yields package:id/list_seperator_line in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
