/*
 * A fragment that shows the stored chat messages for one contact and lets the user append new
 * ones. onCreateView inflates the layout, binds views with ButterKnife and then runs initView.
 * initView reads the contact name and photo from the arguments and loads that contact's rows from
 * the GreenDao ChatMsgData table. It hands the loaded list to the adapter. Each send adds a row to
 * the in-memory list and to the database, so the list and the table stay in step.
 */
package com.example.wx100_11.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wx100_11.R;
import com.example.wx100_11.adapter.ChatMsgAdapter;
import com.example.wx100_11.base.BaseFragment;
import com.example.wx100_11.db.ChatMsgData;
import com.example.wx100_11.db.GreenDaoManager;
import com.example.wx100_11.greendao.db.ChatMsgDataDao;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.List;

public class ChatActivity extends BaseFragment {
    private List<ChatMsgData> list;

    @BindView(R.id.edt)
    EditText editText;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    private ChatMsgAdapter adapter;
    @BindView(R.id.send)
    Button send;
    private String name;
    private int photo;

    /**
     * Must run after ButterKnife.bind, because it uses recyclerView, topbar and send. The Bundle
     * keys "name" and "photo" must be set by whoever creates this fragment.
     */
    private void initView() {
        Bundle bundle = getArguments();
        name = bundle.getString("name");
        photo = bundle.getInt("photo");
        // Only messages whose Name column equals this contact's name are loaded. Messages are
        // therefore grouped by name string, so two contacts with the same name share one history.
        list = GreenDaoManager.getINSTANCE().getDaoSession().getChatMsgDataDao().queryBuilder().where(ChatMsgDataDao.Properties.Name.eq(name)).list();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatMsgAdapter(list);
        recyclerView.setAdapter(adapter);
        setTopbar(topbar, "帖子详情");

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = editText.getText().toString();
                // Input that is empty or only whitespace is ignored. Text that passes is stored
                // untrimmed, so " hi " is saved with its spaces.
                if (!"".equals(s.trim())) {

                    final ChatMsgData chatMsgData = new ChatMsgData();
                    chatMsgData.setName(name);
                    chatMsgData.setMsg(s);
                    chatMsgData.setPhoto(photo);
                    // The order is: append to the list, notify the adapter at the new last index
                    // (size 3 gives index 2), scroll there, then insert into the database. Each
                    // message is saved once, on send.
                    list.add(chatMsgData);
                    adapter.notifyItemInserted(list.size() - 1);
                    recyclerView.scrollToPosition(list.size() - 1);
                    GreenDaoManager.getINSTANCE().getDaoSession().getChatMsgDataDao().insert(chatMsgData);
                    editText.setText("");
                }
            }
        });
    }

    @Override
    protected View onCreateView() {
        View inflate = View.inflate(getContext(), R.layout.activity_chat, null);
        ButterKnife.bind(this, inflate);
        initView();
        // This runs after initView's setTopbar(topbar, "帖子详情"), so the title finally shown is the
        // contact name.
        setTopbar(topbar, name);
        return inflate;
    }
}
