/*
 * Holds typed references to six views of the ih_spur_group_item resource, under a LinearLayout
 * root: an ImageButton, an ImageView and four TextViews. inflate builds the view tree and passes
 * its root to bind. bind looks up each ID in turn and returns a binding only when all six are
 * found; otherwise it throws with the resource name of the first missing ID. The binding sets no
 * content or click handling; callers use the public fields for that.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

/**
 * Automatically generated binding class for layout ih_spur_group_item.
 */
public final class IhSpurGroupItemBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the passed root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ihSpurGroupItemCall;

  @NonNull
  public final TextView ihSpurGroupItemCallTitle;

  @NonNull
  public final ImageView ihSpurGroupItemIcon;

  @NonNull
  public final TextView ihSpurGroupItemIndex;

  @NonNull
  public final TextView ihSpurGroupItemTeamName;

  @NonNull
  public final TextView ihSpurGroupItemUserName;

  /**
   * Private, so instances exist only after bind has found all six views.
   */
  private IhSpurGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ihSpurGroupItemCall, @NonNull TextView ihSpurGroupItemCallTitle,
      @NonNull ImageView ihSpurGroupItemIcon, @NonNull TextView ihSpurGroupItemIndex,
      @NonNull TextView ihSpurGroupItemTeamName, @NonNull TextView ihSpurGroupItemUserName) {
    this.rootView = rootView;
    this.ihSpurGroupItemCall = ihSpurGroupItemCall;
    this.ihSpurGroupItemCallTitle = ihSpurGroupItemCallTitle;
    this.ihSpurGroupItemIcon = ihSpurGroupItemIcon;
    this.ihSpurGroupItemIndex = ihSpurGroupItemIndex;
    this.ihSpurGroupItemTeamName = ihSpurGroupItemTeamName;
    this.ihSpurGroupItemUserName = ihSpurGroupItemUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IhSpurGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IhSpurGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's return value as this layout's root rather than parent, which bind
    // needs; attaching is then done manually and throws if parent is null.
    View root = inflater.inflate(R.layout.ih_spur_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IhSpurGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id set to the failed ID, skipping the later
    // lookups and the constructor.
    missingId: {
      id = R.id.ih_spur_group_item_call;
      // ImageButton extends ImageView, so a plain ImageView at this ID fails this cast with
      // ClassCastException.
      ImageButton ihSpurGroupItemCall = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ihSpurGroupItemCall == null) {
        break missingId;
      }

      id = R.id.ih_spur_group_item_call_title;
      TextView ihSpurGroupItemCallTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ihSpurGroupItemCallTitle == null) {
        break missingId;
      }

      id = R.id.ih_spur_group_item_icon;
      // The ImageView type here also accepts subclasses such as ImageButton, so this lookup is
      // looser than the one for ih_spur_group_item_call.
      ImageView ihSpurGroupItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ihSpurGroupItemIcon == null) {
        break missingId;
      }

      id = R.id.ih_spur_group_item_index;
      TextView ihSpurGroupItemIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ihSpurGroupItemIndex == null) {
        break missingId;
      }

      id = R.id.ih_spur_group_item_team_name;
      TextView ihSpurGroupItemTeamName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ihSpurGroupItemTeamName == null) {
        break missingId;
      }

      id = R.id.ih_spur_group_item_user_name;
      TextView ihSpurGroupItemUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ihSpurGroupItemUserName == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every child lookup has succeeded.
      return new IhSpurGroupItemBinding((LinearLayout) rootView, ihSpurGroupItemCall,
          ihSpurGroupItemCallTitle, ihSpurGroupItemIcon, ihSpurGroupItemIndex,
          ihSpurGroupItemTeamName, ihSpurGroupItemUserName);
    }
    // Example: if the call button, call title and icon are found but ih_spur_group_item_index is
    // missing, that ID's resource name is reported, and the team and user name lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
