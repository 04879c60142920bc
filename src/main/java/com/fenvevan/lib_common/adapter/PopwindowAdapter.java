/*
 * Shows a list of strings in a RecyclerView, one text row per item, all inflated from the same
 * layout. setDatas copies the caller's list into the adapter's own list and redraws every row.
 * onBindViewHolder fills each row's title and gives the row a click handler that passes the bound
 * position to the listener stored by setOnItemClickListener. With no listener set, clicks are
 * ignored.
 */
package com.fenvevan.lib_common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvevan.lib_common.R;

import java.util.ArrayList;
import java.util.List;

public class PopwindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Owned copy of the shown items, so later changes to the caller's list do not change the rows
     * until setDatas is called again.
     */
    private List<String> strings = new ArrayList<>();


    public PopwindowAdapter(Context context) {
        this.mContext = context;
    }

    //用来刷新
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    //设置数据
    public void setDatas(List<String> listdata) {
        // A null list is ignored and the old rows stay. An empty list clears all rows.
        if (listdata != null) {
            strings.clear();
            strings.addAll(listdata);
            notifyDataChanged();
        }
    }


    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_popwindow, parent, false);
        return new OneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final String title = strings.get(position);
        OneViewHolder holderone = ((OneViewHolder) holder);
        // The position is stored as the row's tag so that onClick below can read it back as an
        // Integer.
        holderone.itemView.setTag(position);
        holderone.tv_title.setText(title);
        holderone.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Uses the position captured at bind time. setDatas refreshes all rows, so
                    // each row is rebound with its new position.
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return strings.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The tag must be the Integer set in onBindViewHolder. A view without a tag fails when
            // it is unboxed.
            onItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    class OneViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;

        public OneViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
