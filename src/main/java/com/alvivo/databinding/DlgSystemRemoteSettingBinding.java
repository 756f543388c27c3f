/*
 * Holds typed references to the views of the dlg_system_remote_setting layout. These are apply and
 * cancel buttons, two check buttons, a session id field, a radio group with four choices and a
 * title. inflate never lets the inflater attach; it adds the root to the parent itself when asked
 * and then hands the root to bind. bind looks up each id in a fixed order inside a labeled block.
 * The first absent view breaks out and becomes a NullPointerException naming that id, so a
 * returned instance has every field set. The root must be a LinearLayout.
 */
package com.alvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivo.R;

@SuppressWarnings("unused")
public final class DlgSystemRemoteSettingBinding implements ViewBinding {
    /**
     * The inflated root itself, returned by getRoot; every other field is a descendant found under
     * it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnDlgSysRmApply;

    @NonNull
    public final Button btnDlgSysRmCancel;

    @NonNull
    public final Button btnDlgSysRmSettingRemoteMasterCheck;

    @NonNull
    public final Button btnDlgSysRmSettingRemoteSlaveCheck;

    @NonNull
    public final EditText etDlgSysRmSettingRemoteSlaveSessionId;

    @NonNull
    public final RadioButton rbDlgSysRmSettingNormal;

    @NonNull
    public final RadioButton rbDlgSysRmSettingRemoteMaster;

    @NonNull
    public final RadioButton rbDlgSysRmSettingRemoteSlave;

    @NonNull
    public final RadioButton rbDlgSysRmSettingStandalone;

    @NonNull
    public final RadioGroup rgDlgSysRmSetting;

    @NonNull
    public final TextView tvDlgTitle;

    /**
     * Private, so instances come only from bind, which has already checked every view for null.
     */
    private DlgSystemRemoteSettingBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnDlgSysRmApply, @NonNull Button btnDlgSysRmCancel,
            @NonNull Button btnDlgSysRmSettingRemoteMasterCheck,
            @NonNull Button btnDlgSysRmSettingRemoteSlaveCheck,
            @NonNull EditText etDlgSysRmSettingRemoteSlaveSessionId,
            @NonNull RadioButton rbDlgSysRmSettingNormal,
            @NonNull RadioButton rbDlgSysRmSettingRemoteMaster,
            @NonNull RadioButton rbDlgSysRmSettingRemoteSlave,
            @NonNull RadioButton rbDlgSysRmSettingStandalone,
            @NonNull RadioGroup rgDlgSysRmSetting, @NonNull TextView tvDlgTitle) {
        this.rootView = rootView;
        this.btnDlgSysRmApply = btnDlgSysRmApply;
        this.btnDlgSysRmCancel = btnDlgSysRmCancel;
        this.btnDlgSysRmSettingRemoteMasterCheck = btnDlgSysRmSettingRemoteMasterCheck;
        this.btnDlgSysRmSettingRemoteSlaveCheck = btnDlgSysRmSettingRemoteSlaveCheck;
        this.etDlgSysRmSettingRemoteSlaveSessionId = etDlgSysRmSettingRemoteSlaveSessionId;
        this.rbDlgSysRmSettingNormal = rbDlgSysRmSettingNormal;
        this.rbDlgSysRmSettingRemoteMaster = rbDlgSysRmSettingRemoteMaster;
        this.rbDlgSysRmSettingRemoteSlave = rbDlgSysRmSettingRemoteSlave;
        this.rbDlgSysRmSettingStandalone = rbDlgSysRmSettingStandalone;
        this.rgDlgSysRmSetting = rgDlgSysRmSetting;
        this.tvDlgTitle = tvDlgTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgSystemRemoteSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent: the root gets no layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlgSystemRemoteSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true. The parent only supplies
        // layout params, and adding is done below so that root stays the inflated view rather than
        // the parent.
        View root = inflater.inflate(R.layout.dlg_system_remote_setting, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DlgSystemRemoteSettingBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it still names the view that
        // was not found.
        int id;
        // Any failed lookup breaks out of this block, which skips the constructor call and falls
        // through to the throw below.
        missingId: {
            id = R.id.btn_dlg_sys_rm_apply;
            // findChildViewById searches the descendants of rootView for the id; a null result
            // means the layout lacks that view.
            Button btnDlgSysRmApply = ViewBindings.findChildViewById(rootView, id);
            if (btnDlgSysRmApply == null) {
                break missingId;
            }

            id = R.id.btn_dlg_sys_rm_cancel;
            Button btnDlgSysRmCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnDlgSysRmCancel == null) {
                break missingId;
            }

            id = R.id.btn_dlg_sys_rm_setting_remote_master_check;
            Button btnDlgSysRmSettingRemoteMasterCheck = ViewBindings.findChildViewById(rootView, id);
            if (btnDlgSysRmSettingRemoteMasterCheck == null) {
                break missingId;
            }

            id = R.id.btn_dlg_sys_rm_setting_remote_slave_check;
            Button btnDlgSysRmSettingRemoteSlaveCheck = ViewBindings.findChildViewById(rootView, id);
            if (btnDlgSysRmSettingRemoteSlaveCheck == null) {
                break missingId;
            }

            id = R.id.et_dlg_sys_rm_setting_remote_slave_session_id;
            EditText etDlgSysRmSettingRemoteSlaveSessionId = ViewBindings.findChildViewById(rootView, id);
            if (etDlgSysRmSettingRemoteSlaveSessionId == null) {
                break missingId;
            }

            id = R.id.rb_dlg_sys_rm_setting_normal;
            RadioButton rbDlgSysRmSettingNormal = ViewBindings.findChildViewById(rootView, id);
            if (rbDlgSysRmSettingNormal == null) {
                break missingId;
            }

            id = R.id.rb_dlg_sys_rm_setting_remote_master;
            RadioButton rbDlgSysRmSettingRemoteMaster = ViewBindings.findChildViewById(rootView, id);
            if (rbDlgSysRmSettingRemoteMaster == null) {
                break missingId;
            }

            id = R.id.rb_dlg_sys_rm_setting_remote_slave;
            RadioButton rbDlgSysRmSettingRemoteSlave = ViewBindings.findChildViewById(rootView, id);
            if (rbDlgSysRmSettingRemoteSlave == null) {
                break missingId;
            }

            id = R.id.rb_dlg_sys_rm_setting_standalone;
            RadioButton rbDlgSysRmSettingStandalone = ViewBindings.findChildViewById(rootView, id);
            if (rbDlgSysRmSettingStandalone == null) {
                break missingId;
            }

            id = R.id.rg_dlg_sys_rm_setting;
            RadioGroup rgDlgSysRmSetting = ViewBindings.findChildViewById(rootView, id);
            if (rgDlgSysRmSetting == null) {
                break missingId;
            }

            id = R.id.tv_dlg_title;
            TextView tvDlgTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDlgTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new DlgSystemRemoteSettingBinding((LinearLayout) rootView, btnDlgSysRmApply,
                    btnDlgSysRmCancel, btnDlgSysRmSettingRemoteMasterCheck,
                    btnDlgSysRmSettingRemoteSlaveCheck, etDlgSysRmSettingRemoteSlaveSessionId,
                    rbDlgSysRmSettingNormal, rbDlgSysRmSettingRemoteMaster,
                    rbDlgSysRmSettingRemoteSlave, rbDlgSysRmSettingStandalone, rgDlgSysRmSetting,
                    tvDlgTitle);
        }
        // getResourceName yields the full package:type/entry form. For example, a missing
        // tv_dlg_title gives a message ending in ":id/tv_dlg_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
