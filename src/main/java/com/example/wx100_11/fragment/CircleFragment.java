/*
 * Shows a list through FenSiAdapter and turns a tap on a row into an attempt to open an outside
 * app by URI. onCreateView binds the RecyclerView before initView sets up the adapter. The click
 * listener picks a group key by row position and passes it to joinQQGroup, which builds the intent
 * and shows a toast when nothing can open it.
 */
package com.example.wx100_11.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wx100_11.R;
import com.example.wx100_11.activity.MyApplication;
import com.example.wx100_11.adapter.FenSiAdapter;
import com.example.wx100_11.base.BaseFragment;

public class CircleFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Override
    protected View onCreateView() {
        View view = View.inflate(getActivity(), R.layout.fragment_circle, null);
        // Binding must come before initView, because recyclerView stays null until ButterKnife
        // assigns it.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

        FenSiAdapter adapter = new FenSiAdapter();
        // Without a layout manager the RecyclerView lays out no rows; LinearLayoutManager gives a
        // vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClikListener(new FenSiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String key = null;
                // Each of positions 0 to 4 sets its own key, and the switch has no default branch.
                switch (position) {
                    case 0:
                        key = "YOUR_QQ_GROUP_KEY";
                        break;
                    case 1:
                        key = "YOUR_QQ_GROUP_KEY";
                        break;
                    case 2:
                        key = "YOUR_QQ_GROUP_KEY";
                        break;
                    case 3:
                        key = "YOUR_QQ_GROUP_KEY";
                        break;
                    case 4:
                        key = "YOUR_QQ_GROUP_KEY";
                        break;
                }
                joinQQGroup(key);

            }
        });
    }

    /**
     * The key is appended unchanged to the end of the fixed URI, with no further encoding.
     */
    public void joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // startActivity throws ActivityNotFoundException when no installed app handles the URI.
        // Catching Exception turns that, or any other failure, into a short toast saying mobile QQ
        // is not installed so the jump cannot happen.
        try {
            startActivity(intent);
        } catch (Exception e) {
           Toast.makeText(MyApplication.getContext(),"你的手机暂未安装手机QQ。无法跳转。",Toast.LENGTH_SHORT).show();
        }
    }
}
