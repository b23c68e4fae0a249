/*
 * Lets the user pick one string from a list passed in the intent and returns the picked index.
 * bindViews reads the sjList or bmList serializable extra, and sjList wins when both are present.
 * It gives TextChooseAdapter the matching list and the handler. A handler message with what 1 and
 * the index in arg1 adds "position" to the launching intent and finishes. The result code depends
 * on which list was supplied.
 */
package com.velsabex.community.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.ui.mine.adapter.TextChooseAdapter;
import com.velsabex.community.utils.view.ViewInitUtil;

import java.util.List;

public class TextChooseActivity extends BaseActivity {

    private String titleText;
    private List<String> sjList, bmList;
    private TextChooseAdapter mTextChooseAdapter;

    /**
     * Created with the no-argument constructor during field initialisation, so it is bound to the
     * looper of the thread that builds the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // arg1 carries the chosen index; messages with any other what value are
                    // ignored.
                    int pos = msg.arg1;
                    Intent intent = getIntent();
                    intent.putExtra("position", pos);
                    // The check follows the same order as bindViews, so the result code matches
                    // the list that was actually shown.
                    if (sjList != null) {
                        setResult(Constant.TSSJCHOOSERESULTCODE, intent);
                    } else if (bmList != null) {
                        setResult(Constant.BMCHOOSERESULTCODE, intent);
                    }
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_text_recyclerview);
    }

    @Override
    protected void bindViews() {

        initTitleBar();
        initRecyclerView();
        titleText = getIntent().getStringExtra("title");
        // getExtras() is dereferenced directly, so the activity must be started with at least one
        // extra.
        sjList = (List<String>) getIntent().getExtras().getSerializable("sjList");
        bmList = (List<String>) getIntent().getExtras().getSerializable("bmList");
        commonTitle.setText(titleText);
        ViewInitUtil.initEmptyView(emptyView, "暂无");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (sjList != null) {
            mTextChooseAdapter = new TextChooseAdapter(sjList, handler);
        } else if (bmList != null) {
            mTextChooseAdapter = new TextChooseAdapter(bmList, handler);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        recyclerView.setAdapter(mTextChooseAdapter);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }
}
