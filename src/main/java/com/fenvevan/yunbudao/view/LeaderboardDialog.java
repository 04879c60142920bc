package com.fenvevan.yunbudao.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvevan.lib_common.bean.UserInfo;
import com.fenvevan.lib_common.listener.DialogListener;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.adapter.LeaderboardAdapter;

import java.util.List;

/**
 * 收益排行榜弹窗：setData 填入排行（LeaderboardAdapter），关闭时通知 listener（可为 null）
 */
public class LeaderboardDialog extends Dialog {

    private LeaderboardAdapter adapter;

    public LeaderboardDialog(Context context, final DialogListener listener) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_leaderboard);
        adapter = new LeaderboardAdapter(context);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public void setData(List<UserInfo> datas) {
        adapter.setDatas(datas);
    }
}
