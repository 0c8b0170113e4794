/*
 * Fetches a response body from a fixed endpoint on a background executor and hands it to a
 * callback as one string. The address, the request method and the error prefix are decoded on
 * demand from one shared short array by offset, length and key. fetchIpAddress gets that array and
 * its executor through ipInfoChars and ipExecutor. These return them only while
 * StringHelper.flagString is at or below zero for the array, or below zero for the executor, and
 * return null otherwise.
 */
package com.example.myapplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

public class NetworkUtils {
    private static final short[] encodedIpInfo = {703, 675, 675, 679, 676, 749, 760, 760, 702, 679, 702, 697, 689, 696, 761, 702, 696, 760, 702, 679, 1206, 1169, 1177, 1180, 1173, 1172, 1232, 1226, 1232, 1208, 1188, 1188, 1184, 1232, 1173, 1154, 1154, 1183, 1154, 1232, 1171, 1183, 1172, 1173, 1232, 1226, 1232, 259, 287, 287, 283, 280, 337, 324, 324, 258, 283, 258, 261, 269, 260, 325, 258, 260, 324, 258, 283, 2382, 2380, 2397};
    /**
     * Decoded once at class load from the first 20 entries of the shared array.
     */
    private static final String IP_INFO_URL = LayoutHelper.decodeChars(ipInfoChars(), 0, 20, 727);
    private static final ExecutorService executorService = ResourceHelper.backgroundExecutor();

    public interface IpFetchCallback {
        void onIpFetched(String ip);

        void onError(Exception e);
    }

    public static void fetchIpAddress(IpFetchCallback callback) {
        LayoutHelper.runOn(ipExecutor(), () -> {
// The body runs only when flagResource is negative; otherwise the callback is never invoked.
if (ResourceHelper.flagResource() >= 0) return;
            String errorPrefix = WidgetHelper.decodeString(ipInfoChars(), 20, 27, 1264);
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) ResourceHelper.openConnection(new URL(ViewHelper.decodeText(ipInfoChars(), 47, 20, 363)));
                ResourceHelper.setRequestMethod(connection, ViewHelper.decodeText(ipInfoChars(), 67, 3, 2313));
                int responseCode = WidgetHelper.getResponseCode(connection);
                // Only 200 reads the body. Any other code becomes an error whose message is the
                // decoded prefix followed by the number, for example the prefix with 404 appended.
                if (responseCode == 200) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(LayoutHelper.getInputStream(connection)));
                    StringBuilder response = new StringBuilder();
                    String inputLine;
                    try {
                        while ((inputLine = ResourceHelper.readLine(reader)) != null) {
                            LayoutHelper.append(response, inputLine);
                        }
                    } finally {
                        // The reader is closed even when a read throws; that exception then
                        // reaches the outer catch and goes to onError.
                        ViewHelper.closeReader(reader);
                    }
                    WidgetHelper.notifySuccess(callback, ViewHelper.buildString(response));
                } else {
                    WidgetHelper.notifyError(callback, new RuntimeException(ViewHelper.buildString(ViewHelper.appendInt(new StringBuilder(errorPrefix), responseCode))));
                }
            } catch (Exception e) {
                WidgetHelper.notifyError(callback, e);
            } finally {
                // Runs after success and after any exception alike, whenever a connection was
                // opened.
                if (connection != null) LayoutHelper.disconnect(connection);
            }
        });
    }

    public static short[] ipInfoChars() {
        return StringHelper.flagString() <= 0 ? encodedIpInfo : null;
    }

    public static ExecutorService ipExecutor() {
        return StringHelper.flagString() < 0 ? executorService : null;
    }
}
