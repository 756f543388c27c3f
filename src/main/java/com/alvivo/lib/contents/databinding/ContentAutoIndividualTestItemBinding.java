/*
 * Connects the content_auto_individual_test_item layout to typed references for its ten TextViews.
 * inflate builds the view tree from the layout resource and passes it to bind, and bind can also
 * be called directly on an existing tree. bind looks up each TextView by ID in a fixed order and
 * throws on the first one it cannot find, so a binding exists only when all ten are present.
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

public final class ContentAutoIndividualTestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each TextView field is final and set once by the constructor. Changing what a view shows means
   * calling its setters, not replacing the reference.
   */
  @NonNull
  public final TextView tvAutoIndividualTestAclr;

  @NonNull
  public final TextView tvAutoIndividualTestCdp;

  @NonNull
  public final TextView tvAutoIndividualTestChp;

  @NonNull
  public final TextView tvAutoIndividualTestEvm;

  @NonNull
  public final TextView tvAutoIndividualTestHd;

  @NonNull
  public final TextView tvAutoIndividualTestObw;

  @NonNull
  public final TextView tvAutoIndividualTestSe;

  @NonNull
  public final TextView tvAutoIndividualTestSem;

  @NonNull
  public final TextView tvAutoIndividualTestTae;

  @NonNull
  public final TextView tvAutoIndividualTestType;

  /**
   * Private; only bind creates instances, after every view has been found.
   */
  private ContentAutoIndividualTestItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAutoIndividualTestAclr, @NonNull TextView tvAutoIndividualTestCdp,
      @NonNull TextView tvAutoIndividualTestChp, @NonNull TextView tvAutoIndividualTestEvm,
      @NonNull TextView tvAutoIndividualTestHd, @NonNull TextView tvAutoIndividualTestObw,
      @NonNull TextView tvAutoIndividualTestSe, @NonNull TextView tvAutoIndividualTestSem,
      @NonNull TextView tvAutoIndividualTestTae, @NonNull TextView tvAutoIndividualTestType) {
    this.rootView = rootView;
    this.tvAutoIndividualTestAclr = tvAutoIndividualTestAclr;
    this.tvAutoIndividualTestCdp = tvAutoIndividualTestCdp;
    this.tvAutoIndividualTestChp = tvAutoIndividualTestChp;
    this.tvAutoIndividualTestEvm = tvAutoIndividualTestEvm;
    this.tvAutoIndividualTestHd = tvAutoIndividualTestHd;
    this.tvAutoIndividualTestObw = tvAutoIndividualTestObw;
    this.tvAutoIndividualTestSe = tvAutoIndividualTestSe;
    this.tvAutoIndividualTestSem = tvAutoIndividualTestSem;
    this.tvAutoIndividualTestTae = tvAutoIndividualTestTae;
    this.tvAutoIndividualTestType = tvAutoIndividualTestType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAutoIndividualTestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the returned root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAutoIndividualTestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that inflate returns the layout root rather than the parent.
    // The addView below does any attaching, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.content_auto_individual_test_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAutoIndividualTestItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; after a break out of the block it names the view that
    // was missing.
    int id;
    missingId: {
      // Lookups run in this order, so if both aclr and a later view are missing, only aclr is
      // reported.
      id = R.id.tv_auto_individual_test_aclr;
      TextView tvAutoIndividualTestAclr = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestAclr == null) {
        break missingId;
      }

      id = R.id.tv_auto_individual_test_cdp;
      TextView tvAutoIndividualTestCdp = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestCdp == null) {
        break missingId;
      }

      id = R.id.tv_auto_individual_test_chp;
      TextView tvAutoIndividualTestChp = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestChp == null) {
        break missingId;
      }

      id = R.id.tv_auto_individual_test_evm;
      TextView tvAutoIndividualTestEvm = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestEvm == null) {
        break missingId;
      }

      id = R.id.tv_auto_individual_test_hd;
      TextView tvAutoIndividualTestHd = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestHd == null) {
        break missingId;
      }

      id = R.id.tv_auto_individual_test_obw;
      TextView tvAutoIndividualTestObw = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestObw == null) {
        break missingId;
      }

      id = R.id.tv_auto_individual_test_se;
      TextView tvAutoIndividualTestSe = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestSe == null) {
        break missingId;
      }

      id = R.id.tv_auto_individual_test_sem;
      TextView tvAutoIndividualTestSem = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestSem == null) {
        break missingId;
      }

      id = R.id.tv_auto_individual_test_tae;
      TextView tvAutoIndividualTestTae = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestTae == null) {
        break missingId;
      }

      // Last check; getting past it means all ten views were found.
      id = R.id.tv_auto_individual_test_type;
      TextView tvAutoIndividualTestType = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestType == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ContentAutoIndividualTestItemBinding((LinearLayout) rootView,
          tvAutoIndividualTestAclr, tvAutoIndividualTestCdp, tvAutoIndividualTestChp,
          tvAutoIndividualTestEvm, tvAutoIndividualTestHd, tvAutoIndividualTestObw,
          tvAutoIndividualTestSe, tvAutoIndividualTestSem, tvAutoIndividualTestTae,
          tvAutoIndividualTestType);
    }
    // Example: if only tv_auto_individual_test_se is missing, six lookups succeed and the seventh
    // breaks out. getResourceName then turns that ID into the name appended to the message. The
    // failure surfaces as a NullPointerException, not as a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
