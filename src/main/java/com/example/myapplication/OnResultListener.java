/*
 * Defines success and failure callbacks, each receiving a single string.
 */
package com.example.myapplication;

public interface OnResultListener {

    void onSuccess(String response);
    void onFailure(String errorMessage);
}
