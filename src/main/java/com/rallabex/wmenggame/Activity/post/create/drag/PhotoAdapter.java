/*
 * Shows a list of photo beans as square tiles, three to a row, each drawn as a photo or an add
 * button according to the bean's type. The list passed in is kept by reference, so moves and
 * removals here also change the caller's list, while getCurrentPhotos hands out a copy. Clicks on
 * tiles go to one optional listener, and DragHelperCallback calls onItemMove during drags.
 */
package com.rallabex.wmenggame.Activity.post.create.drag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_ADD = 1;

    /**
     * Backing data shared with the caller, whose order is the on-screen order.
     */
    private final List<PhotoItemBean> photoList;
    private final LayoutInflater inflater;
    private OnPhotoActionListener actionListener;

    public PhotoAdapter(Context context, List<PhotoItemBean> photoList) {
        this.photoList = photoList;
        this.inflater = LayoutInflater.from(context);
    }

    // 设置监听器
    public void setOnPhotoActionListener(OnPhotoActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's own type field is the view type, and onCreateViewHolder treats any value
        // other than TYPE_PHOTO as the add tile.
        return photoList.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PHOTO) {
            View view = inflater.inflate(R.layout.item_post_create_photo, parent, false);
            return new PhotoViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_post_create_photo_add, parent, false);
            return new AddViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Width and height get the same value, making square tiles. For example, a 1080 px screen
        // with 10 dp as 30 px and 12 dp as 36 px gives (1080 - 120 - 36) / 3 = 308 px, and the
        // integer division drops any remainder.
        layoutParams.height = layoutParams.width = //屏幕宽度减去间距，等分成3份
                (DensityUtil.getScreenWidth(holder.itemView.getContext())//获取屏幕宽度
                        - DensityUtil.dp2px(holder.itemView.getContext(), 10) * 4//减去间距
                        - DensityUtil.dp2px(holder.itemView.getContext(), 12))//再减去12dp
                        / 3;//等分成3份
        // 使用setLayoutParams使修改高度生效
        itemView.setLayoutParams(layoutParams);

        // Only the photo holder needs the bean, and the add tile only wires up its click.
        if (holder instanceof PhotoViewHolder) {
            ((PhotoViewHolder) holder).bind(photoList.get(position));
        } else {
            ((AddViewHolder) holder).bind();
        }
    }

    @Override
    public int getItemCount() {
        return photoList.size();
    }

    // 拖动排序
    public void onItemMove(int fromPosition, int toPosition) {
        // Indexes at or past the end are ignored instead of throwing.
        if (fromPosition >= photoList.size() || toPosition >= photoList.size()) return;

        // The item is moved in the list before notifying so the data matches the view when the move
        // animation runs.
        photoList.add(toPosition, photoList.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    // 获取当前图片列表
    public List<PhotoItemBean> getCurrentPhotos() {
        // This is a copy, so the caller can keep or change it without disturbing the adapter, and
        // it includes any add bean in the list.
        return new ArrayList<>(photoList);
    }

    // 删除图片
    public void removeItem(int position) {
        // Out-of-range positions do nothing, so an outdated index cannot throw.
        if (position >= 0 && position < photoList.size()) {
            photoList.remove(position);
            notifyItemRemoved(position);
        }
    }

    // 添加按钮 ViewHolder
    private class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView imageAdd;

        AddViewHolder(View view) {
            super(view);
            imageAdd = view.findViewById(R.id.imSelect);
        }

        public void bind() {
            // The listener field is read at click time, so a listener set after binding still gets
            // clicks, and with none set the click is ignored.
            itemView.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onAddPhotoClick();
                }
            });
        }
    }

    // 图片 ViewHolder
    private class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView image, btnDelete;

        PhotoViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            btnDelete = view.findViewById(R.id.imDelete);
        }

        public void bind(PhotoItemBean item) {
            // 加载图片
            Glide.with(itemView.getContext())
                    .load(item.url)
                    .placeholder(R.drawable.ic_default_loading_two)
                    .error(R.drawable.ic_default_load_fail_two)
                    .into(image);

            // 图片点击事件
            image.setOnClickListener(v -> {
                if (actionListener != null) {
                    // The position is looked up on click, so it reflects any drag since binding,
                    // while the url is the one captured at bind time.
                    actionListener.onPhotoClick(getAdapterPosition(), item.url);
                }
            });

            // 删除按钮点击事件
            btnDelete.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onDeletePhoto(getAdapterPosition(), item.url);
                }
            });
        }
    }

    // 监听器接口
    public interface OnPhotoActionListener {
        void onAddPhotoClick();
        void onPhotoClick(int position, String imageUrl);
        void onDeletePhoto(int position, String imageUrl);
    }
}
