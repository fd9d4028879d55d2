/*
 * Shows one clickable large banner image sized to the screen. onInitView sets the image to the
 * screen width minus 32dp and a height at a fixed 343:150 ratio, then attaches a click handler.
 * setDataToUI loads the item's content URL and attaches a new handler with the bound item, so
 * clicks push the item last bound under the Home_GameDetail key.
 */
package com.rallabex.wmenggame.Template.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.Template.adapter.HandlerClick;
import com.rallabex.wmenggame.Template.adapter.TemplateGroupAdapter;
import com.rallabex.wmenggame.base.CommonBaseAdapter.CommonViewHolder;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.math.BigDecimal;

/**
 * ================================================
 * 广告图2模版     大图模版
 * ================================================
 */
public class ImageTwoAdapter extends TemplateGroupAdapter {

    private ImageView im_content;

    public ImageTwoAdapter(Context context, String name) {
        super(context, name);
    }

    @Override
    protected void onInitView(CommonViewHolder holder, final GameItemBean item) throws Exception {
        im_content = (ImageView) holder.getView(R.id.im_content);

        //1、获取参数
        //视图尺寸 343*150
        ViewGroup.LayoutParams layoutParams = im_content.getLayoutParams();
        // This cast requires im_content's parent to be a LinearLayout; any other parent type would
        // throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) layoutParams;

        //获取界面尺寸(屏幕宽度-左右各16dp的间距)
        int screenWidth = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 32);
        BigDecimal bigDecimal_w = new BigDecimal("343");//原图尺寸宽
        BigDecimal bigDecimal_h = new BigDecimal("150");//原图尺寸高

        // 按原图宽高比计算高度，四舍五入
        BigDecimal a = new BigDecimal(String.valueOf(screenWidth)).multiply(bigDecimal_h);
        BigDecimal b = bigDecimal_w;
        // Height = width × 150 / 343, rounded half up to whole pixels. For example, a 1048px width
        // gives 157200 / 343 = 458.3, which becomes 458px.
        int screenHeight = a.divide(b, 0, BigDecimal.ROUND_HALF_UP).intValue();

        layoutParams1.width = screenWidth;
        layoutParams1.height = screenHeight;
        im_content.setLayoutParams(layoutParams1);

        //2、绑定事件
        im_content.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                HandlerClick.push(mContext, "", "Home_GameDetail", item);
            }
        });
    }

    @Override
    protected void setDataToUI(CommonViewHolder holder, final GameItemBean item) throws Exception {
        //1、加载图片
        ImageUtil.loadRoundmage(mContext, im_content, 7,
                TextUtils.isEmpty(item.getIndexDemoValueContent()) ? "" : item.getIndexDemoValueContent());
        //2、绑定事件
        im_content.setOnClickListener(new NoDoubleClickListener() {
            // This listener replaces the one set in onInitView, so a click sends the item of this
            // bind. A missing content URL is handed to the loader as an empty string.
            @Override
            public void onNoDoubleClick(View v) {
                HandlerClick.push(mContext, "", "Home_GameDetail", item);
            }
        });
    }

    @Override
    protected int getItemLayoutId(GameItemBean item) {
        return R.layout.item_temp_image_two;
    }
}
