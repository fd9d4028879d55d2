/*
 * Wraps a list of items in a RecyclerView adapter that can add one header row before them and one
 * footer row after them. Adapter positions map to list indexes by skipping the header:
 * getItemCount adds one for each extra row that is enabled, getItemViewType gives the first and
 * last positions the reserved header and footer types, and onBindViewHolder shifts item positions
 * back by one when a header is present. Subclasses supply item holders and item binding, and
 * header and footer holders come from overridable factory methods. Most list-editing methods
 * change only mList, so callers must notify the adapter themselves; appendData is the one that
 * notifies.
 */
package com.rallabex.wmenggame.base.baseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： recyclerView adapter基类，支持header和footer
 */
public abstract class RecyclerHeaderFooterAdapter<VH extends RecycleViewHolder, Data> extends RecyclerView.Adapter {

    /**
     * The int extremes are reserved as view types so that they stay clear of the types returned by
     * getViewTypeByPosition.
     */
    public final static int TYPE_HEADER = Integer.MIN_VALUE;
    public final static int TYPE_FOOTER = Integer.MAX_VALUE;
    public final static int TYPE_ITEM = Integer.MAX_VALUE - 1;
    /**
     * Every count and type query reads these flags, so toggling one shifts positions, and the
     * adapter must be notified afterwards.
     */
    public boolean hasHeader;
    public boolean hasFooter;

    protected final List<Data> mList = new ArrayList<>();

    public final Context mContext;

    public RecyclerHeaderFooterAdapter(Context context) {
        mContext = context;
    }

    // header setting
    public void setHasHeader() {
        hasHeader = true;
    }

    protected boolean isHasHeader() {
        return hasHeader;
    }

    // footer setting
    public void setHasFooter() {
        hasFooter = true;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public void setNoHeader() {
        hasHeader = false;
    }

    public void setNoFooter() {
        hasFooter = false;
    }

    /**
     * Inflates without a parent, so the layout's root is not attached and gets no LayoutParams
     * from a container.
     */
    public View createView(int layout) {
        return LayoutInflater.from(mContext).inflate(layout, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder();
        } else if (viewType == TYPE_FOOTER) {
            return onCreateFooterViewHolder();
        } else {
            return onCreateItemViewHolder(parent, viewType);
        }
    }

    /**
     * The default result is null; enabling a header or footer needs an override that returns a
     * holder, because this result goes straight back to RecyclerView.
     */
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
        return null;
    }

    public HeaderFooterViewHolder onCreateFooterViewHolder() {
        return null;
    }

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders are bound through their own no-argument hook; every other
        // holder is cast to VH.
        if (holder instanceof HeaderFooterViewHolder) {
            HeaderFooterViewHolder headerFooterViewHolder = (HeaderFooterViewHolder) holder;
            headerFooterViewHolder.onBindViewHolder();
        } else {
            // Example with a header, a footer and 3 items: getItemCount is 5, position 0 is the
            // header, positions 1 to 3 bind list indexes 0 to 2, and position 4 is the footer.
            position = hasHeader ? position - 1 : position;
            onBindItemViewHolder((VH) holder, position);
        }
    }

    public abstract void onBindItemViewHolder(VH holder, int position);

    @Override
    public final int getItemViewType(int position) {
        if (position == 0 && hasHeader) {
            return TYPE_HEADER;
        } else if (hasFooter && !hasHeader && position == getBasicItemCount()) {
            return TYPE_FOOTER;
        } else if (hasFooter && hasHeader && position + 1== getItemCount()) {
            return TYPE_FOOTER;
        }
            // Item types are requested with list indexes, using the same header shift as binding.
            return getViewTypeByPosition(hasHeader ? position - 1 : position);
    }

    /**
     * 因为RecyclerView提供了缓存池，viewHolder的type不能与TYPE_HEADER、TYPE_FOOTER相同，否则使用出问题
     */
    protected int getViewTypeByPosition(int position) {
        return TYPE_ITEM;
    }

    public List<Data> getList() {
        return mList;
    }
    public void appendList(List<Data> newList) {
        if (newList == null) return;
        mList.addAll(newList);
    }

    public void append(List<Data> newList) {
        if (newList == null) return;
        mList.addAll(newList);
    }

    public void append(Data data) {
        if (data == null) return;
        mList.add(data);
    }
    /**
     * appendToTop and appendFirst do the same insertion at index 0.
     */
    public void appendToTop(Data data) {
        if (data == null) return;
        mList.add(0,data);
    }
    public void appendFirst(Data data) {
        if (data == null) return;
        mList.add(0,data);
    }

    public void appendFirst(List<Data> newList) {
        if (newList == null) return;
        mList.addAll(0,newList);
    }

    public int indexOf(Data data) {
        return mList.indexOf(data);
    }

    public void appendLast(List<Data> newList) {
        if (newList == null) return;
        mList.addAll(newList);
    }

    /**
     * Out-of-range indexes are ignored; the index is into mList, not an adapter position that
     * counts the header.
     */
    public void remove(int position) {
        if (0 <= position && position < mList.size()) {
            mList.remove(position);
        }
    }

    public void remove(Data data) {
        mList.remove(data);
    }

    public void clearData() {
        if (mList != null) {
            mList.clear();
        }
    }


    public void clearThenAppend(List<Data> newData) {
        clearData();
        append(newData);
    }

    /**
     * When clear is true the list is emptied first, and the single notifyDataSetChanged call then
     * refreshes every row, header and footer included.
     */
    public void appendData(List<Data> newData, boolean clear) {
        if (clear) {
            if (mList != null) {
                mList.clear();
            }
        }
        if (mList != null) {
            mList.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public boolean existData() {
        return mList.size() > 0;
    }

    public int getBasicItemCount() {
        return mList.size();
    }

    @Override
    public int getItemCount() {
        int itemCount = getBasicItemCount();
        if (hasHeader) {
            itemCount++;
        }
        if (hasFooter) {
            itemCount++;
        }
        return itemCount;
    }

    /**
     * Returns null for indexes at or past the list size; a negative index still reaches List.get.
     */
    public Data getItem(int position) {
        if (mList.size() > position) return mList.get(position);
        return null;
    }

    public static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
            ViewUtils.removeSelfFromParent(itemView);
        }

        public void onBindViewHolder() {
        }
    }


    private RecyclerClickListener mListener;

    public void setItemClickListener(RecyclerClickListener l) {
        mListener = l;
    }

    /**
     * Does nothing when no listener is set, and passes the position through unchanged.
     */
    public void callItemClick(int position) {
        if (mListener != null) {
            mListener.recycleItemClick(position);
        }
    }

}
