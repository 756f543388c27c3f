/*
 * Binds the dlg_system_about layout to typed view references so callers can reach its buttons,
 * sections and value fields without looking up ids themselves. Either inflate method creates the
 * view tree from the layout and passes it to bind. bind searches that tree for each required id in
 * a fixed order. It then returns a fully populated binding, or throws a NullPointerException
 * naming the first id it could not find. The binding holds only final references, so a new binding
 * is needed whenever a new view tree is inflated.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

/**
 * Every public field is final and set once by the private constructor, so a caller that holds an
 * instance can use any field without a null check. No partly filled binding can exist, because
 * bind either passes all lookups or throws.
 */
public final class DlgSystemAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnExit;

    @NonNull
    public final Button btnSystemCheck;

    @NonNull
    public final Button btnSystemLicense;

    @NonNull
    public final LinearLayout dlgSysAboutConnectInfo;

    @NonNull
    public final LinearLayout dlgSysAboutMyphoneInfo;

    @NonNull
    public final ScrollView dlgSysAboutScrollView;

    @NonNull
    public final LinearLayout llEarfcn;

    @NonNull
    public final LinearLayout lyBatteryChargeState;

    @NonNull
    public final LinearLayout lyCalVersion;

    @NonNull
    public final LinearLayout lyInfoMmWaveDC;

    @NonNull
    public final LinearLayout lyServerInfo;

    @NonNull
    public final LinearLayout lyTempDetail;

    /**
     * The ImageView found under the title_updata_hint id; its name is used as it stands in both
     * the field and the lookup.
     */
    @NonNull
    public final ImageView titleUpdataHint;

    @NonNull
    public final TextView tvBatteryChargeState;

    @NonNull
    public final TextView tvDlgSysAboutAzimuthValue;

    @NonNull
    public final TextView tvDlgSysAboutBootMgrVersionValue;

    @NonNull
    public final TextView tvDlgSysAboutCalVersionValue;

    @NonNull
    public final TextView tvDlgSysAboutConnectSsid;

    @NonNull
    public final TextView tvDlgSysAboutFwVersionValue;

    @NonNull
    public final TextView tvDlgSysAboutGpsValue;

    @NonNull
    public final TextView tvDlgSysAboutMyphoneModelOs;

    @NonNull
    public final TextView tvDlgSysAboutPsn;

    @NonNull
    public final TextView tvDlgSysAboutRfBoardVersionValue;

    /**
     * This field is typed Button even though its name starts with tv. Its lookup assigns the found
     * view to a Button, so the layout must declare a Button (or a subclass) under that id. Any
     * other widget there makes the assignment throw ClassCastException, not the missing-view
     * error.
     */
    @NonNull
    public final Button tvDlgSysAboutSwUpdate;

    @NonNull
    public final TextView tvDlgSysAboutSwVersionValue;

    /**
     * This is the first of five TextViews, numbered 1 to 5, that bind in order to temp_value_1
     * through temp_value_5. Each field matches only the id with its own number.
     */
    @NonNull
    public final TextView tvDlgSysAboutTempValue1;

    @NonNull
    public final TextView tvDlgSysAboutTempValue2;

    @NonNull
    public final TextView tvDlgSysAboutTempValue3;

    @NonNull
    public final TextView tvDlgSysAboutTempValue4;

    @NonNull
    public final TextView tvDlgSysAboutTempValue5;

    @NonNull
    public final TextView tvEarfcn;

    @NonNull
    public final TextView tvMmWaveDCIDN;

    @NonNull
    public final TextView tvServerAddress;

    @NonNull
    public final TextView tvServerInfo1;

    @NonNull
    public final TextView tvServerUserID;

    /**
     * The constructor is private, so bind is the only way to build an instance, and it calls this
     * only after every lookup has returned a non-null view. Many parameters share the type
     * TextView or LinearLayout. Swapping two arguments of the same type would still compile but
     * would silently bind the wrong widget.
     */
    private DlgSystemAboutBinding(@NonNull LinearLayout rootView, @NonNull Button btnExit,
            @NonNull Button btnSystemCheck, @NonNull Button btnSystemLicense,
            @NonNull LinearLayout dlgSysAboutConnectInfo,
            @NonNull LinearLayout dlgSysAboutMyphoneInfo,
            @NonNull ScrollView dlgSysAboutScrollView, @NonNull LinearLayout llEarfcn,
            @NonNull LinearLayout lyBatteryChargeState, @NonNull LinearLayout lyCalVersion,
            @NonNull LinearLayout lyInfoMmWaveDC, @NonNull LinearLayout lyServerInfo,
            @NonNull LinearLayout lyTempDetail, @NonNull ImageView titleUpdataHint,
            @NonNull TextView tvBatteryChargeState, @NonNull TextView tvDlgSysAboutAzimuthValue,
            @NonNull TextView tvDlgSysAboutBootMgrVersionValue,
            @NonNull TextView tvDlgSysAboutCalVersionValue, @NonNull TextView tvDlgSysAboutConnectSsid,
            @NonNull TextView tvDlgSysAboutFwVersionValue, @NonNull TextView tvDlgSysAboutGpsValue,
            @NonNull TextView tvDlgSysAboutMyphoneModelOs, @NonNull TextView tvDlgSysAboutPsn,
            @NonNull TextView tvDlgSysAboutRfBoardVersionValue,
            @NonNull Button tvDlgSysAboutSwUpdate, @NonNull TextView tvDlgSysAboutSwVersionValue,
            @NonNull TextView tvDlgSysAboutTempValue1, @NonNull TextView tvDlgSysAboutTempValue2,
            @NonNull TextView tvDlgSysAboutTempValue3, @NonNull TextView tvDlgSysAboutTempValue4,
            @NonNull TextView tvDlgSysAboutTempValue5, @NonNull TextView tvEarfcn,
            @NonNull TextView tvMmWaveDCIDN, @NonNull TextView tvServerAddress,
            @NonNull TextView tvServerInfo1, @NonNull TextView tvServerUserID) {
        // The assignments copy references one to one; the argument order in bind's constructor
        // call must follow the parameter order above.
        this.rootView = rootView;
        this.btnExit = btnExit;
        this.btnSystemCheck = btnSystemCheck;
        this.btnSystemLicense = btnSystemLicense;
        this.dlgSysAboutConnectInfo = dlgSysAboutConnectInfo;
        this.dlgSysAboutMyphoneInfo = dlgSysAboutMyphoneInfo;
        this.dlgSysAboutScrollView = dlgSysAboutScrollView;
        this.llEarfcn = llEarfcn;
        this.lyBatteryChargeState = lyBatteryChargeState;
        this.lyCalVersion = lyCalVersion;
        this.lyInfoMmWaveDC = lyInfoMmWaveDC;
        this.lyServerInfo = lyServerInfo;
        this.lyTempDetail = lyTempDetail;
        this.titleUpdataHint = titleUpdataHint;
        this.tvBatteryChargeState = tvBatteryChargeState;
        this.tvDlgSysAboutAzimuthValue = tvDlgSysAboutAzimuthValue;
        this.tvDlgSysAboutBootMgrVersionValue = tvDlgSysAboutBootMgrVersionValue;
        this.tvDlgSysAboutCalVersionValue = tvDlgSysAboutCalVersionValue;
        this.tvDlgSysAboutConnectSsid = tvDlgSysAboutConnectSsid;
        this.tvDlgSysAboutFwVersionValue = tvDlgSysAboutFwVersionValue;
        this.tvDlgSysAboutGpsValue = tvDlgSysAboutGpsValue;
        this.tvDlgSysAboutMyphoneModelOs = tvDlgSysAboutMyphoneModelOs;
        this.tvDlgSysAboutPsn = tvDlgSysAboutPsn;
        this.tvDlgSysAboutRfBoardVersionValue = tvDlgSysAboutRfBoardVersionValue;
        this.tvDlgSysAboutSwUpdate = tvDlgSysAboutSwUpdate;
        this.tvDlgSysAboutSwVersionValue = tvDlgSysAboutSwVersionValue;
        this.tvDlgSysAboutTempValue1 = tvDlgSysAboutTempValue1;
        this.tvDlgSysAboutTempValue2 = tvDlgSysAboutTempValue2;
        this.tvDlgSysAboutTempValue3 = tvDlgSysAboutTempValue3;
        this.tvDlgSysAboutTempValue4 = tvDlgSysAboutTempValue4;
        this.tvDlgSysAboutTempValue5 = tvDlgSysAboutTempValue5;
        this.tvEarfcn = tvEarfcn;
        this.tvMmWaveDCIDN = tvMmWaveDCIDN;
        this.tvServerAddress = tvServerAddress;
        this.tvServerInfo1 = tvServerInfo1;
        this.tvServerUserID = tvServerUserID;
    }

    /**
     * Implements ViewBinding, so generic code can get the root view to pass to setContentView, a
     * dialog, or a parent container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With a null parent, LayoutInflater cannot
     * resolve the root's layout parameters against a container, so the caller sets up sizing
     * wherever it later adds getRoot().
     */
    @NonNull
    public static DlgSystemAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, and always binds the layout root rather
     * than the parent. When attachToParent is true, parent must be non-null, because addView is
     * called on it directly.
     */
    @NonNull
    public static DlgSystemAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false and the view is added by hand below. With true,
        // LayoutInflater returns the parent instead of the new root, and bind would then cast and
        // search the wrong view. Passing parent still lets the root's layout parameters be
        // resolved against it.
        View root = inflater.inflate(R.layout.dlg_system_about, parent, false);
        // Adding happens only after inflation is complete, and before bind runs. A binding failure
        // therefore still leaves the new view attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // If the inflated layout lacks any required id, this throws, and no binding is returned
        // from either inflate method.
        return bind(root);
    }

    /**
     * Binds an already inflated tree, for example one created by a dialog or fragment from the
     * same layout. rootView must be a LinearLayout that contains all the ids below. A
     * non-LinearLayout root gets past every lookup and only fails at the cast when the binding is
     * constructed, with a ClassCastException.
     */
    @NonNull
    public static DlgSystemAboutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        // The label shares its name with the String declared after the block; Java keeps labels
        // and variables in separate namespaces, so both can coexist. Lookups run top to bottom and
        // stop at the first failure. For example, if both btnSystemCheck and tvEarfcn are absent,
        // only btnSystemCheck's id reaches the error message.
        missingId: {
            // Each step sets id before its lookup. When a break leaves the block, id therefore
            // still holds the id that was not found, and code after the block reads it.
            id = R.id.btnExit;
            // ViewBindings.findChildViewById searches the views below rootView, and the typed
            // local fixes the cast target for each result.
            Button btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.btnSystemCheck;
            Button btnSystemCheck = ViewBindings.findChildViewById(rootView, id);
            if (btnSystemCheck == null) {
                break missingId;
            }

            id = R.id.btnSystemLicense;
            Button btnSystemLicense = ViewBindings.findChildViewById(rootView, id);
            if (btnSystemLicense == null) {
                break missingId;
            }

            id = R.id.dlg_sys_about_connect_info;
            LinearLayout dlgSysAboutConnectInfo = ViewBindings.findChildViewById(rootView, id);
            if (dlgSysAboutConnectInfo == null) {
                break missingId;
            }

            id = R.id.dlg_sys_about_myphone_info;
            LinearLayout dlgSysAboutMyphoneInfo = ViewBindings.findChildViewById(rootView, id);
            if (dlgSysAboutMyphoneInfo == null) {
                break missingId;
            }

            id = R.id.dlg_sys_about_scroll_view;
            ScrollView dlgSysAboutScrollView = ViewBindings.findChildViewById(rootView, id);
            if (dlgSysAboutScrollView == null) {
                break missingId;
            }

            // Containers such as this one are looked up just like leaf widgets. A layout variant
            // that drops a section must still keep the section's container id, or binding fails
            // here.
            id = R.id.llEarfcn;
            LinearLayout llEarfcn = ViewBindings.findChildViewById(rootView, id);
            if (llEarfcn == null) {
                break missingId;
            }

            id = R.id.lyBatteryChargeState;
            LinearLayout lyBatteryChargeState = ViewBindings.findChildViewById(rootView, id);
            if (lyBatteryChargeState == null) {
                break missingId;
            }

            id = R.id.lyCalVersion;
            LinearLayout lyCalVersion = ViewBindings.findChildViewById(rootView, id);
            if (lyCalVersion == null) {
                break missingId;
            }

            id = R.id.lyInfoMmWaveDC;
            LinearLayout lyInfoMmWaveDC = ViewBindings.findChildViewById(rootView, id);
            if (lyInfoMmWaveDC == null) {
                break missingId;
            }

            id = R.id.lyServerInfo;
            LinearLayout lyServerInfo = ViewBindings.findChildViewById(rootView, id);
            if (lyServerInfo == null) {
                break missingId;
            }

            id = R.id.lyTempDetail;
            LinearLayout lyTempDetail = ViewBindings.findChildViewById(rootView, id);
            if (lyTempDetail == null) {
                break missingId;
            }

            // The ImageView type here must match the widget declared in the layout under this id.
            id = R.id.title_updata_hint;
            ImageView titleUpdataHint = ViewBindings.findChildViewById(rootView, id);
            if (titleUpdataHint == null) {
                break missingId;
            }

            id = R.id.tvBatteryChargeState;
            TextView tvBatteryChargeState = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryChargeState == null) {
                break missingId;
            }

            id = R.id.tv_dlg_sys_about_azimuth_value;
            TextView tvDlgSysAboutAzimuthValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDlgSysAboutAzimuthValue == null) {
                break missingId;
            }

            id = R.id.tv_dlg_sys_about_boot_mgr_version_value;
            TextView tvDlgSysAboutBootMgrVersionValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDlgSysAboutBootMgrVersionValue == null) {
                break missingId;
            }

            id = R.id.tv_dlg_sys_about_cal_version_value;
            TextView tvDlgSysAboutCalVersionValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDlgSysAboutCalVersionValue == null) {
                break missingId;
            }

            id = R.id.tv_dlg_sys_about_connect_ssid;
            TextView tvDlgSysAboutConnectSsid = ViewBindings.findChildViewById(rootView, id);
            if (tvDlgSysAboutConnectSsid == null) {
                break missingId;
            }

            id = R.id.tv_dlg_sys_about_fw_version_value;
            TextView tvDlgSysAboutFwVersionValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDlgSysAboutFwVersionValue == null) {
                break missingId;
            }

            id = R.id.tv_dlg_sys_about_gps_value;
            TextView tvDlgSysAboutGpsValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDlgSysAboutGpsValue == null) {
                break missingId;
            }

            id = R.id.tv_dlg_sys_about_myphone_model_os;
            TextView tvDlgSysAboutMyphoneModelOs = ViewBindings.findChildViewById(rootView, id);
            if (tvDlgSysAboutMyphoneModelOs == null) {
                break missingId;
            }

            id = R.id.tv_dlg_sys_about_psn;
            TextView tvDlgSysAboutPsn = ViewBindings.findChildViewById(rootView, id);
            if (tvDlgSysAboutPsn == null) {
                break missingId;
            }

            id = R.id.tv_dlg_sys_about_rf_board_version_value;
            TextView tvDlgSysAboutRfBoardVersionValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDlgSysAboutRfBoardVersionValue == null) {
                break missingId;
            }

            // This lookup assigns to Button, matching the field's declared type. If the layout
            // holds a TextView here, the assignment throws ClassCastException before the null
            // check runs.
            id = R.id.tv_dlg_sys_about_sw_update;
            Button tvDlgSysAboutSwUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvDlgSysAboutSwUpdate == null) {
                break missingId;
            }

            id = R.id.tv_dlg_sys_about_sw_version_value;
            TextView tvDlgSysAboutSwVersionValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDlgSysAboutSwVersionValue == null) {
                break missingId;
            }

            // The five temperature lookups run in numeric order, so a layout missing several of
            // them reports the lowest-numbered one.
            id = R.id.tv_dlg_sys_about_temp_value_1;
            TextView tvDlgSysAboutTempValue1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDlgSysAboutTempValue1 == null) {
                break missingId;
            }

            id = R.id.tv_dlg_sys_about_temp_value_2;
            TextView tvDlgSysAboutTempValue2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDlgSysAboutTempValue2 == null) {
                break missingId;
            }

            id = R.id.tv_dlg_sys_about_temp_value_3;
            TextView tvDlgSysAboutTempValue3 = ViewBindings.findChildViewById(rootView, id);
            if (tvDlgSysAboutTempValue3 == null) {
                break missingId;
            }

            id = R.id.tv_dlg_sys_about_temp_value_4;
            TextView tvDlgSysAboutTempValue4 = ViewBindings.findChildViewById(rootView, id);
            if (tvDlgSysAboutTempValue4 == null) {
                break missingId;
            }

            id = R.id.tv_dlg_sys_about_temp_value_5;
            TextView tvDlgSysAboutTempValue5 = ViewBindings.findChildViewById(rootView, id);
            if (tvDlgSysAboutTempValue5 == null) {
                break missingId;
            }

            id = R.id.tvEarfcn;
            TextView tvEarfcn = ViewBindings.findChildViewById(rootView, id);
            if (tvEarfcn == null) {
                break missingId;
            }

            id = R.id.tvMmWaveDCIDN;
            TextView tvMmWaveDCIDN = ViewBindings.findChildViewById(rootView, id);
            if (tvMmWaveDCIDN == null) {
                break missingId;
            }

            id = R.id.tvServerAddress;
            TextView tvServerAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvServerAddress == null) {
                break missingId;
            }

            id = R.id.tvServerInfo1;
            TextView tvServerInfo1 = ViewBindings.findChildViewById(rootView, id);
            if (tvServerInfo1 == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return below means all thirty-five child views
            // exist and have the expected types.
            id = R.id.tvServerUserID;
            TextView tvServerUserID = ViewBindings.findChildViewById(rootView, id);
            if (tvServerUserID == null) {
                break missingId;
            }

            // At this point every local has been checked non-null, which is what allows the
            // constructor's @NonNull parameters. The cast of rootView is the only step that can
            // still fail.
            return new DlgSystemAboutBinding((LinearLayout) rootView, btnExit, btnSystemCheck,
                    btnSystemLicense, dlgSysAboutConnectInfo, dlgSysAboutMyphoneInfo,
                    dlgSysAboutScrollView, llEarfcn, lyBatteryChargeState, lyCalVersion,
                    lyInfoMmWaveDC, lyServerInfo, lyTempDetail, titleUpdataHint,
                    tvBatteryChargeState, tvDlgSysAboutAzimuthValue, tvDlgSysAboutBootMgrVersionValue,
                    tvDlgSysAboutCalVersionValue, tvDlgSysAboutConnectSsid, tvDlgSysAboutFwVersionValue,
                    tvDlgSysAboutGpsValue, tvDlgSysAboutMyphoneModelOs, tvDlgSysAboutPsn,
                    tvDlgSysAboutRfBoardVersionValue, tvDlgSysAboutSwUpdate, tvDlgSysAboutSwVersionValue,
                    tvDlgSysAboutTempValue1, tvDlgSysAboutTempValue2, tvDlgSysAboutTempValue3,
                    tvDlgSysAboutTempValue4, tvDlgSysAboutTempValue5, tvEarfcn, tvMmWaveDCIDN,
                    tvServerAddress, tvServerInfo1, tvServerUserID);
        }
        // The error path is reached only through a break, so id names a real resource from R, and
        // getResourceName can turn it into a readable name. The name has the form
        // package:type/entry, such as a name ending in :id/tvEarfcn.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported as a NullPointerException whose message ends with the full
        // resource name. A layout without tvServerUserID, for instance, yields a message ending
        // ":id/tvServerUserID". Callers that need to survive a mismatched layout must catch this
        // exception around inflate or bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
