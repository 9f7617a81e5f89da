/*
 * Validates phone numbers by a whole-string regex match and caps an EditText's length.
 * isPhoneNumber goes through matchRegex, so a null number is simply rejected.
 */
package com.bravotec.yygamesdk.util;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Checks and limits for user input.
 */
public class InputUtils {

    /**
     * Anchored pattern: "13812341234" matches, while "12812341234" (second digit 2) and any 10- or
     * 12-digit string fail.
     */
    private static final String PHONE_REGEX = "^1[3-9]\\d{9}$";

    /**
     * An 11-digit mainland mobile number starting with 13 to 19.
     */
    public static boolean isPhoneNumber(String phone) {
        return matchRegex(phone, PHONE_REGEX);
    }

    /**
     * Whether the whole input matches the regex; null input never matches.
     */
    public static boolean matchRegex(String input, String regex) {
        if (input == null) {
            return false;
        }
        return Pattern.matches(regex, input);
    }

    /**
     * Replaces the edit text's input filters with a single length limit.
     */
    public static void setMaxLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
