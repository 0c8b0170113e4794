/*
 * Declares an empty final class with no members or behavior.
 */
package com.example.myapplication;

public final class AppUpdateDialog_IA {
}
