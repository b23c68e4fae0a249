/*
 * Shows a bottom-anchored dialog with five rating options in a grid and reports the chosen
 * option's id to a caller-supplied Handler. The grid's adapter gets the shared option list and the
 * dialog's internal handler, whose messages switch the commit button between a greyed-out disabled
 * state (what 0) and an enabled state (what 1). On commit, the id of the entry marked "isClick" =
 * "1" is sent to mHandler as message what 1. Dismissing rebuilds the option list and disables the
 * button, so each showing starts with nothing selected.
 */
package com.velsabex.community.ui.mine.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.velsabex.community.R;
import com.velsabex.community.ui.mine.adapter.SatisfactionDegreeAdapter;
import com.velsabex.community.utils.tools.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TraceDialog extends Dialog implements View.OnClickListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    Context context;
    /**
     * Stays null until a commit finds a marked entry; then holds that entry's "id" string.
     */
    private String evaluation;
    /**
     * Set only by the four-argument constructor; it receives the selected id as the obj of a
     * what-1 message.
     */
    Handler mHandler;
    int layoutRes;
    GridView satisfaction_degree;
    Button satisfaction_degree_commit;
    LinearLayout trace_blank;
    private SatisfactionDegreeAdapter adapter;
    /**
     * Each map holds "isClick" ("0" or "1"), "data" (the label shown) and "id" ("5" down to "1");
     * the adapter is given this same list instance.
     */
    List<Map<String, String>> data = new ArrayList();
    /**
     * Handed to the adapter in onCreate, so the adapter's messages drive the commit button's
     * state; codes other than 0 and 1 are ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message mess) {
            super.handleMessage(mess);
            switch (mess.what) {
                case 0:
                    TraceDialog.this.satisfaction_degree_commit.setBackground(TraceDialog.this.context.getResources().getDrawable(R.drawable.bg_color_999999_round));
                    TraceDialog.this.satisfaction_degree_commit.setEnabled(false);
                    TraceDialog.this.satisfaction_degree_commit.setClickable(false);
                    return;
                case 1:
                    TraceDialog.this.satisfaction_degree_commit.setBackground(TraceDialog.this.context.getResources().getDrawable(R.drawable.zulin_button_status));
                    TraceDialog.this.satisfaction_degree_commit.setEnabled(true);
                    TraceDialog.this.satisfaction_degree_commit.setClickable(true);
                    return;
                default:
                    return;
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the trace_blank, satisfaction_degree and
        // satisfaction_degree_commit views, or the findViewById casts below yield null.
        setContentView(this.layoutRes);
        // Fills the list before the adapter is built, so the grid has its five options on first
        // display.
        getData();
        this.adapter = new SatisfactionDegreeAdapter(this.context, this.handler, this.data);
        Window dialogWindow = getWindow();
        // 80 is Gravity.BOTTOM; with width -1 (MATCH_PARENT) and height -2 (WRAP_CONTENT) the
        // dialog spans the screen width and sits at the bottom.
        dialogWindow.setGravity(80);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = -1;
        lp.height = -2;
        dialogWindow.setAttributes(lp);

        setCancelable(true);
        this.trace_blank = (LinearLayout) findViewById(R.id.trace_blank);
        this.satisfaction_degree = (GridView) findViewById(R.id.satisfaction_degree);
        this.satisfaction_degree_commit = (Button) findViewById(R.id.satisfaction_degree_commit);
        this.trace_blank.setOnClickListener(this);
        this.satisfaction_degree_commit.setOnClickListener(this);
        this.satisfaction_degree.setAdapter(this.adapter);
        setOnDismissListener(this);
        setOnShowListener(this);
    }

    public TraceDialog(Context context) {
        super(context);
        this.context = context;
    }

    protected TraceDialog(Context context, int layoutRes, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public TraceDialog(Context context, int layoutRes, Handler myHandler, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.layoutRes = layoutRes;
        this.mHandler = myHandler;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.satisfaction_degree_commit:
                // If several entries were marked, the last one wins; for example, with only the
                // third map marked, evaluation becomes "3".
                for (int i = 0; i < this.data.size(); i++) {
                    if (this.data.get(i).get("isClick").equals("1")) {
                        this.evaluation = this.data.get(i).get("id");
                    }
                }
                if (this.evaluation == null) {
                    MyToast.showToastSHORT("请对我们的处理做出评价");
                    return;
                } else {
                    // Sends to the caller's handler, not the internal one; the dialog stays open
                    // after this.
                    this.mHandler.obtainMessage(1, this.evaluation).sendToTarget();
                    return;
                }
            // Tapping the blank area closes the dialog, which runs the reset in onDismiss.
            case R.id.trace_blank:
                dismiss();
                return;
            default:
                return;
        }
    }

    /**
     * Clears before refilling, so repeated calls always leave exactly five unselected entries,
     * first to last with ids 5, 4, 3, 2, 1.
     */
    public void getData() {
        this.data.clear();
        Map<String, String> map1 = new HashMap();
        map1.put("isClick", "0");
        map1.put("data", "非常满意");
        map1.put("id", "5");
        Map<String, String> map2 = new HashMap();
        map2.put("isClick", "0");
        map2.put("data", "满意");
        map2.put("id", "4");
        Map<String, String> map3 = new HashMap();
        map3.put("isClick", "0");
        map3.put("data", "一般");
        map3.put("id", "3");
        Map<String, String> map4 = new HashMap();
        map4.put("isClick", "0");
        map4.put("data", "不满意");
        map4.put("id", "2");
        Map<String, String> map5 = new HashMap();
        map5.put("isClick", "0");
        map5.put("data", "非常不满意");
        map5.put("id", "1");
        this.data.add(map1);
        this.data.add(map2);
        this.data.add(map3);
        this.data.add(map4);
        this.data.add(map5);
    }

    public void onShow(DialogInterface dialog) {
        Log.d("tag", "--------onShow---------------");
    }

    /**
     * Relies on onCreate having set adapter and the button; puts every entry back to "isClick" =
     * "0" and applies the same disabled look as handler case 0.
     */
    public void onDismiss(DialogInterface dialog) {
        getData();
        this.adapter.setData(this.data);
        this.adapter.notifyDataSetChanged();
        this.satisfaction_degree_commit.setBackground(this.context.getResources().getDrawable(R.drawable.bg_color_999999_round));
        this.satisfaction_degree_commit.setEnabled(false);
        this.satisfaction_degree_commit.setClickable(false);
    }
}
