/*
 * Shows the handling steps of one complaint and lets the user rate the steps not yet rated.
 * processLogic requests the steps using the complaint key taken from the intent.
 * onGetTrafficSuccess fills traceList, which the adapter also displays, and decides whether rating
 * is offered. Pressing the button with at least one entry chosen opens the dialog. Then handler
 * message 1 builds the rating payload from traceList and message 2 submits it through sendEvluate,
 * with logicid. A successful submission fetches the list again, so the button and select-all row
 * follow the stored ratings.
 */
package com.velsabex.community.ui.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mine.TraceBean;
import com.velsabex.community.presenter.mine.TrafficPresenter;
import com.velsabex.community.ui.mine.adapter.TraceListAdapter;
import com.velsabex.community.ui.mine.view.TraceDialog;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.TrafficView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the TrafficView for its own TrafficPresenter, receiving list results, submission results
 * and errors through the callbacks at the end.
 */
public class TraceActivity extends BaseMvpActivity<TrafficPresenter>implements TrafficView {

    private ListView lvTrace;
    /**
     * The same list instance is handed to the adapter and to the rating logic, so clearing or
     * refilling it here changes what the list view shows once updatalist runs.
     */
    private List<TraceBean> traceList = new ArrayList<>();
    /**
     * Rebuilt from scratch for every submission as copies of traceList entries, so the ratings
     * applied here do not touch the displayed beans.
     */
    private List<TraceBean> evaluateList = new ArrayList<>();
    private TraceListAdapter adapter;
    private TraceDialog dialog;
    private TextView complaintContent;
    private CheckBox all_choose;
    private Button evaluate;
    private String erpkey;
    private LinearLayout linerlayout;
    private LinearLayout all_choose_layout;
    private TraceBean traceBean;
    private TextView mTvZanWu;

    @Override
    protected TrafficPresenter createPresenter() {
        return new TrafficPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.tousu_jindu_activity);
        // The complaint key is sent as complaintErpkey on every list fetch, including the refetch
        // after a rating succeeds.
        erpkey = getIntent().getStringExtra("erpkey");
        // logicid is only read here and sent along with the ratings in sendEvluate.
        logicid = getIntent().getStringExtra("logicid");
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("投诉进度");

        lvTrace = get(R.id.lvTrace);
        complaintContent = get(R.id.complaint_content);
        all_choose = get(R.id.all_choose);
        evaluate = get(R.id.evaluate);
        linerlayout = get(R.id.linerlayout);
        all_choose_layout = get(R.id.all_choose_layout);
        mTvZanWu = get(R.id.tv_tousu_zanwu);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The dialog and the adapter both receive the activity handler, so messages they post
        // arrive in handleMessage below.
        dialog = new TraceDialog(this, R.layout.trace_popwindow, handler, R.style.province_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        adapter = new TraceListAdapter(this, traceList, handler);
        lvTrace.setAdapter(adapter);


        // A presenter whose view reference is gone is replaced before use, so the request below
        // reports back to this activity.
        if (mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }

        // The loading dialog opened here is closed by onGetTrafficSuccess or onError, whichever
        // callback arrives.
        LoadDialogUtils.createLoadingDialog(this, "正在获取中...").show();
        try {
            mvpPresenter.getTrafficList(new JSONObject().put("complaintErpkey", erpkey).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(mTvZanWu, -1, -1, 35, R.color.color_666666);
        mTvZanWu.setGravity(Gravity.CENTER);

        all_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isAllChoose is only written inside this loop, so toggling the box while
                // traceList is empty leaves the previous flag in place.
                for (int i = 0; i < traceList.size(); i++) {
                    if (isChecked) {
                        isAllChoose = true;
                        traceList.get(i).setChoose(true);
                    } else {
                        traceList.get(i).setChoose(false);
                        isAllChoose = false;
                    }
                }
                adapter.updatalist(traceList);
            }
        });
        evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts chosen entries; with zero chosen the dialog is not opened and a toast
                // asks for at least one selection.
                int num = 0;
                for (int i = 0; i < traceList.size(); i++) {
                    if (traceList.get(i).isChoose()) {
                        num++;
                    }
                }
                if (num > 0) {
                    dialog.show();
                } else {
                    //请至少选择一条反馈评价
                    MyToast.showToastSHORT("请至少选择一条反馈评价");
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * Set by the select-all box and read in handler message 1 to pick between the select-all and
     * per-entry rating rules.
     */
    private boolean isAllChoose = false;


    /**
     * Message 1 carries the picked rating in obj and turns it into the JSON payload. Message 2
     * closes the rating dialog, shows a loading dialog and submits.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    // The rating is taken as text via toString, and the same value is applied to
                    // every entry the rules below select.
                    String evaluation = msg.obj.toString();
                    evaluateList.clear();
                    for (int i = 0; i < traceList.size(); i++) {

                        // With select-all on, an unrated entry (evaluation null or "0") gets the
                        // new evaluation, and any other value is kept.
                        if (isAllChoose) {

                            TraceBean traceBean = new TraceBean();
                            traceBean.setAcceptStation(traceList.get(i).getAcceptStation());
                            traceBean.setAcceptTime(traceList.get(i).getAcceptTime());
                            traceBean.setChoose(true);
                            //判断当前已经存在的评价是否为0
                            if (traceList.get(i).getEvaluation() != null) {
                                if (traceList.get(i).getEvaluation().equals("0")) {
                                    traceBean.setEvaluation(evaluation);
                                } else {
                                    traceBean.setEvaluation(traceList.get(i).getEvaluation());
                                }
                            } else {
                                traceBean.setEvaluation(evaluation);
                            }

                            evaluateList.add(traceBean);
                        } else {
                            TraceBean traceBean = new TraceBean();
                            traceBean.setAcceptStation(traceList.get(i).getAcceptStation());
                            traceBean.setAcceptTime(traceList.get(i).getAcceptTime());
                            traceBean.setEvaluation(traceList.get(i).getEvaluation());
                            if (traceList.get(i).isChoose()) {
                                traceBean.setChoose(true);
                            } else {
                                traceBean.setChoose(false);
                            }
                            evaluateList.add(traceBean);

                            // Re-walks every copy made so far. Chosen copies take the new rating
                            // and unchosen copies with no rating get "0". Example: entries rated
                            // null (chosen) and "4" (unchosen) yield the new rating and "4".
                            for (int j = 0; j < evaluateList.size(); j++) {

                                if (evaluateList.get(j).isChoose()) {
                                    evaluateList.get(j).setEvaluation(evaluation);
                                } else {
                                    if (evaluateList.get(j).getEvaluation() == null) {
                                        evaluateList.get(j).setEvaluation("0");
                                    }
                                }
                            }


                        }
                    }
                    Gson gson = new Gson();
                    String evluateJson = gson.toJson(evaluateList);
                    try {

                        // Gson output is reparsed so the isChoose key can be dropped from each
                        // object, leaving the selection flag out of the submitted list.
                        JSONArray array = new JSONArray(evluateJson);
                        for (int j = 0; j < array.length(); j++) {
                            array.getJSONObject(j).remove("isChoose");
                        }

                        // JsonData stays null until a payload is first built, and if serialisation
                        // fails it keeps the previous value.
                        JsonData = array.toString();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A null JsonData blocks submission; message 2 is posted through the same
                    // handler rather than submitting directly.
                    if (JsonData != null) {
                        handler.obtainMessage(2).sendToTarget();
                    }
                    break;
                case 2:
                    dialog.dismiss();
                    LoadDialogUtils.createLoadingDialog(TraceActivity.this, "正在提交评价...").show();
                    sendEvluate();
                    break;
            }
        }
    };

    String JsonData = null;
    String logicid = null;


    /**
     * 将意见反馈提交
     */
    private void sendEvluate() {
        try {
            JSONObject params = new JSONObject();
            params.put("logicid", logicid);
            // The rating list travels as a JSON string inside the outer object, not as a nested
            // array.
            params.put("resultList", JsonData);

            // Same presenter guard as in processLogic, applied before each submission.
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            mvpPresenter.evluate(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the five rating choices from most to least satisfied, with ids "5" down to "1" and
     * every isClick starting at "0".
     */
    public List<Map<String, String>> getData() {
        List<Map<String, String>> datas = new ArrayList<Map<String, String>>();
        Map<String, String> map = new HashMap<String, String>();

        map.put("isClick", "0");
        map.put("data", "非常满意");
        map.put("id", "5");

        Map<String, String> map2 = new HashMap<String, String>();
        map2.put("isClick", "0");
        map2.put("data", "满意");
        map2.put("id", "4");

        Map<String, String> map3 = new HashMap<String, String>();
        map3.put("isClick", "0");
        map3.put("data", "一般");
        map3.put("id", "3");

        Map<String, String> map4 = new HashMap<String, String>();
        map4.put("isClick", "0");
        map4.put("data", "不满意");
        map4.put("id", "2");

        Map<String, String> map5 = new HashMap<String, String>();
        map5.put("isClick", "0");
        map5.put("data", "非常不满意");
        map5.put("id", "1");

        datas.add(map);
        datas.add(map2);
        datas.add(map3);
        datas.add(map4);
        datas.add(map5);
        return datas;
    }

    @Override
    public void onGetTrafficSuccess(String response) {
        LoadDialogUtils.closeDialog();
        System.out.println("####################################" + response);
        // The list is cleared before parsing, so any parse failure below leaves it empty rather
        // than showing stale steps.
        traceList.clear();

        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getInt("status") == 200) {
                JSONObject json1 = jsonObject.getJSONObject("data");

                complaintContent.setText(json1.getString("issue"));
                // resultList is read with optString and reparsed. If the key is missing, the empty
                // string makes JSONArray throw, and the catch then shows the placeholder text.
                JSONArray jsonArray = new JSONArray(json1.optString("resultList"));

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                    traceBean = new TraceBean();
                    traceBean.setAcceptTime(jsonObject1.getString("processtime"));
                    traceBean.setAcceptStation(jsonObject1.getString("processresult"));
                    // Only an item that carries the evaluation key gets an evaluation; an item
                    // without it keeps a null evaluation.
                    if (jsonObject1.has("evaluation")) {
                        traceBean.setEvaluation(jsonObject1.getString("evaluation"));
                    }

                    traceList.add(traceBean);
                }

                // The adapter refreshes with the shared list before visibility is decided, so an
                // empty result also clears the rows.
                adapter.updatalist(traceList);
                if (traceList.isEmpty()) {
                    mTvZanWu.setVisibility(View.VISIBLE);
                    linerlayout.setVisibility(View.GONE);
                    evaluate.setVisibility(View.GONE);
                } else {
                    mTvZanWu.setVisibility(View.GONE);
                    linerlayout.setVisibility(View.VISIBLE);
                    evaluate.setVisibility(View.VISIBLE);

                    // Counts entries still open for rating, meaning a null evaluation or "0".
                    // Example: ratings "4", null, "0" give 2, so the button is enabled and
                    // select-all is shown.
                    int num = 0;
                    for (int i = 0; i < traceList.size(); i++) {
                        if (traceList.get(i).getEvaluation() != null) {
                            if (traceList.get(i).getEvaluation().equals("0")) {
                                num++;
                            }
                        } else {
                            num++;
                        }

                    }
                    if (num > 0) {
                        evaluate.setBackground(getResources().getDrawable(R.color.default_theme_color));
                        evaluate.setEnabled(true);
                        all_choose_layout.setVisibility(View.VISIBLE);
                    } else {
                        all_choose_layout.setVisibility(View.GONE);
                        evaluate.setBackground(getResources().getDrawable(R.color.c6c6c6));
                        evaluate.setEnabled(false);
                    }
                }
            } else {
                // A status other than 200 only shows the server message and leaves the views as
                // they were.
                MyToast.showToastSHORT(jsonObject.getString("mes"));
            }

        } catch (JSONException e) {
            e.printStackTrace();

            // On a JSON error the list area and button are hidden and the placeholder is shown.
            linerlayout.setVisibility(View.GONE);
            evaluate.setVisibility(View.GONE);
            mTvZanWu.setVisibility(View.VISIBLE);


        }
    }

    @Override
    public void onError() {

        // Only closes the loading dialog; no message is shown and the list keeps its previous
        // contents.
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onEvluateSuccess(String response) {

        LoadDialogUtils.closeDialog();
        System.out.println("####################################" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getInt("status") == 200) {
                //评价成功
                MyToast.showToastSHORT(jsonObject.getString("mes"));
                // After a successful rating the list is fetched again, so the button and
                // select-all row are recomputed from the server's stored evaluations.
                LoadDialogUtils.createLoadingDialog(this, "正在获取中...").show();
                mvpPresenter.getTrafficList(new JSONObject().put("complaintErpkey", erpkey).toString());
            } else {
                //评价失败
                MyToast.showToastSHORT(jsonObject.getString("mes"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvluateError() {
        // A failed submission closes the loading dialog and shows a network error, while JsonData
        // and the selections are kept.
        LoadDialogUtils.closeDialog();
        MyToast.showToastSHORT("网络连接失败");
    }
}
