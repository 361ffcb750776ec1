/*
 * A login screen that checks a phone and password against the local GreenDao user table. On
 * success it records the phone in preferences and opens MainActivity. onCreate binds the views,
 * starts a background version check and wires one click handler for every control. The gouState
 * flag tracks the agreement tick. Both the password login and the guest button check this flag
 * first. Register and terms open their own activities without needing the tick.
 */
package com.example.wx100_11.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wx100_11.R;
import com.example.wx100_11.db.GreenDaoManager;
import com.example.wx100_11.db.UserInfoData;
import com.example.wx100_11.greendao.db.UserInfoDataDao;
import com.example.wx100_11.update.UpdateActivity;
import com.example.wx100_11.update.UpdateBean;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.login_yk)
    TextView login_yk;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.yhtk)
    TextView yhtk;
    @BindView(R.id.gou)
    ImageView gou;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.password)
    EditText password;
    /**
     * 1 means the agreement is ticked, 0 means it is not. The screen starts ticked.
     */
    private int gouState = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Starts before initView. It runs on its own thread, so the screen does not wait for the
        // network reply.
        clientApi();
        initView();
    }

    private void initView() {
        login.setOnClickListener(this);
        login_yk.setOnClickListener(this);
        register.setOnClickListener(this);
        gou.setOnClickListener(this);
        yhtk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.register:
                Intent intent1 = new Intent(this, RegisterActivity.class);
                startActivity(intent1);
                break;
            case R.id.yhtk:
                Intent intent2 = new Intent(this, ActivityUserTk.class);
                startActivity(intent2);
                break;

            // Each tap flips the tick: ticked goes to unticked with the gou_n image, and unticked
            // goes back with gou_s.
            case R.id.gou:
                if (gouState == 1) {
                    gou.setImageResource(R.drawable.gou_n);
                    gouState = 0;
                } else {
                    gou.setImageResource(R.drawable.gou_s);
                    gouState = 1;
                }
                break;
            // Guest entry skips the credential check and saves no phone, then closes this screen.
            case R.id.login_yk:
                if (!agreed()) {
                    return;
                }
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.login:
                if (!agreed()) {
                    return;
                }

                // Looks up users by the trimmed phone text. An empty field searches for the empty
                // string.
                List<UserInfoData> userInfoDataList = GreenDaoManager.getINSTANCE().getDaoSession().getUserInfoDataDao().queryBuilder().where(UserInfoDataDao.Properties.Phone.eq(phone.getText().toString().trim())).list();
                if (userInfoDataList.size() == 0) {
                    Toast.makeText(getBaseContext(), "手机号未注册", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first matching row is compared. The password is trimmed before the
                // exact, case-sensitive equals.
                if (!userInfoDataList.get(0).getPassword().equals(password.getText().toString().trim())) {
                    Toast.makeText(getBaseContext(), "密码错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The phone is written to preferences before MainActivity starts. finish then
                // removes login from the back stack.
                saveUserData();
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    // 启动应用版本更新服务
    private void clientApi() {
        // Android does not allow network calls on the main thread, so the blocking execute below
        // runs on a new Thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    String version_name = String.valueOf(getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName);
                    //渠道号
                    String channel = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("TD_CHANNEL_ID");

                    String app_name = getApplicationContext().getPackageName();//APP名称
                    OkHttpClient okHttpClient = new OkHttpClient();
                    FormBody formBody = new FormBody.Builder()
                            .add("app_name", app_name)
                            .add("app_version", version_name)
                            .add("app_channel", channel)
                            .build();

                    // Sends app_name, app_version and app_channel as a form POST. execute blocks
                    // this worker thread until the server replies.
                    Request request = new Request.Builder().url("https://version.update-check.example/checkAppVersion").post(formBody).build();

                    //  得到服务器的响应
                    Response response = okHttpClient.newCall(request).execute();
                    //  对结果进行处理
                    String responeString = null;

                    if (response.body() != null) {
                        responeString = response.body().string();                                            //  得到服务器返回的消息

                    }

                    Gson gson = new Gson();
                    UpdateBean bean = null;
                    if (responeString != null) {
                        bean = gson.fromJson(responeString, UpdateBean.class);
                    }

                    int code = bean.getCode();
                    String title = bean.getData().getTitle();
                    String description = bean.getData().getDescription();
                    String app_download_url = bean.getData().getApp_download_url();
                    String color = bean.getData().getColor();
                    String background_image = bean.getData().getBackground_image();
                    // The update screen opens only when code is 1000 and app_channel_status is
                    // exactly "2". UpdateActivity.jump receives the title, text, download URL,
                    // color and image from the reply's data.
                    if (code == 1000 && bean.getData().getApp_channel_status().equals("2")) {
                        UpdateActivity.jump(getBaseContext(), title, description, app_download_url, color, background_image);
                    }
                } catch (Exception e) {
                    // Every failure in the check is only printed: package lookup, network, JSON or
                    // a missing field. Login goes on unaffected.
                    e.printStackTrace();
                }
            }
        }).start();

    }

    // Login needs the agreement tick; without it the user is asked to agree first.
    private boolean agreed() {
        // Shows a toast when the tick is off. Both login buttons return early on false.
        if (gouState == 0) {
            Toast.makeText(getBaseContext(), "请先同意用户协议", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void saveUserData() {
        // The "userPhone" file with key "phone" is the same place OneClickVerificationActivity
        // writes to. apply saves it in the background.
        SharedPreferences preferences = getSharedPreferences("userPhone", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("phone", phone.getText().toString().trim());
        editor.apply();
    }
}
