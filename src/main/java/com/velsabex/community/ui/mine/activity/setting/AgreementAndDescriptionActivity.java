/*
 * Lists agreement and statement documents and opens each in a web page. processLogic creates one
 * list that is shared with the adapter and asks the presenter for the data. onSuccess parses the
 * JSON reply into that same list and refreshes the adapter. An item click reads the title and
 * content at the tapped position from the list and hands them to CommonWebActivity as extras.
 */
package com.velsabex.community.ui.mine.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mine.setting.AgreementAndDescriptionBean;
import com.velsabex.community.presenter.mine.setting.AgrmAndDespPresenter;
import com.velsabex.community.ui.mine.adapter.setting.AgreementAndDescriptionAdapter;
import com.velsabex.community.ui.publicmodel.activity.CommonWebActivity;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.view.mine.setting.AgrmAndDespView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 协议与声明
 */
public class AgreementAndDescriptionActivity extends BaseMvpActivity<AgrmAndDespPresenter> implements AgrmAndDespView {
    private ListView listView;
    /**
     * The same instance backs the adapter and the click handler, so list positions match the rows
     * on screen.
     */
    private List<AgreementAndDescriptionBean> list;
    private AgreementAndDescriptionAdapter adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.agreement_and_description_layout);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("协议与声明");
        listView = (ListView) get(R.id.agreement_and_description_listView);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        list = new ArrayList<>();
        adapter = new AgreementAndDescriptionAdapter(this, list);
        listView.setAdapter(adapter);

        // If the presenter no longer holds a view, a new one bound to this activity is created
        // before the request, so the reply has somewhere to go.
        if (mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }

        mvpPresenter.getWeb();
    }

    @Override
    protected void setView() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("=====AgreementAndDescriptionActivity=====" + position);
                Intent intentCou = new Intent(AgreementAndDescriptionActivity.this, CommonWebActivity.class);
                intentCou.putExtra("title", list.get(position).getTitle());
                intentCou.putExtra("content", list.get(position).getContent());
                startActivity(intentCou);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    protected AgrmAndDespPresenter createPresenter() {
        return new AgrmAndDespPresenter(this);
    }


    @Override
    public void onSuccess(String succeedCallBack) {
        // Cleared first so a repeated reply replaces the rows instead of appending to them.
        if (list != null) {
            list.clear();
        }
        try {
            JSONObject jsonObjectTemp = new JSONObject(succeedCallBack);
            // Only status 200 is read as data. It then expects a "list" array whose entries each
            // carry "title" and "content".
            if (jsonObjectTemp.optInt("status") == 200) {
                JSONArray jsonArray = jsonObjectTemp.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getString throws on a missing key. The catch below then only prints it,
                    // updateListView is skipped, and any entries already added stay in the list.
                    String title = jsonArray.getJSONObject(i).getString("title");
                    String content = jsonArray.getJSONObject(i).getString("content");
                    list.add(new AgreementAndDescriptionBean(title, content));
                }
                adapter.updateListView(list);
            } else {
                // For any other status the server's "mes" text is shown. If "mes" is absent, that
                // throws and is only printed.
                MyToast.showToastSHORT(jsonObjectTemp.getString("mes"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError() {

    }
}
