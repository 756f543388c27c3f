/*
 * Shows one selected device's model and serial, its device and label photos and their registration
 * dates, and lets the user photograph and upload a new device or label image. The data store
 * pushes "SYS:SEL_DEVICE_INFO", whose manageId is kept for uploads, and "SYS:DEVICE_IMAGES", whose
 * Base64 image strings are decoded on new threads and posted to the image views. An upload runs
 * through a chain of actions: a radio alert picks the image kind, a camera dialog returns a
 * bitmap, and the bitmap is JPEG-compressed and Base64-encoded off the UI thread. A confirm alert
 * then sends the upload and closes the camera. FLAG_SECURE is added while the dialog is resumed.
 */
package com.alvivo.csa_v1.dialog.system;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SystemDevicePhotoDialogFragment extends AbsDialogFragment implements Store_F.IView_F {
    private TextView tvID, tvDeviceRegDate, tvLabelRegDate;
    private Button btnUpload, btnOk;
    private ImageView ivDevicePhoto, ivLabelPhoto;

    private IDataStore dataStore;

    /**
     * Changed only by a "SYS:SEL_DEVICE_INFO" update that contains "manageId". Until then, uploads
     * carry this initial value.
     */
    private String  manageId = "";

    @Override
    public void onResume() {
        super.onResume();

        // FLAG_SECURE is set on the activity window and on the dialog's own window, so both are
        // kept out of screenshots and screen capture; onStop clears it from the activity.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        if (dataStore != null) {
            init_registerToDataStore();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // Stops store callbacks while the dialog is not visible. They are registered again in
        // onResume.
        if (dataStore != null) dataStore.unRegisterView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /* dialog title 제거 */
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        View mDialog = inflater.inflate(R.layout.dlg_system_device_photo, container);

        tvID = (TextView) mDialog.findViewById(R.id.tvID);

        ivDevicePhoto = (ImageView) mDialog.findViewById(R.id.ivDevicePhoto);
        ivLabelPhoto  = (ImageView) mDialog.findViewById(R.id.ivLabelPhoto);

        tvDeviceRegDate = (TextView) mDialog.findViewById(R.id.tvDeviceRegDate);
        tvLabelRegDate  = (TextView) mDialog.findViewById(R.id.tvLabelRegDate);

        /* upload button */
        btnUpload = (Button)mDialog.findViewById(R.id.btnUpload);
        btnUpload.setOnClickListener(this);

        /* ok button */
        btnOk = (Button)mDialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(this);

        return mDialog;
    }

    @Override
    public void setDataStore(Store_F dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public void init_registerToDataStore() {
        if (dataStore == null) {
            return;
        }

        // Registered again on each resume, so updates only arrive while the dialog is in front.
        dataStore.registerView(this, "SYS:SEL_DEVICE_INFO");
        dataStore.registerView(this, "SYS:DEVICE_IMAGES");
    }

    @Override
    public void reload() {
    }


    @Override
    public void reloadToTarget(final Action_F action, final Object newDispData) {

        if (dataStore == null) {
            return;
        }

        String actionStr = action.getType();

        // The info update is posted to the UI thread here. The images update is called directly
        // because UpdateDeviceImages decodes off-thread and posts each view change itself.
        if (actionStr.equals("SYS:SEL_DEVICE_INFO")) {
            getActivity().runOnUiThread(() -> {
                UpdateDeviceInfo((Map<String, Object>)newDispData);
            });
        } else
            if (actionStr.equals("SYS:DEVICE_IMAGES")) {
                UpdateDeviceImages((Map<String, Object>)newDispData);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The radio alert offers the two upload kinds, with index 0 for the device photo and 1 for
        // the label photo. Its callback opens the camera, and the camera callback encodes the
        // bitmap and asks for confirmation before sending.
        if (id == R.id.btnUpload) {
            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:ALERT:RADIO:SHOW",
                     Lists.newArrayList(getActivity().getResources().getString(com.alvivo.lib.contents.R.string.alter_title_sys_device_manage_upload_alert),
                             new String[]{
                                     getActivity().getResources().getString(com.alvivo.lib.contents.R.string.alter_comment_sys_device_manage_upload_type1_alert),
                                     getActivity().getResources().getString(com.alvivo.lib.contents.R.string.alter_comment_sys_device_manage_upload_type2_alert)
                             },
                             new String[]{getActivity().getResources().getString(R.string.ok), getActivity().getResources().getString(R.string.cancel)},
                             (Action1<Integer>)(sel_idx) -> {
                                   // Any index other than 0 or 1 falls back to DEVICE.
                                   int uploadType = SystemDeviceManageDialogFragment.uploadType.DEVICE;
                                   switch (sel_idx) {
                                       case 0 : {uploadType = SystemDeviceManageDialogFragment.uploadType.DEVICE;} break;
                                       case 1 : {uploadType = SystemDeviceManageDialogFragment.uploadType.LABEL; }break;
                                   }
                                   // uploadType is reassigned in the switch, so it is not
                                   // effectively final. The lambdas below need this final copy to
                                   // capture it.
                                   final int finalUploadType = uploadType;

                                   AppController_CSA.INSTANCE.Act(
                                       ActionType_F.E_ProtocolActionType.UI_ACTION,
                                       "DIALOG:SYS:CAMERA:SHOW",
                                       (Action1<android.graphics.Bitmap>)bitmap -> {
                                        // The encoded string reaches this callback on a new
                                        // thread, not the UI thread. The alert action is therefore
                                        // issued from that thread.
                                        BitmapToHexStringObsl(bitmap,
                                                (hexString) -> {
                                                   AppController_CSA.INSTANCE.Act(
                                                           ActionType_F.E_ProtocolActionType.UI_ACTION,
                                                           "TOAST:ALERT:IMAGE:SHOW",
                                                           Lists.newArrayList(
                                                                    getActivity().getResources().getString(R.string.alter_title_sys_photo_upload),
                                                                    getActivity().getResources().getString(R.string.alter_comment_sys_photo_upload),
                                                                    bitmap,
                                                                    new String[]{getActivity().getResources().getString(R.string.ok), getActivity().getResources().getString(R.string.cancel)},
                                                                    Lists.newArrayList(new Action1[]{
                                                                            iDataStore -> {
                                                                                    // Base64.DEFAULT output is wrapped with line breaks,
                                                                                    // so they are removed to send a single-line string.
                                                                                    // The payload is manageId, the image string and the
                                                                                    // upload kind 1 or 2.
                                                                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:UPLOAD_DEVICE_IMAGE",
                                                                                            Lists.newArrayList(manageId, hexString.replaceAll("\n", ""), finalUploadType), true);
                                                                                    // After the upload is sent, the camera dialog is
                                                                                    // closed. The Cancel slot of this alert has no
                                                                                    // action, so cancelling sends nothing.
                                                                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:CAMERA:CLOSE", true, true);            },
                                                                            null
                                                                    })
                                                            ),
                                                           true
                                                   );
                                                }
                                        );
                                       },
                                       true);
                             },
                            0),
                     true);
        } else if (id == R.id.btnOk) {
            // Only dismisses this dialog and sends no action.
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        }
    }

    /**
     * The label is set only when both model and serial are present. For example, model "M1" with
     * serial "0042" shows "M1(0042)". A missing manageId key keeps the previous value.
     */
    private void UpdateDeviceInfo(Map<String, Object> data) {
        if (data != null) {
            if (data.containsKey("model") && data.containsKey("serial")) {
                String  model = (String) data.get("model");
                String  serial = (String) data.get("serial");
                tvID.setText(String.format("%s(%s)", model, serial));
            }
            if (data.containsKey("manageId")) {
                manageId = (String) data.get("manageId");
            }
        }

    }

    /**
     * Each key is handled only if present, so an absent key leaves its view as it was. A present
     * but null image shows the no_image placeholder, and a null date blanks the text. A non-null
     * image string is decoded through HexStringToBitmapObsl, which drops an empty string, so in
     * that case the old image stays.
     */
    private void UpdateDeviceImages(Map<String, Object> data) {
        if (data != null) {
            if (data.containsKey("deviceImage")) {
                if (((String) data.get("deviceImage")) != null)  {
                    HexStringToBitmapObsl((String)data.get("deviceImage"),
                            (bitmap) -> { this.getActivity().runOnUiThread(() -> {ivDevicePhoto.setImageBitmap((bitmap));}); }
                    );
                } else {
                    this.getActivity().runOnUiThread(() -> {
                        ivDevicePhoto.setImageResource(R.drawable.no_image);
                    });
                }
            }

            if (data.containsKey("deviceDate")) {
                this.getActivity().runOnUiThread(() -> {
                    // The map is read when the posted runnable runs, not when this method is
                    // called.
                    String deviceRegDate = (String) data.get("deviceDate");
                    if (deviceRegDate != null) {
                        tvDeviceRegDate.setText(getActivity().getResources().getString(R.string.dlg_sys_device_photo_reg_date) + " " + deviceRegDate);
                    } else {
                        tvDeviceRegDate.setText("");
                    }
                });
            }

            if (data.containsKey("labelImage")) {
                if (((String) data.get("labelImage")) != null)  {
                    HexStringToBitmapObsl((String)data.get("labelImage"),
                            (bitmap) -> { this.getActivity().runOnUiThread(() -> {ivLabelPhoto.setImageBitmap((bitmap));}); }
                    );
                } else {
                    this.getActivity().runOnUiThread(() -> {
                        ivLabelPhoto.setImageResource(R.drawable.no_image);
                    });
                }
            }

            if (data.containsKey("labelDate")) {
                this.getActivity().runOnUiThread(() -> {
                    // Uses the same date prefix string as the device photo, joined with a single
                    // space.
                    String labelRegDate = (String) data.get("labelDate");
                    if (labelRegDate != null) {
                        tvLabelRegDate.setText(getActivity().getResources().getString(R.string.dlg_sys_device_photo_reg_date) + " " + labelRegDate);
                    } else {
                        tvLabelRegDate.setText("");
                    }
                });
            }

        }
    }

    /**
     * Compresses and encodes on the observeOn thread, and action receives the Base64 string on
     * that same thread. The caller must hop to the UI thread itself before touching views.
     */
    public void BitmapToHexStringObsl(Bitmap bitmap, Action1<String> action) {
        Observable.just(bitmap)
                .observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .map((image) -> { return bitmapToByteArray(image);})
                .map((image) -> {/* Observable<byte[]> → Observable<String> */return android.util.Base64.encodeToString(image, android.util.Base64.DEFAULT);})
                .subscribe(action);
    }

    /**
     * Compresses into memory as JPEG at quality 80, which drops any alpha channel, and returns the
     * whole stream's bytes.
     */
    public byte[] bitmapToByteArray( Bitmap $bitmap ) {
        byte[] byteArray = null;
        ByteArrayOutputStream stream = new ByteArrayOutputStream() ;
        $bitmap.compress( Bitmap.CompressFormat.JPEG, 80, stream);
        byteArray = stream.toByteArray();
        return byteArray ;
    }


    /**
     * Null and "" are filtered out, so action is never called for them. Line breaks are stripped
     * before decoding, and action runs on a new thread, which is why its callers post to the UI
     * thread.
     */
    public void HexStringToBitmapObsl(String $string, Action1<Bitmap> action) {
        Observable.just($string)
                .observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .filter((str) -> { if (str == null || str.equals("")) return false;return true;} )
                .map((str) -> { /* Observable<String> → Observable<byte[]> */return android.util.Base64.decode(str.replaceAll("\n", ""), android.util.Base64.DEFAULT);})
                .map((byteArray) -> { /* Observable<byte[]> → Observable<Bitmap> */ return byteArrayToBitmap(byteArray);})
                .subscribe(action);
    }

    public Bitmap byteArrayToBitmap( byte[] $byteArray) {
        // BitmapFactory returns null for bytes it cannot decode, so the callback may receive null,
        // which clears the image view.
        Bitmap bitmap = BitmapFactory.decodeByteArray( $byteArray, 0, $byteArray.length ) ;
        return bitmap;
    }
}
