/*
 * Does double arithmetic through BigDecimal values built from Double.toString. Each operand
 * therefore enters as its shortest decimal form: sum_pus(0.1, 0.2) gives 0.3 instead of
 * 0.30000000000000004. Each result goes back to double, and only mulNew and div round to a set
 * scale. formatFloatNumber renders a value with two decimals.
 */
package com.zalrivan.sart.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 运算工具类
 */

public class DoubleUtil {


    public static double sum_pus(double num1, double num2) {
        // new BigDecimal(double) would carry the full binary expansion of num1; Double.toString
        // avoids that.
        BigDecimal b1 = new BigDecimal(Double.toString(num1));
        BigDecimal b2 = new BigDecimal(Double.toString(num2));
        return b1.add(b2).doubleValue();
    }


    public static double sub_reduce(double num1, double num2) {
        BigDecimal b1 = new BigDecimal(Double.toString(num1));
        BigDecimal b2 = new BigDecimal(Double.toString(num2));
        return b1.subtract(b2).doubleValue();
    }


    public static double mul(double num1, double num2) {
        BigDecimal b1 = new BigDecimal(Double.toString(num1));
        BigDecimal b2 = new BigDecimal(Double.toString(num2));
        return b1.multiply(b2).doubleValue();
    }

    public static double mulNew(double num1, double num2) {
        BigDecimal b1 = new BigDecimal(Double.toString(num1));
        BigDecimal b2 = new BigDecimal(Double.toString(num2));

        Double s = b1.multiply(b2).doubleValue();

        // Going through Double.toString, as above, rounds 1.005 up to 1.01.
        BigDecimal bigDecimal = new BigDecimal(Double.toString(s));
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    public static double mulC(String num1, String num2) {
        // Double.parseDouble throws NumberFormatException on non-numeric text.
        double n1 = Double.parseDouble(num1);
        double n2 = Double.parseDouble(num2);
        BigDecimal b1 = new BigDecimal(Double.toString(n1));
        BigDecimal b2 = new BigDecimal(Double.toString(n2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * describe:除法运算 scale 需要保持的小数点位数 用于数据处理后的小数位数
     *
     * @param num1
     * @param num2
     * @param scale
     * @return double
     */
    public static double div(double num1, double num2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(num1));
        BigDecimal b2 = new BigDecimal(Double.toString(num2));
        // Rounds half up to scale digits: div(1, 3, 2) gives 0.33 and div(2, 3, 2) gives 0.67. A
        // zero divisor throws ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * describe:把传入的参数格式化为保留两位小数的字符串，为 0 时返回 "0"
     *
     * @param num
     * @return java.lang.String
     */
    public static String formatFloatNumber(double num) {
        // -0.0 equals 0.0 here, so it also returns "0".
        if (num != 0.0) {
            // One digit before the point is kept, so 0.5 formats as "0.50"; exactly 0 returns "0".
            DecimalFormat df = new DecimalFormat("#######0.00");
            return df.format(num);

        } else
            return "0";
    }


}
