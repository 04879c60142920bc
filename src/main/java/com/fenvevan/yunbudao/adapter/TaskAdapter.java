/*
 * Binds task entries to rows whose number comes from the list size. setDatas copies the entries in
 * and redraws. Each row shows the same fixed title, and a listener attached on each bind reports
 * the row's bound position.
 */
package com.fenvevan.yunbudao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvevan.lib_common.bean.TaskInfo;
import com.fenvevan.yunbudao.R;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener {

    /**
     * Owned list, refilled in place. Its size alone decides how many rows appear.
     */
    private List<TaskInfo> taskInfos = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public TaskAdapter(Context context) {
        mContext = context;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * A null list is skipped. Otherwise the contents are replaced and the view is refreshed.
     */
    public void setDatas(List<TaskInfo> taskInfos) {
        if (taskInfos != null) {
            this.taskInfos.clear();
            this.taskInfos.addAll(taskInfos);
            notifyDataChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int mPosition);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_task,
                viewGroup, false);
        return new OneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int mPosition) {
        final TaskInfo taskInfo = taskInfos.get(mPosition);
        OneViewHolder oneViewHolder = (OneViewHolder) holder;
        oneViewHolder.itemView.setTag(mPosition);
        // The title is a fixed string, the same on every row.
        oneViewHolder.tv_title.setText("送1.6元");

        // The listener captures mPosition at bind time and forwards it only when a listener has
        // been set.
        oneViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, mPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return taskInfos.size();
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // Casts the view tag to Integer and expects the value stored on bind.
            onItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    public void setOnItemClickListener(TaskAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class OneViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;

        public OneViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
