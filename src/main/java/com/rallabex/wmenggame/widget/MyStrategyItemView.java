/*
 * Renders one strategy entry from a StrategyItemBean: its title, its modified time, an image
 * loaded through ImageUtil, and a divider under every item except the last. A tap on the root
 * container is passed on to OnClickStrategyListener. The listener can be attached after
 * construction because it is looked up at tap time.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.StrategyItemBean;
import com.rallabex.wmenggame.utils.ImageUtil;

public class MyStrategyItemView extends LinearLayout {
    private RelativeLayout rl_root;
    private ImageView im_desc;
    private TextView tv_title;
    private TextView tv_date;
    private View v_divider;

    private OnClickStrategyListener onClickStrategyListener;

    /**
     * strategyItemBean must not be null, since its getters are called directly. A null or empty
     * title or time becomes an empty string, so that text view shows nothing.
     */
    public MyStrategyItemView(Context context, StrategyItemBean strategyItemBean, boolean isLast, String keywords) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.item_strategy, this);
        rl_root = findViewById(R.id.rl_root);
        im_desc = findViewById(R.id.im_desc);
        tv_title = findViewById(R.id.tv_title);
        tv_date = findViewById(R.id.tv_date);
        v_divider = findViewById(R.id.v_divider);

        tv_title.setText(TextUtils.isEmpty(strategyItemBean.getTitle()) ? "" : strategyItemBean.getTitle());
        tv_date.setText(TextUtils.isEmpty(strategyItemBean.getModifyTime()) ? "" : strategyItemBean.getModifyTime());
        // When the bean has no image URL, an empty string is passed instead; what is shown then
        // depends on ImageUtil and the two drawables given here.
        ImageUtil.loadRoundmage(
                context,
                im_desc,
                2F,
                !TextUtils.isEmpty(strategyItemBean.getImgUrl()) ? strategyItemBean.getImgUrl() : "",
                R.drawable.ic_default_loading_three,
                R.drawable.ic_default_load_fail_three
        );
        // GONE also removes the divider's space, so the last item ends flush.
        v_divider.setVisibility(isLast ? GONE : VISIBLE);

        rl_root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickStrategyListener != null) {
                    onClickStrategyListener.onClick(view);
                }
            }
        });
    }

    public void setOnClickStrategyListener(OnClickStrategyListener onClickStrategyListener) {
        this.onClickStrategyListener = onClickStrategyListener;
    }

    /**
     * This constructor inflates nothing, so the view fields stay null and no tap handler is
     * attached.
     */
    public MyStrategyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnClickStrategyListener {
        void onClick(View view);
    }
}
