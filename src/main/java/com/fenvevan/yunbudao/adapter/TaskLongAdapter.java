/*
 * Lists TaskInfo rows in a RecyclerView with the layout_item_task_long row, where binding sets
 * only the row's position tag and a click handler. setDatas copies the caller's list in and
 * refreshes, and a tap on a row reports its bound position to the registered listener.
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

public class TaskLongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private Context mContext;
    private List<TaskInfo> taskInfos = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public TaskLongAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void notifyDataChanged() {
        this.notifyDataSetChanged();
    }

    public void setDatas(List<TaskInfo> taskInfos) {
        // A null list is ignored; an empty one clears all rows.
        if (taskInfos != null) {
            this.taskInfos.clear();
            this.taskInfos.addAll(taskInfos);
            notifyDataChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_task_long, parent, false);
        return new OneViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int mPosition) {
        TaskInfo taskInfo = taskInfos.get(mPosition);
        final OneViewHolder mViewHolder = (OneViewHolder) holder;
        mViewHolder.itemView.setTag(mPosition);
        // A new listener on each bind captures mPosition, so a tap reports the position the row
        // had when it was last bound; nothing happens while no listener is set.
        mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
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
    public int getItemViewType(int position) {
        // One view type, so the cast to OneViewHolder in binding always holds.
        return 0;
    }

    class OneViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;

        public OneViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // Casts the tag straight to int, so this relies on the view's tag being an Integer, as
            // itemView's is after binding.
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
