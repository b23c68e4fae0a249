// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), the IM UI kit not rebuilt here: the input bar, a plain view.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;

public class InputLayout extends LinearLayout {

    public InputLayout(Context context) {
        super(context);
    }

    /** Extra actions (calls) are not shown: there is no call service. */
    public void addAction(InputMoreActionUnit action) {
    }
}
