/*
 * Binds PipeiBean entries to cards that show a name, an age, a background photo, a round head
 * photo and a sex badge. RecyclerView calls onCreateViewHolder to inflate a card, and ItemHolder
 * looks up its child views once. onBindViewHolder then fills them from the entry at the same
 * position and loads both images through Glide. The list passed to the constructor is kept as
 * given, so its size sets the card count.
 */
package com.example.wx100_11.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.wx100_11.R;
import com.example.wx100_11.activity.MyApplication;
import com.example.wx100_11.db.PipeiBean;

import java.util.List;

public class DeliverVoiceCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored but not read by the methods here; Glide is given the application context instead.
     */
    private Context context;
    private List<PipeiBean> data;


    public DeliverVoiceCardAdapter(Context context, List<PipeiBean> data) {
        this.context = context;
        this.data = data;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deliver_voice_card,parent,false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A listener is added on every bind and removes itself after the first layout, so each bind
        // logs its item's height once.
        holder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //该方法完成之后就可以获取到View的宽高
                Log.e("size","item  onGlobalLayout: "+holder.itemView.getMeasuredHeight());
                holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // The cast holds because onCreateViewHolder only ever returns an ItemHolder.
        ItemHolder itemHolder=(ItemHolder)holder;
        itemHolder.tv_name.setText(data.get(position).getName());
        // The background is centre-cropped to fill its view, while the head photo is cropped to a
        // circle.
        Glide.with(MyApplication.getContext()).load(data.get(position).getBgPhoto()).apply(RequestOptions.centerCropTransform()).into(itemHolder.photo);
        Glide.with(MyApplication.getContext()).load(data.get(position).getHeadPhoto()).apply(RequestOptions.circleCropTransform()).into(itemHolder.head_photo);
        // getAge yields an object rather than a primitive, so its text comes from toString.
        itemHolder.tv_age.setText(data.get(position).getAge().toString());
        // Sex 1 gets the boy icon on a blue badge; any other value, not only 2, gets the girl icon
        // on a pink badge.
        if (data.get(position).getSex()==1){
            itemHolder.iv_sex.setImageResource(R.drawable.boy);
            itemHolder.layout_sex_and_age.setBackgroundColor(Color.parseColor("#4C9DFF"));
        }else {
            itemHolder.iv_sex.setImageResource(R.drawable.girl);
            itemHolder.layout_sex_and_age.setBackgroundColor(Color.parseColor("#FD85AD"));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the card's child views so that binding does not search the view tree each time.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_age;
        ImageView iv_sex;
        RelativeLayout layout_sex_and_age;
        ImageView head_photo;
        ImageView photo;

        private ItemHolder(View view){
            super(view);
            tv_name=view.findViewById(R.id.name);
            tv_age=view.findViewById(R.id.tv_age);
            iv_sex=view.findViewById(R.id.iv_sex);
            layout_sex_and_age=view.findViewById(R.id.layout_sex_and_age);
            head_photo=view.findViewById(R.id.head_photo);
            photo=view.findViewById(R.id.photo);
        }
    }
}
