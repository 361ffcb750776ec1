/*
 * Runs a two-page sign-up screen: page one takes phone, nickname, SMS code and password, and page
 * two takes birthday, sex, city, head photo and one pick each from the xzStr and bqStr lists.
 * Pressing next checks page one locally, then asks VerificationCodeUtils to validate the code.
 * Only a successful TYPE_VALID callback hides page one and shows page two. Pressing register
 * checks page two, stores the phone in the userPhone preferences, inserts a UserInfoData row
 * through UserInfoDataManager and opens MainActivity. Pickers and dialogs write their results into
 * label TextViews, and registration reads those labels back as the data to save.
 */
package com.example.wx100_11.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.wx100_11.R;
import com.example.wx100_11.db.GreenDaoManager;
import com.example.wx100_11.db.UserInfoData;
import com.example.wx100_11.db.UserInfoDataManager;
import com.example.wx100_11.greendao.db.UserInfoDataDao;
import com.example.wx100_11.tool.CityDateInit;
import com.example.wx100_11.tool.CustomProgressDlg;
import com.example.wx100_11.tool.DialogChooseImage;
import com.example.wx100_11.tool.JsonBean;
import com.example.wx100_11.tool.RxPhotoTool;
import com.example.wx100_11.tool.StringUtil;
import com.example.wx100_11.tool.TimerUtils;
import com.example.wx100_11.tool.VerificationCodeUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Response;

/**
 * Serves as the click handler for every tappable view and as the VerificationCodeUtils listener,
 * so all input arrives through onClick and the onSuccess/onFailure callbacks.
 */
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, VerificationCodeUtils.CallBackListener {
    /**
     * ButterKnife fills these fields in onCreate. one and two are the two pages, and the code
     * always toggles them together, showing one while hiding the other.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.one)
    LinearLayout one;
    @BindView(R.id.two)
    NestedScrollView two;
    @BindView(R.id.btn_next)
    TextView next;
    @BindView(R.id.btn_register)
    TextView register;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.passWordOne)
    TextView passWordOne;
    @BindView(R.id.passWordTwo)
    TextView passWordTwo;
    @BindView(R.id.photo)
    ImageView headPhoto;
    @BindView(R.id.age)
    RelativeLayout age;
    @BindView(R.id.age_text)
    TextView age_text;
    @BindView(R.id.sex)
    RelativeLayout sex;
    @BindView(R.id.sex_text)
    TextView sex_text;
    @BindView(R.id.city)
    RelativeLayout city;
    @BindView(R.id.city_text)
    TextView city_text;
    @BindView(R.id.xz)
    RelativeLayout xz;
    @BindView(R.id.xz_text)
    TextView xz_text;
    @BindView(R.id.bq)
    RelativeLayout bq;
    @BindView(R.id.bq_text)
    TextView bq_text;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.getCode)
    TextView getCode;
    /**
     * Choice lists shown by showSingleChoiceDialog. The chosen string itself, not its index, is
     * written into the matching label and later saved from there.
     */
    private final String[] xzStr = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    private String[] sexStr = {"男", "女"};
    private String[] bqStr = {"乐观", "颜值在线", "空虚", "八卦", "孤独", "个性", "安静", "低调", "自由", "肥宅", "小清新", "理性", "懒惰", "坚强", "开放", "善良", "浪漫", "叛逆", "颓废", "伤感"};
    /**
     * Last chosen index for each list, passed back as the checked item so a reopened dialog shows
     * the previous choice. The starting 0 pre-checks the first item before any choice is made.
     */
    private int sexChecked = 0;
    private int xzChecked = 0;
    private int bqChecked = 0;
    /**
     * Topmost activity in the parent chain, found in onCreate. It is used as the context for the
     * progress dialog.
     */
    private Activity activity;
    /**
     * Birthday picked in timePick, in whole seconds since the epoch.
     */
    private Long times;
    /**
     * Head-photo URI from the gallery or the camera. It is null until a photo is picked, and
     * register refuses to proceed while it is null.
     */
    private Uri path;
    /**
     * City picker data: options2Items.get(i) holds the second-level names under
     * options1Items.get(i). Both lists are refilled from CityDateInit every time the picker opens.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Progress dialog shown while the code is checked. It is created only by the next button and
     * cancelled by the verification callbacks.
     */
    private CustomProgressDlg progressDlg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        activity = this;
        // Climbs getParent until it reaches an activity with no parent, so a screen hosted inside
        // another activity still opens its dialog on the outermost one.
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        initView();
    }

    private void initView() {
        back.setOnClickListener(this);
        next.setOnClickListener(this);
        passWordOne.setOnClickListener(this);
        passWordTwo.setOnClickListener(this);
        age.setOnClickListener(this);
        sex.setOnClickListener(this);
        xz.setOnClickListener(this);
        bq.setOnClickListener(this);
        city.setOnClickListener(this);
        register.setOnClickListener(this);
        headPhoto.setOnClickListener(this);
        getCode.setOnClickListener(this);
    }

    /**
     * Stores the trimmed phone number under key "phone" in the private "userPhone" preferences.
     * apply saves it without waiting for the disk write.
     */
    private void saveData() {
        SharedPreferences preferences = getSharedPreferences("userPhone", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("phone", phone.getText().toString().trim());
        editor.apply();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The back arrow returns from page two to page one, and it only leaves the screen
                // when page one is already showing.
                if (one.getVisibility() == View.GONE) {
                    one.setVisibility(View.VISIBLE);
                    two.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            case R.id.age:
                timePick();
                break;
            case R.id.sex:
                showSingleChoiceDialog(sex_text, sexStr, sexChecked);
                break;
            case R.id.xz:
                showSingleChoiceDialog(xz_text, xzStr, xzChecked);
                break;
            case R.id.bq:
                showSingleChoiceDialog(bq_text, bqStr, bqChecked);
                break;
            case R.id.city:
                cityPick();
                break;
            case R.id.btn_next:
                // Checks run in order and stop at the first failure: phone format, nickname, code,
                // then password length. For example, a trimmed password "12345" has length 5 and
                // is rejected. The nickname is not trimmed, so a name made only of spaces passes.
                if (!StringUtil.isMobileNO(phone.getText().toString().trim())) {
                    Toast.makeText(getBaseContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if ("".equals(name.getText().toString())) {
                    Toast.makeText(getBaseContext(), "请输入昵称", Toast.LENGTH_SHORT).show();
                } else if ("".equals(code.getText().toString().trim())){
                    Toast.makeText(getBaseContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                }else if (password.getText().toString().trim().length() < 6){
                    Toast.makeText(getBaseContext(), "密码长度小于6位", Toast.LENGTH_SHORT).show();
                } else{
                    // The dialog stays up until onSuccess or onFailure cancels it. Registering
                    // this activity as listener is what routes the validation answer back to
                    // onSuccess, where the page switch happens.
                    progressDlg = new CustomProgressDlg(activity, R.style.DialogStyle, true);
                    progressDlg.show();
                    VerificationCodeUtils.codeValid(phone.getText().toString().trim(), code.getText().toString().trim());
                    VerificationCodeUtils.setOnCallBackListener(this);
                }
                break;
            case R.id.btn_register:
                // Unpicked birthday and city labels still hold their prompt text, so a match with
                // the prompt means nothing was chosen. Sex and the two list labels are not checked
                // here.
                if ("请选择生日".equals(age_text.getText().toString())) {
                    Toast.makeText(getBaseContext(), "请选择生日", Toast.LENGTH_SHORT).show();
                } else if ("请选择城市".equals(city_text.getText().toString())) {
                    Toast.makeText(getBaseContext(), "请选择城市", Toast.LENGTH_SHORT).show();
                }else if (path == null) {
                    Toast.makeText(getBaseContext(), "请上传头像", Toast.LENGTH_SHORT).show();
                } else {
                    saveData();
                    // Sex is stored as 2 when the label reads "女" and as 1 otherwise, including
                    // when no sex was picked. The password is saved as entered (trimmed), and the
                    // photo is saved as its URI string.
                    if (sex_text.getText().equals("女")) {
                        UserInfoDataManager.getINSTANCE().insert(new UserInfoData(null, phone.getText().toString().trim(), password.getText().toString().trim(), name.getText().toString(), age_text.getText().toString(), 2, city_text.getText().toString(), "", path.toString()));
                    } else {
                        UserInfoDataManager.getINSTANCE().insert(new UserInfoData(null, phone.getText().toString().trim(), password.getText().toString().trim(), name.getText().toString(), age_text.getText().toString(), 1, city_text.getText().toString(), "", path.toString()));
                    }
                    // finish removes this screen, so pressing back in MainActivity does not return
                    // to registration.
                    startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                    finish();
                }
                break;
            case R.id.photo:
                initDialogChooseImage();
                break;
            // passWordOne has no statements of its own and falls through, so tapping either view
            // closes the screen.
            case R.id.passWordOne:

            case R.id.passWordTwo:
                finish();
                break;
            case R.id.getCode:
                // Checks run in order: a phone already present in the local UserInfoData table is
                // refused first, then the format is checked. Only when every check passes does it
                // hand 60 * 1000 = 60,000 ms to TimerUtils for the getCode label and request a
                // code.
                if (GreenDaoManager.getINSTANCE().getDaoSession().getUserInfoDataDao().queryBuilder().where(UserInfoDataDao.Properties.Phone.eq(phone.getText().toString().trim())).list().size() > 0){
                   Toast.makeText(getBaseContext(), "该手机号已注册", Toast.LENGTH_SHORT).show();
                }else if (!StringUtil.isMobileNO(phone.getText().toString().trim())) {
                    Toast.makeText(getBaseContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if ("".equals(phone.getText().toString())) {
                    Toast.makeText(getBaseContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    TimerUtils.setTimerToTextView(getCode, 60 * 1000L);
                    VerificationCodeUtils.getCode(getBaseContext(), phone.getText().toString().trim());
                    VerificationCodeUtils.setOnCallBackListener(this);
                }
                break;
        }
    }

    private void initDialogChooseImage() {
        new DialogChooseImage(this).show();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case RxPhotoTool.GET_IMAGE_FROM_PHONE:
                if (resultCode == Activity.RESULT_OK) {
                    // Both branches read the picked URI. On KitKat and later, the code also asks
                    // to keep access so the URI saved at registration stays readable after a
                    // restart.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        path = data.getData();
                    } else {
                        path = data.getData();
                        // Only the read and write grant bits of the result intent are kept, since
                        // those are what takePersistableUriPermission accepts. A provider that
                        // offers no persistable grant throws SecurityException; that is logged and
                        // the URI is still used.
                        final int takeFlags = data.getFlags()
                                & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        try {
                            getContentResolver().takePersistableUriPermission(path, takeFlags);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    }

                    // thumbnail(0.5f) first shows a half-size version, and CircleCrop trims the
                    // image to a circle before it goes into headPhoto.
                    Glide.with(this)
                            .load(path)
                            .thumbnail(0.5f)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(headPhoto);
                }
                break;
            case RxPhotoTool.GET_IMAGE_BY_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera flow writes to the shared RxPhotoTool.imageUriFromCamera, so that
                    // URI becomes the photo.
                    path = RxPhotoTool.imageUriFromCamera;

                    Glide.with(this)
                            .load(RxPhotoTool.imageUriFromCamera)
                            .thumbnail(0.5f)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(headPhoto);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens a single-choice dialog with checkedIndex preselected. A tap writes items[which] to
     * itemView and stores which in the field that matches the label.
     */
    private void showSingleChoiceDialog(final TextView itemView, final String[] items, int checkedIndex) {
        new QMUIDialog.CheckableDialogBuilder(this)
                .setCheckedIndex(checkedIndex)
                .addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        itemView.setText(items[which]);
                        // The label's id decides which remembered index is updated. A label with
                        // any other id only gets its text.
                        switch (itemView.getId()) {
                            case R.id.sex_text:
                                sexChecked = which;
                                break;
                            case R.id.xz_text:
                                xzChecked = which;
                                break;
                            case R.id.bq_text:
                                bqChecked = which;
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    private void timePick() {
        // Shows year, month, day, hour and minute, with seconds hidden per setType. The label gets
        // the "yyyy-MM-dd HH:mm" text, and times gets milliseconds divided by 1000, e.g.
        // 90,061,000 ms becomes 90,061.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                age_text.setText(format.format(date));
                times = date.getTime() / 1000;
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .build();
        pvTime.show();
    }

    private void cityPick() {
        // Only two levels are handed to setPicker, so options3 in the callback goes unused.
        options1Items = CityDateInit.getINSTANCE().getOptions1Items();
        options2Items = CityDateInit.getINSTANCE().getOptions2Items();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                // Empty data falls back to "", so the label can read "-" or "name-" when a level
                // has no entries.
                String tx2 = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(options2) : "";
                city_text.setText(tx + "-" + tx2);
            }
        })
                .setTitleText("城市选择")
                .isRestoreItem(true)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * 监听虚拟返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key mirrors the back arrow: it closes the screen from page one and
        // returns to page one from page two. It returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (one.getVisibility() == View.VISIBLE){
                finish();
            }else {
                one.setVisibility(View.VISIBLE);
                two.setVisibility(View.GONE);
            }
            return  false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSuccess(Response response, int code, String msg, int type) {
        // Code 0 means success, and type separates the get-code request from validation. Any code
        // other than 0, 1008 and 1012 shows nothing and leaves the progress dialog open.
        if (code == 0 && type == VerificationCodeUtils.TYPE_GET) {
            toastOnUiThread("验证码已发送");
        }
        if (code == 0 && type == VerificationCodeUtils.TYPE_VALID) {
            progressDlg.cancel();
            // The page switch is posted to the main thread because this callback does not run
            // there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    one.setVisibility(View.GONE);
                    two.setVisibility(View.VISIBLE);
                }
            });
        }
        // Codes 1008 and 1012 both close the progress dialog started by next and show the server's
        // msg text.
        if (code == 1008) {
            progressDlg.cancel();
            toastOnUiThread(msg);
        }
        if (code == 1012) {
            progressDlg.cancel();
            toastOnUiThread(msg);
        }

    }

    @Override
    public void onFailure(IOException exception, int type) {
        // Only validation failures are reported. A failed get-code request produces no message.
        if (type == VerificationCodeUtils.TYPE_VALID) {
            progressDlg.cancel();
            toastOnUiThread("网络异常，请稍后重试");
        }
    }

    // The code server's answers arrive on OkHttp's thread; toasts are shown from the main thread.
    private void toastOnUiThread(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getBaseContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
