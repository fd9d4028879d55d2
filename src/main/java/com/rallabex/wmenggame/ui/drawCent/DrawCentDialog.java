/*
 * Shows the point-draw page and its rule page in a two-page ViewPager inside a plain Dialog, using
 * the FragmentManager the caller passes in. onCreate sets up the window and then calls init, which
 * creates a DrawFragment and a DrawRuleFragment with this dialog as their click callback. The
 * fragments report clicks through onClickWhich, which turns them into page switches, and the close
 * icon dismisses the dialog.
 */
package com.rallabex.wmenggame.ui.drawCent;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.ui.drawCent.fragment.ClickCallbackListener;
import com.rallabex.wmenggame.ui.drawCent.fragment.DrawFragment;
import com.rallabex.wmenggame.ui.drawCent.fragment.DrawRuleFragment;
import com.rallabex.wmenggame.ui.drawCent.fragment.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class DrawCentDialog extends Dialog implements View.OnClickListener, ClickCallbackListener {

    private Context context;
    private FragmentManager fragmentManager;

    private ViewPager viewPager;

    private FragmentAdapter adapter;
    private List<Fragment> fragments;
    private DrawFragment drawFragment;
    private DrawRuleFragment ruleFragment;

    /**
     * The fragment manager is only used once onCreate builds the pager adapter, so it must still
     * be valid when the dialog is shown.
     */
    public DrawCentDialog(Context context, FragmentManager fragmentManager) {
        super(context, R.style.dialog_service);
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_draw_cent);
        // Touches outside the window don't close it; the close icon handles that.
        setCanceledOnTouchOutside(false);
        // These window settings come after setContentView; the transparent background and
        // WRAP_CONTENT size let the layout's own shape show without the dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        init();
    }


    private void init() {
        viewPager = findViewById(R.id.viewPager);
        findViewById(R.id.im_close).setOnClickListener(this);

        fragments = new ArrayList<>();
        // The draw page gets only the listener here, so its draw data starts as null.
        drawFragment = new DrawFragment(this);
        ruleFragment = new DrawRuleFragment(this);

        // The order fixes the page indexes: the draw page is 0 and the rule page is 1, which
        // onClickWhich relies on.
        fragments.add(drawFragment);
        fragments.add(ruleFragment);

        adapter = new FragmentAdapter(fragmentManager, fragments);
        viewPager.setAdapter(adapter);
        // With two pages, a limit of one keeps both fragments alive, so the draw page keeps its
        // state while the rule page is shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_close:
                dismiss();
                break;
        }
    }

    /**
     * key must be non-null because equals is called on it; keys other than the two page keys are
     * ignored here.
     */
    @Override
    public void onClickWhich(String key, String value) {
        // 切换抽奖页与规则页
        if(key.equals("ClickDrawCentRule")){
            viewPager.setCurrentItem(1,true);
        }else if(key.equals("ClickRuleBack")){
            viewPager.setCurrentItem(0,true);
        }
    }


}
