/*
 * Shows the list of common questions and offers a button that opens FeedBackActivity. onCreate
 * builds the views, then asks QuestionPresenter to load the data. The presenter calls back into
 * showLoading, hideLoading and onResponseData on the main thread, and onResponseData hands the
 * list to QuestionAdapter. The status bar is made transparent and a spacer view is sized to its
 * height so the content starts below it.
 */
package com.rallabex.wmenggame.Activity.question;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.Activity.feedBack.FeedBackActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.base.baseAdapter.RecyclerClickListener;
import com.rallabex.wmenggame.data.QuestionBean;
import com.rallabex.wmenggame.data.response.WanQuestionsResponse;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity implements QuestionContract.view {

    private View v_status_bar;
    private TextView tv_submit;
    private RecyclerView recycler_id;
    private List<QuestionBean> datalist = new ArrayList<>();
    private QuestionAdapter mAdapter;

    private QuestionPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is forced on every API level except 26 and 27, which fall between O and P.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 强制竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The orientation is requested before super.onCreate so the activity starts in portrait.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        mPresenter = new QuestionPresenter(this);
        initView();
    }

    private void initView() {
        v_status_bar = findViewById(R.id.v_status_bar);
        tv_submit = findViewById(R.id.tv_submit);
        recycler_id = findViewById(R.id.recycler_id);
        // The adapter inflates rows with a null parent, so rows have no layout params and these
        // defaults apply. Full width with wrapped height replaces the LinearLayoutManager default,
        // which would wrap the width as well.
        recycler_id.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        recycler_id.setItemAnimator(new DefaultItemAnimator());
        recycler_id.setHasFixedSize(true);
        mAdapter = new QuestionAdapter(this);
        mAdapter.setItemClickListener(new RecyclerClickListener() {
            @Override
            public void recycleItemClick(int position) {

            }
        });
        recycler_id.setAdapter(mAdapter);
        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        // The spacer takes the status bar's height so that layout content drawn under the
        // transparent bar is pushed down by exactly that amount.
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = v_status_bar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        v_status_bar.setLayoutParams(layoutParams);
        v_status_bar.setVisibility(View.VISIBLE);
        initEvent();
        // The presenter builds its request from fixed arguments, so the empty type has no effect
        // on what is loaded.
        mPresenter.doLoadData("");
    }

    private void initEvent() {
        tv_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(QuestionActivity.this, FeedBackActivity.class);
                // Passes the FromTag extra as the string "01".
                intent.putExtra("FromTag","01");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResponseData(String type, WanQuestionsResponse response) {
        // Only a 200 code with a non-empty list changes the screen; a 200 code with a null or
        // empty list leaves it unchanged. Any other code shows the server message as a toast.
        if (response != null && response.getCode() == 200) {
            if (response.getData() != null && response.getData().size() > 0) {
                // addBodyData replaces the current rows and does not append, so a second
                // successful load shows only the new list.
                mAdapter.addBodyData(response.getData());
                // The footer text is set only after rows exist, because the adapter builds no
                // footer for an empty list.
                mAdapter.setHasFooter("暂时就这些问题");
            }
        } else {
            ToastUtil.getInstance().show(this, response.getMsg());
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }
}
