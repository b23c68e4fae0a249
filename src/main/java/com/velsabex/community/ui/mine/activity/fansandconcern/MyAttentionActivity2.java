/*
 * Shows AttentionFragment2 under a title bar that reads 我的粉丝. It reuses activity_attention_layout,
 * which must contain common_back and attention_content. The back control and the way the fragment
 * is placed match the sibling attention screen, so a change to one usually needs the same change
 * in the other.
 */
package com.velsabex.community.ui.mine.activity.fansandconcern;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.ui.mine.fragment.fansandconcern.AttentionFragment2;
import com.velsabex.community.utils.view.ViewInitUtil;

public class MyAttentionActivity2 extends BaseActivity {
    public boolean needRefresh = false;//需要刷新

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_attention_layout);
    }

    @Override
    protected void bindViews() {
        initTitleBar();

        commonTitle.setText("我的粉丝");
        LinearLayout commonBack = findViewById(R.id.common_back);
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap pops one fragment back-stack entry when there is one. When the stack is
                // empty, the tap finishes the activity instead.
                if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                    finish();
                } else {
                    getSupportFragmentManager().popBackStack();
                }
            }
        });
        AttentionFragment2 af = AttentionFragment2.newInstance();
        getSupportFragmentManager().beginTransaction().addToBackStack(null);
        // Commits a replace of the attention_content container with the fragment, under the tag
        // "af".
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
        // super runs first, then the shared ViewInitUtil settings are applied to mImmersionBar.
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

}
