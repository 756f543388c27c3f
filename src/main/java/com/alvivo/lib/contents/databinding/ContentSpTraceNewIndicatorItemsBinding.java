/*
 * Holds typed references to the views of the content_sp_trace_new_indicator_items layout: its
 * LinearLayout root, a LinearLayout of parameters and a TextView for the number. The inflate
 * methods create the layout and pass it to bind. bind looks up each required child by ID and
 * builds the holder through the private constructor; getRoot hands back the root view.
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

public final class ContentSpTraceNewIndicatorItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContentSpTraceNewIndicatorParm;

  @NonNull
  public final TextView tvContentSpTraceNewIndicatorNum;

  private ContentSpTraceNewIndicatorItemsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContentSpTraceNewIndicatorParm,
      @NonNull TextView tvContentSpTraceNewIndicatorNum) {
    this.rootView = rootView;
    this.layoutContentSpTraceNewIndicatorParm = layoutContentSpTraceNewIndicatorParm;
    this.tvContentSpTraceNewIndicatorNum = tvContentSpTraceNewIndicatorNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSpTraceNewIndicatorItemsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSpTraceNewIndicatorItemsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so bind always receives the
    // layout's own root; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.content_sp_trace_new_indicator_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSpTraceNewIndicatorItemsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits at the first child not found, leaving id set to that child's ID so
    // the exception can name it.
    missingId: {
      id = R.id.layout_content_sp_trace_new_indicator_parm;
      LinearLayout layoutContentSpTraceNewIndicatorParm = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentSpTraceNewIndicatorParm == null) {
        break missingId;
      }

      id = R.id.tv_content_sp_trace_new_indicator_num;
      TextView tvContentSpTraceNewIndicatorNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSpTraceNewIndicatorNum == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new ContentSpTraceNewIndicatorItemsBinding((LinearLayout) rootView,
          layoutContentSpTraceNewIndicatorParm, tvContentSpTraceNewIndicatorNum);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
