/*
 * Binds the decoded bit info layout: a LinearLayout root with five TextViews, an EditText and the
 * root itself exposed a second time as gsmPowerVsTimeContent. inflate loads the layout and hands
 * it to bind, which resolves the child views by ID in field order and throws a
 * NullPointerException naming the first one missing; only a full set reaches the private
 * constructor. Six IDs are looked up; gsmPowerVsTimeContent needs none.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentGsmDecoedBitInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gsmDecodeBurstType;

  @NonNull
  public final TextView gsmDecodeModeType;

  @NonNull
  public final TextView gsmDecodeTcsType;

  @NonNull
  public final EditText gsmDecodedBitInfoTxt;

  /**
   * Same object as rootView, not a separate child; layout changes made through it apply to the
   * whole item.
   */
  @NonNull
  public final LinearLayout gsmPowerVsTimeContent;

  @NonNull
  public final TextView subInfoDetectSlot;

  @NonNull
  public final TextView title;

  private ContentGsmDecoedBitInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gsmDecodeBurstType, @NonNull TextView gsmDecodeModeType,
      @NonNull TextView gsmDecodeTcsType, @NonNull EditText gsmDecodedBitInfoTxt,
      @NonNull LinearLayout gsmPowerVsTimeContent, @NonNull TextView subInfoDetectSlot,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.gsmDecodeBurstType = gsmDecodeBurstType;
    this.gsmDecodeModeType = gsmDecodeModeType;
    this.gsmDecodeTcsType = gsmDecodeTcsType;
    this.gsmDecodedBitInfoTxt = gsmDecodedBitInfoTxt;
    this.gsmPowerVsTimeContent = gsmPowerVsTimeContent;
    this.subInfoDetectSlot = subInfoDetectSlot;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGsmDecoedBitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGsmDecoedBitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_gsm_decoed_bit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGsmDecoedBitInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.gsm_decode_burst_type;
      TextView gsmDecodeBurstType = ViewBindings.findChildViewById(rootView, id);
      if (gsmDecodeBurstType == null) {
        break missingId;
      }

      id = R.id.gsm_decode_mode_type;
      TextView gsmDecodeModeType = ViewBindings.findChildViewById(rootView, id);
      if (gsmDecodeModeType == null) {
        break missingId;
      }

      id = R.id.gsm_decode_tcs_type;
      TextView gsmDecodeTcsType = ViewBindings.findChildViewById(rootView, id);
      if (gsmDecodeTcsType == null) {
        break missingId;
      }

      id = R.id.gsm_decoded_bit_info_txt;
      // Typed as EditText, unlike its TextView siblings, so the view with this ID must be an
      // EditText or a subclass.
      EditText gsmDecodedBitInfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (gsmDecodedBitInfoTxt == null) {
        break missingId;
      }

      // Takes the root directly without a lookup, because findChildViewById searches beneath the
      // root and would not match the root's own ID; the cast throws ClassCastException if the root
      // is not a LinearLayout, before any further lookup runs.
      LinearLayout gsmPowerVsTimeContent = (LinearLayout) rootView;

      id = R.id.sub_info_detect_slot;
      TextView subInfoDetectSlot = ViewBindings.findChildViewById(rootView, id);
      if (subInfoDetectSlot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContentGsmDecoedBitInfoBinding((LinearLayout) rootView, gsmDecodeBurstType,
          gsmDecodeModeType, gsmDecodeTcsType, gsmDecodedBitInfoTxt, gsmPowerVsTimeContent,
          subInfoDetectSlot, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
