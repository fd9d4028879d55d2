/*
 * Shows a bottom bar of four TabItemView children inflated from common_tab_layout and reports taps
 * through OnTabClickListener with indices 0 to 3. Tab labels come from TabNameManage when the view
 * is built and can be replaced later through refreshTabName. refreshData applies icon URLs from a
 * TabGroupBean list, position by position. Selection is driven from outside: setSelectPosition
 * marks one tab, and setShowStatus marks all or none and, in show mode, keeps taps from reaching
 * the listener. The tab fields are set only when the view is built with attributes, so most public
 * methods check them for null first.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.config.tab.TabNameManage;
import com.rallabex.wmenggame.data.TabGroupBean;

/**
 * Four-tab bar. View order tab1..tab4 maps to click and selection indices 0..3.
 */
public class CommonTabView extends LinearLayout {

    /**
     * Filled in init from the TabLayout styleable, or left at zero when no attributes are given;
     * setImageHeight and setImageWidth overwrite the two image sizes.
     */
    private int textColorSel, textColorunSel, textSize, textMarginTop, imageWidth, imageHeight;
    private TabItemView tab1, tab2, tab3, tab4;
    private LinearLayout ll_content;
    /**
     * Null until a name source supplies them; a null or empty name never overwrites a tab's text.
     */
    private String tabName1, tabName2, tabName3, tabName4; //对应tab索引1234
    private OnTabClickListener tabClickListener;
    /**
     * Last bean passed to refreshData, kept even when that bean is null.
     */
    private TabGroupBean currentTabGroupBean;

    /**
     * isShowMode makes every tab tap return before the listener is consulted; isHighLightMode
     * records the second argument of setShowStatus.
     */
    private boolean isShowMode, isHighLightMode;

    public CommonTabView(Context context) {
        super(context);
        init(context, null);
    }

    public CommonTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommonTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The one-argument constructor always passes null attrs, so a view built in code inflates
        // nothing and tab1 to tab4 and ll_content stay null; the null checks in the public methods
        // cover that case.
        if (context == null || attrs == null) {
            return;
        }
        // The numbers below are positions in the TabLayout styleable array, so they follow that
        // styleable's attribute order; when an attribute is absent the defaults apply as raw pixel
        // values.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabLayout);
        textColorSel = a.getColor(29, 0);
        textColorunSel = a.getColor(31, 0);
        textSize = a.getDimensionPixelSize(27, 10);
        textMarginTop = a.getDimensionPixelSize(28, 2);
        imageWidth = a.getDimensionPixelSize(26, 23);
        imageHeight = a.getDimensionPixelSize(25, 21);

        initView(context);
        a.recycle();

    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.common_tab_layout, this, true);

        ll_content = findViewById(R.id.ll_content);
        tab1 = findViewById(R.id.tab1);
        tab2 = findViewById(R.id.tab2);
        tab3 = findViewById(R.id.tab3);
        tab4 = findViewById(R.id.tab4);

        // Each listener passes its fixed index and an empty name. In show mode the tap is dropped,
        // and with no listener set it does nothing.
        tab1.setOnClickListener(v -> {
            if (isShowMode) {
                return;
            }
            if (tabClickListener != null) {
                tabClickListener.OnTabClick(0, "");
            }
        });

        tab2.setOnClickListener(v -> {
            if (isShowMode) {
                return;
            }
            if (tabClickListener != null) {
                tabClickListener.OnTabClick(1, "");
            }
        });

        tab3.setOnClickListener(v -> {
            if (isShowMode) {
                return;
            }
            if (tabClickListener != null) {
                tabClickListener.OnTabClick(2, "");
            }
        });

        tab4.setOnClickListener(v -> {
            if (isShowMode) {
                return;
            }
            if (tabClickListener != null) {
                tabClickListener.OnTabClick(3, "");
            }
        });

        // A failure here, such as a null object, is printed and leaves the unread names null, so
        // those tabs keep whatever text they already show.
        JSONObject jsonObject = TabNameManage.getInstance().getTabName(getContext());

        try {

            tabName1 = jsonObject.getString("tab1");
            tabName2 = jsonObject.getString("tab2");
            tabName3 = jsonObject.getString("tab3");
            tabName4 = jsonObject.getString("tab4");

        } catch (Exception e) {
            e.printStackTrace();
        }

        setLayoutParams();
    }

    private void setLayoutParams() {
    }

    /**
     * Fills tabs by list size, so a short list leaves later tabs untouched. Null icon URLs keep the
     * tab's previous URL. Assumes the layout was inflated.
     */
    public CommonTabView refreshData(TabGroupBean mTabGroupBean) {
        // Stored before the null check, so passing null clears the saved bean but changes no tab.
        currentTabGroupBean = mTabGroupBean;
        if (mTabGroupBean != null) {
            if (mTabGroupBean.bottonMenuList != null) {
                // Each block runs only if the list has that position, so a two-item list updates
                // tab1 and tab2 and leaves tab3 and tab4 as they were. The label comes from the
                // stored tab names, not from the list item.
                if (mTabGroupBean.bottonMenuList.size() > 0) {
                    TabGroupBean.TabItemBean tabItemBean = mTabGroupBean.bottonMenuList.get(0);
                    if (!TextUtils.isEmpty(tabName1)) {
                        tab1.setText(tabName1);
                    }

                    if (tabItemBean.iconUrl != null) {
                        tab1.setImageUrlNormal(tabItemBean.iconUrl);
                    }
                    if (tabItemBean.iconSelectUrl != null) {
                        tab1.setImageUrlSelect(tabItemBean.iconSelectUrl);
                    }
                    if (tabItemBean.iconTopUrl != null) {
                        tab1.setImageUrlTop(tabItemBean.iconTopUrl);
                    }
                    // Re-applies the tab's current selection state after its URLs may have
                    // changed, without changing which tab is selected.
                    tab1.setTabSelect(tab1.isSelect());
                }
                if (mTabGroupBean.bottonMenuList.size() > 1) {
                    TabGroupBean.TabItemBean tabItemBean = mTabGroupBean.bottonMenuList.get(1);
                    if (!TextUtils.isEmpty(tabName2)) {
                        tab2.setText(tabName2);
                    }
                    if (tabItemBean.iconUrl != null) {
                        tab2.setImageUrlNormal(tabItemBean.iconUrl);
                    }
                    if (tabItemBean.iconSelectUrl != null) {
                        tab2.setImageUrlSelect(tabItemBean.iconSelectUrl);
                    }
                    if (tabItemBean.iconTopUrl != null) {
                        tab2.setImageUrlTop(tabItemBean.iconTopUrl);
                    }
                    tab2.setTabSelect(tab2.isSelect());
                }
                if (mTabGroupBean.bottonMenuList.size() > 2) {
                    TabGroupBean.TabItemBean tabItemBean = mTabGroupBean.bottonMenuList.get(2);
                    if (!TextUtils.isEmpty(tabName3)) {
                        tab3.setText(tabName3);
                    }
                    if (tabItemBean.iconUrl != null) {
                        tab3.setImageUrlNormal(tabItemBean.iconUrl);
                    }
                    if (tabItemBean.iconSelectUrl != null) {
                        tab3.setImageUrlSelect(tabItemBean.iconSelectUrl);
                    }
                    if (tabItemBean.iconTopUrl != null) {
                        tab3.setImageUrlTop(tabItemBean.iconTopUrl);
                    }
                    tab3.setTabSelect(tab3.isSelect());
                }
                if (mTabGroupBean.bottonMenuList.size() > 3) {
                    TabGroupBean.TabItemBean tabItemBean = mTabGroupBean.bottonMenuList.get(3);
                    if (!TextUtils.isEmpty(tabName4)) {
                        tab4.setText(tabName4);
                    }
                    if (tabItemBean.iconUrl != null) {
                        tab4.setImageUrlNormal(tabItemBean.iconUrl);
                    }
                    if (tabItemBean.iconSelectUrl != null) {
                        tab4.setImageUrlSelect(tabItemBean.iconSelectUrl);
                    }
                    if (tabItemBean.iconTopUrl != null) {
                        tab4.setImageUrlTop(tabItemBean.iconTopUrl);
                    }
                    tab4.setTabSelect(tab4.isSelect());
                }

            }
        }
        return this;
    }

    public CommonTabView setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
        return this;
    }

    public CommonTabView setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
        return this;
    }

    /**
     * 设置展示状态
     *
     * @param isShowMode      展示模式，开启时忽略tab点击
     * @param isHighLightMode 是否将全部tab设为选中状态
     */
    public CommonTabView setShowStatus(boolean isShowMode, boolean isHighLightMode) {
        this.isShowMode = isShowMode;
        this.isHighLightMode = isHighLightMode;
        // setShow(false) deselects every tab, so leaving highlight mode clears the selection too;
        // a later setSelectPosition is needed to mark one tab again.
        setShow(isHighLightMode);
        return this;
    }

    private void setShow(boolean select) {
        // Only tab1 is checked because the four fields are assigned together in initView.
        if (tab1 == null) {
            return;
        }
        tab1.setTabSelect(select);
        tab2.setTabSelect(select);
        tab3.setTabSelect(select);
        tab4.setTabSelect(select);
    }

    public void refreshTabName(String tabnamecontext) {
        try {

            // Expects an object with a TabName member that holds tab1 to tab4. Malformed or null
            // text, or a missing TabName, throws before any name is assigned; the error is printed
            // and the old names stay.
            JSONObject jsonObject = JSONObject.parseObject(tabnamecontext);
            JSONObject jsonObjectName = jsonObject.getJSONObject("TabName");
            tabName1 = jsonObjectName.getString("tab1");
            tabName2 = jsonObjectName.getString("tab2");
            tabName3 = jsonObjectName.getString("tab3");
            tabName4 = jsonObjectName.getString("tab4");

            // Empty names are stored but not shown, so the tab keeps its current text;
            // setTabSelect then re-applies the tab's existing selection state.
            if (tab1 != null && !TextUtils.isEmpty(tabName1)) {
                tab1.setText(tabName1);
                tab1.setTabSelect(tab1.isSelect());
            }

            if (tab2 != null && !TextUtils.isEmpty(tabName2)) {
                tab2.setText(tabName2);
                tab2.setTabSelect(tab2.isSelect());
            }

            if (tab3 != null && !TextUtils.isEmpty(tabName3)) {
                tab3.setText(tabName3);
                tab3.setTabSelect(tab3.isSelect());
            }

            if (tab4 != null && !TextUtils.isEmpty(tabName4)) {
                tab4.setText(tabName4);
                tab4.setTabSelect(tab4.isSelect());
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Exactly one tab is selected for positions 0 to 3. Any other position, such as -1, deselects
     * all four.
     */
    public void setSelectPosition(int position) {
        if (tab1 != null) {
            tab1.setTabSelect(position == 0);
        }
        if (tab2 != null) {
            tab2.setTabSelect(position == 1);
        }
        if (tab3 != null) {
            tab3.setTabSelect(position == 2);
        }
        if (tab4 != null) {
            tab4.setTabSelect(position == 3);
        }
    }

    public void setTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public void resetUrl() {
        if (tab1 != null) {
            tab1.resetUrl();
        }
        if (tab2 != null) {
            tab2.resetUrl();
        }
        if (tab3 != null) {
            tab3.resetUrl();
        }
        if (tab4 != null) {
            tab4.resetUrl();
        }
    }
    /**
     * Only tab1 receives this call.
     */
    public void showBackTop(boolean isShow) {
        if (tab1 != null) {
            tab1.showBackTop(isShow);
        }
    }
    /**
     * Only tab4 receives the image.
     */
    public void setSpecialVipImg(int defaultImageRes) {
        if (tab4 != null) {
            tab4.setSpecialVipImg(defaultImageRes);
        }
    }

    /**
     * Only tab3 receives the number.
     */
    public void setTabNum(int num) {
        if (tab3 != null) {
            tab3.setTabNum(num);
        }
    }

    /**
     * index is 0 to 3 in view order, and tabName is always an empty string when the call comes
     * from this view.
     */
    public interface OnTabClickListener {
        void OnTabClick(int index, String tabName);
    }
}
