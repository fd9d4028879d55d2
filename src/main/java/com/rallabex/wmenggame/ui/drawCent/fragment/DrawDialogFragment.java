/*
 * Shows the draw page and the rule page in a two-page ViewPager inside a DialogFragment, with draw
 * data handed in at construction or later through refreshData. The constructor builds both pages
 * at once with this fragment as their click callback, and onCreateView hangs them on the child
 * fragment manager. Page clicks come back through onClickWhich, which switches pages or opens the
 * point exchange screen. The close icon resets the draw page before dismissing.
 */
package com.rallabex.wmenggame.ui.drawCent.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.response.WanDrawRecordListResponse;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.RouterUtil;

import java.util.ArrayList;
import java.util.List;

public class DrawDialogFragment extends DialogFragment implements View.OnClickListener, ClickCallbackListener {

    public static DrawDialogFragment newInstance(int num, WanDrawRecordListResponse data) {
        DrawDialogFragment f = new DrawDialogFragment(data);

        return f;
    }

    private ViewPager viewPager;

    private FragmentAdapter adapter;
    private List<Fragment> fragments;
    private DrawFragment drawFragment;
    private DrawRuleFragment ruleFragment;

    /**
     * Used when the fragment manager recreates the dialog; the draw page then waits for data.
     */
    public DrawDialogFragment() {
        this(null);
    }

    /**
     * The pages are created here rather than in onCreateView, so refreshData can reach the draw
     * page even before the view exists.
     */
    public DrawDialogFragment(WanDrawRecordListResponse drawData) {
        Logger.e("sssss", "====DrawDialogFragment==new===");
        fragments = new ArrayList<>();
        drawFragment = new DrawFragment(drawData, this);
        ruleFragment = new DrawRuleFragment(this);

        fragments.add(drawFragment);
        fragments.add(ruleFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; the Holo light dialog theme supplies the window.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_draw_dialog, container, false);
        if (getDialog() != null) {
            // getDialog can be null when the fragment is not shown as a dialog, so the window
            // background is only cleared when one exists.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        viewPager = view.findViewById(R.id.viewPager);
        view.findViewById(R.id.im_close).setOnClickListener(this);

        // The child fragment manager owns the page fragments and ties them to this dialog's
        // lifecycle; the order from the constructor makes the draw page index 0 and the rule page
        // index 1.
        adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);

        return view;
    }


    /**
     * Forwards new draw data to the draw page, which stores it, unblocks card taps and redraws the
     * remaining count.
     */
    public void refreshData(WanDrawRecordListResponse drawData) {
        Logger.e("sssss", "====DrawDialogFragment==refreshData==b=" + (drawFragment == null));
        if (drawFragment != null)
            drawFragment.refreshData(drawData);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_close:
                // Resetting first returns the draw page's flags to the initial state, so reopening
                // the same instance doesn't start with a card counted as open.
                if (drawFragment != null)
                    drawFragment.doReset();
                dismiss();
                break;
        }
    }

    /**
     * key must be non-null; unknown keys do nothing, and the exchange key starts the activity from
     * the hosting activity.
     */
    @Override
    public void onClickWhich(String key, String value) {
        // 切换抽奖页、规则页或跳转积分兑换
        if (key.equals("ClickDrawCentRule")) {
            viewPager.setCurrentItem(1, true);
        } else if (key.equals("ClickRuleBack")) {
            viewPager.setCurrentItem(0, true);
        } else if (key.equals("ClickExchange")) {
            RouterUtil.startTransferCentActivity(getActivity());
        }
    }

}
