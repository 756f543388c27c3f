/*
 * Holds typed references to the seven child views of the content_auto_measure_type_title layout:
 * three Guidelines and four TextViews under a LinearLayout root. The inflate overloads inflate
 * that layout and pass its root to bind. bind checks each ID in order and builds the object only
 * when all are present; otherwise it throws with the name of the first missing ID.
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

public final class ContentAutoMeasureTypeTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline glCol0End;

  @NonNull
  public final Guideline glCol1End;

  @NonNull
  public final Guideline glCol2End;

  @NonNull
  public final TextView tvAutoMeasureTypeImage;

  @NonNull
  public final TextView tvAutoMeasureTypeOffset;

  @NonNull
  public final TextView tvAutoMeasureTypePath;

  @NonNull
  public final TextView tvTestType;

  /**
   * Private and reached only from bind after all seven lookups succeeded, so no field is ever
   * null.
   */
  private ContentAutoMeasureTypeTitleBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline glCol0End, @NonNull Guideline glCol1End, @NonNull Guideline glCol2End,
      @NonNull TextView tvAutoMeasureTypeImage, @NonNull TextView tvAutoMeasureTypeOffset,
      @NonNull TextView tvAutoMeasureTypePath, @NonNull TextView tvTestType) {
    this.rootView = rootView;
    this.glCol0End = glCol0End;
    this.glCol1End = glCol1End;
    this.glCol2End = glCol2End;
    this.tvAutoMeasureTypeImage = tvAutoMeasureTypeImage;
    this.tvAutoMeasureTypeOffset = tvAutoMeasureTypeOffset;
    this.tvAutoMeasureTypePath = tvAutoMeasureTypePath;
    this.tvTestType = tvTestType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAutoMeasureTypeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until the caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAutoMeasureTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root itself, so bind receives the LinearLayout and
    // not parent; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.content_auto_measure_type_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAutoMeasureTypeTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A break leaves the block with id naming the failed lookup, and success returns from inside,
    // so the lines after the block handle only failure. For example, if tv_test_type is absent,
    // the six earlier views are dropped and the message names tv_test_type.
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

      id = R.id.tv_auto_measure_type_image;
      TextView tvAutoMeasureTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasureTypeImage == null) {
        break missingId;
      }

      id = R.id.tv_auto_measure_type_offset;
      TextView tvAutoMeasureTypeOffset = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasureTypeOffset == null) {
        break missingId;
      }

      id = R.id.tv_auto_measure_type_path;
      TextView tvAutoMeasureTypePath = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMeasureTypePath == null) {
        break missingId;
      }

      id = R.id.tv_test_type;
      TextView tvTestType = ViewBindings.findChildViewById(rootView, id);
      if (tvTestType == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here even when all seven children exist.
      return new ContentAutoMeasureTypeTitleBinding((LinearLayout) rootView, glCol0End, glCol1End,
          glCol2End, tvAutoMeasureTypeImage, tvAutoMeasureTypeOffset, tvAutoMeasureTypePath,
          tvTestType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
