/*
 * Receives WeChat SDK results, passes a successful login code to WXUtils, and closes itself
 * straight away.
 */
package com.fenvevan.yunbudao.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.fenvevan.lib_common.config.AppConfig;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.lib_common.wechat.WXUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * description: 微信回调页（微信SDK要求的 包名.wxapi.WXEntryActivity）。授权成功时把 code 交给 WXUtils.onWXLoginCode
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent reads the SDK result from the launching intent and calls back onReq or
        // onResp. finish() follows so the activity does not linger.
        WXAPIFactory.createWXAPI(this, AppConfig.getWechatAppId(), false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Any other response, including non-auth ones and cancelled or denied auth, shows the
        // failure toast.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            WXUtils.onWXLoginCode(((SendAuth.Resp) baseResp).code);
        } else {
            ToastUtil.showToast(this, "微信授权失败");
        }
    }
}
