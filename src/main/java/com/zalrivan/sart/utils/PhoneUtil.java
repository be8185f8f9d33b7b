package com.zalrivan.sart.utils;

/**
 * Phone numbers for display.
 */
public class PhoneUtil {

    /**
     * An 11-digit number with its middle four digits hidden, e.g. "13812345678" gives
     * "138****5678". Null gives ""; any other length is shown unchanged.
     */
    public static String getPhone(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        // Keeps characters 0 to 2 and 7 to 10; digits are not checked, so any 11-character text is
        // masked.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
