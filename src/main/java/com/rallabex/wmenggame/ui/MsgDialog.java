/*
 * Shows a full-screen dialog that pages through a list of MsgItemBean announcements one at a time.
 * init wires the two close controls and shows item 0. The tv_close button advances through
 * setPosData and wraps from the last item back to the first. im_close reports -1 to the listener
 * and dismisses. setPosData is the one place that updates currentPosition and the title, content
 * and counter text.
 */
package com.rallabex.wmenggame.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.MsgItemBean;

import java.util.List;

/**
 * Description: 公告
 */
public class MsgDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private OnClickPositionListener clickPositionListener;
    /**
     * Held by reference and read again on every page change, so its size decides where wrapping
     * happens.
     */
    private List<MsgItemBean> datas;
    private TextView tv_title,tv_content,tv_close;
    /**
     * Index of the item on screen; only setPosData assigns it, and a wrap returns it to 0.
     */
    private int currentPosition;
    private ImageView im_close;

    public MsgDialog(Context context,List<MsgItemBean> datas) {
        super(context, R.style.dialog_service);
        this.context = context;
        this.datas=datas;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_msg);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        init();
    }

    private void init() {
        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.im_close).setOnClickListener(this);
        tv_title=findViewById(R.id.tv_title);
        tv_content=findViewById(R.id.tv_content);
        // Lets long content scroll inside the text view instead of stretching the dialog.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_close=findViewById(R.id.tv_close);
        im_close=findViewById(R.id.im_close);
        setPosData(0);
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.im_close){
            if(clickPositionListener!=null){
                clickPositionListener.clickPosition(-1);
            }
            dismiss();
        }else if (view.getId() == R.id.tv_close) {
            // With three items, positions run 0, 1, 2, and the next tap on 2 returns to 0. This
            // button pages endlessly and never closes the dialog.
            if (currentPosition==datas.size()-1) {
                currentPosition=0;
                setPosData(0);
            }else {
                setPosData(currentPosition+1);
            }


        }
    }

    /**设置数据*/
    private void setPosData(int position) {
        // The position is stored before any bounds check, even when the list is null or too short.
        currentPosition=position;
        // Guards against the views not having been found yet; in that case only the stored
        // position changes.
        if(tv_title!=null&&tv_content!=null&&tv_close!=null){
            if(datas!=null&&position<datas.size()){
                // An empty title or content leaves the previous item's text on screen rather than
                // clearing it.
                if(!TextUtils.isEmpty(datas.get(position).getTitle())){
                    tv_title.setText(datas.get(position).getTitle());
                }
                if(!TextUtils.isEmpty(datas.get(position).getContent())){
                    tv_content.setText(datas.get(position).getContent());
                }
                // The counter is one-based: position 1 of 3 items reads 2/3.
                int currentCount=position+1;
                if(datas.size()<2){
                    tv_close.setText("下一条("+currentCount+"/"+datas.size()+")");
                }else {
                    tv_close.setText("下一条("+currentCount+"/"+datas.size()+")");
                }
            }
        }
    }


    public void setOnClickPositionListener(OnClickPositionListener clickPositionListener) {
        this.clickPositionListener = clickPositionListener;
    }

    public interface OnClickPositionListener {

        /**
         * Receives -1 when the dialog is closed with the close icon; this class sends no other
         * value.
         */
        void clickPosition(int position);

    }

}
