// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), the IM UI kit not rebuilt here: the input bar,
// a text field (framework id android:edit) and a 发送 button that hands the typed text on as a text message.
// Extra actions (calls) are not shown: there is no call service.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {
    private MessageHandler messageHandler;

    public InputLayout(Context context) {
        super(context);
        final EditText input = new EditText(context);
        input.setId(android.R.id.edit);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.trim().isEmpty() || messageHandler == null) return;
            input.setText("");
            messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
        });
        addView(send);
    }

    public void setMessageHandler(MessageHandler handler) {
        this.messageHandler = handler;
    }

    public void addAction(InputMoreActionUnit action) {
    }

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }
}
