/*
 * Holds typed references to the name label and ten value labels of one row layout, so callers can
 * set their text without repeated lookups. inflate builds the view tree from the layout resource,
 * optionally adds it to a parent, and passes it to bind. bind finds each label by id and throws an
 * exception naming the first one that is absent. The root must be a LinearLayout because bind
 * casts it, and every reference is fixed once the private constructor runs.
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

/**
 * Each instance wraps one inflated row; the eleven TextView fields and the root are final and set
 * together, so a binding never holds a partial set of views.
 */
public final class ContentLteDlModulationQulaitySummarySubframeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMqsSubFrameItemName;

  @NonNull
  public final TextView tvMqsSubFrameItemValue0;

  @NonNull
  public final TextView tvMqsSubFrameItemValue1;

  @NonNull
  public final TextView tvMqsSubFrameItemValue2;

  @NonNull
  public final TextView tvMqsSubFrameItemValue3;

  @NonNull
  public final TextView tvMqsSubFrameItemValue4;

  @NonNull
  public final TextView tvMqsSubFrameItemValue5;

  @NonNull
  public final TextView tvMqsSubFrameItemValue6;

  @NonNull
  public final TextView tvMqsSubFrameItemValue7;

  @NonNull
  public final TextView tvMqsSubFrameItemValue8;

  @NonNull
  public final TextView tvMqsSubFrameItemValue9;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the
   * arguments is null.
   */
  private ContentLteDlModulationQulaitySummarySubframeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMqsSubFrameItemName, @NonNull TextView tvMqsSubFrameItemValue0,
      @NonNull TextView tvMqsSubFrameItemValue1, @NonNull TextView tvMqsSubFrameItemValue2,
      @NonNull TextView tvMqsSubFrameItemValue3, @NonNull TextView tvMqsSubFrameItemValue4,
      @NonNull TextView tvMqsSubFrameItemValue5, @NonNull TextView tvMqsSubFrameItemValue6,
      @NonNull TextView tvMqsSubFrameItemValue7, @NonNull TextView tvMqsSubFrameItemValue8,
      @NonNull TextView tvMqsSubFrameItemValue9) {
    this.rootView = rootView;
    this.tvMqsSubFrameItemName = tvMqsSubFrameItemName;
    this.tvMqsSubFrameItemValue0 = tvMqsSubFrameItemValue0;
    this.tvMqsSubFrameItemValue1 = tvMqsSubFrameItemValue1;
    this.tvMqsSubFrameItemValue2 = tvMqsSubFrameItemValue2;
    this.tvMqsSubFrameItemValue3 = tvMqsSubFrameItemValue3;
    this.tvMqsSubFrameItemValue4 = tvMqsSubFrameItemValue4;
    this.tvMqsSubFrameItemValue5 = tvMqsSubFrameItemValue5;
    this.tvMqsSubFrameItemValue6 = tvMqsSubFrameItemValue6;
    this.tvMqsSubFrameItemValue7 = tvMqsSubFrameItemValue7;
    this.tvMqsSubFrameItemValue8 = tvMqsSubFrameItemValue8;
    this.tvMqsSubFrameItemValue9 = tvMqsSubFrameItemValue9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLteDlModulationQulaitySummarySubframeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes, so the returned root
    // is detached and gets its params from whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLteDlModulationQulaitySummarySubframeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that fit parent
    // while leaving the view detached. As a result, both the attach below and the bind call see
    // the layout root rather than parent.
    View root = inflater.inflate(R.layout.content_lte_dl_modulation_qulaity_summary_subframe_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLteDlModulationQulaitySummarySubframeItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tvMqsSubFrameItemName;
      // findChildViewById searches the root's descendants, not the root itself.
      TextView tvMqsSubFrameItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvMqsSubFrameItemName == null) {
        break missingId;
      }

      id = R.id.tvMqsSubFrameItemValue0;
      TextView tvMqsSubFrameItemValue0 = ViewBindings.findChildViewById(rootView, id);
      if (tvMqsSubFrameItemValue0 == null) {
        break missingId;
      }

      id = R.id.tvMqsSubFrameItemValue1;
      TextView tvMqsSubFrameItemValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMqsSubFrameItemValue1 == null) {
        break missingId;
      }

      id = R.id.tvMqsSubFrameItemValue2;
      TextView tvMqsSubFrameItemValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMqsSubFrameItemValue2 == null) {
        break missingId;
      }

      id = R.id.tvMqsSubFrameItemValue3;
      TextView tvMqsSubFrameItemValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMqsSubFrameItemValue3 == null) {
        break missingId;
      }

      id = R.id.tvMqsSubFrameItemValue4;
      TextView tvMqsSubFrameItemValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMqsSubFrameItemValue4 == null) {
        break missingId;
      }

      id = R.id.tvMqsSubFrameItemValue5;
      TextView tvMqsSubFrameItemValue5 = ViewBindings.findChildViewById(rootView, id);
      if (tvMqsSubFrameItemValue5 == null) {
        break missingId;
      }

      id = R.id.tvMqsSubFrameItemValue6;
      TextView tvMqsSubFrameItemValue6 = ViewBindings.findChildViewById(rootView, id);
      if (tvMqsSubFrameItemValue6 == null) {
        break missingId;
      }

      id = R.id.tvMqsSubFrameItemValue7;
      TextView tvMqsSubFrameItemValue7 = ViewBindings.findChildViewById(rootView, id);
      if (tvMqsSubFrameItemValue7 == null) {
        break missingId;
      }

      id = R.id.tvMqsSubFrameItemValue8;
      TextView tvMqsSubFrameItemValue8 = ViewBindings.findChildViewById(rootView, id);
      if (tvMqsSubFrameItemValue8 == null) {
        break missingId;
      }

      id = R.id.tvMqsSubFrameItemValue9;
      TextView tvMqsSubFrameItemValue9 = ViewBindings.findChildViewById(rootView, id);
      if (tvMqsSubFrameItemValue9 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ContentLteDlModulationQulaitySummarySubframeItemBinding((LinearLayout) rootView,
          tvMqsSubFrameItemName, tvMqsSubFrameItemValue0, tvMqsSubFrameItemValue1,
          tvMqsSubFrameItemValue2, tvMqsSubFrameItemValue3, tvMqsSubFrameItemValue4,
          tvMqsSubFrameItemValue5, tvMqsSubFrameItemValue6, tvMqsSubFrameItemValue7,
          tvMqsSubFrameItemValue8, tvMqsSubFrameItemValue9);
    }
    // Reached only through a break, so id holds the first id whose lookup failed. For example, if
    // Value3 is absent, the message names its resource in package:type/entry form, and Value4 to
    // Value9 are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
