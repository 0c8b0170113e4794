package com.dalnotro.cloner;

public class DalnotroNativeJni {

    static {
        // If this call fails also check if your library has the same name.
        System.loadLibrary("dalnotro");
    }

    /**
     * Resolved from the library loaded in the static block above.
     */
    public static native void classesInit0(int sdkVersion);
}
