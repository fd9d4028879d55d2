/*
 * A bottom-sheet search dialog: typing, or tapping the search button, sends the trimmed keyword to
 * SearchDialogPresenter, which fills the shared SearchDialogListAdapter and reports back through
 * the view callbacks. Pulling at the top asks the presenter to refresh; pulling at the bottom asks
 * for more rows while canLoadMore, which the presenter sets, allows it. hideLoading ends either
 * pull. Only Builder.create copies in the settings and calls init, which builds the layout,
 * window, list and listeners and then the presenter, so a dialog made with the bare constructor
 * has no content. Tapping a row passes it to the caller's listener and closes the dialog.
 */
package com.rallabex.wmenggame.ui.searchDialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.baseAdapter.VerticalSpaceItemDecoration;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;
import com.rallabex.wmenggame.ui.searchDialog.rpc.SearchDialogPresenter;
import com.rallabex.wmenggame.ui.searchDialog.rpc.SearchGameDialogApi;
import com.rallabex.wmenggame.utils.KeyboardUtil;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;

import java.util.ArrayList;
import java.util.List;

public class SearchDialog extends BottomSheetDialog implements SearchGameDialogApi.view {
    private float dimAmount = 0.5f;
    /**
     * Used only when the constructor is called directly; the Builder's default is 0.5.
     */
    private float heightRatio = 0.33f;
    private boolean isCancelable = true;
    private boolean isCanceledOnTouchOutside = true;

    private RecyclerView rvSearchList;
    private TextView tvTitle;
    private ImageView ivClose;
    private EditText etSearchInput;
    private TextView tvSearchBtn;

    private String titleText = "";
    private String defaultKeyword = "";
    private SearchDialogListAdapter adapter;
    private TopRefreshView bottomRefreshView;
    private MyPullLayout pullLayout;
    private SearchDialogListAdapter.OnItemClickListener itemClickListener;
    private TopRefreshView topRefreshView;
    private boolean canLoadMore = true;

    /**
     * Built in init; until then performSearch's null check ignores every search.
     */
    private SearchDialogPresenter presenter;

    public SearchDialog(@NonNull Context context) {
        super(context, R.style.base_dialog);
    }


    /**
     * Order matters: the adapter must exist before the presenter is built with it, and the
     * listeners must be registered before the default keyword is set.
     */
    private void init() {
        initLayout();
        initWindow();
        initRecyclerView();
        initListener();

        presenter = new SearchDialogPresenter(this, adapter);

        // Placing the default keyword in the input runs a search through the text watcher.
        if (!TextUtils.isEmpty(defaultKeyword)) {
            etSearchInput.setText(defaultKeyword);
            etSearchInput.setSelection(etSearchInput.getText().length());
        }
    }

    private void initLayout() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_search_layout, null);
        setContentView(view);

        rvSearchList = view.findViewById(R.id.rv_search_list);
        tvTitle = view.findViewById(R.id.tv_title);
        ivClose = view.findViewById(R.id.iv_close);
        etSearchInput = view.findViewById(R.id.etSearchInput);
        tvSearchBtn = view.findViewById(R.id.tv_search_btn);

        pullLayout = view.findViewById(R.id.pullLayout);
        topRefreshView = view.findViewById(R.id.top_refresh_view);
        bottomRefreshView = view.findViewById(R.id.bottom_refresh_view);

        // The design_bottom_sheet container exists only after setContentView, so this lookup has
        // to follow it; because the sheet is not hideable, dragging down cannot hide it.
        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(getWindow().getDecorView().findViewById(R.id.design_bottom_sheet));
        bottomSheetBehavior.setHideable(false);

        // An empty title leaves the layout's own text.
        if (!TextUtils.isEmpty(titleText)) {
            tvTitle.setText(titleText);
        }
    }

    private void initWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();

        lp.width = display.getWidth();
        // Height is a share of the screen; for example, a 2000 px display with the Builder's 0.5
        // ratio gives 1000 px.
        lp.height = (int) (display.getHeight() * heightRatio);

        lp.gravity = Gravity.BOTTOM;
        // The window keeps its size and position when the keyboard opens.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        lp.dimAmount = dimAmount;
        dialogWindow.setAttributes(lp);

        dialogWindow.setWindowAnimations(R.style.DialogAnimation);

        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCanceledOnTouchOutside);
    }

    private void initRecyclerView() {
        rvSearchList.setLayoutManager(new LinearLayoutManager(getContext()));
        VerticalSpaceItemDecoration mSpaceItemDecoration = new VerticalSpaceItemDecoration(15, false);
        rvSearchList.addItemDecoration(mSpaceItemDecoration);
        // A row tap goes to the caller's listener, if there is one, and then always dismisses the
        // dialog.
        adapter = new SearchDialogListAdapter(getContext(), new ArrayList<>(), (data, position) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(data, position);
            }
            dismiss();
        });
        rvSearchList.setAdapter(adapter);
    }

    private void initListener() {
        // The close icon dismisses without notifying the item listener.
        ivClose.setOnClickListener(v -> dismiss());
        tvSearchBtn.setOnClickListener(v -> performSearch(etSearchInput.getText().toString().trim()));

        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, triggers a load with the trimmed text
                // straight away.
                String keyword = s.toString().trim();
                performSearch(keyword);
            }
        });

        // 方向：1 顶部，3 底部
        pullLayout.addOnPullListenerAdapter(new MyPullLayout.OnPullListenerAdapter() {
            // Nothing happens unless the finger is pulling. Direction 1 is the top and
            // 3 is the bottom, and a progress of exactly 1 marks the header ready.
            @Override
            public void onPull(int direction, float progress, boolean overPull) {
                if (!overPull) {
                    return;
                }
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    if (progress == 1) {
                        topRefreshView.ready();
                    } else {
                        topRefreshView.idle();
                    }
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    //无更多数据时显示没有更多数据了
                    bottomRefreshView.showNoMore(!canLoadMore);

                    if (progress == 1) {
                        bottomRefreshView.ready();
                    } else {
                        bottomRefreshView.idle();
                    }
                }
            }

            @Override
            public void onTriggered(int direction) {
                if (direction == MyPullLayout.DIRECTION_TOP) {
                    topRefreshView.triggered();
                    // The pull stays open until the presenter calls hideLoading.
                    presenter.onRefresh(getContext());
                } else if (direction == MyPullLayout.DIRECTION_BOTTOM) {
                    bottomRefreshView.triggered();
                    // canLoadMore comes from the presenter through setCanLoadMore.
                    if (canLoadMore) {
                        presenter.onLoadMore(getContext());
                    } else {
                        // With nothing more to load, no request is made and the pull is released
                        // after one second.
                        pullLayout.postDelayed(() -> pullLayout.stop(), 1000);
                    }
                }
            }
        });
    }


    /**
     * Replaces the list contents rather than appending to them.
     */
    public void updateData(List<GameItemBean> dataList) {
        if (adapter != null) {
            adapter.setDateList(dataList, true);
        }
    }


    @Override
    public void show() {
        super.show();

        if (etSearchInput != null) {
            // Opens the keyboard 400 ms after showing, through a separate Handler instance that
            // dismiss does not clear.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                KeyboardUtil.showKeyboard(etSearchInput);
            }, 400);
        }
    }

    @Override
    public void dismiss() {
        // Drops anything still queued on this dialog's own handler before closing.
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    private static final long DEBOUNCE_DELAY = 300; // 300ms

    private Runnable searchRunnable;

    private void performSearch(String keyword) {
        if (presenter == null) {
            return;
        }
        // Empty keywords reach the presenter too.
        presenter.loadData(getContext(), keyword, false);
    }

    /**
     * These defaults override the dialog's field defaults, notably a height ratio of 0.5 instead
     * of 0.33.
     */
    public static class Builder {
        private final Context context;
        private float dimAmount = 0.5f;
        private float heightRatio = 0.5f;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private String title = "";
        private String defaultKeyword = "";
        private SearchDialog dialog;
        private SearchDialogListAdapter.OnItemClickListener itemClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder setHeightRatio(float heightRatio) {
            this.heightRatio = heightRatio;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDefaultKeyword(String defaultKeyword) {
            this.defaultKeyword = defaultKeyword;
            return this;
        }

        public Builder setOnItemClickListener(SearchDialogListAdapter.OnItemClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog; all fields are set before init so that the layout and
         * window read the configured values.
         */
        public SearchDialog create() {
            dialog = new SearchDialog(context);
            dialog.dimAmount = dimAmount;
            dialog.heightRatio = heightRatio;
            dialog.isCancelable = cancelable;
            dialog.isCanceledOnTouchOutside = canceledOnTouchOutside;
            dialog.titleText = title;
            dialog.defaultKeyword = defaultKeyword;
            dialog.itemClickListener = itemClickListener;
            dialog.init();
            return dialog;
        }
    }


    @Override
    public void hideLoading() {
        // Ends a running top or bottom pull once the presenter finishes loading.
        if (pullLayout != null) {
            pullLayout.stop();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onResponseSearchData(String keyword, WanGetGameListResponse response, List<GameItemBean> dataList) {
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }
}
