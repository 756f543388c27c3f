/*
 * Holds typed references to the views of the content_auto_measure_result_item layout: a
 * LinearLayout root with a ConstraintLayout, four Guidelines, four TextViews and one ImageView
 * found beneath it. Callers either inflate the layout through one of the inflate overloads, which
 * both end in bind, or pass an already inflated view straight to bind. bind looks up each child by
 * id in a fixed order and either builds the binding from all of them or throws on the first one
 * absent. Every reference is final and set once in the private constructor, so a binding keeps
 * pointing at the views of the one tree it was bound to.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentAutoMeasureResultItemBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind casts the view it is given to LinearLayout, so this
   * is that very view, not a copy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAutoResultItem;

  @NonNull
  public final Guideline glCol0End;

  @NonNull
  public final Guideline glCol1End;

  @NonNull
  public final Guideline glCol2End;

  @NonNull
  public final Guideline glCol3End;

  @NonNull
  public final TextView tvAutoMeasureResultItemDate;

  @NonNull
  public final TextView tvAutoMeasureResultItemDeviceType;

  /**
   * Typed as ImageView even though its name carries the tv prefix used by the TextViews, so
   * callers set an image on it, not text.
   */
  @NonNull
  public final ImageView tvAutoMeasureResultItemNoSend;

  @NonNull
  public final TextView tvAutoMeasureResultItemStationName;

  @NonNull
  public final TextView tvAutoMeasureResultTestType;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ContentAutoMeasureResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAutoResultItem, @NonNull Guideline glCol0End,
      @NonNull Guideline glCol1End, @NonNull Guideline glCol2End, @NonNull Guideline glCol3End,
      @NonNull TextView tvAutoMeasureResultItemDate,
      @NonNull TextView tvAutoMeasureResultItemDeviceType,
      @NonNull ImageView tvAutoMeasureResultItemNoSend,
      @NonNull TextView tvAutoMeasureResultItemStationName,
      @NonNull TextView tvAutoMeasureResultTestType) {
    this.rootView = rootView;
    this.clAutoResultItem = clAutoResultItem;
    this.glCol0End = glCol0End;
    this.glCol1End = glCol1End;
    this.glCol2End = glCol2End;
    this.glCol3End = glCol3End;
    this.tvAutoMeasureResultItemDate = tvAutoMeasureResultItemDate;
    this.tvAutoMeasureResultItemDeviceType = tvAutoMeasureResultItemDeviceType;
    this.tvAutoMeasureResultItemNoSend = tvAutoMeasureResultItemNoSend;
    this.tvAutoMeasureResultItemStationName = tvAutoMeasureResultItemStationName;
    this.tvAutoMeasureResultTestType = tvAutoMeasureResultTestType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ContentAutoMeasureResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate with attach set to false, so it only supplies layout
   * parameters; the root is then added by hand when attachToParent is true. A null parent with
   * attachToParent true fails at addView with a NullPointerException.
   */
  @NonNull
  public static ContentAutoMeasureResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_auto_measure_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the views below rootView for each required id; rootView itself must be a LinearLayout
   * or the constructor call throws ClassCastException.
   */
  @NonNull
  public static ContentAutoMeasureResultItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out of the labeled block, leaving id at the id just tried. Example:
    // if the date TextView is absent, the first five lookups succeed, the sixth breaks with id
    // equal to R.id.tv_auto_measure_result_item_date, and that name ends up in the message.
    missingId: {
      id = R.id.cl_auto_result_item;
      ConstraintLayout clAutoResultItem = ViewBindings.findChildViewById(rootView, id);
      if (clAutoResultItem == null) {
        break missingId;
      }

      id = R.id.glCol0End;
      Guideline glCol0End = ViewBindings.findChildViewById(rootView, id);
      if (glCol0End == null) {
        break missingId;
      }

      id = R.id.glCol1End;
      Guideline glCol1End = ViewBindings.findChildViewById(rootView, id);
      if (glCol1End == null) {
        break missingId;
      }

      id = R.id.glCol2End;
      Guideline glCol2End = ViewBindings.findChildViewById(rootView, id);
      if (glCol2End == null) {
        break missingId;
      }

      id = R.id.glCol3End;
      Guideline glCol3End = ViewBindings.findChildViewById(rootView, id);
      if (glCol3End == null) {
        break missingId;
      }

      id = R.id.tv_auto_measure_result_item_date;
      TextView tvAutoMeasureResultItemDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasureResultItemDate == null) {
        break missingId;
      }

      id = R.id.tv_auto_measure_result_item_device_type;
      TextView tvAutoMeasureResultItemDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasureResultItemDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_auto_measure_result_item_no_send;
      ImageView tvAutoMeasureResultItemNoSend = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasureResultItemNoSend == null) {
        break missingId;
      }

      id = R.id.tv_auto_measure_result_item_station_name;
      TextView tvAutoMeasureResultItemStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasureResultItemStationName == null) {
        break missingId;
      }

      id = R.id.tv_auto_measure_result_test_type;
      TextView tvAutoMeasureResultTestType = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasureResultTestType == null) {
        break missingId;
      }

      return new ContentAutoMeasureResultItemBinding((LinearLayout) rootView, clAutoResultItem,
          glCol0End, glCol1End, glCol2End, glCol3End, tvAutoMeasureResultItemDate,
          tvAutoMeasureResultItemDeviceType, tvAutoMeasureResultItemNoSend,
          tvAutoMeasureResultItemStationName, tvAutoMeasureResultTestType);
    }
    // Reached only through a break, since a full match returns inside the block; the id becomes
    // its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
