/*
 * A modal dialog that shows one page of a bundled quick-setting-guide PDF, chosen by a radio tab
 * and the app's language index, and records whether the user ticked the "seen" box. When the view
 * is created, the PDF is copied from assets to the document path if it is absent. Then
 * init_PdfViewer checks a tab, which fires the radio listener, and that listener renders the page
 * through showPdfPage. The checkbox state lives in isCheckedbox and is written out twice in
 * onDestroy. The dialog also sends a KEEP_DIALOG:ADD action on creation and a KEEP_DIALOG:REMOVE
 * action from the exit button.
 */
package com.alvivo.csa_v1.dialog.system;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.dialog.DialogFactory;
import com.alvivo.lib.dialog.DialogType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.asset.CopyAsset;
import com.alvivo.lib.util.asset.CopyAssetThreadImpl;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class SystemSettingGuideDialogFragment extends AbsDialogFragment implements Store_F.IView_F {

    /**
     * Mirrors the checkbox and starts false, so closing the dialog without ticking the box saves
     * "false".
     */
    boolean isCheckedbox = false;
    Store_F dataStore;

    Button btn_setting_enter;
    Button btn_setting_guide_exit;
    RadioGroup rdGroup;
    CheckBox cb_setting_guide_seen;

    ImageView pdfImageView;

    CopyAssetThreadImpl copyAsset;

    /**
     * Page indices into the guide PDF: Korean pages are 0 (v11) and 1 (v10), English pages are 2
     * (v11) and 3 (v10).
     */
    private final int HOTSPOT_SET_GUIDE_PAGE_IDX_v11_ko = 0;
    private final int HOTSPOT_SET_GUIDE_PAGE_IDX_v11_en = 2;
    private final int HOTSPOT_SET_GUIDE_PAGE_IDX_v10_ko = 1;
    private final int HOTSPOT_SET_GUIDE_PAGE_IDX_v10_en = 3;

    private final int PAGE_COUNT = 4;

    /**
     * Built the same way as the target path in CopyFromAssetToSdcard, so the page rendered is the
     * one copied from assets.
     */
    String guidePdfFilePath = FeatureCSA.N_DOCUMENT_PATH + "/" + "QuickSettingGuide.pdf";

    @Override
    public void setDataStore(Store_F store_f) {
        dataStore = store_f;
    }

    @Override
    public void init_registerToDataStore() {

    }

    @Override
    public void reloadToTarget(Action_F control_f, Object newDispData) {
        getActivity();
    }

    @Override
    public void reload() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

       // The flag is saved as a NAME/VALUE map through a direct cache save, and its value is the
       // string "true" or "false".
       Map<String, Object> datas = Maps.newHashMap();
       datas.put("NAME", "SYS:SETTING:GUIDE:FLAG");
       datas.put("VALUE", String.valueOf(isCheckedbox));
       AppController_CSA.INSTANCE.Act(
               ActionType_F.E_ProtocolActionType.SYS_ACTION,
               "SAVE:CACHE:DIRECT",
               datas,
               true);

        // The same flag is also pushed as a parameter, so both the cache and the parameter set
        // receive the checkbox result.
        AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.SET_PARM,
                "SYS:SETTING:GUIDE:FLAG",
                String.valueOf(this.isCheckedbox),
                true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the dialog non-cancelable, so the back key does not close it; the exit button is
        // the path that dismisses it.
        getDialog().setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The title feature must be requested before the dialog's content is added, which is why
        // this runs before the layout is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mDialog = inflater.inflate(R.layout.dlg_system_setting_guide, container);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawableResource(com.alvivo.lib.R.color.transparent);    // 투명

        pdfImageView = (ImageView) mDialog.findViewById(R.id.pdfImage);

        rdGroup = (RadioGroup) mDialog.findViewById(R.id.rd_group_guide_tab);
        // Re-reads the language index on every tab change. English and any unknown language use
        // the English page, while Korean uses the Korean page. For example, the v10 tab with
        // Korean shows page 1.
        rdGroup.setOnCheckedChangeListener((group, checkedId) -> {

            int languageIdx = NumbersUtil.convertType(int.class,
                    AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:LANGUAGE_IDX")).intValue();

            if (checkedId == R.id.rd_guide_v10) {
                if (languageIdx == ParameterDefineSettingCSA.Language.ENGLISH.getIdx()) {
                    showPdfPage(guidePdfFilePath, HOTSPOT_SET_GUIDE_PAGE_IDX_v10_en);
                } else if (languageIdx == ParameterDefineSettingCSA.Language.KOREAN.getIdx()) {
                    showPdfPage(guidePdfFilePath, HOTSPOT_SET_GUIDE_PAGE_IDX_v10_ko);
                } else { // Default
                    showPdfPage(guidePdfFilePath, HOTSPOT_SET_GUIDE_PAGE_IDX_v10_en);
                }
            } else if (checkedId == R.id.rd_guide_v11) {
                if (languageIdx == ParameterDefineSettingCSA.Language.ENGLISH.getIdx()) {
                    showPdfPage(guidePdfFilePath, HOTSPOT_SET_GUIDE_PAGE_IDX_v11_en);
                } else if (languageIdx == ParameterDefineSettingCSA.Language.KOREAN.getIdx()) {
                    showPdfPage(guidePdfFilePath, HOTSPOT_SET_GUIDE_PAGE_IDX_v11_ko);
                } else { // Default
                    showPdfPage(guidePdfFilePath, HOTSPOT_SET_GUIDE_PAGE_IDX_v11_en);
                }
            }
        });

        cb_setting_guide_seen = (CheckBox) mDialog.findViewById(R.id.cb_dlg_sys_setting_guide_seen);
        // Starts unchecked so the view agrees with the initial false value of isCheckedbox.
        cb_setting_guide_seen.setChecked(false);
        cb_setting_guide_seen.setOnCheckedChangeListener((v, isChecked)
                -> {
            isCheckedbox = isChecked;
        });

        btn_setting_enter = (Button) mDialog.findViewById(R.id.btn_dlg_sys_setting_guide_setting_enter);
        btn_setting_enter.setOnClickListener(v -> {
            // Opens the hotspot settings screen while leaving this dialog open.
            AndroidUtils.MoveHotspotSetting(getActivity());
        });

        btn_setting_guide_exit = (Button) mDialog.findViewById(R.id.btn_dlg_sys_setting_guide_exit);
        btn_setting_guide_exit.setOnClickListener(v -> {
            // Exiting removes the keep-dialog entry, drops the factory's instance of this dialog
            // type, and then dismisses the dialog if it still exists.
            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "KEEP_DIALOG:REMOVE",
                    "D_HOTSPOT_SETTING_GUIDE",
                    true);

            DialogFactory.getInstance().DeleteProduct(DialogType.DIALOG_SYSTEM_SETTING_GUIDE);
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        });

        // Runs after rdGroup is assigned, because init_PdfViewer checks a tab on it, possibly
        // right away when the file already exists.
        CopyFromAssetToSdcard(mDialog);

        // The inner UI_ACTION call is evaluated first. Its return value becomes the second element
        // of the list sent with KEEP_DIALOG:ADD.
        AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                "KEEP_DIALOG:ADD",
                Lists.newArrayList("D_HOTSPOT_SETTING_GUIDE",
                AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "DIALOG:SYS:SETTING:GUIDE:SHOW",
                                null
                                , false)),
                true);

        return mDialog;
    }

    /**
     * If the PDF is missing, it is copied asynchronously and the viewer starts only in the success
     * callback. On failure nothing is rendered and no tab is checked.
     */
    public void CopyFromAssetToSdcard(View view) {
        String fileName = "QuickSettingGuide.pdf";
        String filePath = FeatureCSA.N_DOCUMENT_PATH + "/" + fileName;
        File file = new File(filePath);
        if (!file.exists()) {
            // A Handler created without arguments binds to the looper of the creating thread,
            // which here is the UI thread running onCreateView.
            copyAsset = new CopyAssetThreadImpl(getActivity(), new Handler(), new CopyAsset.Listener() {
                @Override
                public void success(String fromAssetPath, String toPath) {
                    init_PdfViewer(view);
                }

                @Override
                public void failure(Exception io) {

                }
            });
            copyAsset.copy(fileName, filePath);
        } else {
            init_PdfViewer(view);
        }
    }

    public void init_PdfViewer(View view) {

        // API 30 and above selects the v11 tab, and API 29 and below selects v10. Checking a
        // button fires the group's listener, which renders the page.
        if (Build.VERSION.SDK_INT > 29) {
            rdGroup.check(R.id.rd_guide_v11);
        } else {
            rdGroup.check(R.id.rd_guide_v10);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Opens the file, renders one page into a bitmap sized to the view, and releases the page,
     * renderer and descriptor in the finally block.
     */
    private void showPdfPage(String filePath, int pageNum) {
        PdfRenderer renderer = null;
        PdfRenderer.Page page = null;
        ParcelFileDescriptor pfd = null;
        try {
            File file = new File(filePath);
            // A missing or unreadable file returns quietly and leaves the current image unchanged.
            if (!file.exists() || !file.canRead()) {
                return;
            }
            pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(pfd);

            int count = renderer.getPageCount();
            if (count <= 0) {
                return;
            }
            // Clamps the index into the document's range: index 3 in a 2-page file becomes 1, and
            // a negative index becomes 0.
            int idx = Math.max(0, Math.min(pageNum, count - 1));
            page = renderer.openPage(idx);

            // 뷰 크기에 맞춰 렌더 사이즈 계산 (레이아웃이 아직 0일 수 있으니 fallback)
            int vw = pdfImageView.getWidth();
            int vh = pdfImageView.getHeight();

            int rw, rh;
            // The view size is used only after layout. Example: a 600x800 page (ratio 0.75) in a
            // 1000x1000 view (ratio 1.0) gives rh=1000 and rw=750.
            if (vw > 0 && vh > 0) {
                float pageRatio = (float) page.getWidth() / page.getHeight();
                float viewRatio = (float) vw / vh;

                // fitCenter와 비슷하게: 페이지 비율을 유지하면서 뷰에 딱 맞는 비트맵 크기 산출
                if (viewRatio > pageRatio) {
                    // 뷰가 더 가로로 넓음 → 세로를 꽉 채움
                    rh = vh;
                    rw = Math.round(vh * pageRatio);
                } else {
                    // 뷰가 더 세로로 김 → 가로를 꽉 채움
                    rw = vw;
                    // Example: the same page in a 600x1000 view (ratio 0.6, not above 0.75) gives
                    // rw=600 and rh=Math.round(600/0.75)=800.
                    rh = Math.round(vw / pageRatio);
                }
            } else {
                // 임시 fallback (페이지 원래 크기로 렌더)
                rw = page.getWidth();
                rh = page.getHeight();
            }

            Bitmap bitmap = Bitmap.createBitmap(rw, rh, Bitmap.Config.ARGB_8888);
            // With a null clip and a null transform, the page is scaled to fill the whole bitmap,
            // which already has the page's aspect ratio.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pdfImageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The page must be closed before its renderer. The renderer allows only one open page
            // and is closed after that page.
            if (page != null) page.close();
            if (renderer != null) renderer.close();
            if (pfd != null) {
                try {
                    pfd.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}
