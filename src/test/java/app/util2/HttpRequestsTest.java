/*
 * Runs HttpRequests against a backend on this machine and checks how each reply is delivered.
 * setUp fills AppConfig2 and the session contact before each test's request. Each test hands an
 * Answer to HttpRequests, blocks in await until one of its callbacks fires, then asserts which
 * callback ran, whether it ran on the main looper, and what it carried. The first test chains two
 * requests, feeding the generated account's credentials into the login form.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import app.callback.ApiCallback;
import app.model.Contact;
import app.session.AppConfig2;
import app.session.SessionManager;
import app.util.MapUtils;

import com.veldara.laibuyi.AppHost;
import com.veldara.laibuyi.AppTest;
import com.veldara.laibuyi.R;

import okhttp3.FormBody;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/**
 * The app's requests against the backend stand-in on this machine: an answer with statusCode 0
 * reaches the ApiCallback parsed, on the UI thread; a refused one reaches its failure path with
 * the server's statusDesc.
 */
public class HttpRequestsTest extends AppTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = AppHost.launch(Activity.class);
        AppConfig2 config = AppConfig2.getInstance();
        // as LCMainActivity.onCreate does before any request
        config.tagUrl = activity.getString(R.string.lc_http_url_r);
        config.channel = "test";
        config.deviceId = "test";
        Contact contact = SessionManager.getInstance().contact;
        contact.name = "";
        contact.address = "";
    }

    /** What reached the callback, and whether on the UI thread. */
    private static final class Answer implements ApiCallback {
        JSONObject json;
        String reason;
        boolean done;
        boolean onUiThread;

        @Override
        public void onSuccess(JSONObject result) {
            json = result;
            finish();
        }

        @Override
        public void onFailure(String failure) {
            reason = failure;
            finish();
        }

        private void finish() {
            // done is set last, so once await sees it, onUiThread and the payload have already
            // been written.
            onUiThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }

    // The answer comes on OkHttp's thread and is posted to the main looper, which runs it.
    private static Answer await(Answer answer) {
        // Polls the flag until a callback has run, which lets the test thread wait out the network
        // round trip.
        AppHost.await(() -> answer.done);
        return answer;
    }

    @Test
    public void generatedAccountSignsIn() throws Exception {
        Answer account = new Answer();
        HttpRequests.get2(activity, MapUtils.buildUrl(new StringBuilder(), "account/generate"), account);
        await(account);
        assertTrue(account.onUiThread);
        // The generated account and password sit under the reply's data object and are reused
        // verbatim as the login credentials.
        JSONObject credentials = account.json.getJSONObject("data");

        Answer login = new Answer();
        FormBody body = new FormBody.Builder()
                .add("account_type", "1")
                .add("account", credentials.getString("account"))
                .add("password", credentials.getString("password"))
                .build();
        HttpRequests.post2(activity, MapUtils.buildUrl(new StringBuilder(), "login"), body, login);
        await(login);
        assertTrue(login.onUiThread);
        // A null reason shows the login went through onSuccess and never reached onFailure.
        assertNull(login.reason);
        JSONObject user = login.json.getJSONObject("data");
        assertTrue(user.getString("api_token").length() > 0);
        // A generated account is expected to come back flagged as temporary.
        assertEquals(1, user.getInt("is_temp"));
    }

    @Test
    public void refusedInputReachesOnErrorWithStatusDesc() throws Exception {
        Answer login = new Answer();
        FormBody body = new FormBody.Builder()
                .add("account_type", "1")
                .add("account", "nobody")
                .add("password", "wrong")
                .build();
        HttpRequests.post2(activity, MapUtils.buildUrl(new StringBuilder(), "login"), body, login);
        await(login);
        assertTrue(login.onUiThread);
        // A null json shows onSuccess never ran, and the expected text is the server's statusDesc
        // passed through unchanged.
        assertNull(login.json);
        assertEquals("账号或密码错误", login.reason);
    }
}
