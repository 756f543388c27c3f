/*
 * Shows a camera preview in a dialog and hands a captured frame to a listener. CreatePreviewLayout
 * builds the preview layout and installs a frame callback that keeps the latest frame as a bitmap
 * in cameraResImg. The shooting button later scales that frame and passes it to
 * ICameraRunListener. SimpleCameraRun chains the setup calls, wires the buttons once the dialog is
 * shown and stops the camera on dismissal. The static dialog reference lets SimpleCameraStop close
 * it from anywhere.
 */
package com.alvivo.lib.camerautils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

public class SimpleCameraUtils {

    private CameraPreviewLayout frameLayout;
    /**
     * Static, so it refers to the dialog most recently opened by any instance. The dismiss
     * listener clears it only when the dismissed dialog is still that one, so a newer reference is
     * not lost when an older dialog closes.
     */
    private static AlertDialog alertDialog = null;
    ICameraRunListener cameraRunListener;
    /**
     * Holds the latest decoded preview frame, overwritten on each preview callback; it stays null
     * until the first frame arrives.
     */
    Bitmap cameraResImg;
    public Bitmap getCameraResImg() {
        return cameraResImg;
    }
    public void setCameraResImg(Bitmap cameraResImg) {
        this.cameraResImg = cameraResImg;
    }

    public SimpleCameraUtils CreatePreviewLayout(Context context)
    {
        frameLayout = new CameraPreviewLayout(context);

        // Runs for each preview frame and converts the NV21 data using the camera's current
        // parameters.
        frameLayout.SetPreviewCallback((data, camera) -> {
            android.hardware.Camera.Parameters parameters = camera.getParameters();
            Bitmap tmpBit = CameraPreviewLayout.decodeNV21(data, parameters);
            setCameraResImg(tmpBit);
        });
        return this;
    }

    public SimpleCameraUtils SetCameraRunListener(ICameraRunListener li)
    {
        cameraRunListener = li;
        return this;
    }

    public SimpleCameraUtils Start()
    {
        frameLayout.startCamera();
        return  this;
    }

    public SimpleCameraUtils SetGuideLine(boolean isGuideLine)
    {
        frameLayout.setGuideLine(isGuideLine);
        return this;
    }


    public void SimpleCameraRun(Context context, ICameraRunListener lisener, boolean isGuideLine, boolean isAutoExit, boolean isPause)
    {
        // The order matters, because the layout must exist before the listener, guide line and
        // start calls use it. isGuideLine also chooses how the captured image is scaled,
        // isAutoExit closes the dialog after shooting, and isPause adds the freeze toggle button.
        this.CreatePreviewLayout(context).SetCameraRunListener(lisener).SetGuideLine(isGuideLine).Start();
        frameLayout.setShouldScaleToFill(false);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(context.getResources().getString(R.string.camera_title));
        alertDialogBuilder.setView(frameLayout)
                .setCancelable(false)
                .setNeutralButton(context.getResources().getString(R.string.camera_cancel), (dialog, id) -> {
                    frameLayout.stopCamera();
                    if (dialog != null)
                    {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(context.getResources().getString(R.string.camera_shooting), null);

        if(isPause)
        {
            alertDialogBuilder.setPositiveButton(context.getResources().getString(R.string.camera_stop), null);
        }

        alertDialog  = alertDialogBuilder.create();

        DisplayMetrics metrics = alertDialog.getContext().getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;

        alertDialog.setOnShowListener(dialog -> {
            AlertDialog alertDialog1 = (AlertDialog) dialog;
            // Stretches the dialog content to full width with wrapped height, centered, so the
            // preview is not held to the default dialog width.
            View view = alertDialog1.getWindow().getDecorView().findViewById(android.R.id.content);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.gravity= Gravity.CENTER;
            view.setLayoutParams(params);

            Button ok_button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            ok_button.setOnClickListener(v -> {

                // Toggles the preview. When frozen, it resumes and relabels the button to stop;
                // otherwise it freezes, takes a picture and relabels the button to shoot again.
                if(frameLayout.IsStopCameraPreview)
                {
                    frameLayout.resumeCameraPreview();
                    ok_button.setText(context.getResources().getString(R.string.camera_stop));
                }
                else
                {
                    frameLayout.stopCameraPreview();
                    frameLayout.TakePicture();
                    ok_button.setText(context.getResources().getString(R.string.camera_again));
                }
            });

            Button neg_button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
            // Set after show instead of through the builder, so pressing shoot leaves the dialog
            // open unless isAutoExit is set.
            neg_button.setOnClickListener(v -> {

                if(getCameraResImg() != null){

                    if(isGuideLine) {
                        // With the guide line, the image is shrunk so that its longer side is at
                        // most 96 dp converted to pixels, keeping its proportions.
                        setCameraResImg(ResizeBitmapImageFn(getCameraResImg(), DisplayUtils.dpToPx(96.0F)));
                        cameraRunListener.SetBitmapImg(getCameraResImg());
                    }
                    else{
                        // 전체 사이즈로 변경
                        int mPreviewWidth = frameLayout.mCameraWrapper.mCamera.getParameters().getPreviewSize().width;
                        int mPreviewHeight = frameLayout.mCameraWrapper.mCamera.getParameters().getPreviewSize().height;
                        // Without the guide line, the frame is scaled to the camera's current
                        // preview width and height.
                        setCameraResImg(Bitmap.createScaledBitmap(getCameraResImg(), mPreviewWidth, mPreviewHeight, true));
                        cameraRunListener.SetBitmapImg(getCameraResImg());
                    }
                }
                if(isAutoExit)
                {
                    dialog.dismiss();
                }
            });


        });

        alertDialog.setOnDismissListener(dialog -> {
            // Stops the camera on any dismissal, whether it comes from CANCEL, isAutoExit or
            // SimpleCameraStop.
            frameLayout.stopCamera();
            if (alertDialog == dialog) {
                alertDialog = null;
            }
        });

        alertDialog.show();

    }


    /**
     * Closes the most recently opened dialog; its dismiss listener then stops the camera and
     * clears the reference.
     */
    public static void SimpleCameraStop()
    {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public interface ICameraRunListener {
        void SetBitmapImg(Bitmap mCameraResImg);
    }


    /**
     * Scales down so the longer side equals maxResolution, keeping proportions. For example,
     * 1920x1080 with 288 gives a rate of 0.15, so the width becomes 288 and the height 162. A
     * square image takes the height branch. An image whose longer side is already within the limit
     * keeps its size.
     */
    public static Bitmap ResizeBitmapImageFn(Bitmap bmpSource, int maxResolution) {
        int iWidth = 0;
        int iHeight = 0;
        int newWidth = 0;
        int newHeight = 0;
        float rate = 0.0f;
        iWidth = bmpSource.getWidth(); //비트맵이미지의 넓이
        iHeight = bmpSource.getHeight(); //비트맵이미지의 높이
        newWidth = iWidth;
        newHeight = iHeight;
        rate = 0.0f;
        //이미지의 가로 세로 비율에 맞게 조절
        if (iWidth > iHeight) {
            if (maxResolution < iWidth) {
                rate = maxResolution / (float) iWidth;
                newHeight = (int) (iHeight * rate);
                newWidth = maxResolution;
            }
        } else {
            if (maxResolution < iHeight) {
                rate = maxResolution / (float) iHeight;
                newWidth = (int) (iWidth * rate);
                newHeight = maxResolution;
            }
        }
        bmpSource = Bitmap.createScaledBitmap(bmpSource, newWidth, newHeight, true);
        return bmpSource;
    }


    /*
     *  Size 중에서 비율이 같은 값을 선택
     * */
    private static android.hardware.Camera.Parameters setSize(android.hardware.Camera.Parameters parameters) {


        /*
         *  1. 현재의 가로 세로 픽셀을 공약수로 나누어 가장 작은 비율을 구한다.
         *  2. 그 구해진 비율(가로 px 대 세로 px의 비율) 로,
         *  프리뷰 사이즈 리스트에서 같은 비율값인 값을 선정한다.
         * **/
        int tempWidth = parameters.getPictureSize().width;
        // Reduces the picture size to its simplest ratio by dividing both sides by each common
        // factor from 2 upward, so 4000x3000 ends at 4 and 3. If the sides share no factor, picSum
        // and picSum2 stay 0.
        int tempHeight = parameters.getPictureSize().height;
        int picSum = 0;
        int picSum2 = 0;
        int soin = 2;

        while(tempWidth >= soin && tempHeight >= soin){
            int Result = (tempWidth)%soin;
            int Result2 = (tempHeight)%soin;
            if(Result == 0 && Result2 == 0){
                int temp = tempWidth/soin;
                int temp2 = tempHeight/soin;
                tempWidth = temp;
                tempHeight = temp2;
                picSum = tempWidth;
                picSum2 = tempHeight;
            }
            else{
                soin++;
            }
        }

        List<android.hardware.Camera.Size> previewSizeList = parameters.getSupportedPreviewSizes();

        // Picks the first preview size whose reduced ratio equals the picture's; for example,
        // 1440x1080 also reduces to 4:3. With no match, the preview size is left unchanged.
        for (android.hardware.Camera.Size size : previewSizeList) {

            tempWidth = size.width;
            tempHeight = size.height;

            int preSum = 0;
            int preSum2 = 0;
            soin = 2;

            while(tempWidth >= soin && tempHeight >= soin){
                int Result = (tempWidth)%soin;
                int Result2 = (tempHeight)%soin;
                if(Result == 0 && Result2 == 0){
                    int temp = tempWidth/soin;
                    int temp2 = tempHeight/soin;
                    tempWidth = temp;
                    tempHeight = temp2;
                    preSum = tempWidth;
                    preSum2 = tempHeight;
                }
                else{
                    soin++;
                }
            }

            if(picSum == preSum && picSum2 == preSum2){
                parameters.setPreviewSize(size.width, size.height);
                break;
            }
        }

        return parameters;
    }
}
