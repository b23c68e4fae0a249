/*
 * Shows a bottom-anchored popup that lists the promotions in a given list and reports the one the
 * user taps. The constructor keeps the context and listener and passes the list to initView.
 * initView inflates the layout and sets the popup to close on a root click, a close click or the
 * back key. It then fills a RecyclerView through PromoteListQuickAdapter and finally creates and
 * shows the PopupWindow, so building an instance displays it. A row tap hands the listener the
 * bean and its index, then closes the window.
 */
package com.velsabex.community.ui.mall.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.model.mall.GoodsPromoteBean;
import com.velsabex.community.ui.mall.adapter.PromoteListQuickAdapter;
import com.velsabex.community.utils.system.PhoneInfoUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class PromoteChooseView{
    LinearLayout rootView;
    TextView title;
    RelativeLayout close;
    ImageView closePic;
    RecyclerView recyclerView;
    private Context context;
    private PopupWindow popupWindow;
    private OnPromoteClickListener listener;

    public PromoteChooseView(Context context, List<GoodsPromoteBean> list, OnPromoteClickListener listener) {
        this.context = context;
        this.listener = listener;
        initView(list);
    }

    /**
     * list is final because the item click callback reads it later to look up the tapped bean; the
     * adapter and the callback share the same list, so their positions match.
     */
    private void initView(final List<GoodsPromoteBean> list) {
        View view = LayoutInflater.from(context).inflate(R.layout.promote_choose_layout, null, false);
        rootView = (LinearLayout) view.findViewById(R.id.root_view);
        // Being focusable in touch mode lets the root receive the back key; a root click, like a
        // tap on the close area, only dismisses the window and reports nothing.
        rootView.setFocusableInTouchMode(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back closes the popup and clears the reference, consuming the key; other keys
                // return false.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    return true;
                } else {
                    return false;
                }
            }
        });
        rootView.setFocusable(true);
        title = (TextView) view.findViewById(R.id.title);
        ViewSizeUtil.configViewInRelativeLayout(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                null, new int[]{0, 36, 0, 72}, 43, R.color.color_000000,
                new int[]{RelativeLayout.CENTER_IN_PARENT});

        close = (RelativeLayout) view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        closePic = (ImageView) view.findViewById(R.id.close_pic);
        ViewSizeUtil.configViewInRelativeLayout(closePic, 70, 61, null, new int[]{0, 34, 25, 0}, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        ViewSizeUtil.configViewInRelativeLayout(recyclerView, 750, 670, new int[]{RelativeLayout.CENTER_IN_PARENT});
        PromoteListQuickAdapter adapter = new PromoteListQuickAdapter(list);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The listener gets list.get(i) and i before the window closes; for example,
                // tapping the third row reports list.get(2) with index 2.
                listener.onChooseClick(list.get(i), i);
                popupWindow.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        setPopupWindow(view);
    }

    private void setPopupWindow(View view) {
        // Full width, with a height of getScreenSize(2) minus getIdentifierHeight(), placed at the
        // bottom and raised by that same height; it is focusable and has a transparent background
        // so it takes key events.
        popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                PhoneInfoUtil.getScreenSize(2) - PhoneInfoUtil
                        .getIdentifierHeight());
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0,
                PhoneInfoUtil.getIdentifierHeight());
    }

    /**
     * Called once for each row tap, with the chosen promotion and its position in the list.
     */
    public interface OnPromoteClickListener{
        void onChooseClick(GoodsPromoteBean goodsPromoteBean, int index);
    }
}
