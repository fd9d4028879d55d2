/*
 * A dialog that reads a new sell price for one account transaction and sends it to the server
 * through the API client. onCreate inflates the layout and wires the buttons. Confirm calls
 * doModify, and any other click dismisses. The result of the RxJava request comes back on the main
 * thread: the dialog closes only on code 200 or on error, and each response is posted on EventBus
 * under the tag "EventModifyPriceRPC".
 */
package com.rallabex.wmenggame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.WanResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.http.ApiProvide;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

/**
 * 修改售卖价格
 */
public class ModifyPriceDialog extends Dialog implements View.OnClickListener {
    private TextView tvConfirm;
    private Context context;
    /**
     * The transaction to reprice; a value of 0 makes doModify return without sending anything.
     */
    private int accountTxId;
    private EditText ed_input;

    public ModifyPriceDialog(Context context, int accountTxId){
        super(context, R.style.dialog_service);
        this.context = context;
        this.accountTxId = accountTxId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_price);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        init();

    }

    private void init() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        ed_input = findViewById(R.id.ed_input);
    }

    @Override
    public void onClick(View v) {
        if (v == tvConfirm) {
            doModify();
        } else {
            dismiss();
        }
    }

    private void doModify() {
        // Also keeps a click from doing anything before init has found the input field.
        if (context == null || accountTxId == 0 || ed_input == null) return;
        String uuid = UserManage.getInstance().getUserUUID(context);
        String newPrice = ed_input.getText().toString().trim();
        // Stays 0 when parsing fails, for example on empty or non-numeric input, and that 0 is the
        // value sent in the request.
        int modifyPrice = 0;
         try {
             modifyPrice = Integer.parseInt(newPrice);
        } catch (Throwable error) {error.printStackTrace();}
        Observable<WanResponse<Object>> observable = ApiProvide.objApi().doModifySellPrice(uuid, accountTxId, modifyPrice);
        // The network call runs on the io scheduler, and the callbacks run on the main thread so
        // they can dismiss the dialog.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WanResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(WanResponse<Object> wanResponse) {
                // On any code other than 200 the dialog stays open, but the response is still
                // posted so subscribers can show the result.
                if (wanResponse.code == 200) {
                    dismiss();
                }
                EventBus.getDefault().post(wanResponse, "EventModifyPriceRPC");
            }

            @Override
            public void onError(Throwable e) {
                // A failed request closes the dialog and posts no event.
                dismiss();
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
