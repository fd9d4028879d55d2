package com.rallabex.wmenggame.widget.banner.holder;

/**
 * MZ的ViewHolder创建类
 */

public interface MZHolderCreator<VH extends MZViewHolder> {

    /**
     * 创建ViewHolder
     */
    VH createViewHolder();

}
