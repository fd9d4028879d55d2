/*
 * A dialog for choosing one of up to four categories from filterHobbies through the rows ll_1 to
 * ll_4, then confirming. Confirm passes the chosen item's code and value to OnSettingListener and
 * closes the dialog. With a non-empty defaultCode, the dialog shows a close icon and preselects
 * the item whose code matches. Without one, the close icon is hidden, and pressing back posts an
 * EventBus event tagged "DialogBackPressed". currentPos holds the selection, and the binding's
 * canClick and selectedPosition reflect it in the layout.
 */
package com.rallabex.wmenggame.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.GameClassTypeItemBean;
import com.rallabex.wmenggame.databinding.DialogHobbyRadioBinding;

import java.util.List;

import org.simple.eventbus.EventBus;

public class HobbyRadioDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private DialogHobbyRadioBinding binding;
    private OnSettingListener settingListener;
    private List<GameClassTypeItemBean> filterHobbies;
    /**
     * This starts at 0, so confirming before any row is tapped or matched reports item 0.
     */
    private int currentPos;
    /**
     * This stays null when the two-argument constructor is used, which selects the mode without a
     * close icon.
     */
    String defaultCode;

    public HobbyRadioDialog(Context context, List<GameClassTypeItemBean> filterHobbies) {
        super(context, R.style.dialog_service);
        this.context = context;
        this.filterHobbies = filterHobbies;
    }

    public HobbyRadioDialog(Context context, List<GameClassTypeItemBean> filterHobbies,String defaultCode) {
        super(context, R.style.dialog_service);
        this.context = context;
        this.filterHobbies = filterHobbies;
        this.defaultCode = defaultCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_hobby_radio, null, false);
        setContentView(binding.getRoot());
        // Outside taps do not close the dialog. It closes only through confirm, the close icon or
        // back.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        init();
        if(!TextUtils.isEmpty(defaultCode)){
            binding.tv1.setText("切换类型");
            binding.imClose.setVisibility(View.VISIBLE);
            // The search stops at the first item whose code equals defaultCode. For example, with
            // codes [a, b, c] and defaultCode "b", currentPos becomes 1 and selectedPosition
            // becomes "1". If nothing matches, no row is marked and canClick is left unset.
            for (int i = 0; i < filterHobbies.size(); i++) {
                GameClassTypeItemBean gameClassTypeBean=filterHobbies.get(i);
                if(defaultCode.equals(gameClassTypeBean.getItemCode())){
                    currentPos=i;
                    binding.setCanClick(true);
                    binding.setSelectedPosition(String.valueOf(i));
                    break;
                }
            }
        }else {
            binding.tv1.setText("猜你喜欢");
            binding.imClose.setVisibility(View.GONE);
        }


    }

    private void init() {
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.ll_1).setOnClickListener(this);
        findViewById(R.id.ll_2).setOnClickListener(this);
        findViewById(R.id.ll_3).setOnClickListener(this);
        findViewById(R.id.ll_4).setOnClickListener(this);
        findViewById(R.id.im_close).setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // The size check skips the callback when the list is shorter than the chosen row. For
            // example, with 3 items and ll_4 tapped, currentPos is 3, so nothing is reported. The
            // dialog still closes.
            if (settingListener != null && filterHobbies != null && currentPos < filterHobbies.size()) {
                String code = filterHobbies.get(currentPos).getItemCode();
                String value = filterHobbies.get(currentPos).getItemValue();
                settingListener.onSettingResult(code, value);
            }
            dismiss();
        } else if (v.getId() == R.id.ll_1) {
            // Each row maps to a fixed index from 0 to 3 in filterHobbies, and the binding
            // receives the same index as a string.
            currentPos = 0;
            binding.setCanClick(true);
            binding.setSelectedPosition("0");
        } else if (v.getId() == R.id.ll_2) {
            currentPos = 1;
            binding.setCanClick(true);
            binding.setSelectedPosition("1");
        } else if (v.getId() == R.id.ll_3) {
            currentPos = 2;
            binding.setCanClick(true);
            binding.setSelectedPosition("2");
        } else if (v.getId() == R.id.ll_4) {
            currentPos = 3;
            binding.setCanClick(true);
            binding.setSelectedPosition("3");
        }else if (v.getId() == R.id.im_close) {
           dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event fires only in the mode without a default code, and only after super has
        // handled the back press.
        if(TextUtils.isEmpty(defaultCode)){
            EventBus.getDefault().post("","DialogBackPressed");
        }

    }

    public void setOnSettingListener(OnSettingListener onSettingListener) {
        this.settingListener = onSettingListener;
    }


    public interface OnSettingListener {
        void onSettingResult(String s, String s1);
    }

}
