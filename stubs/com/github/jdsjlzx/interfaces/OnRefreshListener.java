package com.github.jdsjlzx.interfaces;

/** Stand-in for the LRecyclerView library's refresh listener: called when the list is pulled down at its top. */
public interface OnRefreshListener {
    void onRefresh();
}
