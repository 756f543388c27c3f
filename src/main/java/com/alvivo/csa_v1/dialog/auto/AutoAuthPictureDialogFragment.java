/*
 * A dialog that shows one picture button per usable service of the temporary auto scenario held in
 * the data store, and lets the user attach a camera photo to each. Registering with the store
 * under "AUTO:TEMP:SCENARIO" in onResume leads the store to call reloadToTarget, which builds the
 * buttons. Tapping a button opens the camera dialog through an app action; the returned bitmap is
 * JPEG-compressed and hex-encoded on a background thread, stored on that service, and then shown
 * as the button's bordered background. Apply publishes the scenario and closes the dialog, while
 * exit clears the scenario state and dismisses it.
 */
package com.alvivo.csa_v1.dialog.auto;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AutoMesaSenarioVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.graph.utils.Utils;
import com.alvivo.lib.util.ByteOrderUtil;

import java.io.ByteArrayOutputStream;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AutoAuthPictureDialogFragment extends AbsDialogFragment implements Store_F.IView_F {

    GridLayout gl_auto_auth_pic_items;
    Button btn_apply;
    Button btn_exit;

    /**
     * Set by setDataStore; it must be assigned before onResume, or registration silently does
     * nothing and onClick has no store to read from.
     */
    private IDataStore dataStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed so that the layout's own title view shows the title instead.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mDialog = inflater.inflate(R.layout.dlg_auto_auth_picture, container);
        TextView title_textView = mDialog.findViewById(R.id.tv_dlg_title);
        Resources resources = AppController_CSA.INSTANCE.GetContext().getResources();

        title_textView.setText(resources.getString(R.string.dlg_auto_dev_setting_auth_picture_title));

        getDialog().setCanceledOnTouchOutside(false);

        gl_auto_auth_pic_items = mDialog.findViewById(R.id.gl_dlg_auto_auth_items);
        btn_apply = mDialog.findViewById(R.id.btn_dlg_auto_auth_picture_apply);
        // Both buttons route to this fragment's onClick, which tells them apart by view id.
        btn_apply.setOnClickListener(this);

        btn_exit = mDialog.findViewById(R.id.btn_dlg_auto_auth_picture_exit);
        btn_exit.setOnClickListener(this);

        return mDialog;
    }

    // 카메라로 찍은 인증 사진을 서비스에 저장하고 버튼 배경으로 표시한다.
    private final View.OnClickListener mButtonClickListener = v -> {

        // The tag is the Auto_Service that CreateAuthPictureButton attached, so each button knows
        // which service its photo belongs to.
        Auto_Service serviceVO = (Auto_Service) v.getTag();

        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:AUTO:CAMERA:SHOW", (Action1<Bitmap>) bitmap -> {
            // The encoding runs on a new thread, so this callback arrives off the UI thread.
            BitmapToHexStringObsl(bitmap, authPictureHexString -> {
                serviceVO.setAuthPicHexString(authPictureHexString);
                // View changes must run on the UI thread, which is why the background is set
                // through runOnUiThread.
                getActivity().runOnUiThread(() -> {
                    // The button shows the bordered copy, while the hex string saved above is
                    // built from the unbordered photo.
                    SetButtonImage(getActivity(), (Button) v, AddBorderToBitmap(bitmap, 2, Color.WHITE));
                });
            });
        }, true);
    };

    private void setAuthPictureButtons(List<Auto_Service> serviceList) {
        // Buttons are added to the grid in the same order as the list, skipping null entries,
        // unused services and message services.
        Observable.from(serviceList)
                // 1. null check
                .filter(service -> service != null)
                // 2. 사용중이고 메시지 서비스가 아녀야 한다.
                .filter(service -> service.isUse() && service.IsMessageService() == false)

                .map(service -> (Button) CreateAuthPictureButton(service))
                .filter(authPictureButton -> authPictureButton != null)
                .map(authPictureButton -> {
                    Auto_Service serviceAuthPicButton = (Auto_Service) authPictureButton.getTag();
                    // A service named exactly "CDMA" is labelled "CDMA/EVDO"; any other name is
                    // shown unchanged.
                    authPictureButton.setText(serviceAuthPicButton.getService_name().equals("CDMA") ? "CDMA/EVDO": serviceAuthPicButton.getService_name());
                    authPictureButton.setOnClickListener(mButtonClickListener);

                    return authPictureButton;
                })
                .subscribe(authPictureButton -> {
                    AddViewToGridLayout(authPictureButton);
                });
    }

    public void SetButtonImage(Context context, Button imgButton, Bitmap bitmap){
        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);

        imgButton.setBackground(bitmapDrawable);
        // Green text marks a button that already has a picture.
        imgButton.setTextColor(Color.GREEN);
    }

    public void BitmapToHexStringObsl(Bitmap bitmap, Action1<String> onNextAction) {
        // Both the subscription and the mapping use new threads, so compression and encoding stay
        // off the caller's thread and onNextAction is called in the background.
        Observable.just(bitmap)
                .observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .map(bitmap1 -> bitmapToByteArray(bitmap1))
                .map(byteArray -> ByteOrderUtil.byteArrayToHexStringEx(byteArray))
                .subscribe(onNextAction);
    }

    public byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream() ;
        // JPEG at quality 50 keeps the byte array, and so the hex string, small.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream) ;
        byte[] byteArray = stream.toByteArray() ;
        return byteArray;
    }


    public static Bitmap AddBorderToBitmap(Bitmap srcBitmap, int borderWidth, int borderColor) {
        // The destination grows by the border on every side; for a 100x80 source and width 2, the
        // result is 104x84.
        Bitmap dstBitmap = Bitmap.createBitmap(
                srcBitmap.getWidth() + borderWidth * 2,
                srcBitmap.getHeight() + borderWidth * 2,
                Bitmap.Config.ARGB_8888 // 이미지의 설정, 트루 컬러 타입은 ARGB_8888
        );

        Canvas canvas = new Canvas(dstBitmap);
        Paint paint = new Paint();
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setAntiAlias(true);

        // The stroke is centred on the rectangle edge, so it is inset by half the width; with
        // width 2 the rectangle runs from (1,1) to (103,83) and the stroke covers the outer 2
        // pixels.
        Rect rect = new Rect(
                borderWidth / 2,
                borderWidth / 2,
                canvas.getWidth() - borderWidth / 2,
                canvas.getHeight() - borderWidth / 2
        );
        canvas.drawRect(rect, paint);
        // The source is drawn after the border at (borderWidth, borderWidth), so it sits just
        // inside the stroke; no paint is needed for a plain copy.
        canvas.drawBitmap(srcBitmap, borderWidth, borderWidth, null);

        return dstBitmap;
    }

    public void AddViewToGridLayout(View addView) {
        gl_auto_auth_pic_items.addView(addView);
    }

    public View CreateAuthPictureButton(Object tag) {
        // Each button is a fixed 96dp square, converted to pixels for the current screen density.
        LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(Utils.dpToPx(96), Utils.dpToPx(96), 1.0f);
        lp.gravity = Gravity.CENTER_HORIZONTAL;

        Button butten = new Button(getActivity());
        butten.setBackgroundResource(R.drawable.function_btn_bg_selector);
        butten.setLayoutParams(lp);
        butten.setTag(tag);

        return butten;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on every resume because onStop unregisters, so the buttons are
        // rebuilt from the store each time the dialog returns.
        init_registerToDataStore();
    }

    @Override
    public void onStop() {
        super.onStop();
        if(dataStore != null) {
            dataStore.unRegisterView(this);
        }
    }

    public boolean CheckScenarioAuth(List<Auto_Service> serviceList) {
        return true;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_dlg_auto_auth_picture_apply) {
            // The scenario must already be in the store under this key, or the cast result is null
            // and the next line fails.
            AutoMesaSenarioVO autoTempScenarioVO = (AutoMesaSenarioVO) dataStore.GetData("AUTO:TEMP:SCENARIO"); // 시나리오 값이 설정되어야 한다.
            if (CheckScenarioAuth(autoTempScenarioVO.GetUsingAndFirstParameterList())) {

                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_auto_scenario_set_completed), true);

                // The temporary scenario becomes the loaded one, and then the "set OK" flag is
                // raised.
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "AUTO:LOADED:SCENARIO", autoTempScenarioVO, true);
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO:SET:OK", true, true);

                // The dialog is closed through an app action rather than by dismiss, then progress
                // is reset to 0 and the graph reloads.
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:AUTO:AUTH:PICTURE:SETTING:CLOSE", null, true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO:PROGRESS:STATUS", 0, true);
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, true);
            }
            else { // auth picture fail
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_auto_check_meas_auth_picture), true);
            }
        }
        else if(v.getId() == R.id.btn_dlg_auto_auth_picture_exit) { // exit process
            // Exiting clears the OK flag and the loaded scenario name, and sends an auto init
            // action before the dialog closes.
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO:SET:OK", false, true);
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "AUTO:LOADED:SCENARIO:NAME", "", true);
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "AUTO:INIT", null, true);

            // getDialog can be null if the fragment is not currently shown as a dialog.
            if(getDialog() != null) {
                getDialog().dismiss();
            }
        }
    }

    @Override
    public void reload() {

    }

    @Override
    public void setDataStore(Store_F dataStore) {
        this.dataStore = dataStore;

    }

    /**
     * Store 에 접근하기 위한 키값을 등록한다.
     */
    @Override
    public void init_registerToDataStore() {
        // The field is copied to a local once, so the null check and the register call use the
        // same reference.
        IDataStore dataStore = this.dataStore;
        if(dataStore == null) {
            return;
        }

        dataStore.registerView(this, "AUTO:TEMP:SCENARIO");
    }

    @Override
    public void reloadToTarget(Action_F action_f, Object autoTempScenarioVO) {
        // Only updates for the temporary scenario key build buttons; the value is cast to
        // AutoMesaSenarioVO.
        if(action_f.getType().equals("AUTO:TEMP:SCENARIO")) {
            AutoMesaSenarioVO autoTempScenario = (AutoMesaSenarioVO) autoTempScenarioVO;

            // Each call adds a new set of buttons to the grid.
            setAuthPictureButtons(autoTempScenario.GetUsingAndFirstParameterList());
        }
    }
}
