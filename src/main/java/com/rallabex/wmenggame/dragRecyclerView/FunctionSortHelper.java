/*
 * Builds and shows a dialog in which the user reorders function entries by long-press dragging in
 * a four-column grid, then saves the new order. createDialog must run first: it inflates the
 * layout, wires the confirm button and sets up the RecyclerView, adapter and
 * ItemTouchHelperCallback. show and dismiss act only on a dialog that already exists. Confirming
 * writes the adapter's current list through FunctionUtil.setFunctionCache, hands that list to the
 * listener and closes the dialog.
 */
package com.rallabex.wmenggame.dragRecyclerView;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.R;

import java.util.List;

public class FunctionSortHelper implements View.OnClickListener {
    private Dialog dialog;
    private RecyclerView recyclerView;
    private FunctionListAdapter adapter;
    private TextView tv_confirm;
    private OnCheckedListener onCheckedListener;

    public void createDialog(Context context, List<FunctionBean> dataList, OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
        dialog = new Dialog(context, R.style.base_style_dialog_1);
        View dialogView = View.inflate(context, R.layout.dialog_function_sort, null);
        recyclerView = dialogView.findViewById(R.id.recyclerView);
        tv_confirm = dialogView.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        dialog.setContentView(dialogView);
        // The window size is set after setContentView so that the dialog spans the screen width
        // while its height follows the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        doRecyclerView(context, dataList);
    }

    private void doRecyclerView(Context context, List<FunctionBean> dataList) {
        // true keeps each item's own click background; dragging starts by long press, which
        // ItemTouchHelperCallback enables.
        adapter = new FunctionListAdapter(context, new FunctionListAdapter.OnStartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {

            }
        }, true);
        adapter.setOnItemClickListener((v, position, data) -> Log.d("click", "click item"));
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        // Data is loaded last, after the adapter and touch helper are attached; setDataList copies
        // the list, so drags never reorder the caller's list.
        adapter.setDataList(dataList);
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            List<FunctionBean> dataList = adapter.getData();
            FunctionUtil.setFunctionCache(dialog.getContext(), dataList);
            if (onCheckedListener != null) {
                onCheckedListener.onSortResult(dataList);
            }
            dismiss();
        }
    }

    public interface OnCheckedListener {
        void onSortResult(List<FunctionBean> result);
    }

}
