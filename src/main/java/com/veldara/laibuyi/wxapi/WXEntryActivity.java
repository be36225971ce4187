/*
 * Passes WeChat SDK callbacks to this activity: each intent that creates or reuses it goes to an
 * IWXAPI built from the configured app id, which calls onReq or onResp here. Requests are ignored,
 * and any response closes the activity.
 */
package com.veldara.laibuyi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.veldara.laibuyi.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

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
        // Stores the newest intent so later getIntent calls return it rather than the creating
        // one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq baseReq) {
    }

    @Override
    public final void onResp(BaseResp baseResp) {
        int wxRes = baseResp.errCode;

        finish();
    }
}
