/*
 * Holds typed references to the views of the content_auto_measure_type_item layout, whose root is
 * a LinearLayout. Both inflate overloads end in bind. bind looks up each of the 27 child views by
 * ID in a fixed order and passes them all to the private constructor, so every field of a returned
 * object is filled. When a lookup fails, bind throws an exception that names the first absent ID,
 * instead of leaving null fields. The object keeps no other state, and the final references never
 * change after construction.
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
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentAutoMeasureTypeItemBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; it is the same View that bind received,
   * narrowed to LinearLayout by the cast there.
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
   * Seven Guideline fields start here, and bind requires each of them just like the interactive
   * widgets, so removing any guideline from the layout makes bind throw.
   */
  @NonNull
  public final Guideline glCol0End;

  @NonNull
  public final Guideline glCol0EndPath;

  @NonNull
  public final Guideline glCol1End;

  @NonNull
  public final Guideline glCol1EndPath;

  @NonNull
  public final Guideline glCol2End;

  @NonNull
  public final Guideline glCol2EndPath;

  @NonNull
  public final Guideline glCol3EndPath;

  /**
   * Declared and looked up as a Button, so the view with this ID must be a Button or a subclass of
   * it; any other type fails in bind with a ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final Button imgAutoMeasureType;

  @NonNull
  public final LinearLayout llPathCdmaFa;

  @NonNull
  public final LinearLayout lySpnArray;

  @NonNull
  public final Spinner spnArray;

  /**
   * Thirteen ToggleButton fields run from here to tbAutoMeasureType, each a separate required
   * view, and bind checks them in this same order.
   */
  @NonNull
  public final ToggleButton tbAutoMeasureFa1fa;

  @NonNull
  public final ToggleButton tbAutoMeasureFa2fa;

  @NonNull
  public final ToggleButton tbAutoMeasureFaEvdo;

  @NonNull
  public final ToggleButton tbAutoMeasureFaTotal;

  @NonNull
  public final ToggleButton tbAutoMeasureRxA;

  @NonNull
  public final ToggleButton tbAutoMeasureRxB;

  @NonNull
  public final ToggleButton tbAutoMeasureRxC;

  @NonNull
  public final ToggleButton tbAutoMeasureRxD;

  @NonNull
  public final ToggleButton tbAutoMeasureTxA;

  @NonNull
  public final ToggleButton tbAutoMeasureTxB;

  @NonNull
  public final ToggleButton tbAutoMeasureTxC;

  @NonNull
  public final ToggleButton tbAutoMeasureTxD;

  @NonNull
  public final ToggleButton tbAutoMeasureType;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after all 27
   * lookups returned non-null views.
   */
  private ContentAutoMeasureTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chCoordination, @NonNull EditText etAutoMeasureTypeCableloss,
      @NonNull EditText etAutoMeasureTypeOffset, @NonNull Guideline glCol0End,
      @NonNull Guideline glCol0EndPath, @NonNull Guideline glCol1End, @NonNull Guideline glCol1EndPath,
      @NonNull Guideline glCol2End, @NonNull Guideline glCol2EndPath, @NonNull Guideline glCol3EndPath,
      @NonNull Button imgAutoMeasureType, @NonNull LinearLayout llPathCdmaFa,
      @NonNull LinearLayout lySpnArray, @NonNull Spinner spnArray,
      @NonNull ToggleButton tbAutoMeasureFa1fa, @NonNull ToggleButton tbAutoMeasureFa2fa,
      @NonNull ToggleButton tbAutoMeasureFaEvdo, @NonNull ToggleButton tbAutoMeasureFaTotal,
      @NonNull ToggleButton tbAutoMeasureRxA, @NonNull ToggleButton tbAutoMeasureRxB,
      @NonNull ToggleButton tbAutoMeasureRxC, @NonNull ToggleButton tbAutoMeasureRxD,
      @NonNull ToggleButton tbAutoMeasureTxA, @NonNull ToggleButton tbAutoMeasureTxB,
      @NonNull ToggleButton tbAutoMeasureTxC, @NonNull ToggleButton tbAutoMeasureTxD,
      @NonNull ToggleButton tbAutoMeasureType) {
    // Plain assignments that neither configure the views nor attach listeners, so initial values
    // and handlers are up to the caller.
    this.rootView = rootView;
    this.chCoordination = chCoordination;
    this.etAutoMeasureTypeCableloss = etAutoMeasureTypeCableloss;
    this.etAutoMeasureTypeOffset = etAutoMeasureTypeOffset;
    this.glCol0End = glCol0End;
    this.glCol0EndPath = glCol0EndPath;
    this.glCol1End = glCol1End;
    this.glCol1EndPath = glCol1EndPath;
    this.glCol2End = glCol2End;
    this.glCol2EndPath = glCol2EndPath;
    this.glCol3EndPath = glCol3EndPath;
    this.imgAutoMeasureType = imgAutoMeasureType;
    this.llPathCdmaFa = llPathCdmaFa;
    this.lySpnArray = lySpnArray;
    this.spnArray = spnArray;
    this.tbAutoMeasureFa1fa = tbAutoMeasureFa1fa;
    this.tbAutoMeasureFa2fa = tbAutoMeasureFa2fa;
    this.tbAutoMeasureFaEvdo = tbAutoMeasureFaEvdo;
    this.tbAutoMeasureFaTotal = tbAutoMeasureFaTotal;
    this.tbAutoMeasureRxA = tbAutoMeasureRxA;
    this.tbAutoMeasureRxB = tbAutoMeasureRxB;
    this.tbAutoMeasureRxC = tbAutoMeasureRxC;
    this.tbAutoMeasureRxD = tbAutoMeasureRxD;
    this.tbAutoMeasureTxA = tbAutoMeasureTxA;
    this.tbAutoMeasureTxB = tbAutoMeasureTxB;
    this.tbAutoMeasureTxC = tbAutoMeasureTxC;
    this.tbAutoMeasureTxD = tbAutoMeasureTxD;
    this.tbAutoMeasureType = tbAutoMeasureType;
  }

  /**
   * Returns the view that bind received; every field refers to a view found beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes are not turned into
   * LayoutParams until the caller adds the view to a container.
   */
  @NonNull
  public static ContentAutoMeasureTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAutoMeasureTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so parent only supplies LayoutParams. Because the view
    // is added below instead, root is the inflated LinearLayout and not the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.content_auto_measure_type_item, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported only once the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required IDs, such as one inflated elsewhere, but
   * rootView itself must be a LinearLayout for the final cast.
   */
  @NonNull
  public static ContentAutoMeasureTypeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // This labelled block works as a forward jump. The success path returns from inside it, so the
    // statements after the block run only after a break, when id still holds the ID of the failed
    // lookup.
    missingId: {
      // Lookups run in declaration order, so when several views are absent the message names the
      // earliest one in this sequence, e.g. chCoordination before spnArray.
      id = R.id.chCoordination;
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

      id = R.id.glCol0End;
      Guideline glCol0End = ViewBindings.findChildViewById(rootView, id);
      if (glCol0End == null) {
        break missingId;
      }

      id = R.id.glCol0EndPath;
      Guideline glCol0EndPath = ViewBindings.findChildViewById(rootView, id);
      if (glCol0EndPath == null) {
        break missingId;
      }

      id = R.id.glCol1End;
      Guideline glCol1End = ViewBindings.findChildViewById(rootView, id);
      if (glCol1End == null) {
        break missingId;
      }

      id = R.id.glCol1EndPath;
      Guideline glCol1EndPath = ViewBindings.findChildViewById(rootView, id);
      if (glCol1EndPath == null) {
        break missingId;
      }

      id = R.id.glCol2End;
      Guideline glCol2End = ViewBindings.findChildViewById(rootView, id);
      if (glCol2End == null) {
        break missingId;
      }

      id = R.id.glCol2EndPath;
      Guideline glCol2EndPath = ViewBindings.findChildViewById(rootView, id);
      if (glCol2EndPath == null) {
        break missingId;
      }

      id = R.id.glCol3EndPath;
      Guideline glCol3EndPath = ViewBindings.findChildViewById(rootView, id);
      if (glCol3EndPath == null) {
        break missingId;
      }

      id = R.id.img_auto_measure_type;
      Button imgAutoMeasureType = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoMeasureType == null) {
        break missingId;
      }

      id = R.id.ll_path_cdma_fa;
      LinearLayout llPathCdmaFa = ViewBindings.findChildViewById(rootView, id);
      if (llPathCdmaFa == null) {
        break missingId;
      }

      id = R.id.ly_spnArray;
      LinearLayout lySpnArray = ViewBindings.findChildViewById(rootView, id);
      if (lySpnArray == null) {
        break missingId;
      }

      // If this lookup returns null, the thirteen views found so far are discarded and id stays
      // R.id.spnArray for the message below.
      id = R.id.spnArray;
      Spinner spnArray = ViewBindings.findChildViewById(rootView, id);
      if (spnArray == null) {
        break missingId;
      }

      id = R.id.tb_auto_measure_fa_1fa;
      ToggleButton tbAutoMeasureFa1fa = ViewBindings.findChildViewById(rootView, id);
      if (tbAutoMeasureFa1fa == null) {
        break missingId;
      }

      id = R.id.tb_auto_measure_fa_2fa;
      ToggleButton tbAutoMeasureFa2fa = ViewBindings.findChildViewById(rootView, id);
      if (tbAutoMeasureFa2fa == null) {
        break missingId;
      }

      id = R.id.tb_auto_measure_fa_evdo;
      ToggleButton tbAutoMeasureFaEvdo = ViewBindings.findChildViewById(rootView, id);
      if (tbAutoMeasureFaEvdo == null) {
        break missingId;
      }

      id = R.id.tb_auto_measure_fa_total;
      ToggleButton tbAutoMeasureFaTotal = ViewBindings.findChildViewById(rootView, id);
      if (tbAutoMeasureFaTotal == null) {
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

      id = R.id.tb_auto_measure_rx_c;
      ToggleButton tbAutoMeasureRxC = ViewBindings.findChildViewById(rootView, id);
      if (tbAutoMeasureRxC == null) {
        break missingId;
      }

      id = R.id.tb_auto_measure_rx_d;
      ToggleButton tbAutoMeasureRxD = ViewBindings.findChildViewById(rootView, id);
      if (tbAutoMeasureRxD == null) {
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

      id = R.id.tb_auto_measure_tx_c;
      ToggleButton tbAutoMeasureTxC = ViewBindings.findChildViewById(rootView, id);
      if (tbAutoMeasureTxC == null) {
        break missingId;
      }

      id = R.id.tb_auto_measure_tx_d;
      ToggleButton tbAutoMeasureTxD = ViewBindings.findChildViewById(rootView, id);
      if (tbAutoMeasureTxD == null) {
        break missingId;
      }

      id = R.id.tb_auto_measure_type;
      ToggleButton tbAutoMeasureType = ViewBindings.findChildViewById(rootView, id);
      if (tbAutoMeasureType == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the cast still throws ClassCastException if
      // the root is not a LinearLayout.
      return new ContentAutoMeasureTypeItemBinding((LinearLayout) rootView, chCoordination,
          etAutoMeasureTypeCableloss, etAutoMeasureTypeOffset, glCol0End, glCol0EndPath, glCol1End,
          glCol1EndPath, glCol2End, glCol2EndPath, glCol3EndPath, imgAutoMeasureType, llPathCdmaFa,
          lySpnArray, spnArray, tbAutoMeasureFa1fa, tbAutoMeasureFa2fa, tbAutoMeasureFaEvdo,
          tbAutoMeasureFaTotal, tbAutoMeasureRxA, tbAutoMeasureRxB, tbAutoMeasureRxC,
          tbAutoMeasureRxD, tbAutoMeasureTxA, tbAutoMeasureTxB, tbAutoMeasureTxC, tbAutoMeasureTxD,
          tbAutoMeasureType);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message shows
    // the ID's name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing, so a caller of bind never receives null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
