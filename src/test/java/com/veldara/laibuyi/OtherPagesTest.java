/*
 * Covers the main screen's nickname, unnaming and masters tabs and the redeem screen reached from
 * the VIP screen. Each test starts the main activity and drives the views through `AppHost` clicks
 * and text input. It then checks either the toast shown or the intent of the next started
 * activity, following it when the test goes on in that screen. Checks against the server, such as
 * the daily count and a refused code, wait for the answer before asserting.
 */
package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NameEditAdapter;
import app.adapter.OrderListAdapter;
import app.buy.LcFragment2;
import app.buy.NameFragment;
import app.buy.ResultFragment;
import app.model.LotteryDetail;
import app.session.AppConfig2;
import app.util2.ActivityLauncher;

import com.veldara.laibuyi.ui.activity.LCExChangeActivity;
import com.veldara.laibuyi.ui.activity.LCMNActivity;
import com.veldara.laibuyi.ui.activity.LCMWriteActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;
import com.veldara.laibuyi.ui.activity.LCVIPActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The main screen's other pages: nicknames, unnaming, the masters and their order form, redeem. */
public class OtherPagesTest extends AppTest {

    /**
     * `findViewHolderForAdapterPosition` gives null for a row that is not laid out. Scrolling to
     * the row and advancing 100 ms lets the list bind it first.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        AppHost.run(() -> list.scrollToPosition(position));
        AppHost.advance(100);
        return AppHost.onMain(() -> list.findViewHolderForAdapterPosition(position));
    }

    @Test
    public void nicknamesForTheTypedSurnameAndGender() {
        LCMainActivity main = AppHost.startMain();
        LcFragment2 page = main.nicknameFragment;
        // a restore (a picked record sends one) keeps the chosen style, however often it comes
        Runnable restore = () -> LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("LC_BROADCAST_FRAGMENT_5_1"));
        AppHost.click(page.tabLayout2);
        // The restore is sent twice in a row to show that a repeat does not move the selection off
        // the second style.
        AppHost.run(restore);
        AppHost.run(restore);
        assertTrue(page.tabIcon2.isSelected());
        AppHost.click(page.tabLayout1);
        AppHost.run(restore);
        assertTrue(page.tabIcon1.isSelected());
        AppHost.click(page.startButton);
        assertEquals("请输入姓氏", AppHost.toast());
        assertNull(AppHost.nextStarted());

        AppHost.run(() -> page.inputField.setText("李"));
        AppHost.click(page.tabButton2);
        AppHost.click(page.startButton);
        LCNameListActivity list = AppHost.follow(LCNameListActivity.class);
        AppHost.await(() -> list.currentFragment.allItems.size() > 0);
        // no nice-names order for 李: the stand-in's preview of six girls' reduplicated names
        assertEquals(6, list.currentFragment.allItems.size());
        for (LotteryDetail nick : list.currentFragment.allItems) {
            // Each nickname is one character written twice, so its length is 2 and both characters
            // are equal.
            assertEquals(2, nick.name.length());
            assertEquals(nick.name.charAt(0), nick.name.charAt(1));
            // the row shows one character (pinyin, character) per character of the name
            assertEquals(2, nick.entries.size());
            // The description puts the typed surname before the nickname, for example 李 followed
            // by the two repeated characters.
            assertEquals("李" + nick.name, nick.description);
        }
        // pulled down, the list holds the six names once, in place of the rows it had
        NameListTest.refresh(list.currentFragment);
        assertEquals(6, list.currentFragment.allItems.size());
        // Equal lists after the pull show that the refresh replaced the rows instead of adding a
        // second copy.
        assertEquals(list.currentFragment.allItems, list.currentFragment.items);
        // neither the naming list's tabs nor its filters
        String shown = AppHost.screen(list);
        assertFalse(shown.contains(list.getString(R.string.text_579)));
        assertFalse(shown.contains(list.getString(R.string.text_223)));
    }

    @Test
    public void unnamingJudgesTheEnteredName() {
        LCMainActivity main = AppHost.startMain();
        AppHost.click(main.findViewById(R.id.lc_tb_btn3));
        NameFragment page = main.unnamingFragment;
        // Reference equality confirms that the tab tap swapped in the unnaming page as the shown
        // fragment.
        assertTrue(main.currentFragment == page);
        // no member offer the page doesn't wire
        assertFalse(AppHost.screen(main).contains(main.getString(R.string.lc_open_vip)));
        AppHost.click(page.startButton);
        assertEquals("请输入姓氏", AppHost.toast());

        // The first entry row has a surname input and a given-name input. Each check below fills
        // one more field and reads the toast that the next missing field gives.
        NameEditAdapter.NameEditHolder entry = (NameEditAdapter.NameEditHolder) row(page.entryRecycler, 0);
        AppHost.run(() -> {
            entry.input1.setText("李");
            entry.input2.setText("子涵");
        });
        AppHost.click(page.startButton);
        assertEquals("请选择出生日期", AppHost.toast());
        AppHost.click(entry.label);
        AppHost.advance(500);
        AppHost.click(main.calendar2View.findViewById(R.id.lc_btn4));
        // Confirming the calendar without turning its wheels still gives the first entry a
        // non-empty date value.
        assertFalse(page.entries.get(0).getValue().isEmpty());

        // The count is read before the request, so the check below can show that one judgement
        // uses up exactly one.
        int remaining = AppConfig2.getInstance().dailyRemaining;
        AppHost.click(page.startButton);
        LCNameListActivity list = AppHost.follow(LCNameListActivity.class);
        AppHost.await(() -> list.currentFragment.allItems.size() > 0);
        LotteryDetail judged = list.currentFragment.allItems.get(0);
        assertEquals("李子涵", judged.description);
        assertFalse(judged.code.isEmpty());
        assertEquals(remaining - 1, AppConfig2.getInstance().dailyRemaining);
    }

    @Test
    public void unnamingPositionsBeyondTheFreeOnesAreBought() {
        LCMainActivity main = AppHost.startMain();
        AppHost.click(main.findViewById(R.id.lc_tb_btn3));
        NameFragment page = main.unnamingFragment;
        // two positions are free: a third entry is marked locked and the list is not asked for
        AppHost.click(page.addButton);
        AppHost.click(page.addButton);
        assertEquals("需解锁", page.entries.get(2).key);
        assertEquals("", page.entries.get(1).key);
        AppHost.click(page.startButton);
        assertEquals("需解锁", AppHost.toast());
        assertNull(AppHost.nextStarted());

        // at the most positions a further entry opens the offer, which starts a position order
        AppHost.click(page.addButton);
        AppHost.click(page.addButton);
        // Five entries is the most the page holds. A further tap adds nothing and instead expands
        // the purchase offer.
        assertEquals(5, page.entries.size());
        AppHost.click(page.addButton);
        AppHost.advance(500);
        assertEquals(5, page.entries.size());
        assertTrue(page.buy1View.expanded);
        assertTrue(page.buy1View.titleText.getText().toString().contains("¥5.90"));
        AppHost.click(page.buy1View.actionButton);
        Intent pay = AppHost.nextStarted();
        assertEquals(LCPaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The offer starts the payment screen with type 5, where the master order below uses 3.
        assertEquals(5, pay.getIntExtra("type", 0));
    }

    @Test
    public void masterOrderFormNeedsTheBabysDetails() throws Exception {
        LCMainActivity main = AppHost.startMain();
        AppHost.click(main.findViewById(R.id.lc_tb_btn4));
        ResultFragment masters = main.serviceFragment;
        // The master list comes from the server, so the test waits until at least one master is
        // loaded before tapping the first.
        AppHost.await(() -> masters.dataList.size() > 0);
        AppHost.click(row(masters.meRecycler, 0).itemView);
        LCMNActivity master = AppHost.follow(LCMNActivity.class);
        assertEquals("林清远", master.nameTextView.getText().toString());
        assertEquals(5f, master.starView.getRating(), 0f);
        AppHost.click(master.tab2Layout);
        assertEquals(1, master.viewPager.getCurrentItem());

        AppHost.click(master.findViewById(R.id.lc_write_btn));
        LCMWriteActivity form = AppHost.follow(LCMWriteActivity.class);
        AppHost.click(form.findViewById(R.id.lc_order_btn));
        AppHost.advance(500);
        // Submitting the empty form shows the alert and marks rows 1 and 4 as locked, the surname
        // row and the date row filled below, and nothing is started.
        assertTrue(form.alertView.isShow);
        assertTrue(form.items.get(1).locked && form.items.get(4).locked);
        assertNull(AppHost.nextStarted());
        // Tapping the mask closes the alert so the form rows can be reached again.
        AppHost.click(form.alertView.maskView);
        AppHost.advance(500);

        OrderListAdapter.DetailViewHolder surname = (OrderListAdapter.DetailViewHolder) row(form.recyclerView, 1);
        AppHost.run(() -> surname.inputField.setText("王"));
        AppHost.click(((OrderListAdapter.DetailViewHolder) row(form.recyclerView, 2)).button2);
        AppHost.click(((OrderListAdapter.DetailViewHolder) row(form.recyclerView, 3)).button1);
        // Row 4 opens the form's calendar, and confirming it without turning the wheels fills the
        // date.
        AppHost.click(row(form.recyclerView, 4).itemView);
        AppHost.advance(500);
        AppHost.click(form.calendarView.findViewById(R.id.lc_btn4));
        // the urgent row adds the master's urgent price
        AppHost.click(row(form.recyclerView, 8).itemView);
        assertEquals("¥249.00", form.priceText.getText().toString());

        AppHost.click(form.findViewById(R.id.lc_order_btn));
        Intent pay = AppHost.nextStarted();
        assertEquals(LCPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3, pay.getIntExtra("type", 0));
        // The payment intent carries the order as JSON in `model`, and the surname typed on row 1
        // comes back under `brand`.
        JSONObject order = new JSONObject(pay.getStringExtra("model"));
        assertEquals("1", order.getString("sku"));
        assertEquals("11", order.getString("sizeName"));
        assertEquals(1, order.getInt("rank"));
        assertEquals("王", order.getString("brand"));
        assertEquals(2, order.getInt("stock"));
    }

    @Test
    public void redeemAsksTheServerWhichRefusesUnknownCodes() {
        // the VIP screen's redeem entry opens it
        LCMainActivity main = AppHost.startMain();
        AppHost.run(() -> ActivityLauncher.launchVip(23, 1, main, "", ""));
        AppHost.click(AppHost.follow(LCVIPActivity.class).findViewById(R.id.lc_exchange_entry));
        LCExChangeActivity redeem = AppHost.follow(LCExChangeActivity.class);
        View button = redeem.findViewById(R.id.lc_exchange_btn);
        AppHost.click(button);
        assertEquals("请输入兑换码", AppHost.toast());

        AppHost.run(() -> redeem.amountEditText.setText("ABC123"));
        AppHost.click(button);
        // The code is checked by the server, so the test waits for the refusal toast instead of
        // reading the toast right away.
        AppHost.await(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the redeem screen open so another code can be entered.
        assertFalse(redeem.isFinishing());
    }
}
