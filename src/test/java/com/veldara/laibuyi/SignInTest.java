/*
 * Drives the texted-code sign-in, the one-key sign-in screen and sign-out through the app's own
 * screens, then checks the session each step leaves. The tests start on the main screen, whose
 * session is a temporary account (rank 1). They type into the sign-in fields, click its buttons
 * and wait on a toast or on a screen finishing. The code sent to a number is read back from the
 * test's server instead of a text message. After sign-out, statusWith sends the old token straight
 * to the base endpoint to show that the server ended that session.
 */
package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.model.Contact;
import app.session.AppConfig2;
import app.session.SessionManager;
import app.util2.LoadingDialog;

import com.veldara.laibuyi.ui.activity.LCFastLoginActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCSetUpActivity;
import com.veldara.laibuyi.ui.activity.LCSignInActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Sign in with a texted code (after one-key sign-in proves unavailable), and sign out. */
public class SignInTest extends AppTest {

    /**
     * Typed as the mobile number, then expected back on the session and, masked as 138****1234, on
     * the mine tab.
     */
    private static final String MOBILE = "13800001234";

    /**
     * The contact SessionManager holds at the moment of the call: rank, phone and address are read
     * from it after each step, so each read sees the current session.
     */
    private static Contact user() {
        return SessionManager.getInstance().contact;
    }

    /** The main screen starts on a new temporary account, then asks for a sign-in (left to the test). */
    private static LCMainActivity startOnNewAccount() {
        LCMainActivity main = AppHost.launch(LCMainActivity.class);
        // The wait ends once the main screen's polling timer exists; the sign-in screen opened
        // after that is left for the caller to pick up with AppHost.follow.
        AppHost.await(() -> main.pollingTimer.timer != null);
        return main;
    }

    private static void type(EditText field, String text) {
        AppHost.run(() -> field.setText(text));
    }

    private static void sendCode(LCSignInActivity signIn, String mobile) {
        type(signIn.phoneEditText, mobile);
        AppHost.click(signIn.sendCodeButton);
        // The send counts as accepted once the button stops being clickable, which is when its
        // countdown begins.
        AppHost.await(() -> !signIn.sendCodeButton.isClickable());
    }

    @Test
    public void signInWithTheTextedCodeThenSignOut() throws Exception {
        LCMainActivity main = startOnNewAccount();
        // Rank 1 is the temporary account the main screen starts on; after sign-in it reads 0.
        assertEquals(1, user().rank);
        // Kept so that the value read after sign-in can show the daily total was set again, not
        // added to.
        int dailyTotal = AppConfig2.getInstance().dailyTotal;
        LCSignInActivity signIn = AppHost.follow(LCSignInActivity.class);

        sendCode(signIn, MOBILE);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // the send button counts the seconds down before a new code may be asked for
        AppHost.await(() -> Integer.parseInt(signIn.sendCodeButton.getText().toString()) < 59);

        // The code is the one the test's server holds for this number; the checkbox click that
        // follows accepts the terms, without which submit only shows the agreement toast (see the
        // last test).
        type(signIn.codeEditText, server.smsCode(MOBILE));
        AppHost.click(signIn.checkBoxButton);
        AppHost.click(signIn.submitButton);
        // The sign-in screen finishing marks success; the toast is checked only after that.
        AppHost.await(signIn::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The session token, kept in the contact's address field, is saved to compare after
        // sign-out and to query the server with.
        String token = user().address;
        assertEquals(MOBILE, user().phone);
        assertEquals(0, user().rank);
        // signed in is not VIP: VIP comes only from the base answer's paid list
        assertFalse(AppConfig2.getInstance().isVip());
        // the base answer read again at sign-in gives the day's count anew, not added to the last
        assertEquals(dailyTotal, AppConfig2.getInstance().dailyTotal);

        AppHost.click(main.findViewById(R.id.lc_tb_btn5));
        assertTrue(AppHost.screen(main).contains("138****1234"));

        AppHost.click(main.mineFragment.rootView.findViewById(R.id.lc_more_btn));
        LCSetUpActivity setUp = AppHost.follow(LCSetUpActivity.class);
        // Row 4 of the settings list opens the sign-out confirmation dialog.
        AppHost.click(setUp.recyclerView.findViewHolderForAdapterPosition(4).itemView);
        assertTrue(AppHost.screen(setUp).contains("确定要退出登录吗？"));
        // The dialog's btn2 confirms; the settings screen then finishes.
        AppHost.click(setUp.alertView2.btn2);
        AppHost.await(setUp::isFinishing);

        // a new temporary account takes the place of the old session, which the server ended
        assertEquals(1, user().rank);
        // A different address means a new token, so the old session was not kept.
        assertNotEquals(token, user().address);
        assertEquals("", user().phone);
        // 401 is the statusCode the server's envelope gives for an unknown or ended session.
        assertEquals(401, statusWith(token));
        // After sign-out the app opens the sign-in screen again; follow fails if it does not.
        AppHost.follow(LCSignInActivity.class);
    }

    /**
     * Reads the statusCode from the JSON body, not the HTTP status, since the answer's envelope
     * carries the outcome; the call blocks the test thread.
     */
    private static int statusWith(String token) throws Exception {
        Request request = new Request.Builder().url(AppConfig2.getInstance().tagUrl + "base")
                .header("Authorization", "Bearer " + token).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        return new JSONObject(body).getInt("statusCode");
    }

    @Test
    public void oneKeySignInFallsBackAndAWrongCodeIsRefused() {
        AppHost.startMain();
        // The one-key screen is launched directly; before the agreement is accepted its login
        // click gives only the toast and starts no screen.
        LCFastLoginActivity fast = AppHost.launch(LCFastLoginActivity.class);
        AppHost.click(fast.loginButton);
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted());
        AppHost.click(fast.closeButton);
        // After closeButton is clicked, the same login button leads to the texted-code screen,
        // since one-key sign-in is unavailable here.
        AppHost.click(fast.loginButton);
        LCSignInActivity signIn = AppHost.follow(LCSignInActivity.class);

        sendCode(signIn, "13700009999");
        String code = server.smsCode("13700009999");
        // The wrong code is picked to differ from the sent one: 111111 when the sent code happens
        // to be 000000, else 000000.
        type(signIn.codeEditText, code.equals("000000") ? "111111" : "000000");
        AppHost.click(signIn.checkBoxButton);
        AppHost.click(signIn.submitButton);
        AppHost.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the sign-in screen open and the account still temporary (rank 1).
        assertFalse(signIn.isFinishing());
        assertEquals(1, user().rank);
    }

    @Test
    public void theFormIsCheckedBeforeAnythingIsSent() {
        startOnNewAccount();
        LCSignInActivity signIn = AppHost.follow(LCSignInActivity.class);

        // "12345" is refused before any request: no loading dialog shows and the phone container
        // stays unselected.
        type(signIn.phoneEditText, "12345");
        AppHost.click(signIn.sendCodeButton);
        assertFalse(signIn.phoneContainer.isSelected());
        assertFalse(LoadingDialog.getInstance().isShowing());

        // A valid number but no code yet: submit is refused the same way, leaving the code
        // container unselected.
        type(signIn.phoneEditText, "13900005678");
        AppHost.click(signIn.submitButton);
        assertFalse(signIn.codeContainer.isSelected());
        assertFalse(LoadingDialog.getInstance().isShowing());

        type(signIn.codeEditText, "123456");
        AppHost.click(signIn.submitButton);
        // With number and code filled but the terms unchecked, only the agreement toast appears
        // and nothing is sent.
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertFalse(LoadingDialog.getInstance().isShowing());
    }
}
