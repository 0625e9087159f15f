/*
 * Static, mutable values shared across the app with no locking. When BASE_URL changes,
 * Http.getHttpService builds a fresh service on its next call, so calls already made keep the old
 * server.
 */
package com.cs.frozengoods.https;

/**
 * App-wide state and settings. token is "" when logged out.
 */
public class ApplicationValues {
    public static String token = "";
    public static String GuidePages = "";
    public static boolean aBoolean = false;
    /** The shop server; tests point it at their own. */
    public static String BASE_URL = "http://127.0.0.1:8080/";
    /** WeChat's sign-in service (code to openid and access token); the stand-in runs beside the shop server. */
    public static String WX_AUTH_URL = "http://127.0.0.1:8080/sns/oauth2/access_token";
    /** The WeChat app id the app registers with. */
    public static String WX_APP_ID = "wx0000000000000000";
}
