/*
 * Shows a mixed list of goods projects, where each GoodsProjectBean's item type (1 to 4) picks
 * both the layout registered in the constructor and the branch in convert that sizes and fills
 * that layout. Type 1 shows a project name above a nested vertical list of its goods, built with
 * GoodsBaseQuickAdapter. Types 2, 3 and 4 show a picture and name in different arrangements. Every
 * branch sends taps to the one listenter stored by setListenter: a tapped goods row goes to the
 * GoodsBean overload, and a tapped project goes to the GoodsProjectBean overload. setListenter
 * should therefore be called before rows can be tapped.
 */
package com.velsabex.community.ui.mall.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mall.GoodsBean;
import com.velsabex.community.model.mall.GoodsProjectBean;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * 商品和项目 综合的适配器
 */
public class GoodsProjectBaseQuickAdapter extends BaseMultiItemQuickAdapter<GoodsProjectBean> {

    /**
     * Kept for building the nested adapter and its LinearLayoutManager in the type 1 branch.
     */
    private Context context;

    public GoodsProjectBaseQuickAdapter(Context context,List<GoodsProjectBean> data) {
        super(data);
        // These four type numbers are the same values the switch in convert matches on, so a new
        // type needs both a registration here and a case there.
        addItemType(1, R.layout.keep_car_project_item);

        addItemType(2, R.layout.parts_project_item);

        addItemType(3, R.layout.project_list_item);

        addItemType(4, R.layout.home_project_item);

        this.context = context;
    }

    /**
     * One listener serves every row and the nested goods lists; calling setListenter again
     * replaces it for all rows, including ones already bound.
     */
    private OnChildItemClickListenter listenter;
    public void setListenter(OnChildItemClickListenter listenter){
        this.listenter = listenter;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsProjectBean goodsProjectBean) {

        // Only types 1 to 4 get content; any other item type falls through the switch and its row
        // is left as the layout draws it.
        switch (goodsProjectBean.getItemType()){

            case 1:
                //保养车 项目
                TextView keepCarProjectName = holder.getView(R.id.project_name);
                // Full width with wrapped height, so long project names can run over several
                // lines, since single-line mode is turned off just below.
                ViewSizeUtil.configViewInLinearLayout(keepCarProjectName,LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,null,new int []{40,20,40,20},36,R.color.text_color_4D4D4D);
                keepCarProjectName.setGravity(Gravity.LEFT|Gravity.CENTER);
                keepCarProjectName.setSingleLine(false);
                keepCarProjectName.setText(goodsProjectBean.getGoodsProjectName());

                RecyclerView goodsRecyclerView = holder.getView(R.id.goods_recyclerview);
                // A new nested adapter is built on every bind of this row, so a recycled view
                // always shows the goods of the bean now bound to it.
                GoodsBaseQuickAdapter goodsAdapter = new GoodsBaseQuickAdapter(context,goodsProjectBean.getGoodsList());
                goodsRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
                goodsRecyclerView.setAdapter(goodsAdapter);
                // Turning off nested scrolling lets the outer list handle the scroll gesture, so
                // the inner goods list does not scroll on its own inside the row.
                goodsRecyclerView.setNestedScrollingEnabled(false);
                goodsAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The inner adapter was built from this same getGoodsList(), so the
                        // position it reports indexes the tapped goods, and the GoodsBean overload
                        // receives it.
                        listenter.onChildItemClick(goodsProjectBean.getGoodsList().get(position));
                    }
                });
                break;

            case 2:

                LinearLayout partsProjectRootView = holder.getView(R.id.parst_project_item_root_view);
                // The root of a type 2 row is the tap target, so the whole cell, not just the
                // picture or name, reports the project.
                ViewSizeUtil.configViewInLinearLayout(partsProjectRootView,LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,new int []{28,0,28,0},null);
                //配件 项目
                TextView partsProjectName = holder.getView(R.id.project_name);
                ViewSizeUtil.configViewInLinearLayout(partsProjectName,LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,new int []{0,5,0,5},null,22,R.color.text_color_4D4D4D);
                partsProjectName.setGravity(Gravity.CENTER);
                partsProjectName.setSingleLine(false);
                partsProjectName.setText(goodsProjectBean.getGoodsProjectName());
                // Font size 22 with centered, wrapping text, and letter spacing reset through the
                // helper, suits the narrow cell beside the 120 by 120 picture.
                ViewSizeUtil.setLetterSpacingNull(partsProjectName);
                ImageView partsProjectPic = holder.getView(R.id.project_pic);
                ViewSizeUtil.configViewInLinearLayout(partsProjectPic,120,120);
                // Types 2, 3 and 4 all pass the project URL through MyStringUtil.checkUrl before
                // handing it to the image loader.
                ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl(goodsProjectBean.getGoodsProjectUrl()),partsProjectPic);
                partsProjectRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A project tap reports the bean itself through the GoodsProjectBean
                        // overload, not any goods inside it.
                        listenter.onChildItemClick(goodsProjectBean);
                    }
                });
                break;

            case 3:

//                加载整个item
                LinearLayout projectListRootview = holder.getView(R.id.project_list_root_view);
                ViewSizeUtil.configViewInLinearLayout(projectListRootview,LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,null,new int[]{30,10,30,10});

                // The click goes on the root, so taps anywhere in a type 3 row, including the
                // picture, name, description and button area, report the project.
                projectListRootview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        listenter.onChildItemClick(goodsProjectBean);
                    }
                });

                ImageView listProjectPic = holder.getView(R.id.project_pic);
                // The 200 by 200 picture gets spacing of 30 on one side, separating it from the
                // name and description text.
                ViewSizeUtil.configViewInLinearLayout(listProjectPic,200,200,new int []{0,0,30,0},null);
                ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl(goodsProjectBean.getGoodsProjectUrl()),listProjectPic);

                TextView listProjectName = holder.getView(R.id.project_name);
                ViewSizeUtil.configViewInLinearLayout(listProjectName,LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,null,new int []{0,20,0,20},24,R.color.text_color_4D4D4D);
                listProjectName.setGravity(Gravity.LEFT|Gravity.CENTER);
                listProjectName.setSingleLine(false);
                listProjectName.setText(goodsProjectBean.getGoodsProjectName());

                TextView listProjectDes = holder.getView(R.id.project_des);
                ViewSizeUtil.configViewInLinearLayout(listProjectDes,LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,null,new int []{0,20,0,20},24,R.color.text_color_4D4D4D);
                listProjectDes.setGravity(Gravity.LEFT|Gravity.CENTER);
                listProjectDes.setSingleLine(false);
                listProjectDes.setText(goodsProjectBean.getGoodsProjectDes());

                // Only sizing, spacing and the theme color are applied to the button here; its
                // text comes from the layout.
                TextView listProjectBtn = holder.getView(R.id.project_btn);
                ViewSizeUtil.configViewInLinearLayout(listProjectBtn,LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,new int []{20,0,0,0},new int []{20,20,20,20},24,R.color.default_theme_color);
                break;

            case 4:

                LinearLayout homeProjectRootView = holder.getView(R.id.home_project_item_root_view);
                ViewSizeUtil.configViewInLinearLayout(homeProjectRootView,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,
                        new int []{11,20,11,15},null);

                TextView homeProjectName = holder.getView(R.id.project_name);
                homeProjectName.setText(goodsProjectBean.getGoodsProjectName());
                // The name is given the same 200 width as the picture below, so the two line up in
                // the home cell.
                ViewSizeUtil.configViewInLinearLayout(homeProjectName,200,LinearLayout.LayoutParams.WRAP_CONTENT,null,new int []{0,10,0,10},24,R.color.text_color_4D4D4D);

                ImageView homeProjectPic = holder.getView(R.id.project_pic);
                ViewSizeUtil.configViewInLinearLayout(homeProjectPic,200,150);
                ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl(goodsProjectBean.getGoodsProjectUrl()),homeProjectPic);

                homeProjectRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        listenter.onChildItemClick(goodsProjectBean);
                    }
                });
                break;
        }
    }

    /**
     * The overload is chosen by the argument's static type: the nested goods handler passes a
     * GoodsBean, and the project handlers pass a GoodsProjectBean.
     */
    public interface OnChildItemClickListenter{

        void onChildItemClick(GoodsBean goodsBean);

        void onChildItemClick(GoodsProjectBean goodsProjectBean);
    }
}
