/*
 * Shows the profile of one stored match record, looked up by the "name" argument that the swipe
 * screen puts in the Bundle. onCreateView binds the views before initView reads them. initView
 * queries the records with that name, fills the views from the first result and adds three
 * randomly chosen tags. The siliao layout starts a ChatActivity fragment with that record's name
 * and head photo, while the jubao text only shows a short toast.
 */
package com.example.wx100_11.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.wx100_11.R;
import com.example.wx100_11.activity.ChatActivity;
import com.example.wx100_11.activity.MyApplication;
import com.example.wx100_11.base.BaseFragment;
import com.example.wx100_11.db.GreenDaoManager;
import com.example.wx100_11.db.PipeiBean;
import com.example.wx100_11.greendao.db.PipeiBeanDao;

import java.util.List;
import java.util.Random;

public class PersonInfo extends BaseFragment {
    @BindView(R.id.siliao)
    RelativeLayout siliao;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.head_photo)
    ImageView head_photo;
    @BindView(R.id.photo)
    ImageView bg_photo;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.location)
    TextView city;
    @BindView(R.id.xz_text)
    TextView xz;
    @BindView(R.id.bq1)
    TextView bq1;
    @BindView(R.id.bq2)
    TextView bq2;
    @BindView(R.id.bq3)
    TextView bq3;
    @BindView(R.id.gq)
    TextView gq;
    @BindView(R.id.layout_sex_and_age)
    RelativeLayout layout_sex_and_age;
    @BindView(R.id.jubao)
    TextView jubao;
    /**
     * RandNum indexes into this tag pool by its length, so entries can be added or removed without
     * any other change.
     */
    private String[] bqStr = {"乐观", "颜值在线", "空虚", "八卦", "孤独", "个性", "安静", "低调", "自由", "肥宅", "小清新", "理性", "懒惰", "坚强", "开放", "善良", "浪漫", "叛逆", "颓废", "伤感"};
    @Override
    protected View onCreateView() {
        View view=View.inflate(getContext(),R.layout.fragment_person_info,null);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        // getArguments() must return a Bundle here; if the fragment was started without one, this
        // line throws NullPointerException.
        String  personName  =getArguments().getString("name");
        // Every value below comes from list.get(0). If no row has this name, the first access
        // throws IndexOutOfBoundsException; if several rows share it, only the first returned row
        // is shown.
        List<PipeiBean> list = GreenDaoManager.getINSTANCE().getDaoSession().getPipeiBeanDao().queryBuilder().where(PipeiBeanDao.Properties.Name.eq(personName)).list();
        Glide.with(MyApplication.getContext()).load(list.get(0).getBgPhoto()).centerCrop().into(bg_photo);
        Glide.with(MyApplication.getContext()).load(list.get(0).getHeadPhoto()).centerCrop().into(head_photo);
        name.setText(list.get(0).getName());
        // A sex value of 1 picks the first label, the boy drawable and the first colour below. Any
        // other value, such as 0 or 2, picks the second of each.
        sex.setText(list.get(0).getSex() == 1 ? "男" : "女");
        iv_sex.setImageResource(list.get(0).getSex() == 1 ? R.drawable.boy : R.drawable.girl);
        tv_age.setText(list.get(0).getAge().toString());
        age.setText(list.get(0).getAge().toString());
        city.setText(list.get(0).getCity());
        xz.setText(list.get(0).getConstellation());
        gq.setText(list.get(0).getProfile());
        layout_sex_and_age.setBackgroundColor(Color.parseColor(list.get(0).getSex()==1?"#4C9DFF":"#FD85AD"));
        // The three tags are drawn independently, so two or even all three can show the same word.
        bq1.setText(bqStr[RandNum()]);
        bq2.setText(bqStr[RandNum()]);
        bq3.setText(bqStr[RandNum()]);
        siliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The listener reads list again at click time. It can capture list only because
                // list is never reassigned after the query.
                bundle.putString("name", list.get(0).getName());
                bundle.putInt("photo", list.get(0).getHeadPhoto());
                ChatActivity chatActivity = new ChatActivity();
                chatActivity.setArguments(bundle);
                startFragment(chatActivity);
            }
        });

        jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getContext(),"举报成功",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Returns a valid index of the tag array.
     */
    private int RandNum() {
        // Creates a new Random on each call. With the 20 tags, nextInt returns a value from 0
        // through 19.
        return new Random().nextInt(bqStr.length);
    }
}
