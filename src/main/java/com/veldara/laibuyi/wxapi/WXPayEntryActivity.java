/*
 * Receives WeChat payment results: each creating or reusing intent goes to an IWXAPI built from
 * the configured app id, which calls onResp here. For pay-type responses, the error code is
 * rebroadcast within the app under LC_BROADCAST_WX_PAY as extra wx_res, then the activity closes.
 */
package com.veldara.laibuyi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.veldara.laibuyi.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_pay_appid));
        api.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest delivered intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq req) {
    }

    @Override
    public final void onResp(BaseResp resp) {
        int wxRes = resp.errCode;

        // Forward the payment result to the app via a local broadcast
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent("LC_BROADCAST_WX_PAY");
            intent.putExtra("wx_res", resp.errCode);
            // Local broadcasts reach only receivers registered in this process when this is sent.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            // Called only in this branch, so responses of other types leave the activity open.
            finish();
        }
    }

}
