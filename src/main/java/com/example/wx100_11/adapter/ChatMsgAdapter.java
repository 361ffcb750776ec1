/*
 * Shows a list of chat messages in a RecyclerView, one text row per ChatMsgData entry. The adapter
 * keeps the caller's list rather than a copy, so the row count and texts follow that list whenever
 * RecyclerView rebinds.
 */
package com.example.wx100_11.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wx100_11.R;
import com.example.wx100_11.activity.MyApplication;
import com.example.wx100_11.db.ChatMsgData;

import java.util.List;

public class ChatMsgAdapter extends RecyclerView.Adapter<ChatMsgAdapter.ChatMsgHolder> {
    private List<ChatMsgData> msgList;

    @NonNull
    @Override
    public ChatMsgHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the application context instead of the parent's; attachToRoot is false
        // because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(MyApplication.getContext())
                .inflate(R.layout.recyclerview_chat_item,viewGroup,false);
        return new ChatMsgHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatMsgHolder chatMsgHolder, int i) {
        // Only the message text is bound, taken from the entry at the same index as the row.
        chatMsgHolder.msg.setText(msgList.get(i).getMsg());
    }

    @Override
    public int getItemCount() {
        return msgList.size();
    }

    public ChatMsgAdapter(List<ChatMsgData> msgList) {
        this.msgList = msgList;
    }

    /**
     * 定义一个布局类继承 ViewHolder
     */
    class ChatMsgHolder extends RecyclerView.ViewHolder{
        TextView msg;

        ChatMsgHolder(@NonNull View itemView) {
            super(itemView);
            msg = itemView.findViewById(R.id.msg);

        }
    }
}
