/*
 * Gives typed access to the views of the content_global_auto_individual_test layout, so callers
 * need no findViewById calls of their own. Either inflate overload builds the layout and hands its
 * root to bind; a caller holding an already inflated root can call bind directly. bind looks up
 * one included layout, two LinearLayouts and ten TextViews in a fixed order, and wraps the
 * included layout in its own binding. It builds an instance only when every lookup succeeds, so a
 * returned binding never holds a null view.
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

public final class ContentGlobalAutoIndividualTestBinding implements ViewBinding {
  /**
   * Callers reach this only through getRoot. It is the same object passed to bind, narrowed to
   * LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a plain view. bind finds the included root by
   * content_global_auto_measure_base_button and passes it to
   * ContentGlobalAutoMeasureBaseButtonBinding.bind, so that layout's children are reached through
   * this object.
   */
  @NonNull
  public final ContentGlobalAutoMeasureBaseButtonBinding contentGlobalAutoMeasureBaseButton;

  @NonNull
  public final LinearLayout layoutAutoIndividualTestItemView;

  @NonNull
  public final LinearLayout llAutoIndividualTest;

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
  public final TextView tvMeasDummy;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * nothing is checked again here.
   */
  private ContentGlobalAutoIndividualTestBinding(@NonNull LinearLayout rootView,
      @NonNull ContentGlobalAutoMeasureBaseButtonBinding contentGlobalAutoMeasureBaseButton,
      @NonNull LinearLayout layoutAutoIndividualTestItemView,
      @NonNull LinearLayout llAutoIndividualTest, @NonNull TextView tvAutoIndividualTestAclrTitle,
      @NonNull TextView tvAutoIndividualTestAll, @NonNull TextView tvAutoIndividualTestCdpTitle,
      @NonNull TextView tvAutoIndividualTestChpTitle,
      @NonNull TextView tvAutoIndividualTestEvmTitle, @NonNull TextView tvAutoIndividualTestHdTitle,
      @NonNull TextView tvAutoIndividualTestObwTitle, @NonNull TextView tvAutoIndividualTestSeTitle,
      @NonNull TextView tvAutoIndividualTestSemTitle, @NonNull TextView tvMeasDummy) {
    this.rootView = rootView;
    this.contentGlobalAutoMeasureBaseButton = contentGlobalAutoMeasureBaseButton;
    this.layoutAutoIndividualTestItemView = layoutAutoIndividualTestItemView;
    this.llAutoIndividualTest = llAutoIndividualTest;
    this.tvAutoIndividualTestAclrTitle = tvAutoIndividualTestAclrTitle;
    this.tvAutoIndividualTestAll = tvAutoIndividualTestAll;
    this.tvAutoIndividualTestCdpTitle = tvAutoIndividualTestCdpTitle;
    this.tvAutoIndividualTestChpTitle = tvAutoIndividualTestChpTitle;
    this.tvAutoIndividualTestEvmTitle = tvAutoIndividualTestEvmTitle;
    this.tvAutoIndividualTestHdTitle = tvAutoIndividualTestHdTitle;
    this.tvAutoIndividualTestObwTitle = tvAutoIndividualTestObwTitle;
    this.tvAutoIndividualTestSeTitle = tvAutoIndividualTestSeTitle;
    this.tvAutoIndividualTestSemTitle = tvAutoIndividualTestSemTitle;
    this.tvMeasDummy = tvMeasDummy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Overrides ViewBinding with the narrower LinearLayout return type, so callers need no cast to
    // use the root as a LinearLayout.
    return rootView;
  }

  @NonNull
  public static ContentGlobalAutoIndividualTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere; the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGlobalAutoIndividualTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always off here and done below, so the inflater returns this layout's root and not the
    // parent.
    View root = inflater.inflate(R.layout.content_global_auto_individual_test, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child. When attachToParent is true, parent must be
      // non-null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGlobalAutoIndividualTestBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // id is set before each lookup, so after any break it still holds the id that was not found.
    missingId: {
      id = R.id.content_global_auto_measure_base_button;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null when none has the id.
      View contentGlobalAutoMeasureBaseButton = ViewBindings.findChildViewById(rootView, id);
      if (contentGlobalAutoMeasureBaseButton == null) {
        break missingId;
      }
      // This runs before the remaining lookups, and any exception from this nested bind propagates
      // unchanged because nothing here catches it.
      ContentGlobalAutoMeasureBaseButtonBinding binding_contentGlobalAutoMeasureBaseButton = ContentGlobalAutoMeasureBaseButtonBinding.bind(contentGlobalAutoMeasureBaseButton);

      id = R.id.layout_auto_individual_test_itemView;
      // The result type is inferred from the variable. A view found under this id that is not a
      // LinearLayout fails with ClassCastException here, not with the missing-view message.
      LinearLayout layoutAutoIndividualTestItemView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoIndividualTestItemView == null) {
        break missingId;
      }

      id = R.id.ll_auto_individual_test;
      LinearLayout llAutoIndividualTest = ViewBindings.findChildViewById(rootView, id);
      if (llAutoIndividualTest == null) {
        break missingId;
      }

      id = R.id.tv_auto_individual_test_aclr_title;
      TextView tvAutoIndividualTestAclrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestAclrTitle == null) {
        break missingId;
      }

      // Lookups run in declaration order. If both tv_auto_individual_test_all and tv_meas_dummy
      // are absent, the break happens here and only tv_auto_individual_test_all is reported.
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

      id = R.id.tv_meas_dummy;
      TextView tvMeasDummy = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasDummy == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups succeed. The root must itself be a
      // LinearLayout, or this cast throws ClassCastException after every child was found.
      return new ContentGlobalAutoIndividualTestBinding((LinearLayout) rootView,
          binding_contentGlobalAutoMeasureBaseButton, layoutAutoIndividualTestItemView,
          llAutoIndividualTest, tvAutoIndividualTestAclrTitle, tvAutoIndividualTestAll,
          tvAutoIndividualTestCdpTitle, tvAutoIndividualTestChpTitle, tvAutoIndividualTestEvmTitle,
          tvAutoIndividualTestHdTitle, tvAutoIndividualTestObwTitle, tvAutoIndividualTestSeTitle,
          tvAutoIndividualTestSemTitle, tvMeasDummy);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need not catch it; it signals that the layout and the root passed in
    // do not match.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
