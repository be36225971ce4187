/*
 * Shows a web page inside a screen whose toolbar is pushed below the status bar. onCreate puts the
 * "title" extra into the title view. Only when the "url" extra is present and non-empty does it
 * load that URL into a transparent WebView, which has JavaScript on and a ProtocolWebViewClient
 * attached; otherwise the WebView stays blank.
 */
package com.veldara.laibuyi.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.AppUtils;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;

public class LCProtocolActivity extends LCBaseActivity {

    public WebView webView;
    public static final int DEFAULT_ID = 0;

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);

        setContentView(R.layout.activity_lcprotocol);

        // 工具栏顶部留出状态栏高度
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)toolbar.getLayoutParams();
        params.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(params);

        findViewById(R.id.lc_back_btn).setOnClickListener(new app.click.ActivityClickListener(10, this));

        webView = findViewById(R.id.lc_web_view);
        // Color 0 is fully transparent, and zeroing the background drawable's alpha as well lets
        // the layout behind the WebView show through.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);

        android.webkit.WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new app.listener.ProtocolWebViewClient());

        String str = getIntent().getStringExtra("title");
        ((android.widget.TextView)findViewById(R.id.lc_title_tv)).setText(str);

        Object object = getIntent().getStringExtra("url");
        if (object != null) {
            if (((String)object).length() > 0) {
                webView.loadUrl((String)object);
                return;
            }
        }
    }
}
