/*
 * Binds the views of the dlg_title_menu layout through view binding, with no data binding
 * component involved. inflate always inflates detached, adds the root to parent itself when asked,
 * then calls bind; bind looks up each required child id in a fixed order and builds the binding
 * only when every lookup succeeds. The root passed to bind must be a LinearLayout, because it is
 * cast to one. The first id that is not found stops the lookups and is reported in a
 * NullPointerException.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

/**
 * Final and with a private constructor, so instances come only from bind, which checks all
 * nineteen child views before building one.
 */
public final class DlgTitleMenuBinding implements ViewBinding {
  /**
   * Private; reachable only through getRoot, the ViewBinding way to get the top view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyLogFileListItem;

  @NonNull
  public final LinearLayout lyManualTestItem;

  @NonNull
  public final LinearLayout lyOtaCalculateItem;

  @NonNull
  public final LinearLayout lyRegisterItem;

  @NonNull
  public final LinearLayout lySupportCustomerItem;

  @NonNull
  public final LinearLayout lyTitleMenuDialogMenuIconSpace;

  @NonNull
  public final LinearLayout lyTitleMenuRegister;

  @NonNull
  public final ImageButton titleMenuDialogMenuIcon;

  @NonNull
  public final ImageButton titleMenuLoginHint;

  @NonNull
  public final TextView tvAppShortCut;

  @NonNull
  public final TextView tvTitleFullScreen;

  @NonNull
  public final TextView tvTitleMenuGallery;

  @NonNull
  public final TextView tvTitleMenuLogFileList;

  @NonNull
  public final TextView tvTitleMenuManualTest;

  @NonNull
  public final TextView tvTitleMenuMyFiles;

  @NonNull
  public final TextView tvTitleMenuOtaCalculate;

  @NonNull
  public final TextView tvTitleMenuRegister;

  @NonNull
  public final TextView tvTitleMenuScreenLock;

  @NonNull
  public final TextView tvTitleMenuSupportCustomer;

  private DlgTitleMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyLogFileListItem, @NonNull LinearLayout lyManualTestItem,
      @NonNull LinearLayout lyOtaCalculateItem, @NonNull LinearLayout lyRegisterItem,
      @NonNull LinearLayout lySupportCustomerItem,
      @NonNull LinearLayout lyTitleMenuDialogMenuIconSpace,
      @NonNull LinearLayout lyTitleMenuRegister, @NonNull ImageButton titleMenuDialogMenuIcon,
      @NonNull ImageButton titleMenuLoginHint, @NonNull TextView tvAppShortCut,
      @NonNull TextView tvTitleFullScreen, @NonNull TextView tvTitleMenuGallery,
      @NonNull TextView tvTitleMenuLogFileList, @NonNull TextView tvTitleMenuManualTest,
      @NonNull TextView tvTitleMenuMyFiles, @NonNull TextView tvTitleMenuOtaCalculate,
      @NonNull TextView tvTitleMenuRegister, @NonNull TextView tvTitleMenuScreenLock,
      @NonNull TextView tvTitleMenuSupportCustomer) {
    this.rootView = rootView;
    this.lyLogFileListItem = lyLogFileListItem;
    this.lyManualTestItem = lyManualTestItem;
    this.lyOtaCalculateItem = lyOtaCalculateItem;
    this.lyRegisterItem = lyRegisterItem;
    this.lySupportCustomerItem = lySupportCustomerItem;
    this.lyTitleMenuDialogMenuIconSpace = lyTitleMenuDialogMenuIconSpace;
    this.lyTitleMenuRegister = lyTitleMenuRegister;
    this.titleMenuDialogMenuIcon = titleMenuDialogMenuIcon;
    this.titleMenuLoginHint = titleMenuLoginHint;
    this.tvAppShortCut = tvAppShortCut;
    this.tvTitleFullScreen = tvTitleFullScreen;
    this.tvTitleMenuGallery = tvTitleMenuGallery;
    this.tvTitleMenuLogFileList = tvTitleMenuLogFileList;
    this.tvTitleMenuManualTest = tvTitleMenuManualTest;
    this.tvTitleMenuMyFiles = tvTitleMenuMyFiles;
    this.tvTitleMenuOtaCalculate = tvTitleMenuOtaCalculate;
    this.tvTitleMenuRegister = tvTitleMenuRegister;
    this.tvTitleMenuScreenLock = tvTitleMenuScreenLock;
    this.tvTitleMenuSupportCustomer = tvTitleMenuSupportCustomer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received; after inflate this is the inflated layout itself, not
    // parent.
    return rootView;
  }

  @NonNull
  public static DlgTitleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgTitleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater.inflate would return parent
    // instead of the inflated root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.dlg_title_menu, parent, false);
    // parent is dereferenced only when attachToParent is true, so a null parent is accepted only
    // together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DlgTitleMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is assigned before each lookup so it still names the failed id after a break; for
      // example, if ly_register_item is absent, the first three lookups succeed, the fourth
      // returns null, and id holds R.id.ly_register_item when the block is left.
      id = R.id.ly_log_file_list_item;
      // findChildViewById returns null when it finds no child view with this id; a null result is
      // the only thing that leaves the block early.
      LinearLayout lyLogFileListItem = ViewBindings.findChildViewById(rootView, id);
      if (lyLogFileListItem == null) {
        break missingId;
      }

      id = R.id.ly_manual_test_item;
      LinearLayout lyManualTestItem = ViewBindings.findChildViewById(rootView, id);
      if (lyManualTestItem == null) {
        break missingId;
      }

      id = R.id.ly_ota_calculate_item;
      LinearLayout lyOtaCalculateItem = ViewBindings.findChildViewById(rootView, id);
      if (lyOtaCalculateItem == null) {
        break missingId;
      }

      id = R.id.ly_register_item;
      LinearLayout lyRegisterItem = ViewBindings.findChildViewById(rootView, id);
      if (lyRegisterItem == null) {
        break missingId;
      }

      id = R.id.ly_support_customer_item;
      LinearLayout lySupportCustomerItem = ViewBindings.findChildViewById(rootView, id);
      if (lySupportCustomerItem == null) {
        break missingId;
      }

      id = R.id.ly_title_menu_dialog_menu_icon_space;
      LinearLayout lyTitleMenuDialogMenuIconSpace = ViewBindings.findChildViewById(rootView, id);
      if (lyTitleMenuDialogMenuIconSpace == null) {
        break missingId;
      }

      id = R.id.ly_title_menu_register;
      LinearLayout lyTitleMenuRegister = ViewBindings.findChildViewById(rootView, id);
      if (lyTitleMenuRegister == null) {
        break missingId;
      }

      // The lookup's generic return type takes the declared variable type, so a view of another
      // class under this id fails with ClassCastException here rather than returning null.
      id = R.id.title_menu_dialog_menu_icon;
      ImageButton titleMenuDialogMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleMenuDialogMenuIcon == null) {
        break missingId;
      }

      id = R.id.title_menu_login_hint;
      ImageButton titleMenuLoginHint = ViewBindings.findChildViewById(rootView, id);
      if (titleMenuLoginHint == null) {
        break missingId;
      }

      // Ids are checked in this fixed order, so when several views are missing only the first one
      // in the sequence is reported.
      id = R.id.tvAppShortCut;
      TextView tvAppShortCut = ViewBindings.findChildViewById(rootView, id);
      if (tvAppShortCut == null) {
        break missingId;
      }

      id = R.id.tv_title_full_screen;
      TextView tvTitleFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFullScreen == null) {
        break missingId;
      }

      id = R.id.tv_title_menu_gallery;
      TextView tvTitleMenuGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMenuGallery == null) {
        break missingId;
      }

      id = R.id.tv_title_menu_log_file_list;
      TextView tvTitleMenuLogFileList = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMenuLogFileList == null) {
        break missingId;
      }

      id = R.id.tv_title_menu_manual_test;
      TextView tvTitleMenuManualTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMenuManualTest == null) {
        break missingId;
      }

      id = R.id.tvTitleMenuMyFiles;
      TextView tvTitleMenuMyFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMenuMyFiles == null) {
        break missingId;
      }

      id = R.id.tv_title_menu_ota_calculate;
      TextView tvTitleMenuOtaCalculate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMenuOtaCalculate == null) {
        break missingId;
      }

      id = R.id.tv_title_menu_register;
      TextView tvTitleMenuRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMenuRegister == null) {
        break missingId;
      }

      id = R.id.tv_title_menu_screen_lock;
      TextView tvTitleMenuScreenLock = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMenuScreenLock == null) {
        break missingId;
      }

      id = R.id.tv_title_menu_support_customer;
      TextView tvTitleMenuSupportCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMenuSupportCustomer == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the cast of rootView to
      // LinearLayout throws ClassCastException if the root is of another type.
      return new DlgTitleMenuBinding((LinearLayout) rootView, lyLogFileListItem, lyManualTestItem,
          lyOtaCalculateItem, lyRegisterItem, lySupportCustomerItem,
          lyTitleMenuDialogMenuIconSpace, lyTitleMenuRegister, titleMenuDialogMenuIcon,
          titleMenuLoginHint, tvAppShortCut, tvTitleFullScreen, tvTitleMenuGallery,
          tvTitleMenuLogFileList, tvTitleMenuManualTest, tvTitleMenuMyFiles, tvTitleMenuOtaCalculate,
          tvTitleMenuRegister, tvTitleMenuScreenLock, tvTitleMenuSupportCustomer);
    }
    // Reached only through break missingId. The name is the full resource name, for example
    // com.alvivo:id/ly_register_item.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a required view; since both inflate overloads end in bind, they
    // can throw it too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
