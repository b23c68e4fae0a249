/*
 * Shows a full-width popup keyboard with two panels from one inflated layout: a grid of provinces
 * and a number/letter keypad. The constructor stores its arguments and then builds and shows the
 * popup, so creating the object is what displays it. Tapping a province reports its position and
 * switches to the keypad. Key, delete and done presses are passed on to the same listener, and
 * done also closes the popup. Every handler and closeView use the popupWindow field, which
 * setPopupWindow assigns as the last step of initView.
 */
package com.velsabex.community.ui.publicmodel.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.model.publicmodel.city.CarNumberProvinceBean;
import com.velsabex.community.ui.publicmodel.adapter.ProvinceKeyBoardQuickAdapter;
import com.velsabex.community.utils.system.PhoneInfoUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class ProvinceAndNumberWordKeyBoardView {

    private LinearLayout numberWordView;
    private RecyclerView recyclerView;
    private PopupWindow popupWindow;

    private Context context;
    private List<CarNumberProvinceBean> list;
    private OnClickListener listener;

    /**
     * initView runs last because it reads context, list and listener as it wires the panels.
     */
    public ProvinceAndNumberWordKeyBoardView(Context context, List<CarNumberProvinceBean> list, OnClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        initView();
    }

    private void initView(){
        View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.province_keyboard_layout,null,false);

        LinearLayout rootView = view.findViewById(R.id.root_view);
        // The root view takes focus so that its key listener, below, receives the back key while
        // the popup is focusable.
        rootView.setFocusableInTouchMode(true);
        // A tap on the root that no child panel consumes closes the popup.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back dismisses the popup and returns true, which consumes the event so it goes
                // no further.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    return true;
                }
                return false;
            }
        });
        rootView.setFocusable(true);

        recyclerView = (RecyclerView)view.findViewById(R.id.province_recyclerview);
        ViewSizeUtil.configViewInLinearLayout(recyclerView, -1, -2, null, new int[] {15, 15, 15, 15});
        ProvinceKeyBoardQuickAdapter adapter = new ProvinceKeyBoardQuickAdapter(list);
        // Eight columns, orientation 1 (vertical), not reversed, so for example 20 provinces fill
        // three rows of 8, 8 and 4.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 8, 1, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                listener.onProvinceClick(i);

                // After a province is reported, the keypad replaces the grid so the next presses
                // enter the remaining characters.
                showWhich(2);
            }
        });
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.getHeight();
            }
        });

        numberWordView = view.findViewById(R.id.number_word_root_view);
        // This empty listener makes the keypad panel clickable, so taps on it are consumed here
        // and do not reach the root's dismiss listener.
        numberWordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The keypad object is not stored. It gets the inflated view, and each of its callbacks
        // relays the press to this class's listener.
        new NumberWordKeyBoardView(context, view, new NumberWordKeyBoardView.OnClickListener() {
            @Override
            public void onKeyBoardClick(String value) {
                listener.onKeyBoardClick(value);
            }

            @Override
            public void onDelClick() {
                listener.onDelClick();
            }

            @Override
            public void onDoneClick() {
                // The listener is told before the popup closes.
                listener.onDoneClick();
                popupWindow.dismiss();
            }
        });
        
        // Runs last, so the popup shows only after both panels and all listeners are set.
        setPopupWindow(view);
    }
    
    /**
     * 1 shows the province grid and 2 shows the keypad; any other value changes nothing. INVISIBLE
     * keeps the hidden panel's layout space.
     */
    public void showWhich(int which){
        switch (which) {
            case 1:
                recyclerView.setVisibility(View.VISIBLE);
                numberWordView.setVisibility(View.INVISIBLE);
                break;
            case 2:
                numberWordView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void setPopupWindow(View view) {
        // The height is getScreenSize(2) minus getIdentifierHeight, and showAtLocation offsets the
        // top by that same height. For example, with 1920 and 72 the popup is 1848 tall, starts at
        // y=72 and ends at 1920.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, PhoneInfoUtil.getScreenSize(2) - PhoneInfoUtil.getIdentifierHeight());

        popupWindow.setFocusable(true);
        // A background drawable is set because older Android releases need one for PopupWindow to
        // handle outside touches and the back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(view, Gravity.TOP, 0, PhoneInfoUtil.getIdentifierHeight());
    }

    /**
     * Receives the province position, each key value, and the delete and done events from the
     * popup.
     */
    public interface OnClickListener{
        public void onProvinceClick(int position);
        public void onKeyBoardClick(String value);
        public void onDelClick();
        public void onDoneClick();
    }

    /**
     * Closes the popup from outside, for example once the caller has its input.
     */
    public void closeView(){
        popupWindow.dismiss();
    }
}
