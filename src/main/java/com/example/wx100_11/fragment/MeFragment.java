/*
 * Shows a user profile. It reads a phone number from the userPhone preferences and looks up
 * UserInfoData rows with that phone through the shared greenDAO session. The avatar, name, age,
 * city, tag and sex badge are filled from the first match. Age comes from timeToAge, which parses
 * the stored birth time and counts whole years up to today. The settings row opens a BottomDialog;
 * the city and tag rows have empty click handlers.
 */
package com.example.wx100_11.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.wx100_11.R;
import com.example.wx100_11.activity.MyApplication;
import com.example.wx100_11.base.BaseFragment;
import com.example.wx100_11.db.GreenDaoManager;
import com.example.wx100_11.db.UserInfoData;
import com.example.wx100_11.greendao.db.UserInfoDataDao;
import com.example.wx100_11.tool.BottomDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MeFragment extends BaseFragment {

    @BindView(R.id.head_photo)
    ImageView head_photo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.layout_sex_and_age)
    RelativeLayout layout_sex_and_age;
    @BindView(R.id.setting)
    RelativeLayout setting;
    @BindView(R.id.city)
    RelativeLayout city;
    @BindView(R.id.bq)
    RelativeLayout bq;
    @BindView(R.id.city_text)
    TextView city_text;
    @BindView(R.id.bq_text)
    TextView bq_text;

    @Override
    protected View onCreateView() {
        View view = View.inflate(getContext(), R.layout.fragment_me, null);
        // bind must come before initView, which writes to the bound views.
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    private void initView() {

        // If several rows share the phone, only the first one returned is shown.
        List<UserInfoData> list = GreenDaoManager
                .getINSTANCE()
                .getDaoSession()
                .getUserInfoDataDao()
                .queryBuilder()
                .where(UserInfoDataDao.Properties.Phone.eq(getPhone())).list();

        // Name and badge are shown only for a found account; with none they stay hidden.
        if (!list.isEmpty()) {
            name.setVisibility(View.VISIBLE);
            layout_sex_and_age.setVisibility(View.VISIBLE);

            // Glide loads the stored head_photo reference into the avatar view, cropped to a
            // circle.
            Glide.with(MyApplication.getContext())
                    .load(list.get(0).getHead_photo())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(head_photo);

            name.setText(list.get(0).getName());
            // getAge holds a birth time that timeToAge parses in the yyyy-MM-dd HH:mm form; it is
            // not an age.
            tv_age.setText(String.valueOf(timeToAge(list.get(0).getAge())));
            city_text.setText(list.get(0).getCity());
            bq_text.setText("个人标签："+list.get(0).getBq());
            // A sex value of 1 picks the blue background and the boy icon; any other value picks
            // pink and the girl icon.
            layout_sex_and_age.setBackgroundColor(Color.parseColor(list.get(0).getSex() == 1 ? "#4C9DFF" : "#FD85AD"));
            iv_sex.setImageResource(list.get(0).getSex() == 1 ? R.drawable.boy : R.drawable.girl);
        }

        bq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BottomDialog(getContext()).show();
            }
        });


    }








    /**
     * These helpers return the private preference files named user and register.
     */
    private SharedPreferences getUserData(){
        return getContext().getSharedPreferences("user",Context.MODE_PRIVATE);
    }

    private SharedPreferences getRegister(){
        return getContext().getSharedPreferences("register",Context.MODE_PRIVATE);
    }



    /**
     * Counts whole years between the parsed time and now by comparing year, then month, then day;
     * hours and minutes play no part.
     */
    private int timeToAge(String time) {

        // Locale.CHINA fixes how the pattern is parsed whatever the device locale. Text that does
        // not fit makes parse throw ParseException, which is only logged, and sourceDate then
        // stays null.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date sourceDate = null;
        try {
            sourceDate = dateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();
        if (cal.before(sourceDate)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }
        // Calendar months start at 0, hence the +1. The current fields are read before cal is
        // reused to hold the birth time.
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(sourceDate);

        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - yearBirth;

        // The year difference drops by one when the birthday has not yet come this year. Example
        // with a difference of 24 and birth on month 5 day 20: now month 3 day 10 gives 23; now
        // month 5 day 10 is the same month with an earlier day, so 23; now month 5 day 20 or any
        // later month gives 24.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }


    /**
     * Returns the value under key phone in the userPhone file, or an empty string when it is
     * absent; initView uses it as the lookup key for its query.
     */
    private String getPhone(){
        return MyApplication.getContext().getSharedPreferences("userPhone", Context.MODE_PRIVATE).getString("phone","");
    }

}
