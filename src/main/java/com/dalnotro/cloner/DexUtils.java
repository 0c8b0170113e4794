/*
 * Loading this class loads the native library "cm", which implements classesInit0.
 */
package com.dalnotro.cloner;

public class DexUtils {
    static {
        System.loadLibrary("cm");
    }

    public static native void classesInit0(int value);
}
