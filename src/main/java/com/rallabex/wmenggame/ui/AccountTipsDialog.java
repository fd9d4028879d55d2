/*
 * Full-screen dialog that shows fixed account tips and, when the constructor gets a recognised
 * platform name, loads the matching guide image. Views are bound in onCreate, so content appears
 * only once the dialog is created on show. Tapping close reports -1 to an optional listener and
 * then dismisses.
 */
package com.rallabex.wmenggame.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.utils.ImageUtil;

/**
 * Uses the dialog_service style; a listener is told about the close tap only if it is set before
 * that tap.
 */
public class AccountTipsDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ImageView im_close;
    private ImageView im_desc;
    private TextView tv_title;
    private TextView tv_desc;
    private OnClickPositionListener clickPositionListener;
    private String platName = "";
    /**
     * Two numbered steps separated by a newline, placed unchanged in tv_desc for every platform.
     */
    private String desc = "1.在APP内下载游戏并重新注册账号。\n2.点击悬浮窗查看账号，如下图：";
    /**
     * One image address per supported platform name; only the one matching platName is loaded.
     */
    private String platDesc_guopan = "http://img.example/image/icon_guopan.png";
    private String platDesc_dangle = "http://img.example/image/icon_dangle.png";
    private String platDesc_3011 = "http://img.example/image/icon_3011.png";
    private String platDesc_tianyu = "http://img.example/image/icon_tianyu.png";
    private String platDesc_91wan = "http://img.example/image/icon_91wan.png";
    private String platDesc_aiqu = "http://img.example/image/icon_aiqu.png";
    private String platDesc_98sy = "http://img.example/image/icon_98sy.png";

    public AccountTipsDialog(Context context, String platName) {
        super(context, R.style.dialog_service);
        this.context = context;
        this.platName = platName;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.dialog_account_tips);
        // A transparent background with a match-parent size lets the layout file draw its own card
        // over the whole screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        init();
    }

    private void init() {
        // Only the close view gets the click handler, so onClick sees no other view.
        findViewById(R.id.im_close).setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        im_close = (ImageView) findViewById(R.id.im_close);
        im_desc = (ImageView) findViewById(R.id.im_desc);

        tv_desc.setText(desc);
        // Exact string comparison: for example, platName "3011" takes the third branch. A null or
        // empty name, or one outside these seven, leaves im_desc with whatever the layout sets.
        if (!TextUtils.isEmpty(platName) && "果盘".equals(platName)) {
            ImageUtil.loadImage(im_desc, R.drawable.ic_default_loading_two, "", platDesc_guopan);
        } else if (!TextUtils.isEmpty(platName) && "当乐".equals(platName)) {
            ImageUtil.loadImage(im_desc, R.drawable.ic_default_loading_two, "", platDesc_dangle);
        } else if (!TextUtils.isEmpty(platName) && "3011".equals(platName)) {
            ImageUtil.loadImage(im_desc, R.drawable.ic_default_loading_two, "", platDesc_3011);
        } else if (!TextUtils.isEmpty(platName) && "天宇".equals(platName)) {
            ImageUtil.loadImage(im_desc, R.drawable.ic_default_loading_two, "", platDesc_tianyu);
        } else if (!TextUtils.isEmpty(platName) && "91玩".equals(platName)) {
            ImageUtil.loadImage(im_desc, R.drawable.ic_default_loading_two, "", platDesc_91wan);
        } else if (!TextUtils.isEmpty(platName) && "爱趣".equals(platName)) {
            ImageUtil.loadImage(im_desc, R.drawable.ic_default_loading_two, "", platDesc_aiqu);
        } else if (!TextUtils.isEmpty(platName) && "98sy".equals(platName)) {
            ImageUtil.loadImage(im_desc, R.drawable.ic_default_loading_two, "", platDesc_98sy);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss, with -1 marking the close action.
        if (v.getId() == R.id.im_close) {
            if (clickPositionListener != null) {
                clickPositionListener.clickPosition(-1);
            }
            dismiss();
        }
    }

    //点击
    public void setOnClickPositionListener(OnClickPositionListener clickPositionListener) {
        this.clickPositionListener = clickPositionListener;
    }

    /**
     * Receives -1 when the close icon is tapped.
     */
    public interface OnClickPositionListener {
        void clickPosition(int position);
    }
}
