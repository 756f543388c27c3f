/*
 * Pairs an open android.hardware.Camera with its id and filters the camera's supported preview
 * sizes. getSupportedPreviewSizes first keeps only the sizes whose aspect ratio is near that of
 * some supported picture size. It then drops leading sizes until one fits strictly inside the
 * screen. Both passes edit the same list in place.
 */
package com.alvivo.lib.camerautils;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.List;

public class CameraWrapper {
    public final Camera mCamera;
    public final int mCameraId;

    private CameraWrapper(Camera camera, int cameraId) {
        if (camera == null) {
            throw new NullPointerException("Camera cannot be null");
        }
        mCamera = camera;
        mCameraId = cameraId;
    }


    /**
     * Returns null for a null camera instead of letting the private constructor throw.
     */
    public static CameraWrapper getWrapper(Camera camera, int cameraId) {
        return (camera == null) ? null : new CameraWrapper(camera, cameraId);
    }

    public List<Camera.Size> getSupportedPreviewSizes(final Point screenSize) {
        if (mCamera == null) return null;

        List<Camera.Size> pictureSizes = mCamera.getParameters().getSupportedPreviewSizes();

        checkSupportedPictureSizeAtPreviewSize(pictureSizes);

        checkSupportedScreenSizeAtPreviewSize(pictureSizes, screenSize);

        return (pictureSizes);
    }

    private void checkSupportedScreenSizeAtPreviewSize(List<Camera.Size> pictureSizes, Point screenSize) {
        for(int i = 0; i < pictureSizes.size(); i++) {
            Camera.Size cSize = pictureSizes.get(i);

            // Stops at the first size smaller than the screen in both dimensions and keeps it and
            // all later entries. With screen (1920,1080), a 1920x1080 entry is removed because the
            // test is strict, and a following 1280x720 ends the loop.
            if((cSize.width < screenSize.x) && (cSize.height < screenSize.y))
                break;

            pictureSizes.remove(i);
            // Steps back so that the element shifted into slot i is checked next.
            i--;
        }
    }

    // 주어진 프리뷰 사이즈와 화면 비율이 일치하는 픽처 사이즈만 검색
    private void checkSupportedPictureSizeAtPreviewSize(List<Camera.Size> pictureSizes) {
        double pictureRatio;
        double previewRatio;
        Camera.Size pSize = null;
        boolean isUsablePicture;

        // Despite its name, this list holds the camera's picture sizes, while the pictureSizes
        // argument holds the preview sizes being filtered.
        List<Camera.Size> previewSizes = mCamera.getParameters().getSupportedPictureSizes();

        // Walks backward so that a removal does not shift entries not yet visited. A 1280x720
        // entry (ratio 1.78) survives if some picture size such as 1920x1080 is within 0.1 of it;
        // a 4000x3000 picture size (ratio 1.33) alone would not keep it.
        for(int i = pictureSizes.size() - 1; i >= 0; i--) {
            pSize = pictureSizes.get(i);

            // 사진 사이즈의 비율
            pictureRatio = ((double)pSize.width) / ((double)pSize.height);

            isUsablePicture = false;

            for(int j = previewSizes.size() - 1; j >= 0; j--) {
                Camera.Size rSize = previewSizes.get(j);

                // 프리뷰 사이즈의 비율
                previewRatio = ((double)rSize.width) / ((double)rSize.height);

                //  사진 사이즈의 비율과 프리뷰 사이즈의 비율 차이가 0.1 미만이면 프리뷰 사이즈를 사진 사이즈로 사용 할 수 있음
                if(Math.abs(pictureRatio - previewRatio) < 0.1) {
                    isUsablePicture = true;
                    break;
                }
            }

            if(isUsablePicture == false) {
                pictureSizes.remove(i);  // 주어진 프리뷰 사이즈와 화면 비율이 일치하지 않는 픽쳐 사이즈는 제거
            }
        }
    }
}
