package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.session.AppConfig2;
import app.session.SessionManager;
import app.util2.ActivityLauncher;
import app.util2.LoadingDialog;

import com.veldara.laibuyi.ui.activity.LCDesActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCNameFeedBackActivity;
import com.veldara.laibuyi.ui.activity.LCNameIntro2Activity;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A listed name's detail and bazi analysis, and feedback on a name. */
public class NameDetailTest extends AppTest {

    /**
     * A birth time after 23:00, so the hour pillar falls into the next day's stem, as asserted
     * below.
     */
    private static final String BIRTHDAY = "2020-01-15 23:30:00";

    /** The stand-in's answer to this session, asked by the test itself. */
    private static JSONObject ask(String path, String... query) throws Exception {
        // The query is read as key and value pairs; an odd count throws on the last key.
        HttpUrl.Builder url = HttpUrl.get(AppConfig2.getInstance().tagUrl + path).newBuilder();
        for (int i = 0; i < query.length; i += 2) {
            url.addQueryParameter(query[i], query[i + 1]);
        }
        Request request = new Request.Builder().url(url.build())
                .header("Authorization", "Bearer " + SessionManager.getInstance().contact.address).build();
        // The response is closed after reading; only its data object is returned, and a body
        // without one throws.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getJSONObject("data");
        }
    }

    /** Opens the detail as a row of the name list (type 1) does. */
    private static LCDesActivity openDetail(LCMainActivity main, String name, String birthday, int type, int listType) {
        // The launch is posted on the main thread; follow then opens the started detail screen and
        // fails if another screen started.
        AppHost.run(() -> ActivityLauncher.launchDes(main, "李", name, 1, birthday, type, listType));
        return AppHost.follow(LCDesActivity.class);
    }

    @Test
    public void aListedNameShowsItsBaziAnalysis() throws Exception {
        LCMainActivity main = AppHost.startMain();
        // The first name of the fee listing for the test's birthday is the one opened.
        JSONObject listed = ask("names", "surname", "李", "gender", "1", "len", "2", "birthday", BIRTHDAY,
                "type", "fee").getJSONArray("list").getJSONObject(0);
        LCDesActivity des = openDetail(main, listed.getString("name"), BIRTHDAY, 1, 1);
        // scrollView2 turns visible only once the analysis is bound, so this waits for the
        // request.
        AppHost.await(() -> des.scrollView2.getVisibility() == View.VISIBLE);

        JSONObject analysis = ask("name/analysis", "surname", "李", "name", listed.getString("name"),
                "gender", "1", "birthday", BIRTHDAY);
        String screen = AppHost.screen(des);
        // The leading empty string makes the three texts join as one string, compared with
        // full_name.
        assertEquals(listed.getString("full_name"), AppHost.onMain(() ->
                "" + des.wordTv1.getText() + des.wordTv2.getText() + des.wordTv3.getText()));
        // the eight characters: year, month, day and hour pillars, and their five elements
        JSONObject chart = analysis.getJSONObject("shengchen");
        // Pillars and their elements are joined in year, month, day, hour order, the order the
        // screen shows them.
        String pillars = "", elements = "";
        for (String pillar : new String[]{"year", "month", "day", "hour"}) {
            pillars += chart.getJSONObject(pillar).getString("ganzhi");
            elements += chart.getJSONObject(pillar).getString("five_elements");
        }
        assertTrue(screen, screen.contains(pillars));
        // 己亥 year, 丁丑 month, 丁巳 day; from 23:00 the 子 hour takes the next day's stem (戊): 壬子
        assertEquals("己亥丁丑丁巳壬子", pillars);
        assertTrue(AppHost.onMain(() -> des.sc3Tv.getText().toString()).endsWith(elements));
        assertTrue(screen.contains(analysis.getString("lunar_birthday")));
        assertEquals(analysis.getString("score"), AppHost.onMain(() -> des.scoreTv1.getText().toString()));
        JSONArray characters = analysis.getJSONArray("attr");
        for (int i = 0; i < characters.length(); i++) {
            assertTrue(screen.contains(characters.getJSONObject(i).getString("info")));
        }
        for (String grid : new String[]{"tian", "ren", "di", "zong", "wai"}) {
            assertTrue(screen.contains(analysis.getJSONObject("five_ge").getJSONObject(grid).getString("cijie")));
        }
        // no VIP bought: the member sections (luck pillars, flowing years) stay closed, their offer shows
        assertEquals(9, des.tabViews.length);
        assertFalse(AppHost.onMain(() -> des.sxView.isShown() || des.recyclerView4.isShown() || des.recyclerView5.isShown()));
        // nor their headings (生肖分析, 诗词出处 only as tabs), nor the heading with no content (重名查询)
        List<String> lines = Arrays.asList(screen.split("\n"));
        // Lines are matched whole, so a heading text inside a longer line is not counted.
        assertEquals(Arrays.asList(1, 1, 0, 0), Arrays.asList(Collections.frequency(lines, des.getString(R.string.text_187)),
                Collections.frequency(lines, des.getString(R.string.text_335)), Collections.frequency(lines, des.getString(R.string.text_342)),
                Collections.frequency(lines, des.getString(R.string.text_343))));
        // The member offer's button is shown in place of the closed sections.
        assertTrue(AppHost.onMain(() -> des.findViewById(R.id.lc_ln_vip_btn).isShown()));
    }

    @Test
    public void anUnreadableBirthdayShowsTheNoDataImage() {
        LCMainActivity main = AppHost.startMain();
        // an unnaming row (type 2) whose birth time the server can't read: it refuses
        LCDesActivity des = openDetail(main, "子涵", "", 2, 4);
        AppHost.await(() -> des.ndImage.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, des.scrollView2.getVisibility());
        // The refusal must also close the loading dialog, not leave it spinning.
        assertFalse(AppHost.onMain(() -> LoadingDialog.getInstance().isShowing()));
    }

    @Test
    public void aNickNameShowsItsMoral() throws Exception {
        LCMainActivity main = AppHost.startMain();
        // This answer nests a second data object around its list.
        JSONObject nick = ask("nick/name", "surname", "李", "gender", "1", "limit", "6", "page", "1")
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        LCDesActivity des = openDetail(main, nick.getString("name"), "", 1, 3);
        AppHost.await(() -> des.scrollView2.getVisibility() == View.VISIBLE);
        String screen = AppHost.screen(des);
        assertTrue(screen, screen.contains(nick.getString("moral")));
        // A nickname detail has a single tab.
        assertEquals(1, des.tabViews.length);
    }

    @Test
    public void nameFeedbackIsSentAndAnEmptyOneRefused() {
        LCMainActivity main = AppHost.startMain();
        LCDesActivity des = openDetail(main, "子涵", BIRTHDAY, 1, 1);
        // Waits for the detail answer before using the more button.
        AppHost.await(() -> des.lotteryDetail != null);
        AppHost.click(des.findViewById(R.id.lc_more_btn));
        LCNameIntro2Activity intro = AppHost.follow(LCNameIntro2Activity.class);
        AppHost.click(intro.findViewById(R.id.lc_more_btn));
        LCNameFeedBackActivity feedback = AppHost.follow(LCNameFeedBackActivity.class);
        // The form carries the surname joined to the given name.
        assertEquals("李子涵", feedback.lcName);

        // Spaces only count as empty: text_302 is shown and the form stays open.
        AppHost.run(() -> feedback.feedbackInput.setText("  "));
        AppHost.click(feedback.findViewById(R.id.lc_btn));
        assertEquals(feedback.getString(R.string.text_302), AppHost.onMain(ShadowToast::getTextOfLatestToast));
        assertFalse(feedback.isFinishing());

        AppHost.run(() -> feedback.feedbackInput.setText("字义再多写一些"));
        AppHost.click(feedback.findViewById(R.id.lc_btn));
        // A real text is sent; the form finishes and shows the text_300 toast.
        AppHost.await(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.text_300), AppHost.onMain(ShadowToast::getTextOfLatestToast));
    }
}
