package com.veldara.laibuyi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import app.session.AppConfig2;
import app.session.SessionManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.veldara.laibuyi.ui.activity.LCFeedBackActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentResultActivity;
import com.veldara.laibuyi.ui.activity.LCProtocolActivity;
import com.veldara.laibuyi.ui.activity.LCQrCodeActivity;
import com.veldara.laibuyi.ui.activity.LCSetUpActivity;
import com.veldara.laibuyi.ui.activity.LCSignInActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

/** Feedback, the settings rows, the update prompt and the QR code screens. */
public class FeedbackSettingsTest extends AppTest {

    /** A row of the "mine" tab (2 feedback). */
    private static View mineRow(LCMainActivity main, int position) {
        // The fifth tab button opens the mine tab first; the row's holder is then looked up on the
        // main thread, and a position with no laid-out holder fails the test there.
        AppHost.click(main.findViewById(R.id.lc_tb_btn5));
        return AppHost.onMain(() -> main.mineFragment.recyclerView.findViewHolderForAdapterPosition(position).itemView);
    }

    private static byte[] get(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    @Test
    public void feedbackReachesTheServerWithItsTextAndPicture() throws Exception {
        LCMainActivity main = AppHost.startMain();
        AppHost.click(mineRow(main, 2));
        LCFeedBackActivity feedback = AppHost.follow(LCFeedBackActivity.class);

        // no text: refused before anything is sent
        AppHost.click(feedback.findViewById(R.id.lc_btn));
        // The refusal leaves the screen open, so the same activity is used for the rest of the
        // test.
        assertEquals(feedback.getString(R.string.text_302), AppHost.toast());

        // type 2, then a picture: the gallery is asked for once the notice is confirmed
        AppHost.click(AppHost.onMain(() -> feedback.recyclerView.findViewHolderForAdapterPosition(1).itemView));
        // Tapping the picture slot first shows a notice; only its second button makes the app ask
        // for the gallery.
        AppHost.click(feedback.picImageView);
        assertTrue(feedback.alertView.visible);
        AppHost.click(feedback.alertView.btn2);
        // nextStarted takes the gallery intent off the started list, so it is not mistaken later
        // for a screen to follow.
        Intent pick = AppHost.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 64 by 48 PNG is encoded so the app has a decodable picture; the stream is
        // registered for the content URI and the result delivered in one main-thread step, so the
        // URI is readable before the result is handled.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri picture = Uri.parse("content://media/external/images/media/7");
        AppHost.run(() -> {
            shadowOf(feedback.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
            shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        });

        // Text views are changed on the main thread, as Android requires.
        AppHost.run(() -> {
            feedback.descEditText.setText("希望能按笔画筛选");
            feedback.contactEditText.setText("13800001111");
        });
        AppHost.click(feedback.findViewById(R.id.lc_btn));
        // The send goes over the network, so the test waits in real time for the screen to finish
        // instead of advancing the clock; text_300 is then the success toast.
        AppHost.await(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.text_300), AppHost.toast());

        JsonArray sent = server.feedback(SessionManager.getInstance().contact.address);
        assertEquals(1, sent.size());
        JsonObject one = sent.get(0).getAsJsonObject();
        assertEquals(2, one.get("type").getAsInt());
        assertEquals("希望能按笔画筛选", one.get("desc").getAsString());
        assertEquals("13800001111", one.get("contact").getAsString());
        assertArrayEquals(Files.readAllBytes(Paths.get(feedback.localPicPath)),
                get(AppConfig2.getInstance().tagUrl + one.get("pic_path").getAsString()));
    }

    @Test
    public void settingsRowsDoTheirJobs() {
        LCMainActivity main = AppHost.startMain();
        // Called only for its tab switch: the settings button sits in the tab's root view, not in
        // a row.
        mineRow(main, 0);
        AppHost.click(main.mineFragment.rootView.findViewById(R.id.lc_more_btn));
        LCSetUpActivity setUp = AppHost.follow(LCSetUpActivity.class);

        // privacy policy: the page the base answer named
        AppHost.click(AppHost.onMain(() -> setUp.recyclerView.findViewHolderForAdapterPosition(0).itemView));
        LCProtocolActivity page = AppHost.follow(LCProtocolActivity.class);
        // The heading is the first text after the back label, so startsWith checks the page opened
        // with the privacy policy title.
        assertTrue(AppHost.screen(page).startsWith(page.getString(R.string.lc_back) + "\n" + page.getString(R.string.text_146)));
        assertEquals(AppConfig2.getInstance().tagUrl + "doc/privacy_policy", shadowOf(page.webView).getLastLoadedUrl());
        // The back button finishes the page; setUp stays beneath it and its list is used again.
        AppHost.click(page.findViewById(R.id.lc_back_btn));
        assertTrue(page.isFinishing());

        // the version
        AppHost.click(AppHost.onMain(() -> setUp.recyclerView.findViewHolderForAdapterPosition(2).itemView));
        // The version row shows the version name as a toast.
        assertEquals("1.0", AppHost.toast());

        // deleting an account: a temporary one is asked to sign in first
        AppHost.click(AppHost.onMain(() -> setUp.recyclerView.findViewHolderForAdapterPosition(3).itemView));
        // follow fails unless the next started screen is the sign-in screen.
        AppHost.follow(LCSignInActivity.class);
    }

    /**
     * The share row tap and the mask tap run in one main-thread step, so the mask tap lands while
     * the panel is still sliding in.
     */
    @Test
    public void theSharePanelIgnoresATapWhileItSlides() {
        LCMainActivity main = AppHost.startMain();
        View share = mineRow(main, 3);
        // the mask's tap closes the panel, but not while the panel still slides in
        AppHost.run(() -> {
            share.performClick();
            main.shareView.maskView.performClick();
        });
        // 400 ms lets the slide finish; the panel must still be expanded and shown, so the early
        // tap was ignored.
        AppHost.advance(400);
        assertTrue(main.shareView.expanded);
        assertTrue(AppHost.onMain(main.shareView::isShown));
        // Once the slide is over, a mask tap closes the panel; another 400 ms lets it slide out
        // before it is hidden.
        AppHost.click(main.shareView.maskView);
        AppHost.advance(400);
        assertFalse(AppHost.onMain(main.shareView::isShown));
    }

    @Test
    public void aNewerVersionIsOffered() {
        // The release is registered before the main screen starts, since the prompt's check runs
        // during that start.
        server.release(2, false, "修复已知问题");
        LCMainActivity main = AppHost.startMain();
        assertEquals(View.VISIBLE, main.updateView.getVisibility());
        assertTrue(AppHost.screen(main).contains("修复已知问题"));
        // The title shows the offered version number as text.
        assertEquals("2", main.updateView.titleText.getText().toString());
        // The first button starts an ACTION_VIEW intent; the action button then hides the prompt.
        AppHost.click(main.updateView.findViewById(R.id.lc_btn1));
        assertEquals(Intent.ACTION_VIEW, AppHost.nextStarted().getAction());
        AppHost.click(main.updateView.actionButton);
        assertEquals(View.GONE, main.updateView.getVisibility());
    }

    @Test
    public void qrCodesAreShownAndSaved() throws Exception {
        LCMainActivity main = AppHost.startMain();
        // customer service: the base answer's QR code
        AppHost.click(main.customerServiceButton);
        // The QR image loads over the network, so the test waits until a decoded bitmap is set.
        AppHost.await(() -> main.cusServerView.qrImageView.getDrawable() instanceof BitmapDrawable);
        assertTrue(main.cusServerView.shown);

        // a paid master's order: its result screen opens the master's QR code
        JSONObject order = OrderRecordTest.send(main, "order/create", true, "type", "3", "payment_method", "1",
                "ds_id", "1", "package_id", "11", "urgent", "0");
        // markPaid must succeed for the order just created; verify then answers with the QR link
        // and account in its extra.
        assertTrue(server.markPaid(order.getString("order_no")));
        JSONObject extra = OrderRecordTest.send(main, "order/verify", true, "order_no", order.getString("order_no"))
                .getJSONObject("extra");
        // The result screen is launched directly with the extras a paid order carries, taking the
        // QR link and account from the verify answer.
        Intent result = new Intent(main, LCPaymentResultActivity.class).putExtra("type", 3).putExtra("pay_result", 1)
                .putExtra("payment_method", 1).putExtra("qr_url", extra.getString("qr_url"))
                .putExtra("wx_account", extra.getString("wx_account"));
        LCPaymentResultActivity done = AppHost.launch(LCPaymentResultActivity.class, result);
        AppHost.click(done.btn1);
        LCQrCodeActivity qr = AppHost.follow(LCQrCodeActivity.class);
        AppHost.await(() -> qr.codeImageView.getDrawable() instanceof BitmapDrawable);
        // The account from the verify answer is shown as text beside the code.
        assertTrue(AppHost.screen(qr).contains("ds1"));

        // The copy button puts the account on the clipboard, read back on the main thread.
        AppHost.click(qr.findViewById(R.id.lc_code_btn));
        ClipboardManager clipboard = (ClipboardManager) qr.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ds1", AppHost.onMain(() -> clipboard.getPrimaryClip().getItemAt(0).getText().toString()));
        // The save button stores the image and confirms with the lc_saved toast.
        AppHost.click(qr.findViewById(R.id.lc_btn1));
        assertEquals(qr.getString(R.string.lc_saved), AppHost.toast());
    }
}
