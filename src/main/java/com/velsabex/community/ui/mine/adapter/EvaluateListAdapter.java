/*
 * Binds one EvaluateListBean to each item_evaluate row, filling its text views from the bean. The
 * same evaluation check is used twice. While binding, it decides whether the evaluate_new marker
 * is shown. At click time, it decides whether tapping evaluate_goto opens TraceActivity or posts a
 * message to the caller's Handler. The Handler passed in must handle what == 1, with arg1 holding
 * the row's layout position.
 */
package com.velsabex.community.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.evaluate.EvaluateListBean;
import com.velsabex.community.ui.mine.activity.TraceActivity;
import com.velsabex.community.utils.tools.DateUtils;

import java.util.List;

/**
 * 评价列表
 */
public class EvaluateListAdapter extends BaseQuickAdapter<EvaluateListBean> {
    /**
     * Gets what == 1 messages from row clicks. The caller owns it, so the caller's Looper decides
     * which thread handles them.
     */
    Handler mHandler;
    private Context mContext;


    /**
     * The context is kept only so that clicks can start TraceActivity. Rows are inflated from
     * item_evaluate.
     */
    public EvaluateListAdapter(Context context, List<EvaluateListBean> data, Handler mHandler) {

        super(R.layout.item_evaluate, data);
        this.mHandler = mHandler;
        mContext = context;
    }

    /**
     * Runs on every bind, including for recycled rows, so each view is set again from the current
     * item.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final EvaluateListBean item) {


        TextView evaluate_mendian = helper.getView(R.id.evaluate_mendian);
        TextView evaluate_bumen = helper.getView(R.id.evaluate_bumen);
        TextView evaluate_fuwurenyuan = helper.getView(R.id.evaluate_fuwurenyuan);
        TextView evaluate_tousutime = helper.getView(R.id.evaluate_tousutime);
        TextView evaluate_shixiang = helper.getView(R.id.evaluate_shixiang);
        TextView evaluate_jiejuefangshi = helper.getView(R.id.evaluate_jiejuefangshi);
        TextView evaluate_chuli = helper.getView(R.id.evaluate_chuli);
        TextView chakan_jindu = helper.getView(R.id.chakan_jindu);
        TextView pingjia_btn = helper.getView(R.id.pingjia_btn);
        TextView evaluate_type = helper.getView(R.id.evaluate_type);
        View evaluate_new = helper.getView(R.id.evaluate_new);
        final LinearLayout evaluate_goto = helper.getView(R.id.evaluate_goto);

        evaluate_mendian.setText(item.getShopname());
        evaluate_bumen.setText(item.getDepartmentname());
        evaluate_fuwurenyuan.setText(item.getEmployeeName());
        // Raw createtime goes through DateUtils.timet before display.
        evaluate_tousutime.setText(DateUtils.timet(item.getCreatetime()));
        evaluate_type.setText(item.getTypeName());
        // Evaluation is compared as a string, and getEvaluation must be non-null because equals is
        // called on it. "0" hides the marker; any other value, such as "1", shows it.
        if (item.getEvaluation().equals("0")) {
            evaluate_new.setVisibility(View.GONE);
        } else {
            evaluate_new.setVisibility(View.VISIBLE);
        }


            // The check is run again at click time. A row with its marker hidden ("0") navigates,
            // and a marked row hands off to the Handler instead.
            evaluate_goto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.getEvaluation().equals("0")) {
                        Intent intent = new Intent(mContext, TraceActivity.class);
                        // TraceActivity receives the two keys under the extras "erpkey" and
                        // "logicid".
                        intent.putExtra("erpkey", item.getErpkey());
                        intent.putExtra("logicid", item.getLogicid());
                        mContext.startActivity(intent);

                    } else {
                        // 交给 Handler 处理,arg1 为条目位置
                        mHandler.obtainMessage(1, helper.getLayoutPosition(), 0).sendToTarget();
                    }
                }
            });



        // The tag holds the position at bind time, so whoever reads the button's tag can find the
        // row's index.
        pingjia_btn.setTag(helper.getLayoutPosition());
    }
}
