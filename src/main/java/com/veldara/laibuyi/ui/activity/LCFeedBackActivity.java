/*
 * Runs a feedback form: onCreate builds a horizontal list of two feedback-type entries with the
 * first preselected, and binds the text fields, the picture view and an alert view.
 * onActivityResult decodes a picked image, compresses it, saves it to a fixed file and shows it.
 * submitFeedback reads feedbackType and uploadedPicPath at send time and posts the form to the
 * "feedback" endpoint behind a loading dialog. None of the methods here assign those two fields,
 * so whatever sets them must do so before submit.
 */
package com.veldara.laibuyi.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.d_2;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FeedbackAdapter;
import app.callback.ActionHandler;
import app.callback.ResultCallback;
import app.click.ActivityClickListener;
import app.events.ListEventListener;
import app.listener.FeedBackClickListener;
import app.listener.FeedBackSubmitClickListener;
import app.model.MenuNode;
import app.util.MapUtils;
import app.util2.AppUtils;
import app.util2.FeedbackCallback;
import app.util2.HttpRequests;
import app.util2.LoadingDialog;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;
import com.veldara.laibuyi.ui.view.LCAlertView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.FormBody;

public class LCFeedBackActivity extends LCBaseActivity {
    public RecyclerView recyclerView;

    public EditText descEditText;
    public EditText contactEditText;

    public ImageView picImageView;

    public LCAlertView alertView;

    public String localPicPath;

    public String picName;

    public FeedbackAdapter feedbackAdapter;

    /**
     * Entries backing the type list; index 0 is created with selected = true.
     */
    public final ArrayList<MenuNode> items = new ArrayList<>();

    // 反馈类型
    public int feedbackType = 1;

    /**
     * While null or empty, the request omits the pic_path field.
     */
    public String uploadedPicPath = null;

    /**
     * The result is unboxed to int, so a null or non-Integer value throws; only the value 2 runs
     * the UI-thread runnable.
     */
    public final ActionHandler alertCallback = new ActionHandler() {
        @Override
        public void onAction(Serializable result) {
            int clickCount = (int) result;
            if (clickCount == 2) {
                runOnUiThread(new d_2(11, LCFeedBackActivity.this));
            }
        }
    };

    /**
     * 提交反馈信息
     */
    public final void submitFeedback() {
        // 1. 获取表单数据
        int type = feedbackType;
        // Both texts are trimmed but not checked, so an empty description or contact is still sent
        // as an empty field.
        String desc = descEditText.getText().toString().trim();
        String picPath = uploadedPicPath;
        String contact = contactEditText.getText().toString().trim();

        // 2. 构造请求参数
        FormBody.Builder builder;
        // Field order is type, desc, then pic_path only when present, and finally contact, which
        // is appended to whichever builder was chosen.
        if (picPath != null && picPath.length() != 0) {
            builder = new FormBody.Builder()
                    .add("type", type + "")
                    .add("desc", desc)
                    .add("pic_path", picPath);
        } else {
            builder = new FormBody.Builder()
                    .add("type", type + "")
                    .add("desc", desc);
        }

        FormBody body = builder.add("contact", contact).build();

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onFailure() {
            }

            // A failure does nothing here. Any result, whatever its value, shows the success text
            // and closes the screen.
            @Override
            public void onSuccess(Object arg) {
                AppUtils.showToast(LCFeedBackActivity.this,
                        getString(R.string.text_300));
                finish();
            }
        };

        // 3. 显示加载框并发送请求
        if (!LoadingDialog.getInstance().isShowing()) {
            LoadingDialog.getInstance().show(LCFeedBackActivity.this);
        }
        HttpRequests.post2(this, MapUtils.buildUrl(new StringBuilder(), "feedback"), body,
                new FeedbackCallback(this, callback));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any mismatch returns silently: the result must be OK, carry request code 1048577, and
        // hold a non-null data Uri.
        if (resultCode != RESULT_OK || requestCode != 1048577 || data == null || data.getData() == null) {
            return;
        }

        Uri uri = data.getData();

        // 获取并验证图片
        Bitmap bitmap = null;
        // try-with-resources closes the stream; both exceptions are swallowed and leave bitmap
        // null, the same outcome as undecodable data, which then leads to the text_298 toast.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.getMessage();
        } catch (IOException e) {
            e.getMessage();
        }

        if (bitmap == null) {
            AppUtils.showToast(this, getString(R.string.text_298));
            return;
        }

        // 准备保存目录
        picName = "lc_user_feedback.jpg";
        localPicPath = AppUtils.getOrCreateDir(this, "lc_fb") + picName;

        // 处理并保存图片
        Bitmap compressedBitmap = AppUtils.compressBitmap(bitmap);
        // localPicPath is set even when saving fails, but the image view changes only after a
        // successful save, so what is shown matches the file on disk.
        boolean saveSuccess = AppUtils.saveBitmapToFile(compressedBitmap, localPicPath);

        // 更新UI显示
        if (saveSuccess) {
            picImageView.setImageBitmap(compressedBitmap);
        } else {
            AppUtils.showToast(this, getString(R.string.text_298));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcfeed_back);

        Toolbar toolbar = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams toolbarParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        toolbarParams.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(toolbarParams);

        recyclerView = findViewById(R.id.lc_rv);
        descEditText = findViewById(R.id.lc_et1);
        contactEditText = findViewById(R.id.lc_et2);
        picImageView = findViewById(R.id.lc_iv);
        alertView = findViewById(R.id.lc_alert1_view);

        feedbackAdapter = new FeedbackAdapter(this);
        recyclerView.setAdapter(feedbackAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        alertView.setLcClickCallBack(alertCallback);
        alertView.setLcContent(getString(R.string.text_522));

        findViewById(R.id.lc_back_btn).setOnClickListener(new FeedBackClickListener(this, 0));
        findViewById(R.id.lc_btn).setOnClickListener(new FeedBackSubmitClickListener(this, 0));
        findViewById(R.id.lc_tb).setOnClickListener(new ActivityClickListener(5, LCFeedBackActivity.this));
        findViewById(R.id.lc_content_view).setOnClickListener(new FeedBackClickListener(this, 1));
        picImageView.setOnClickListener(new FeedBackSubmitClickListener(this, 1));
        // Item taps on the type list go through ListEventListener built with 2 and this activity.
        feedbackAdapter.itemClickListener = new ListEventListener(2, this);

        // Builds exactly two entries: i = 0 gets sz_ys, text_158 and the selected flag; i = 1 gets
        // sz_yh and text_159 and stays unselected.
        for (int i = 0; i < 2; i++) {
            MenuNode m = new MenuNode();
            if (i == 0) {
                m.icon = AppCompatResources.getDrawable(this, R.drawable.sz_ys);
                m.text = getString(R.string.text_158);
                m.selected = true;
            } else if (i == 1) {
                m.icon = AppCompatResources.getDrawable(this, R.drawable.sz_yh);
                m.text = getString(R.string.text_159);
            }
            items.add(m);
        }

        feedbackAdapter.setItems(items);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Hides the keyboard for both fields whenever the screen loses the foreground; the null
        // checks skip fields that were never bound.
        if (descEditText != null ) {
            AppUtils.hideKeyboard(this, descEditText);
        }
        if (contactEditText != null ) {
            AppUtils.hideKeyboard(this, contactEditText);
        }
    }
}
