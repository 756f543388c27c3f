/*
 * Wraps the function_layout view tree in a typed holder whose public fields point at its child
 * views. inflate builds the tree, letting the parent supply only layout parameters, attaches it if
 * asked and hands the root to bind. bind resolves every required child by id and throws on the
 * first one that is absent. The included title area is wrapped in its own TitleLayoutBinding, and
 * functionLayout is the root itself rather than a child. The constructor is private, so bind is
 * the only way to get an instance, and the holder keeps no other state.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;
import com.alvivo.csa_v1.view.CustomFabManager;

public final class FunctionLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes the same object as functionLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLicenseCheck;

  @NonNull
  public final RelativeLayout dimLayout;

  @NonNull
  public final CustomFabManager fabQuickMain;

  @NonNull
  public final FrameLayout fragmentContentContainer;

  @NonNull
  public final FrameLayout fragmentMenuContainer;

  @NonNull
  public final RelativeLayout functionLayout;

  @NonNull
  public final ImageView imgDimLayoutIcon;

  @NonNull
  public final ImageView imgviewSlashLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final FrameLayout lyFab;

  @NonNull
  public final LinearLayout lyOverAll;

  /**
   * Holds the nested binding for the included title layout rather than a raw view, so the title's
   * own children are reached through it.
   */
  @NonNull
  public final TitleLayoutBinding lyTitle;

  @NonNull
  public final FrameLayout menuAreaContainer;

  @NonNull
  public final FrameLayout slashFrame;

  @NonNull
  public final LinearLayout slashLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageView splashLoading;

  @NonNull
  public final TextView tvLicenseHint;

  @NonNull
  public final RelativeLayout wakeUpNotification;

  /**
   * Called only from bind after every lookup has returned a view, so each argument is non-null
   * here.
   */
  private FunctionLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLicenseCheck,
      @NonNull RelativeLayout dimLayout, @NonNull CustomFabManager fabQuickMain,
      @NonNull FrameLayout fragmentContentContainer, @NonNull FrameLayout fragmentMenuContainer,
      @NonNull RelativeLayout functionLayout, @NonNull ImageView imgDimLayoutIcon,
      @NonNull ImageView imgviewSlashLayout, @NonNull LinearLayout loadingLayout,
      @NonNull FrameLayout lyFab, @NonNull LinearLayout lyOverAll,
      @NonNull TitleLayoutBinding lyTitle, @NonNull FrameLayout menuAreaContainer,
      @NonNull FrameLayout slashFrame, @NonNull LinearLayout slashLayout, @NonNull Space space,
      @NonNull ImageView splashLoading, @NonNull TextView tvLicenseHint,
      @NonNull RelativeLayout wakeUpNotification) {
    this.rootView = rootView;
    this.btnLicenseCheck = btnLicenseCheck;
    this.dimLayout = dimLayout;
    this.fabQuickMain = fabQuickMain;
    this.fragmentContentContainer = fragmentContentContainer;
    this.fragmentMenuContainer = fragmentMenuContainer;
    this.functionLayout = functionLayout;
    this.imgDimLayoutIcon = imgDimLayoutIcon;
    this.imgviewSlashLayout = imgviewSlashLayout;
    this.loadingLayout = loadingLayout;
    this.lyFab = lyFab;
    this.lyOverAll = lyOverAll;
    this.lyTitle = lyTitle;
    this.menuAreaContainer = menuAreaContainer;
    this.slashFrame = slashFrame;
    this.slashLayout = slashLayout;
    this.space = space;
    this.splashLoading = splashLoading;
    this.tvLicenseHint = tvLicenseHint;
    this.wakeUpNotification = wakeUpNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater means parent only contributes layout parameters; the view is
   * attached by addView below, and only when attachToParent is true. With a null parent and
   * attachToParent true, parent.addView throws NullPointerException.
   */
  @NonNull
  public static FunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.function_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionLayoutBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so when a lookup fails and the block is left,
    // the message below names exactly that view.
    int id;
    // Each break skips the constructor call and falls through to the throw after the block. Lookup
    // order decides which view is reported when several are missing: if both dim_layout and lyFab
    // are absent, dim_layout is reported because it is checked first.
    missingId: {
      id = R.id.btnLicenseCheck;
      Button btnLicenseCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnLicenseCheck == null) {
        break missingId;
      }

      id = R.id.dim_layout;
      RelativeLayout dimLayout = ViewBindings.findChildViewById(rootView, id);
      if (dimLayout == null) {
        break missingId;
      }

      id = R.id.fabQuickMain;
      CustomFabManager fabQuickMain = ViewBindings.findChildViewById(rootView, id);
      if (fabQuickMain == null) {
        break missingId;
      }

      id = R.id.fragment_content_container;
      FrameLayout fragmentContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_menu_container;
      FrameLayout fragmentMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMenuContainer == null) {
        break missingId;
      }

      // Not looked up: the root itself is reused, so a root that is not a RelativeLayout throws
      // ClassCastException here, after the first five lookups have succeeded.
      RelativeLayout functionLayout = (RelativeLayout) rootView;

      id = R.id.img_dim_layout_icon;
      ImageView imgDimLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDimLayoutIcon == null) {
        break missingId;
      }

      id = R.id.imgview_slash_layout;
      ImageView imgviewSlashLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgviewSlashLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.lyFab;
      FrameLayout lyFab = ViewBindings.findChildViewById(rootView, id);
      if (lyFab == null) {
        break missingId;
      }

      id = R.id.lyOverAll;
      LinearLayout lyOverAll = ViewBindings.findChildViewById(rootView, id);
      if (lyOverAll == null) {
        break missingId;
      }

      // Found as a plain View and then wrapped by TitleLayoutBinding.bind, so the field holds the
      // nested binding, not this view.
      id = R.id.lyTitle;
      View lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }
      TitleLayoutBinding lyTitleBinding = TitleLayoutBinding.bind(lyTitle);

      id = R.id.menu_area_container;
      FrameLayout menuAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuAreaContainer == null) {
        break missingId;
      }

      id = R.id.slash_frame;
      FrameLayout slashFrame = ViewBindings.findChildViewById(rootView, id);
      if (slashFrame == null) {
        break missingId;
      }

      id = R.id.slash_layout;
      LinearLayout slashLayout = ViewBindings.findChildViewById(rootView, id);
      if (slashLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.splashLoading;
      ImageView splashLoading = ViewBindings.findChildViewById(rootView, id);
      if (splashLoading == null) {
        break missingId;
      }

      id = R.id.tvLicenseHint;
      TextView tvLicenseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseHint == null) {
        break missingId;
      }

      id = R.id.wakeUpNotification;
      RelativeLayout wakeUpNotification = ViewBindings.findChildViewById(rootView, id);
      if (wakeUpNotification == null) {
        break missingId;
      }

      return new FunctionLayoutBinding((RelativeLayout) rootView, btnLicenseCheck, dimLayout,
          fabQuickMain, fragmentContentContainer, fragmentMenuContainer, functionLayout,
          imgDimLayoutIcon, imgviewSlashLayout, loadingLayout, lyFab, lyOverAll, lyTitleBinding,
          menuAreaContainer, slashFrame, slashLayout, space, splashLoading, tvLicenseHint,
          wakeUpNotification);
    }
    // getResourceName gives the full resource name of the failed id, of the form
    // package:id/slash_frame, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
