/*
 * Defines result callbacks whose success handler may throw a JSON parsing exception.
 */
package com.example.myapplication;

import org.json.JSONException;

public interface Postapi {
    void onSuccess(String response) throws JSONException;
    void onFailure(String message);
}
