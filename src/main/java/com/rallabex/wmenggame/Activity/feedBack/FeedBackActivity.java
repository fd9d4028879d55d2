/*
 * Collects a free-text feedback message from the user and sends it through FeedBackPresenter,
 * which reports back through the FeedBackContract.view methods. onCreate reads the "FromTag" extra
 * before initView, so the heading texts can depend on it, and initView then wires the listeners
 * through initEvent. Submitting needs a non-blank message and a stored UUID; without the UUID the
 * login screen opens instead. A successful reply clears the input and shows a dialog whose
 * dismissal closes the screen.
 */
package com.rallabex.wmenggame.Activity.feedBack;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.data.response.WanFeedBackResponse;
import com.rallabex.wmenggame.ui.DialogB;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

public class FeedBackActivity extends BaseActivity implements FeedBackContract.view {
    /**
     * Placeholder view whose height is set at runtime to the status bar height.
     */
    private View v_status_bar;//状态栏占位
    private ImageView im_back;
    private TextView tv_title;
    private TextView tv_info;
    private EditText ed_msg;
    private TextView tv_submit;

    private FeedBackPresenter mPresenter;
    private String fromTag;//来源标识

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Android 8.0、8.1 上不强制竖屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // The presenter keeps this activity both as its view and as the Context it uses for toasts
        // and the network check.
        mPresenter = new FeedBackPresenter(this);
        // Must be read before initView, which chooses the heading texts from it.
        fromTag = getIntent().getStringExtra("FromTag");
        initView();
    }

    private void initView() {
        v_status_bar = findViewById(R.id.v_status_bar);
        im_back = findViewById(R.id.im_back);
        tv_title = findViewById(R.id.tv_title);
        tv_info = findViewById(R.id.tv_info);
        ed_msg = findViewById(R.id.ed_msg);
        tv_submit = findViewById(R.id.tv_submit);
        // "00" turns the page into a request for a missing game's name, and "01" into a message
        // form; a null, empty or other tag keeps the texts from the layout.
        if (!TextUtils.isEmpty(fromTag) && "00".equals(fromTag)){
            tv_title.setText("请输入你要找的游戏名称");
            tv_info.setText("没有您要找的游戏？在下方输入游戏名字和相关信息反馈给我们吧！");
        }else if (!TextUtils.isEmpty(fromTag) && "01".equals(fromTag)){
            tv_title.setText("留言");
            tv_info.setText("请输入您遇到的问题，我们收到后会立刻回复您：");
        }
        //设置沉浸式状态栏
        StatusBarUtil.setStatusColor(FeedBackActivity.this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);//设置字体黑色
        //设置状态栏高度
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        // The placeholder takes the status bar's height so that the content below starts under the
        // transparent status bar rather than behind it.
        ViewGroup.LayoutParams params = v_status_bar.getLayoutParams();
        params.height = statusBarHeight;
        v_status_bar.setLayoutParams(params);
        v_status_bar.setVisibility(View.VISIBLE);
        initEvent();
    }

    private void initEvent() {
        /*EditText监听*/
        ed_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only while the trimmed text is non-empty. For example, "  hi "
                // trims to length 2 and enables it, while "   " trims to 0 and disables it. The
                // identity check confirms that the Editable is the one belonging to ed_msg.
                if (ed_msg.getText() == s && ed_msg.getText().toString().trim().length() > 0) {
                    tv_submit.setEnabled(true);
                } else {
                    tv_submit.setEnabled(false);
                }
            }
        });

        im_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                onBackPressed();
            }
        });

        tv_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The non-blank check is repeated at click time, and the trimmed text is what gets
                // sent.
                if (ed_msg.getText() != null && ed_msg.getText().toString().trim().length() > 0) {
                    WanSharedPrefUtil sp = new WanSharedPrefUtil(FeedBackActivity.this);
                    // An empty UUID is treated as not logged in; empty is also the default when no
                    // UUID is stored.
                    String str_uuid = sp.getValue(WanSharedPrefUtil.KEY_UUID, "");
                    if (!TextUtils.isEmpty(str_uuid)) {
                        mPresenter.doSubmit(str_uuid, ed_msg.getText().toString().trim());
                    } else {
                        // Without a UUID nothing is sent: the login screen opens and a toast asks
                        // the user to log in first.
                        RouterUtil.startLoginActivity(FeedBackActivity.this);
                        ToastUtil.getInstance().show(FeedBackActivity.this, "您尚未登录，请先登录");
                    }
                }
            }
        });
    }

    @Override
    public void onResponseData(String status, WanFeedBackResponse data) {
        // Only a non-null response with code 200 counts as success; any other code shows the
        // server's message as a toast.
        if (data != null && data.getCode() == 200) {
            tv_submit.setEnabled(false);
            ToastUtil.getInstance().show(FeedBackActivity.this, "您的留言已提交成功");
            // Clearing the text also fires afterTextChanged, which leaves submit disabled.
            ed_msg.setText("");
            showCustomDialog(FeedBackActivity.this);
        } else {
            ToastUtil.getInstance().show(FeedBackActivity.this, data.getMsg());
        }
    }

    /**
     * 显示dialog
     */
    private void showCustomDialog(Context context) {
        // Any non-empty string the dialog reports on a click is copied to the clipboard.
        // Dismissing the dialog finishes the activity, so the success path ends the screen once
        // the dialog closes.
        final ClipboardManager cmb = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        DialogB dialog = new DialogB(context);
        dialog.setOnDialogBListener(new DialogB.DialogBListener() {
            @Override
            public void onClickPosition(int position, String str) {
                if (!TextUtils.isEmpty(str)) {
                    cmb.setText(str);
                    ToastUtil.getInstance().show(context, "已复制到剪切板");
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * The presenter calls this when the request subscribes, and calls hideLoading on each way the
     * request ends.
     */
    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }
}
