/*
 * A row in a VIP benefits list. It shows either a title, a description and a level-coloured
 * indicator, or, for the last row, only a tips line. All content is bound once in the
 * five-argument constructor.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;

public class VipDescItemView extends LinearLayout {

    private LinearLayout ll_root;
    private TextView tv_title, tv_content, tv_tips;
    private ImageView im_indicator;

    /**
     * This constructor inflates nothing, so every child field stays null when the view is built
     * from XML.
     */
    public VipDescItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipDescItemView(Context context, String level, final int titleId, final int contentId, String idType) {
        super(context);

        LayoutInflater inflater;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.dialog_vip_right_item, this);

        ll_root = findViewById(R.id.ll_root);
        tv_title = findViewById(R.id.tv_title);
        im_indicator = findViewById(R.id.im_indicator);
        tv_content = findViewById(R.id.tv_content);
        tv_tips = findViewById(R.id.tv_tips);

        // idType must be non-null. The value "last" hides the main row and shows only the tips
        // line.
        if (idType.equals("last")) {
            tv_tips.setVisibility(View.VISIBLE);
            ll_root.setVisibility(View.GONE);
        } else {
            tv_tips.setVisibility(View.GONE);
            ll_root.setVisibility(View.VISIBLE);
            tv_title.setText(titleId);
            tv_content.setText(contentId);
            // level must be non-null here. Levels other than "01", "02" and "03" leave the
            // indicator with whatever image the layout sets.
            if (level.equals("01")) {
                im_indicator.setImageResource(R.drawable.ic_vip_desc_indicator_1);
            } else if (level.equals("02")) {
                im_indicator.setImageResource(R.drawable.ic_vip_desc_indicator_2);
            } else if (level.equals("03")) {
                im_indicator.setImageResource(R.drawable.ic_vip_desc_indicator_3);
            }
        }
    }
}
