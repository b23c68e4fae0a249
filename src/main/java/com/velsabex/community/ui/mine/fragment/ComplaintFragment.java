/*
 * Hosts two child screens in one content frame and switches between a complaint-sending tab and an
 * evaluation-list tab from a radio group. Checking a button picks a tab index, toggles the two
 * arrow images and calls setTabSelection. That method restyles both buttons, hides any child
 * already created, then adds the chosen child on first use or shows it again, all in one committed
 * transaction. Through the radio group, the evaluation tab opens only when
 * ViewInitUtil.checkVerification passes; otherwise the group falls back to the send tab. Callers
 * can also select the evaluation tab with setselect or reload its list with updateapp.
 */
package com.velsabex.community.ui.mine.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseFragment;
import com.velsabex.community.base.Constant;
import com.velsabex.community.utils.view.ViewInitUtil;

public class ComplaintFragment extends BaseFragment {

    private String mTitleCode = "";
    private RadioButton sendComplaint, evaluateComplaint;
    private RadioGroup complaintRadiogroup;
    private ImageView complaintArrowsPic1, complaintArrowsPic2;
    private FrameLayout complaintContent;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private SendcomplaintFragment sendcomplaintFragment;
    private EvaluateFragment evaluateFragment;
    /**
     * Tab last selected: 0 for the send screen and 1 for the evaluation list. lazyLoad restores
     * it.
     */
    private int index = 0;

    /**
     * The code is stored in the arguments bundle under Constant.DATA.
     */
    public static ComplaintFragment newInstance(String code) {
        ComplaintFragment complaintFragment = new ComplaintFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Constant.DATA, code);
        complaintFragment.setArguments(bundle);
        return complaintFragment;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_complaint, null);
        // getFragmentManager returns the manager this fragment itself belongs to, not its child
        // manager. setTabSelection opens every transaction on it and adds the children into the
        // complaint_content frame.
        fragmentManager = getFragmentManager();
        return view;
    }

    @Override
    protected void bindViews(View view) {
        sendComplaint = get(R.id.send_complaint);
        evaluateComplaint = get(R.id.evaluate_complaint);
        complaintRadiogroup = get(R.id.complaint_radiogroup);
        complaintArrowsPic1 = get(R.id.complaint_arrows_pic1);
        complaintArrowsPic2 = get(R.id.complaint_arrows_pic2);
        complaintContent = get(R.id.complaint_content);
    }

    @Override
    protected void processLogic() {
        complaintRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The branch is chosen by comparing button labels rather than ids, so the two
                // buttons must keep distinct texts.
                RadioButton r = group.findViewById(checkedId);
                String result = r.getText().toString();
                if (result.equals(sendComplaint.getText().toString())) {
                    index = 0;
                    complaintArrowsPic1.setVisibility(View.VISIBLE);
                    complaintArrowsPic2.setVisibility(View.GONE);
                    setTabSelection(index);
                } else {
                    // If the check fails, checking the send button fires this listener again. That
                    // call takes the first branch and returns to tab 0.
                    if (ViewInitUtil.checkVerification(getActivity(), 2)) {
                        index = 1;
                        complaintArrowsPic1.setVisibility(View.GONE);
                        complaintArrowsPic2.setVisibility(View.VISIBLE);
                        setTabSelection(index);
                    } else {
                        group.check(R.id.send_complaint);
                    }
                }

            }
        });
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Re-shows whichever tab index was last selected once the base class lazily loads the
        // fragment.
        setTabSelection(index);
    }

    @SuppressLint("CommitTransaction")
    private void setTabSelection(int index) {
        this.index = index;
        transaction = fragmentManager.beginTransaction();
        // Hiding every existing child first leaves only the one added or shown below visible in
        // the shared frame.
        hideFragments(transaction);
        switch (index) {
            case 0:
                // Tab 0 gives the send button the round3 background with white text and the
                // evaluation button the round1 background with theme-coloured text. Case 1 swaps
                // these roles using round4 and round2.
                sendComplaint.setBackground(getActivity().getResources().getDrawable(R.drawable.complaint_ffffff_line_3399ff_round3));
                evaluateComplaint.setBackground(getActivity().getResources().getDrawable(R.drawable.complaint_ffffff_line_3399ff_round1));
                sendComplaint.setTextColor(getActivity().getResources().getColor(R.color.white));
                evaluateComplaint.setTextColor(getActivity().getResources().getColor(R.color.default_theme_color));
                if (sendcomplaintFragment == null) {
                    // 为空，则创建一个并添加到界面上
                    sendcomplaintFragment = new SendcomplaintFragment();
                    // The evaluation button is handed to the send screen only here, when that
                    // child is first created.
                    sendcomplaintFragment.setRadioButton(evaluateComplaint);
                    transaction.add(R.id.complaint_content, sendcomplaintFragment);
                } else {
                    // 不为空，则直接将它显示出来
                    transaction.show(sendcomplaintFragment);
                }
                break;
            case 1:
                sendComplaint.setBackground(getActivity().getResources().getDrawable(R.drawable.complaint_ffffff_line_3399ff_round4));
                evaluateComplaint.setBackground(getActivity().getResources().getDrawable(R.drawable.complaint_ffffff_line_3399ff_round2));
                sendComplaint.setTextColor(getActivity().getResources().getColor(R.color.default_theme_color));
                evaluateComplaint.setTextColor(getActivity().getResources().getColor(R.color.white));
                if (evaluateFragment == null) {
                    // 为空，则创建一个并添加到界面上
                    evaluateFragment = new EvaluateFragment();
                    transaction.add(R.id.complaint_content, evaluateFragment);
                } else {
                    // 不为空，则直接将它显示出来
                    transaction.show(evaluateFragment);
                }
                break;
        }

        // The commit is asynchronous, so the add, show and hide steps apply after the current
        // main-thread work finishes.
        transaction.commit();

    }

    private void hideFragments(FragmentTransaction transaction) {
        if (sendcomplaintFragment != null) {
            transaction.hide(sendcomplaintFragment);
        }
        if (evaluateFragment != null) {
            transaction.hide(evaluateFragment);
        }
    }

    /**
     * Checking the button runs the radio-group listener, so the verification check still guards
     * this switch.
     */
    public void setselect() {
        evaluateComplaint.setChecked(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            sendComplaint.setChecked(true);
        }
    }


    /**
     * Reloads the evaluation list from page 1, but only once that child has been created.
     */
    public void updateapp() {
        if (evaluateFragment != null) {
            evaluateFragment.AppUpdataUi();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if(evaluateFragment!=null){
            evaluateFragment.AppUpdataUi();
        }
    }
}
