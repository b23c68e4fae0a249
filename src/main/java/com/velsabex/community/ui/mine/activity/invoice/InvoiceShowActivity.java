/*
 * Downloads the invoice PDF named by the "url" extra and shows it in a PDFView. downloadPdf
 * fetches the file with OkHttp on a background call and writes it into a cache file under
 * "invoice", named after the last path segment of the URL. It then loads that file into the view
 * on the UI thread and shows a toast if the download fails. processLogic also starts a
 * SendDataHandler request whose callback stores a title and content. The right button asks for
 * confirmation and then hands the remote URL to an ACTION_VIEW Intent.
 */
package com.velsabex.community.ui.mine.activity.invoice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.utils.tools.ImageCompressUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SendDataHandler;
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
import okio.Sink;

import org.json.JSONObject;

public class InvoiceShowActivity extends BaseActivity {
    /**
     * Filled by the SendDataHandler callback in processLogic from the response's "content" and
     * "title" fields.
     */
    private String content;
    private String title;
    private PDFView pdfView;
    private String url;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_invoice_show);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("查看发票");
        rightBtn.setText("保存");
        pdfView = (PDFView) get(R.id.pdf_view);
        // Read in bindViews; both downloadPdf and downLoadPdfToPhone use this value.
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The download is started just below without waiting for this callback, so the two do not
        // depend on each other.
        new SendDataHandler(this, MyJsonUtils.getContentParams("55", "1"), new SendDataHandler.GetContentListener() {
            @Override
            public void onSuccess(Object response) {
                JSONObject data= (JSONObject) response;
                title = data.optString("title");
                content = data.optString("content");
            }
        });
        downloadPdf();
    }

    @Override
    protected void setView() {
        // The PDF view is given full width and the fixed height passed here.
        ViewSizeUtil.configViewInLinearLayout(pdfView, LinearLayout.LayoutParams.MATCH_PARENT
                , 450, new int[]{20, 20, 20, 20}, null);
    }

    @Override
    protected void setListener() {
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   showDialogsBt();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }
    private void downloadPdf() {
        // Each call builds its own OkHttpClient; a single GET for the invoice URL.
        final Request request = new Request.Builder().url(url).build();
        final Call call = new OkHttpClient().newCall(request);
        // OkHttp calls onFailure and onResponse on a worker thread, so toasts go to the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.showToastSHORT("发票下载失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink bufferedSink = null;
                try {
                    // A non-2xx reply is turned into an IOException, so it ends in the same catch
                    // and the same toast as a failed write.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    //文件要下载到的路径
                    final File dest = ImageCompressUtils.getCacheDir("invoice", url.substring(url.lastIndexOf("/") + 1));
                    //写入目标文件的输出流
                    Sink sink = Okio.sink(dest);
                    bufferedSink = Okio.buffer(sink);
                    // Copies the whole response stream into the file.
                    bufferedSink.writeAll(response.body().source());
                    // Closing here flushes the buffer, so the file is complete before PDFView
                    // reads it.
                    bufferedSink.close();
                    // PDFView is a view, so loading is posted to the UI thread from OkHttp's
                    // worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pdfView.fromFile(dest).load();  //pdfView为加载pdf的View
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.showToastSHORT("发票加载失败");
                        }
                    });

                } finally {
                    // The response body is always closed to release the connection. The sink is
                    // closed again only if it is still set, and closing an Okio buffered sink that
                    // is already closed does nothing.
                    response.body().close();
                    if (bufferedSink != null) {
                        bufferedSink.close();
                    }
                }
            }
        });
    }
     /**
      * Passes the remote URL, not the cached file, to whichever app handles ACTION_VIEW for it.
      */
     private void downLoadPdfToPhone(){
         Uri uri = Uri.parse(url);
         Intent intent = new Intent(Intent.ACTION_VIEW,uri);
         startActivity(intent);
     }
    /**
     * Confirmation for the title button; only the positive button continues to downLoadPdfToPhone.
     */
    private void showDialogsBt(){
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("是否下载");
        normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downLoadPdfToPhone();
            }
        });
        // The empty listener relies on the AlertDialog dismissing itself when the button is
        // pressed.
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        normalDialog.show();
    }
}
