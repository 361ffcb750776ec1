/*
 * Reads up to 100 HuoDongBean rows from the shared greenDAO session when the view is created and
 * shows them in a vertical list through HDAdapter. The rows are read once per view creation,
 * inside initView.
 */
package com.example.wx100_11.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wx100_11.R;
import com.example.wx100_11.activity.MyApplication;
import com.example.wx100_11.adapter.HDAdapter;
import com.example.wx100_11.base.BaseFragment;
import com.example.wx100_11.db.GreenDaoManager;
import com.example.wx100_11.db.HuoDongBean;
import com.example.wx100_11.greendao.db.HuoDongBeanDao;

import java.util.List;

public class HuoDongView extends BaseFragment {

    private List<HuoDongBean> list;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected View onCreateView() {
        View view = View.inflate(getContext(), R.layout.view_huodong, null);

        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {

         // offset(0) with limit(100) gives the first 100 rows by ascending id. list() runs the
         // query at once on the calling thread, and an empty table gives an empty list.
         list = GreenDaoManager.getINSTANCE().getDaoSession()
                .getHuoDongBeanDao()
                .queryBuilder()
                .offset(0)
                .limit(100)
                .orderAsc(HuoDongBeanDao.Properties.Id)
                .build().list();


        // The adapter receives the fetched list itself.
        HDAdapter adapter = new HDAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


    }
}
