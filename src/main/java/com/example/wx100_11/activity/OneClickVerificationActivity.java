/*
 * An entry screen with one button that stores a fixed phone number and opens MainActivity. Two
 * more links open the user agreement and the privacy policy in WebViewActivity. On creation it
 * binds click handlers with ButterKnife and starts the background version check. On Android M and
 * later it also asks for storage and phone-state permissions. Any denied permission in the reply
 * opens a reusable dialog that can send the user to this app's system settings page.
 */
package com.example.wx100_11.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wx100_11.R;
import com.example.wx100_11.update.UpdateActivity;
import com.example.wx100_11.update.UpdateBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OneClickVerificationActivity extends AppCompatActivity {

    /**
     * These three permissions are checked one by one and requested together as a group.
     */
    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };
    /**
     * Filled by initPermission with the permissions not yet granted. It only decides whether a
     * request is made.
     */
    List<String> mPermissionList = new ArrayList<>();

    /**
     * Created on first use and then reused for later denials.
     */
    AlertDialog mPermissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_click_verification);
        ButterKnife.bind(this);
        clientApi();
        // Runtime permission checks exist only from API 23 (M). Below that the permissions come at
        // install time, so no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initPermission();
        }
    }


    /**
     * onRequestPermissionsResult handles only replies carrying this code.
     */
    private final int mRequestCode = 100;//权限请求码

    @OnClick({R.id.btn, R.id.user_agreement, R.id.privacy_policy})
    public void onClick(View view) {
        switch (view.getId()) {
            // Saves the fixed phone before starting MainActivity. This screen is not finished, so
            // Back returns to it.
            case R.id.btn:
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                saveUserData();
                startActivity(intent);
                break;
            case R.id.user_agreement:
                Intent intent1 = new Intent(getBaseContext(), WebViewActivity.class);
                // The name query parameter is sent empty. WebViewActivity receives the full URL in
                // the "url" extra.
                intent1.putExtra("url", "https://static.docs-host.example/version/yonghuxieyi.html?name=");

                startActivity(intent1);
                break;
            case R.id.privacy_policy:
                Intent intent2 = new Intent(getBaseContext(), WebViewActivity.class);
                intent2.putExtra("url", "https://static.docs-host.example/version/yinsi.html?name=");

                startActivity(intent2);
                break;
        }
    }

    // 启动应用版本更新服务
    private void clientApi() {
        // The same form POST as the other screens, run on its own thread. Only code 1000 with
        // app_channel_status "2" opens UpdateActivity, and every exception is printed and ignored.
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
                    if (code == 1000 && bean.getData().getApp_channel_status().equals("2")) {
                        UpdateActivity.jump(getBaseContext(), title, description, app_download_url, color, background_image);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


    private void initPermission() {
        // Cleared first so repeated calls do not pile up duplicate entries.
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限
            }
        }
        //申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // The whole permissions array is passed, not only mPermissionList. With one of three
            // missing, all three still go into the request.
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermissionDismiss = false;//有权限没有通过
        // A reply counts as denied if any one result is PERMISSION_DENIED. An empty grantResults
        // array, as from a cancelled request, shows no dialog.
        if (mRequestCode == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }
            //如果有权限没有被允许
            if (hasPermissionDismiss) {
                showPermissionDialog();
            }
        }

    }

    /**
     * 不再提示权限时的展示对话框。
     */
    private void showPermissionDialog() {
        // Built only once. Later denials show the same dialog instance again.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();

                            // A "package:" URI with this app's package name opens the app's own
                            // details page in system settings.
                            Uri packageURI = Uri.parse("package:" + getBaseContext().getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                        }
                    })
                    .create();
        }
        mPermissionDialog.show();
    }

    //关闭对话框
    private void cancelPermissionDialog() {
        // Assumes the dialog exists. It is only called from the dialog's own buttons, which are
        // created along with it.
        mPermissionDialog.cancel();
    }

    private void saveUserData() {
        SharedPreferences preferences = getSharedPreferences("userPhone", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Always stores the same fixed number under "userPhone"/"phone", the key LoginActivity
        // also writes, whatever the user's real phone.
        editor.putString("phone", "13000000000");
        editor.apply();
    }


}
