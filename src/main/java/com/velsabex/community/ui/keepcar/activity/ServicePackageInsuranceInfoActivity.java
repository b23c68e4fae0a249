/*
 * Builds a benefits-description screen from three intent extras: a JSON array of coverage items, a
 * free-text rules string and a date. bindViews stores the extras and looks up the views. setView
 * turns each array element into a two-column row under a header row, styles the date and the rules
 * text, and hides the rules section when it has no text. The two row builders create their
 * LinearLayouts in code and append them to infoLayout.
 */
package com.velsabex.community.ui.keepcar.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 权益说明
 */
public class ServicePackageInsuranceInfoActivity extends BaseActivity {

    private LinearLayout infoLayout;
    private TextView infoDate;
    private TextView infoContentTitle, infoContentView;

    /**
     * infoData is parsed as a JSON array whose objects are read for couponName and money. Each of
     * these fields is null when its extra is absent.
     */
    private String infoData, infoContent, date;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_service_package_insurance_info);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        // setView reads these fields, so they must be filled before it runs.
        infoData = getIntent().getStringExtra("infoData");
        infoContent = getIntent().getStringExtra("infoContent");
        date = getIntent().getStringExtra("date");
        commonTitle.setText("权益说明");

        infoLayout = get(R.id.info_layout);
        infoDate = get(R.id.info_date);
        infoContentTitle = get(R.id.info_content_title);
        infoContentView = get(R.id.info_content_view);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {

        // With null or empty infoData nothing is added, not even the header, so the header row
        // only appears when there is data to parse.
        if (!MyStringUtil.isEmpty(infoData)) {
            try {
                // The header is added before parsing. If the text is not valid JSON, the header
                // stays and the catch swallows the error. For an array whose third element is not
                // an object, the header and the first two rows remain.
                infoLayout.addView(getTitleItemView("保项", "保额"));
                JSONArray infoList = new JSONArray(infoData);
                for (int infoIndex = 0; infoIndex < infoList.length(); infoIndex++) {
                    JSONObject infoBean = infoList.getJSONObject(infoIndex);
                    // optString returns an empty string for a missing key, so an item without
                    // money still gets a row with an empty right cell.
                    infoLayout.addView(getContentItemView(infoBean.optString("couponName"), infoBean.optString("money")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ViewSizeUtil.configViewInLinearLayout(infoDate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{58, 10, 0, 10}, null, 24, R.color.color_ff333333);
        // A missing "date" extra is shown as empty text instead of
        // throwing.
        infoDate.setText(date == null ? "" : date);

        ViewSizeUtil.configViewInLinearLayout(infoContentTitle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{28, 20, 0, 20}, 30, R.color.color_ff151515);
        infoContentTitle.setText("使用细则");
        TextUtils.textBold(infoContentTitle);
        infoContentTitle.setBackgroundResource(R.color.color_fff7f7f7);

        ViewSizeUtil.configViewInLinearLayout(infoContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{28, 10, 28, 0}, null, 26, R.color.color_ff333333);
        // The text is set unconditionally. The visibility check below decides whether the rules
        // section is shown at all.
        infoContentView.setText("" + infoContent);
        infoContentView.setSingleLine(false);

        // Hiding both views together avoids a lone "使用细则" heading with no body under it.
        if (MyStringUtil.isEmpty(infoContent)) {
            infoContentTitle.setVisibility(View.GONE);
            infoContentView.setVisibility(View.GONE);
        } else {
            infoContentTitle.setVisibility(View.VISIBLE);
            infoContentTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * Builds the table header: a gradient row with two cells initialised by the title-style
     * helper. The same trailing argument of 1 is used as in getContentItemView, so header and data
     * cells are set up alike and line up in columns.
     */
    private LinearLayout getTitleItemView(String title, String content) {
        LinearLayout itemView = new LinearLayout(this);
        itemView.setBackgroundResource(R.drawable.bg_gradient_ff6589b4_to_ff192c44_0_round);
        ViewSizeUtil.configViewInLinearLayout(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{28, 0, 28, 0}, new int[]{30, 0, 0, 0});
        itemView.setOrientation(LinearLayout.HORIZONTAL);

        TextView titleView = new TextView(this);
        ViewInitUtil.initServicePackageInfoTitleView(titleView, title, 1);
        titleView.setGravity(Gravity.LEFT);
        itemView.addView(titleView);

        TextView contentView = new TextView(this);
        ViewInitUtil.initServicePackageInfoTitleView(contentView, content, 1);
        contentView.setGravity(Gravity.LEFT);
        itemView.addView(contentView);

        return itemView;
    }

    /**
     * Builds one data row. It uses the content-style text helper and a background that draws only
     * a bottom line, so stacked rows look like a ruled table.
     */
    private LinearLayout getContentItemView(String title, String content) {
        LinearLayout itemView = new LinearLayout(this);
        ViewSizeUtil.configViewInLinearLayout(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{28, 0, 28, 0}, new int[]{30, 0, 0, 0});
        itemView.setBackgroundResource(R.drawable.bg_color_ffffff_line_ffeeeeee_only_bottom);
        itemView.setOrientation(LinearLayout.HORIZONTAL);

        TextView titleView = new TextView(this);
        ViewInitUtil.initServicePackageInfoContentView(titleView, title, 1);
        titleView.setGravity(Gravity.LEFT);
        itemView.addView(titleView);

        TextView contentView = new TextView(this);
        ViewInitUtil.initServicePackageInfoContentView(contentView, content, 1);
        contentView.setGravity(Gravity.LEFT);
        itemView.addView(contentView);

        return itemView;
    }
}
