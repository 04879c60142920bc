package com.zhouwei.mzbanner.holder;

/** Stand-in for MZBannerView's holder factory: makes one holder per banner page. */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
