/*
 * Shows a full-screen popup with a title, a WebView content area, a close control and an optional
 * submit button. The constructor does all the work through initView: it inflates the layout, binds
 * and sizes the views, then fills the WebView. The content comes either from the given HTML string
 * or, when a url is given, from a background download that the Handler opens in a bundled pdf.js
 * page. The window on screen is an inner PopupWindow kept in a field, not this object. Submit
 * passes that window to the caller's listener, while the close control, the background and the
 * back key dismiss it.
 */
package com.velsabex.community.ui.publicmodel.view.mall;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class MaintenanceGoodsPromptView extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View view;
    private RelativeLayout rootView;
    /**
     * The window actually displayed. Callers receive it through OnButClickListen.onSubmitClick
     * rather than using this object's own PopupWindow state. The back-key handler sets it to null
     * after dismissing.
     */
    private PopupWindow popupWindow;
    private WebView webView;
    private LinearLayout close;
    private ImageView closeImg;
    private TextView titleView;
    private RelativeLayout butLayout;
    private TextView submit;

    private String title;
    private String html;
    private String url;
    /**
     * Set on OkHttp's callback thread once the file is written, and read by the handler after the
     * message is sent, so it is only valid inside handleMessage.
     */
    private String pdfPath;
    private String submitContent;

    private OnButClickListen onButClickListen;

    /**
     * With a non-empty url the content comes from downloading that file, and the html argument is
     * not rendered.
     */
    public MaintenanceGoodsPromptView(Context context, String title, String html, String url, String submitContent, OnButClickListen onButClickListen) {
        this.context = context;
        this.title = title;
        this.html = html;
        this.url = url;
        this.submitContent = submitContent;
        this.onButClickListen = onButClickListen;
        initView();
    }

    /**
     * Leaves url null, so initView always renders the html string.
     */
    public MaintenanceGoodsPromptView(Context context, String title, String html, String submitContent, OnButClickListen onButClickListen) {
        this.context = context;
        this.title = title;
        this.html = html;
        this.submitContent = submitContent;
        this.onButClickListen = onButClickListen;
        initView();
    }

    private void initView() {
        LayoutInflater mLayoutMflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mLayoutMflater.inflate(R.layout.layout_maintenance_goods_prompt, null, false);
        bindView();
        setView();
        // An empty url selects inline HTML. Otherwise the WebView stays blank until the download
        // finishes, and stays blank if the download fails.
        if (MyStringUtil.isEmpty(url)) {
            setWebView();
        } else {
            downloadPdf();
        }
        // Shown straight away at screen centre, so constructing the object is what displays it;
        // there is no separate show method. It is focusable so the root view can receive key
        // events.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.bg_color_804D4D4D)));
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // The root must be focusable in touch mode for its key listener to get the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    return true;
                }
                return false;
            }
        });
        rootView.setFocusable(true);
    }

    private void bindView() {
        rootView = (RelativeLayout) view.findViewById(R.id.root_layout);
        // The title and the WebView also register this listener, although onClick ignores them.
        // Their taps are consumed there instead of reaching the root, whose click closes the
        // window.
        rootView.setOnClickListener(this);
        titleView = (TextView) view.findViewById(R.id.window_title);
        titleView.setOnClickListener(this);
        webView = (WebView) view.findViewById(R.id.window_webview);
        webView.setOnClickListener(this);
        close = (LinearLayout) view.findViewById(R.id.window_close);
        closeImg = (ImageView) view.findViewById(R.id.window_close_img);
        butLayout = (RelativeLayout) view.findViewById(R.id.but_layout);
        submit = (TextView) view.findViewById(R.id.window_submit);

        close.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    private void setView() {
        ViewSizeUtil.configViewInLinearLayout(rootView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, null, new int[]{50, 200, 50, 200});
        ViewSizeUtil.configViewInLinearLayout(titleView, LinearLayout.LayoutParams.MATCH_PARENT, 100, null, new int[]{0, 10, 0, 10}, 32, R.color.color_ff151515);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        ViewSizeUtil.configViewInRelativeLayout(close, 100, 100, new int[]{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT});
        ViewSizeUtil.configViewInLinearLayout(closeImg, 50, 50);
        ViewSizeUtil.configViewInRelativeLayout(butLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        ViewSizeUtil.configViewInRelativeLayout(submit, 384, 54, new int[]{0, 20, 0, 50}, null, 28, R.color.color_FFFFFF, new int[]{RelativeLayout.CENTER_IN_PARENT});
        submit.setText(submitContent);
        // With no submit text the whole button row is hidden, leaving the close control,
        // background and back key as the ways out.
        if (MyStringUtil.isEmpty(submitContent)) {
            butLayout.setVisibility(View.GONE);
        }
    }

    private void setWebView() {
        ViewInitUtil.setWebView(context, webView, new ViewInitUtil.OnWebViewListener() {
            @Override
            public void onLoadFinish() {
            }
        });
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
    }

    @Override
    public void onClick(View v) {
        if (v == submit) {
            // The listener receives the shown window and decides whether to close it. This class
            // does not dismiss on submit.
            onButClickListen.onSubmitClick(popupWindow);
        } else if (v == close) {
            popupWindow.dismiss();
        } else if (v == rootView) {
            popupWindow.dismiss();
        }
    }

    private void downloadPdf() {
        // A fresh OkHttpClient runs the request asynchronously. Its callbacks run off the main
        // thread, which is why the result is passed on through the handler.
        Request request = new Request.Builder().url(url).build();
        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            // A failure is only logged; the popup stays open with a blank WebView.
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                try {
                    // An unsuccessful status returns without writing anything; the finally block
                    // still closes the response.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    String SavePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // The file name is the text after the url's last slash, saved in the external
                    // storage root. A url ending in /docs/manual.pdf gives manual.pdf, and a later
                    // download with the same name writes over it.
                    File file = new File(SavePath, url.substring(url.lastIndexOf("/") + 1));
                    sink = Okio.buffer(Okio.sink(file));
                    sink.writeAll(response.body().source());
                    // Closed here so the file is complete before its path is published and the
                    // viewer is triggered. The finally block closes the sink again.
                    sink.close();
                    pdfPath = file.getAbsolutePath();
                    // The message code is never checked; any message makes the handler load the
                    // viewer.
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    response.close();
                    if (sink != null) {
                        sink.close();
                    }
                }

            }


        });


    }

    // Shows the downloaded PDF through the bundled pdf.js viewer on the main thread
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Sets up the WebView for the viewer page, then passes the absolute path as the
            // viewer's file query parameter, for example viewer.html?file=/storage/.../manual.pdf.
            // The path is appended without URL encoding.
            ViewInitUtil.setPDFWebView(context, webView);
            webView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + pdfPath);
        }
    };

    /**
     * Callback for the submit button. It receives the displayed PopupWindow so the caller can
     * close it.
     */
    public interface OnButClickListen {
        void onSubmitClick(PopupWindow popupWindow);
    }
}
