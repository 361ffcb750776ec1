/*
 * Shows up to 300 stored match records as a deck of swipeable cards, and opens a profile page for
 * any card swiped in a direction other than left. onCreateView binds the views before calling
 * initView, which needs those fields. initView loads and shuffles the records, then hands the list
 * to an adapter, a SwipeCardLayoutManager and a SwipeCardCallBack attached through an
 * ItemTouchHelper. It also hooks the like and unlike buttons to that callback.
 */
package com.example.wx100_11.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wx100_11.R;
import com.example.wx100_11.activity.MyApplication;
import com.example.wx100_11.adapter.DeliverVoiceCardAdapter;
import com.example.wx100_11.base.BaseFragment;
import com.example.wx100_11.db.GreenDaoManager;
import com.example.wx100_11.db.PipeiBean;
import com.example.wx100_11.greendao.db.PipeiBeanDao;
import com.example.wx100_11.tool.CardConfig;
import com.example.wx100_11.tool.SwipeCardCallBack;
import com.example.wx100_11.tool.SwipeCardLayoutManager;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewPiPeiFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.unlike)
    ImageView unlike;
    @BindView(R.id.like)
    ImageView like;
    @BindView(R.id.topBar)
    QMUITopBar topBar;
    /**
     * Holds the current card order. initView replaces this initial empty list with the query
     * result, and the swipe listener rotates it in place.
     */
    private List<PipeiBean> arrayList = new ArrayList<>();
    @Override
    protected View onCreateView() {
        View view=View.inflate(getContext(),R.layout.new_fragment_pipei,null);
        ButterKnife.bind(this,view);
        topBar.setTitle("匹配");
        initView();
        return view;
    }

    private void initView() {
        // Takes the first 300 rows by ascending id, so with 500 stored rows, the rows after the
        // 300th are never shown. The shuffle below only changes the order of the rows that were
        // taken.
        arrayList = GreenDaoManager.getINSTANCE().getDaoSession().getPipeiBeanDao().queryBuilder().offset(0).limit(300).orderAsc(PipeiBeanDao.Properties.Id).build().list();
        Collections.shuffle(arrayList);
        DeliverVoiceCardAdapter adapter = new DeliverVoiceCardAdapter(getContext(), arrayList);

        SwipeCardLayoutManager layoutManager = new SwipeCardLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // This listener only logs the measured height. It is never removed, so it runs on every
        // layout pass of the RecyclerView.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.e("size", "recycle  onGlobalLayout: "+recyclerView.getMeasuredHeight());
            }
        });

        CardConfig.initConfig(MyApplication.getContext());

        final SwipeCardCallBack callback = new SwipeCardCallBack(arrayList, adapter, recyclerView);

        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView); // 依附到RecyclerView上

        callback.setSwipeListener(new SwipeCardCallBack.OnSwipeListener() {
            @Override
            public void onSwiped(int position, int direction, RecyclerView.ViewHolder viewHolder) {
                PersonInfo personInfo = new PersonInfo();
                Bundle bundle = new Bundle();
                // The name is read at the swiped position before the list is rotated, so it
                // belongs to the card that was actually swiped.
                bundle.putString("name", arrayList.get(position).getName());
                personInfo.setArguments(bundle);
                // Moves the last element to the front, so [A, B, C] becomes [C, A, B]. No record
                // is dropped and the list size stays the same.
                PipeiBean bean = arrayList.get(arrayList.size() - 1);
                arrayList.remove(arrayList.size() - 1);
                arrayList.add(0, bean);
                adapter.notifyDataSetChanged();
                // A left swipe still rotates the list, but it returns before the profile fragment
                // is opened.
                if (direction == ItemTouchHelper.LEFT)
                    return;
                startFragment(personInfo);
            }

            @Override
            public void onSwipReject(RecyclerView.ViewHolder viewHolder) {
            }

            @Override
            public void onSwipeTo(RecyclerView.ViewHolder viewHolder, float toX) {
                Log.e("CircleFragment", "onSwipeTo: ");
            }
        });

        // Both buttons call setSwipeAnim on the same callback that handles drags. Unlike then
        // calls toLeft, and like calls toRight.
        unlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.setSwipeAnim();
                callback.toLeft(recyclerView);
            }
        });
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.setSwipeAnim();
                callback.toRight(recyclerView);
            }
        });
    }
}
