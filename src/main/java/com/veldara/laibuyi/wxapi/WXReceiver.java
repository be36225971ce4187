/*
 * On any broadcast, whatever its content, registers the configured WeChat app id through a fresh
 * IWXAPI created without an id and with signature checking off.
 */
package com.veldara.laibuyi.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veldara.laibuyi.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null, false);
        api.registerApp(context.getString(R.string.wx_pay_appid));
    }
}
