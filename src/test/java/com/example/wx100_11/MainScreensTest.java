/*
 * Drives MainActivity through Robolectric with a phone saved in the userPhone preferences, then
 * checks each screen it reaches: the tab pager, the swipe deck of cards, a person's profile, chat,
 * the activity and group lists, the account page and two more fragments. Fragments are pushed
 * through the fragment tagged MainFragment and found again by their own tags. Every step that
 * posts work is followed by idling the main looper, so the views asserted on are already updated.
 * Rows a test inserts live only in that test's database, because AppTestBase drops the database
 * singleton after each test.
 */
package com.example.wx100_11;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.wx100_11.activity.ChatActivity;
import com.example.wx100_11.activity.LoginActivity;
import com.example.wx100_11.activity.MainActivity;
import com.example.wx100_11.db.ChatMsgData;
import com.example.wx100_11.db.GreenDaoManager;
import com.example.wx100_11.db.HuoDongBean;
import com.example.wx100_11.db.UserInfoData;
import com.example.wx100_11.fragment.HomeFragment;
import com.example.wx100_11.fragment.MatchingFragment;
import com.example.wx100_11.fragment.PersonInfo;
import com.example.wx100_11.greendao.db.ChatMsgDataDao;
import com.qmuiteam.qmui.arch.QMUIFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 1200dp tall screen gives the lists room to lay out all their rows, which the tests rely on
 * because findViewHolderForAdapterPosition only returns holders for rows that are attached.
 */
@Config(qualifiers = "h1200dp")
public class MainScreensTest extends AppTestBase {
    /**
     * A phone with no stored account in these tests, so screens that look up the account for it
     * find none.
     */
    private static final String PHONE = "13000000000";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userPhone", Context.MODE_PRIVATE);
    }

    /**
     * The phone is committed before the activity is built, so it is already in the preferences
     * when the activity and its fragments are created; the idle afterwards runs what setup posted.
     */
    private static MainActivity main(String phone) {
        prefs().edit().putString("phone", phone).commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    private static View root(MainActivity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Idling after startFragment lets the transaction commit, so f.getView() is non-null once this
     * returns.
     */
    private static void open(MainActivity a, QMUIFragment f) {
        ((QMUIFragment) a.getSupportFragmentManager().findFragmentByTag("MainFragment")).startFragment(f);
        idle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The top card of the deck is the last child, drawn above the others.
     */
    private static String top(RecyclerView rv) {
        return text(rv.getChildAt(rv.getChildCount() - 1), R.id.name);
    }

    /**
     * The person screen is found by its tag, so this only works after a like or a right swipe has
     * opened it.
     */
    private static String shownPerson(MainActivity a) {
        return text(a.getSupportFragmentManager().findFragmentByTag("PersonInfo").getView(), R.id.name);
    }

    @Test
    public void tabsPageThePager() {
        MainActivity a = main(PHONE);
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Tab labels and one text known to sit on each page, in tab order. Clicking tab i leaves
        // the pager at item (i + 1) % 4, so the first tab shows item 1 and the fourth wraps to
        // item 0.
        String[] tabs = {"约玩", "找伴", "个人", "他说"};
        String[] pages = {"香山公园", "桌游群", "设置", "匹配"};
        for (int i = 0; i < 4; i++) {
            click(root(a), tabs[i]);
            assertEquals((i + 1) % 4, pager.getCurrentItem());
            View v = byText(pager, pages[i]);
            // Climbs from the found text to the page that is a direct child of the pager.
            while (v.getParent() != pager) {
                v = (View) v.getParent();
            }
            // The page is the one on screen when its left edge equals the pager's horizontal
            // scroll offset.
            assertEquals(pager.getScrollX(), v.getLeft());
        }
    }

    @Test
    public void deckCyclesAndLikeOrRightSwipeOpensTheTopCard() {
        MainActivity a = main(PHONE);
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        Set<String> tops = new HashSet<>();
        // Five unlike taps: each must change the top card while the adapter still holds 5 items,
        // so cards cycle back rather than being dropped, and the five tops seen must be the five
        // seeded names.
        for (int i = 0; i < 5; i++) {
            String top = top(rv);
            tops.add(top);
            a.findViewById(R.id.unlike).performClick();
            idle();
            assertNotEquals(top, top(rv));
            assertEquals(5, rv.getAdapter().getItemCount());
        }
        assertEquals(new HashSet<>(Arrays.asList("林小雨", "陈浩然", "苏晴", "王子轩", "赵梦琪")), tops);
        // The first layout pass fires any size listeners still attached; after the log is cleared
        // a second pass must log no item sizes, which shows each listener removed itself after
        // running once.
        rv.getViewTreeObserver().dispatchOnGlobalLayout();
        ShadowLog.clear();
        rv.getViewTreeObserver().dispatchOnGlobalLayout(); // each bind's size listener has run once and is gone
        assertFalse(ShadowLog.getLogsForTag("size").stream().anyMatch(log -> log.msg.startsWith("item")));
        String top = top(rv);
        // Like opens the person screen for the card that was on top.
        a.findViewById(R.id.like).performClick();
        idle();
        assertEquals(top, shownPerson(a));
        a.onBackPressed();
        idle();
        // the gesture path: ItemTouchHelper's callback; only the top card swipes
        ItemTouchHelper.Callback cb = ReflectionHelpers.getField(rv.getItemDecorationAt(0), "mCallback");
        assertEquals(0, cb.getMovementFlags(rv, rv.getChildViewHolder(rv.getChildAt(0))));
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(rv.getChildAt(rv.getChildCount() - 1));
        assertNotEquals(0, cb.getMovementFlags(rv, holder));
        top = top(rv);
        // Calling onSwiped with RIGHT takes the same path as a finished right swipe and must open
        // the swiped card's person.
        cb.onSwiped(holder, ItemTouchHelper.RIGHT);
        idle();
        assertEquals(top, shownPerson(a));
    }

    @Test
    public void personInfoShowsStoredProfileReportsAndOpensChat() {
        MainActivity a = main(PHONE);
        // The arguments carry only the name; the age, city, sign and text asserted below must come
        // from the stored profile for that name.
        PersonInfo p = new PersonInfo();
        Bundle b = new Bundle();
        b.putString("name", "陈浩然");
        p.setArguments(b);
        open(a, p);
        View v = p.getView();
        assertEquals("陈浩然", text(v, R.id.name));
        assertEquals("25", text(v, R.id.age));
        assertEquals("北京", text(v, R.id.location));
        assertEquals("狮子座", text(v, R.id.xz_text));
        assertEquals("程序员一枚，爱打篮球，也爱做饭。", text(v, R.id.gq));
        click(v, "举报");
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // Opening the chat from the profile must show the same name in the fragment tagged
        // ChatActivity.
        v.findViewById(R.id.siliao).performClick();
        idle();
        assertNotNull(byText(a.getSupportFragmentManager().findFragmentByTag("ChatActivity").getView(), "陈浩然"));
    }

    private static View chat(MainActivity a, String name) {
        // ChatActivity is a fragment here, opened with a name and an avatar resource in its
        // arguments.
        ChatActivity c = new ChatActivity();
        Bundle b = new Bundle();
        b.putString("name", name);
        b.putInt("photo", R.drawable.head3);
        c.setArguments(b);
        open(a, c);
        return c.getView();
    }

    @Test
    public void chatSendsStoresIgnoresBlankAndReloads() {
        MainActivity a = main(PHONE);
        ChatMsgDataDao dao = GreenDaoManager.getINSTANCE().getDaoSession().getChatMsgDataDao();
        // A message stored for another contact must not appear in this chat, so the chat lists
        // only messages under its own name.
        dao.insert(new ChatMsgData(null, "林小雨", "别人的", R.drawable.head1));
        View v = chat(a, "苏晴");
        assertNull(byText(v, "别人的"));
        EditText edt = v.findViewById(R.id.edt);
        edt.setText("你好");
        click(v, "发送");
        assertNotNull(byText(v, "你好"));
        assertEquals("", edt.getText().toString());
        // Input of spaces only is not sent: the list still holds the single message from before.
        edt.setText("  ");
        click(v, "发送");
        assertEquals(1, ((RecyclerView) v.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        List<ChatMsgData> stored = dao.queryBuilder().where(ChatMsgDataDao.Properties.Name.eq("苏晴")).list();
        assertEquals(1, stored.size());
        assertEquals("你好", stored.get(0).getMsg());
        // Leaving and opening the chat again must show the message reloaded from the database.
        a.onBackPressed();
        idle();
        assertNotNull(byText(chat(a, "苏晴"), "你好"));
    }

    @Test
    public void activitiesShowRowsAndJoinOncePerOpenActivity() {
        MainActivity a = main(PHONE);
        click(root(a), "约玩");
        // The row text sits two levels below the RecyclerView, so the grandparent of the found
        // text is the list.
        RecyclerView rv = (RecyclerView) byText(root(a), "香山公园").getParent().getParent();
        List<HuoDongBean> beans = GreenDaoManager.getINSTANCE().getDaoSession().getHuoDongBeanDao().loadAll();
        // Expected sex label for each of the five rows, in the order loadAll returns the stored
        // activities.
        String[] sex = {"男女不限", "女", "男", "男女不限", "女"};
        for (int i = 0; i < 5; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            HuoDongBean h = beans.get(i);
            assertEquals(h.getLocation(), text(row, R.id.location));
            // getTime is in seconds, hence the factor of 1000 before formatting to minutes in the
            // default time zone.
            assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(h.getTime() * 1000), text(row, R.id.time));
            assertEquals("已有" + h.getNum() + "人参加", text(row, R.id.num));
            assertEquals(sex[i], text(row, R.id.sex));
        }
        // Row 0 is refused as already over and keeps 12; row 2 is joined, reaching 9; a second tap
        // on row 2 is refused and it stays at 9; row 3 is then joined, reaching 16. Rebinding
        // before reading makes the count come from stored data, not the view tapped.
        int[] taps = {0, 2, 2, 3};
        String[] toasts = {"该活动已结束", "参加成功", "已参加该活动", "参加成功"};
        String[] counts = {"已有12人参加", "已有9人参加", "已有9人参加", "已有16人参加"};
        for (int i = 0; i < 4; i++) {
            rv.findViewHolderForAdapterPosition(taps[i]).itemView.findViewById(R.id.btn).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            rv.getAdapter().notifyDataSetChanged();
            idle();
            assertEquals(counts[i], text(rv.findViewHolderForAdapterPosition(taps[i]).itemView, R.id.num));
        }
    }

    @Test
    public void groupsJoinOpensQqLinkOrSaysQqMissing() {
        MainActivity a = main(PHONE);
        click(root(a), "找伴");
        for (String g : new String[]{"桌游群", "旅游群", "电影群", "读书会群", "聚会群"}) {
            assertNotNull(byText(root(a), g));
        }
        RecyclerView rv = (RecyclerView) byText(root(a), "桌游群").getParent().getParent();
        assertEquals(5, rv.getAdapter().getItemCount());
        View join = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cli);
        // With checkActivities on, starting an intent that no activity resolves fails, so without
        // QQ the click must only show the toast and start nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        join.performClick();
        assertEquals("你的手机暂未安装手机QQ。无法跳转。", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Registers an activity in the QQ package with a VIEW filter on the mqqopensdkapi scheme,
        // so the same click now resolves and starts that link.
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "QQ");
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        pm.addActivityIfNotPresent(qq);
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme("mqqopensdkapi");
        pm.addIntentFilterForActivity(qq, f);
        join.performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
    }

    private static View me(String phone) {
        // Opens the account tab of a new MainActivity for the phone and returns the page two
        // levels above the 设置 text.
        View root = root(main(phone));
        click(root, "个人");
        return (View) byText(root, "设置").getParent().getParent();
    }

    /**
     * A date 30 years back shifted by dayShift days, in the stored format: -1 puts this year's
     * birthday yesterday, giving age 30, and +1 puts it tomorrow, giving 29.
     */
    private static String birthday(int dayShift) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -30);
        c.add(Calendar.DATE, dayShift);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(c.getTime());
    }

    @Test
    public void meShowsStoredAccountWithAgeInYearsAndSexColours() {
        // Sex 1 and 2 accounts; each row of want is phone, name, age, city, tag line and badge
        // colour for one of them.
        GreenDaoManager.getINSTANCE().getDaoSession().getUserInfoDataDao().insertInTx(
                new UserInfoData(null, "13800000001", "pw", "小明", birthday(-1), 1, "北京市-东城区", "旅行", null),
                new UserInfoData(null, "13800000002", "pw", "小红", birthday(1), 2, "上海市-黄浦区", "电影", null));
        String[][] want = {{"13800000001", "小明", "30", "北京市-东城区", "个人标签：旅行", "#4C9DFF"},
                {"13800000002", "小红", "29", "上海市-黄浦区", "个人标签：电影", "#FD85AD"}};
        for (String[] w : want) {
            View me = me(w[0]);
            assertTrue(me.findViewById(R.id.name).isShown() && me.findViewById(R.id.layout_sex_and_age).isShown());
            assertEquals(w[1], text(me, R.id.name));
            assertEquals(w[2], text(me, R.id.tv_age));
            assertEquals(w[3], text(me, R.id.city_text));
            assertEquals(w[4], text(me, R.id.bq_text));
            assertEquals(Color.parseColor(w[5]), ((ColorDrawable) me.findViewById(R.id.layout_sex_and_age).getBackground()).getColor());
        }
    }

    @Test
    public void meWithoutAccountHidesNameAndSettingsLogOut() {
        View me = me(PHONE);
        assertEquals(View.GONE, me.findViewById(R.id.name).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.layout_sex_and_age).getVisibility());
        // The settings control opens a dialog; cancelling it must leave the saved phone in place.
        me.findViewById(R.id.setting).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        click(d.getWindow().getDecorView(), "取消");
        assertFalse(d.isShowing());
        assertEquals(PHONE, prefs().getString("phone", null));
        me.findViewById(R.id.setting).performClick();
        // Logging out removes the phone and starts LoginActivity as a new task that clears the old
        // one, so back cannot return to this screen.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出登录");
        assertFalse(prefs().contains("phone"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void homeAndMatchingShowTheirTitles() {
        MainActivity a = main(PHONE);
        // Both fragments are pushed on the same activity, and each is checked on its own view.
        HomeFragment h = new HomeFragment();
        open(a, h);
        assertNotNull(byText(h.getView(), "逛一逛"));
        MatchingFragment m = new MatchingFragment();
        open(a, m);
        assertNotNull(byText(m.getView(), "匹配"));
    }
}
