/*
 * Binds EvaluateItemBean rows, each with a name, a MyRatingBar and a text score. The bean's score
 * is turned into text and parsed as a float, and that one value drives both the stars and the
 * label. When canEvaluate is true, the bar is clickable and a rating change writes the new value
 * back into the bean, so the list data ends up holding the user's ratings.
 */
package com.velsabex.community.ui.homepage.adapter.item;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.item.EvaluateItemBean;
import com.velsabex.community.ui.publicmodel.view.MyRatingBar;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * 评价对象 适配器
 */
public class EvaluateItemAdapter extends BaseQuickAdapter<EvaluateItemBean> {

    /**
     * False unless the two-argument constructor sets it. Read-only rows get a non-clickable bar
     * and no change listener.
     */
    private boolean canEvaluate;//是否可以评价

    public EvaluateItemAdapter(List<EvaluateItemBean> list) {
        super(R.layout.item_evaluate_jiu, list);
    }

    public EvaluateItemAdapter(List<EvaluateItemBean> list, boolean canEvaluate) {
        super(R.layout.item_evaluate_jiu, list);
        this.canEvaluate = canEvaluate;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EvaluateItemBean bean) {

        LinearLayout rootView = helper.getView(R.id.root_view);
        ViewSizeUtil.configViewInLinearLayout(rootView, -1, -2, null, new int[]{0, 15, 0, 15});

        TextView name = helper.getView(R.id.name);
        ViewSizeUtil.configViewInLinearLayout(name, -2, -2, new int[]{0, 0, 45, 0}, null
                , 32, R.color.color_000000);
        name.setText("" + bean.getName());

        MyRatingBar ratingBar = helper.getView(R.id.rating_bar);
        ratingBar.setStarImageSize(ViewSizeUtil.uiWidthCalculate(34));
        ratingBar.setClickable(canEvaluate);
        // Prefixing "" makes the score text before parsing. A null score becomes "null", and
        // Float.parseFloat throws NumberFormatException. A score of "4" shows four stars and the
        // label "4.0分".
        ratingBar.setStar(Float.parseFloat("" + bean.getScore()));

        final TextView scoreView = helper.getView(R.id.score_view);
        ViewSizeUtil.configViewInLinearLayout(scoreView, -2, -2, new int[]{45, 0, 0, 0}, null
                , 30, R.color.color_D8D8D8);

        scoreView.setText(Float.parseFloat("" + bean.getScore()) + "分");

        if (canEvaluate) {
            ratingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float ratingCount) {
                    // The rating is stored back as text, so a change to 3.5 stores "3.5".
                    // scoreView is captured as final, so the listener updates this row's label.
                    bean.setScore("" + ratingCount);
                    scoreView.setText(ratingCount + "分");
                }
            });
        }


    }

}
