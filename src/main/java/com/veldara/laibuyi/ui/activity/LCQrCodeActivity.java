/*
 * Displays a QR code image and an account string, passed in the "qr_url" and "wx_account" extras,
 * under two styled headings. Each heading joins five resource strings, adding a space after the
 * first piece and before the third and fifth. The pieces are styled qrcode_1, qrcode_2, qrcode_1,
 * qrcode_2, qrcode_1 using running offsets. The back button and lc_btn2 share QrCodeClickListener
 * and are told apart by the 0 or 1 passed in.
 */
package com.veldara.laibuyi.ui.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.datepicker.q_2;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;

import app.util2.AppUtils;


public class LCQrCodeActivity extends LCBaseActivity {

    public String qrUrl;
    public String wxAccount;

    public ImageView codeImageView;
    public TextView title1TextView;
    public TextView title2TextView;
    public TextView codeTextView;

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);

        setContentView(R.layout.activity_lcqr_code);
        // Either extra may be null: a null account just leaves the code text empty, and a null or
        // empty URL skips image loading.
        this.qrUrl = getIntent().getStringExtra("qr_url");
        this.wxAccount = getIntent().getStringExtra("wx_account");

        // 工具栏顶部留出状态栏高度
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)toolbar.getLayoutParams();
        params.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(params);

        this.title1TextView = findViewById(R.id.lc_title1_tv);
        this.title2TextView = findViewById(R.id.lc_title2_tv);
        this.codeTextView = findViewById(R.id.lc_code_tv);
        this.codeImageView = findViewById(R.id.lc_code_iv);
        this.codeTextView.setText(this.wxAccount);

        String url = this.qrUrl;
        if (url != null) {
            if (url.length() > 0) {
                // Glide ties the request to this activity's lifecycle and center-crops the
                // downloaded image to fill the ImageView.
                Glide.with(this)
                        .load(this.qrUrl).centerCrop().into(this.codeImageView);
            }
        }

        String str1 = getString(R.string.text_269) + " ";
        String str2 = getString(R.string.text_270);
        String str3 = " " + getString(R.string.text_271);
        String str4 = getString(R.string.text_272);
        String str5 = " " + getString(R.string.text_273);
        // Offsets for the spans below are cumulative lengths of the pieces. For example, if str1
        // is 5 chars and str2 is 4, str2's span runs 5 to 9 and str3's starts at 9. The last span
        // ends at the full length, so str5 needs no sum.
        SpannableString spannableString = new SpannableString(str1 + str2 + str3 + str4 + str5);

        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a span's edges would not
        // take its style.
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.qrcode_1),
                0, str1.length(), 33);

        spannableString.setSpan(new TextAppearanceSpan(this, R.style.qrcode_2),
                str1.length(), str1.length() + str2.length(), 33);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.qrcode_1),
                str1.length() + str2.length(), str1.length() + str2.length() + str3.length(), 33);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.qrcode_2),
                str1.length() + str2.length() + str3.length(), str1.length() + str2.length() + str3.length() + str4.length(), 33);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.qrcode_1),
                str1.length() + str2.length() + str3.length() + str4.length(), spannableString.length(), 33);

        this.title1TextView.setText(spannableString);

        // Same five-part pattern with a second set of strings. str1 to str5 and spannableString
        // are reused, so the offsets below are recomputed from the new lengths.
        str1 = getString(R.string.text_276) + " ";
        str2 = getString(R.string.text_277);
        str3 = " " + getString(R.string.text_278);
        str4 = getString(R.string.text_279);
        str5 = " " + getString(R.string.text_280);
        spannableString = new SpannableString(str1 + str2 + str3 + str4 + str5);

        spannableString.setSpan(new TextAppearanceSpan(this, R.style.qrcode_1),
                0, str1.length(), 33);

        spannableString.setSpan(new TextAppearanceSpan(this, R.style.qrcode_2),
                str1.length(), str1.length() + str2.length(), 33);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.qrcode_1),
                str1.length() + str2.length(), str1.length() + str2.length() + str3.length(), 33);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.qrcode_2),
                str1.length() + str2.length() + str3.length(), str1.length() + str2.length() + str3.length() + str4.length(), 33);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.qrcode_1),
                str1.length() + str2.length() + str3.length() + str4.length(), spannableString.length(), 33);

        this.title2TextView.setText(spannableString);

        findViewById(R.id.lc_back_btn).setOnClickListener(
                new app.listener.QrCodeClickListener(this, 0));
        findViewById(R.id.lc_code_btn).setOnClickListener(new q_2(9, this));
        findViewById(R.id.lc_btn1).setOnClickListener(new app.click.ActivityClickListener(11, this));
        findViewById(R.id.lc_btn2).setOnClickListener(
                new app.listener.QrCodeClickListener(this, 1));
    }
}
