/*
 * The host activity that places one MainFragment into its container and starts the same background
 * version check as the login screen. The status bar is made translucent with light-mode icons
 * before the fragment is added. The fragment is added only on a fresh start, so restoring the
 * activity does not stack a second copy. getContextViewId supplies the container id used for the
 * add.
 */
package com.example.wx100_11.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.example.wx100_11.R;
import com.example.wx100_11.base.BaseActivity;
import com.example.wx100_11.fragment.MainFragment;
import com.example.wx100_11.update.UpdateActivity;
import com.example.wx100_11.update.UpdateBean;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MainActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both status bar calls run on every creation, including restores, so the look stays the
        // same after rotation.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // After a restore, the fragment manager brings back the earlier MainFragment itself.
        // Adding again here would create a duplicate.
        if (savedInstanceState == null) {
            MainFragment fragment = new MainFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(getContextViewId(), fragment, fragment.getClass().getSimpleName())
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commit();
        }

        // Starts the version check on each creation of this activity, including recreation after a
        // restore.
        clientApi();
    }

    // 启动应用版本更新服务
    private void clientApi() {
        // The request blocks, so it runs on a new Thread. Android does not allow network calls on
        // the main thread.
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
                    // Opens the update screen only for code 1000 with app_channel_status "2". Any
                    // exception on the way is printed and dropped, and the activity carries on.
                    if (code == 1000 && bean.getData().getApp_channel_status().equals("2")) {
                        UpdateActivity.jump(getBaseContext(), title, description, app_download_url, color, background_image);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


    /**
     * This is the container id that onCreate passes to the fragment add.
     */
    @Override
    protected int getContextViewId() {
        return R.id.qmuidemo;
    }

}
