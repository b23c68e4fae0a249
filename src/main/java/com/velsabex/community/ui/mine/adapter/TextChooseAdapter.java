/*
 * Lists plain strings as tappable rows. A tap on a row posts a message to the Handler given at
 * construction, with what = 1 and arg1 = that row's layout position, so the owner of the Handler
 * picks the chosen string out of its own list.
 */
package com.velsabex.community.ui.mine.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;

import java.util.List;

public class TextChooseAdapter extends BaseQuickAdapter<String> {

    /**
     * Target for the selection messages. onClick dereferences it without a check, so the
     * constructor must receive a non-null Handler.
     */
    private Handler mHandler;

    public TextChooseAdapter(List<String> data, Handler handler) {
        super(R.layout.item_text, data);
        this.mHandler = handler;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView name = helper.getView(R.id.text_name);
        name.setText(item);
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not captured at bind time, so it
                // stays correct after rows shift. arg2 is always 0.
                mHandler.obtainMessage(1, helper.getLayoutPosition(), 0).sendToTarget();
            }
        });
    }

}
