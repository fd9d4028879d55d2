/*
 * A bottom-tab cell that shows an icon, an optional label, a count badge and a level badge, and
 * changes icon, label colour and weight when selected. init reads the layout attributes into the
 * fields and then inflates the layout. setLayoutParams then applies size, margin and the
 * unselected look once. The chained setters only store values, and setTabSelect reads them each
 * time it runs. Each time, it picks either a remote URL loaded through Glide or a local resource
 * id. showBackTop adds a third, back-to-top look to the selected state, and resetUrl drops all
 * URLs so the resource ids take over.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rallabex.wmenggame.R;

public class TabItemView extends RelativeLayout {

    private RelativeLayout rl_content;
    private LinearLayout ll_content;
    private ImageView im_icon;
    private ImageView im_sp_vip_3;
    private TextView tv_tab, tv_tag;
    private RelativeLayout rl_tag;

    private int imageHeight;
    private int imageWidth;

    private int imageResIdSel;
    private String imageUrlSelect;
    private int imageResIdTopSel;
    private String imageUrlTop;
    private int imageResIdunSel;
    private String imageUrlNormal;
    private String text;
    private int textSize;

    private int textMarginTop;

    private int textColorSel;
    private int textColorunSel;

    private boolean isTextSelBold = false;

    /**
     * When true, the selected state shows the top icon and a fixed label instead of the normal
     * selected look. It is set only through showBackTop.
     */
    private boolean isCurrentBackTopShow;

    public TabItemView(Context context) {
        super(context);
        init(context, null);
    }

    public TabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Views are inflated only when attributes are present. An instance built with the
        // one-argument constructor therefore has null child views, and the null checks in
        // setTabSelect, setSpecialVipImg and setTabNum return early.
        if (context != null && attrs != null) {

            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabLayoutItem);

            // attribute indices within R.styleable.TabLayoutItem
            imageResIdSel = array.getResourceId(1, 0);
            imageResIdTopSel = array.getResourceId(2, 0);
            imageResIdunSel = array.getResourceId(3, 0);
            textColorSel = array.getColor(8, 0);
            textColorunSel = array.getColor(10, 0);
            text = array.getString(5);
            // The defaults given to getDimensionPixelSize are pixels, so without the attributes
            // the label is 10 px and sits 2 px below a 60 by 60 px icon.
            textSize = array.getDimensionPixelSize(6, 10);
            textMarginTop = array.getDimensionPixelSize(7, 2);
            imageWidth = array.getDimensionPixelSize(4, 60);
            imageHeight = array.getDimensionPixelSize(0, 60);
            isTextSelBold = array.getBoolean(9, false);

            // Inflation comes after every attribute is read, because setLayoutParams applies these
            // fields at once. The array is recycled only after that.
            initView(context);

            array.recycle();
        }

    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.tab_item_common, this, true);
        rl_content = findViewById(R.id.rl_content);
        ll_content = findViewById(R.id.ll_content);
        im_icon = findViewById(R.id.im_icon);
        tv_tab = findViewById(R.id.tv_tab);
        tv_tag = findViewById(R.id.tv_tag);
        rl_tag = findViewById(R.id.rl_tag);
        im_sp_vip_3 = findViewById(R.id.im_sp_vip_3);
        setLayoutParams();
    }

    private void setLayoutParams() {
        // The cast needs the icon's parent in tab_item_common to be a LinearLayout. Size and
        // margin are applied only here, so the size and margin setters called after construction
        // leave existing views unchanged.
        LinearLayout.LayoutParams imagelayoutParams = (LinearLayout.LayoutParams) im_icon.getLayoutParams();
        imagelayoutParams.height = imageHeight;
        imagelayoutParams.width = imageWidth;
        im_icon.setLayoutParams(imagelayoutParams);
        im_icon.setImageResource(imageResIdunSel);

        LinearLayout.LayoutParams textlayoutParams = (LinearLayout.LayoutParams) tv_tab.getLayoutParams();
        textlayoutParams.setMargins(0, textMarginTop, 0, 0);
        // A null or empty label hides the text view completely, which gives an icon-only tab.
        if (!TextUtils.isEmpty(text)) {
            tv_tab.setText(text);
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv_tab.setTextColor(textColorunSel);
            tv_tab.setLayoutParams(textlayoutParams);
            tv_tab.setVisibility(VISIBLE);
        } else {
            tv_tab.setVisibility(GONE);
        }
    }

    /**
     * Setters return this for chaining and change no view themselves. Colours, texts and images
     * take effect on the next setTabSelect call.
     */
    public TabItemView setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
        return this;
    }

    public TabItemView setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
        return this;
    }

    public TabItemView setImageResIdSel(int imageResIdSel) {
        this.imageResIdSel = imageResIdSel;
        return this;
    }

    public TabItemView setImageUrlSelect(String imageUrlSelect) {
        this.imageUrlSelect = imageUrlSelect;
        return this;
    }

    public TabItemView setImageResIdTopSel(int imageResIdTopSel) {
        this.imageResIdTopSel = imageResIdTopSel;
        return this;
    }

    public TabItemView setImageUrlTop(String imageUrlTop) {
        this.imageUrlTop = imageUrlTop;
        return this;
    }

    public TabItemView setImageResIdunSel(int imageResIdunSel) {
        this.imageResIdunSel = imageResIdunSel;
        return this;
    }

    public TabItemView setImageUrlNormal(String imageUrlNormal) {
        this.imageUrlNormal = imageUrlNormal;
        return this;
    }

    public TabItemView setText(final String text) {
        this.text = text;
        return this;
    }

    public TabItemView setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public TabItemView setTextSelBold(boolean isTextSelBold) {
        this.isTextSelBold = isTextSelBold;
        return this;
    }

    public TabItemView setTextMarginTop(int textMarginTop) {
        this.textMarginTop = textMarginTop;
        return this;
    }

    public TabItemView setTextColorSel(final int textColorSel) {
        this.textColorSel = textColorSel;
        return this;
    }

    public TabItemView setTextColorunSel(final int textColorunSel) {
        this.textColorunSel = textColorunSel;
        return this;
    }

    public void setTabSelect(final boolean isSelect) {
        // The selected state is set on the view before the null check, so isSelect stays accurate
        // even when the children were never inflated.
        setSelected(isSelect);
        if (im_icon == null || tv_tab == null) return;
        if (isSelect) {
            // Bold is added only when enabled, but the unselected branch always clears it. Turning
            // bold off later therefore still removes it on the next deselect.
            if (isTextSelBold) {
                tv_tab.getPaint().setFakeBoldText(true);
            }
            tv_tab.setTextColor(textColorSel);
            if (isCurrentBackTopShow) {
                if (!TextUtils.isEmpty(imageUrlTop)) {
                    loadIconUrl(im_icon, imageUrlTop);
                } else {
                    // Clearing Glide first cancels any pending URL load into this view. Without
                    // it, that load could finish later and replace the local resource.
                    Glide.clear(im_icon);
                    // A top resource id of 0 falls back to the bundled default top icon.
                    im_icon.setImageResource(imageResIdTopSel == 0 ? R.mipmap.ic_tab_home_top : imageResIdTopSel);
                }
                // The label is replaced with a fixed back-to-top text. The other branches restore
                // the stored label.
                tv_tab.setText("回顶部");
            } else {
                if (!TextUtils.isEmpty(imageUrlSelect)) {
                    loadIconUrl(im_icon, imageUrlSelect);
                } else {
                    Glide.clear(im_icon);
                    im_icon.setImageResource(imageResIdSel);
                }
                tv_tab.setText(text);
            }
        } else {
            tv_tab.getPaint().setFakeBoldText(false);
            tv_tab.setTextColor(textColorunSel);
            if (!TextUtils.isEmpty(imageUrlNormal)) {
                loadIconUrl(im_icon, imageUrlNormal);
            } else {
                Glide.clear(im_icon);
                im_icon.setImageResource(imageResIdunSel);
            }
            tv_tab.setText(text);
        }
    }

    private void loadIconUrl(final ImageView imageView, final String url) {
        if (imageView == null || TextUtils.isEmpty(url)) return;
        // The disk cache stores every version of the image, so switching back to a URL already
        // seen can reuse the cached copy.
        Glide.with(getContext()).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public void resetUrl() {
        // Empty strings make every TextUtils.isEmpty check in setTabSelect fall back to resource
        // ids. The views keep their current image until the next setTabSelect.
        imageUrlNormal = "";
        imageUrlSelect = "";
        imageUrlTop = "";
    }

    public void showBackTop(boolean isCurrentBackTopShow) {
        this.isCurrentBackTopShow = isCurrentBackTopShow;
        // This always re-renders as selected. Calling it with false restores the normal selected
        // look rather than deselecting the tab.
        setTabSelect(true);
    }

    public void setSpecialVipImg(int vipLevel) {
        if (im_sp_vip_3 == null) return;
        // Levels 1 to 3 each map to their own badge. Any other value, including 0 or a negative
        // number, makes the badge INVISIBLE, so it still keeps its space in the layout.
        if (vipLevel == 1 || vipLevel == 2 || vipLevel == 3) {
            im_sp_vip_3.setVisibility(VISIBLE);
            if (vipLevel == 1) {
                im_sp_vip_3.setImageResource(R.drawable.ic_special_vip_mine_1_3);
            } else if (vipLevel == 2) {
                im_sp_vip_3.setImageResource(R.drawable.ic_special_vip_mine_2_3);
            } else if (vipLevel == 3) {
                im_sp_vip_3.setImageResource(R.drawable.ic_special_vip_mine_3_3);
            }
        } else {
            im_sp_vip_3.setVisibility(INVISIBLE);
        }
    }

    public void setTabNum(int num) {
        if (rl_tag == null || tv_tag == null) return;
        // A count of zero or less hides the badge, although its text is still updated. Counts
        // above 99 show an ellipsis: 150 gives "..." and 7 gives "7".
        rl_tag.setVisibility(num > 0 ? VISIBLE : GONE);
        tv_tag.setText(num > 99 ? "..." : String.valueOf(num));
    }

    public boolean isSelect() {
        return isSelected();
    }
}
