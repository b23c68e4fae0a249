/*
 * Drops a city list below an anchor view, using an inflated layout and a CityQuickAdapter, and
 * shows it as soon as it is constructed. Choosing a city passes its CityBean to the listener and
 * closes the window. Tapping the root area or pressing back also closes it. Each dismissal reaches
 * the listener's onDismiss through the window's dismiss listener. This is not a PopupWindow
 * subclass: the window lives in a private field created in setPopupWindow.
 */
package com.velsabex.community.ui.publicmodel.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.model.publicmodel.city.CityBean;
import com.velsabex.community.ui.publicmodel.adapter.CityQuickAdapter;
import com.velsabex.community.utils.system.PhoneInfoUtil;

import java.util.List;

public class CityPopupWindow {
    private Context context;
    private View anchor;
    private List<CityBean> cityBeanList;
    private PopupWindow popupWindow;
    private OnItemListener listener;


    public CityPopupWindow(Context context, View anchor,List<CityBean> cityBeanList, OnItemListener listener) {
        this.context = context;
        this.cityBeanList = cityBeanList;
        this.listener = listener;
        this.anchor = anchor;
        initView();
    }

    private void initView() {
        LayoutInflater mLayoutMflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutMflater.inflate(R.layout.city_choose_popupwindow, null, false);

        LinearLayout anothorViw = (LinearLayout)view.findViewById(R.id.city_choose_root_view);

        // Focusable in touch mode so the root can take focus and receive the back key.
        anothorViw.setFocusableInTouchMode(true);
        anothorViw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Replaces the identical listener set just above, because a view keeps only one click
        // listener.
        anothorViw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        anothorViw.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    popupWindow.dismiss();
                    popupWindow = null;
                    return true;
                }
                return false;
            }
        });
        anothorViw.setFocusable(true);
        RecyclerView cityNameRecyclerView = (RecyclerView) view.findViewById(R.id.city_name_recycler_view);
        cityNameRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        CityQuickAdapter adapter = new CityQuickAdapter(cityBeanList);
        cityNameRecyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes straight into cityBeanList, so the adapter must show that
                // same list in the same order. The listener is called without a null check here
                // and in onDismiss, so one must be supplied.
                listener.onItemClick(cityBeanList.get(position));
                popupWindow.dismiss();
            }
        });
        setPopupWindow(view);
    }

    private void setPopupWindow(View view) {
        this.popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, PhoneInfoUtil.getScreenSize(2) - PhoneInfoUtil.getIdentifierHeight());
        this.popupWindow.setFocusable(true);
        // An empty ColorDrawable gives the window a transparent background of its own.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Shown directly below the anchor the moment the constructor runs.
        this.popupWindow.showAsDropDown(anchor);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onDismiss();
            }
        });
    }

    /**
     * Callbacks for the caller. onDismiss fires on every close, including the one that follows a
     * city pick.
     */
    public interface OnItemListener {
        void onItemClick(CityBean cityBean);

        void onDismiss();
    }
}
