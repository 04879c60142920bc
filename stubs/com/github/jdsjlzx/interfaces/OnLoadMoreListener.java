package com.github.jdsjlzx.interfaces;

/** Stand-in for the LRecyclerView library's load-more listener: called when the list is scrolled to its end. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
