package com.example.wx100_11.tool;

// String checks for the registration form.
public class StringUtil {

    public static boolean isMobileNO(String mobiles) {
        return mobiles.matches("1[3-9]\\d{9}");
    }
}
