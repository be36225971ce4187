package com.veldara.laibuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NameListAdapter;
import app.buy.BuyFragment;
import app.model.LotteryDetail;
import app.render.NameListFragment;

import com.veldara.laibuyi.ui.activity.LCDesActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import com.veldara.laibuyi.ui.view.LCCalendarView;
import com.veldara.laibuyi.ui.view.LCNLFilter1View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Naming a baby: the form on the main screen's naming page opens the list of names. */
public class NameListTest extends AppTest {

    // The stand-in's given-name characters kept for one gender only.
    private static final String BOY_ONLY = "宇轩浩然泽博睿哲俊辰铭晨逸峻瀚杰明远恒";
    private static final String GIRL_ONLY = "欣怡婉雅琪萱涵诗悦静妍瑶嘉彤曦";

    private LCMainActivity main;
    private BuyFragment form;

    @Before
    public void openNamingPage() {
        main = AppHost.startMain();
        AppHost.click(main.findViewById(R.id.lc_tb_btn2));
        form = main.calendarFragment;
    }

    /** Sets a calendar's wheels: a date and a time. */
    static void setWheels(LCCalendarView calendar, int year, int month, int day, int hour, int minute) {
        AppHost.run(() -> {
            calendar.yearPicker.setValue(year);
            calendar.monthPicker.setValue(month);
            calendar.dayPicker.setValue(day);
            calendar.hourPicker.setValue(hour);
            calendar.minutePicker.setValue(minute);
        });
    }

    /** Opens the naming form's calendar from the date field, sets its wheels and confirms. */
    static void pickDate(LCMainActivity main, boolean lunar, int year, int month, int day, int hour, int minute) {
        AppHost.click(main.calendarFragment.tv4);
        AppHost.advance(300);
        LCCalendarView calendar = main.calendar1View;
        assertEquals(View.VISIBLE, (int) AppHost.onMain(calendar::getVisibility));
        if (lunar) {
            AppHost.click(calendar.button2);
        }
        setWheels(calendar, year, month, day, hour, minute);
        AppHost.click(calendar.findViewById(R.id.lc_btn4));
        AppHost.advance(300);
    }

    /** Submits the naming form and follows the list it opens. */
    static LCNameListActivity open(BuyFragment form) {
        AppHost.click(form.startBtn);
        AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppHost.follow(LCNameListActivity.class);
    }

    private LCNameListActivity submit() {
        LCNameListActivity list = open(form);
        AppHost.await(() -> list.currentFragment.items.size() > 0 && !list.currentFragment.loading);
        return list;
    }

    /** Pulls the list down and waits for its new first page. */
    static void refresh(NameListFragment page) {
        LotteryDetail first = page.items.get(0);
        AppHost.run(page.listContainer::autoRefresh);
        AppHost.advance(1000);
        AppHost.await(() -> !page.loading && !page.items.isEmpty() && page.items.get(0) != first);
    }

    /** The full names on the rows laid out on screen. */
    private static List<String> shownNames(NameListFragment page) {
        return AppHost.onMain(() -> {
            List<String> names = new ArrayList<>();
            RecyclerView rows = page.listContainer.recyclerView;
            for (int i = 0; i < rows.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = rows.getChildViewHolder(rows.getChildAt(i));
                if (holder instanceof NameListAdapter.NameHolder) {
                    NameListAdapter.NameHolder row = (NameListAdapter.NameHolder) holder;
                    StringBuilder name = new StringBuilder();
                    for (TextView word : new TextView[]{row.word1, row.word2, row.word3, row.word4}) {
                        if (((View) word.getParent()).getVisibility() == View.VISIBLE) {
                            name.append(word.getText());
                        }
                    }
                    names.add(name.toString());
                }
            }
            return names;
        });
    }

    private static void assertNames(List<String> names, String surname, int length, String otherGender) {
        assertFalse(names.isEmpty());
        for (String name : names) {
            assertTrue(name, name.startsWith(surname));
            assertEquals(name, length, name.length());
            for (char c : name.substring(surname.length()).toCharArray()) {
                assertTrue(name, otherGender.indexOf(c) < 0);
            }
        }
    }

    /** Taps a row of a filter's list (a group or an option of its pop). */
    private static void pick(RecyclerView list, int position) {
        AppHost.click(AppHost.onMain(() -> list.findViewHolderForAdapterPosition(position).itemView));
        AppHost.advance(500);
    }

    private static int collectIcon(RecyclerView rows) {
        return AppHost.onMain(() -> shadowOf(((ImageButton) rows.getChildAt(0).findViewById(R.id.lc_collect_btn))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void twoFormsGiveTheirNamesAndACollectIsKept() throws Exception {
        // a boy of 李 with a two-character name ending in 明, born 2023-05-20 10:00 (solar)
        AppHost.run(() -> form.et1.setText("李"));
        AppHost.click(form.rootView.findViewById(R.id.lc_avatar_btn1));
        AppHost.run(() -> form.et2.setText("明"));
        AppHost.click(form.btn2);
        pickDate(main, false, 2023, 5, 20, 10, 0);
        assertEquals("2023-05-20 10:00:00", AppHost.onMain(() -> form.tv4.getText().toString()));
        LCNameListActivity list = submit();
        assertNames(shownNames(list.currentFragment), "李", 3, GIRL_ONLY);
        for (LotteryDetail name : list.currentFragment.allItems) {
            assertEquals(name.name, '明', name.name.charAt(1));
        }
        String shown = AppHost.screen(list);
        assertFalse(shown.contains(main.getString(R.string.lc_no_data)));
        // all four tabs are offered, and no row link that only nickname rows serve
        assertTrue(shown.contains(main.getString(R.string.text_580)));
        assertFalse(shown.contains(main.getString(R.string.lc_name_question)));

        // a girl of 欧阳 with a one-character name, born on the first day of the lunar year 2024
        AppHost.run(() -> form.et1.setText("欧阳"));
        AppHost.click(form.rootView.findViewById(R.id.lc_avatar_btn2));
        AppHost.click(form.btn3);
        pickDate(main, true, 2024, 1, 1, 8, 0);
        assertEquals("2024-02-10 08:00:00", AppHost.onMain(() -> form.tv4.getText().toString()));
        NameListFragment page = submit().currentFragment;
        List<String> names = shownNames(page);
        assertNames(names, "欧阳", 3, BOY_ONLY);

        // collecting the first name changes its row, and the backend keeps it over a refresh
        RecyclerView rows = page.listContainer.recyclerView;
        assertEquals(R.drawable.lc_sc_1, collectIcon(rows));
        AppHost.click(AppHost.onMain(() -> rows.getChildAt(0).findViewById(R.id.lc_collect_btn)));
        assertEquals(main.getString(R.string.text_41), ShadowToast.getTextOfLatestToast());
        AppHost.await(() -> !page.items.get(0).closed);
        assertEquals(R.drawable.lc_sc_2, collectIcon(rows));
        refresh(page);
        assertEquals(names.get(0), shownNames(page).get(0));
        assertEquals(R.drawable.lc_sc_2, collectIcon(rows));

        // the mine tab's collection lists it, opens it for the child it was collected for, and
        // uncollecting it there removes it on the server
        AppHost.click(main.findViewById(R.id.lc_tb_btn5));
        AppHost.click(AppHost.onMain(() -> main.mineFragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lc_btn3)));
        LCNameListActivity collection = AppHost.follow(LCNameListActivity.class);
        // the mine tab names its entry as the list it opens
        assertTrue(AppHost.screen(main).contains(AppHost.onMain(() -> collection.titleText.getText().toString())));
        NameListFragment collected = collection.currentFragment;
        AppHost.await(() -> collected.items.size() == 1 && !collected.listContainer.refreshLayout.isRefreshing());
        assertEquals(names.get(0), shownNames(collected).get(0));
        // pulled down, it shows the collection again in place of the rows it had
        refresh(collected);
        assertEquals(1, collected.items.size());
        assertEquals(names.get(0), shownNames(collected).get(0));
        AppHost.click(AppHost.onMain(() -> collected.listContainer.recyclerView.getChildAt(0)));
        LCDesActivity detail = AppHost.follow(LCDesActivity.class);
        assertEquals("2024-02-10 08:00:00", detail.birthday);
        assertEquals(2, detail.gender);
        AppHost.click(AppHost.onMain(() -> collected.listContainer.recyclerView.getChildAt(0).findViewById(R.id.lc_collect_btn)));
        AppHost.await(() -> OrderRecordTest.send(main, "collects", false, "page", "1").getJSONArray("data").length() == 0);
    }

    @Test
    public void missingSurnameOrDateOpensNothing() {
        AppHost.click(form.startBtn);
        assertEquals(main.getString(R.string.text_180), ShadowToast.getTextOfLatestToast());

        // a surname takes at most two characters
        AppHost.run(() -> form.et1.setText("司马相如"));
        assertEquals("司马", AppHost.onMain(() -> form.et1.getText().toString()));
        AppHost.click(form.startBtn);
        assertEquals(main.getString(R.string.text_181), ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void theFilterNarrowsTheNamesOnlyForAVip() throws Exception {
        AppHost.run(() -> form.et1.setText("李"));
        pickDate(main, false, 2023, 5, 20, 10, 0);
        NameListFragment page = submit().currentFragment;
        String dropped = shownNames(page).get(0).substring(1, 2);

        // without VIP, confirming the filter offers the VIP and leaves the list as it is
        AppHost.click(page.rootView.findViewById(R.id.lc_filter_btn1));
        AppHost.advance(500);
        AppHost.run(() -> page.filter1View.inputEdit.setText(dropped));
        AppHost.click(page.filter1View.findViewById(R.id.lc_btn2));
        AppHost.advance(500);
        assertEquals(View.VISIBLE, (int) AppHost.onMain(page.vipView::getVisibility));
        assertTrue(page.filter1View.isShowing);
        assertTrue(shownNames(page).get(0).contains(dropped));

        // a paid VIP for this child: the list's first page says so, and the filter applies
        String orderNo = OrderRecordTest.send(main, "order/create", true, "type", "2", "payment_method", "2",
                "surname", "李", "gender", "1", "birthday", "2023-05-20 10:00:00", "vip_action", "0")
                .getString("order_no");
        assertTrue(server.markPaid(orderNo));
        AppHost.run(page.vipView::toggleVisibility);
        refresh(page);
        assertTrue(page.isVip);
        assertTrue(page.filter1View.isShowing);
        // with the first character's tone (阳平) and Kangxi strokes (at most 10) picked in their pops
        LCNLFilter1View filter = page.filter1View;
        pick(filter.recyclerView1, 1);
        pick(filter.pop1View.recyclerView, 2);
        pick(filter.recyclerView1, 3);
        AppHost.click(filter.pop2View1.btn2);
        // a count past what a number holds is out of the range too
        AppHost.run(() -> filter.pop2View1.inputField.setText("99999999999"));
        AppHost.click(filter.pop2View1.findViewById(R.id.lc_f2_btn5));
        assertEquals(main.getString(R.string.text_252) + "(1-" + filter.pop2View1.maxLength + ")", AppHost.toast());
        AppHost.run(() -> filter.pop2View1.inputField.setText("10"));
        AppHost.click(filter.pop2View1.findViewById(R.id.lc_f2_btn5));
        AppHost.advance(500);
        AppHost.click(page.filter1View.findViewById(R.id.lc_btn2));
        AppHost.advance(1000);
        AppHost.await(() -> !page.loading && !page.items.isEmpty());
        for (String name : shownNames(page)) {
            assertFalse(name, name.contains(dropped));
        }
        for (LotteryDetail name : page.allItems) {
            LotteryDetail.Entry first = name.entries.get(1);
            assertEquals(name.name, main.getString(R.string.text_237), first.extra);
            assertTrue(name.name, Integer.parseInt(first.day) <= 10);
        }
    }
}
