/*
 * Draws a scan sample as a map marker icon at run time: a black-ringed circle in the marker
 * colour, the selected measurement as outlined text to its right, an optional "R" inside the
 * circle, and a green pointer above it for the last sample. mapPciFaMarkerMaker produces options
 * for a new marker, while mapPciFaMarkerChanger repaints the icon of the marker already placed, so
 * a change of the manager's display type can be shown without recreating markers. Both read the
 * value object, colour and last-marker flag only when their lambdas run, with geometry taken from
 * IPciMarkerIconInfo.
 */
package com.alvivo.lib.map.google.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alvivo.lib.map.google.PciScanMarkerManager;

import rx.functions.Func0;

public class PciScanMapMarker extends AbsMarkerObject
{

    /**
     * Takes MapStationMarker's class name, so this tag has the same value as
     * MapStationMarker.MARK_TAG.
     */
    public static final String MARK_TAG = MapStationMarker.class.getName();

    /**
     * Outer circle radius in pixels, fixed at class load from the system display density; at
     * density 2.0 it is 20 px.
     */
    public static int PCI_MARKER_RADIUS = dpToPx(10);

    private PciScanMapMarkerVO markerVO;
    /**
     * Read when an icon is drawn, so setLastMarker must come before the maker or changer lambda
     * runs for it to affect that icon.
     */
    private boolean isLastMarker = false;

    public PciScanMapMarkerVO getMarkerVO() {
        return markerVO;
    }

    public void setLastMarker(boolean lastMarker) {
        this.isLastMarker = lastMarker;
    }

    public void setMarkerVO(PciScanMapMarkerVO markerVO){
        this.markerVO = markerVO;
    }

    /**
     * Multiplies by the system display density and truncates toward zero, e.g. 9 dp at density 1.5
     * gives 13.5, stored as 13 px; it uses the system display metrics rather than a Context.
     */
    private static int dpToPx(float dp)
    {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public Func0<MarkerOptions> mapPciFaMarkerMaker()
    {
        // Each call allocates a fresh bitmap and repaints everything, so the icon shows the
        // display type and colour in force at that moment.
        return () -> {

            MarkerOptions markerOptions = new MarkerOptions();

            //----------------------------------------------------
            // 지도에 표시할 이미지(PCI Num, PCI Value) 를 생성하고, BitmapDescriptorFactory.fromBitmap()로 최종 반환한다.
            //----------------------------------------------------

            Bitmap bmp = Bitmap.createBitmap(IPciMarkerIconInfo.pciMarkerIconWidth, IPciMarkerIconInfo.pciMarkerIconHeight, Bitmap.Config.ARGB_8888 );
            Canvas canvas = new Canvas(bmp);
            Paint paintLegend = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

            //----------------------------------------------------
            // 1. 마커 아이콘의 테두리와 배경 마커 생성.
            //----------------------------------------------------

            // 마커 테두리 원 생성. ( 원 => (반경, 좌표) 이용 )
            paintLegend.setColor(Color.BLACK);
            // Drawn first so the inner circle covers its middle, leaving a black ring as wide as
            // the two radii differ, about 1 dp.
            canvas.drawCircle(IPciMarkerIconInfo.pciMarkerCircleCx, IPciMarkerIconInfo.pciMarkerCircleCy, IPciMarkerIconInfo.pciMarkerCircleRadiusOuter, paintLegend);

            // 마커 내부 원 생성.
            paintLegend.setColor(this.mColor);
            canvas.drawCircle(IPciMarkerIconInfo.pciMarkerCircleCx, IPciMarkerIconInfo.pciMarkerCircleCy, IPciMarkerIconInfo.pciMarkerCircleRadiusInner, paintLegend);

            // Time Offset 비교 결과가 4 이고 흰색 마커이면 Text R 표시
            if(markerVO.getTimeOffsetDiffResult() == 4)
            {
                if (mColor == Color.WHITE)
                {
                    Paint textRef = new Paint();
                    textRef.setTextAlign(Paint.Align.CENTER);
                    textRef.setTypeface(Typeface.DEFAULT_BOLD);             // Bold 설정
                    textRef.setColor(Color.BLACK);
                    textRef.setTextSize(IPciMarkerIconInfo.pciMarkerValueFontSize);

                    // drawText takes the baseline, so lowering it by a third of the font size
                    // brings the letter's body down roughly onto the circle centre.
                    canvas.drawText("R", IPciMarkerIconInfo.pciMarkerCircleCx, IPciMarkerIconInfo.pciMarkerCircleCy + (IPciMarkerIconInfo.pciMarkerValueFontSize / 3), textRef);
                }
            }

            //----------------------------------------------------
            //  2. 값 텍스트 그리기
            //----------------------------------------------------

            // 폰트 설정.
            Paint textPaint = new Paint();
            textPaint.setTextAlign(Paint.Align.CENTER);                             // 텍스트 출력 기준
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);                           // Bold 설정
            textPaint.setColor(this.mColor);
            textPaint.setTextSize(IPciMarkerIconInfo.pciMarkerValueFontSize);             // Text Size

            // 텍스트 폭 측정
            int measuredTextWidth = (int) Math.ceil(textPaint.measureText(getTypeToValueStr()));

            // 지도 위에 텍스트 출력시 테두리 설정
            Paint strokePaint = new Paint();
            strokePaint.setColor(Color.BLACK);
            strokePaint.setTextAlign(Paint.Align.CENTER);                           // 텍스트 출력 기준
            strokePaint.setTypeface(Typeface.DEFAULT_BOLD);                         // Bold 설정
            strokePaint.setTextSize(IPciMarkerIconInfo.pciMarkerValueFontSize);           // Text Size
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(IPciMarkerIconInfo.pciMarkerTextStrokeWidth);      // 글씨 굵기 설정

            // 지도에 글씨 출력
            // Text 중앙정렬 ( 적용된 Align => 자신의 가로에 대한 중앙 )
            if (measuredTextWidth >= IPciMarkerIconInfo.pciMarkerTextDiff) {
                // With CENTER alignment x is the text's middle. The circle's right edge is at 74
                // dp (centre 64 dp plus 10 dp), so a 20 dp label centred at 90 dp spans 80 to 100
                // dp and clears it; labels at least 32 dp wide move to 94 dp.
                canvas.drawText(String.valueOf(getTypeToValueStr()), IPciMarkerIconInfo.pciMarkerValueTextX2, IPciMarkerIconInfo.pciMarkerValueTextY, strokePaint);

            } else {
                canvas.drawText(String.valueOf(getTypeToValueStr()), IPciMarkerIconInfo.pciMarkerValueTextX1, IPciMarkerIconInfo.pciMarkerValueTextY, strokePaint);
            }

            // Fill pass after the stroke pass, so the coloured glyphs lie on top of the black
            // outline; swapping the two blocks would cover the text with black.
            if (measuredTextWidth >= IPciMarkerIconInfo.pciMarkerTextDiff) {
                canvas.drawText(String.valueOf(getTypeToValueStr()), IPciMarkerIconInfo.pciMarkerValueTextX2, IPciMarkerIconInfo.pciMarkerValueTextY, textPaint);

            } else {
                canvas.drawText(String.valueOf(getTypeToValueStr()), IPciMarkerIconInfo.pciMarkerValueTextX1, IPciMarkerIconInfo.pciMarkerValueTextY, textPaint);
            }

            //----------------------------------------------------
            // 3.3 Marker Last pos triangle => 마지막 위치를 나타내는 역삼각형이다.
            //----------------------------------------------------

            if (isLastMarker)
            {
                Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
                p.setColor(Color.GREEN);

                p.setStyle(Paint.Style.FILL);
                p.setAntiAlias(true);

                Path path = new Path();

                path.setFillType(Path.FillType.EVEN_ODD);

                float x = IPciMarkerIconInfo.pciMarkerCircleCx;
                float y = IPciMarkerIconInfo.pciMarkerCircleCy;
                float r = IPciMarkerIconInfo.pciMarkerCircleRadiusOuter;

                // Apex 1.25 r above the centre, base 2.25 r above it and r wide; with r = 10 dp
                // the triangle sits 2.5 dp clear of the ring top, and at centre y 32 dp its base
                // lies 9.5 dp below the icon's top edge.
                path.lineTo(x, y - (5 * r / 4F));
                path.lineTo(x - (r / 2F), y - (9 * r / 4F));
                path.lineTo(x + (r / 2F), y - (9 * r / 4F));
                path.lineTo(x, y - (5 * r / 4F));

                canvas.drawPath(path, p);
            }


            //----------------------------------------------------
            // 이미지생성후 MarkerOptions 속성 셋팅 & 반환
            //----------------------------------------------------
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bmp))             // BitmapDescriptor 이미지
                    .anchor(0.5f, 0.5f)                                             // 앵커 설정
                    .position(new LatLng(markerVO.getLatitude(), markerVO.getLongitude()))
                    .visible(false)                                                  // Marker Default visible false
                    .flat(true);                                                 // 마커 회전 유무 설정

            // Anchor (0.5, 0.5) puts the icon centre, which is the circle centre at 64 by 32 dp in
            // a 128 by 64 dp bitmap, on the sample's LatLng; making the marker visible is left to
            // the caller.
            return markerOptions;
        };
    }

    /**
     * Repaints the same icon as mapPciFaMarkerMaker and installs it on the marker from
     * getMarker(), returning that marker. The lambda calls setIcon on that result, so it must run
     * only once a marker has been placed for this object, and on the main thread as the Maps API
     * requires for marker changes.
     */
    public Func0<Marker> mapPciFaMarkerChanger()
    {
        return () -> {

            //----------------------------------------------------
            // 지도에 표시할 이미지(PCI Num, PCI Value) 를 생성하고, 기존 마커의 아이콘으로 설정한다.
            //----------------------------------------------------

            Bitmap bmp = Bitmap.createBitmap(IPciMarkerIconInfo.pciMarkerIconWidth, IPciMarkerIconInfo.pciMarkerIconHeight, Bitmap.Config.ARGB_8888 );
            Canvas canvas = new Canvas(bmp);
            Paint paintLegend = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

            //----------------------------------------------------
            // 1. 마커 아이콘의 테두리와 배경 마커 생성.
            //----------------------------------------------------

            // 마커 테두리 원 생성. ( 원 => (반경, 좌표) 이용 )
            paintLegend.setColor(Color.BLACK);
            canvas.drawCircle(IPciMarkerIconInfo.pciMarkerCircleCx, IPciMarkerIconInfo.pciMarkerCircleCy, IPciMarkerIconInfo.pciMarkerCircleRadiusOuter, paintLegend);

            // 마커 내부 원 생성.
            paintLegend.setColor(this.mColor);
            canvas.drawCircle(IPciMarkerIconInfo.pciMarkerCircleCx, IPciMarkerIconInfo.pciMarkerCircleCy, IPciMarkerIconInfo.pciMarkerCircleRadiusInner, paintLegend);


            // Time Offset 비교 결과가 4 이고 흰색 마커이면 Text R 표시
            if(markerVO.getTimeOffsetDiffResult() == 4)
            {
                if (mColor == Color.WHITE)
                {
                    Paint textRef = new Paint();
                    textRef.setTextAlign(Paint.Align.CENTER);
                    textRef.setTypeface(Typeface.DEFAULT_BOLD);             // Bold 설정
                    textRef.setColor(Color.BLACK);
                    textRef.setTextSize(IPciMarkerIconInfo.pciMarkerValueFontSize);

                    canvas.drawText("R", IPciMarkerIconInfo.pciMarkerCircleCx, IPciMarkerIconInfo.pciMarkerCircleCy + (IPciMarkerIconInfo.pciMarkerValueFontSize / 3), textRef);
                }
            }



            //----------------------------------------------------
            // 2. 값 텍스트 그리기
            //----------------------------------------------------

            // 폰트 설정.
            Paint textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);                             // 텍스트 출력 기준

            textPaint.setTextSize(IPciMarkerIconInfo.pciMarkerIdxFontSize);               // 텍스트 크기
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);                           // Bold 설정
            textPaint.setColor(this.mColor);
            textPaint.setTextSize(IPciMarkerIconInfo.pciMarkerValueFontSize);             // Text Size

            // 텍스트 폭 측정
            int measuredTextWidth = (int) Math.ceil(textPaint.measureText(getTypeToValueStr()));

            // 지도 위에 텍스트 출력시 테두리 설정
            Paint strokePaint = new Paint();
            // From here to the triangle the drawing matches the maker's, so an icon repainted here
            // looks the same as a freshly made one; keep the two in step when changing either.
            strokePaint.setColor(Color.BLACK);
            strokePaint.setTextAlign(Paint.Align.CENTER);                           // 텍스트 출력 기준
            strokePaint.setTypeface(Typeface.DEFAULT_BOLD);                         // Bold 설정
            strokePaint.setTextSize(IPciMarkerIconInfo.pciMarkerValueFontSize);           // Text Size
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(IPciMarkerIconInfo.pciMarkerTextStrokeWidth);      // 글씨 굵기 설정

            // 지도에 글씨 출력
            // Text 중앙정렬 ( 적용된 Align => 자신의 가로에 대한 중앙 )
            if (measuredTextWidth >= IPciMarkerIconInfo.pciMarkerTextDiff) {
                canvas.drawText(String.valueOf(getTypeToValueStr()), IPciMarkerIconInfo.pciMarkerValueTextX2, IPciMarkerIconInfo.pciMarkerValueTextY, strokePaint);

            } else {
                canvas.drawText(String.valueOf(getTypeToValueStr()), IPciMarkerIconInfo.pciMarkerValueTextX1, IPciMarkerIconInfo.pciMarkerValueTextY, strokePaint);
            }

            if (measuredTextWidth >= IPciMarkerIconInfo.pciMarkerTextDiff) {
                canvas.drawText(String.valueOf(getTypeToValueStr()), IPciMarkerIconInfo.pciMarkerValueTextX2, IPciMarkerIconInfo.pciMarkerValueTextY, textPaint);

            } else {
                canvas.drawText(String.valueOf(getTypeToValueStr()), IPciMarkerIconInfo.pciMarkerValueTextX1, IPciMarkerIconInfo.pciMarkerValueTextY, textPaint);
            }


            //----------------------------------------------------
            // 3.3 Marker Last pos triangle => 마지막 위치를 나타내는 역삼각형이다.
            //----------------------------------------------------

            if (isLastMarker)
            {
                Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

                p.setColor(Color.GREEN);

                p.setStyle(Paint.Style.FILL);
                p.setAntiAlias(true);

                Path path = new Path();

                path.setFillType(Path.FillType.EVEN_ODD);

                float x = IPciMarkerIconInfo.pciMarkerCircleCx;
                float y = IPciMarkerIconInfo.pciMarkerCircleCy;
                float r = IPciMarkerIconInfo.pciMarkerCircleRadiusOuter;

                path.lineTo(x, y - (5 * r / 4F));
                path.lineTo(x - (r / 2F), y - (9 * r / 4F));
                path.lineTo(x + (r / 2F), y - (9 * r / 4F));
                path.lineTo(x, y - (5 * r / 4F));

                canvas.drawPath(path, p);
            }

            // setIcon swaps only the image; position, anchor and visibility stay as the marker
            // already has them.
            getMarker().setIcon(BitmapDescriptorFactory.fromBitmap(bmp));

            return getMarker();
        };
    }

    /**
     * Label text for the manager's current display type; any type outside 0 to 4 draws no label.
     * Each icon paint calls this three times, and each call rereads the display type.
     */
    private String getTypeToValueStr()
    {
        String value = "";

        switch(PciScanMarkerManager.getInstance().getMapDisplayType())
        {
            case 0: //PCI
                value = String.valueOf(markerVO.getPciNum());
                break;

            case 1: //SSB IDX
                value = String.valueOf(markerVO.getSSBIdx());
                break;

            case 2: //RSRP
                value = String.valueOf(markerVO.getRSRP());
                break;

            case 3: //CINR
                value = String.valueOf(markerVO.getCINR());
                break;

            case 4: //Time Offset
                // Uses the default locale, so 1.5 becomes "1.50" in most locales but "1,50" where
                // a comma is the decimal mark.
                value = String.format("%.2f", markerVO.getTimeOffset());
                break;

            default:
                break;
        }

        // A value flagged by the manager's invalidDataCheck is blanked, leaving the circle without
        // a label.
        if( PciScanMarkerManager.invalidDataCheck(value) ){
            value = "";
        }

        return value;
    }

    /**
     * Raw value behind the label, boxed by the switch: an Integer for types 0 and 1, a Float for 2
     * to 4. Unlike the text version, an unknown display type falls back to the PCI number, and no
     * invalid-data check is applied.
     */
    public Object getTypeToValue()
    {
        Object value;

        switch(PciScanMarkerManager.getInstance().getMapDisplayType())
        {
            case 0: //PCI
                value = markerVO.getPciNum();
                break;

            case 1: //SSB IDX
                value = markerVO.getSSBIdx();
                break;

            case 2: //RSRP
                value = markerVO.getRSRP();
                break;

            case 3: //CINR
                value = markerVO.getCINR();
                break;

            case 4: //Time Offset
                value = markerVO.getTimeOffset();
                break;

            default:
                value = markerVO.getPciNum();
                break;
        }

        return value;
    }

    /**
     * Exposes the comparison result that, when it is 4 on a white marker, puts an "R" in the
     * circle.
     */
    public int getTimeOffsetDiffResult()
    {
        return markerVO.getTimeOffsetDiffResult();
    }

    /**
     * Pixel sizes computed once, when the interface is first initialised, from dp values and the
     * system density; later changes to PCI_MARKER_RADIUS therefore do not reach the outer circle
     * radius.
     */
    private interface IPciMarkerIconInfo
    {
        /**
         * The circle and pointer occupy the middle of this 128 by 64 dp bitmap and the label its
         * right part; anything drawn beyond those bounds is cut off.
         */
        int pciMarkerIconWidth          = PciScanMapMarker.dpToPx(128F);
        int pciMarkerIconHeight         = PciScanMapMarker.dpToPx(64F);

        int pciMarkerCircleCx           = PciScanMapMarker.dpToPx(64F);
        int pciMarkerCircleCy           = PciScanMapMarker.dpToPx(32F);
        int pciMarkerCircleRadiusOuter  = PCI_MARKER_RADIUS;
        int pciMarkerCircleRadiusInner  = PciScanMapMarker.dpToPx(9F);

        int pciMarkerIdxFontSize        = PciScanMapMarker.dpToPx(15F);
        int pciMarkerIdxTextX           = pciMarkerCircleCx;
        int pciMarkerIdxTextY           = pciMarkerCircleCy + PciScanMapMarker.dpToPx(4F);

        int pciMarkerValueFontSize      = PciScanMapMarker.dpToPx(12F);
        /**
         * Centre x for short labels, with X2 adding 4 dp for wide ones; a label centred at 90 dp
         * can be up to 76 dp wide before passing the 128 dp edge, one at 94 dp up to 68 dp.
         */
        int pciMarkerValueTextX1        = PciScanMapMarker.dpToPx(90F);
        int pciMarkerValueTextX2        = PciScanMapMarker.dpToPx(94F);
        /**
         * Baseline 7 dp below the circle centre at 32 dp, so the label's body sits roughly level
         * with the circle.
         */
        int pciMarkerValueTextY         = PciScanMapMarker.dpToPx(39F);

        int pciMarkerTextDiff           = PciScanMapMarker.dpToPx(32F);
        /**
         * The stroke is centred on the glyph outlines, so about 1 dp of black shows outside the
         * letters.
         */
        int pciMarkerTextStrokeWidth    = PciScanMapMarker.dpToPx(2F);
    }
}
