/*
 * Binds R.layout.content_eirp_wcdma to an object holding typed references to its text views, two
 * row layouts, a result ListView and a nested title binding. inflate creates the view tree and
 * passes it to bind. bind looks up each of the seventeen children by id in a fixed order and stops
 * at the first one not found, throwing with that id's resource name. A built instance therefore
 * has every field non-null. The result title is the root of an included layout, so bind passes its
 * view to ContentEmfResultTitleBinding.bind and stores the binding that call returns.
 */
package com.alvivo.lib.contents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.lib.contents.R;

public final class ContentEirpWcdmaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eirpAntennaGain;

  @NonNull
  public final TextView eirpDistance;

  @NonNull
  public final TextView emfBw;

  @NonNull
  public final LinearLayout emfBwLayout;

  @NonNull
  public final TextView emfCpichPwr;

  @NonNull
  public final LinearLayout emfCpichPwrLayout;

  @NonNull
  public final TextView emfElapsedMeasTime;

  @NonNull
  public final TextView emfElapsedTimeSpliter;

  @NonNull
  public final TextView emfElapsedTimeTitle;

  @NonNull
  public final TextView emfFrequency;

  @NonNull
  public final TextView emfOffset;

  @NonNull
  public final TextView emfResult;

  @NonNull
  public final ListView emfResultList;

  /**
   * Holds a binding, not a view. The children of the included title layout are reached through
   * this binding, and its root is the view found under R.id.emf_result_title.
   */
  @NonNull
  public final ContentEmfResultTitleBinding emfResultTitle;

  @NonNull
  public final TextView emfSettedElapsedTimeValue;

  @NonNull
  public final TextView estMaxOutStrength;

  @NonNull
  public final TextView title;

  /**
   * Private. The arguments arrive in the order bind finds them, each already checked for null.
   */
  private ContentEirpWcdmaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eirpAntennaGain, @NonNull TextView eirpDistance, @NonNull TextView emfBw,
      @NonNull LinearLayout emfBwLayout, @NonNull TextView emfCpichPwr,
      @NonNull LinearLayout emfCpichPwrLayout, @NonNull TextView emfElapsedMeasTime,
      @NonNull TextView emfElapsedTimeSpliter, @NonNull TextView emfElapsedTimeTitle,
      @NonNull TextView emfFrequency, @NonNull TextView emfOffset, @NonNull TextView emfResult,
      @NonNull ListView emfResultList, @NonNull ContentEmfResultTitleBinding emfResultTitle,
      @NonNull TextView emfSettedElapsedTimeValue, @NonNull TextView estMaxOutStrength,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.eirpAntennaGain = eirpAntennaGain;
    this.eirpDistance = eirpDistance;
    this.emfBw = emfBw;
    this.emfBwLayout = emfBwLayout;
    this.emfCpichPwr = emfCpichPwr;
    this.emfCpichPwrLayout = emfCpichPwrLayout;
    this.emfElapsedMeasTime = emfElapsedMeasTime;
    this.emfElapsedTimeSpliter = emfElapsedTimeSpliter;
    this.emfElapsedTimeTitle = emfElapsedTimeTitle;
    this.emfFrequency = emfFrequency;
    this.emfOffset = emfOffset;
    this.emfResult = emfResult;
    this.emfResultList = emfResultList;
    this.emfResultTitle = emfResultTitle;
    this.emfSettedElapsedTimeValue = emfSettedElapsedTimeValue;
    this.estMaxOutStrength = estMaxOutStrength;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEirpWcdmaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEirpWcdmaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned view as this layout's root.
    // A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.content_eirp_wcdma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEirpWcdmaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup, so a break leaves it holding exactly the id that failed,
    // and every lookup after it is skipped.
    missingId: {
      id = R.id.eirp_antenna_gain;
      TextView eirpAntennaGain = ViewBindings.findChildViewById(rootView, id);
      if (eirpAntennaGain == null) {
        break missingId;
      }

      id = R.id.eirp_distance;
      TextView eirpDistance = ViewBindings.findChildViewById(rootView, id);
      if (eirpDistance == null) {
        break missingId;
      }

      id = R.id.emf_bw;
      TextView emfBw = ViewBindings.findChildViewById(rootView, id);
      if (emfBw == null) {
        break missingId;
      }

      id = R.id.emf_bw_layout;
      // Row layouts are checked the same way as the text views. If emf_bw is present but
      // emf_bw_layout is not, the break happens here with id set to R.id.emf_bw_layout, and
      // emf_cpich_pwr and the later views are never looked up.
      LinearLayout emfBwLayout = ViewBindings.findChildViewById(rootView, id);
      if (emfBwLayout == null) {
        break missingId;
      }

      id = R.id.emf_cpich_pwr;
      TextView emfCpichPwr = ViewBindings.findChildViewById(rootView, id);
      if (emfCpichPwr == null) {
        break missingId;
      }

      id = R.id.emf_cpich_pwr_layout;
      LinearLayout emfCpichPwrLayout = ViewBindings.findChildViewById(rootView, id);
      if (emfCpichPwrLayout == null) {
        break missingId;
      }

      id = R.id.emf_elapsed_meas_time;
      TextView emfElapsedMeasTime = ViewBindings.findChildViewById(rootView, id);
      if (emfElapsedMeasTime == null) {
        break missingId;
      }

      id = R.id.emf_elapsed_time_spliter;
      TextView emfElapsedTimeSpliter = ViewBindings.findChildViewById(rootView, id);
      if (emfElapsedTimeSpliter == null) {
        break missingId;
      }

      id = R.id.emf_elapsed_time_title;
      TextView emfElapsedTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (emfElapsedTimeTitle == null) {
        break missingId;
      }

      id = R.id.emf_frequency;
      TextView emfFrequency = ViewBindings.findChildViewById(rootView, id);
      if (emfFrequency == null) {
        break missingId;
      }

      id = R.id.emf_offset;
      TextView emfOffset = ViewBindings.findChildViewById(rootView, id);
      if (emfOffset == null) {
        break missingId;
      }

      id = R.id.emf_result;
      TextView emfResult = ViewBindings.findChildViewById(rootView, id);
      if (emfResult == null) {
        break missingId;
      }

      id = R.id.emf_result_list;
      ListView emfResultList = ViewBindings.findChildViewById(rootView, id);
      if (emfResultList == null) {
        break missingId;
      }

      id = R.id.emf_result_title;
      // Fetched as a plain View because it is the root of an included layout; the typed wrapper is
      // built on the next step.
      View emfResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (emfResultTitle == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups. Any exception thrown by the
      // nested bind propagates out of this method, and the views after emf_result_title are not
      // looked up.
      ContentEmfResultTitleBinding binding_emfResultTitle = ContentEmfResultTitleBinding.bind(emfResultTitle);

      id = R.id.emf_setted_elapsed_time_value;
      TextView emfSettedElapsedTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (emfSettedElapsedTimeValue == null) {
        break missingId;
      }

      id = R.id.est_max_out_strength;
      TextView estMaxOutStrength = ViewBindings.findChildViewById(rootView, id);
      if (estMaxOutStrength == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here instead of the missing-view error.
      return new ContentEirpWcdmaBinding((LinearLayout) rootView, eirpAntennaGain, eirpDistance,
          emfBw, emfBwLayout, emfCpichPwr, emfCpichPwrLayout, emfElapsedMeasTime,
          emfElapsedTimeSpliter, emfElapsedTimeTitle, emfFrequency, emfOffset, emfResult,
          emfResultList, binding_emfResultTitle, emfSettedElapsedTimeValue, estMaxOutStrength,
          title);
    }
    // Reached only through a break. getResourceName turns the failing id into "package:type/name"
    // form; for example, a layout without est_max_out_strength produces a message ending in the
    // resource name of R.id.est_max_out_strength.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
