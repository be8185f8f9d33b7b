/*
 * Keeps the login token, the ids stored under teamid, teamcustid, customerid and custrelationid,
 * the avatar and the name, plus two settings, all in the one preferences file named by
 * AppKey.STRORAG_ZALRIVAN. Every accessor opens that file through the application instance. clear
 * removes only the session keys and leaves agreeprotocol, putstatus and autoplay alone.
 */
package com.zalrivan.sart.appmanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrivan.sart.ZalriVanApp;
import com.zalrivan.sart.core.AppKey;

/**
 * The logged-in session and the user's settings, kept in the app's SharedPreferences.
 */
public class AppDataManager {

    /**
     * ZalriVanApp.getInstance() is set in the application's onCreate, so these methods can only
     * work after that has run.
     */
    private static SharedPreferences sp() {
        return ZalriVanApp.getInstance().getSharedPreferences(AppKey.STRORAG_ZALRIVAN, Context.MODE_PRIVATE);
    }

    /**
     * A missing key yields an empty string and not null, so callers such as AppManager.isLogin can
     * call isEmpty directly.
     */
    private static String get(String key) {
        return sp().getString(key, "");
    }

    private static void put(String key, String value) {
        // apply writes to disk in the background, but the new value is visible at once to the next
        // read through sp().
        sp().edit().putString(key, value).apply();
    }

    public static void userLogin(String token) {
        put("token", token);
    }

    public static String getToken() {
        return get("token");
    }

    public static String getTeamId() {
        return get("teamid");
    }

    public static void setTeamId(String teamId) {
        put("teamid", teamId);
    }

    public static String getTeamcustId() {
        return get("teamcustid");
    }

    public static void setTeamcustId(String teamcustId) {
        put("teamcustid", teamcustId);
    }

    public static String getCustomerId() {
        return get("customerid");
    }

    public static void setCustomerId(String customerId) {
        put("customerid", customerId);
    }

    public static String getCustrelaTionId() {
        return get("custrelationid");
    }

    public static void setCustrelaTionId(String custrelationId) {
        put("custrelationid", custrelationId);
    }

    public static String getUserHead() {
        return get("userhead");
    }

    public static void setUserHead(String userHead) {
        put("userhead", userHead);
    }

    public static String getUserName() {
        return get("username");
    }

    public static void setUserName(String userName) {
        put("username", userName);
    }

    /**
     * Reads as true until it is first set.
     */
    public static boolean getPutStatus() {
        return sp().getBoolean("putstatus", true);
    }

    public static void setPutStatus(boolean putStatus) {
        sp().edit().putBoolean("putstatus", putStatus).apply();
    }

    /** 0: play on Wi-Fi only, 1: on Wi-Fi and mobile data, 2: never. */
    public static String getAutoPlay() {
        // Unset reads as "0", Wi-Fi only; setAutoPlay stores any string without checking it
        // against 0 to 2.
        return sp().getString("autoplay", "0");
    }

    public static void setAutoPlay(String autoPlay) {
        put("autoplay", autoPlay);
    }

    /** Forgets the session; the consent and the settings stay. */
    public static void clear() {
        // One editor and one apply, so all seven session keys go in a single commit.
        sp().edit().remove("token").remove("teamid").remove("teamcustid").remove("customerid")
                .remove("custrelationid").remove("userhead").remove("username").apply();
    }
}
