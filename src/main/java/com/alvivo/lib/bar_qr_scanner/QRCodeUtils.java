/*
 * Wraps a ZXing scanner view for camera QR scanning and builds QR bitmaps. One lazily created
 * instance holds the current scanner view and result handler: CreateReader makes the view,
 * SetScanResultLisener stores the handler, and Start binds it and opens the camera. CreateReader
 * must therefore run before any camera method. SimpleQRScan chains these calls and shows the view
 * in a dialog whose dismissal stops the camera.
 */
package com.alvivo.lib.bar_qr_scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QRCodeUtils
{
    /**
     * Every caller shares this instance, so a later CreateReader replaces the view that the camera
     * methods act on, including those wired to an earlier dialog.
     */
    private static QRCodeUtils instance = null;

    private ZXingScannerView mScannerView;
    private IScanResultLisener mScanResultHandlr;

    static public QRCodeUtils GetIntance()
    {
        if(instance == null)
            instance = new QRCodeUtils();
        return instance;
    }

    public QRCodeUtils CreateReader(Context context)
    {
        mScannerView = new ZXingScannerView(context);
        return this;
    }

    public QRCodeUtils SetScanResultLisener(IScanResultLisener li)
    {
        mScanResultHandlr = li;
        return this;
    }

    public QRCodeUtils Start()
    {
        this.ResumeAction();
        return this;
    }

    public void ResumeAction()
    {
        // The handler is rebound before each camera start, so a listener changed through
        // SetScanResultLisener takes effect on the next resume.
        mScannerView.setResultHandler(mScanResultHandlr);
        mScannerView.startCamera();
    }

    public void PauseAction()
    {
        mScannerView.stopCamera();
    }

    public void ScanAgainAction() { mScannerView.resumeCameraPreview(mScanResultHandlr); }

    /**
     * Adds OkAction, which SimpleQRScan calls when OK is pressed, to ZXing's per-scan result
     * callback.
     */
    public interface IScanResultLisener extends ZXingScannerView.ResultHandler {
        void OkAction();
    }

    private QRCodeUtils(){
    }

    public static Bitmap CreateQRCode(String qrCodeData, String charset, int qrCodeheight, int qrCodewidth){

        try {
            Map<EncodeHintType, ErrorCorrectionLevel> hintMap = new HashMap<EncodeHintType, ErrorCorrectionLevel>();
            // The text is round-tripped through the given charset before encoding, the empty hint
            // map leaves the writer on its defaults, and width is passed before height.
            BitMatrix matrix = new MultiFormatWriter().encode(new String(qrCodeData.getBytes(charset), charset), BarcodeFormat.QR_CODE, qrCodewidth, qrCodeheight, hintMap);

            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];

            // Copies the matrix row by row into ARGB pixels: with width 200, the module at x=3,
            // y=2 lands at index 2*200+3 = 403.
            for(int y = 0; y < height; y++) {
                int offset = y * width;

                for(int x = 0; x < width; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            return bitmap;
        }
        catch (Exception er)
        {
            // Any failure, such as an unsupported charset, is logged and returned as a null
            // bitmap.
            Log.e("QrGenerate", er.getMessage());
            return null;
        }
    }

    public AlertDialog SimpleQRScan(Context context, IScanResultLisener lisener)
    {
        this.CreateReader(context).SetScanResultLisener(lisener).Start();
        mScannerView.setShouldScaleToFill(false);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("QR-CODE SCAN");
        alertDialogBuilder.setView(mScannerView)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> {
                    lisener.OkAction();
                    if (dialog != null)
                    {
                        dialog.dismiss();
                    }

                })
                .setNeutralButton("CANCEL", (dialog, id) -> {
                    if (dialog != null)
                    {
                        dialog.dismiss();
                    }

                })
                .setNegativeButton("SCAN AGAIN", null);
        AlertDialog alertDialog  = alertDialogBuilder.create();
        // The SCAN AGAIN listener is set on the button itself after show, not through the builder,
        // so pressing it resumes the preview without closing the dialog as builder button
        // listeners do.
        alertDialog.setOnShowListener(dialog -> {
            Button again_button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
            again_button.setOnClickListener(v -> {
                ScanAgainAction();
            });
        });
        // OK and CANCEL both dismiss, so the camera is stopped here for either.
        alertDialog.setOnDismissListener(dialog -> {
            PauseAction();
        });
        alertDialog.show();
        return  alertDialog;
    }
}
