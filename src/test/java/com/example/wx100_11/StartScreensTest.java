/*
 * Covers the screens before the main one: data the application seeds, the launcher's one-click
 * screen with its permission request, the agreement and privacy web pages, the version check that
 * can open UpdateActivity, and password or guest login. Started screens are checked through the
 * intents Robolectric records; next skips permission-request intents, so each check sees the
 * screen start that followed. The update test points http traffic at the local server from
 * AppTestBase, first with a newer release and then with the same version, and waits on the
 * background check with waitFor.
 */
package com.example.wx100_11;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.wx100_11.activity.ActivityUserTk;
import com.example.wx100_11.activity.LoginActivity;
import com.example.wx100_11.activity.MainActivity;
import com.example.wx100_11.activity.MyApplication;
import com.example.wx100_11.activity.OneClickVerificationActivity;
import com.example.wx100_11.activity.RegisterActivity;
import com.example.wx100_11.activity.WebViewActivity;
import com.example.wx100_11.db.GreenDaoManager;
import com.example.wx100_11.db.HuoDongBean;
import com.example.wx100_11.db.PipeiBean;
import com.example.wx100_11.db.UserInfoData;
import com.example.wx100_11.db.UserInfoDataManager;
import com.example.wx100_11.greendao.db.DaoSession;
import com.example.wx100_11.update.UpdateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartScreensTest extends AppTestBase {

    private static Intent next() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Each recursive call takes one recorded intent, so permission requests in between are
        // dropped; null once none is left.
        return i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()) ? next() : i;
    }

    private static void tap(Activity a, int id) {
        // performClick returns true only if the view has a click listener, so a control with none
        // fails here.
        assertTrue(a.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent opened(Class<?> screen) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // Seed data, launcher, permission request and the refusal dialog.
    @Test
    public void startSeedsDataAndHandlesRefusedPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getContext());
        DaoSession s = GreenDaoManager.getINSTANCE().getDaoSession();
        Set<Integer> sexes = new HashSet<>();
        // The seeded match rows must cover both sex values 1 and 2.
        for (PipeiBean p : s.getPipeiBeanDao().loadAll()) sexes.add(p.getSex());
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), sexes);
        List<HuoDongBean> all = s.getHuoDongBeanDao().loadAll();
        // Activity times are in seconds, so the current time is too; some but not all seeded
        // activities must already be over, and all three sex values 0, 1 and 2 must occur.
        long now = System.currentTimeMillis() / 1000;
        int over = 0;
        sexes.clear();
        for (HuoDongBean h : all) {
            over += h.getTime() < now ? 1 : 0;
            sexes.add(h.getSex());
        }
        assertTrue(over > 0 && over < all.size());
        assertEquals(new HashSet<>(Arrays.asList(0, 1, 2)), sexes);

        // The launcher intent must open the one-click screen, which then asks for the storage and
        // phone-state permissions.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(OneClickVerificationActivity.class.getName(), launch.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(OneClickVerificationActivity.class, launch).setup().get();
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertTrue(Arrays.asList(req.requestedPermissions).containsAll(
                Arrays.asList(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE)));
        int[] denied = new int[req.requestedPermissions.length];
        // -1 is PERMISSION_DENIED, given for every asked permission, which must bring up the
        // refusal dialog whose 设置 button opens this package's app details settings.
        Arrays.fill(denied, -1);
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, denied);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(byText(dialog, "已禁用权限，请手动授予") != null);
        click(dialog, "设置");
        Intent settings = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.example.wx100_11", settings.getDataString());
    }

    // One-click login.
    @Test
    public void oneClickLoginSavesPhoneAndOpensMain() {
        Activity a = Robolectric.buildActivity(OneClickVerificationActivity.class).setup().get();
        // One-click login saves a fixed phone as the logged-in one and opens MainActivity.
        tap(a, R.id.btn);
        assertEquals("13000000000", a.getSharedPreferences("userPhone", 0).getString("phone", null));
        opened(MainActivity.class);
    }

    // Agreement and privacy pages.
    @Test
    public void agreementAndPrivacyOpenWebPages() {
        Activity a = Robolectric.buildActivity(OneClickVerificationActivity.class).setup().get();
        String[] urls = {"https://static.docs-host.example/version/yonghuxieyi.html?name=",
                "https://static.docs-host.example/version/yinsi.html?name="};
        Intent page = null;
        // Each link starts WebViewActivity with the page address in its url extra; the privacy
        // intent is kept for the next step.
        for (int k = 0; k < 2; k++) {
            tap(a, k == 0 ? R.id.user_agreement : R.id.privacy_policy);
            page = opened(WebViewActivity.class);
            assertEquals(urls[k], page.getStringExtra("url"));
        }
        Activity w = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView web = w.findViewById(R.id.webView);
        assertEquals(urls[1], shadowOf(web).getLastLoadedUrl());
        // The chrome client is driven by hand: the received title must show in tv_title, and
        // progress 40 must show the bar at 40.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "隐私政策");
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        ProgressBar bar = w.findViewById(R.id.progress);
        assertEquals("隐私政策", text(w, R.id.tv_title));
        assertTrue(bar.getProgress() == 40 && bar.isShown());
        tap(w, R.id.iv_back);
        assertTrue(w.isFinishing());
    }

    // The version check on each start screen, the update screen, and no update for the same version.
    @Test
    public void updateCheckOpensUpdateOnlyForNewerRelease() throws Exception {
        server("stubs/release.json");
        List<Class<? extends Activity>> screens = Arrays.asList(
                OneClickVerificationActivity.class, LoginActivity.class, MainActivity.class);
        final Intent[] update = new Intent[1];
        // Each of the three start screens runs the check on setup; next is polled while the looper
        // idles, until the background check starts UpdateActivity with the release version in its
        // title.
        for (Class<? extends Activity> screen : screens) {
            Robolectric.buildActivity(screen).setup();
            waitFor(() -> (update[0] = next()) != null);
            assertEquals(UpdateActivity.class.getName(), update[0].getComponent().getClassName());
            assertEquals("发现新版本 1.2.0", update[0].getStringExtra("title"));
        }
        Activity u = Robolectric.buildActivity(UpdateActivity.class, update[0]).setup().get();
        assertEquals("发现新版本 1.2.0", text(u, R.id.update_title));
        assertEquals("1. 匹配卡片滑动更流畅\n2. 修复已知问题", text(u, R.id.update_description));
        ImageView bg = u.findViewById(R.id.update_bg);
        // The background image loads on another thread, so the drawable is awaited before going
        // on.
        waitFor(() -> bg.getDrawable() != null);
        View download = u.findViewById(R.id.update_download);
        assertEquals(Color.parseColor("#7286F9"), ((ColorDrawable) download.getBackground()).getColor());
        // The download button must open the release's apk address with a VIEW intent.
        download.performClick();
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://download.update-check.example/wx100_11-1.2.0.apk", view.getDataString());

        server(sameVersionRelease());
        for (Class<? extends Activity> screen : screens) Robolectric.buildActivity(screen).setup();
        // No intent can be awaited when none is expected, so it keeps the looper running for a
        // fixed 1.5 s to give any late check time, then expects nothing started.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(next());
    }

    // Password login, its refusals, the tick, terms and register links.
    @Test
    public void passwordLogin() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ImageView gou = a.findViewById(R.id.gou);
        // The tick starts as gou_s and toggles on each click: gou_s, then gou_n, then gou_s again.
        int[] pics = {R.drawable.gou_s, R.drawable.gou_n, R.drawable.gou_s};
        for (int k = 0; k < 3; k++) {
            if (k > 0) gou.performClick();
            assertEquals(pics[k], shadowOf(gou.getDrawable()).getCreatedFromResId());
        }
        tap(a, R.id.yhtk);
        Activity tk = Robolectric.buildActivity(ActivityUserTk.class, opened(ActivityUserTk.class)).setup().get();
        tap(tk, R.id.back);
        assertTrue(tk.isFinishing());
        tap(a, R.id.register);
        opened(RegisterActivity.class);

        ((EditText) a.findViewById(R.id.phone)).setText("13812345678");
        EditText password = a.findViewById(R.id.password);
        password.setText("secret1");
        tap(a, R.id.login);
        assertEquals("手机号未注册", ShadowToast.getTextOfLatestToast());
        UserInfoDataManager.getINSTANCE().insert(new UserInfoData(null, "13812345678", "secret1", "小明",
                "2000-01-01 10:00", 1, "北京市-东城区", "", ""));
        password.setText("secret2");
        tap(a, R.id.login);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        password.setText("secret1");
        // With the tick cleared, both password and guest login are refused and start nothing.
        gou.performClick();
        for (int id : new int[]{R.id.login, R.id.login_yk}) {
            tap(a, id);
            assertEquals("请先同意用户协议", ShadowToast.getTextOfLatestToast());
            assertNull(next());
        }
        // Ticked again, login saves the phone, opens MainActivity and finishes the login screen.
        gou.performClick();
        tap(a, R.id.login);
        assertEquals("13812345678", a.getSharedPreferences("userPhone", 0).getString("phone", null));
        opened(MainActivity.class);
        assertTrue(a.isFinishing());
        // A new login screen starts ticked, so guest login opens MainActivity at once.
        LoginActivity guest = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(guest, R.id.login_yk);
        opened(MainActivity.class);
        assertTrue(guest.isFinishing());
    }
}
