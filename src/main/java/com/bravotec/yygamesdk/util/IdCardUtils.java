/*
 * Checks an 18-character ID number by format, birth date and check character, and computes age in
 * whole years from its birth date. Both public methods read the date through readBirthDate, so
 * getAge also works on strings that isValidIdCard would reject.
 */
package com.bravotec.yygamesdk.util;

import java.util.Calendar;

/**
 * Checks 18-character resident ID numbers and reads the age from their birth date.
 */
public class IdCardUtils {

    /**
     * One weight for each of the first 17 digits in the weighted sum.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by sum % 11: 0 gives '1', 1 gives '0', 2 gives 'X' and 3 gives '9'.
     */
    private static final String CHECK_CODES = "10X98765432";

    /**
     * Valid when the number has 17 digits and a digit or X check code, its birth date at [6, 14)
     * is a real date not after today, and the check code matches the weighted sum of the first 17
     * digits.
     */
    public static boolean isValidIdCard(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return false;
        }
        for (int i = 0; i < 17; i++) {
            char c = idCard.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        // A lowercase x passes because the character is upper-cased before it is compared.
        char last = Character.toUpperCase(idCard.charAt(17));
        if (!(last >= '0' && last <= '9') && last != 'X') {
            return false;
        }
        int[] birth = readBirthDate(idCard);
        if (birth == null || !isRealPastDate(birth[0], birth[1], birth[2])) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // For example, a weighted sum of 189 leaves 189 % 11 = 2, so the last character must be X.
        return CHECK_CODES.charAt(sum % 11) == last;
    }

    /**
     * Whole years from the birth date to today; one less while this year's birthday is still to
     * come. Returns 0 when the string is too short to hold a date.
     */
    public static int getAge(String idCard) {
        int[] birth = readBirthDate(idCard);
        if (birth == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int nowMonth = now.get(Calendar.MONTH) + 1;
        int nowDay = now.get(Calendar.DAY_OF_MONTH);
        int age = now.get(Calendar.YEAR) - birth[0];
        // Example: with a birth month of 5 and day 10 and a current month of 3, a year difference
        // of 24 drops to 23 because the birthday has not come yet. On month 5, day 10 it stays 24.
        if (nowMonth < birth[1] || (nowMonth == birth[1] && nowDay < birth[2])) {
            age--;
        }
        return age;
    }

    /**
     * The yyyyMMdd digits at [6, 14) as {year, month, day}, or null when they are missing or not
     * all digits.
     */
    private static int[] readBirthDate(String idCard) {
        // Requires only 14 characters, not 18, which is why getAge accepts shorter strings.
        if (idCard == null || idCard.length() < 14) {
            return null;
        }
        String date = idCard.substring(6, 14);
        for (int i = 0; i < date.length(); i++) {
            char c = date.charAt(i);
            if (c < '0' || c > '9') {
                return null;
            }
        }
        return new int[]{
                Integer.parseInt(date.substring(0, 4)),
                Integer.parseInt(date.substring(4, 6)),
                Integer.parseInt(date.substring(6, 8))
        };
    }

    private static boolean isRealPastDate(int year, int month, int day) {
        if (year < 1 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar date = Calendar.getInstance();
        date.clear();
        // Calendar months are zero-based. The day is first set to 1 so that getActualMaximum reads
        // this month's length, for example 29 for month 2 of a leap year.
        date.set(year, month - 1, 1);
        if (day > date.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        date.set(Calendar.DAY_OF_MONTH, day);
        // A date later than now fails; today itself passes because after is strict.
        return !date.after(Calendar.getInstance());
    }
}
