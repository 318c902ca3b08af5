/*
 * Enum-based WeChat login. init creates and registers the IWXAPI once, requestLogin checks
 * availability and sends a SendAuth request, and setAuthResult later stores the returned code and
 * open id for getAuthCode and getUserId. Each of the two constants keeps its own state, and
 * getInstance returns INSTANCE.
 */
package com.privatro.datamall.common;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public enum WeChatLogin {
    INSTANCE, ConnectionResult;

    private IWXAPI api;
    private Activity activity;
    private String appId;
    private String authCode;

    public static int FAILED = -1;
    private static int OK = 0;
    public static int NOT_INSTALLED = 1;
    public static int NOT_SUPPORTED = 2;

    private String userId;

    public static WeChatLogin getInstance() {
        return INSTANCE;
    }

    /**
     * NOT_INSTALLED is checked first. NOT_SUPPORTED means the installed app reports a support API
     * level below the SDK's Build.SDK_INT.
     */
    private int checkWeChatAvailability() {

        if (!api.isWXAppInstalled()) {
            return NOT_INSTALLED;
        } else if (api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.SDK_INT) {
            return NOT_SUPPORTED;
        }
        return OK;
    }

    public final void init(Activity activity, String appid) {

        // Once api is set, later calls do nothing, even with another activity or app id.
        if (api == null) {
            this.activity = activity;
            appId = appid;
            api = WXAPIFactory.createWXAPI(this.activity, appId, true);
            api.registerApp(appId);
        }
    }

    public final String getAuthCode() {
        return authCode;
    }

    public final String getUserId() {
        return userId;
    }

    /**
     * WeChat's answer to requestLogin (WXEntryActivity): the code and the user's open id.
     */
    public final void setAuthResult(String code, String openId) {
        authCode = code;
        userId = openId;
    }

    /**
     * Returns 0 when the request is sent, -1 when sendReq refuses it, and 1 or 2 when WeChat is
     * unavailable; init must have run first.
     */
    public final int requestLogin() {

        if (checkWeChatAvailability() != OK) {
            return checkWeChatAvailability();
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;

        if (api.sendReq(req)) {
            return OK;
        }

        return FAILED;
    }

    private static String state = "wechatlogin";
}
