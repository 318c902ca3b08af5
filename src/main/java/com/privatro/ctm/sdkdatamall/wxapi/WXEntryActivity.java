/*
 * A short-lived activity: onCreate passes its intent to a WeChat API built from the app id string,
 * and each path that returns control to it ends in finish().
 */
package com.privatro.ctm.sdkdatamall.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.WeChatLogin;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat hands its answer to the login request (WeChatLogin.requestLogin) to this activity of the
 * app's package. A granted login leaves its code and user id with WeChatLogin, which the login
 * screens sign in with when they resume.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If handleIntent returns false, the activity closes at once instead of waiting for onReq
        // or onResp.
        if (!WXAPIFactory.createWXAPI(this, getString(R.string.wechat_appid), true).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only an auth response with ERR_OK is stored; cancelled, denied or other responses just
        // close the activity and leave WeChatLogin unchanged.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WeChatLogin.getInstance().setAuthResult(((SendAuth.Resp) resp).code, resp.openId);
        }
        finish();
    }
}
