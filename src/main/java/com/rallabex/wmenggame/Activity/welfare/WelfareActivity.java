/*
 * Lists a game's welfare items from the GameDetailBean passed in the "DetailResponse" extra, and
 * lets the user copy a value picked from a dialog. onCreate reads the bean and gets the clipboard
 * service before calling initView, so both are ready for what follows. initView sizes the
 * status-bar spacer, then loadList builds one MyItemViewWelfare per item and initEvent wires the
 * get-welfare button. Tapping an item opens TextImageActivity with that item; the button opens a
 * DialogB whose callback writes the chosen string to the clipboard.
 */
package com.rallabex.wmenggame.Activity.welfare;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.Activity.textImage.TextImageActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.data.GameDetailBean;
import com.rallabex.wmenggame.data.WelfareItemBean;
import com.rallabex.wmenggame.ui.DialogB;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MyItemViewWelfare;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

public class WelfareActivity extends BaseActivity {

    private View v_status_bar;
    private ImageView im_bg;
    private LinearLayout ll_container;
    private TextView tv_getWelfare;
    private GameDetailBean detailResponse;
    private ClipboardManager cmb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No orientation is requested on API 26 and 27; elsewhere the activity is fixed to
        // portrait.
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {

        } else {
            //只允许竖着
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare);

        // This is null when the extra is absent, and loadList then adds nothing.
        detailResponse = (GameDetailBean) getIntent().getSerializableExtra("DetailResponse");

        // On a new instance cmb is always null here, so the service is fetched once, before
        // initEvent's listener can use it.
        if (cmb == null) {
            cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        initView();
    }

    private void initView() {
        v_status_bar = findViewById(R.id.v_status_bar);
        im_bg = findViewById(R.id.im_bg);
        ll_container = findViewById(R.id.ll_container);
        tv_getWelfare = findViewById(R.id.tv_getWelfare);

        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(this.getWindow(), true);
        // The spacer takes the status bar height that WindowUtil reports and is made visible.
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = v_status_bar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        v_status_bar.setLayoutParams(layoutParams);
        v_status_bar.setVisibility(View.VISIBLE);

        loadList();
        initEvent();
    }

    private void initEvent() {
        tv_getWelfare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                DialogB dialogB = new DialogB(WelfareActivity.this);
                dialogB.setOnDialogBListener(new DialogB.DialogBListener() {
                    @Override
                    public void onClickPosition(int position, String contentUrl_key) {
                        // A null or empty key is ignored with no toast; any other string replaces
                        // the clipboard text.
                        if (!TextUtils.isEmpty(contentUrl_key)) {
                            cmb.setText(contentUrl_key);
                            ToastUtil.getInstance().show(WelfareActivity.this, "已复制到剪切板");
                        }
                    }
                });
                dialogB.show();
            }
        });
    }

    private void loadList() {
        // A missing bean, a null list or an empty list skips the loop, leaving ll_container with
        // whatever the layout already holds.
        if (detailResponse != null && detailResponse.getGameWalfareList() != null && detailResponse.getGameWalfareList().size() > 0) {
            // Clearing first means a repeated call rebuilds the rows instead of appending
            // duplicates.
            ll_container.removeAllViews();
            for (int i = 0; i < detailResponse.getGameWalfareList().size(); i++) {
                // The item is final, so each click listener keeps its own row's bean; with three
                // items, tapping the second row sends item 1.
                final WelfareItemBean welfareItemBean = detailResponse.getGameWalfareList().get(i);
                MyItemViewWelfare myItemViewWelfare = new MyItemViewWelfare(WelfareActivity.this, welfareItemBean, "");
                myItemViewWelfare.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {

                        // Each tap starts TextImageActivity with the fixed tag "Welfare" and that
                        // row's bean as extras.
                        Intent intent = new Intent(WelfareActivity.this, TextImageActivity.class);
                        intent.putExtra("Tag", "Welfare");
                        intent.putExtra("ItemData", welfareItemBean);
                        startActivity(intent);
                    }
                });
                // Every row is added with MATCH_PARENT for both width and height.
                LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                ll_container.addView(myItemViewWelfare, LP);
            }
        }
    }

}
