/*
 * Walks RegisterActivity's two-step sign-up: step one takes phone, nickname, SMS code and
 * password, and step two takes birthday, sex, sign, tag, city and photo. Refusals are read as
 * toasts through tap, which clears old toasts, clicks and idles. The code request goes to the
 * local server from AppTestBase, and the six-digit code is read back from what that server prints
 * into SMS. toStepTwo is the shared route to step two; the last test ends with a stored account
 * that LoginActivity accepts after the app restarts.
 */
package com.example.wx100_11;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.*;
import android.widget.*;

import com.example.wx100_11.activity.*;
import com.example.wx100_11.db.*;
import com.example.wx100_11.greendao.db.UserInfoDataDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.Arrays;
import java.util.regex.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

public class RegisterTest extends AppTestBase {

    // getCode and btn_next refusals; no countdown, no server check.
    @Test
    public void stepOneRefusals() {
        // An existing account makes the first case's phone already registered.
        UserInfoDataManager.getINSTANCE().insert(new UserInfoData(null, "13800000001", "123456", "a", "", 1, "", "", ""));
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView getCode = a.findViewById(R.id.getCode), next = a.findViewById(R.id.btn_next);
        // Each row is phone, nickname, code, password and expected toast; the first three go to
        // the get-code control and the rest to the next button. A phone of 10 digits, or one of 11
        // starting with 12, is refused; a code of one space counts as empty, and five characters
        // plus a space count as too short.
        String[][] cases = {{"13800000001", "", "", "", "该手机号已注册"}, {"1380000000", "", "", "", "请输入正确的手机号"},
                {"", "", "", "", "请输入正确的手机号"}, {"12345678901", "n", "1", "123456", "请输入正确的手机号"},
                {"13800000002", "", "1", "123456", "请输入昵称"}, {"13800000002", "n", " ", "123456", "请输入验证码"},
                {"13800000002", "n", "1", "12345 ", "密码长度小于6位"}};
        for (int i = 0; i < cases.length; i++) {
            fill(a, cases[i]);
            assertEquals(cases[i][4], tap(i < 3 ? getCode : next));
        }
        // None of these refusals may start the countdown or open a dialog.
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
        assertNull(ShadowDialog.getLatestDialog());
    }

    // SMS code to step 2; used code refused; back control and back key.
    @Test
    public void stepOneToStepTwoAndBack() throws Exception {
        RegisterActivity a = toStepTwo("13911110001");
        a.findViewById(R.id.back).performClick();
        assertStep(a, View.VISIBLE);
        // Back on step one, pressing next with the code already used must be refused as expired,
        // so each code passes once.
        a.findViewById(R.id.btn_next).performClick();
        waitFor(() -> "验证码已失效，请重新获取".equals(ShadowToast.getTextOfLatestToast()));
        assertStep(a, View.VISIBLE);
        // On step one the back key finishes the activity; on step two it returns to step one
        // instead.
        backKey(a);
        assertTrue(a.isFinishing());
        RegisterActivity b = toStepTwo("13911110002");
        backKey(b);
        assertStep(b, View.VISIBLE);
        assertFalse(b.isFinishing());
        b.findViewById(R.id.back).performClick();
        assertTrue(b.isFinishing());
    }

    // Step 2 choices and checks, stored account, login with it.
    @Test
    public void stepTwoRegistersAndLogsIn() throws Exception {
        RegisterActivity a = toStepTwo("13911110003");
        View reg = a.findViewById(R.id.btn_register);
        assertEquals("请选择生日", tap(reg));
        a.findViewById(R.id.age).performClick();
        View d = dialog();
        // DatePicker months count from zero, so 4 is May and the text below shows 05.
        find(d, DatePicker.class).updateDate(1998, 4, 20);
        TimePicker t = find(d, TimePicker.class);
        t.setHour(8);
        t.setMinute(30);
        click(d, "确定");
        choose(a, R.id.sex, "女");
        choose(a, R.id.xz, "天蝎座");
        choose(a, R.id.bq, "安静");
        assertEquals("请选择城市", tap(reg));
        a.findViewById(R.id.city).performClick();
        d = dialog();
        NumberPicker first = find(d, NumberPicker.class);
        NumberPicker second = (NumberPicker) ((ViewGroup) first.getParent()).getChildAt(1);
        // Province index 2 is the one whose cities are listed; its city index 3 gives 佛山市 in the
        // city text.
        first.setValue(2);
        assertEquals(Arrays.asList("广州市", "深圳市", "珠海市", "佛山市"), Arrays.asList(second.getDisplayedValues()));
        second.setValue(3);
        click(d, "确定");
        assertEquals("请上传头像", tap(reg));
        a.findViewById(R.id.photo).performClick();
        click(dialog(), "从相册选择");
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        // The photo pick uses ACTION_OPEN_DOCUMENT with request code 5002, and the returned
        // content Uri is stored as the head photo.
        assertEquals(5002, pick.requestCode);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        String shown = "";
        for (int id : new int[]{R.id.age_text, R.id.sex_text, R.id.xz_text, R.id.bq_text, R.id.city_text}) {
            shown += ((TextView) a.findViewById(id)).getText() + "|";
        }
        assertEquals("1998-05-20 08:30|女|天蝎座|安静|广东省-佛山市|", shown);
        reg.performClick();
        UserInfoData u = GreenDaoManager.getINSTANCE().getDaoSession().getUserInfoDataDao().queryBuilder()
                .where(UserInfoDataDao.Properties.Phone.eq("13911110003")).unique();
        // The stored row holds the chosen values, with 女 saved as sex 2.
        assertEquals("abc123|小明|1998-05-20 08:30|2|广东省-佛山市|" + photo, u.getPassword() + "|" + u.getName() + "|"
                + u.getAge() + "|" + u.getSex() + "|" + u.getCity() + "|" + u.getHead_photo());
        assertEquals("13911110003", a.getSharedPreferences("userPhone", 0).getString("phone", null));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Restarting drops the database singleton, so the login below must find the account in the
        // database file.
        restartApp();
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) l.findViewById(R.id.phone)).setText("13911110003");
        ((EditText) l.findViewById(R.id.password)).setText("abc123");
        l.findViewById(R.id.login).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(l).getNextStartedActivity().getComponent().getClassName());
    }

    private RegisterActivity toStepTwo(String phone) throws Exception {
        // A release of the app's own version keeps the version check from starting UpdateActivity
        // during registration.
        server(sameVersionRelease());
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(a, phone, "小明", "", "abc123");
        TextView getCode = a.findViewById(R.id.getCode);
        getCode.performClick();
        // One second after the tap the countdown reads 59s and the control stays disabled until it
        // ends.
        shadowMainLooper().idleFor(Duration.ofSeconds(1));
        assertEquals("59s", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        Pattern sms = Pattern.compile("SMS to " + phone + ": (\\d{6})");
        waitFor(() -> sms.matcher(SMS.toString()).find() && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        Matcher m = sms.matcher(SMS.toString());
        m.find();
        // A wrong code, the real one plus one, must be refused before the real one is accepted.
        fill(a, phone, "小明", String.valueOf(Integer.parseInt(m.group(1)) + 1), "abc123");
        a.findViewById(R.id.btn_next).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Waits until no OkHttp thread is still inside onSuccess, then idles so the work it posted
        // has run and the latest dialog is closed.
        waitFor(RegisterTest::callbacksReturned);
        shadowMainLooper().idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertStep(a, View.VISIBLE);
        fill(a, phone, "小明", m.group(1), "abc123");
        a.findViewById(R.id.btn_next).performClick();
        waitFor(() -> a.findViewById(R.id.two).getVisibility() == View.VISIBLE);
        assertStep(a, View.GONE);
        return a;
    }

    // No OkHttp thread is left inside RegisterActivity.onSuccess once its toast is shown.
    private static boolean callbacksReturned() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(RegisterActivity.class.getName()) && frame.getMethodName().equals("onSuccess")) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void fill(Activity a, String... v) {
        // Fields fill in the order phone, nickname, code, password; v needs at least four values,
        // and any extra ones, such as the expected toast in the cases table, are ignored.
        int[] ids = {R.id.phone, R.id.name, R.id.code, R.id.password};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) a.findViewById(ids[i])).setText(v[i]);
        }
    }

    private static String tap(View v) {
        // Resetting first makes a click that shows no toast return null rather than an older text.
        ShadowToast.reset();
        v.performClick();
        shadowMainLooper().idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void assertStep(Activity a, int one) {
        // The two step panes are exclusive: one shown means the other is gone.
        assertEquals(one, a.findViewById(R.id.one).getVisibility());
        assertEquals(one == View.VISIBLE ? View.GONE : View.VISIBLE, a.findViewById(R.id.two).getVisibility());
    }

    private static void backKey(Activity a) {
        // Both the down and the up event are sent, so a screen acting on either one sees the back
        // key.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static View dialog() {
        // Idling first lets the dialog opened by the last click be shown before it is read.
        shadowMainLooper().idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void choose(Activity a, int row, String item) {
        a.findViewById(row).performClick();
        click(dialog(), item);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search in child order, returning the first view of the given type, or null.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
