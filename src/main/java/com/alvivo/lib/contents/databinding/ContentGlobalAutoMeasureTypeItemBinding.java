/*
 * Holds direct references to the twelve child views of one auto-measure item layout, whose root is
 * a LinearLayout, so callers read them as fields instead of looking them up. Either inflate
 * overload inflates the layout and hands the root to bind. bind resolves each child by ID in a
 * fixed order and only then calls the private constructor, so a binding exists only when all
 * twelve views were found. The first absent ID aborts with a NullPointerException naming it. The
 * fields refer to the views in the hierarchy itself, so changes made through them show on screen.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentGlobalAutoMeasureTypeItemBinding implements ViewBinding {
  /**
   * Root of the inflated item, returned by getRoot; kept private so callers reach it only through
   * the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chCoordination;

  @NonNull
  public final EditText etAutoMeasureTypeCableloss;

  @NonNull
  public final EditText etAutoMeasureTypeOffset;

  /**
   * Typed as Button, so the view with this ID must be a Button or a subclass; any other class
   * fails with a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final Button imgAutoMeasureType;

  @NonNull
  public final LinearLayout lySpnArray;

  @NonNull
  public final Spinner spnArray;

  @NonNull
  public final ToggleButton tbAutoMeasureRxA;

  @NonNull
  public final ToggleButton tbAutoMeasureRxB;

  @NonNull
  public final ToggleButton tbAutoMeasureTxA;

  @NonNull
  public final ToggleButton tbAutoMeasureTxB;

  @NonNull
  public final ToggleButton tbAutoMeasureType;

  @NonNull
  public final TextView tvFrequency;

  /**
   * Private so bind is the sole way to build an instance, which is what lets every field be
   * non-null.
   */
  private ContentGlobalAutoMeasureTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chCoordination, @NonNull EditText etAutoMeasureTypeCableloss,
      @NonNull EditText etAutoMeasureTypeOffset, @NonNull Button imgAutoMeasureType,
      @NonNull LinearLayout lySpnArray, @NonNull Spinner spnArray,
      @NonNull ToggleButton tbAutoMeasureRxA, @NonNull ToggleButton tbAutoMeasureRxB,
      @NonNull ToggleButton tbAutoMeasureTxA, @NonNull ToggleButton tbAutoMeasureTxB,
      @NonNull ToggleButton tbAutoMeasureType, @NonNull TextView tvFrequency) {
    this.rootView = rootView;
    this.chCoordination = chCoordination;
    this.etAutoMeasureTypeCableloss = etAutoMeasureTypeCableloss;
    this.etAutoMeasureTypeOffset = etAutoMeasureTypeOffset;
    this.imgAutoMeasureType = imgAutoMeasureType;
    this.lySpnArray = lySpnArray;
    this.spnArray = spnArray;
    this.tbAutoMeasureRxA = tbAutoMeasureRxA;
    this.tbAutoMeasureRxB = tbAutoMeasureRxB;
    this.tbAutoMeasureTxA = tbAutoMeasureTxA;
    this.tbAutoMeasureTxB = tbAutoMeasureTxB;
    this.tbAutoMeasureType = tbAutoMeasureType;
    this.tvFrequency = tvFrequency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): with no parent the root gets no LayoutParams
   * from a container and is returned detached.
   */
  @NonNull
  public static ContentGlobalAutoMeasureTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGlobalAutoMeasureTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams suited to it; attachment
    // stays false here and is done by addView below, so the returned view is always the item root.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.content_global_auto_measure_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGlobalAutoMeasureTypeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.chCoordination;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // the ID; the result is cast to the declared type, so a view of another class throws
      // ClassCastException instead of reaching the null check.
      CheckBox chCoordination = ViewBindings.findChildViewById(rootView, id);
      if (chCoordination == null) {
        break missingId;
      }

      id = R.id.et_auto_measure_type_cableloss;
      EditText etAutoMeasureTypeCableloss = ViewBindings.findChildViewById(rootView, id);
      if (etAutoMeasureTypeCableloss == null) {
        break missingId;
      }

      id = R.id.et_auto_measure_type_offset;
      EditText etAutoMeasureTypeOffset = ViewBindings.findChildViewById(rootView, id);
      if (etAutoMeasureTypeOffset == null) {
        break missingId;
      }

      id = R.id.img_auto_measure_type;
      Button imgAutoMeasureType = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoMeasureType == null) {
        break missingId;
      }

      id = R.id.ly_spnArray;
      LinearLayout lySpnArray = ViewBindings.findChildViewById(rootView, id);
      if (lySpnArray == null) {
        break missingId;
      }

      id = R.id.spnArray;
      Spinner spnArray = ViewBindings.findChildViewById(rootView, id);
      if (spnArray == null) {
        break missingId;
      }

      id = R.id.tb_auto_measure_rx_a;
      ToggleButton tbAutoMeasureRxA = ViewBindings.findChildViewById(rootView, id);
      if (tbAutoMeasureRxA == null) {
        break missingId;
      }

      id = R.id.tb_auto_measure_rx_b;
      ToggleButton tbAutoMeasureRxB = ViewBindings.findChildViewById(rootView, id);
      if (tbAutoMeasureRxB == null) {
        break missingId;
      }

      id = R.id.tb_auto_measure_tx_a;
      ToggleButton tbAutoMeasureTxA = ViewBindings.findChildViewById(rootView, id);
      if (tbAutoMeasureTxA == null) {
        break missingId;
      }

      id = R.id.tb_auto_measure_tx_b;
      ToggleButton tbAutoMeasureTxB = ViewBindings.findChildViewById(rootView, id);
      if (tbAutoMeasureTxB == null) {
        break missingId;
      }

      id = R.id.tb_auto_measure_type;
      ToggleButton tbAutoMeasureType = ViewBindings.findChildViewById(rootView, id);
      if (tbAutoMeasureType == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and happens only after all twelve
      // lookups succeed.
      return new ContentGlobalAutoMeasureTypeItemBinding((LinearLayout) rootView, chCoordination,
          etAutoMeasureTypeCableloss, etAutoMeasureTypeOffset, imgAutoMeasureType, lySpnArray,
          spnArray, tbAutoMeasureRxA, tbAutoMeasureRxB, tbAutoMeasureTxA, tbAutoMeasureTxB,
          tbAutoMeasureType, tvFrequency);
    }
    // Reached only through a break; getResourceName turns the integer ID into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
