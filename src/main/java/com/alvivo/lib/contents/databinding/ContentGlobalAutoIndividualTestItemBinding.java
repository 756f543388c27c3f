/*
 * Binds the content_global_auto_individual_test_item layout's nine TextViews to final fields. The
 * inflate overloads create the layout and pass its root to bind, which checks each id in order and
 * returns an instance only if all nine are present. Unlike the layout that includes the measure
 * button, this one has no nested binding, so every field is a direct reference to a view in the
 * tree.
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

public final class ContentGlobalAutoIndividualTestItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the very view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView tvAutoIndividualTestType;

  /**
   * Private constructor: bind is the sole caller and has already rejected nulls, so the fields are
   * stored as given.
   */
  private ContentGlobalAutoIndividualTestItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAutoIndividualTestAclr, @NonNull TextView tvAutoIndividualTestCdp,
      @NonNull TextView tvAutoIndividualTestChp, @NonNull TextView tvAutoIndividualTestEvm,
      @NonNull TextView tvAutoIndividualTestHd, @NonNull TextView tvAutoIndividualTestObw,
      @NonNull TextView tvAutoIndividualTestSe, @NonNull TextView tvAutoIndividualTestSem,
      @NonNull TextView tvAutoIndividualTestType) {
    this.rootView = rootView;
    this.tvAutoIndividualTestAclr = tvAutoIndividualTestAclr;
    this.tvAutoIndividualTestCdp = tvAutoIndividualTestCdp;
    this.tvAutoIndividualTestChp = tvAutoIndividualTestChp;
    this.tvAutoIndividualTestEvm = tvAutoIndividualTestEvm;
    this.tvAutoIndividualTestHd = tvAutoIndividualTestHd;
    this.tvAutoIndividualTestObw = tvAutoIndividualTestObw;
    this.tvAutoIndividualTestSe = tvAutoIndividualTestSe;
    this.tvAutoIndividualTestSem = tvAutoIndividualTestSem;
    this.tvAutoIndividualTestType = tvAutoIndividualTestType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type instead of View, so a caller may treat the root as a
    // LinearLayout without a cast.
    return rootView;
  }

  @NonNull
  public static ContentGlobalAutoIndividualTestItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The same as inflating with a null parent and no attach; the root has no container layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGlobalAutoIndividualTestItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the inflater apply the root's layout attributes as params, while
    // false keeps the inflater from attaching and from returning the parent instead of the root.
    View root = inflater.inflate(R.layout.content_global_auto_individual_test_item, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, appending the root as the last child; parent must
      // then be non-null or addView cannot be called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGlobalAutoIndividualTestItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // Breaking out of this labeled block skips the constructor, and id is left holding the id that
    // failed the lookup.
    missingId: {
      id = R.id.tv_auto_individual_test_aclr;
      // Only descendants of rootView are searched, so an id on rootView itself is not found. A
      // view under a listed id that is not a TextView throws ClassCastException when assigned.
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

      // The last lookup; if only tv_auto_individual_test_type is absent, the first eight succeed
      // and this id is the one named in the exception.
      id = R.id.tv_auto_individual_test_type;
      TextView tvAutoIndividualTestType = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIndividualTestType == null) {
        break missingId;
      }

      // Reached with all nine views found. The cast needs the root to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new ContentGlobalAutoIndividualTestItemBinding((LinearLayout) rootView,
          tvAutoIndividualTestAclr, tvAutoIndividualTestCdp, tvAutoIndividualTestChp,
          tvAutoIndividualTestEvm, tvAutoIndividualTestHd, tvAutoIndividualTestObw,
          tvAutoIndividualTestSe, tvAutoIndividualTestSem, tvAutoIndividualTestType);
    }
    // Converts the failing numeric id into its readable package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so no caller ever sees a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
