/*
 * Shows a fixed set of five group rows, each pairing a name from strings with the image at the
 * same index in photo. No outside data feeds the rows. Tapping a row's button passes its position
 * to the listener set through setOnItemClikListener, which has to be set before any tap.
 */
package com.example.wx100_11.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.wx100_11.R;
import com.example.wx100_11.activity.MyApplication;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FenSiAdapter extends RecyclerView.Adapter<FenSiAdapter.FenSiRVHolder> {
    private OnItemClickListener listener;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClikListener(OnItemClickListener listener){
        this.listener=listener;
    }

    /**
     * strings and photo must stay the same length, since the row count comes from strings alone
     * and photo is read at the same position.
     */
    String[] strings={"桌游群","旅游群","电影群","读书会群","聚会群"};
    int[] photo={R.drawable.z1,R.drawable.z2,R.drawable.z3,R.drawable.z4,R.drawable.z5};
    @NonNull
    @Override
    public FenSiRVHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view=LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.fensi_item,viewGroup,false);
        return new FenSiRVHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FenSiRVHolder fenSiRVHolder, final int position) {
        fenSiRVHolder.fen_si.setText(strings[position]);
        // Glide loads the drawable resource id from photo into the row's image view.
        Glide.with(MyApplication.getContext()).load(photo[position]).into(fenSiRVHolder.cimage);
        // A new click listener replaces the old one on each bind, so a recycled row reports its
        // current position.
        fenSiRVHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return strings.length;
    }

    class FenSiRVHolder extends RecyclerView.ViewHolder{
        TextView fen_si;
        ImageView cimage;
        QMUIRoundButton button;

        FenSiRVHolder(@NonNull View itemView) {
            super(itemView);
            fen_si=itemView.findViewById(R.id.fen_si);
            cimage=itemView.findViewById(R.id.cimage);
            button=itemView.findViewById(R.id.cli);

        }
    }
}
