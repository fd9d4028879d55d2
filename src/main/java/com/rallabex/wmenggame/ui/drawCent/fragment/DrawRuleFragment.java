/*
 * Rule page of the draw dialog; its back button sends the ClickRuleBack key to the host, which
 * switches the pager back to the draw page.
 */
package com.rallabex.wmenggame.ui.drawCent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseFragment;

public class DrawRuleFragment extends BaseFragment {

    private LinearLayout ll_back;

    private ClickCallbackListener callbackListener;

    /**
     * Without a callback, the back button does nothing when tapped.
     */
    public DrawRuleFragment() {

    }

    public DrawRuleFragment(ClickCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_draw_cent_rule, container, false);

        view.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbackListener != null) {
                    // The value argument is empty; only the key tells the host what happened.
                    callbackListener.onClickWhich("ClickRuleBack", "");
                }
            }
        });
        return view;
    }
}
