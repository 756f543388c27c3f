/*
 * Shows a live camera preview with a guide frame drawn over it, and forwards each preview frame to
 * one callback. startCamera opens the camera and sets a preview size, but the preview starts only
 * once the surface exists. It starts either at once or later from surfaceCreated, and surfaceReady
 * and IsStopCameraPreview carry that state between the two paths. Every frame is kept in lastFrame
 * before it is forwarded, and TakePicture replays it; stopCamera releases the camera.
 */
package com.alvivo.lib.camerautils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Camera preview (back camera) with an optional guide frame over it. Each preview frame goes to the
 * callback set with SetPreviewCallback; TakePicture hands it the frame on screen once more.
 */
public class CameraPreviewLayout extends FrameLayout implements SurfaceHolder.Callback {
    private static final String TAG = "CameraPreviewLayout";

    /**
     * Null whenever no camera is open: before startCamera, after a failed open and after
     * stopCamera.
     */
    public CameraWrapper mCameraWrapper;
    /**
     * Set by stopCameraPreview and cleared by startCamera and resumeCameraPreview; surfaceCreated
     * reads it so that a surface created again after an explicit stop does not restart the
     * preview.
     */
    public boolean IsStopCameraPreview = false;

    private final SurfaceView surfaceView;
    private final ViewFinderView viewFinder;
    private Camera.PreviewCallback previewCallback;
    /**
     * The array as the camera passed it, replaced on each frame and never cleared, so after a stop
     * it still holds the last frame shown.
     */
    private byte[] lastFrame;
    /**
     * True between surfaceCreated and surfaceDestroyed; it tells startCamera whether it may start
     * the preview itself.
     */
    private boolean surfaceReady = false;

    public CameraPreviewLayout(Context context) {
        this(context, null);
    }

    public CameraPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView);
        viewFinder = new ViewFinderView(context);
        viewFinder.setVisibility(View.GONE);
        addView(viewFinder);
    }

    public void SetPreviewCallback(Camera.PreviewCallback callback) {
        // Takes effect from the next frame, since the frame listener reads this field each time.
        previewCallback = callback;
    }

    public void setGuideLine(boolean isGuideLine) {
        viewFinder.setVisibility(isGuideLine ? View.VISIBLE : View.GONE);
    }

    public void setShouldScaleToFill(boolean shouldScaleToFill) {
        viewFinder.setupViewFinder(shouldScaleToFill);
    }

    public void startCamera() {
        IsStopCameraPreview = false;
        try {
            // Camera.open throws a RuntimeException when the camera is busy or absent; that case
            // and a null wrapper both end in the early return below.
            mCameraWrapper = CameraWrapper.getWrapper(Camera.open(), 0);
        } catch (RuntimeException e) {
            Log.e(TAG, "camera open failed: " + e);
            mCameraWrapper = null;
        }
        if (mCameraWrapper == null) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The size the wrapper lists first for the screen's pixel size is used; a null or empty
        // list leaves the camera's default preview size.
        List<Camera.Size> sizes = mCameraWrapper.getSupportedPreviewSizes(new Point(metrics.widthPixels, metrics.heightPixels));
        if (sizes != null && !sizes.isEmpty()) {
            Camera.Parameters parameters = mCameraWrapper.mCamera.getParameters();
            parameters.setPreviewSize(sizes.get(0).width, sizes.get(0).height);
            mCameraWrapper.mCamera.setParameters(parameters);
        }
        // Otherwise surfaceCreated starts the preview later, because IsStopCameraPreview was just
        // cleared.
        if (surfaceReady) {
            resumeCameraPreview();
        }
    }

    public void stopCamera() {
        if (mCameraWrapper != null) {
            stopCameraPreview();
            mCameraWrapper.mCamera.release();
            mCameraWrapper = null;
        }
    }

    public void stopCameraPreview() {
        IsStopCameraPreview = true;
        if (mCameraWrapper != null) {
            mCameraWrapper.mCamera.setPreviewCallback(null);
            mCameraWrapper.mCamera.stopPreview();
        }
    }

    public void resumeCameraPreview() {
        IsStopCameraPreview = false;
        if (mCameraWrapper == null) {
            return;
        }
        try {
            // A failure at any step up to startPreview is only logged, which leaves the camera
            // open with no preview running.
            mCameraWrapper.mCamera.setPreviewDisplay(surfaceView.getHolder());
            mCameraWrapper.mCamera.setPreviewCallback((data, camera) -> {
                lastFrame = data;
                if (previewCallback != null) {
                    previewCallback.onPreviewFrame(data, camera);
                }
            });
            mCameraWrapper.mCamera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "preview failed: " + e);
        }
    }

    /** The picture is the frame on screen when it is taken. */
    public void TakePicture() {
        // Does nothing until a frame has arrived, or while no callback is set; the kept frame is
        // sent again with the current camera.
        if (mCameraWrapper != null && lastFrame != null && previewCallback != null) {
            previewCallback.onPreviewFrame(lastFrame, mCameraWrapper.mCamera);
        }
    }

    /** A preview frame (the camera's preview format, NV21 by default) as a bitmap. */
    public static Bitmap decodeNV21(byte[] data, Camera.Parameters parameters) {
        Camera.Size size = parameters.getPreviewSize();
        // data must match the reported format and size, for example 640*480*3/2 = 460800 bytes for
        // a 640x480 NV21 preview; YuvImage accepts only NV21 and YUY2 and throws on other formats.
        YuvImage image = new YuvImage(data, parameters.getPreviewFormat(), size.width, size.height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The frame goes through a JPEG at quality 90, so the bitmap carries that compression
        // loss.
        image.compressToJpeg(new Rect(0, 0, size.width, size.height), 90, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // Covers a camera that was opened before its surface existed and has not been stopped
        // since.
        if (mCameraWrapper != null && !IsStopCameraPreview) {
            resumeCameraPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (mCameraWrapper != null) {
            // Only the preview stops; the camera and its listener stay, so a later surfaceCreated
            // resumes the preview unless stopCameraPreview was called.
            mCameraWrapper.mCamera.stopPreview();
        }
    }

    /** The guide frame: a centred box and the guide message under it. */
    private static class ViewFinderView extends View implements IViewFinder {
        private final Paint linePaint = new Paint();
        private final Paint textPaint = new Paint();
        private final String message;
        private boolean scaleToFill = true;

        ViewFinderView(Context context) {
            super(context);
            linePaint.setColor(Color.WHITE);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(DisplayUtils.dpToPx(2));
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(DisplayUtils.dpToPx(14));
            message = context.getString(R.string.view_finder_guide_message);
        }

        @Override
        public void setupViewFinder(boolean shouldScaleToFill) {
            scaleToFill = shouldScaleToFill;
            invalidate();
        }

        /** Square; 3/4 of the shorter side when scaled to fill, else 1/2. */
        @Override
        public Rect getFramingRect() {
            // On a 1080x1920 view scaled to fill: side = 1080*3/4 = 810, left = (1080-810)/2 =
            // 135, top = (1920-810)/2 = 555. Before layout both sizes are 0 and the rect is empty.
            int side = Math.min(getWidth(), getHeight()) * (scaleToFill ? 3 : 2) / 4;
            int left = (getWidth() - side) / 2;
            int top = (getHeight() - side) / 2;
            return new Rect(left, top, left + side, top + side);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Rect frame = getFramingRect();
            canvas.drawRect(frame, linePaint);
            // The text is centred across the view with its baseline 1.5 text sizes under the box;
            // 14dp text at density 3 is 42px and sits 63px below.
            canvas.drawText(message, getWidth() / 2f, frame.bottom + textPaint.getTextSize() * 1.5f, textPaint);
        }
    }
}
