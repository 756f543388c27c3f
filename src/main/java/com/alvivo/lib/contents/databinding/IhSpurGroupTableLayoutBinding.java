/*
 * Binds the ih_spur_group_table_layout resource, whose TableLayout root holds a scroll view, a
 * linear layout, a session title text view and a nested item layout. inflate inflates the layout
 * unattached, adds it to a parent only when asked, and hands the root to bind. bind finds each
 * child by id and wraps the nested title layout in its own IhSpurGroupItemBinding, so callers
 * reach the views inside it through ihSpurGroupTableTitle.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class IhSpurGroupTableLayoutBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final LinearLayout ihSpurGroupLayout;

  @NonNull
  public final ScrollView ihSpurGroupScroll;

  /**
   * A nested binding rather than a view: the views inside the title row are reached through this
   * object's own fields.
   */
  @NonNull
  public final IhSpurGroupItemBinding ihSpurGroupTableTitle;

  @NonNull
  public final TextView sessionTitle;

  private IhSpurGroupTableLayoutBinding(@NonNull TableLayout rootView,
      @NonNull LinearLayout ihSpurGroupLayout, @NonNull ScrollView ihSpurGroupScroll,
      @NonNull IhSpurGroupItemBinding ihSpurGroupTableTitle, @NonNull TextView sessionTitle) {
    this.rootView = rootView;
    this.ihSpurGroupLayout = ihSpurGroupLayout;
    this.ihSpurGroupScroll = ihSpurGroupScroll;
    this.ihSpurGroupTableTitle = ihSpurGroupTableTitle;
    this.sessionTitle = sessionTitle;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IhSpurGroupTableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IhSpurGroupTableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so bind gets the layout root and not the parent;
    // attaching, if requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.ih_spur_group_table_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return IhSpurGroupTableLayoutBinding.bind(root);
  }

  @NonNull
  public static IhSpurGroupTableLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.ih_spur_group_layout;
      LinearLayout ihSpurGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (ihSpurGroupLayout == null) {
        break missingId;
      }

      id = R.id.ih_spur_group_scroll;
      ScrollView ihSpurGroupScroll = ViewBindings.findChildViewById(rootView, id);
      if (ihSpurGroupScroll == null) {
        break missingId;
      }

      id = R.id.ih_spur_group_table_title;
      // Held as a plain View because only its presence is checked here;
      // IhSpurGroupItemBinding.bind then resolves the views inside it, before session_title is
      // searched.
      View ihSpurGroupTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (ihSpurGroupTableTitle == null) {
        break missingId;
      }
      IhSpurGroupItemBinding ihSpurGroupTableTitleBinding = IhSpurGroupItemBinding.bind(ihSpurGroupTableTitle);

      id = R.id.session_title;
      TextView sessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a TableLayout.
      return new IhSpurGroupTableLayoutBinding((TableLayout) rootView, ihSpurGroupLayout,
          ihSpurGroupScroll, ihSpurGroupTableTitleBinding, sessionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
