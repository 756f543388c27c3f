/*
 * Declares the views of the dlg_system_about_renewal dialog as public final fields, plus static
 * factories that inflate that layout or attach to a view already inflated from it. The
 * non-deprecated inflate and bind overloads fill in DataBindingUtil's default component and
 * forward to the deprecated ones, which pass R.layout.dlg_system_about_renewal to ViewDataBinding.
 * A subclass such as DlgSystemAboutRenewalBindingImpl locates every view and passes them to the
 * protected constructor. The parameter order of that constructor is the contract between the two
 * classes.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvivo.R;

/**
 * Binding for dlg_system_about_renewal. Its fields are the views the dialog code reads; they are
 * set once and are never null.
 */
public abstract class DlgSystemAboutRenewalBinding extends ViewDataBinding {
  /**
   * The six buttons come first, and DlgSystemAboutRenewalBindingImpl fills them from mapped slots
   * 1 to 6 in this order.
   */
  @NonNull
  public final Button btnAppUpdate;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnIXADetail;

  @NonNull
  public final Button btnIXALicense;

  @NonNull
  public final Button btnIXASystemCheck;

  @NonNull
  public final Button btnXCANSystemCheck;

  /**
   * Four LinearLayout containers follow, filled from slots 7 to 10.
   */
  @NonNull
  public final LinearLayout lyIXAInfo;

  @NonNull
  public final LinearLayout lyIXAInfoDetail;

  @NonNull
  public final LinearLayout lyServerInfo;

  @NonNull
  public final LinearLayout lyXCANInfo;

  /**
   * From here on all 29 fields are TextViews, filled from slots 11 to 39 in declaration order,
   * from tvAppVersion through tvXcanSsid.
   */
  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvHwVersion;

  @NonNull
  public final TextView tvIXABatteryState;

  @NonNull
  public final TextView tvIXACalDate;

  @NonNull
  public final TextView tvIXACalFile;

  @NonNull
  public final TextView tvIXAFwVersion;

  @NonNull
  public final TextView tvIXAPsn;

  @NonNull
  public final TextView tvIXARFBoard;

  @NonNull
  public final TextView tvIXASsid;

  @NonNull
  public final TextView tvIXATempADRV;

  @NonNull
  public final TextView tvIXATempBattery;

  @NonNull
  public final TextView tvIXATempHWBoard;

  @NonNull
  public final TextView tvIXATempRFBoard;

  @NonNull
  public final TextView tvIXATempZYNQ;

  /**
   * tvPhoneAndroidOS starts the six tvPhone fields, which take slots 25 to 30.
   */
  @NonNull
  public final TextView tvPhoneAndroidOS;

  @NonNull
  public final TextView tvPhoneAzimuth;

  @NonNull
  public final TextView tvPhoneDevModel;

  @NonNull
  public final TextView tvPhoneEAR;

  @NonNull
  public final TextView tvPhoneGPS;

  @NonNull
  public final TextView tvPhoneGPS2;

  /**
   * The three tvServer fields take slots 31 to 33, and the six tvXcan fields take slots 34 to 39.
   */
  @NonNull
  public final TextView tvServerExpiredDate;

  @NonNull
  public final TextView tvServerID;

  @NonNull
  public final TextView tvServerURL;

  @NonNull
  public final TextView tvXcanCalVersion;

  @NonNull
  public final TextView tvXcanFPGAVersion;

  @NonNull
  public final TextView tvXcanFwVersion;

  @NonNull
  public final TextView tvXcanOsVersion;

  @NonNull
  public final TextView tvXcanPSN;

  @NonNull
  public final TextView tvXcanSsid;

  /**
   * Takes 39 views in the exact order the subclass casts its mapped slots. Many neighbouring
   * parameters share the TextView type, so a swapped argument compiles and runs but shows text in
   * the wrong field. _localFieldCount is the number of observed fields, and
   * DlgSystemAboutRenewalBindingImpl passes 0.
   */
  protected DlgSystemAboutRenewalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAppUpdate, Button btnExit, Button btnIXADetail, Button btnIXALicense,
      Button btnIXASystemCheck, Button btnXCANSystemCheck, LinearLayout lyIXAInfo,
      LinearLayout lyIXAInfoDetail, LinearLayout lyServerInfo, LinearLayout lyXCANInfo,
      TextView tvAppVersion, TextView tvHwVersion, TextView tvIXABatteryState,
      TextView tvIXACalDate, TextView tvIXACalFile, TextView tvIXAFwVersion, TextView tvIXAPsn,
      TextView tvIXARFBoard, TextView tvIXASsid, TextView tvIXATempADRV, TextView tvIXATempBattery,
      TextView tvIXATempHWBoard, TextView tvIXATempRFBoard, TextView tvIXATempZYNQ,
      TextView tvPhoneAndroidOS, TextView tvPhoneAzimuth, TextView tvPhoneDevModel,
      TextView tvPhoneEAR, TextView tvPhoneGPS, TextView tvPhoneGPS2, TextView tvServerExpiredDate,
      TextView tvServerID, TextView tvServerURL, TextView tvXcanCalVersion,
      TextView tvXcanFPGAVersion, TextView tvXcanFwVersion, TextView tvXcanOsVersion,
      TextView tvXcanPSN, TextView tvXcanSsid) {
    // Every field is final, so each is assigned exactly once here and cannot be replaced later.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAppUpdate = btnAppUpdate;
    this.btnExit = btnExit;
    this.btnIXADetail = btnIXADetail;
    this.btnIXALicense = btnIXALicense;
    this.btnIXASystemCheck = btnIXASystemCheck;
    this.btnXCANSystemCheck = btnXCANSystemCheck;
    this.lyIXAInfo = lyIXAInfo;
    this.lyIXAInfoDetail = lyIXAInfoDetail;
    this.lyServerInfo = lyServerInfo;
    this.lyXCANInfo = lyXCANInfo;
    this.tvAppVersion = tvAppVersion;
    this.tvHwVersion = tvHwVersion;
    this.tvIXABatteryState = tvIXABatteryState;
    this.tvIXACalDate = tvIXACalDate;
    this.tvIXACalFile = tvIXACalFile;
    this.tvIXAFwVersion = tvIXAFwVersion;
    this.tvIXAPsn = tvIXAPsn;
    this.tvIXARFBoard = tvIXARFBoard;
    this.tvIXASsid = tvIXASsid;
    this.tvIXATempADRV = tvIXATempADRV;
    this.tvIXATempBattery = tvIXATempBattery;
    this.tvIXATempHWBoard = tvIXATempHWBoard;
    this.tvIXATempRFBoard = tvIXATempRFBoard;
    this.tvIXATempZYNQ = tvIXATempZYNQ;
    this.tvPhoneAndroidOS = tvPhoneAndroidOS;
    this.tvPhoneAzimuth = tvPhoneAzimuth;
    this.tvPhoneDevModel = tvPhoneDevModel;
    this.tvPhoneEAR = tvPhoneEAR;
    this.tvPhoneGPS = tvPhoneGPS;
    this.tvPhoneGPS2 = tvPhoneGPS2;
    this.tvServerExpiredDate = tvServerExpiredDate;
    this.tvServerID = tvServerID;
    this.tvServerURL = tvServerURL;
    this.tvXcanCalVersion = tvXcanCalVersion;
    this.tvXcanFPGAVersion = tvXcanFPGAVersion;
    this.tvXcanFwVersion = tvXcanFwVersion;
    this.tvXcanOsVersion = tvXcanOsVersion;
    this.tvXcanPSN = tvXcanPSN;
    this.tvXcanSsid = tvXcanSsid;
  }

  @NonNull
  public static DlgSystemAboutRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component; when attachToRoot is true, the new view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemAboutRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dlg_system_about_renewal and returns the binding created for it, cast to this type.
    return ViewDataBinding.<DlgSystemAboutRenewalBinding>inflateInternal(inflater, R.layout.dlg_system_about_renewal, root, attachToRoot, component);
  }

  @NonNull
  public static DlgSystemAboutRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgSystemAboutRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the view is inflated detached and the caller must place it.
    return ViewDataBinding.<DlgSystemAboutRenewalBinding>inflateInternal(inflater, R.layout.dlg_system_about_renewal, null, false, component);
  }

  public static DlgSystemAboutRenewalBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlgSystemAboutRenewalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from dlg_system_about_renewal.
    return (DlgSystemAboutRenewalBinding)bind(component, view, R.layout.dlg_system_about_renewal);
  }
}
