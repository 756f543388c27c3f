/*
 * Holds the three text views of one auto-measure result row under a LinearLayout root. A row is
 * made by inflating its layout, attaching it to a parent if asked, and then calling bind. bind can
 * also wrap a row view that has already been inflated. Each field is final and set once in the
 * constructor, so a holder stays tied to the same views for as long as it exists.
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

public final class ContentGlobalAutoMeasureResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGlobalAutoResultTestComment;

  @NonNull
  public final TextView tvGlobalAutoResultTestDate;

  @NonNull
  public final TextView tvGlobalAutoResultTestUpdateState;

  private ContentGlobalAutoMeasureResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGlobalAutoResultTestComment,
      @NonNull TextView tvGlobalAutoResultTestDate,
      @NonNull TextView tvGlobalAutoResultTestUpdateState) {
    this.rootView = rootView;
    this.tvGlobalAutoResultTestComment = tvGlobalAutoResultTestComment;
    this.tvGlobalAutoResultTestDate = tvGlobalAutoResultTestDate;
    this.tvGlobalAutoResultTestUpdateState = tvGlobalAutoResultTestUpdateState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGlobalAutoMeasureResultItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Here there is no parent, so the layout parameters declared on the row's root are not
    // applied. For rows placed in a container, pass that container with attachToParent false to
    // keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGlobalAutoMeasureResultItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView separately gives the same result
    // as attaching during inflation. It also lets the caller decide, and a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.content_global_auto_measure_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGlobalAutoMeasureResultItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // If several ids are absent, the exception names the earliest in this order. For example, a
      // layout missing both the date and update-state views reports
      // tv_global_auto_result_test_date.
      id = R.id.tv_global_auto_result_test_comment;
      TextView tvGlobalAutoResultTestComment = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalAutoResultTestComment == null) {
        break missingId;
      }

      id = R.id.tv_global_auto_result_test_date;
      TextView tvGlobalAutoResultTestDate = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalAutoResultTestDate == null) {
        break missingId;
      }

      id = R.id.tv_global_auto_result_test_update_state;
      TextView tvGlobalAutoResultTestUpdateState = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalAutoResultTestUpdateState == null) {
        break missingId;
      }

      return new ContentGlobalAutoMeasureResultItemBinding((LinearLayout) rootView,
          tvGlobalAutoResultTestComment, tvGlobalAutoResultTestDate,
          tvGlobalAutoResultTestUpdateState);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
