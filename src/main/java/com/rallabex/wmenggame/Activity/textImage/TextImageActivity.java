/*
 * Shows a detail page for one item passed in the launching Intent. The "Tag" extra picks which
 * source fills the header, title, date and body. The body is rendered either as HTML with network
 * images or as plain text. onCreate sets up the views and the status bar spacer, then calls
 * loadList once. loadList reads everything from the Intent, so nothing is fetched or refreshed
 * later.
 */
package com.rallabex.wmenggame.Activity.textImage;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.data.GameDetailBean;
import com.rallabex.wmenggame.data.StrategyItemBean;
import com.rallabex.wmenggame.data.WelfareItemBean;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WindowUtil;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.OnClickATagListener;

/**
 * Holds the views plus the item bean for whichever tag was received; only the bean matching the
 * tag is assigned.
 */
public class TextImageActivity extends BaseActivity {
    private HtmlTextView html_text;

    private TextView tv_content;
    /**
     * Starts empty so that an unknown or missing tag still reaches the renderer choice in loadList
     * with a non-null string, which gives an empty plain-text body.
     */
    private String htmlContent = "";
    private String tag;
    private GameDetailBean detailResponse;
    private WelfareItemBean welfareItemBean;
    private StrategyItemBean strategyItemBean;
    private View v_status_bar;

    private TextView head_title;
    private TextView tv_title;
    private TextView tv_date;
    private LinearLayout ll_container;
    private ImageView im_bg;
    private String html = "<html><head><title>TextView使用HTML</title></head><body><p><strong>强调</strong></p><p><em>斜体</em></p><p><a href=\"http://www.jb51.net>超链接HTML入门</a>学习HTML!</p><p><font color=\\#aabb00\">颜色1</p><p><font color=\"#00bbaa\">颜色2</p><h1>标题1</h1><h3>标题2</h3><h6>标题3</h6><p>大于>小于<</p><p>下面是网络图片</p><img src=\"http://www.jb51.net/1207.jpg\"/></body>下面是网络图片</p><img src=\"https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fyouimg1.c-ctrip.com%2Ftarget%2Ftg%2F035%2F063%2F726%2F3ea4031f045945e1843ae5156749d64c.jpg&refer=http%3A%2F%2Fyouimg1.c-ctrip.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1620952132&t=3c85a7fffe5575b52931b70537bd9337\"/></body></html>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { //8.0 到9.0之间不能锁定方向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_image);
        v_status_bar = findViewById(R.id.v_status_bar);
        ll_container = findViewById(R.id.ll_container);
        html_text = (HtmlTextView) findViewById(R.id.html_text);
        head_title = (TextView) findViewById(R.id.action_bar_title);
        tv_title = findViewById(R.id.tv_title);
        tv_date = findViewById(R.id.tv_date);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        // 状态栏占位视图的高度设为状态栏高度
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        // The status bar colour is set to transparent above, so this spacer takes its height from
        // WindowUtil and the rest of the layout starts below it.
        ViewGroup.LayoutParams layoutParams = v_status_bar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        v_status_bar.setLayoutParams(layoutParams);
        v_status_bar.setVisibility(View.VISIBLE);
        // Must run after every findViewById above, because loadList writes to those views
        // directly.
        loadList();

    }

    private void loadList() {
        // The tag is matched case-sensitively against three exact strings; any other value, or
        // none, leaves the header, title and date untouched and the body empty.
        tag = getIntent().getStringExtra("Tag");
        if (!TextUtils.isEmpty(tag) && "Welfare".equals(tag)) {
            welfareItemBean = (WelfareItemBean) getIntent().getSerializableExtra("ItemData");
            head_title.setText("福利详情");
            // The empty-string fallbacks keep htmlContent non-null for the contains checks after
            // the branches.
            htmlContent = TextUtils.isEmpty(welfareItemBean.getDetail()) ? "" : welfareItemBean.getDetail();
            tv_title.setText(TextUtils.isEmpty(welfareItemBean.getTitle()) ? "" : welfareItemBean.getTitle());
            String startTime = TextUtils.isEmpty(welfareItemBean.getStartDate()) ? "" : welfareItemBean.getStartDate();
            String endTime = TextUtils.isEmpty(welfareItemBean.getEndTime()) ? "" : welfareItemBean.getEndTime();
            // With both dates empty this still shows the label and the separator, giving "有效期：至".
            tv_date.setText("有效期：" + startTime + "至" + endTime);
        } else if (!TextUtils.isEmpty(tag) && "Strategy".equals(tag)) {
            strategyItemBean = (StrategyItemBean) getIntent().getSerializableExtra("ItemData");
            head_title.setText("攻略详情");
            htmlContent = TextUtils.isEmpty(strategyItemBean.getContent()) ? "" : strategyItemBean.getContent();
            tv_title.setText(TextUtils.isEmpty(strategyItemBean.getTitle()) ? "" : strategyItemBean.getTitle());
            String time = TextUtils.isEmpty(strategyItemBean.getModifyTime()) ? "" : strategyItemBean.getModifyTime();
            // Shows the modify time as it is, with no label, unlike the welfare date line.
            tv_date.setText(time);
        } else if (!TextUtils.isEmpty(tag) && "CommonRichText".equals(tag)) {
            String itemContent = getIntent().getStringExtra("ItemContent");
            String title = getIntent().getStringExtra("ItemTitle");
            String date = getIntent().getStringExtra("ItemDate");
            head_title.setText("详情");
            htmlContent = TextUtils.isEmpty(itemContent) ? "" : itemContent;
            // Only this branch hides the title and date rows when their extras are missing; the
            // other two branches keep them visible even when their text is empty.
            if (!TextUtils.isEmpty(title)) {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(title);
            } else {
                tv_title.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(date)) {
                tv_date.setVisibility(View.VISIBLE);
                tv_date.setText(date);
            } else {
                tv_date.setVisibility(View.GONE);
            }
        }
        // The renderer is picked by a plain substring test. A body containing "<p>" or "<img" goes
        // to the HtmlTextView, while text such as "<b>bonus</b>" has neither marker, so tv_content
        // shows it with its tags as literal characters.
        if (htmlContent.contains("<p>") || htmlContent.contains("<img")) {
            tv_content.setVisibility(View.GONE);
            html_text.setVisibility(View.VISIBLE);
            // HtmlHttpImageGetter loads each img source over the network into html_text, showing
            // the given loading drawable until the image arrives.
            html_text.setHtml(htmlContent,
                    new HtmlHttpImageGetter(html_text, null, R.drawable.ic_default_loading_three, true));
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(htmlContent);
            html_text.setVisibility(View.GONE);
        }
        // Registered on every call, even when the plain-text branch ran and html_text is hidden.
        html_text.setOnClickATagListener(new OnClickATagListener() {

            @Override
            public boolean onClick(View widget, String spannedText, String href) {
                return true; // 点击后不会处理链接跳转事件
            }

        });
    }

}
