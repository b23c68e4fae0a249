/*
 * Collects a vehicle model and a licence-plate number, then submits them through the presenter.
 * The model is picked through a chain of requests: tapping the car-info row asks for brands, and
 * each success callback opens a dialog. Picking an item in that dialog stores its key and requests
 * the next list, going brand, series, engine description, year pattern, model. The plate is built
 * up in the `number` field by a custom province/character keyboard, using province data loaded in
 * `processLogic`. A loading dialog is shown before each request and closed in the matching success
 * or error callback. Submit checks both values, and a reply status of 200, 201 or 202 finishes the
 * hosting activity.
 */
package com.velsabex.community.ui.approve.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpFragment;
import com.velsabex.community.model.publicmodel.car.NewModelBean;
import com.velsabex.community.model.publicmodel.city.CarNumberProvinceBean;
import com.velsabex.community.presenter.approve.EasyepcApprovePresenter;
import com.velsabex.community.ui.publicmodel.view.ProvinceAndNumberWordKeyBoardView;
import com.velsabex.community.ui.publicmodel.view.base.BaseDialogView;
import com.velsabex.community.ui.publicmodel.view.dialog.CarBrandDialog;
import com.velsabex.community.ui.publicmodel.view.dialog.CarEngineDescDialog;
import com.velsabex.community.ui.publicmodel.view.dialog.CarModelDialog;
import com.velsabex.community.ui.publicmodel.view.dialog.CarSeriesDialog;
import com.velsabex.community.ui.publicmodel.view.dialog.CarYearPatternDialog;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.approve.EasyepcApproveView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EasyepcApproveFragment extends BaseMvpFragment<EasyepcApprovePresenter> implements EasyepcApproveView, View.OnClickListener {

    private TextView carInfoTitle;
    private TextView carInfo;
    private TextView carNumberTitle;
    private TextView carNumber;
    private TextView submitBtn;
    /**
     * Parsed province entries for the keyboard. The keyboard receives this reference when it is
     * built, while `onProvinceClick` indexes whatever list the field holds at click time.
     */
    private List<CarNumberProvinceBean> carNumberProvinceBeanList;
    /**
     * The plate text being typed, which `carNumber` only mirrors. It starts empty rather than
     * null, so the length checks in the keyboard callbacks and in submit work before any input.
     */
    private String number = "";
    /**
     * Stays null until the plate row is first tapped, and is replaced by a new keyboard on every
     * tap; `onTextChanged` checks for null for that reason.
     */
    private ProvinceAndNumberWordKeyBoardView keyBoardView;
    /**
     * All five dialogs stay open as the user steps deeper. They are kept in fields so the final
     * model pick can dismiss the whole stack at once.
     */
    private BaseDialogView brandDialog;
    private BaseDialogView engineDescDialog;
    private BaseDialogView seriesDialog;
    private BaseDialogView modelDialog;
    private BaseDialogView yeasPatternDialog;
    /**
     * Keys chosen at each step. Each later request sends every key picked before it; for example,
     * the model request carries series, engine description and year pattern.
     */
    private String brandErpKey;
    private String seriesErpkey;
    private String engineDesc;
    private String yearPattern;
    private String modelErpkey;

    @Override
    protected View loadViewLayout(LayoutInflater layoutInflater, ViewGroup container) {
        // The layout is inflated with a null parent, so its root is not attached to `container`
        // here.
        View view = layoutInflater.inflate(R.layout.fragment_easyepc_approve, null);
        return view;
    }

    @Override
    protected void bindViews(View view) {
        // Created before any data arrives, so `onGetProvinceSuccess` and the keyboard constructor
        // never see a null list.
        carNumberProvinceBeanList = new ArrayList<>();
        carInfoTitle = (TextView) get(R.id.car_info_title);
        carInfo = (TextView) get(R.id.car_info);
        carNumberTitle = (TextView) get(R.id.car_number_title);
        carNumber = (TextView) get(R.id.car_number);
        submitBtn = (TextView) get(R.id.submit_btn);
    }

    @Override
    protected void processLogic() {
        // The answer arrives in `onGetProvinceSuccess` or `onGetProvinceError`.
        mvpPresenter.getProvinceInfo();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    protected void setView() {

        ViewSizeUtil.configViewInLinearLayout(carInfoTitle,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{28, 0, 0, 0}, new int[]{0, 20, 0, 20},
                32, R.color.color_ff232323);

        ViewSizeUtil.configViewInLinearLayout(carInfo,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0F, null, new int[]{54, 20, 28, 20},
                32, R.color.color_ff232323);

        // Lets long model names wrap instead of being cut to one line.
        carInfo.setSingleLine(false);
        carInfo.setOnClickListener(this);

        ViewSizeUtil.configViewInLinearLayout(carNumberTitle,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{28, 0, 0, 0}, new int[]{0, 20, 0, 20},
                32, R.color.color_ff232323);

        ViewSizeUtil.configViewInLinearLayout(carNumber,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0F, null, new int[]{54, 20, 28, 20},
                32, R.color.color_ff232323);

        carNumber.setOnClickListener(this);

        ViewSizeUtil.configViewInLinearLayout(submitBtn,
                ViewGroup.LayoutParams.MATCH_PARENT, 84,
                new int[]{28, 30, 28, 38}, null,
                30, R.color.color_FFFFFF);

        submitBtn.setGravity(Gravity.CENTER);

        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void setListener() {

        carNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The keyboard does not exist until the plate row has been tapped once.
                if (keyBoardView != null) {
                    // Mode 1 is used while the plate is empty and mode 2 once it has text.
                    // `onDelClick` and the tap handler choose the mode the same way.
                    if (carNumber.length() > 0) {
                        keyBoardView.showWhich(2);
                    } else {
                        keyBoardView.showWhich(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Sends the chosen brand key; `onGetSeriesListForEasyEpcSuccess` opens the series dialog. A
     * `JSONException` skips both the loading dialog and the request.
     */
    private void getSeriesListForEasyEpc() {
        JSONObject json = new JSONObject();
        try {
            json.put("brandErpkey", brandErpKey);
            LoadDialogUtils.createLoadingDialog(getActivity(), getString(R.string.loadding)).show();
            mvpPresenter.getSeriesListForEasyEpc(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Second step: the series key selects the engine descriptions.
     */
    private void getEngineDescListForEasyEpc() {
        JSONObject json = new JSONObject();
        try {
            json.put("seriesErpkey", seriesErpkey);
            LoadDialogUtils.createLoadingDialog(getActivity(), getString(R.string.loadding)).show();
            mvpPresenter.getEngineDescListForEasyEpc(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Third step: series plus engine description select the year patterns.
     */
    private void getYearPatternListForEasyEpc() {
        JSONObject json = new JSONObject();
        try {
            json.put("seriesErpkey", seriesErpkey);
            json.put("engineDesc", engineDesc);
            LoadDialogUtils.createLoadingDialog(getActivity(), getString(R.string.loadding)).show();
            mvpPresenter.getYearPatternListForEasyEpc(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fourth step: series, engine description and year pattern select the models.
     */
    private void getModelListForEasyEpc() {
        JSONObject json = new JSONObject();
        try {
            json.put("seriesErpkey", seriesErpkey);
            json.put("engineDesc", engineDesc);
            json.put("yearPattern", yearPattern);
            LoadDialogUtils.createLoadingDialog(getActivity(), getString(R.string.loadding)).show();
            mvpPresenter.getModelListForEasyEpc(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The result comes back through `onSendapprinfo` or `onSendapprinfoError`, and each of them
     * closes this loading dialog.
     */
    private void sendApprInfo() {
        LoadDialogUtils.createLoadingDialog(getActivity(), getString(R.string.submiting)).show();
        mvpPresenter.SendApprInfo(number, modelErpkey);
    }

    @Override
    public void onGetProvinceSuccess(Object response) {
        carNumberProvinceBeanList.clear();
        // The field now points to the newly parsed list.
        carNumberProvinceBeanList = MyJsonUtils.getCarNumberProvinceList((JSONArray) response);
    }

    @Override
    public void onGetProvinceError(Throwable e) {

    }

    @Override
    public void onGetBrandListForEasyEpcSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        JSONArray array = ((JSONArray) response);
        // The brand dialog stays open after a pick; the series request starts on top of it.
        brandDialog = new CarBrandDialog(getActivity(), MyJsonUtils.getBrandChooseList(array), new CarBrandDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String id) {
                brandErpKey = id;
                getSeriesListForEasyEpc();
            }
        });
        brandDialog.show();
    }

    @Override
    public void onGetBrandListForEasyEpcError() {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onGetSeriesListForEasyEpcSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        JSONArray array = ((JSONArray) response);
        // `seriesErpkey` is read again by the engine, year and model requests, so a later series
        // pick changes what those send.
        seriesDialog = new CarSeriesDialog(getActivity(), MyJsonUtils.getSeriesList(array), new CarSeriesDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String id) {
                seriesErpkey = id;
                getEngineDescListForEasyEpc();
            }
        });
        seriesDialog.show();
    }

    @Override
    public void onGetSeriesListForEasyEpcError() {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onGetEngineDescListForEasyEpcSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        JSONArray array = ((JSONArray) response);
        engineDescDialog = new CarEngineDescDialog(getActivity(), MyJsonUtils.getNewEngineDescList(array), new CarEngineDescDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String id) {
                engineDesc = id;
                getYearPatternListForEasyEpc();
            }
        });
        engineDescDialog.show();
    }

    @Override
    public void onGetEngineDescListForEasyEpcError() {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onGetYearPatternListForEasyEpcSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        JSONArray array = ((JSONArray) response);
        // The year-pattern dialog opens over the brand, series and engine dialogs, which are still
        // showing.
        yeasPatternDialog = new CarYearPatternDialog(getActivity(), MyJsonUtils.getYearPatternList(array), new CarYearPatternDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String id) {
                yearPattern = id;
                getModelListForEasyEpc();
            }
        });
        yeasPatternDialog.show();
    }

    @Override
    public void onGetYearPatternListForEasyEpcError() {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onGetModelListForEasyEpcSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        JSONArray array = ((JSONArray) response);
        // Only reachable through the year-pattern pick, so brand, series, engine and year dialogs
        // have all been created by the time an item here is clicked.
        modelDialog = new CarModelDialog(getActivity(), MyJsonUtils.getModelList(array), new CarModelDialog.OnItemClickListener() {
            @Override
            public void onItemClick(NewModelBean bean) {
                // This key is what submit checks and sends; the other keys only narrow the lists.
                modelErpkey = bean.getModelErpkey();
                // Concatenating with "" means `setText` never gets a null reference; a null name
                // shows as the text "null".
                carInfo.setText(bean.getModelName() + "");
                // Closes the whole dialog stack, from the newest dialog back to the first.
                modelDialog.dismiss();
                yeasPatternDialog.dismiss();
                engineDescDialog.dismiss();
                seriesDialog.dismiss();
                brandDialog.dismiss();
            }
        });
        modelDialog.show();
    }

    @Override
    public void onGetModelListForEasyEpcError() {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onSendapprinfo(String json) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // `optInt` yields 0 when "status" is absent, which falls to the default branch.
            // `getString` throws when "mes" is absent; the catch below then runs, so neither the
            // toast nor `finish` happens.
            int status = jsonObject.optInt("status");
            MyToast.showToastSHORT(jsonObject.getString("mes"));
            // Statuses 200, 201 and 202 close the screen; any other status leaves it open so the
            // user can change the input and submit again.
            switch (status) {
                case 200:
                case 202:
                case 201:
                    getActivity().finish();
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendapprinfoError() {
        LoadDialogUtils.closeDialog();
        // A failed request only closes the loading dialog and shows a fixed message; the chosen
        // model and plate are kept.
        MyToast.showToastSHORT("网络连接错误");
    }

    @Override
    protected EasyepcApprovePresenter createPresenter() {
        return new EasyepcApprovePresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_info:
                // Entry point of the selection chain; every tap restarts it from brands.
                LoadDialogUtils.createLoadingDialog(getActivity(), getString(R.string.loadding)).show();
                mvpPresenter.getBrandListForEasyEpc();
                break;
            case R.id.car_number:
                // A new keyboard on every tap. It continues from the current `number` instead of
                // clearing it.
                keyBoardView = new ProvinceAndNumberWordKeyBoardView(getActivity(),
                        carNumberProvinceBeanList, new ProvinceAndNumberWordKeyBoardView.OnClickListener() {
                    @Override
                    public void onProvinceClick(int position) {
                        // Picking a province replaces the whole plate with the province name, so
                        // anything typed before is discarded.
                        number = carNumberProvinceBeanList.get(position).getName();
                        carNumber.setText(carNumberProvinceBeanList.get(position).getName());
                    }

                    @Override
                    public void onKeyBoardClick(String key) {
                        //判断还能再输入数字，最大七位
                        if (number.length() < 7) {
                            // With 6 characters, one more key makes 7; after that, further keys
                            // are ignored.
                            number += key;
                            carNumber.setText(number);
                        }
                    }

                    @Override
                    public void onDelClick() {
                        // Guards `substring` against an empty plate.
                        if (number.length() > 0) {
                            number = number.substring(0, number.length() - 1);
                            carNumber.setText(number);
                        }

                        // After deleting down to empty, the keyboard goes back to mode 1 so a
                        // province can be picked again.
                        if (number.length() > 0) {
                            keyBoardView.showWhich(2);
                        } else {
                            keyBoardView.showWhich(1);
                        }
                    }

                    @Override
                    public void onDoneClick() {
                        // Only syncs the view with `number`; it does not close or validate
                        // anything.
                        carNumber.setText(number);
                    }

                });

                // Opens in the mode that matches the text already entered.
                if (number.length() > 0) {
                    keyBoardView.showWhich(2);
                } else {
                    keyBoardView.showWhich(1);
                }
                break;
            case R.id.submit_btn:
                // The model is checked before the plate, so with both missing only the model
                // message shows.
                if (MyStringUtil.isEmpty(modelErpkey)) {
                    MyToast.showToastSHORT("请选择车型");
                    return;
                }
                // Rejects anything shorter than 7 characters. Because typed keys stop at 7, a
                // plate entered through the keyboard passes only at exactly 7.
                if (MyStringUtil.isEmpty(number) || number.length() < 7) {
                    MyToast.showToastSHORT("请输入正确的车牌号");
                    return;
                }
                sendApprInfo();
                break;
            default:
                break;
        }
    }


}
