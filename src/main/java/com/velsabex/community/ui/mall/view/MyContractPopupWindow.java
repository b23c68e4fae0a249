/*
 * Shows a full-width popup with a title, a WebView and an optional submit button; the WebView
 * renders either the given HTML or a PDF downloaded from a URL. The constructors store the inputs
 * and call initView, which binds the views, starts loading content, styles the views and shows an
 * inner PopupWindow field. That inner window, not this instance, is what appears on screen, and it
 * is what close, back and submit act on. For a URL, downloadPdf fetches the file on OkHttp's
 * background thread and saves it to external storage. It then posts to handler, so the WebView
 * loads the file through the bundled pdf.js viewer on the handler's thread.
 */
package com.velsabex.community.ui.mall.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.utils.system.PhoneInfoUtil;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class MyContractPopupWindow extends PopupWindow implements View.OnClickListener{
    private PopupWindow popupWindow; //弹出窗口
    private Context context;
    private View view;
    private WebView webView;
    private RelativeLayout rootView, butLayout;
    private LinearLayout close;
    private TextView titleView, submit;
    /**
     * url selects the PDF path in initView, and html is rendered when url is empty. pdfPath is set
     * by the download callback before the handler message is sent. submitContent labels the
     * button, and the button bar is hidden when it is empty.
     */
    private String url, html, pdfPath, submitContent;
    private ImageView closeImg;
    /**
     * Created with no Looper argument, so it binds to the Looper of the constructing thread,
     * normally the main thread. Any message loads the downloaded PDF whatever its what value, so
     * one must only be sent after pdfPath is set.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ViewInitUtil.setPDFWebView(context, webView);
            webView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + pdfPath);
        }
    };
    private File mDest;
    private OnButClickListen onButClickListen;
    private String title;

    /**
     * Passing url makes the window download and show that PDF instead of html.
     */
    public MyContractPopupWindow(Context context, String title, String html, String url, String submitContent, OnButClickListen onButClickListen) {
        this.context = context;
        this.title = title;
        this.html = html;
        this.url = url;
        this.submitContent = submitContent;
        this.onButClickListen = onButClickListen;
        initView();
    }

    /**
     * Leaves url null; this constructor is meant for HTML content only.
     */
    public MyContractPopupWindow(Context context, String title, String html, String submitContent, OnButClickListen onButClickListen) {
        this.context = context;
        this.title = title;
        this.html = html;
        this.submitContent = submitContent;
        this.onButClickListen = onButClickListen;
        initView();
    }

    private void initView(){
        view = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.my_contract_popup_window_layout, null, false);
        bindView();
        // Content starts loading before the window shows. For a URL the download runs
        // asynchronously, so the WebView stays blank until the handler fires, and stays blank if
        // the download fails.
        if (MyStringUtil.isEmpty(url))
            setWebView();
        else
            downloadPdf();
        setView();
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, PhoneInfoUtil.getScreenSize(2) - PhoneInfoUtil.getIdentifierHeight());
        popupWindow.setContentView(view);
        // With outside touches enabled, a focusable window and a background drawable, the popup
        // can react to taps outside it and to the back key.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, PhoneInfoUtil.getIdentifierHeight());
        // The root must be focusable in touch mode for its key listener to receive the back key.
        // Back dismisses the window and clears the inner window reference; other keys pass
        // through.
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    return true;
                } else {
                    return false;
                }
            }
        });
        rootView.setFocusable(true);
    }


    private void bindView(){
        rootView = (RelativeLayout) view.findViewById(R.id.root_layout);
        titleView = (TextView) view.findViewById(R.id.window_title);
        webView = (WebView) view.findViewById(R.id.window_webview);
        close = (LinearLayout) view.findViewById(R.id.window_close);
        closeImg = (ImageView) view.findViewById(R.id.window_close_img);
        butLayout = (RelativeLayout) view.findViewById(R.id.but_layout);
        submit = (TextView) view.findViewById(R.id.window_submit);
        close.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    private void setWebView(){
        ViewInitUtil.setWebView(context, webView);
        webView.loadDataWithBaseURL("", html,"text/html", "UTF-8", null);
    }

    private void setView() {
        ViewSizeUtil.configViewInLinearLayout(titleView, 750, 100, null, null, 32, R.color.color_ff151515);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        ViewSizeUtil.configViewInRelativeLayout(close, 100, 100, new int[]{10, 11});
        ViewSizeUtil.configViewInLinearLayout(closeImg, 50, 50);
        ViewSizeUtil.configViewInRelativeLayout(butLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        ViewSizeUtil.configViewInRelativeLayout(submit, 384, 54, new int[]{0, 20, 0, 50},
                null, 28, R.color.color_FFFFFF, new int[]{RelativeLayout.CENTER_IN_PARENT});
        submit.setText(submitContent);
        submit.setGravity(Gravity.CENTER);
        // With no submit text there is no button, so the whole bottom bar is removed from the
        // layout.
        if (MyStringUtil.isEmpty(submitContent))
            butLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Submit does not close the window itself; the listener receives the inner PopupWindow and
        // decides whether to dismiss it.
        if (view == submit)
            onButClickListen.onSubmitClick(popupWindow);
        else if (view == close)
            popupWindow.dismiss();
    }

    public interface OnButClickListen{
        public void onSubmitClick(PopupWindow popupWindow);
    }

    private void downloadPdf() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = okHttpClient.newCall(request);
        // The callbacks run on an OkHttp worker thread, which is why the WebView is not touched
        // here and handler is used instead; failures are only logged.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                BufferedSink sink = null;
                try {
                    if (!response.isSuccessful())
                        return;
                    //储存下载文件的目录
                    String mSDCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // The file is named after the last path segment of url and written to the
                    // external storage root; for example, a url ending in /docs/contract.pdf gives
                    // contract.pdf. With no slash at all, lastIndexOf returns -1 and the whole url
                    // becomes the name.
                    mDest = new File(mSDCardPath, url.substring(url.lastIndexOf("/") + 1));
                    sink = Okio.buffer(Okio.sink(mDest));
                    sink.writeAll(response.body().source());
                    sink.close();
                    pdfPath = mDest.getAbsolutePath();
                    // pdfPath is assigned before the message is sent, so handleMessage reads the
                    // finished path.
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block closes the response and, if it was opened, the sink, even
                    // when writing throws partway through.
                    response.close();
                    if (sink != null) {
                        sink.close();
                    }
                }
            }
        });
    }
}
