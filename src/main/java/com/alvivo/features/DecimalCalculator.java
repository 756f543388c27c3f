/*
 * Truncates float and double values toward negative infinity at a chosen number of decimal places,
 * using BigDecimal for the scaling and the division.
 */
package com.alvivo.features;

import java.math.BigDecimal;

//해당 함수는 입력값을 버림하여 해당 자리까지 소수점을 처리한다.
public enum DecimalCalculator {
    INSTANSE;

    public float floatFloorCalc(float fValue, int decimalPlace){

        // String.valueOf keeps the float's short decimal form, so 1.1f becomes 1.1 rather than its
        // longer binary expansion.
        BigDecimal valueBD = new BigDecimal(String.valueOf(fValue));
        BigDecimal tempValueBD = new BigDecimal(Math.pow(10,decimalPlace));

        // For example, 3.14159 with 2 places gives 314.159, floored to 314 and divided by 100 to
        // give 3.14, while -3.141 floors to -315 and yields -3.15. When the place count is not
        // negative the divisor is an exact power of ten, so divide terminates.
        BigDecimal calValueBD = new BigDecimal(Math.floor(valueBD.multiply(tempValueBD).doubleValue())).divide(tempValueBD);

        return calValueBD.floatValue();
    }

    public double doubleFloorCalc(double dValue, int decimalPlace){
        BigDecimal valueBD = BigDecimal.valueOf(dValue);
        BigDecimal tempValueBD = new BigDecimal(Math.pow(10,decimalPlace));

        BigDecimal calValueBD = new BigDecimal(Math.floor(valueBD.multiply(tempValueBD).doubleValue())).divide(tempValueBD);

        return calValueBD.doubleValue();
    }

    public String doubleFloorCalcToString(double dValue, int decimalPlace){
        double resultValue = doubleFloorCalc(dValue,decimalPlace);
        String formatStr = "%." + decimalPlace + "f";

        // Pads to the same digit count using the default locale, so 2.5 with 2 places gives 2.50.
        return String.format(formatStr, resultValue);
    }
}
