/*
 * Shows one dropdown list under an anchor view at a time and keeps the current popup in a static
 * field, so a new show or an explicit dismiss closes the one before.
 */
package com.fenvevan.lib_common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenvevan.lib_common.R;
import com.fenvevan.lib_common.adapter.PopwindowAdapter;

import java.util.List;

/**
 * description: 下拉选择弹窗，显示在anchor下方，列表为 PopwindowAdapter
 */
public class PopWindowUtils {

    private static PopupWindow popupWindow;

    public static void show(Context context, View anchor, PopwindowAdapter.OnItemClickListener listener, List<String> datas) {
        // Closes any popup left from an earlier call first, so at most one is on screen.
        dismiss();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popwindow, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_popwindow);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        PopwindowAdapter adapter = new PopwindowAdapter(context);
        adapter.setDatas(datas);
        adapter.setOnItemClickListener(listener);
        recyclerView.setAdapter(adapter);
        // Matches the anchor's width once it is laid out; before layout the width is 0, so the
        // popup wraps its content instead. The last argument makes it focusable, so a back press
        // can close it.
        popupWindow = new PopupWindow(view, anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set because outside-touch dismissal relies on one on older
        // platform releases.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }

    public static void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Cleared even when the popup was not showing, so no stale window stays referenced.
        popupWindow = null;
    }
}
