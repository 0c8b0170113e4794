package com.dalnotro.cloner;

/**
 * Resolves the app's stored strings. Nothing is decoded: the stored value is returned as it is.
 */
public final class StringResolver {
    private StringResolver() {
    }

    public static String resolve(String stored, String key) {
        return stored;
    }
}
