/*
 * Gives typed access to a list screen: a LinearLayout root holding a list, its frame, an
 * empty-state text and a title, so callers skip repeated id lookups. Both inflate overloads end in
 * bind, which resolves every child once and either returns a fully populated instance or throws.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentSgListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final FrameLayout listParent;

  @NonNull
  public final TextView noItems;

  @NonNull
  public final TextView title;

  private ContentSgListLayoutBinding(@NonNull LinearLayout rootView, @NonNull ListView list,
      @NonNull FrameLayout listParent, @NonNull TextView noItems, @NonNull TextView title) {
    this.rootView = rootView;
    this.list = list;
    this.listParent = listParent;
    this.noItems = noItems;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSgListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSgListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the inflater build layout params from parent without
    // adding the view, so attachment happens at most once, in the step below. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.content_sg_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSgListLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_parent;
      FrameLayout listParent = ViewBindings.findChildViewById(rootView, id);
      if (listParent == null) {
        break missingId;
      }

      id = R.id.no_items;
      TextView noItems = ViewBindings.findChildViewById(rootView, id);
      if (noItems == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails with
      // ClassCastException even after all four children were found.
      return new ContentSgListLayoutBinding((LinearLayout) rootView, list, listParent, noItems,
          title);
    }
    // id still holds the lookup that failed. For example, if list is found but list_parent is not,
    // the message names the list_parent resource in the form package:id/list_parent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
