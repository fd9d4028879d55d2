/*
 * Runs a three-card point draw: the user taps one card, DrawPresenter asks the server for the won
 * score, and onResponseScore flips the chosen card. After a delay it flips the other two with the
 * item's remaining scores. Three flags shared by the click handlers gate the flow: isOneCardOpen
 * blocks new draws until the once-more button resets the cards, isInRefreshing blocks them until
 * refreshData or doReset clears it, and isInitStatus changes when the once-more button shows. Draw
 * data comes from the constructor or refreshData, and the point total comes from refreshCent when
 * the view is built and again after each draw result.
 */
package com.rallabex.wmenggame.ui.drawCent.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseFragment;
import com.rallabex.wmenggame.data.response.WanDrawRecordListResponse;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.widget.MyDrawCardView;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;

public class DrawFragment extends BaseFragment implements DrawContract.view {


    private LinearLayout ll_exchange_cent;
    private LinearLayout ll_draw_rule;

    private TextView tv_title;
    private TextView tv_once_more;
    View v_once_more;
    private TextView tv_cent_;

    private MyDrawCardView card1;
    private MyDrawCardView card2;
    private MyDrawCardView card3;

    /**
     * True from a successful draw until the once-more button resets the cards or doReset runs;
     * while true, card taps only log.
     */
    private boolean isOneCardOpen;
    /**
     * Set after each draw and cleared only by refreshData or doReset, so a second draw waits for
     * fresh draw data.
     */
    private boolean isInRefreshing;
    // 是否是初始状态
    private boolean isInitStatus = true;

    private WanDrawRecordListResponse drawData;

    private ClickCallbackListener callbackListener;

    private DrawPresenter mPresenter;

    /**
     * The no-argument constructor leaves the callback and data null; rule and exchange clicks then
     * do nothing, and card taps find no draw item.
     */
    public DrawFragment() {

    }

    public DrawFragment(WanDrawRecordListResponse drawData, ClickCallbackListener callbackListener) {
        this.drawData = drawData;
        this.callbackListener = callbackListener;
    }

    public DrawFragment(ClickCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * 刷新数据
     *
     * @param drawData
     */
    public void refreshData(WanDrawRecordListResponse drawData) {
        // Clearing isInRefreshing here is what allows the next card tap after a draw;
        // refreshDrawTimes does nothing if the view is not built yet.
        this.drawData = drawData;
        isInRefreshing = false;
        refreshDrawTimes();
    }

    /**
     * Only the three flags return to their start values; the card views are left as they are.
     */
    public void doReset() {
        isInRefreshing = false;
        isOneCardOpen = false;
        isInitStatus = true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_draw_cent, container, false);

        // The presenter needs the context, so it is created here, once the fragment is attached
        // and before initView asks it for the point total.
        mPresenter = new DrawPresenter(getContext(), this);

        initView(view);

        return view;
    }


    private void initView(View view) {
        tv_title = view.findViewById(R.id.tv_title);
        tv_once_more = view.findViewById(R.id.tv_once_more);
        v_once_more = view.findViewById(R.id.v_once_more);
        ll_draw_rule = view.findViewById(R.id.ll_draw_rule);
        tv_cent_ = view.findViewById(R.id.tv_cent_);
        ll_exchange_cent = view.findViewById(R.id.ll_exchange_cent);

        card1 = view.findViewById(R.id.card1);
        card2 = view.findViewById(R.id.card2);
        card3 = view.findViewById(R.id.card3);

        mPresenter.refreshCent();
        // Shows the count if draw data arrived before the view was built.
        refreshDrawTimes();

        initEvent();
    }

    private void initEvent() {
        ll_draw_rule.setOnClickListener(v -> {
            if (callbackListener != null) {
                callbackListener.onClickWhich("ClickDrawCentRule", "");
            }
        });
        ll_exchange_cent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (callbackListener != null) {
                    callbackListener.onClickWhich("ClickExchange", "");
                }
            }
        });
        // 再抽一次
        tv_once_more.setOnClickListener(v -> {
            // 恢复状态
            if (isOneCardOpen) {
                // All three cards go back, and clearing isOneCardOpen lets the next card tap start
                // a draw, provided isInRefreshing is also clear.
                card1.doResetAnim();
                card2.doResetAnim();
                card3.doResetAnim();
                isOneCardOpen = false;
            } else {
                // 否则提示
                ToastUtil.getInstance().show(getContext(), "点击下方某个卡牌，进行抽奖");
            }
        });

        // 1
        card1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A tap draws only when no card is open and no refresh is pending. The draw always
                // uses the first draw item, and with none a toast is shown instead; the card1 tag
                // comes back as the type in onResponseScore to pick the card to flip.
                if (!isOneCardOpen && !isInRefreshing) {
                    WanDrawRecordListResponse.DrawItemBean item = getDrawItem();
                    if (item != null)
                        mPresenter.doDraw("card1", item);
                    else
                        ToastUtil.getInstance().show(getContext(), "抽奖次数不足");
                } else {
                    Logger.e("SSSSSS", "==card1====isOneCardOpen=" + isOneCardOpen + "==isInRefreshing=" + isInRefreshing);
                }
            }
        });
        // 2
        card2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same gate as card1; the card2 tag routes the result to this card.
                if (!isOneCardOpen && !isInRefreshing) {
                    WanDrawRecordListResponse.DrawItemBean item = getDrawItem();
                    if (item != null)
                        mPresenter.doDraw("card2", item);
                    else
                        ToastUtil.getInstance().show(getContext(), "抽奖次数不足");
                } else {
                    Logger.e("SSSSSS", "==card2====isOneCardOpen=" + isOneCardOpen + "==isInRefreshing=" + isInRefreshing);
                }
            }
        });
        // 3
        card3.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same gate again, with the card3 tag.
                if (!isOneCardOpen && !isInRefreshing) {
                    WanDrawRecordListResponse.DrawItemBean item = getDrawItem();
                    if (item != null)
                        mPresenter.doDraw("card3", item);
                    else
                        ToastUtil.getInstance().show(getContext(), "抽奖次数不足");
                } else {
                    Logger.e("SSSSSS", "==card3====isOneCardOpen=" + isOneCardOpen + "==isInRefreshing=" + isInRefreshing);
                }
            }
        });
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onResponseData(String type, String data) {

    }

    @Override
    public void onResponseCent(String type, String centNum) {
        // centNum arrives as text from the presenter and is shown after a fixed label.
        tv_cent_.setText("我的积分：" + centNum);
    }

    // 抽奖结果回调
    @Override
    public void onResponseScore(String type, int scNum, WanDrawRecordListResponse.DrawItemBean drawScoreBean) {
        // The flags are set before any animation: the open card blocks new taps, leaving the
        // initial state changes the once-more rule, and isInRefreshing waits for refreshData. The
        // posted RefreshDrawData event carries an empty payload.
        isOneCardOpen = true;
        isInitStatus = false;
        isInRefreshing = true;
        EventBus.getDefault().post("", "RefreshDrawData");

        if ("card1".equalsIgnoreCase(type)) {
            // The chosen card shows the won score at once; one second later the other two show the
            // item's remaining scores. Example: scores 5, 10 and 20 with a win of 10 in card1 give
            // card2 +5 and card3 +20.
            card1.doStartAnim("+" + scNum, true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    List<Integer> scoreList = getOtherScore(scNum, drawScoreBean);
                    card2.doStartAnim("+" + (scoreList.size() > 0 ? scoreList.get(0) : ""), false);
                    card3.doStartAnim("+" + (scoreList.size() > 1 ? scoreList.get(1) : ""), false);
                }
            }, 1000);
        } else if ("card2".equalsIgnoreCase(type)) {
            card2.doStartAnim("+" + scNum, true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    List<Integer> scoreList = getOtherScore(scNum, drawScoreBean);
                    card1.doStartAnim("+" + (scoreList.size() > 0 ? scoreList.get(0) : ""), false);
                    card3.doStartAnim("+" + (scoreList.size() > 1 ? scoreList.get(1) : ""), false);
                }
            }, 1000);
        } else if ("card3".equalsIgnoreCase(type)) {
            card3.doStartAnim("+" + scNum, true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    List<Integer> scoreList = getOtherScore(scNum, drawScoreBean);
                    card1.doStartAnim("+" + (scoreList.size() > 0 ? scoreList.get(0) : ""), false);
                    card2.doStartAnim("+" + (scoreList.size() > 1 ? scoreList.get(1) : ""), false);
                }
            }, 1000);
        }
        // 自动刷新,延迟一定时间
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The point total is reloaded 2650 ms after the draw result, after the one-second
                // flip of the other cards.
                mPresenter.refreshCent();
            }
        }, 2650);
    }

    /**
     * Always the first entry of the draw list; null when there is no data or the list is empty.
     */
    private WanDrawRecordListResponse.DrawItemBean getDrawItem() {
        if (drawData != null && drawData.data != null && drawData.data.size() > 0) {
            return drawData.data.get(0);
        }
        return null;
    }

    /**
     * Builds the left, center and right scores and removes only the first one equal to the won
     * score, so duplicates stay. Example: 10, 10 and 20 with a win of 10 give [10, 20]; if nothing
     * matches, all three stay and callers use the first two.
     */
    private List<Integer> getOtherScore(int scoreNum, WanDrawRecordListResponse.DrawItemBean itemBean) {
        List<Integer> scoreList = new ArrayList<>();
        scoreList.add(itemBean.leftScore);
        scoreList.add(itemBean.centerSocre);
        scoreList.add(itemBean.rightScore);
        // 去掉已抽中的分数，剩下的用于其余卡牌
        for (Iterator<Integer> iterator = scoreList.iterator(); iterator.hasNext(); ) {
            int score = iterator.next();
            if (score == scoreNum) {
                iterator.remove();
                break;
            }
        }
        return scoreList;
    }

    // 刷新可抽奖次数和按钮
    private void refreshDrawTimes() {
        // Runs only once both the data and the views exist, since refreshData can arrive before
        // onCreateView.
        if (drawData != null && drawData.data != null && tv_title != null && tv_once_more != null && v_once_more != null) {
            int times = drawData.totalCount;
            tv_title.setText("剩余抽奖次数：" + times + "次");

            // In the initial state the button shows only with more than one draw left; after a
            // draw, one is enough. Example: totalCount 1 hides it before any draw but shows it
            // after one.
            boolean isShowChongBtn = isInitStatus ? times > 1 : times > 0;
            tv_once_more.setVisibility(isShowChongBtn ? View.VISIBLE : View.GONE);
            v_once_more.setVisibility(isShowChongBtn ? View.VISIBLE : View.GONE);
        }
    }
}
