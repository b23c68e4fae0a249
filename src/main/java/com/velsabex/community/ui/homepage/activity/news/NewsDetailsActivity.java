/*
 * Shows one news article, picked by the intent's logicid, with its comments, praise and comment
 * counters, a share action and a bottom comment box; praise, comment and comment-praise requests
 * go out through NewsDetailsPresenter. processLogic calls getNewsInfo, and the presenter answers
 * through the NewsDetailsView callbacks. onGetNewsDetailInfoSuccess stores the News, fills or
 * extends the shared moments list and, on page 1 only, renders the article. The page counter and
 * canLoadmore flag are shared by the pull-to-refresh listener, the detail response handler and the
 * praise handler, which reset or advance them. Each submit shows a loading dialog that the
 * matching success or error callback closes.
 */
package com.velsabex.community.ui.homepage.activity.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.listener.SoftKeyBoardListener;
import com.velsabex.community.model.homepage.news.Moment;
import com.velsabex.community.model.homepage.news.News;
import com.velsabex.community.presenter.homepage.news.NewsDetailsPresenter;
import com.velsabex.community.ui.homepage.adapter.news.NewsDetailCommentsAdapter;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.MyScrollView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultFooter;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.ui.publicmodel.view.loadding.NoMoretFooter;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.DateUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.JumpToActivityUtil;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.ShareUtils;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.tools.ViewUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.news.NewsDetailsView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailsActivity extends BaseMvpActivity<NewsDetailsPresenter> implements NewsDetailsView, View.OnClickListener {
    /**
     * Article key sent with every request. loadViewLayout replaces the empty default with the
     * intent extra, and getStringExtra returns null when that extra is absent.
     */
    private String logicid = "";
    /**
     * All four are read from the "news" object on each detail response. jumpType chooses how
     * setNewsView renders the article, and noticeTitle, ui and params are passed on to
     * JumpToActivityUtil by the buy button.
     */
    private String noticeTitle, params, ui, jumpType;

    private News news;
    /**
     * Next comment page to request, starting at 1. The detail handler advances it after each
     * response that still leaves comments unloaded, and a refresh or a successful praise sets it
     * back to 1.
     */
    private int page = 1;
    /**
     * While false, a load-more pull only ends the spring animation and sends no request.
     */
    private boolean canLoadmore;

    private LinearLayout returnBtn;
    //滚动
    private SpringView springView;
    private MyScrollView myScrollView;
    private TextView newsTitle, newsTime;
    private JCVideoPlayerStandard newsVideo;
    private WebView newsWeb;

    private RelativeLayout commentsLayout;
    private ImageView commentsTitle;
    private RecyclerView commentsRecyclerView;
    /**
     * This same list instance is handed to the comments adapter, so it is only cleared and
     * refilled in place, never reassigned.
     */
    private ArrayList<Moment> moments;
    private NewsDetailCommentsAdapter commentsAdapter;

    private RelativeLayout btnLayout;
    private ImageView shareBtn, praiseBtn, commentsPic;
    private TextView praiseNum, commentsNum;
    private HavePicTextView commentsBtn, buyGoodsBtn;
    //评论输入框
    private RelativeLayout inputLayout, btnViewLayout;
    private EditText commentsInputView;
    private TextView commentsSubmitBtn;
    /**
     * First image of the article, once one has arrived. While it is empty, sharing falls back to
     * the bundled R.drawable.icon.
     */
    private String sharePicUrl;

    /**
     * Row tapped for a comment praise. The praise response overwrites it with the index found for
     * praiseMoment.
     */
    private int praisePos;//评论点赞position
    private Moment praiseMoment;


    private LinearLayout mLlBack;

    @Override
    protected NewsDetailsPresenter createPresenter() {
        return new NewsDetailsPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_news_detail);
        logicid = getIntent().getStringExtra("logicid");
    }

    @Override
    protected void bindViews() {
        returnBtn = (LinearLayout) get(R.id.return_btn);
        returnBtn.setOnClickListener(this);

        // The list must exist before initView, because initView builds the adapter around it.
        moments = new ArrayList<>();
        initTitleBar();

        mLlBack = (LinearLayout) get(R.id.common_back);
        mLlBack.setVisibility(View.GONE);

        springView = (SpringView) get(R.id.spring_view);
        myScrollView = (MyScrollView) get(R.id.my_scrollview);
        newsTitle = (TextView) get(R.id.news_title);
        newsTime = (TextView) get(R.id.news_time);
        newsVideo = (JCVideoPlayerStandard) get(R.id.news_video);
        newsWeb = (WebView) get(R.id.news_web);

        commentsLayout = (RelativeLayout) get(R.id.comments_layout);
        commentsTitle = (ImageView) get(R.id.comments_title);
        commentsRecyclerView = (RecyclerView) get(R.id.comments_recycler_view);

        btnLayout = (RelativeLayout) get(R.id.btn_layout);
        btnViewLayout = (RelativeLayout) get(R.id.btn_view_layout);
        shareBtn = (ImageView) get(R.id.share_btn);
        praiseBtn = (ImageView) get(R.id.praise_btn);
        praiseNum = (TextView) get(R.id.praise_num);
        commentsPic = (ImageView) get(R.id.comments_pic);
        commentsNum = (TextView) get(R.id.comments_num);

        commentsBtn = (HavePicTextView) get(R.id.comments_btn);
        inputLayout = (RelativeLayout) get(R.id.input_layout);
        commentsInputView = (EditText) get(R.id.comments_input_view);
        commentsSubmitBtn = (TextView) get(R.id.comments_submit_btn);

        buyGoodsBtn = (HavePicTextView) get(R.id.buy_goods_btn);
        initView();
        // Load-more starts enabled, and the default footer is installed, until a response shows
        // that every comment is already in the list.
        canLoadmore = true;
        springView.setHeader(new MyDefaultHeader(this));
        springView.setFooter(new MyDefaultFooter(this));
        setListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The web view is torn down by the helper before the base activity's own destroy logic
        // runs.
        ViewInitUtil.destroyWebView(newsWeb);
        super.onDestroy();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getNewsInfo();
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    protected void setListener() {
        // A refresh repeats the first-load path: it re-enables load-more, goes back to page 1 and
        // swaps the default footer back in, since a "no more" footer may have replaced it.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                canLoadmore = true;
                page = 1;
                springView.setFooter(new MyDefaultFooter(NewsDetailsActivity.this));
                getNewsInfo();
            }

            @Override
            public void onLoadmore() {
                if (canLoadmore) {
                    getNewsInfo();
                } else {
                    springView.onFinishFreshAndLoad();
                }
            }
        });

        // Each onScroll callback turns off the SpringView's pull handling, and an onLoadMore or
        // onUpData callback from MyScrollView turns it back on. Pull-to-refresh therefore works
        // only after one of those two callbacks.
        myScrollView.setListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onLoadMore() {
                springView.setEnable(true);
            }

            @Override
            public void onUpData() {
                springView.setEnable(true);
            }

            @Override
            public void onScroll() {
                springView.setEnable(false);
            }
        });

        rightBtn.setOnClickListener(this);
        //分享
        shareBtn.setOnClickListener(this);
        //购物车
        buyGoodsBtn.setOnClickListener(this);
        //点赞
        praiseBtn.setOnClickListener(this);
        //评论
        commentsBtn.setOnClickListener(this);
        commentsPic.setOnClickListener(this);
        commentsSubmitBtn.setOnClickListener(this);

        // Hiding the keyboard by any means, such as the back key, restores the button bar and
        // hides the input row, which mirrors show(false).
        SoftKeyBoardListener.setListener(NewsDetailsActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                //关闭键盘回复默认页面
                inputLayout.setVisibility(View.GONE);
                btnViewLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_btn:
                // Back first walks the web view's own history, for example after a link was
                // followed inside the article, and closes the screen only when there is nothing to
                // go back to.
                if (newsWeb.canGoBack()) {
                    newsWeb.goBack();
                } else {
                    finish();
                }

                break;
            case R.id.share_btn:
            case R.id.right_btn:
                // Share and praise need the loaded News. Before the first detail response they do
                // nothing.
                if (news == null) {
                    break;
                }
                // The share image is the first article image when one exists, otherwise the
                // bundled app icon resource.
                new ShareUtils(this, news.getWeburl(), news.getTitle(), "点击查看详情", MyStringUtil.isEmpty(sharePicUrl) ? R.drawable.icon : sharePicUrl, new ShareUtils.OnShareCallBackListen() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResult() {
                        // Only a completed share reports back, with this article's logicid. Start,
                        // error and cancel are left empty.
                        new SendDataHandler(NewsDetailsActivity.this, MyJsonUtils.getShareTypeInfo(0, logicid), 13);

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;

            //点赞
            case R.id.praise_btn:
                if (news == null) {
                    break;
                }
                if (ViewInitUtil.checkVerification(this, 1)) {
                    // The praise state comes from the server's "islaud" flag, so a repeat tap only
                    // shows a toast and sends nothing.
                    if (news.isPraise()) {
                        MyToast.showToastSHORT(getString(R.string.no_repeat_praise));
                    } else {
                        LoadDialogUtils.createLoadingDialog(this, getString(R.string.submiting)).show();
                        // The dialog shown above stays open until sendPraiseSuccess or
                        // sendPraiseError closes it.
                        mvpPresenter.sendPraise(SharedPreferencesUtil.getUserLogicId(), logicid);
                    }
                }

                break;
            //评论
            case R.id.comments_btn:
            case R.id.comments_pic:
                // The verification check has to pass before the input row opens.
                if (ViewInitUtil.checkVerification(this, 1)) {
                    show(true);
                }
                break;
            //提交评论
            case R.id.comments_submit_btn:
                if (MyStringUtil.isEmpty(commentsInputView.getText().toString())) {
                    MyToast.showToastSHORT("评论内容不能为空");
                } else {
                    LoadDialogUtils.createLoadingDialog(NewsDetailsActivity.this, getString(R.string.submiting)).show();
                    // The input is locked while the request runs. Both sendCommentsSuccess and
                    // sendCommentsError unlock it.
                    commentsInputView.setEnabled(false);
                    mvpPresenter.sendComments(SharedPreferencesUtil.getUserLogicId(), logicid, commentsInputView.getText().toString());
                }

                break;
            //购买
            case R.id.buy_goods_btn:
                // Uses the noticeTitle, ui and params from the last detail response. All three are
                // still null if no response has arrived.
                new JumpToActivityUtil(this, noticeTitle, ui, params);
                break;
        }

    }

    private void initView() {
        ViewSizeUtil.configViewInRelativeLayout(springView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                new int[]{40, 0, 40, 0}, null, new int[]{10, 2},
                new int[]{-1, R.id.btn_layout});

        ViewSizeUtil.configViewInLinearLayout(newsVideo, 640, 360, new int[]{0, 0, 0, 20}, null);

        ViewSizeUtil.configViewInLinearLayout(newsTitle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 32, 0, 42}, null, 42, R.color.color_ff333333);
        newsTitle.setSingleLine(false);
        TextUtils.textBold(newsTitle);

        ViewSizeUtil.configViewInLinearLayout(newsTime, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 0, 0, 42}, null, 24, R.color.color_ff999999);
        ViewSizeUtil.configViewInLinearLayout(newsWeb, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 0, 0, 66}, null);

        // This callback uses commentsAdapter, which is assigned further down this method. That
        // works because the web view only finishes a load after setNewsView, which runs later in a
        // detail response. The comments section becomes visible only here, once the page has
        // loaded and at least one comment is present.
        ViewInitUtil.setWebView(this, newsWeb, new ViewInitUtil.OnWebViewListener() {
            @Override
            public void onLoadFinish() {
                LogUtil.i("dev+网页真实高度", "" + newsWeb.getContentHeight());
                commentsAdapter.notifyDataSetChanged();
                if (moments.size() > 0) {
                    commentsLayout.setVisibility(View.VISIBLE);
                } else {
                    commentsLayout.setVisibility(View.GONE);
                }
            }
        });

        ViewSizeUtil.configViewInRelativeLayout(commentsTitle, 146, 50, new int[]{0, 0, 0, 60},
                null, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        // Nested scrolling is turned off below, so the list scrolls together with the enclosing
        // MyScrollView.
        commentsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commentsAdapter = new NewsDetailCommentsAdapter(moments, new NewsDetailCommentsAdapter.OnClickListener() {
            @Override
            public void onCommentPraise(int pos, String commentId) {
                // The response handler has no position of its own. It looks up the comment held
                // here to find which row to mark as praised.
                NewsDetailsActivity.this.praisePos = pos;
                praiseMoment = moments.get(pos);
                JSONObject params = new JSONObject();
                try {
                    params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
                    params.put("commentId", commentId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LoadDialogUtils.createLoadingDialog(NewsDetailsActivity.this, getString(R.string.submiting)).show();
                mvpPresenter.sendCommentLaud(params.toString());
            }
        });
        commentsRecyclerView.setAdapter(commentsAdapter);
        commentsRecyclerView.setNestedScrollingEnabled(false);

        ViewSizeUtil.configViewInRelativeLayout(btnLayout, ViewGroup.LayoutParams.MATCH_PARENT, 100, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        ViewSizeUtil.configViewInRelativeLayout(shareBtn, 40, 40, new int[]{60, 0, 50, 0}, null,
                new int[]{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL});
        ViewSizeUtil.configViewInRelativeLayout(praiseBtn, 40, 40, new int[]{60, 0, 0, 0}, null,
                new int[]{RelativeLayout.LEFT_OF, RelativeLayout.CENTER_VERTICAL},
                new int[]{R.id.share_btn, -1});

        // Placed above and to the right of praise_btn with negative margins, so the count is
        // pulled onto the icon's corner. The comment count below is laid out the same way against
        // comments_pic.
        ViewSizeUtil.configViewInRelativeLayout(praiseNum, 42, 24, new int[]{-10, 0, 0, -10}, null, 18,
                R.color.color_FFFFFF,
                new int[]{RelativeLayout.ABOVE, RelativeLayout.RIGHT_OF},
                new int[]{R.id.praise_btn, R.id.praise_btn});
        praiseNum.setGravity(Gravity.CENTER);
        ViewSizeUtil.configViewInRelativeLayout(commentsPic, 40, 40, new int[]{0, 15},
                new int[]{R.id.praise_btn, -1});
        ViewSizeUtil.configViewInRelativeLayout(commentsNum, 42, 24, new int[]{-16, 0, 0, -10}, null, 18,
                R.color.color_FFFFFF,
                new int[]{RelativeLayout.ABOVE, RelativeLayout.RIGHT_OF},
                new int[]{R.id.comments_pic, R.id.comments_pic});
        commentsNum.setGravity(Gravity.CENTER);
        ViewSizeUtil.configViewInRelativeLayout(commentsBtn, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{50, 18, 50, 18}, new int[]{26, 12, 0, 12}, new int[]{RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.LEFT_OF},
                new int[]{-1, R.id.comments_pic});
        commentsBtn.setBackgroundResource(R.drawable.bg_color_fff6f7f8_round_10dp);
        commentsBtn.setMarginSize(4);
        commentsBtn.setView(HavePicTextView.PicType.Left, 40, 40, 22, R.color.color_ff333333);
        commentsBtn.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        commentsBtn.setText("写评论…");
        commentsBtn.setImageResource(R.drawable.icon_input_black);

        ViewSizeUtil.configViewInRelativeLayout(commentsInputView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                new int[]{50, 18, 0, 18}, new int[]{26, 12, 0, 12}, 22, R.color.color_ff333333, new int[]{RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.LEFT_OF},
                new int[]{-1, R.id.comments_submit_btn});
        commentsInputView.setHint("写评论…");
        ViewSizeUtil.configViewInRelativeLayout(commentsSubmitBtn, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{20, 0, 30, 0}, new int[]{15, 10, 15, 10}, 24, R.color.color_FFFFFF,
                new int[]{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL});

        rightBtn.setCompoundDrawables(ViewUtils.getDrawable(R.drawable.white_share, 42, 42), null, null, null);

        //购物车
        ViewSizeUtil.configViewInRelativeLayout(buyGoodsBtn, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 0, 0, 216}, null,
                new int[]{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM});
        buyGoodsBtn.setView(HavePicTextView.PicType.Left, 172, 172, 30, R.color.color_FFFFFF);
    }

    /**
     * Chooses the buy button icon: the two listed ui codes get buy_goods_icon and every other
     * value, including the empty string that optString returns for a missing key, gets
     * show_more_icon.
     */
    private int getBtnPic(String ui) {
        int i = R.drawable.show_more_icon;
        switch (ui) {
            case "A6.7.1.1":
            case "A5.1.1":
                i = R.drawable.buy_goods_icon;
                break;
        }
        return i;
    }

    /**
     * Builds the request for the current page with a fixed page size of 10. A response therefore
     * holds at most 10 comments, and the paging check in the success handler depends on that size.
     */
    private void getNewsInfo() {
        try {
            JSONObject params = new JSONObject();
            params.put("newsLogicid", logicid);
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            params.put("page", page);
            params.put("pageSize", 10);
            // If the presenter's view reference is null, a new presenter bound to this activity is
            // created before the request is sent.
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            mvpPresenter.getNewsDetailInfo(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs news and jumpType already set; only the detail handler calls it, after assigning both.
     * jumpType "2" loads the article's web URL and hides the title and time. Any other value,
     * including an empty one, renders the title, the formatted time and the HTML content.
     */
    private void setNewsView() {
        switch (jumpType) {
            case "2":
                newsWeb.loadUrl(news.getWeburl());
                newsTitle.setVisibility(View.GONE);
                newsTime.setVisibility(View.GONE);
                break;
            default:
                newsTitle.setText(news.getTitle());
                // Example: a createtime on the 5th of March at 14:07 shows as the label followed
                // by "yyyy-MM-dd 14:07" with that date filled in, since minutes are kept and
                // seconds dropped.
                newsTime.setText("发布时间：" + DateUtils.dateToString(news.getCreatetime(), "yyyy-MM-dd HH:mm"));
                newsTitle.setVisibility(View.VISIBLE);
                newsTime.setVisibility(View.VISIBLE);
                // The video player appears only when the article has a thumbnail image; an article
                // with a video URL but no thumbnail keeps the player hidden.
                if (MyStringUtil.isEmpty(news.getVideoimg())) {
                    newsVideo.setVisibility(View.GONE);
                } else {
                    newsVideo.setUp(MyStringUtil.checkUrl(news.getVideo()), 1, "");
                    ImageLoaderUtils.defaultDisplayImage(news.getVideoimg(), newsVideo.thumbImageView);
                    newsVideo.setVisibility(View.VISIBLE);
                }
                // The content is HTML loaded with a null base URL, so relative links inside it
                // have no site to resolve against.
                newsWeb.loadDataWithBaseURL(null, news.getContent(), "text/html", "utf-8", null);
                break;
        }

    }

    /**
     * true swaps the bottom button bar for the input row, opens the keyboard and focuses the
     * input. false reverses this, and the keyboard-hide listener also restores the bar.
     */
    private void show(boolean flag) {
        if (flag) {
            inputLayout.setVisibility(View.VISIBLE);
            btnViewLayout.setVisibility(View.GONE);
            MyToolsUtil.showSoftInputFromWindow(NewsDetailsActivity.this);
            ViewInitUtil.getFocus(commentsInputView);
        } else {
            inputLayout.setVisibility(View.GONE);
            btnViewLayout.setVisibility(View.VISIBLE);
            MyToolsUtil.hideSoftInputFromWindow(NewsDetailsActivity.this);
        }
    }


    @Override
    public void onGetNewsDetailInfoSuccess(Object response) {
        try {
            JSONObject data = (JSONObject) response;
            JSONObject newsObject = data.getJSONObject("news");
            news = MyJsonUtils.getNews(newsObject);
            ui = newsObject.optString("ui");
            buyGoodsBtn.setImageResource(getBtnPic(ui));
            // A missing "islaud" defaults to 0, so the article counts as not praised.
            news.setPraise(data.optInt("islaud", 0) == 1);
            noticeTitle = newsObject.optString("noticeTitle");
            params = newsObject.optString("params");
            jumpType = newsObject.optString("jumpType");
            List<String> imageList = MyToolsUtil.getStringList(news.getImages());
            // With no images in the response, sharePicUrl keeps any value set by an earlier
            // response.
            if (imageList.size() > 0) {
                sharePicUrl = MyStringUtil.checkUrl(imageList.get(0));
            }

            // Page 1 replaces and refreshes the comment list and re-renders the article. Later pages
            // only append comments and refresh the adapter, so the web view is reloaded only on page 1.
            if (page == 1) {
                moments.clear();
                moments.addAll(MyJsonUtils.getNewsMomentList(data.getJSONArray("newsCommentList")));
                commentsAdapter.notifyDataSetChanged();
                setNewsView();
            } else {
                moments.addAll(MyJsonUtils.getNewsMomentList(data.getJSONArray("newsCommentList")));
                commentsAdapter.notifyDataSetChanged();
            }
            // The praise icon and both counters are refreshed on every page. A count of 0 hides
            // its label instead of showing "0".
            praiseBtn.setImageResource(news.isPraise() ? R.drawable.icon_news_praise_red : R.drawable.icon_news_praise_black);

            if (news.getCommentsNum() == 0) {
                commentsNum.setVisibility(View.GONE);
            } else {
                commentsNum.setText("" + news.getCommentsNum());
                commentsNum.setVisibility(View.VISIBLE);
            }
            if (news.getPraiseNum() == 0) {
                praiseNum.setVisibility(View.GONE);
            } else {
                praiseNum.setText("" + news.getPraiseNum());
                praiseNum.setVisibility(View.VISIBLE);
            }

            // Paging example: with newsCommentCount 25, page 1 brings 10 comments (10 < 25, so
            // page becomes 2), page 2 brings 20 (page becomes 3), and page 3 brings 25. 25 is not
            // below 25, so load-more stops and the "no more" footer is shown.
            if (data.has("newsCommentCount")) {
                if (moments.size() < data.getInt("newsCommentCount")) {
                    page++;
                } else {
                    canLoadmore = false;
                    springView.setFooter(new NoMoretFooter(this));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs even when parsing fails, so the refresh or load-more animation always ends.
            springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onGetNewsDetailInfoError(Throwable e) {

    }

    /**
     * 评论提交成功
     *
     * @param response
     */
    @Override
    public void sendCommentsSuccess(String response) {
        LoadDialogUtils.closeDialog();
        commentsInputView.setEnabled(true);
        try {
            JSONObject data = new JSONObject(response);
            // Only status 200 clears the input and closes the comment box. The new comment is not
            // added to moments, and the server's "mes" text is shown for every status.
            switch (data.optInt("status")) {
                case 200:
                    MyToast.showToastSHORT("评论成功,等待审核！");
                    commentsInputView.setText("");
                    show(false);
                    break;
            }
            MyToast.showToastSHORT(data.optString("mes"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 评论提交失败
     */
    @Override
    public void sendCommentsError() {
        LoadDialogUtils.closeDialog();
        commentsInputView.setEnabled(true);
    }

    /**
     * 点赞提交成功
     *
     * @param response
     */
    @Override
    public void sendPraiseSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            // Status 200 does not update the counters locally. It reloads page 1, which brings
            // back the server's praise flag and count and also re-renders the article and the
            // comment list.
            switch (data.optInt("status")) {
                case 200:
                    canLoadmore = true;
                    page = 1;
                    springView.setFooter(new MyDefaultFooter(this));
                    getNewsInfo();
                    break;
            }
            MyToast.showToastSHORT(data.optString("mes"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 点赞提交失败
     */
    @Override
    public void sendPraiseError() {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void sendCommentLaudSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            switch (data.optInt("status")) {
                case 200:
                    // The row is found again from the stored Moment, not from the tapped position.
                    // If indexOf finds no match it returns -1, and the list is left unchanged.
                    praisePos = moments.indexOf(praiseMoment);
                    if (praisePos < 0) {
                        break;
                    }
                    moments.get(praisePos).setPraise(true);
                    // The count is raised by one locally and only that row is redrawn, with no
                    // reload from the server.
                    moments.get(praisePos).setPraiseNum(moments.get(praisePos).getPraiseNum() + 1);
                    commentsAdapter.notifyItemChanged(praisePos);
                    break;
            }
            MyToast.showToastSHORT(data.optString("mes"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendCommentLaudError() {
        LoadDialogUtils.closeDialog();
    }
}
