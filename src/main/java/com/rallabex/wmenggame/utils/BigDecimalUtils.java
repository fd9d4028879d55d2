/*
 * Decimal arithmetic on numbers given as strings, which avoids binary floating-point error. Each
 * arithmetic method parses its operands as BigDecimal, computes, and sets the result to saveLength
 * decimal places: half-up for all but roundDown, which truncates. The file also has comparisons, a
 * zero test, the integer part and a whole-number percentage. Text that isn't a number throws
 * NumberFormatException, except in isNumEquals0 and getPercent1, which catch it.
 */
package com.rallabex.wmenggame.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtils {

    public static String add(String s1, String s2, int saveLength) {
        if (saveLength < 0) {
            throw new IllegalArgumentException("保留的小数位数不能小于零");
        }
        // setScale pads as well as rounds: add("0.1", "0.2", 2) gives "0.30".
        return new BigDecimal(s1).add(new BigDecimal(s2)).setScale(saveLength, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String sub(String s1, String s2, int saveLength) {
        if (saveLength < 0) {
            throw new IllegalArgumentException("保留的小数位数不能小于零");
        }
        return new BigDecimal(s1).subtract(new BigDecimal(s2)).setScale(saveLength, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String mul(String s1, String s2, int saveLength) {
        if (saveLength < 0) {
            throw new IllegalArgumentException("保留的小数位数不能小于零");
        }
        return new BigDecimal(s1).multiply(new BigDecimal(s2)).setScale(saveLength, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String div(String s1, String s2, int saveLength) {
        if (saveLength < 0) {
            throw new IllegalArgumentException("保留的小数位数不能小于零");
        }
        // The scale and rounding go into divide itself, because exact division of 1 by 3 would
        // throw ArithmeticException. A zero divisor still throws ArithmeticException.
        return new BigDecimal(s1).divide(new BigDecimal(s2), saveLength, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String round(String s1, int saveLength) {
        if (saveLength < 0) {
            throw new IllegalArgumentException("保留的小数位数不能小于零");
        }
        // Half-up: round("2.345", 2) gives "2.35" and round("-2.345", 2) gives "-2.35".
        return new BigDecimal(s1).setScale(saveLength, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String roundDown(String s1, int saveLength) {
        if (saveLength < 0) {
            throw new IllegalArgumentException("保留的小数位数不能小于零");
        }
        // Truncates toward zero: 2.346 gives "2.34".
        return new BigDecimal(s1).setScale(saveLength, BigDecimal.ROUND_DOWN).toString();
    }

    public static String remainder(String s1, String s2, int saveLength) {
        if (saveLength < 0) {
            throw new IllegalArgumentException("保留的小数位数不能小于零");
        }
        // The remainder takes the dividend's sign: remainder("-7", "3", 0) gives "-1".
        return new BigDecimal(s1).remainder(new BigDecimal(s2)).setScale(saveLength, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static boolean isNumEquals0(String s1) {
        try {
            BigDecimal bigDecimal = new BigDecimal(s1);
            BigDecimal temp = new BigDecimal("0");
            // compareTo ignores scale, so "0.00" counts as zero, though equals would not.
            if (bigDecimal.compareTo(temp) == 0) {
                return true;
            }
        } catch (Exception e) {
        }


        return false;
    }

    public static boolean isNumEquals0(double v) {


        // String.valueOf(0.0) is "0.0", which gives true. NaN or infinity give text that won't
        // parse, so the result is false.
        return isNumEquals0(String.valueOf(v));

    }


    public static boolean compare(String before, String after) {
        // True only when before is strictly greater: ("2", "2.0") gives false.
        return new BigDecimal(before).compareTo(new BigDecimal(after)) > 0;
    }

    public static boolean oneBigThanTwo(String big, String small){
        return new BigDecimal(big).compareTo(new BigDecimal(small))>0;
    }

    public static boolean oneSmallThanTwo(String big, String small){
        return new BigDecimal(big).compareTo(new BigDecimal(small))<0;
    }

    public static boolean oneEqualTwo(String big, String small){
        return new BigDecimal(big).compareTo(new BigDecimal(small))==0;
    }

    /**
     * 获取整数部分
     */
    public static int getIntPart(String value) {
        // DOWN truncates toward zero, so "-3.7" gives -3. intValue keeps only the low 32 bits for
        // values outside the int range.
        return new BigDecimal(value).setScale(0, RoundingMode.DOWN).intValue();
    }


    public static String getPercent1(long y, long z) {
        String baifenbi = "";// 接受百分比的值
        try {
            BigDecimal value1 = new BigDecimal(String.valueOf(y));
            BigDecimal value2 = new BigDecimal(String.valueOf(z));

            // Divides to 2 places, then scales to a percent and rounds to a whole number: 1 and 3
            // give 0.33, then 33.00, then "33"; 2 and 3 give "67". A z of 0 throws and the method
            // returns "".
            baifenbi = value1.divide(value2, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).toString();


        } catch (Exception e) {
        }


        return baifenbi;
    }
}
