package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.widget.TextView;

import app.adapter.NameListAdapter;
import app.buy.BuyFragment;
import app.render.NameListFragment;
import app.session.AppConfig2;
import app.util2.ActivityLauncher;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentResultActivity;
import com.veldara.laibuyi.ui.activity.LCVIPActivity;
import com.veldara.laibuyi.ui.activity.LCVIPInfoActivity;
import com.veldara.laibuyi.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Paid unlocks: the VIP plans and a name list's unlock offer lead to the payment screen,
 * order/create, the pay answer, order/verify and the result. Only a test-marked order
 * (server.markPaid) unlocks anything.
 * The Alipay pay thread (PayTask) never runs here: its answer goes to the screen's own handler.
 */
public class PaymentTest extends AppTest {

    /** Waits for a server answer while the app's clock moves on (the verify retries are 3 s apart). */
    private static void awaitOnClock(Callable<Boolean> condition) {
        AppHost.await(() -> {
            if (condition.call()) {
                return true;
            }
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            return false;
        });
    }

    private LCMainActivity main;
    private LCVIPActivity plans;

    /** WeChat Pay (row 2) for the shown product: the order is created unpaid, and there is no WeChat app here. */
    private static void payByWeChat(LCPaymentActivity pay) {
        AppHost.click(AppHost.onMain(() -> pay.recyclerView.findViewHolderForAdapterPosition(2).itemView));
        // never Alipay here: its pay thread (PayTask) would look up Alipay's hosts
        assertEquals(1, pay.payOrder.minQuantity);
        AppHost.click(pay.payButton);
        AppHost.await(() -> pay.orderNo != null);
        AppHost.await(() -> pay.getString(R.string.text_413).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Plans -> the child's form -> payment screen -> order/create. */
    private LCPaymentActivity orderVip(String surname) {
        // the generated account's session pays
        main = AppHost.startMain();
        AppHost.run(() -> ActivityLauncher.launchVip(23, 1, main, "", ""));
        LCVIPActivity vip = AppHost.follow(LCVIPActivity.class);
        plans = vip;

        // its buy button (not a redeem link) opens the child's form
        assertTrue(AppHost.onMain(() -> ((TextView) vip.findViewById(R.id.lc_btn1)).getText().toString()).contains("开通会员"));
        AppHost.click(vip.findViewById(R.id.lc_btn1));
        assertEquals(vip.getString(R.string.text_520), AppHost.toast());
        assertNull(AppHost.nextStarted());
        AppHost.click(vip.btn4Button);
        AppHost.click(vip.findViewById(R.id.lc_btn1));

        LCVIPInfoActivity info = AppHost.follow(LCVIPInfoActivity.class);
        AppHost.run(() -> info.nameInput.setText(surname));
        AppHost.click(info.btn4Tv);
        NameListTest.setWheels(info.calendarView, 2024, 5, 20, 10, 5);
        AppHost.click(info.calendarView.findViewById(R.id.lc_btn4));
        assertNotNull(info.date);
        AppHost.click(info.btn5Button);

        LCPaymentActivity pay = AppHost.follow(LCPaymentActivity.class);
        String screen = AppHost.screen(pay);
        // the order names the child and what it buys, a membership
        assertTrue(screen, screen.contains(surname + " ") && screen.contains("会员") && screen.contains("99.00"));
        payByWeChat(pay);
        return pay;
    }

    /** The main screen's naming form for a boy born at 2024-05-20 10:<minute>, and the list it opens. */
    private static LCNameListActivity nameBoy(LCMainActivity main, String surname, int minute) {
        AppHost.click(main.findViewById(R.id.lc_tb_btn2));
        BuyFragment form = main.calendarFragment;
        AppHost.run(() -> form.et1.setText(surname));
        AppHost.click(form.rootView.findViewById(R.id.lc_avatar_btn1));
        NameListTest.pickDate(main, false, 2024, 5, 20, 10, minute);
        return NameListTest.open(form);
    }

    private static boolean vipFor(LCPaymentActivity pay) {
        return AppConfig2.getInstance().isVerified(pay.payOrder.stock, pay.payOrder.brand, pay.payOrder.colorName);
    }

    private static void alipayAnswers(LCPaymentActivity pay, String resultStatus) {
        HashMap<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "");
        AppHost.run(() -> pay.resultHandler.sendMessage(Message.obtain(pay.resultHandler, 1, result)));
    }

    /** WeChat's answer, as WeChat hands it to the app's WXPayEntryActivity. */
    private static void weChatAnswers(int errCode) {
        WXPayEntryActivity entry = AppHost.launch(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        AppHost.run(() -> entry.onResp(resp));
    }

    @Test
    public void unpaidOrderStaysLockedAndOffersToQueryAgain() throws Exception {
        LCPaymentActivity pay = orderVip("韩");

        // WeChat reports the user cancelled: nothing is verified, the pay button works again
        weChatAnswers(-2);
        assertEquals(pay.getString(R.string.text_421), AppHost.toast());
        assertTrue(AppHost.onMain(pay.payButton::isClickable));

        // what the Alipay SDK answers offline (4000): a failure, nothing verified
        AppHost.run(() -> pay.payButton.setClickable(false));
        alipayAnswers(pay, "4000");
        assertEquals(pay.getString(R.string.text_422), AppHost.toast());
        assertTrue(AppHost.onMain(pay.payButton::isClickable));

        // WeChat reports success, but the server's order is unpaid: verification fails after its retries
        weChatAnswers(0);
        awaitOnClock(() -> pay.alertView.visible);
        assertEquals(pay.getString(R.string.text_603), AppHost.toast());
        assertTrue(AppHost.screen(pay).contains(pay.getString(R.string.text_602)));
        assertFalse(vipFor(pay));
        assertNull(AppHost.nextStarted());

        // "取消" closes the payment screen, still locked
        AppHost.click(pay.alertView.findViewById(R.id.lc_btn1));
        assertTrue(pay.isFinishing());
        assertFalse(vipFor(pay));
    }

    @Test
    public void paidOrderUnlocksVip() throws Exception {
        LCPaymentActivity pay = orderVip("欧阳");
        assertFalse(vipFor(pay));
        assertTrue(server.markPaid(pay.orderNo));

        // the pay SDK's answer as the Alipay thread hands it to the screen's handler
        alipayAnswers(pay, "9000");
        awaitOnClock(pay::isFinishing);
        assertTrue(vipFor(pay));

        LCPaymentResultActivity done = AppHost.follow(LCPaymentResultActivity.class);
        String screen = AppHost.screen(done);
        assertTrue(screen, screen.contains(done.getString(R.string.text_256)) && screen.contains(done.getString(R.string.text_113)));
        // back to the plans, which now show the member's success panel
        AppHost.click(done.btn2);
        assertTrue(done.isFinishing());
        assertTrue(AppHost.onMain(() -> plans.successView.shown));

        // the same boy named in the main form, born in the same hour: his list is a member's
        NameListFragment names = nameBoy(main, "欧阳", 40).currentFragment;
        awaitOnClock(() -> names.allItems.size() > 0 && !names.loading);
        assertTrue(names.isVip);
        // the mine tab tells the member nothing false about membership
        AppHost.click(main.findViewById(R.id.lc_tb_btn5));
        assertFalse(AppHost.screen(main).contains(main.getString(R.string.lc_vip_none)));
    }

    @Test
    public void paidNameUnlockOpensTheLockedNames() throws Exception {
        LCNameListActivity list = nameBoy(AppHost.startMain(), "李", 0);

        // the 三才五格 (sw) tab: a few names, the rest locked behind its unlock offer
        AppHost.click(list.btn2);
        AppHost.await(() -> list.swFragment != null && list.swFragment.items.size() > 0);
        NameListFragment sw = list.swFragment;
        int locked = AppHost.onMain(() -> sw.items.size());
        assertTrue(AppHost.screen(list).contains("立即解锁"));
        AppHost.click(sw.actionButton);
        LCPaymentActivity pay = AppHost.follow(LCPaymentActivity.class);
        payByWeChat(pay);
        assertTrue(server.markPaid(pay.orderNo));
        weChatAnswers(0);
        awaitOnClock(pay::isFinishing);

        // "查看名字" refreshes the tab: a page of names comes unlocked, past the preview
        AppHost.click(AppHost.follow(LCPaymentResultActivity.class).btn2);
        int page = AppConfig2.getInstance().pageSize;
        awaitOnClock(() -> sw.items.size() == page && !sw.loading);
        assertFalse(AppHost.screen(list).contains("立即解锁"));

        // scrolling to the end shows the rest (a second request), then a row that offers more names
        // (pulled again while the layout still settles from the refresh and ignores the pull)
        awaitOnClock(() -> {
            if (!sw.noMoreData && !sw.loading) {
                sw.listContainer.refreshLayout.autoLoadMore();
            }
            return sw.noMoreData && !sw.loading;
        });
        int rows = sw.items.size();
        assertTrue(rows > 2 * page);
        AppHost.run(() -> sw.listContainer.recyclerView.scrollToPosition(rows - 1));
        AppHost.click(AppHost.onMain(() -> ((NameListAdapter.MoreHolder) sw.listContainer.recyclerView
                .findViewHolderForAdapterPosition(rows - 1)).button));
        assertTrue(sw.buyMoreView.isShow);
        AppHost.click(sw.buyMoreView.buyButton);
        assertEquals("sw:num_price", AppHost.follow(LCPaymentActivity.class).payOrder.sku);
    }
}
