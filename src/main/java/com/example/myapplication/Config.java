/*
 * Collects mutable static settings: app credentials, version, endpoint path fragments and the
 * cipher choice. getTransformation maps key_type to a cipher name, so key_type has to stay one of
 * the four strings it handles, or the call throws.
 */
package com.example.myapplication;

public final class Config {
    public static String appupdate = "/latest-update";// 获取最新版本号
    public static int xtyc = 600;
    public static String APP_ID = "YOUR_APP_ID";// 应用ID
    public static String key_type = "1"; // 可选值为 "1"~"4" 的字符串（对应 AES-256-GCM、AES-128-GCM、AES-256-CBC、AES-128-CBC）
    public static String APP_KEY = "YOUR_APP_KEY";// 应用密钥
    public static String APP_VERSION = "1.0.0"; // 应用版本
    // 卡号登录相关接口
    public static String appurl = "/api/public/applications/";
    public static String login = "/cards/use";
    public static String heartbeat = "/cards/heartbeat";
    public static String status = "/cards/unbind-status";
    public static String unbind = "/cards/unbind";
    public static String trial = "/trial";
    // 公告接口
    public static String announcements = "/announcements";

    /**
     * The private constructor stops instances; every member is reached statically.
     */
    private Config() {
    }

    // 获取加密模式
    public static String getTransformation() {
        // The string switch compares by content with equals, so values such as "01" or " 1" fall
        // through to the exception.
        switch (key_type) {
            case "1":
                return "AES-256-GCM";
            case "2":
                return "AES-128-GCM";
            case "3":
                return "AES-256-CBC";
            case "4":
                return "AES-128-CBC";
            default:
                throw new IllegalArgumentException("Unsupported key_type: " + key_type);
        }
    }


    public static int xtsj = 60;
}
