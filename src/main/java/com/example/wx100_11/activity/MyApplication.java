/*
 * Sets up process-wide state when the application starts. It keeps the application context in a
 * static field for getContext. It then seeds the local database with five matching profiles and
 * five activities, but only when the profile table is empty, so later starts keep whatever rows
 * exist.
 */
package com.example.wx100_11.activity;

import android.app.Application;
import android.content.Context;

import com.example.wx100_11.R;
import com.example.wx100_11.db.GreenDaoManager;
import com.example.wx100_11.db.HuoDongBean;
import com.example.wx100_11.db.HuoDongManager;
import com.example.wx100_11.db.PipeiBean;
import com.example.wx100_11.db.PipeiManager;

// Keeps the application context; on the first start stores the seed profiles and activities.
public class MyApplication extends Application {
    /**
     * Set in onCreate, so getContext returns null if it is called before the application object
     * has been created.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Only the profile table's row count decides seeding. If profiles exist but the activity
        // rows were deleted, the activities are not added again.
        if (GreenDaoManager.getINSTANCE().getDaoSession().getPipeiBeanDao().count() == 0) {
            seed();
        }
    }

    private void seed() {
        PipeiManager p = PipeiManager.getINSTANCE();
        // Each id is passed as null so the database assigns the row key on insert. Head and
        // background images are drawable resource ids stored as ints, which is why the same few
        // drawables are shared across profiles.
        p.insert(new PipeiBean(null, "林小雨", 22, 2, R.drawable.head1, R.drawable.bg1, "杭州", "双鱼座", "喜欢旅行和摄影，周末常去爬山。"));
        p.insert(new PipeiBean(null, "陈浩然", 25, 1, R.drawable.head2, R.drawable.bg2, "北京", "狮子座", "程序员一枚，爱打篮球，也爱做饭。"));
        p.insert(new PipeiBean(null, "苏晴", 23, 2, R.drawable.head3, R.drawable.bg3, "上海", "天秤座", "爱看电影，想找个一起看展的朋友。"));
        p.insert(new PipeiBean(null, "王子轩", 27, 1, R.drawable.head1, R.drawable.bg2, "成都", "射手座", "火锅爱好者，带你吃遍成都。"));
        p.insert(new PipeiBean(null, "赵梦琪", 21, 2, R.drawable.head2, R.drawable.bg3, "广州", "巨蟹座", "学画画的学生，喜欢猫和安静的午后。"));
        // Activity times are kept in seconds, so the millisecond clock is divided by 1000, and day
        // is 86400 seconds. For example, the second activity is 10800 s (3 hours) before now and
        // the third is 172800 s after, so the seed mixes past and upcoming entries.
        long now = System.currentTimeMillis() / 1000;
        long day = 24 * 3600;
        HuoDongManager h = HuoDongManager.getINSTANCE();
        h.insert(new HuoDongBean(null, "周末爬山", "香山公园", 12, now - 2 * day, 0));
        h.insert(new HuoDongBean(null, "剧本杀之夜", "星空剧本杀馆", 6, now - 3 * 3600, 2));
        h.insert(new HuoDongBean(null, "篮球友谊赛", "体育中心篮球馆", 8, now + 2 * day, 1));
        h.insert(new HuoDongBean(null, "读书分享会", "城市书房", 15, now + 5 * day, 0));
        h.insert(new HuoDongBean(null, "烘焙体验课", "甜心烘焙工作室", 5, now + 7 * day, 2));
    }
}
