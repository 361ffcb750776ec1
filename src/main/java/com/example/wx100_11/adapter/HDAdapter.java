/*
 * Lists activities with a name, place, time, sex rule and participant count, and lets the user
 * join one by tapping its button. Times are Unix seconds: getTimeStamp gives the current time in
 * seconds for the ended check, and stampToDate turns a stored time back into a local date string.
 * Joining goes through joinedIds, which lasts only as long as this adapter, and raises the bean's
 * count in the shared list.
 */
package com.example.wx100_11.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.wx100_11.R;
import com.example.wx100_11.activity.MyApplication;
import com.example.wx100_11.db.HuoDongBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HDAdapter extends RecyclerView.Adapter<HDAdapter.HDHolder> {
    private List<HuoDongBean> list;
    /**
     * Ids of the activities joined here; a second tap on one of them shows the joined message.
     */
    private Set<Long> joinedIds=new HashSet<>();

    public HDAdapter(List<HuoDongBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public HDHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.hd_item,parent,false);
        return new HDHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HDHolder holder, final int position) {
        holder.name.setText(list.get(position).getName());
        holder.location.setText(list.get(position).getLocation());
        holder.num.setText("已有"+list.get(position).getNum()+"人参加");
        // A time equal to now already counts as ended and shows the end marker; both branches show
        // the formatted time.
        if (list.get(position).getTime()<=getTimeStamp()){
            holder.circle_end.setVisibility(View.VISIBLE);
            holder.time.setText(stampToDate(list.get(position).getTime()));
        }else {
            holder.circle_end.setVisibility(View.GONE);
            holder.time.setText(stampToDate(list.get(position).getTime()));
        }
        // Sex 0 means open to all, 1 means male, and any other value means female.
        if (list.get(position).getSex()==0){
            holder.sex.setText("男女不限");
        }else {
            holder.sex.setText(list.get(position).getSex()==1?"男":"女");
        }
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ended check runs again at tap time, so an activity that ended after binding
                // still refuses joins.
                if (list.get(position).getTime()<=getTimeStamp()){
                    Toast.makeText(MyApplication.getContext(),"该活动已结束",Toast.LENGTH_SHORT).show();
                }else {
                    // Set.add returns false when the id is already there, and that is what
                    // separates a first join from a repeat tap.
                    if (joinedIds.add(list.get(position).getId())){
                        // The bean keeps the new count, so rebinding shows it too.
                        list.get(position).setNum(list.get(position).getNum()+1);
                        holder.num.setText("已有"+list.get(position).getNum()+"人参加");
                        Toast.makeText(MyApplication.getContext(),"参加成功",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(MyApplication.getContext(),"已参加该活动",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class HDHolder extends RecyclerView.ViewHolder{
        TextView name;
        TextView sex;
        TextView time;
        TextView location;
        TextView num;
        TextView btn;
        TextView circle_end;

        HDHolder(@NonNull View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
            sex=itemView.findViewById(R.id.sex);
            time=itemView.findViewById(R.id.time);
            location=itemView.findViewById(R.id.location);
            num=itemView.findViewById(R.id.num);
            btn=itemView.findViewById(R.id.btn);
            circle_end=itemView.findViewById(R.id.circle_end);
        }
    }

    /**
     * Integer division drops the milliseconds, so 1,234,567 ms gives 1,234 s, the same unit as the
     * time stored in each bean.
     */
    private Long getTimeStamp(){
        return System.currentTimeMillis()/1000;
    }

    /**
     * Multiplies back to milliseconds for Date, formats in the device's default time zone, and
     * builds a new formatter on each call.
     */
    private String stampToDate(long time){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date=new Date(time*1000);
        return simpleDateFormat.format(date);
    }
}
