/*
 * Checks that orders and name queries made earlier through the app's own request helpers show up
 * in the mine tab's order lists and in the naming form's records screen, and that tapping them
 * opens the right screen. The `send` helper issues a GET or POST on the main thread and blocks the
 * test until the callback stores the answer's data. `paidOrder` builds on it by creating an order
 * and then marking it paid on the test server shared through `AppTest`. `openOrders` and
 * `openRecords` walk from the main screen's tabs to each list, and the tests wait for the first
 * load before reading any rows.
 */
package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.adapter.MainPagerAdapter;
import app.callback.ApiCallback;
import app.list.OrderListFragment;
import app.session.AppConfig2;
import app.session.SessionManager;
import app.util.MapUtils;
import app.util2.HttpRequests;
import app.util2.LoadingDialog;

import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import com.veldara.laibuyi.ui.activity.LCOrderActivity;
import com.veldara.laibuyi.ui.activity.LCRecordActivity;

import okhttp3.FormBody;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The user's orders (by tab) and name records, as the "mine" tab and the naming form open them. */
public class OrderRecordTest extends AppTest {

    private static final String BIRTHDAY = "2020-05-01 10:30:00";
    /** What the app sends for a query or an order, on the signed-in session; the answer's data. */
    static JSONObject send(LCMainActivity main, String path, boolean post, String... pairs) {
        // The callback writes the answer on the main thread, while the test thread reads it in the
        // wait below. The wait ends only once a non-null data object arrives, so an answer with no
        // `data` object leaves it null and does not end the wait.
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                answer.set(result.optJSONObject("data"));
            }
        };
        Map<String, String> params = new HashMap<>();
        FormBody.Builder form = new FormBody.Builder();
        // `pairs` alternates key and value, so ("page", "1") gives page=1. An odd count throws on
        // `pairs[i + 1]`. A repeated key keeps only its last value in the map, but the form body
        // gets both.
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
            form.add(pairs[i], pairs[i + 1]);
        }
        String url = MapUtils.buildUrl(new StringBuilder(), path);
        // Both helpers take the activity, so the request is started on the main thread. The GET
        // sends the map as query parameters, and the POST sends the form body.
        AppHost.run(() -> {
            if (post) {
                HttpRequests.post2(main, url, form.build(), callback);
            } else {
                HttpRequests.getWithParams(main, url, params, callback);
            }
        });
        AppHost.await(() -> answer.get() != null);
        return answer.get();
    }

    private static void paidOrder(LCMainActivity main, String... form) throws Exception {
        String orderNo = send(main, "order/create", true, form).getString("order_no");
        assertTrue(server.markPaid(orderNo));
    }

    private static LCOrderActivity openOrders(LCMainActivity main) {
        AppHost.click(main.findViewById(R.id.lc_tb_btn5));
        // The mine list's row at adapter position 1 holds the entry buttons: here `lc_btn1` opens
        // the orders, and the naming test uses `lc_btn3` on the same row for the collection.
        View row = AppHost.onMain(() -> main.mineFragment.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        AppHost.click(row.findViewById(R.id.lc_btn1));
        return AppHost.follow(LCOrderActivity.class);
    }

    private static OrderListFragment tab(LCOrderActivity orders, int index) {
        MainPagerAdapter pages = (MainPagerAdapter) orders.viewPager.getAdapter();
        // Any index other than 0 gives the second tab.
        return index == 0 ? pages.firstTab : pages.secondTab;
    }

    private static void awaitLoaded(OrderListFragment list) {
        // Both tests wait on this, including the empty account, so the page counter passes 1 once
        // a load has finished, even one that returns no rows. The refresh check keeps rows from
        // being read while a pull is still running.
        AppHost.await(() -> list.page > 1 && !list.recyclerView.refreshLayout.isRefreshing());
    }

    private static LCRecordActivity openRecords(LCMainActivity main) {
        AppHost.click(main.findViewById(R.id.lc_tb_btn2));
        AppHost.click(main.calendarFragment.rootView.findViewById(R.id.lc_btn5));
        LCRecordActivity records = AppHost.follow(LCRecordActivity.class);
        // the form names its entry as the screen it opens, and shows no count it never fills
        String form = AppHost.screen(main);
        assertTrue(form, form.contains(AppHost.onMain(() -> records.titleTextView.getText().toString())));
        assertFalse(form.contains(main.getString(R.string.lc_free_times)));
        // onCreate asks for the refresh before the list is on screen: it starts 400 ms later
        AppHost.advance(500);
        AppHost.await(() -> records.page > 1 && !records.listView.refreshLayout.isRefreshing());
        return records;
    }

    @Test
    public void ordersAndRecordsMadeEarlierAreListedAndOpen() throws Exception {
        LCMainActivity main = AppHost.startMain();
        // A naming order with the sku "sw:price". The naming tab later checks that the list it
        // opens carries this as a checked option.
        paidOrder(main, "type", "1", "payment_method", "1", "surname", "李", "gender", "1", "len", "2", "zi", "",
                "zi_position", "1", "birthday", BIRTHDAY, "naming_action", "11", "sku", "sw:price");
        paidOrder(main, "type", "4", "payment_method", "1", "surname", "王", "gender", "2");
        // A names query with no order behind it. It is not in the order lists but becomes the
        // first name record.
        send(main, "names", false, "surname", "赵", "gender", "2", "len", "2", "zi", "", "zi_position", "1",
                "birthday", BIRTHDAY, "type", "fee", "next", "", "limit", "20", "v", "v2");

        // all orders, newest first; the naming tab only the naming order
        LCOrderActivity orders = openOrders(main);
        OrderListFragment all = tab(orders, 0);
        awaitLoaded(all);
        // Both paid orders are listed, and the one created last, of type 4, comes first.
        assertEquals(2, all.orders.size());
        assertEquals(4, all.orders.get(0).kind);
        assertEquals(View.GONE, all.emptyImage.getVisibility());
        AppHost.click(orders.tab2);
        OrderListFragment naming = tab(orders, 1);
        awaitLoaded(naming);
        assertEquals(1, naming.orders.size());
        // The item count is joined to the row's title so that one string checks both. "1【李】…"
        // means exactly one item, and that its title starts with the bracketed surname.
        String row = AppHost.onMain(() -> naming.adapter.items.size() + ((android.widget.TextView) naming.recyclerView
                .recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lc_title4_tv)).getText().toString());
        assertTrue(row, row.startsWith("1【李】"));

        // the naming order opens its names with what it unlocked
        AppHost.click(AppHost.onMain(() -> naming.recyclerView.recyclerView.findViewHolderForAdapterPosition(0).itemView));
        // Tapping the order may start the list only after it has loaded something, so the test
        // waits until a start is queued before taking it.
        AppHost.await(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent names = AppHost.nextStarted();
        assertEquals(LCNameListActivity.class.getName(), names.getComponent().getClassName());
        assertEquals(1, names.getIntExtra("type", 0));
        assertTrue(names.getStringExtra("model"), names.getStringExtra("model").contains("\"swPriceChecked\":true"));
        // Opening the order also stores its birthday in the shared `AppConfig` instance, which the
        // naming screens read.
        assertEquals(BIRTHDAY, app.session.AppConfig.getInstance().birthday);
        AppHost.run(orders::finish);

        // the names query is a record; a refresh shows a later one first; tapping it fills the naming form
        LCRecordActivity records = openRecords(main);
        assertEquals(1, records.records.size());
        assertEquals(View.GONE, records.noDataImageView.getVisibility());
        send(main, "names", false, "surname", "孙", "gender", "2", "len", "2", "zi", "", "zi_position", "1",
                "birthday", BIRTHDAY, "type", "fee", "next", "", "limit", "20", "v", "v2");
        AppHost.run(records.listView::autoRefresh);
        AppHost.await(() -> records.records.size() == 2 && !records.listView.refreshLayout.isRefreshing());
        // A record's `id` holds the queried surname, and the query for 孙 made after the screen
        // opened comes first once the list is pulled down.
        assertEquals("孙", records.records.get(0).id);
        AppHost.click(AppHost.onMain(() -> records.listView.recyclerView.findViewHolderForAdapterPosition(0).itemView));
        // Picking a record closes the records screen, and its surname and birthday go into the
        // naming form.
        assertTrue(records.isFinishing());
        assertEquals("孙", AppHost.onMain(() -> main.calendarFragment.et1.getText().toString()));
        assertEquals(BIRTHDAY, AppHost.onMain(() -> main.calendarFragment.tv4.getText().toString()));
    }

    @Test
    public void aNewAccountShowsEmptyLists() {
        LCMainActivity main = AppHost.startMain();
        LCOrderActivity orders = openOrders(main);
        OrderListFragment all = tab(orders, 0);
        awaitLoaded(all);
        assertEquals(0, all.orders.size());
        assertEquals(View.VISIBLE, all.emptyImage.getVisibility());
        AppHost.run(orders::finish);

        LCRecordActivity records = openRecords(main);
        assertEquals(0, records.records.size());
        assertEquals(View.VISIBLE, records.noDataImageView.getVisibility());
        // With no records there is nothing to tap, so the screen stays open.
        assertFalse(records.isFinishing());
    }
}
