package com.alvivo.csa_v1.data_processor.reducer.ui;

import com.example.libprotocolmsg.publicvo.CustomKeypadInfo;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.item.abs.IInputableForMenuItem;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.util.NumbersUtil;
import java.math.BigDecimal;

import rx.functions.Action1;

// Helper methods for formatting frequency text, configuring unsupported technologies,
// opening the custom keypad input dialog, and looking up interference-finder view type labels.
public enum  ItemSetting {

    INSTANCE;


    private static String removeDecimalPoints(long valueHz){
        String [] temp = ParameterDefineSettingCSA.getHzUnitEx(valueHz).split(" ");
        // The value is formatted to two decimals and every ".00" is then removed, so a whole
        // number loses its decimals but a fraction keeps both digits. For example, "2 GHz" becomes
        // "2.00 GHz" and then "2 GHz", while "1.5 MHz" stays "1.50 MHz". The text from getHzUnitEx
        // must hold the number and the unit separated by a space.
        return String.format("%.2f %s", NumbersUtil.convertType(float.class, temp[0]), temp[1]).replace(".00", "");
    }

    /**
     * Every measurement type under the tech's package is marked unsupported for that tech. Other
     * techs leave the item unchanged.
     */
    public static void setNotSupportedTech(IMenuItem item, TechType techType) {
        switch (techType) {
            case LTE_SETUP:
                MeasurementType [] measurementTypes = MeasurementType.toObjectArrayByPackageName("lte");
                for (MeasurementType mType:measurementTypes) {
                    item.addNotSupportList(techType, mType);
                }
                break;
            case SA_SETUP:
                measurementTypes = MeasurementType.toObjectArrayByPackageName("sa");
                for (MeasurementType mType:measurementTypes) {
                    item.addNotSupportList(techType, mType);
                }
                break;
            case WCDMA_SETUP:
                measurementTypes = MeasurementType.toObjectArrayByPackageName("wcdma");
                for (MeasurementType mType:measurementTypes) {
                    item.addNotSupportList(techType, mType);
                }
                break;
            default:break;
        }
    }

    /**
     * Parses the text exactly. For example, "1E+3" gives a BigDecimal whose toPlainString() is
     * "1000". Non-numeric text throws NumberFormatException.
     */
    public static BigDecimal removeScientificNotation(String value){
        return new BigDecimal(value);
    }


    /**
     * Only args[0] is read, and any further arguments are ignored.
     */
    public static void inputManagerSettingForValue(Object... args) {
        // 1. 인자 유효성 검사
        if (args.length < 1) {
            return;
        }

        // A null first argument passes this cast and then fails the instanceof check below, so the
        // method returns without showing a dialog. A non-null argument of another type throws
        // ClassCastException.
        IMenuItem item = (IMenuItem) args[0];

        if (!(item instanceof IInputableForMenuItem)) {
            return;
        }

        // 2. 공통 데이터 추출
        IAppController.IValueParam valueParam = item.getMenuItmeValue();
        String targetKey = valueParam.getValueName();
        String title = item.getMenuItmeTitle();


        // This cast throws ClassCastException if the value parameter carries a unit type from any
        // other enum. Only a null unit type falls back to HZ.
        ParameterDefineSettingCSA.CustomKeypadValueUnitType customUnitType = (ParameterDefineSettingCSA.CustomKeypadValueUnitType) valueParam.getValueUnitType();
        if(customUnitType == null){ customUnitType = ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ; }
        boolean isWheelUsed = valueParam.getWheelUsed();
        double wheelStep = valueParam.getWheelStep();
        boolean isWheelRealTime = valueParam.getWheelRealTime();
        Action1<Double> dismissAction = valueParam.getDismissAction();


        // 3. 단위 변환
        CustomKeypadInfo.ValueUnitType finalUnitType;
        // Constants are mapped one to one by name. A CSA unit type with no case here silently
        // opens the keypad in HZ.
        switch (customUnitType) {
            case HZ: finalUnitType = CustomKeypadInfo.ValueUnitType.HZ; break;
            case INT: finalUnitType = CustomKeypadInfo.ValueUnitType.INT; break;
            case EVEN_INT: finalUnitType = CustomKeypadInfo.ValueUnitType.EVEN_INT; break;
            case TIME_US: finalUnitType = CustomKeypadInfo.ValueUnitType.TIME_US; break;
            case TIME_MS: finalUnitType = CustomKeypadInfo.ValueUnitType.TIME_MS; break;
            case DOUBLE: finalUnitType = CustomKeypadInfo.ValueUnitType.DOUBLE; break;
            case dB: finalUnitType = CustomKeypadInfo.ValueUnitType.dB; break;
            case dBM: finalUnitType = CustomKeypadInfo.ValueUnitType.dBM; break;
            case DISTANCE_M: finalUnitType = CustomKeypadInfo.ValueUnitType.DISTANCE_M; break;
            case TIME_NS: finalUnitType = CustomKeypadInfo.ValueUnitType.TIME_NS; break;
            case TIME_Sec: finalUnitType = CustomKeypadInfo.ValueUnitType.TIME_Sec; break;
            default: finalUnitType = CustomKeypadInfo.ValueUnitType.HZ; break;
        }



// 람다(Lambda)를 사용하여 입력값을 받아서 Double로 변환 후 전달합니다.
        final Action1<Double> dismissAction1 = dismissAction;

        // The wheel step reaches the keypad as text, for example 0.5 becomes "0.5" and 10.0
        // becomes "10.0".
        CustomKeypadInfo keypadInfo = new CustomKeypadInfo(title, targetKey, finalUnitType, isWheelUsed, isWheelRealTime, String.valueOf(wheelStep));


        // 4. 다이얼로그 표시 및 콜백 설정
        keypadInfo.setDismissAction(value -> {
            // 닫히면, 저장된 액션이 있다면 실행
            if (dismissAction1 != null) {
                // Double 변환
                Double dValue = NumbersUtil.convertType(double.class, value);
                // 사용자가 설정한 콜백 실행
                dismissAction1.call(dValue);
            }
            // The callback must return a value. Null is returned whether or not a dismiss action
            // ran.
            return null;
        });



        AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:CUSTOM_KEYPAD",
                keypadInfo,
                true
        );

    }


    public static double adjustMinMaxValue(Object param, int paramType, double value){
        return 0;
    }

    /**
     * Codes 0 to 4 each select one resource string. Any other code returns an empty string.
     */
    public static String getIHMapTypeStringKor(int type){
        String res = "";

        if ( type == 0) {
            res = AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.R.string.menu_item_name_interference_finder_veiw_type_map_sp_session);
        } else if (type  == 2) {
            res = AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.R.string.menu_item_name_interference_finder_veiw_type_sp_session);
        } else if (type  == 1) {
            res = AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.R.string.menu_item_name_interference_finder_veiw_type_map);
        } else if (type  == 3) {
            res = AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.R.string.menu_item_name_interference_finder_veiw_type_sp);
        } else if (type  == 4) {
            res = AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.R.string.menu_item_name_interference_finder_veiw_type_setting_sp_session);
        }
        return res;
    }


    public interface InputValueListener {
        void onCompleted(Object obj);
    }


}
