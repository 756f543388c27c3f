/*
 * Wraps the sub-menu layout so callers get typed references to its views instead of looking each
 * one up by ID. The inflate methods turn R.layout.sub_menu_layout into a view tree and hand it to
 * bind. bind then finds twelve FrameLayouts, one ScrollView, twelve Buttons and twelve ImageViews
 * by ID, in a fixed order. If every one is found, it builds the binding with them and the root
 * LinearLayout; the first one missing stops the lookup and throws. The resulting object keeps the
 * same references for its whole lifetime, because every field is final.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

/**
 * Instances can only come from bind, directly or through inflate, because the constructor is
 * private. bind creates an instance only after every referenced view has been found.
 */
public final class SubMenuLayoutBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout there, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The FrameLayouts, Buttons and ImageViews come in three numbered sets of twelve. Each set is
   * declared in string order of its suffix, so 10, 11 and 12 come right after 1. The nth
   * FrameLayout is found by R.id.flSubMenuN.
   */
  @NonNull
  public final FrameLayout flSubMenu1;

  @NonNull
  public final FrameLayout flSubMenu10;

  @NonNull
  public final FrameLayout flSubMenu11;

  @NonNull
  public final FrameLayout flSubMenu12;

  @NonNull
  public final FrameLayout flSubMenu2;

  @NonNull
  public final FrameLayout flSubMenu3;

  @NonNull
  public final FrameLayout flSubMenu4;

  @NonNull
  public final FrameLayout flSubMenu5;

  @NonNull
  public final FrameLayout flSubMenu6;

  @NonNull
  public final FrameLayout flSubMenu7;

  @NonNull
  public final FrameLayout flSubMenu8;

  @NonNull
  public final FrameLayout flSubMenu9;

  /**
   * The single ScrollView, found by R.id.scrlSubMenu.
   */
  @NonNull
  public final ScrollView scrlSubMenu;

  /**
   * Each subMenuN Button is found by the snake_case ID sub_menu_N; for example, subMenu10 comes
   * from R.id.sub_menu_10.
   */
  @NonNull
  public final Button subMenu1;

  @NonNull
  public final Button subMenu10;

  @NonNull
  public final Button subMenu11;

  @NonNull
  public final Button subMenu12;

  @NonNull
  public final Button subMenu2;

  @NonNull
  public final Button subMenu3;

  @NonNull
  public final Button subMenu4;

  @NonNull
  public final Button subMenu5;

  @NonNull
  public final Button subMenu6;

  @NonNull
  public final Button subMenu7;

  @NonNull
  public final Button subMenu8;

  @NonNull
  public final Button subMenu9;

  /**
   * Each subMenuHintN ImageView is found by R.id.sub_menu_hint_N.
   */
  @NonNull
  public final ImageView subMenuHint1;

  @NonNull
  public final ImageView subMenuHint10;

  @NonNull
  public final ImageView subMenuHint11;

  @NonNull
  public final ImageView subMenuHint12;

  @NonNull
  public final ImageView subMenuHint2;

  @NonNull
  public final ImageView subMenuHint3;

  @NonNull
  public final ImageView subMenuHint4;

  @NonNull
  public final ImageView subMenuHint5;

  @NonNull
  public final ImageView subMenuHint6;

  @NonNull
  public final ImageView subMenuHint7;

  @NonNull
  public final ImageView subMenuHint8;

  @NonNull
  public final ImageView subMenuHint9;

  /**
   * Stores its arguments without checking them; bind passes only views it has already tested for
   * null. The arguments are positional, and many of them share a type. Swapping two FrameLayouts,
   * Buttons or ImageViews in a call would still compile but would bind the wrong view to a field.
   */
  private SubMenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flSubMenu1,
      @NonNull FrameLayout flSubMenu10, @NonNull FrameLayout flSubMenu11,
      @NonNull FrameLayout flSubMenu12, @NonNull FrameLayout flSubMenu2,
      @NonNull FrameLayout flSubMenu3, @NonNull FrameLayout flSubMenu4,
      @NonNull FrameLayout flSubMenu5, @NonNull FrameLayout flSubMenu6,
      @NonNull FrameLayout flSubMenu7, @NonNull FrameLayout flSubMenu8,
      @NonNull FrameLayout flSubMenu9, @NonNull ScrollView scrlSubMenu, @NonNull Button subMenu1,
      @NonNull Button subMenu10, @NonNull Button subMenu11, @NonNull Button subMenu12,
      @NonNull Button subMenu2, @NonNull Button subMenu3, @NonNull Button subMenu4,
      @NonNull Button subMenu5, @NonNull Button subMenu6, @NonNull Button subMenu7,
      @NonNull Button subMenu8, @NonNull Button subMenu9, @NonNull ImageView subMenuHint1,
      @NonNull ImageView subMenuHint10, @NonNull ImageView subMenuHint11,
      @NonNull ImageView subMenuHint12, @NonNull ImageView subMenuHint2,
      @NonNull ImageView subMenuHint3, @NonNull ImageView subMenuHint4,
      @NonNull ImageView subMenuHint5, @NonNull ImageView subMenuHint6,
      @NonNull ImageView subMenuHint7, @NonNull ImageView subMenuHint8,
      @NonNull ImageView subMenuHint9) {
    this.rootView = rootView;
    this.flSubMenu1 = flSubMenu1;
    this.flSubMenu10 = flSubMenu10;
    this.flSubMenu11 = flSubMenu11;
    this.flSubMenu12 = flSubMenu12;
    this.flSubMenu2 = flSubMenu2;
    this.flSubMenu3 = flSubMenu3;
    this.flSubMenu4 = flSubMenu4;
    this.flSubMenu5 = flSubMenu5;
    this.flSubMenu6 = flSubMenu6;
    this.flSubMenu7 = flSubMenu7;
    this.flSubMenu8 = flSubMenu8;
    this.flSubMenu9 = flSubMenu9;
    this.scrlSubMenu = scrlSubMenu;
    this.subMenu1 = subMenu1;
    this.subMenu10 = subMenu10;
    this.subMenu11 = subMenu11;
    this.subMenu12 = subMenu12;
    this.subMenu2 = subMenu2;
    this.subMenu3 = subMenu3;
    this.subMenu4 = subMenu4;
    this.subMenu5 = subMenu5;
    this.subMenu6 = subMenu6;
    this.subMenu7 = subMenu7;
    this.subMenu8 = subMenu8;
    this.subMenu9 = subMenu9;
    this.subMenuHint1 = subMenuHint1;
    this.subMenuHint10 = subMenuHint10;
    this.subMenuHint11 = subMenuHint11;
    this.subMenuHint12 = subMenuHint12;
    this.subMenuHint2 = subMenuHint2;
    this.subMenuHint3 = subMenuHint3;
    this.subMenuHint4 = subMenuHint4;
    this.subMenuHint5 = subMenuHint5;
    this.subMenuHint6 = subMenuHint6;
    this.subMenuHint7 = subMenuHint7;
    this.subMenuHint8 = subMenuHint8;
    this.subMenuHint9 = subMenuHint9;
  }

  /**
   * Fulfils the ViewBinding contract with a narrower LinearLayout return type, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root's layout parameters therefore get no parent
   * to resolve against until the caller adds the view somewhere.
   */
  @NonNull
  public static SubMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static SubMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is wanted. With attach set to true,
    // LayoutInflater.inflate returns the parent, not the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.sub_menu_layout, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent using the default addView.
      parent.addView(root);
    }
    // Any missing child ID makes bind throw, so no binding is returned for a partly matching
    // layout.
    return bind(root);
  }

  /**
   * Accepts any view tree, not just one built by inflate. Every child must be found under
   * rootView, and rootView must be a LinearLayout, or the call fails.
   */
  @NonNull
  public static SubMenuLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name below.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path after the block,
    // skipping the constructor call.
    missingId: {
      // id is overwritten before each lookup, so when a break happens it holds the ID that failed.
      // For example, if flSubMenu1 and flSubMenu10 are found but flSubMenu11 is not, the break
      // leaves id equal to R.id.flSubMenu11, and that is the name in the exception.
      id = R.id.flSubMenu1;
      // The generic findChildViewById infers FrameLayout from the assignment, so a view with this
      // ID but another type fails with ClassCastException here rather than with the missing-view
      // error.
      FrameLayout flSubMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (flSubMenu1 == null) {
        break missingId;
      }

      id = R.id.flSubMenu10;
      FrameLayout flSubMenu10 = ViewBindings.findChildViewById(rootView, id);
      if (flSubMenu10 == null) {
        break missingId;
      }

      id = R.id.flSubMenu11;
      FrameLayout flSubMenu11 = ViewBindings.findChildViewById(rootView, id);
      if (flSubMenu11 == null) {
        break missingId;
      }

      id = R.id.flSubMenu12;
      FrameLayout flSubMenu12 = ViewBindings.findChildViewById(rootView, id);
      if (flSubMenu12 == null) {
        break missingId;
      }

      id = R.id.flSubMenu2;
      FrameLayout flSubMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (flSubMenu2 == null) {
        break missingId;
      }

      id = R.id.flSubMenu3;
      FrameLayout flSubMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (flSubMenu3 == null) {
        break missingId;
      }

      id = R.id.flSubMenu4;
      FrameLayout flSubMenu4 = ViewBindings.findChildViewById(rootView, id);
      if (flSubMenu4 == null) {
        break missingId;
      }

      id = R.id.flSubMenu5;
      FrameLayout flSubMenu5 = ViewBindings.findChildViewById(rootView, id);
      if (flSubMenu5 == null) {
        break missingId;
      }

      id = R.id.flSubMenu6;
      FrameLayout flSubMenu6 = ViewBindings.findChildViewById(rootView, id);
      if (flSubMenu6 == null) {
        break missingId;
      }

      id = R.id.flSubMenu7;
      FrameLayout flSubMenu7 = ViewBindings.findChildViewById(rootView, id);
      if (flSubMenu7 == null) {
        break missingId;
      }

      id = R.id.flSubMenu8;
      FrameLayout flSubMenu8 = ViewBindings.findChildViewById(rootView, id);
      if (flSubMenu8 == null) {
        break missingId;
      }

      id = R.id.flSubMenu9;
      FrameLayout flSubMenu9 = ViewBindings.findChildViewById(rootView, id);
      if (flSubMenu9 == null) {
        break missingId;
      }

      // The ScrollView is checked after all twelve FrameLayouts. A layout missing both kinds of
      // view reports the FrameLayout.
      id = R.id.scrlSubMenu;
      ScrollView scrlSubMenu = ViewBindings.findChildViewById(rootView, id);
      if (scrlSubMenu == null) {
        break missingId;
      }

      // The Button lookups follow the same string order as the fields: 1, 10, 11, 12, then 2 to 9.
      id = R.id.sub_menu_1;
      Button subMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (subMenu1 == null) {
        break missingId;
      }

      id = R.id.sub_menu_10;
      Button subMenu10 = ViewBindings.findChildViewById(rootView, id);
      if (subMenu10 == null) {
        break missingId;
      }

      id = R.id.sub_menu_11;
      Button subMenu11 = ViewBindings.findChildViewById(rootView, id);
      if (subMenu11 == null) {
        break missingId;
      }

      id = R.id.sub_menu_12;
      Button subMenu12 = ViewBindings.findChildViewById(rootView, id);
      if (subMenu12 == null) {
        break missingId;
      }

      id = R.id.sub_menu_2;
      Button subMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (subMenu2 == null) {
        break missingId;
      }

      id = R.id.sub_menu_3;
      Button subMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (subMenu3 == null) {
        break missingId;
      }

      id = R.id.sub_menu_4;
      Button subMenu4 = ViewBindings.findChildViewById(rootView, id);
      if (subMenu4 == null) {
        break missingId;
      }

      id = R.id.sub_menu_5;
      Button subMenu5 = ViewBindings.findChildViewById(rootView, id);
      if (subMenu5 == null) {
        break missingId;
      }

      id = R.id.sub_menu_6;
      Button subMenu6 = ViewBindings.findChildViewById(rootView, id);
      if (subMenu6 == null) {
        break missingId;
      }

      id = R.id.sub_menu_7;
      Button subMenu7 = ViewBindings.findChildViewById(rootView, id);
      if (subMenu7 == null) {
        break missingId;
      }

      id = R.id.sub_menu_8;
      Button subMenu8 = ViewBindings.findChildViewById(rootView, id);
      if (subMenu8 == null) {
        break missingId;
      }

      id = R.id.sub_menu_9;
      Button subMenu9 = ViewBindings.findChildViewById(rootView, id);
      if (subMenu9 == null) {
        break missingId;
      }

      // The hint lookups come last, so they are only reached when every FrameLayout, the
      // ScrollView and every Button exist.
      id = R.id.sub_menu_hint_1;
      ImageView subMenuHint1 = ViewBindings.findChildViewById(rootView, id);
      if (subMenuHint1 == null) {
        break missingId;
      }

      id = R.id.sub_menu_hint_10;
      ImageView subMenuHint10 = ViewBindings.findChildViewById(rootView, id);
      if (subMenuHint10 == null) {
        break missingId;
      }

      id = R.id.sub_menu_hint_11;
      ImageView subMenuHint11 = ViewBindings.findChildViewById(rootView, id);
      if (subMenuHint11 == null) {
        break missingId;
      }

      id = R.id.sub_menu_hint_12;
      ImageView subMenuHint12 = ViewBindings.findChildViewById(rootView, id);
      if (subMenuHint12 == null) {
        break missingId;
      }

      id = R.id.sub_menu_hint_2;
      ImageView subMenuHint2 = ViewBindings.findChildViewById(rootView, id);
      if (subMenuHint2 == null) {
        break missingId;
      }

      id = R.id.sub_menu_hint_3;
      ImageView subMenuHint3 = ViewBindings.findChildViewById(rootView, id);
      if (subMenuHint3 == null) {
        break missingId;
      }

      id = R.id.sub_menu_hint_4;
      ImageView subMenuHint4 = ViewBindings.findChildViewById(rootView, id);
      if (subMenuHint4 == null) {
        break missingId;
      }

      id = R.id.sub_menu_hint_5;
      ImageView subMenuHint5 = ViewBindings.findChildViewById(rootView, id);
      if (subMenuHint5 == null) {
        break missingId;
      }

      id = R.id.sub_menu_hint_6;
      ImageView subMenuHint6 = ViewBindings.findChildViewById(rootView, id);
      if (subMenuHint6 == null) {
        break missingId;
      }

      id = R.id.sub_menu_hint_7;
      ImageView subMenuHint7 = ViewBindings.findChildViewById(rootView, id);
      if (subMenuHint7 == null) {
        break missingId;
      }

      id = R.id.sub_menu_hint_8;
      ImageView subMenuHint8 = ViewBindings.findChildViewById(rootView, id);
      if (subMenuHint8 == null) {
        break missingId;
      }

      id = R.id.sub_menu_hint_9;
      ImageView subMenuHint9 = ViewBindings.findChildViewById(rootView, id);
      if (subMenuHint9 == null) {
        break missingId;
      }

      // Reached only when all thirty-seven lookups returned non-null. The cast to LinearLayout
      // happens only here, so a root of another type fails after every child was found, with
      // ClassCastException.
      return new SubMenuLayoutBinding((LinearLayout) rootView, flSubMenu1, flSubMenu10, flSubMenu11,
          flSubMenu12, flSubMenu2, flSubMenu3, flSubMenu4, flSubMenu5, flSubMenu6, flSubMenu7,
          flSubMenu8, flSubMenu9, scrlSubMenu, subMenu1, subMenu10, subMenu11, subMenu12, subMenu2,
          subMenu3, subMenu4, subMenu5, subMenu6, subMenu7, subMenu8, subMenu9, subMenuHint1,
          subMenuHint10, subMenuHint11, subMenuHint12, subMenuHint2, subMenuHint3, subMenuHint4,
          subMenuHint5, subMenuHint6, subMenuHint7, subMenuHint8, subMenuHint9);
    }
    // getResourceName produces the full resource name in the usual package:type/entry form. That
    // gives a readable message instead of a raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means the caller either gets a complete binding or an exception, never a null
    // result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
