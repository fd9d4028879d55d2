/*
 * A floating button with a large icon (mIcon) and a menu strip (ll_menu) that switches between two
 * animated states tracked by isInsideStatus. init inflates the layout, wires the clicks, enters
 * the inside state through setDefault, and starts a Timer. Every 500 ms the timer posts a message
 * to a Handler, which plays showAnimation(true) once the view has been idle for more than 2600 ms.
 * That happens only when it is not downloading, the preference flag is false and it is not already
 * inside. The timer stops when the view is detached and restarts when it is attached again. A
 * second flag, isInsideStatus2, drives menu-only animations through goInside_ and goOutside_.
 */
package com.rallabex.wmenggame.widget.floatview.floatOne;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data_cache.AppPreference;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.Timer;
import java.util.TimerTask;

public class FloatView extends FrameLayout {

    /**
     * showDownloading also reads this when a download ends, to choose which icon to restore.
     */
    public int floatViewType;//默认是0客服：1发帖

    private Context mContext;
    private ImageView mIcon;
    private ImageView mIconSmall;
    private LinearLayout ll_menu;
    private TextView tvMenu;

    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Message code the TimerTask sends and the Handler checks.
     */
    final int WHAT = 101;
    /**
     * Time of the last interaction; the idle timer measures the 2600 ms threshold from it.
     */
    private long lastTimemills = 0;

    /**
     * True after setDefault or showAnimation(true); it stops the timer from replaying the inside
     * animation and makes showDownloading(true) switch back first.
     */
    private boolean isInsideStatus = false;
    /**
     * Tracks only the state set by showAnimation2; it is independent of isInsideStatus.
     */
    private boolean isInsideStatus2 = false;
    /**
     * While true, the idle timer never plays the inside animation.
     */
    private boolean isDownloading = false;
    private FloatViewListener floatClicklistener;
    public void setFloatClicklistener(FloatViewListener floatClicklistener) {
        this.floatClicklistener = floatClicklistener;
    }




    public FloatView(Context context) {
        super(context);
        init(context);
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        View.inflate(context, R.layout.float_view_one, this);
        mContext = context;

        mIcon = findViewById(R.id.icon);
        ll_menu = findViewById(R.id.ll_menu);
        tvMenu = findViewById(R.id.tvMenu);
        mIconSmall = findViewById(R.id.imSmall);
        ll_menu.setEnabled(false);

        // The idle timestamp is reset only when a listener is set, so with no listener an icon
        // click does not delay the timer.
        mIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (floatClicklistener!=null){
                    lastTimemills = System.currentTimeMillis();
                    floatClicklistener.onClickView();
                }

            }
        });

        // Switches back with showAnimation(false), which also resets lastTimemills and disables
        // the menu, before notifying the listener.
        ll_menu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                showAnimation(false);
                if (floatClicklistener!=null){
                    floatClicklistener.onClickView();
                }
            }
        });


        // The timestamp is set before the timer starts, so the first idle period is counted from
        // construction.
        lastTimemills = System.currentTimeMillis();
        setDefault();
        startTimeCount();
    }


    private void startTimeCount(){
        //每隔一段时间检查是否收起悬浮球
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == WHAT){

                    // When this preference is true, the view never plays the inside animation
                    // automatically; it defaults to false when unset.
                    boolean isShow = AppPreference.getInstance(mContext).getSharedPreferences(WanConstant.SPKEY_Float_Show,false);
                    if (!isDownloading && !isShow && !isInsideStatus){
                        // Checks run every 500 ms, so the switch happens on the first tick after
                        // 2600 ms of idleness, up to about 500 ms later.
                        if (System.currentTimeMillis()-lastTimemills > 2600){
                            showAnimation(true);
                        }
                    }
                }

            }
        };
        mTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = WHAT;
                handler.sendMessage(msg);
            }
        };
        mTimer = new Timer();
        // First tick after 200 ms, then one every 500 ms until cancel.
        mTimer.schedule(mTask, 200, 500);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init has already started a timer, so this only restarts one after onDetachedFromWindow
        // has cancelled it and set mTimer to null.
        if (mTimer == null) {
            lastTimemills = System.currentTimeMillis();
            startTimeCount();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            mTimer.cancel();
            // Clearing the field lets onAttachedToWindow start a new timer when the view is
            // attached again.
            mTimer = null;
        }
    }


    /**
     * Shows the same drawable as showDownloading(true) but leaves isDownloading unchanged, so the
     * idle timer still runs.
     */
    public void setIconImage() {
        mIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_float_downlaoding_one));
    }

    /**
     * If mIcon is null the isDownloading flag is not updated either.
     */
    public void showDownloading(boolean isDownloading) {
        if (mIcon != null) {
            this.isDownloading = isDownloading;
            if (isDownloading) {
                // When the download starts in the inside state, the view switches back;
                // showAnimation(false) also resets the idle timestamp.
                if (isInsideStatus) {
                    showAnimation(false);
                }

                mIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_float_downlaoding_one));
            } else {
                //下载完成后，要恢复为当前类型的外观
                mIcon.setImageDrawable(getResources().getDrawable(floatViewType == 1 ? R.drawable.ic_float_service_post : R.drawable.ic_float_service_two));
            }
        }
    }


    /**
     * Type 1 selects the post text and icon, and any other value selects the service ones; the
     * small icon is the same in both cases.
     */
    public void setFloatViewType(int type){
        floatViewType = type;//默认是0客服：1发帖
        if (type == 1){
            if (tvMenu!=null){
                tvMenu.setText("帖子");
            }
            if (mIconSmall!=null){
                mIconSmall.setImageDrawable(getResources().getDrawable(R.drawable.ic_float_service_1));
            }
            if (mIcon!=null){
                mIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_float_service_post));
            }
        }else {
            if (tvMenu!=null){
                tvMenu.setText("客服");
            }
            if (mIconSmall!=null){
                mIconSmall.setImageDrawable(getResources().getDrawable(R.drawable.ic_float_service_1));
            }
            if (mIcon!=null){
                mIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_float_service_3));
            }
        }
    }


    /**
     * Acts only when isInsideStatus2 is true, so repeated calls do not replay the animation.
     */
    public void goInside_(){
        if (isInsideStatus2){
            showAnimation2(false);
        }
    }


    /**
     * Acts only when isInsideStatus2 is false, making repeated calls no-ops.
     */
    public void goOutside_(){
        if (!isInsideStatus2){
            showAnimation2(true);
        }
    }

    //初始状态：图标收起，菜单可点击
    private void setDefault(){
        if (mIcon != null && ll_menu != null) {
            isInsideStatus = true;
            // Only the icon is animated here; the menu gets no animation and is simply enabled.
            Animator animator = AnimatorInflater.loadAnimator(mContext, R.anim.menu_fading_inside_bak);
            animator.setTarget(mIcon);
            animator.start();

            ll_menu.setEnabled(true);
        }

    }

    /**
     * true: mark inside, animate the icon and menu, and enable the menu; false: the reverse, plus
     * a reset of lastTimemills so the timer waits another 2600 ms. A fresh Animator is inflated on
     * every call.
     */
    public void showAnimation(boolean inside) {
        if (mIcon != null && ll_menu != null) {
            if(inside) {
                isInsideStatus = true;
                Animator animator = AnimatorInflater.loadAnimator(mContext, R.anim.menu_fading_inside);
                animator.setTarget(mIcon);
                animator.start();

                Animator animator2 = AnimatorInflater.loadAnimator(mContext, R.anim.menu_item_fading_outside);
                animator2.setTarget(ll_menu);
                animator2.start();

                ll_menu.setEnabled(true);
            } else {
                isInsideStatus = false;
                lastTimemills = System.currentTimeMillis();
                Animator animator = AnimatorInflater.loadAnimator(mContext, R.anim.menu_fading_outside);
                animator.setTarget(mIcon);
                animator.start();

                Animator animator2 = AnimatorInflater.loadAnimator(mContext, R.anim.menu_item_fading_inside);
                animator2.setTarget(ll_menu);
                animator2.start();

                ll_menu.setEnabled(false);
            }
        }
    }
    /**
     * Animates only the menu and sets only isInsideStatus2; because showAnimation also calls
     * ll_menu.setEnabled, the last of the two calls decides whether the menu is clickable.
     */
    public void showAnimation2(boolean inside) {
        if(ll_menu != null) {
            if(inside) {
                isInsideStatus2 = true;
                Animator animator2 = AnimatorInflater.loadAnimator(mContext, R.anim.menu_item_fading_inside);
                animator2.setTarget(ll_menu);
                animator2.start();

                ll_menu.setEnabled(false);
            } else {
                isInsideStatus2 = false;
                Animator animator2 = AnimatorInflater.loadAnimator(mContext, R.anim.menu_item_fading_outside);
                animator2.setTarget(ll_menu);
                animator2.start();

                ll_menu.setEnabled(true);

            }
        }
    }

}
