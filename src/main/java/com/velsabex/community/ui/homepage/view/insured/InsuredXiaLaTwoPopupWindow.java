/*
 * Shows a two-column picker. The left list holds certificate classes and the right list holds the
 * entries of the selected class, both read from the first InsuredBasicsBean of the given list.
 * configView converts the source items into InsuredXiaLaBean rows, marking class rows with type 1
 * and entry rows with type 2, and starts the right column with the CertificateTypeListOne entries.
 * Tapping a class rebuilds the right column in place. Tapping an entry reports it through
 * whichever listener the chosen constructor set, and the window stays open.
 */
package com.velsabex.community.ui.homepage.view.insured;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.insured.InsuredBasicsBean;
import com.velsabex.community.model.homepage.insured.InsuredXiaLaBean;
import com.velsabex.community.ui.homepage.adapter.insured.XiaLaTwoPopAdapter;
import com.velsabex.community.ui.publicmodel.view.popupwindow.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class InsuredXiaLaTwoPopupWindow extends BasePopupWindow {

    private Context mContext;
    /**
     * Only element 0 is ever read, so the list must hold at least one item or configView throws
     * IndexOutOfBoundsException.
     */
    private List<InsuredBasicsBean> mList;
    private OnViewClickListener mListener;
    private OnViewItemClickListener mItemListener;

    private XiaLaTwoPopAdapter mXiaLaTwoClassPopAdapter;
    private XiaLaTwoPopAdapter mXiaLaTwoContentPopAdapter;
    private List<InsuredXiaLaBean> mListClass;
    /**
     * Backing list of the right column's adapter; it is cleared and refilled in place and never
     * reassigned after configView, so the adapter keeps seeing the current entries.
     */
    private List<InsuredXiaLaBean> mListContent;

    public InsuredXiaLaTwoPopupWindow(Context context, List<InsuredBasicsBean> list, OnViewClickListener listener){
        super();
        mContext = context;
        mList = list;
        mListener = listener;
        configView();
        show();
    }

    public InsuredXiaLaTwoPopupWindow(Context context, List<InsuredBasicsBean> list, OnViewItemClickListener itemListener){
        super();
        mContext = context;
        mList = list;
        mItemListener = itemListener;
        configView();
        show();
    }

    private void configView(){
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View conentView = inflater.inflate(R.layout.popup_xiala_two, null);

        RecyclerView recyclerViewClass = (RecyclerView) conentView.findViewById(R.id.rv_pop_xiala_two_class);
        recyclerViewClass.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mListClass = new ArrayList<>();
        int i = 0;
        for (i = 0; i < mList.get(0).getCertificateTypeList().size(); i++) {
            InsuredXiaLaBean bean = new InsuredXiaLaBean();
            InsuredBasicsBean.CertificateTypeListBean listBean = mList.get(0).getCertificateTypeList().get(i);
            // The source name becomes the row's value and its code becomes the key, so later
            // lookups by code use getKey.
            bean.setValue(listBean.getName());//中文
            bean.setKey(listBean.getValue());//code
            bean.setType(1);
            mListClass.add(bean);
        }
        mXiaLaTwoClassPopAdapter = new XiaLaTwoPopAdapter(mListClass);
        recyclerViewClass.setAdapter(mXiaLaTwoClassPopAdapter);
        mXiaLaTwoClassPopAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // mListContent and the right adapter are only assigned further down; this works
                // because the handler runs on a tap, after configView has finished.
                mListContent.clear();
                String code = mListClass.get(i).getKey();
                // Class codes 100, 200 and 300 select CertificateTypeListOne, Two and Three; any
                // other code leaves the right column empty. For example, tapping a class whose key
                // is 200 clears the entries and refills them from CertificateTypeListTwo.
                switch (code){
                    case "100":
                        for (int j = 0; j < mList.get(0).getCertificateTypeListOne().size(); j++) {
                            InsuredXiaLaBean bean = new InsuredXiaLaBean();
                            InsuredBasicsBean.CertificateTypeListOneBean listBean = mList.get(0).getCertificateTypeListOne().get(j);
                            bean.setValue(listBean.getName());
                            bean.setKey(listBean.getValue());
                            bean.setType(2);
                            mListContent.add(bean);
                        }
                        break;
                    case "200":
                        for (int j = 0; j < mList.get(0).getCertificateTypeListTwo().size(); j++) {
                            InsuredXiaLaBean bean = new InsuredXiaLaBean();
                            InsuredBasicsBean.CertificateTypeListTwoBean listBean = mList.get(0).getCertificateTypeListTwo().get(j);
                            bean.setValue(listBean.getName());//中文
                            bean.setKey(listBean.getValue());//code
                            bean.setType(2);
                            mListContent.add(bean);
                        }
                        break;
                    case "300":
                        for (int j = 0; j < mList.get(0).getCertificateTypeListThree().size(); j++) {
                            InsuredXiaLaBean bean = new InsuredXiaLaBean();
                            InsuredBasicsBean.CertificateTypeListThreeBean listBean = mList.get(0).getCertificateTypeListThree().get(j);
                            bean.setValue(listBean.getName());//中文
                            bean.setKey(listBean.getValue());//code
                            bean.setType(2);
                            mListContent.add(bean);
                        }
                        break;

                }
                // The adapter wraps the same mListContent object, so notifying it after the
                // in-place refill is enough to redraw the right column.
                mXiaLaTwoContentPopAdapter.notifyDataSetChanged();
            }
        });

        mListContent = new ArrayList<>();
        // The loop counter i is reused from the class loop. The initial right column matches what
        // tapping code 100 would produce.
        for (i = 0; i < mList.get(0).getCertificateTypeListOne().size(); i++) {
            InsuredXiaLaBean bean = new InsuredXiaLaBean();
            InsuredBasicsBean.CertificateTypeListOneBean listBean = mList.get(0).getCertificateTypeListOne().get(i);
            bean.setValue(listBean.getName());
            bean.setKey(listBean.getValue());
            bean.setType(2);
            mListContent.add(bean);
        }

        RecyclerView recyclerViewContent = (RecyclerView) conentView.findViewById(R.id.rv_pop_xiala_two_content);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mXiaLaTwoContentPopAdapter = new XiaLaTwoPopAdapter(mListContent);
        recyclerViewContent.setAdapter(mXiaLaTwoContentPopAdapter);
        mXiaLaTwoContentPopAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Position i and mListContent.get(i) refer to the entries currently shown, which
                // change with the selected class, so a position alone does not identify an entry
                // without knowing that class.
                if(mListener != null){
                    mListener.onItemClick(InsuredXiaLaTwoPopupWindow.this, i);
                }
                if(mItemListener != null){
                    mItemListener.onItemClick(InsuredXiaLaTwoPopupWindow.this, mListContent.get(i));
                }
            }
        });


        //设置视图和组件
        setView(mContext, conentView);
    }

    public interface OnViewClickListener{
        public void onItemClick(PopupWindow pw, int i);
    }

    public interface OnViewItemClickListener{
        public void onItemClick(PopupWindow pw, InsuredXiaLaBean bean);
    }
}
