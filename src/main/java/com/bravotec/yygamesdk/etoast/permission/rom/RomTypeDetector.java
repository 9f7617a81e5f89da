/*
 * Reads one system property through reflection and compares it with a fixed code for each ROM
 * type; the result is not cached.
 */
package com.bravotec.yygamesdk.etoast.permission.rom;

import java.lang.reflect.Method;

/**
 * Tells ROM types apart by the system property "ro.build.rom.type". Each check compares the
 * property with its letter, ignoring case.
 */
public class RomTypeDetector {

    private static final String KEY_ROM_TYPE = "ro.build.rom.type";

    public static boolean isRomB() {
        return "B".equalsIgnoreCase(getRomType());
    }

    public static boolean isRomC() {
        return "C".equalsIgnoreCase(getRomType());
    }

    public static boolean isRomD() {
        return "D".equalsIgnoreCase(getRomType());
    }

    public static boolean isRomE() {
        return "E".equalsIgnoreCase(getRomType());
    }

    public static boolean isOpRom() {
        // Unlike the other checks, this compares with the two-letter code "OP".
        return "OP".equalsIgnoreCase(getRomType());
    }

    /**
     * Reads the property through the hidden SystemProperties.get(String); any failure gives "".
     */
    private static String getRomType() {
        // Each call reads the property again, so every isRom check pays for a reflective lookup.
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            Object value = get.invoke(null, KEY_ROM_TYPE);
            // An empty or failed read matches none of the codes, so every isRom check then returns
            // false.
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
