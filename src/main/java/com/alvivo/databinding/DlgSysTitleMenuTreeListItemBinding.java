/*
 * Binds the dlg_sys_title_menu_tree_list_item layout with plain view binding: no binding
 * component, dirty flags or rebinds, just four child views found once and held in final fields.
 * inflate creates the tree and passes it to bind. bind looks up each child by id and either builds
 * the binding or throws, naming the first id not found.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

public final class DlgSysTitleMenuTreeListItemBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot and separate from the inner lyMenuTreeListItem
   * layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyMenuTreeListItem;

  @NonNull
  public final TextView tvDlgSysTitleMenuTreeListItemDividingLine;

  @NonNull
  public final TextView tvDlgSysTitleMenuTreeListItemText;

  @NonNull
  public final TextView tvDlgSysTitleMenuTreeListItemTextArrow;

  private DlgSysTitleMenuTreeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyMenuTreeListItem,
      @NonNull TextView tvDlgSysTitleMenuTreeListItemDividingLine,
      @NonNull TextView tvDlgSysTitleMenuTreeListItemText,
      @NonNull TextView tvDlgSysTitleMenuTreeListItemTextArrow) {
    this.rootView = rootView;
    this.lyMenuTreeListItem = lyMenuTreeListItem;
    this.tvDlgSysTitleMenuTreeListItemDividingLine = tvDlgSysTitleMenuTreeListItemDividingLine;
    this.tvDlgSysTitleMenuTreeListItemText = tvDlgSysTitleMenuTreeListItemText;
    this.tvDlgSysTitleMenuTreeListItemTextArrow = tvDlgSysTitleMenuTreeListItemTextArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSysTitleMenuTreeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSysTitleMenuTreeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view below, so here parent only supplies layout
    // parameters; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dlg_sys_title_menu_tree_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSysTitleMenuTreeListItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, with its id.
    int id;
    missingId: {
      id = R.id.ly_menu_tree_list_item;
      // findChildViewById looks only below rootView, so an id carried by the root itself is not
      // matched.
      LinearLayout lyMenuTreeListItem = ViewBindings.findChildViewById(rootView, id);
      if (lyMenuTreeListItem == null) {
        break missingId;
      }

      id = R.id.tv_dlg_sys_title_menu_tree_list_item_dividing_line;
      TextView tvDlgSysTitleMenuTreeListItemDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgSysTitleMenuTreeListItemDividingLine == null) {
        break missingId;
      }

      id = R.id.tv_dlg_sys_title_menu_tree_list_item_text;
      TextView tvDlgSysTitleMenuTreeListItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgSysTitleMenuTreeListItemText == null) {
        break missingId;
      }

      id = R.id.tv_dlg_sys_title_menu_tree_list_item_text_arrow;
      TextView tvDlgSysTitleMenuTreeListItemTextArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgSysTitleMenuTreeListItemTextArrow == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DlgSysTitleMenuTreeListItemBinding((LinearLayout) rootView, lyMenuTreeListItem,
          tvDlgSysTitleMenuTreeListItemDividingLine, tvDlgSysTitleMenuTreeListItemText,
          tvDlgSysTitleMenuTreeListItemTextArrow);
    }
    // id still holds the last lookup tried, so the message names the missing view by its full
    // resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
