/*
 * Connects the content_auto_individual_test_title layout to typed references for its twelve
 * TextViews. inflate builds the tree from the layout resource, and bind maps it to fields.
 * ContentAutoIndividualTestBinding also calls bind on its included title view, so this layout is
 * used both standalone and nested. bind checks each ID in a fixed order and throws on the first
 * miss, so every field of a returned instance refers to a found view.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentAutoIndividualTestTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Ten of the twelve fields end in Title. tvAutoIndividualTestAll and
   * tvContentAutoIndividualTestType are the two that do not, and they are bound in the same way.
   */
  @NonNull
  public final TextView tvAutoIndividualTestAclrTitle;

  @NonNull
  public final TextView tvAutoIndividualTestAll;

  @NonNull
  public final TextView tvAutoIndividualTestCdpTitle;

  @NonNull
  public final TextView tvAutoIndividualTestChpTitle;

  @NonNull
  public final TextView tvAutoIndividualTestEvmTitle;

  @NonNull
  public final TextView tvAutoIndividualTestHdTitle;

  @NonNull
  public final TextView tvAutoIndividualTestObwTitle;

  @NonNull
  public final TextView tvAutoIndividualTestSeTitle;

  @NonNull
  public final TextView tvAutoIndividualTestSemTitle;

  @NonNull
  public final TextView tvAutoIndividualTestTaeTitle;

  @NonNull
  public final TextView tvAutoIndividualTestTitle;

  @NonNull
  public final TextView tvContentAutoIndividualTestType;

  /**
   * Private; the argument order must match the call in bind, since every parameter has the same
   * type and a swap would still compile.
   */
  private ContentAutoIndividualTestTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAutoIndividualTestAclrTitle, @NonNull TextView tvAutoIndividualTestAll,
      @NonNull TextView tvAutoIndividualTestCdpTitle, @NonNull TextView tvAutoIndividualTestChpTitle,
      @NonNull TextView tvAutoIndividualTestEvmTitle, @NonNull TextView tvAutoIndividualTestHdTitle,
      @NonNull TextView tvAutoIndividualTestObwTitle, @NonNull TextView tvAutoIndividualTestSeTitle,
      @NonNull TextView tvAutoIndividualTestSemTitle, @NonNull TextView tvAutoIndividualTestTaeTitle,
      @NonNull TextView tvAutoIndividualTestTitle,
      @NonNull TextView tvContentAutoIndividualTestType) {
    this.rootView = rootView;
    this.tvAutoIndividualTestAclrTitle = tvAutoIndividualTestAclrTitle;
    this.tvAutoIndividualTestAll = tvAutoIndividualTestAll;
    this.tvAutoIndividualTestCdpTitle = tvAutoIndividualTestCdpTitle;
    this.tvAutoIndividualTestChpTitle = tvAutoIndividualTestChpTitle;
    this.tvAutoIndividualTestEvmTitle = tvAutoIndividualTestEvmTitle;
    this.tvAutoIndividualTestHdTitle = tvAutoIndividualTestHdTitle;
    this.tvAutoIndividualTestObwTitle = tvAutoIndividualTestObwTitle;
    this.tvAutoIndividualTestSeTitle = tvAutoIndividualTestSeTitle;
    this.tvAutoIndividualTestSemTitle = tvAutoIndividualTestSemTitle;
    this.tvAutoIndividualTestTaeTitle = tvAutoIndividualTestTaeTitle;
    this.tvAutoIndividualTestTitle = tvAutoIndividualTestTitle;
    this.tvContentAutoIndividualTestType = tvContentAutoIndividualTestType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed in to bind, not a copy; adding it to a second parent would fail
    // because it already has one once attached.
    return rootView;
  }

  @NonNull
  public static ContentAutoIndividualTestTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: nothing is attached and no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAutoIndividualTestTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the result is the layout root; with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.content_auto_individual_test_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAutoIndividualTestTitleBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path below can name the one that failed.
    int id;
    missingId: {
      // Order of these checks decides which ID is reported when several are missing; aclr_title is
      // checked first.
      id = R.id.tv_auto_individual_test_aclr_title;
      TextView tvAutoIndividualTestAclrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestAclrTitle == null) {
        break missingId;
      }

      id = R.id.tv_auto_individual_test_all;
      TextView tvAutoIndividualTestAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestAll == null) {
        break missingId;
      }

      id = R.id.tv_auto_individual_test_cdp_title;
      TextView tvAutoIndividualTestCdpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestCdpTitle == null) {
        break missingId;
      }

      id = R.id.tv_auto_individual_test_chp_title;
      TextView tvAutoIndividualTestChpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestChpTitle == null) {
        break missingId;
      }

      id = R.id.tv_auto_individual_test_evm_title;
      TextView tvAutoIndividualTestEvmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestEvmTitle == null) {
        break missingId;
      }

      id = R.id.tv_auto_individual_test_hd_title;
      TextView tvAutoIndividualTestHdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestHdTitle == null) {
        break missingId;
      }

      id = R.id.tv_auto_individual_test_obw_title;
      TextView tvAutoIndividualTestObwTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestObwTitle == null) {
        break missingId;
      }

      id = R.id.tv_auto_individual_test_se_title;
      TextView tvAutoIndividualTestSeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestSeTitle == null) {
        break missingId;
      }

      id = R.id.tv_auto_individual_test_sem_title;
      TextView tvAutoIndividualTestSemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestSemTitle == null) {
        break missingId;
      }

      id = R.id.tv_auto_individual_test_tae_title;
      TextView tvAutoIndividualTestTaeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestTaeTitle == null) {
        break missingId;
      }

      // Example: when included from ContentAutoIndividualTestBinding and
      // tv_auto_individual_test_title is missing, this break leads to a throw from this class. The
      // outer bind then never checks its button view.
      id = R.id.tv_auto_individual_test_title;
      TextView tvAutoIndividualTestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestTitle == null) {
        break missingId;
      }

      // Final lookup; past this point all twelve views exist.
      id = R.id.tv_content_auto_individual_test_type;
      TextView tvContentAutoIndividualTestType = ViewBindings.findChildViewById(rootView, id);
      if (tvContentAutoIndividualTestType == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even when all
      // views were found.
      return new ContentAutoIndividualTestTitleBinding((LinearLayout) rootView,
          tvAutoIndividualTestAclrTitle, tvAutoIndividualTestAll, tvAutoIndividualTestCdpTitle,
          tvAutoIndividualTestChpTitle, tvAutoIndividualTestEvmTitle, tvAutoIndividualTestHdTitle,
          tvAutoIndividualTestObwTitle, tvAutoIndividualTestSeTitle, tvAutoIndividualTestSemTitle,
          tvAutoIndividualTestTaeTitle, tvAutoIndividualTestTitle, tvContentAutoIndividualTestType);
    }
    // getResourceName yields the package, type and entry name for the failed ID. That string is
    // appended to the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
