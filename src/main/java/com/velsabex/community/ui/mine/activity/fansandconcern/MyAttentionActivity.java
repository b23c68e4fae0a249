/*
 * Shows AttentionFragment under a title bar that reads 我的关注. loadViewLayout sets
 * activity_attention_layout, which must contain the common_back and attention_content views that
 * bindViews looks up. bindViews sets the title, wires the back control and places the fragment.
 * setView and processLogic do nothing here.
 */
package com.velsabex.community.ui.mine.activity.fansandconcern;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.ui.mine.fragment.fansandconcern.AttentionFragment;
import com.velsabex.community.utils.view.ViewInitUtil;

public class MyAttentionActivity extends BaseActivity {
    public boolean needRefresh = false;//需要刷新

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_attention_layout);
    }

    @Override
    protected void bindViews() {
        initTitleBar();

        commonTitle.setText("我的关注");
        LinearLayout commonBack = findViewById(R.id.common_back);
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back control first unwinds this activity's fragment back stack one entry per
                // tap. Only when that stack is empty does it close the activity.
                if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                    finish();
                } else {
                    getSupportFragmentManager().popBackStack();
                }
            }
        });
        AttentionFragment af = AttentionFragment.newInstance();
        getSupportFragmentManager().beginTransaction().addToBackStack(null);
        // Replaces whatever is in attention_content with the new fragment, tagged "af", in a
        // transaction that is committed.
        getSupportFragmentManager().beginTransaction().replace(R.id.attention_content, af, "af").commit();
    }

    @Override
    protected void setView() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Runs the base setup first, then hands the resulting mImmersionBar to ViewInitUtil for
        // the shared configuration.
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }
}
