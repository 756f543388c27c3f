/*
 * Holds typed references to the views of the content_auto_measure_result_title layout: a
 * LinearLayout root with four Guidelines and five TextViews beneath it. It has the same shape as
 * the result item binding and shares the glCol0End to glCol3End guideline ids, but every label
 * here is a TextView, including the no-send one that the item row holds as an ImageView. Both
 * inflate overloads end in bind. bind checks each id in order and constructs the binding only when
 * all of them are present; otherwise it throws, naming the missing id.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentAutoMeasureResultTitleBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout, which is the view bind received, cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline glCol0End;

  @NonNull
  public final Guideline glCol1End;

  @NonNull
  public final Guideline glCol2End;

  @NonNull
  public final Guideline glCol3End;

  @NonNull
  public final TextView tvAutoMeasureResultListDate;

  @NonNull
  public final TextView tvAutoMeasureResultListDeviceType;

  @NonNull
  public final TextView tvAutoMeasureResultListNoSend;

  @NonNull
  public final TextView tvAutoMeasureResultListStationName;

  @NonNull
  public final TextView tvAutoMeasureResultListType;

  /**
   * Private, so the only way in is bind, which passes views it has already checked for null.
   */
  private ContentAutoMeasureResultTitleBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline glCol0End, @NonNull Guideline glCol1End, @NonNull Guideline glCol2End,
      @NonNull Guideline glCol3End, @NonNull TextView tvAutoMeasureResultListDate,
      @NonNull TextView tvAutoMeasureResultListDeviceType,
      @NonNull TextView tvAutoMeasureResultListNoSend,
      @NonNull TextView tvAutoMeasureResultListStationName,
      @NonNull TextView tvAutoMeasureResultListType) {
    this.rootView = rootView;
    this.glCol0End = glCol0End;
    this.glCol1End = glCol1End;
    this.glCol2End = glCol2End;
    this.glCol3End = glCol3End;
    this.tvAutoMeasureResultListDate = tvAutoMeasureResultListDate;
    this.tvAutoMeasureResultListDeviceType = tvAutoMeasureResultListDeviceType;
    this.tvAutoMeasureResultListNoSend = tvAutoMeasureResultListNoSend;
    this.tvAutoMeasureResultListStationName = tvAutoMeasureResultListStationName;
    this.tvAutoMeasureResultListType = tvAutoMeasureResultListType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root's layout_ attributes are not applied
   * against a container.
   */
  @NonNull
  public static ContentAutoMeasureResultTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation; the root is added to it
   * afterwards when attachToParent is true, and that step throws NullPointerException if parent is
   * null.
   */
  @NonNull
  public static ContentAutoMeasureResultTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_auto_measure_result_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required id among the views under rootView, in the order the lookups appear below.
   */
  @NonNull
  public static ContentAutoMeasureResultTitleBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The first null lookup breaks out with id still set. Example: if only glCol2End is missing,
    // the glCol0End and glCol1End lookups pass, the third breaks with id equal to R.id.glCol2End,
    // and the exception names that guideline.
    missingId: {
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

      id = R.id.tv_auto_measure_result_list_date;
      TextView tvAutoMeasureResultListDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasureResultListDate == null) {
        break missingId;
      }

      id = R.id.tv_auto_measure_result_list_device_type;
      TextView tvAutoMeasureResultListDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasureResultListDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_auto_measure_result_list_no_send;
      TextView tvAutoMeasureResultListNoSend = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasureResultListNoSend == null) {
        break missingId;
      }

      id = R.id.tv_auto_measure_result_list_station_name;
      TextView tvAutoMeasureResultListStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasureResultListStationName == null) {
        break missingId;
      }

      id = R.id.tv_auto_measure_result_list_type;
      TextView tvAutoMeasureResultListType = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasureResultListType == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a LinearLayout throws ClassCastException
      // here, after all nine lookups have succeeded.
      return new ContentAutoMeasureResultTitleBinding((LinearLayout) rootView, glCol0End,
          glCol1End, glCol2End, glCol3End, tvAutoMeasureResultListDate,
          tvAutoMeasureResultListDeviceType, tvAutoMeasureResultListNoSend,
          tvAutoMeasureResultListStationName, tvAutoMeasureResultListType);
    }
    // Runs only after a break; it turns the last tried id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
