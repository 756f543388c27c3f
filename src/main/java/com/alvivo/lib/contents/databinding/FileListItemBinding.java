/*
 * Binds the file_list_item layout: a FrameLayout root holding a RelativeLayout explorer_item, an
 * image view for the icon and three text views for count, date and name. inflate always inflates
 * detached, adds the view to the parent itself when asked, then passes the root to bind. bind
 * looks up each child by id in a fixed order and throws, naming the resource, at the first one
 * that is missing. A layout with several missing views therefore reports only the earliest.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class FileListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout explorerItem;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  private FileListItemBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout explorerItem, @NonNull TextView itemCount,
      @NonNull TextView itemDate, @NonNull ImageView itemIcon, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.explorerItem = explorerItem;
    this.itemCount = itemCount;
    this.itemDate = itemDate;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate keeps the returned view as the item's own root. attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.file_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    missingId: {
      // Lookups run in the order explorer_item, item_count, item_date, item_icon, item_name. If
      // both item_date and item_icon are absent, the message names item_date.
      id = R.id.explorer_item;
      RelativeLayout explorerItem = ViewBindings.findChildViewById(rootView, id);
      if (explorerItem == null) {
        break missingId;
      }

      id = R.id.item_count;
      TextView itemCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.item_date;
      TextView itemDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // Reaching this line means all five lookups succeeded; the root cast assumes a FrameLayout
      // root.
      return new FileListItemBinding((FrameLayout) rootView, explorerItem, itemCount, itemDate,
          itemIcon, itemName);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
