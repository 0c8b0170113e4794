/*
 * Keeps a set of base addresses and can switch BASE_URL to the first candidate that answers with
 * HTTP 200. Every address and message is decoded from one shared short array by offset, length and
 * key. The array comes from urlChars, which yields it only while LayoutHelper.flagLayout is
 * negative. checkAndSwitchUrl probes the candidates in order on a background executor through
 * isReachable and isUrlAccessible. It then posts to the main looper, which shows a short toast
 * when no candidate succeeded. BASE_URL is a mutable static that this background probe may
 * overwrite.
 */
package com.example.myapplication;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Urlconfig {
    private static final short[] encodedUrlChars = {1349, 1369, 1369, 1373, 1374, 1303, 1282, 1282, 1364, 1356, 1347, 1367, 1349, 1352, 1347, 1354, 1283, 1358, 1358, 1508, 1528, 1528, 1532, 1535, 1462, 1443, 1443, 1525, 1517, 1506, 1526, 1508, 1513, 1506, 1515, 1442, 1519, 1519, 2479, 2483, 2483, 2487, 2484, 2557, 2536, 2536, 2464, 2472, 2537, 2487, 2472, 2494, 2494, 2494, 2537, 2468, 2472, 2474, 1135, 1139, 1139, 1143, 1140, 1085, 1064, 1064, 1125, 1126, 1134, 1123, 1138, 1065, 1124, 1128, 1130, 2044, 2016, 2016, 2020, 2023, 1966, 1979, 1979, 2038, 2037, 2045, 2032, 2017, 1957, 1978, 2039, 2043, 2041, 1618, 1614, 1614, 1610, 1609, 1536, 1557, 1557, 1624, 1627, 1619, 1630, 1615, 1544, 1556, 1625, 1621, 1623, 1587, 1585, 1568, 2939, 2892, 2892, 2897, 2892, 2846, 2909, 2902, 2907, 2909, 2901, 2903, 2896, 2905, 2846, 2923, 2924, 2930, 2820, 2846, 396, 427, 437, 442, 438, 439, 447, 432, 446, -32722, 25369, 27708, 29832, 29957, 1830, 1850, 1850, 1854, 1853, 1908, 1889, 1889, 1847, 1839, 1824, 1844, 1830, 1835, 1824, 1833, 1888, 1837, 1837, 999, 1019, 1019, 1023, 1020, 949, 928, 928, 1000, 992, 929, 1023, 992, 1014, 1014, 1014, 929, 1004, 992, 994, 1345, 1373, 1373, 1369, 1370, 1299, 1286, 1286, 1355, 1352, 1344, 1357, 1372, 1287, 1354, 1350, 1348, 1639, 1659, 1659, 1663, 1660, 1589, 1568, 1568, 1645, 1646, 1638, 1643, 1658, 1598, 1569, 1644, 1632, 1634, 2513, 2509, 2509, 2505, 2506, 2435, 2454, 2454, 2523, 2520, 2512, 2525, 2508, 2443, 2455, 2522, 2518, 2516};
    /**
     * Starts as the first decoded address; checkAndSwitchUrl may replace it later.
     */
    public static String BASE_URL = StringHelper.decodeBytes(urlChars(), 0, 19, 1325);
    /**
     * These fixed alternatives are decoded once at class load. The probe list in checkAndSwitchUrl
     * is decoded separately, from later offsets.
     */
    public static final String Url1 = ViewHelper.decodeText(urlChars(), 19, 19, 1420);
    public static final String Url2 = StringHelper.decodeBytes(urlChars(), 38, 20, 2503);
    public static final String Url3 = LayoutHelper.decodeChars(urlChars(), 58, 17, 1031);
    public static final String Url4 = ViewHelper.decodeText(urlChars(), 75, 18, 1940);
    public static final String Url5 = StringHelper.decodeBytes(urlChars(), 93, 18, 1594);

    public static void checkAndSwitchUrl(Context context) {
        LayoutHelper.runOn(ResourceHelper.backgroundExecutor(), () -> {
            // The probe runs only when flagLayout is negative.
            if (LayoutHelper.flagLayout() >= 0) return;
            List<String> urlsToTest = new ArrayList<>();
            // Candidates are added in this order, and the order sets priority because the loop
            // stops at the first reachable one.
            WidgetHelper.addItem(urlsToTest, LayoutHelper.decodeChars(urlChars(), 148, 19, 1870));
            WidgetHelper.addItem(urlsToTest, WidgetHelper.decodeString(urlChars(), 167, 20, 911));
            WidgetHelper.addItem(urlsToTest, StringHelper.decodeBytes(urlChars(), 187, 17, 1321));
            WidgetHelper.addItem(urlsToTest, LayoutHelper.decodeChars(urlChars(), 204, 18, 1551));
            WidgetHelper.addItem(urlsToTest, WidgetHelper.decodeString(urlChars(), 222, 18, 2489));
            String workingUrl = null;
            Iterator iterator = ResourceHelper.iterate(urlsToTest);
            while (LayoutHelper.hasNext(iterator)) {
                String url = (String) WidgetHelper.next(iterator);
                // Each probe may wait up to 5000 ms to connect and 5000 ms to read. Five failing
                // candidates can therefore delay the outcome by roughly 50 seconds.
                if (isReachable(url)) {
                    workingUrl = url;
                    // BASE_URL changes only on success; if every candidate fails, it keeps its
                    // previous value.
                    BASE_URL = url;
                    break;
                }
            }
            // Copied into a final local so the posted lambda can capture it.
            final String finalWorkingUrl = workingUrl;
            // Toast calls need the main thread, hence the Handler on the main looper. The toast
            // appears only when no candidate answered and flagView is not positive.
            ResourceHelper.post(new Handler(ViewHelper.mainLooper()), () -> {
                if (ViewHelper.flagView() > 0) return;
                if (finalWorkingUrl == null) {
                    ViewHelper.showToast(WidgetHelper.makeText(context, StringHelper.decodeBytes(urlChars(), 143, 5, 3033), Toast.LENGTH_SHORT));
                }
            });
        });
    }

    /**
     * Returns whatever WidgetHelper.currentBaseUrl gives rather than reading BASE_URL here.
     */
    public static String getBaseUrl() {
        return WidgetHelper.currentBaseUrl();
    }

    private static boolean isUrlAccessible(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) ResourceHelper.openConnection(new URL(url));
            ResourceHelper.setRequestMethod(connection, LayoutHelper.decodeChars(urlChars(), 111, 3, 1652));
            // Both timeouts are 5000 ms, which bounds how long one probe can block.
            WidgetHelper.setConnectTimeout(connection, 5000);
            ResourceHelper.setReadTimeout(connection, 5000);
            ViewHelper.prepareConnection(connection);
            int responseCode = WidgetHelper.getResponseCode(connection);
            // Only exactly 200 counts as reachable; other success codes such as 204 return false.
            return responseCode == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            // the error text is built but not used
            ViewHelper.buildString(LayoutHelper.append(new StringBuilder(ViewHelper.decodeText(urlChars(), 114, 20, 2878)), url));
            ViewHelper.decodeText(urlChars(), 134, 9, 473);
            return false;
        } finally {
            // Disconnects after success, failure or an exception whenever a connection was opened.
            if (connection != null) LayoutHelper.disconnect(connection);
        }
    }

    public static short[] urlChars() {
        return LayoutHelper.flagLayout() < 0 ? encodedUrlChars : null;
    }

    /**
     * Returns false without probing when flagResource is positive. Otherwise it casts the argument
     * to String, so a non-String object throws ClassCastException.
     */
    public static boolean isReachable(Object object) {
        return ResourceHelper.flagResource() > 0 ? false : isUrlAccessible((String) object);
    }
}
