/*
 * Turns server JSON responses into the app's model beans and builds small JSON request bodies.
 * getData unwraps the shared envelope of status, mes and data, showing mes as a toast, and returns
 * the data part that the list parsers here consume. Each list parser loops over a JSONArray and
 * hands one element at a time to a matching single-object parser; some also regroup the results by
 * a key, such as goods by shop, products by project, or brands and provinces by initial. Most
 * fields are read with opt* calls, so an absent key becomes an empty string, 0 or a stated default
 * instead of an error; only nested arrays and objects fetched with get* can throw, and each method
 * catches JSONException itself and returns what it has built so far. The class has no fields, so
 * calls share no state; the request builders read the current user's ids from
 * SharedPreferencesUtil.
 */
package com.velsabex.community.utils.tools;

import com.velsabex.community.R;
import com.velsabex.community.base.DefaultPath;
import com.velsabex.community.model.homepage.banner.BannerBean;
import com.velsabex.community.model.homepage.banner.NewsBannerBean;
import com.velsabex.community.model.homepage.item.CompanyEvaluateBean;
import com.velsabex.community.model.homepage.item.FastHelpCarBean;
import com.velsabex.community.model.homepage.item.ReportHistoryBean;
import com.velsabex.community.model.homepage.item.ReportHistoryInfoBean;
import com.velsabex.community.model.homepage.main.HomeMeunBtnBean;
import com.velsabex.community.model.homepage.maintenance.MaintenanceBankBean;
import com.velsabex.community.model.homepage.maintenance.MaintenanceGoodsBean;
import com.velsabex.community.model.homepage.maintenance.MaintenanceProjectBean;
import com.velsabex.community.model.homepage.news.Moment;
import com.velsabex.community.model.homepage.news.News;
import com.velsabex.community.model.homepage.news.NewsActionBean;
import com.velsabex.community.model.homepage.news.Reply;
import com.velsabex.community.model.homepage.trafficviolations.QueryResultBean;
import com.velsabex.community.model.keepcar.InsuranceCardBean;
import com.velsabex.community.model.keepcar.IntegratedServiceBean;
import com.velsabex.community.model.keepcar.ServicePackageBean;
import com.velsabex.community.model.keepcar.ServicePackageCouponBean;
import com.velsabex.community.model.keepcar.ServicePackageCouponTypeBean;
import com.velsabex.community.model.keepcar.ServicePackageInfoBean;
import com.velsabex.community.model.keepcar.ServicePackageInfoItemBean;
import com.velsabex.community.model.keepcar.StoredValueHistoryBean;
import com.velsabex.community.model.mall.GoodsBean;
import com.velsabex.community.model.mall.GoodsClassBean;
import com.velsabex.community.model.mall.GoodsCommentBean;
import com.velsabex.community.model.mall.GoodsProjectBean;
import com.velsabex.community.model.mall.GoodsPromoteBean;
import com.velsabex.community.model.mall.GoodsReplyBean;
import com.velsabex.community.model.mall.GoodsSpecBean;
import com.velsabex.community.model.mall.PromoteGiftBean;
import com.velsabex.community.model.mall.ShoppingCarGoodsBean;
import com.velsabex.community.model.mall.ShoppingCarShopGoodsBean;
import com.velsabex.community.model.mine.GoodsBannerBean;
import com.velsabex.community.model.mine.MyMessBean;
import com.velsabex.community.model.mine.NewCarGoodsBean;
import com.velsabex.community.model.mine.NewCarPolicyBean;
import com.velsabex.community.model.mine.OnlyHaveTextBean;
import com.velsabex.community.model.mine.ShopBean;
import com.velsabex.community.model.mine.StoreValueBean;
import com.velsabex.community.model.mine.StoredValueCardBean;
import com.velsabex.community.model.mine.appointment.MineAppointmentBean;
import com.velsabex.community.model.mine.coupon.CouponBean;
import com.velsabex.community.model.mine.coupon.CouponTypeBean;
import com.velsabex.community.model.mine.invoice.InvoiceBean;
import com.velsabex.community.model.mine.invoice.InvoiceReceiptBean;
import com.velsabex.community.model.mine.order.ExpressBean;
import com.velsabex.community.model.mine.order.OrderBean;
import com.velsabex.community.model.mine.order.OrderDetailBean;
import com.velsabex.community.model.mine.order.OrderDetailShopBean;
import com.velsabex.community.model.mine.order.OrderGoodsBean;
import com.velsabex.community.model.mine.order.PayChannelBean;
import com.velsabex.community.model.mine.userinfo.BankBean;
import com.velsabex.community.model.mine.userinfo.ScanDrivingCardResultBean;
import com.velsabex.community.model.mine.userinfo.ThirdAccountNumberBean;
import com.velsabex.community.model.publicmodel.ShareBean;
import com.velsabex.community.model.publicmodel.WeatherInfoBean;
import com.velsabex.community.model.publicmodel.car.BrandChooseBean;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.model.publicmodel.car.NewBrandBean;
import com.velsabex.community.model.publicmodel.car.NewEngineDescBean;
import com.velsabex.community.model.publicmodel.car.NewModelBean;
import com.velsabex.community.model.publicmodel.car.NewSeriesBean;
import com.velsabex.community.model.publicmodel.car.NewYearPatternBean;
import com.velsabex.community.model.publicmodel.city.CarNumberProvinceBean;
import com.velsabex.community.model.publicmodel.city.CityBean;
import com.velsabex.community.model.publicmodel.city.ProvinceBean;
import com.velsabex.community.model.publicmodel.city.ProvinceChooseBean;
import com.velsabex.community.model.publicmodel.share.GoodsShareBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 json帮助类
 */

public class MyJsonUtils {

    /**
     * Unwraps a response envelope by dataType. Type 0 returns the raw string unchanged, but only
     * after it parses as a JSON object. Types 1 and 2 return the "data" object or array, and only
     * when "status" is 200. Any other status, including a missing one that optInt reads as 0,
     * shows "mes" as a toast and yields null. Example: {"status":200,"mes":"ok","data":[...]} with
     * dataType 2 returns that array, and with dataType 1 returns null because "data" is not an
     * object.
     */
    public static Object getData(String json, int dataType, boolean toast) {
        Object obj = null;
        try {
            // Text that MyStringUtil.isEmpty reports as empty skips parsing entirely, so obj stays
            // null and no toast is shown.
            if (!MyStringUtil.isEmpty(json)) {
                // The envelope is parsed before dataType is checked, so even type 0 needs a body
                // that is a JSON object; a JSON array or plain text throws here and the caller
                // gets null.
                JSONObject jsonObject = new JSONObject(json);
                switch (dataType) {
                    case 0:
                        // Type 0 ignores status and mes entirely: a failed response is returned as
                        // text, with no toast.
                        obj = json;
                        break;
                    default:
                        int code = jsonObject.optInt("status");
                        switch (code) {
                            case 200:
                                // On success the message is shown only when the caller asks for
                                // it; the failure branch below always toasts.
                                if (toast) {
                                    MyToast.showToastSHORT(jsonObject.optString("mes"));
                                }
                                // A dataType other than 0, 1 or 2 on a 200 response leaves obj
                                // null, after the optional toast.
                                if (1 == dataType) {
                                    // getJSONObject throws when "data" is absent or is not an
                                    // object; the catch then leaves obj null.
                                    obj = jsonObject.getJSONObject("data");
                                } else if (2 == dataType) {
                                    obj = jsonObject.getJSONArray("data");
                                }
                                break;
                            default:
                                // mes is read with optString, so a failure response without a
                                // message shows an empty toast.
                                MyToast.showToastSHORT(jsonObject.optString("mes"));
                                break;
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Returning from finally discards any exception still in flight, unchecked ones
            // included, so callers only ever receive a value or null.
            return obj;
        }
    }

    /***
     * 获取天气信息
     */
    public static WeatherInfoBean getWeatherInfo(String data) {
        // The wash-car bean is always attached at the end, even when data is empty or has no
        // wash_car, so callers get a non-null WashCar whose fields may be unset.
        WeatherInfoBean weatherInfoBean = new WeatherInfoBean();
        // WashCarBean is an inner class and needs an enclosing instance; a throwaway
        // WeatherInfoBean supplies it, not weatherInfoBean itself.
        WeatherInfoBean.WashCarBean washCarBean = (new WeatherInfoBean()).new WashCarBean();
        try {
            if (!MyStringUtil.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                weatherInfoBean.setWeather(jsonObject.optString("weather"));
                weatherInfoBean.setTemperature(jsonObject.optString("temperature"));
                weatherInfoBean.setWeatherPic(jsonObject.optString("weather_pic"));
                // If wash_car exists but is not an object, getJSONObject throws; the weather
                // fields already set are kept and the wash-car bean stays empty.
                if (jsonObject.has("wash_car")) {
                    JSONObject jsonObjectWashCar = jsonObject.getJSONObject("wash_car");
                    washCarBean.setDesc(jsonObjectWashCar.optString("desc"));
                    washCarBean.setTitle(jsonObjectWashCar.optString("title"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        weatherInfoBean.setWashCar(washCarBean);
        return weatherInfoBean;
    }

    /**
     * The try wraps the whole loop, so the first element that is not an object stops parsing and
     * the orders read so far are returned. The array must be non-null; only JSONException is
     * caught.
     */
    public static List<OrderBean> getOrderList(JSONArray orderArray) {
        List<OrderBean> orderBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < orderArray.length(); i++) {
                OrderBean orderBean = getOreder(orderArray.getJSONObject(i));
                orderBeanList.add(orderBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderBeanList;
    }

    /**
     * Scalar fields are set first and the goods last, so a missing or non-array "details" throws
     * after those fields are filled; they are kept, and the goods list and count stay unset.
     */
    public static OrderBean getOreder(JSONObject orderObject) {
        OrderBean orderBean = new OrderBean();
        try {
            orderBean.setId(orderObject.optString("orderId"));
            orderBean.setShopName(orderObject.optString("shopName"));
            orderBean.setDate(orderObject.optString("orderTime"));
            // optDouble falls back to 0 when totalAmount is absent or not numeric, and that 0 is
            // then formatted by MyStringUtil.getTwoPoint like any other amount.
            orderBean.setTotalAmount(MyStringUtil.getTwoPoint(orderObject.optDouble("totalAmount", 0)));
            orderBean.setStatus(orderObject.optInt("status"));
            orderBean.setStatusName(orderObject.optString("statusName"));
            orderBean.setType(orderObject.optString("orderType"));
            orderBean.setScanCode(orderObject.optString("scanCode"));
            // getOrderGoodsList hands back a map; the count it holds is the sum of every item's
            // quantity, so quantities 2 and 3 give an order count of 5.
            Map<String, Object> map = getOrderGoodsList(orderObject.getJSONArray("details"));
            orderBean.setOrderGoodsBeanList((List<OrderGoodsBean>) map.get("orderGoodsBeanArray"));
            orderBean.setCount((Integer) map.get("count"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderBean;
    }

    /**
     * Returns a map with two keys: "count", the sum of quantity over all items, and
     * "orderGoodsBeanArray", the parsed items in input order. Both keys are put only after the
     * loop finishes, so if any element is not an object the map comes back with neither key, a
     * case getOrderDetailShopList checks for.
     */
    public static Map<String, Object> getOrderGoodsList(JSONArray orderGoodsBeanArray) {
        Map<String, Object> map = new HashMap<>();
        int count = 0;
        List<OrderGoodsBean> orderGoodsBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < orderGoodsBeanArray.length(); i++) {
                OrderGoodsBean orderGoodsBean = getOrderGoods(orderGoodsBeanArray.getJSONObject(i));
                // quantity is read with optInt, so a missing or non-numeric value adds 0 to the
                // count while the item is still listed.
                count += orderGoodsBean.getGoodsNum();
                orderGoodsBeanList.add(orderGoodsBean);
            }
            map.put("count", count);
            map.put("orderGoodsBeanArray", orderGoodsBeanList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Maps one order line. Only optString and optInt are used, so no key is required and nothing
     * here throws; missing text fields become empty strings and missing numbers 0.
     */
    public static OrderGoodsBean getOrderGoods(JSONObject orderObject) {
        OrderGoodsBean orderGoodsBean = new OrderGoodsBean();
        orderGoodsBean.setGoodsOrderId(orderObject.optString("orderId"));
        orderGoodsBean.setGoodsName(orderObject.optString("goodsName"));
        // The spec image is passed through MyStringUtil.checkUrl before storing; shopImg further
        // down is stored exactly as received.
        orderGoodsBean.setGoodsImageUrl(MyStringUtil.checkUrl(orderObject.optString("specImg")));
        orderGoodsBean.setShopErpkey(orderObject.optString("shopErpkey"));
        orderGoodsBean.setShopName(orderObject.optString("shopName"));
        orderGoodsBean.setGoodsId(orderObject.optString("goodsId"));
        orderGoodsBean.setGoodsDes(orderObject.optString("goodsDesc"));
        orderGoodsBean.setGoodsPrice(orderObject.optString("amount"));
        orderGoodsBean.setGoodsSpecName(orderObject.optString("specName"));
        orderGoodsBean.setGoodsNum(orderObject.optInt("quantity"));
        // Commented is true only when isComment reads as "1"; a numeric 1 also prints as "1"
        // through optString, and every other value, absent included, gives false.
        orderGoodsBean.setComment("1".equals(orderObject.optString("isComment")));
        orderGoodsBean.setGoodsTypeName(orderObject.optString("goodsTypeName"));
        orderGoodsBean.setGoodsSpecId(orderObject.optString("specId"));
        orderGoodsBean.setId(orderObject.optString("id"));
        orderGoodsBean.setCarErpKey(orderObject.optString("carErpkey"));
        orderGoodsBean.setGoodsType(orderObject.optString("goodsType"));
        orderGoodsBean.setGoodsClassName(orderObject.optString("orderGoodsTypeName"));
        orderGoodsBean.setShopPicUrl(orderObject.optString("shopImg"));
        orderGoodsBean.setExpressNo(orderObject.optString("expressNo"));
        orderGoodsBean.setExpressType(orderObject.optString("expressType"));
        orderGoodsBean.setDetailId(orderObject.optString("detailId"));
        // isAfterSale is stored through setType, so the bean's type holds the after-sale flag, not
        // the goodsType read above.
        orderGoodsBean.setType(orderObject.optString("isAfterSale"));
        orderGoodsBean.setMeterialState(orderObject.optString("meterialState"));
        orderGoodsBean.setIsVerify(orderObject.optInt("isVerify"));
        orderGoodsBean.setCareOrderStatus(orderObject.optString("careOrderStatus"));
        return orderGoodsBean;
    }

    /**
     * Builds a one-key body whose key is the caller's sortWay and whose value is the stored user
     * logic id, for example sortWay "userId" gives {"userId":<id>}. If put throws, as it does for
     * a null key, the empty string is returned instead.
     */
    public static String getJsonUserLogicId(String sortWay) {
        String params = "";
        try {
            JSONObject object = new JSONObject();
            object.put(sortWay, SharedPreferencesUtil.getUserLogicId());
            params = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * The try sits inside the loop here, so an element that is not an object is skipped and
     * parsing goes on with the next one; the result can be shorter than the array.
     */
    public static List<StoredValueCardBean> getStoredValueCardList(JSONArray jsonArray) {
        List<StoredValueCardBean> storedValueCardBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                StoredValueCardBean storedValueCardBean = getStoredValueCard(jsonArray.getJSONObject(i));
                storedValueCardBeanList.add(storedValueCardBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return storedValueCardBeanList;
    }

    /**
     * Every field is copied as a string with optString, so money values such as totalMoney,
     * storeMoney and giveMoney keep the server's formatting and absent keys become empty strings.
     */
    public static StoredValueCardBean getStoredValueCard(JSONObject object) {
        StoredValueCardBean storedValueCardBean = new StoredValueCardBean();
        storedValueCardBean.setBrandName(object.optString("brandName"));
        storedValueCardBean.setModelName(object.optString("modelName"));
        storedValueCardBean.setSeriesName(object.optString("seriesName"));
        storedValueCardBean.setCardName(object.optString("cardName"));
        storedValueCardBean.setCardTypeName(object.optString("cardTypeName"));
        storedValueCardBean.setTotalMoney(object.optString("totalMoney"));
        storedValueCardBean.setStoreMoney(object.optString("storeMoney"));
        storedValueCardBean.setGiveMoney(object.optString("giveMoney"));
        storedValueCardBean.setHeadStr(object.optString("headStr"));
        storedValueCardBean.setCardNo(object.optString("cardNo"));
        storedValueCardBean.setCardRule(object.optString("cardRule"));
        storedValueCardBean.setNumber(object.optString("number"));
        storedValueCardBean.setContractPath(object.optString("contractPath"));
        storedValueCardBean.setIsReal(object.optString("isReal"));
        storedValueCardBean.setValidStart(object.optString("validStart"));
        storedValueCardBean.setCreateTime(object.optString("createTime"));
        storedValueCardBean.setVin(object.optString("vin"));
        storedValueCardBean.setVersionNumber(object.optString("versionNumber"));
        storedValueCardBean.setCardType(object.optString("cardType"));
        storedValueCardBean.setCardMoneyType(object.optString("cardMoneyType"));
        storedValueCardBean.setCardMoneyDisplay(object.optString("cardMoneyDisplay"));
        storedValueCardBean.setValidEnd(object.optString("validEnd"));
        return storedValueCardBean;
    }

    /**
     * Same skip-and-continue loop as getStoredValueCardList: a bad element is dropped and the rest
     * are still read.
     */
    public static List<CouponTypeBean> getCouponTypeList(JSONArray jsonArray) {
        List<CouponTypeBean> couponTypeBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                CouponTypeBean couponTypeBean = getCouponType(jsonArray.getJSONObject(i));
                couponTypeBeanList.add(couponTypeBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return couponTypeBeanList;
    }

    public static CouponTypeBean getCouponType(JSONObject object) {
        CouponTypeBean couponTypeBean = new CouponTypeBean();
        couponTypeBean.setTypeName(object.optString("typeName"));
        couponTypeBean.setCouponType(object.optString("couponType"));
        // The server's "count" key is stored through setNum as text, not as a number.
        couponTypeBean.setNum(object.optString("count"));
        return couponTypeBean;
    }

    /**
     * Skip-and-continue loop: each element is parsed on its own, so one bad entry does not drop
     * the invoices after it.
     */
    public static List<InvoiceBean> getInvoiceList(JSONArray jsonArray) {
        List<InvoiceBean> invoiceBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                InvoiceBean invoiceBean = getInvoice(jsonArray.getJSONObject(i));
                invoiceBeanList.add(invoiceBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return invoiceBeanList;
    }

    /**
     * Keys are renamed on the way in: gmfMc becomes GMFName, jshj the money, xsfMc XSFName and
     * downloadFile the PDF URL; all stay strings.
     */
    public static InvoiceBean getInvoice(JSONObject object) {
        InvoiceBean invoiceBean = new InvoiceBean();
        invoiceBean.setGMFName(object.optString("gmfMc"));
        invoiceBean.setMoney(object.optString("jshj"));
        invoiceBean.setDate(object.optString("invoiceDate"));
        invoiceBean.setXSFName(object.optString("xsfMc"));
        invoiceBean.setPdfUrl(object.optString("downloadFile"));
        invoiceBean.setXsfBillno(object.optString("xsfBillno"));
        return invoiceBean;
    }

    /**
     * Stop-on-first-error loop: the try is outside, so the cars before a bad element are returned
     * and the ones after it are lost.
     */
    public static List<MemberCarBean> getMemberCarList(JSONArray carArray) {
        List<MemberCarBean> carBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < carArray.length(); i++) {
                MemberCarBean memberCarBean = getMemberCar(carArray.getJSONObject(i));
                carBeanList.add(memberCarBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return carBeanList;
    }

    /**
     * Maps a car record. No key is required; text fields default to empty strings and numbers to
     * 0, with guidePrice's 0 given explicitly.
     */
    public static MemberCarBean getMemberCar(JSONObject carObject) {
        MemberCarBean memberCarBean = new MemberCarBean();
        memberCarBean.setNumber(carObject.optString("number"));
        memberCarBean.setNumberDate(carObject.optString("numberDate"));
        memberCarBean.setBrand(carObject.optString("brand"));
        memberCarBean.setBrandErpkey(carObject.optString("brandErpkey"));
        memberCarBean.setModel(carObject.optString("model"));
        memberCarBean.setSeriesErpkey(carObject.optString("seriesErpkey"));
        memberCarBean.setSeries(carObject.optString("series"));
        // The brand URL is always set: an empty logo falls back to DefaultPath.brandImageUrl, and
        // a present one goes through MyStringUtil.checkUrl.
        if (MyStringUtil.isEmpty(carObject.optString("logo"))) {
            memberCarBean.setBrandUrl(DefaultPath.brandImageUrl);
        } else {
            memberCarBean.setBrandUrl(MyStringUtil.checkUrl(carObject.optString("logo")));
        }
        memberCarBean.setModelErpkey(carObject.optString("modelErpkey"));
        // mileage is read twice: as an int for the display string and as raw text for mileageNum.
        // A value of 12000 gives "当前里程 12000 km" and "12000"; a missing one gives "当前里程 0 km" and
        // "".
        memberCarBean.setMileage("当前里程 "+carObject.optInt("mileage")+" km");
        memberCarBean.setMileageNum(carObject.optString("mileage"));
        // buyDate is filled from numberDate, the same key already stored as numberDate above, so
        // both hold one value.
        memberCarBean.setBuyDate(carObject.optString("numberDate"));
        memberCarBean.setCarErpkey(carObject.optString("carErpkey"));
        memberCarBean.setCarModle(carObject.optString("carmodel"));
        // The two pick-up and delivery dates come from the short keys qskzzrq and qskqsrq; they
        // are stored as strings without checks.
        memberCarBean.setTakeSendCarEndtDate(carObject.optString("qskzzrq"));//取送车权益有效期截止日期
        memberCarBean.setTakeSendCarStartDate(carObject.optString("qskqsrq"));//取送车有效期开始日期
        // Default is true only when is_default is exactly 1; 0, 2, or an absent key all give
        // false.
        memberCarBean.setDefault(carObject.optInt("is_default") == 1);
        memberCarBean.setJzgMark(carObject.optString("makeId"));
        // This second setCarModle replaces the carmodel value set above, so carclass is what
        // remains, even when it is absent and reads as an empty string.
        memberCarBean.setCarModle(carObject.optString("carclass"));
        memberCarBean.setCarModleErpkey(carObject.optString("classErpkey"));
        memberCarBean.setKhlb(carObject.optString("khlb"));
        memberCarBean.setVin(carObject.optString("vin"));
        memberCarBean.setEngineNo(carObject.optString("engineNo"));
        memberCarBean.setRegisterType(carObject.optInt("registerType"));
        memberCarBean.setGuidePrice(carObject.optDouble("guidePrice", 0));
        memberCarBean.setYearPattern(carObject.optString("yearPattern"));
        memberCarBean.setEngineDesc(carObject.optString("engineDesc"));
        memberCarBean.setEstimateMileage(carObject.optString("estimateMileage"));
        return memberCarBean;
    }

    /***
     * 补充车辆的保险天数、未处理违章数、下次年检日期及估值
     */
    public static MemberCarBean getMemberCar(MemberCarBean memberCarBean, JSONObject object) {
        // Fills an existing bean in place and returns that same instance. The three counters are
        // stored as strings; the valuation below is optional.
        memberCarBean.setBaoXianDays(object.optString("baoxianDays"));
        memberCarBean.setNotHandleCount(object.optString("notHandleCount"));
        memberCarBean.setNextCheckCarDay(object.optString("nextCheckCarDay"));
        try {
            // Without guzhi, c2bprices on the bean is left as it was, so an earlier value
            // survives.
            if (object.has("guzhi")) {
                // A guzhi that is not an object throws here; the catch keeps the three fields
                // already set.
                JSONObject jsonObject = object.getJSONObject("guzhi");
                String c2bPrices = jsonObject.optString("c2bprices");
                // Keeps only the text after the first tilde: "12.5~15.8" becomes "15.8". A value
                // without a tilde becomes empty, and so does one ending in it, such as "10~".
                if (c2bPrices.indexOf("~") > -1 && c2bPrices.length() > 1) {
                    c2bPrices = c2bPrices.substring(c2bPrices.indexOf("~") + 1, c2bPrices.length());
                } else {
                    c2bPrices = "";
                }
                memberCarBean.setC2bprices(c2bPrices);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return memberCarBean;
    }

    /**
     * Stop-on-first-error loop over menu entries; buttons parsed before a bad element are
     * returned.
     */
    public static List<HomeMeunBtnBean> getHomeMeunBtnList(JSONArray jsonArray) {
        List<HomeMeunBtnBean> homeMeunBtnBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                HomeMeunBtnBean homeMeunBtnBean = getHomeMeunBtn(jsonArray.getJSONObject(i));
                homeMeunBtnBeanList.add(homeMeunBtnBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return homeMeunBtnBeanList;
    }

    /**
     * Only keys "1" to "4" get an image and verification 0, and all four set the same launcher
     * icon; any other key leaves both unset on the bean.
     */
    public static HomeMeunBtnBean getHomeMeunBtn(JSONObject object) {
        HomeMeunBtnBean homeMeunBtnBean = new HomeMeunBtnBean();
        homeMeunBtnBean.setName(object.optString("name"));
        homeMeunBtnBean.setId(object.optString("key"));
        switch (homeMeunBtnBean.getId()) {
            case "1":
                homeMeunBtnBean.setImageSrc(R.mipmap.ic_launcher);
                homeMeunBtnBean.setVerification(0);
                break;
            case "2":
                homeMeunBtnBean.setImageSrc(R.mipmap.ic_launcher);
                homeMeunBtnBean.setVerification(0);
                break;
            case "3":
                homeMeunBtnBean.setImageSrc(R.mipmap.ic_launcher);
                homeMeunBtnBean.setVerification(0);
                break;
            case "4":
                homeMeunBtnBean.setImageSrc(R.mipmap.ic_launcher);
                homeMeunBtnBean.setVerification(0);
                break;
        }
        return homeMeunBtnBean;
    }

    /**
     * Stop-on-first-error loop: the first element that is not an object ends parsing.
     */
    public static List<NewsBannerBean> getNewsBannerList(JSONArray jsonArray) {
        List<NewsBannerBean> newsBannerBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                NewsBannerBean newsBannerBean = getNewsBanner(jsonArray.getJSONObject(i));
                newsBannerBeanList.add(newsBannerBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newsBannerBeanList;
    }

    /**
     * Reads the same keys and defaults as getBanner into a NewsBannerBean; only the bean type and
     * the setLogicid spelling differ.
     */
    public static NewsBannerBean getNewsBanner(JSONObject object) {
        NewsBannerBean newsBannerBean = new NewsBannerBean();
        newsBannerBean.setLogicid(object.optString("logicid"));
        newsBannerBean.setTitle(object.optString("title"));
        newsBannerBean.setContent(object.optString("content"));
        newsBannerBean.setUrl(object.optString("url"));
        newsBannerBean.setType(object.optString("type"));
        newsBannerBean.setVideoimg(object.optString("videoimg"));//视频前视图
        newsBannerBean.setVideo(object.optString("video")); //视频
        newsBannerBean.setImg(object.optString("img"));
        newsBannerBean.setPosition(object.optString("position"));
        newsBannerBean.setCreatetime(object.optString("createtime"));
        newsBannerBean.setDeleted(object.optString("deleted"));
        newsBannerBean.setScrollType(object.optString("scrollType"));
        newsBannerBean.setParams(object.optString("params"));
        // isJump falls back to "1" only when the key is absent; all other fields fall back to
        // empty strings.
        newsBannerBean.setIsJump(object.optString("isJump", "1"));
        return newsBannerBean;
    }

    /**
     * Builds the share request body from the stored user logic id and the two arguments. The
     * object is returned whatever happens, holding the keys put before any failure.
     */
    public static String getShareTypeInfo(int type, String relationKey) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            jsonObject.put("type", type);
            jsonObject.put("relationKey", relationKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Stop-on-first-error loop: news items before a bad element are kept.
     */
    public static List<News> getNewsList(JSONArray jsonArray) {
        List<News> newsList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                News news = getNews(jsonArray.getJSONObject(i));
                newsList.add(news);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newsList;
    }

    /**
     * showPic is stored as the images field; counts come from commentnum and laudnum and default
     * to 0.
     */
    public static News getNews(JSONObject object) {
        News news = new News();
        news.setLogicid(object.optString("logicid"));
        news.setImages(object.optString("showPic"));
        news.setTitle(object.optString("title"));
        news.setType(object.optString("type"));
        news.setTname(object.optString("tname"));
        news.setVideoimg(object.optString("videoimg"));
        news.setWeburl(object.optString("weburl"));
        news.setCreatetime(object.optString("createtime"));
        news.setContent(object.optString("content"));
        // Praised only when islaud is 1; the explicit default 0 makes a missing key read as not
        // praised.
        news.setPraise(object.optInt("islaud", 0) == 1);
        news.setCommentsNum(object.optInt("commentnum"));
        news.setPraiseNum(object.optInt("laudnum"));
        news.setVideo(object.optString("video"));
        news.setUpdatetime(object.optString("updatetime"));
        news.setCountComment(object.optInt("countComment"));
        return news;
    }

    /**
     * Stop-on-first-error loop; the list type is ArrayList so callers can rely on that concrete
     * type.
     */
    public static ArrayList<Moment> getNewsMomentList(JSONArray jsonArray) {
        ArrayList<Moment> momentList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                Moment moment = getNewsMoment(jsonArray.getJSONObject(i));
                momentList.add(moment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return momentList;
    }

    /**
     * Each moment may carry nested replies. When replylist is absent the reply list is left unset
     * rather than set to an empty list.
     */
    public static Moment getNewsMoment(JSONObject object) {
        Moment moment = new Moment();
        try {
            moment.setId2(object.optString("id2"));
            moment.setCreatetime(object.optString("createtime"));
            moment.setContent(object.optString("content"));
            moment.setHead(object.optString("head"));
            moment.setUser_name(object.optString("user_name"));
            moment.setUser_logicid(object.optString("user_logicid"));
            moment.setPraiseNum(object.optInt("laudNum"));
            // Praised only when commentIsLaud is 1; its count comes from laudNum.
            moment.setPraise(object.optInt("commentIsLaud") == 1);
            // An empty JSON array prints as "[]" and still passes the length test, giving an empty
            // list; a non-array value passes too and then throws in getJSONArray, caught below
            // with the other fields kept.
            if (object.has("replylist") && object.optString("replylist").length() > 0) {
                moment.setReplylist(getNewsReplyList(object.getJSONArray("replylist")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return moment;
    }

    /**
     * Stop-on-first-error loop over replies, used for the nested replylist of a moment.
     */
    public static ArrayList<Reply> getNewsReplyList(JSONArray jsonArray) {
        ArrayList<Reply> replyList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                Reply reply = getNewsReply(jsonArray.getJSONObject(i));
                replyList.add(reply);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return replyList;
    }

    /**
     * Maps a reply's four display fields; all absent keys become empty strings.
     */
    public static Reply getNewsReply(JSONObject object) {
        Reply reply = new Reply();
        reply.setContent(object.optString("content"));
        reply.setUser_name(object.optString("user_name"));
        reply.setCreatetime(object.optString("createtime"));
        reply.setHead(object.optString("head"));
        return reply;
    }

    /**
     * Returns "" when no member ERP key is stored, without building JSON; otherwise the body
     * carries the member key and the user logic id.
     */
    public static String getDefaultCar() {
        String params = "";
        if (!MyStringUtil.isEmpty(SharedPreferencesUtil.getMemberErpKey())) {
            try {
                JSONObject object = new JSONObject();
                object.put("memberErpkey", SharedPreferencesUtil.getMemberErpKey());
                object.put("user_logicid", SharedPreferencesUtil.getUserLogicId());
                params = object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    /**
     * Stop-on-first-error loop: shops parsed before a bad element are returned.
     */
    public static List<ShopBean> getShopList(JSONArray shopArray) {
        List<ShopBean> shopBeanList = new ArrayList<ShopBean>();
        try {
            for (int i = 0; i < shopArray.length(); i++) {
                ShopBean shopBean = getShop(shopArray.getJSONObject(i));
                shopBeanList.add(shopBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shopBeanList;
    }

    /**
     * Maps a shop. The text and coordinate fields cannot throw; only the optional new-car list
     * below can.
     */
    public static ShopBean getShop(JSONObject shopObject) {
        ShopBean shopBean = new ShopBean();
        shopBean.setShopErpkey(shopObject.optString("erpkey"));
        shopBean.setShopName(shopObject.optString("name"));
        shopBean.setShopAddress(shopObject.optString("address"));
        shopBean.setShopIntroduce(shopObject.optString("shopDesc"));
        // img goes through MyStringUtil.checkUrl, while showImg below is stored as received.
        shopBean.setShopPicUrl(MyStringUtil.checkUrl(shopObject.optString("img")));
        shopBean.setShopLat(shopObject.optString("lat"));
        shopBean.setShopLng(shopObject.optString("lng"));
        // distance falls back to 0 when it is absent or not numeric.
        shopBean.setDistance(shopObject.optDouble("distance", 0));
        shopBean.setShopShowImg(shopObject.optString("showImg"));
        shopBean.setCity(shopObject.optString("city"));
        shopBean.setProvince(shopObject.optString("province"));
        try {
            // Only the first entry of tNewCarList is kept, though the whole array is parsed by
            // getNewCarGoodsList first; the length check stops get(0) from being called on an
            // empty array.
            if (shopObject.has("tNewCarList") && shopObject.getJSONArray("tNewCarList").length() > 0) {
                NewCarGoodsBean newCarGoodsBean = getNewCarGoodsList(shopObject.getJSONArray("tNewCarList")).get(0);
                shopBean.setNewCarGoodsBean(newCarGoodsBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shopBean;
    }

    /**
     * Stop-on-first-error loop over new-car goods.
     */
    public static List<NewCarGoodsBean> getNewCarGoodsList(JSONArray jsonArray) {
        List<NewCarGoodsBean> newCarGoodsBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                NewCarGoodsBean newCarGoodsBean = getNewCarGoods(jsonArray.getJSONObject(i));
                newCarGoodsBeanList.add(newCarGoodsBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newCarGoodsBeanList;
    }

    /**
     * Maps a new-car offer; ERP keys come from the c-prefixed keys, for example cBrandErpkey and
     * cModelErpkey.
     */
    public static NewCarGoodsBean getNewCarGoods(JSONObject object) {
        NewCarGoodsBean newCarGoodsBean = new NewCarGoodsBean();
        newCarGoodsBean.setBrandName(object.optString("brandName"));
        newCarGoodsBean.setBrandErpkey(object.optString("cBrandErpkey"));
        newCarGoodsBean.setCarClassName(object.optString("className"));
        newCarGoodsBean.setCarClassErpKey(object.optString("cModelErpkey"));
        newCarGoodsBean.setcDesc(object.optString("cDesc"));
        newCarGoodsBean.setcId(object.optString("cId"));
        newCarGoodsBean.setcImg(object.optString("cImg"));
        newCarGoodsBean.setcPrice(object.optString("cPrice"));
        newCarGoodsBean.setcSalePrice(object.optString("cSalePrice"));
        newCarGoodsBean.setcMoney(object.optString("cMoney"));
        newCarGoodsBean.setModelName(object.optString("modelName"));
        newCarGoodsBean.setSeriesName(object.optString("seriesName"));
        newCarGoodsBean.setSeriesErpkey(object.optString("cSeriesErpkey"));
        newCarGoodsBean.setcInfo(object.optString("cInfo"));
        newCarGoodsBean.setcSaleTypeName(object.optString("cSaleTypeName"));
        newCarGoodsBean.setcSaleType(object.optString("cSaleType"));
        newCarGoodsBean.setVideoUrl(object.optString("cVideo"));
        newCarGoodsBean.setVideoPicUrl(object.optString("cVideoImg"));
        // Test drive is true only when isTestdrive reads as "1".
        newCarGoodsBean.setTestdrive("1".equals(object.optString("isTestdrive")));
        newCarGoodsBean.setcExteriorsUrl(object.optString("cExteriorsUrl"));
        newCarGoodsBean.setcInteriorUrl(object.optString("cInteriorUrl"));
        // The finance plan becomes a policy with exactly one text row, built from its title and an
        // empty second value. A tNewCarFinancialPlan that is not an object leaves the policy unset
        // and the fields above intact.
        if (object.has("tNewCarFinancialPlan")) {
            try {
                JSONObject policyObject = object.getJSONObject("tNewCarFinancialPlan");
                NewCarPolicyBean newCarPolicyBean = new NewCarPolicyBean();
                newCarPolicyBean.setPolicyName(policyObject.optString("tag"));
                newCarPolicyBean.setPolicyDesc(policyObject.optString("tDescription"));
                OnlyHaveTextBean onlyHaveTextBean = new OnlyHaveTextBean(policyObject.optString("title"), "");
                List<OnlyHaveTextBean> onlyHaveTextBeanList = new ArrayList<>();
                onlyHaveTextBeanList.add(onlyHaveTextBean);
                newCarPolicyBean.setPolicyList(onlyHaveTextBeanList);
                newCarGoodsBean.setNewCarPolicyBean(newCarPolicyBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return newCarGoodsBean;
    }

    /**
     * Maps share data; the image comes from the img key and is stored as shareImg.
     */
    public static ShareBean getShare(JSONObject shareObject) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(shareObject.optString("title"));
        shareBean.setContent(shareObject.optString("content"));
        shareBean.setUrl(shareObject.optString("url"));
        shareBean.setShareImg(shareObject.optString("img"));
        return shareBean;
    }

    /**
     * Stop-on-first-error loop over messages.
     */
    public static List<MyMessBean> getMyMessList(JSONArray messArray) {
        List<MyMessBean> myMessBeans = new ArrayList<MyMessBean>();
        try {
            for (int i = 0; i < messArray.length(); i++) {
                MyMessBean messBean = getMyMess(messArray.getJSONObject(i));
                myMessBeans.add(messBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return myMessBeans;
    }

    public static MyMessBean getMyMess(JSONObject messObject) {
        MyMessBean myMessBean = new MyMessBean();
        myMessBean.setTitle(messObject.optString("title"));
        myMessBean.setContent(messObject.optString("content"));
        // createtime is converted by DateUtils.timet before storing, unlike the other timestamps
        // in this class, which are stored as received.
        myMessBean.setTime(DateUtils.timet(messObject.optString("createtime")));
        myMessBean.setAddition(messObject.optString("addition"));
        myMessBean.setIsRead(messObject.optString("isRead"));
        myMessBean.setId(messObject.optString("id"));
        return myMessBean;
    }

    /**
     * Stop-on-first-error loop; each element is a key and value pair.
     */
    public static List<CarNumberProvinceBean> getCarNumberProvinceList(JSONArray provinceArray) {
        List<CarNumberProvinceBean> shoppingCarGoodsList = new ArrayList<>();
        try {
            for (int i = 0; i < provinceArray.length(); i++) {
                CarNumberProvinceBean carNumberProvinceBean = getCarNumberProvince(provinceArray.getJSONObject(i));
                shoppingCarGoodsList.add(carNumberProvinceBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shoppingCarGoodsList;
    }

    public static CarNumberProvinceBean getCarNumberProvince(JSONObject provinceObject) {
        CarNumberProvinceBean carNumberProvinceBean = new CarNumberProvinceBean();
        carNumberProvinceBean.setKey(provinceObject.optString("key"));
        // The display name comes from the "value" key, so {"key":"k","value":"v"} gives key "k"
        // and name "v".
        carNumberProvinceBean.setName(provinceObject.optString("value"));
        return carNumberProvinceBean;
    }

    /**
     * Stop-on-first-error loop; getBrandChooseList builds on this list.
     */
    public static List<NewBrandBean> getBrandList(JSONArray array) {
        List<NewBrandBean> brandBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                NewBrandBean brandBean = getBrand(array.getJSONObject(i));
                brandBeanList.add(brandBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return brandBeanList;
    }

    /**
     * initial becomes headChar, the key that getBrandChooseList groups on; isOwnBrand defaults to
     * 0.
     */
    public static NewBrandBean getBrand(JSONObject jsonObject) {
        NewBrandBean brandBean = new NewBrandBean();
        brandBean.setBrandName(jsonObject.optString("brand"));
        brandBean.setBrandErpkey(jsonObject.optString("erpkey"));
        brandBean.setLogo(jsonObject.optString("logo"));
        brandBean.setHeadChar(jsonObject.optString("initial"));
        brandBean.setIcon(jsonObject.optString("icon"));
        brandBean.setIsOwnBrand(jsonObject.optInt("isOwnBrand"));
        return brandBean;
    }

    /**
     * Groups brands by headChar into sections sorted by String.compareTo: ascending by character
     * code, so "A" comes before "B", uppercase before lowercase, and an empty initial forms the
     * first section. Within a section brands keep input order. Example: initials B, A, B give
     * section A with one brand, then section B with both B brands in order.
     */
    public static List<BrandChooseBean> getBrandChooseList(JSONArray brandArray) {
        List<NewBrandBean> brandBeanList = getBrandList(brandArray);
        // The comparator gives the same order as String's natural ordering; a plain TreeMap would
        // sort identically.
        Map<String, List<NewBrandBean>> map = new TreeMap<>(new Comparator<String>() { //首字母排序
            public int compare(String obj1, String obj2) {
                // 升序排序
                return obj1.compareTo(obj2);
            }
        });
        for (int i = 0; i < brandBeanList.size(); i++) {
            if (map.containsKey(brandBeanList.get(i).getHeadChar()))
                map.get(brandBeanList.get(i).getHeadChar()).add(brandBeanList.get(i));
            else {
                List<NewBrandBean> newBrandBeanList = new ArrayList<>();
                newBrandBeanList.add(brandBeanList.get(i));
                map.put(brandBeanList.get(i).getHeadChar(), newBrandBeanList);
            }
        }
        // TreeMap iteration follows key order, so the returned sections come out already sorted.
        List<BrandChooseBean> brandChooseList = new ArrayList<>();
        for (Map.Entry<String, List<NewBrandBean>> entry : map.entrySet()) {
            BrandChooseBean brandChooseBean = new BrandChooseBean();
            brandChooseBean.setHeadChar(entry.getKey());
            brandChooseBean.setBrandList(entry.getValue());
            brandChooseList.add(brandChooseBean);
        }
        return brandChooseList;
    }

    /**
     * Stop-on-first-error loop over car series.
     */
    public static List<NewSeriesBean> getSeriesList(JSONArray jsonArray) {
        List<NewSeriesBean> seriesBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                NewSeriesBean seriesBean = getSeries(jsonArray.getJSONObject(i));
                seriesBeanList.add(seriesBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return seriesBeanList;
    }

    /**
     * Series, engine description, year pattern and model all arrive as name and erpkey pairs; this
     * parser and the three that follow map them the same way.
     */
    public static NewSeriesBean getSeries(JSONObject object) {
        NewSeriesBean seriesBean = new NewSeriesBean();
        seriesBean.setSeriesName(object.optString("name"));
        seriesBean.setSeriesErpkey(object.optString("erpkey"));
        return seriesBean;
    }

    /**
     * Stop-on-first-error loop over engine descriptions.
     */
    public static List<NewEngineDescBean> getNewEngineDescList(JSONArray jsonArray) {
        List<NewEngineDescBean> newEngineDescBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                NewEngineDescBean newEngineDescBean = getNewEngineDesc(jsonArray.getJSONObject(i));
                newEngineDescBeanList.add(newEngineDescBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newEngineDescBeanList;
    }

    public static NewEngineDescBean getNewEngineDesc(JSONObject object) {
        NewEngineDescBean newEngineDescBean = new NewEngineDescBean();
        newEngineDescBean.setEngineDescName(object.optString("name"));
        newEngineDescBean.setEngineDescErpkey(object.optString("erpkey"));
        return newEngineDescBean;
    }

    /**
     * Stop-on-first-error loop over year patterns.
     */
    public static List<NewYearPatternBean> getYearPatternList(JSONArray jsonArray) {
        List<NewYearPatternBean> newYearPatternBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                NewYearPatternBean newYearPatternBean = getYearPattern(jsonArray.getJSONObject(i));
                newYearPatternBeanList.add(newYearPatternBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newYearPatternBeanList;
    }

    public static NewYearPatternBean getYearPattern(JSONObject object) {
        NewYearPatternBean newYearPatternBean = new NewYearPatternBean();
        newYearPatternBean.setYearPatternName(object.optString("name"));
        newYearPatternBean.setYearPatternErpkey(object.optString("erpkey"));
        return newYearPatternBean;
    }

    /**
     * Stop-on-first-error loop over models.
     */
    public static List<NewModelBean> getModelList(JSONArray jsonArray) {
        List<NewModelBean> modelBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                NewModelBean modelBean = getModel(jsonArray.getJSONObject(i));
                modelBeanList.add(modelBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modelBeanList;
    }

    public static NewModelBean getModel(JSONObject object) {
        NewModelBean modelBean = new NewModelBean();
        modelBean.setModelName(object.optString("name"));
        modelBean.setModelErpkey(object.optString("erpkey"));
        return modelBean;
    }

    /**
     * Skip-and-continue loop: a bad banner is dropped and the rest are still read.
     */
    public static List<BannerBean> getBannerList(JSONArray jsonArray) {
        List<BannerBean> newsBannerBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                BannerBean newsBannerBean = getBanner(jsonArray.getJSONObject(i));
                newsBannerBeanList.add(newsBannerBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return newsBannerBeanList;
    }

    /**
     * Same keys as getNewsBanner; isJump defaults to "1" when absent and every other field to an
     * empty string.
     */
    public static BannerBean getBanner(JSONObject object) {
        BannerBean newsBannerBean = new BannerBean();
        newsBannerBean.setLogicId(object.optString("logicid"));
        newsBannerBean.setTitle(object.optString("title"));
        newsBannerBean.setContent(object.optString("content"));
        newsBannerBean.setUrl(object.optString("url"));
        newsBannerBean.setType(object.optString("type"));
        newsBannerBean.setVideoimg(object.optString("videoimg"));//视频前视图
        newsBannerBean.setVideo(object.optString("video")); //视频
        newsBannerBean.setImg(object.optString("img"));
        newsBannerBean.setPosition(object.optString("position"));
        newsBannerBean.setCreatetime(object.optString("createtime"));
        newsBannerBean.setDeleted(object.optString("deleted"));
        newsBannerBean.setScrollType(object.optString("scrollType"));
        newsBannerBean.setParams(object.optString("params"));
        newsBannerBean.setIsJump(object.optString("isJump", "1"));
        return newsBannerBean;
    }

    /**
     * Turns a third-party login profile map into a request body. Keys are renamed, screen_name to
     * nickname and profile_image_url to headimgurl; gender "男" becomes sex "1" and anything else,
     * absent included, "0"; privilege is always an empty array. Because Exception is caught and
     * the result is returned from finally, a null map yields "{}".
     */
    public static String getLoginUserInfo(Map<String, String> userInfoMap) {
        JSONObject jsonObject = new JSONObject();
        try {
            String country = userInfoMap.get("country"),
                    unionid = userInfoMap.get("unionid"),
                    province = userInfoMap.get("province"),
                    city = userInfoMap.get("city"),
                    openid = userInfoMap.get("openid"),
                    sex = "男".equals(userInfoMap.get("gender")) ? "1" : "0",
                    nickname = userInfoMap.get("screen_name"),
                    headImg = userInfoMap.get("profile_image_url"),
                    language = userInfoMap.get("language");
            // A null value from the map is passed straight to put; in Android's org.json that
            // removes the key, so absent profile fields are simply missing from the body.
            jsonObject.put("country", country);
            jsonObject.put("unionid", unionid);
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("openid", openid);
            jsonObject.put("nickname", nickname);
            jsonObject.put("sex", sex);
            jsonObject.put("headimgurl", headImg);
            jsonObject.put("language", language);
            jsonObject.put("privilege", new JSONArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return jsonObject.toString();
        }

    }

    /**
     * Groups goods rows by projectId; each project takes its name from the first row seen with
     * that id, and rows that are not objects are skipped. The result follows HashMap iteration
     * order, so projects do not keep input order, while goods within a project do. Example: rows
     * (p1,a), (p2,b), (p1,c) give p1 with [a, c] and p2 with [b], in either order.
     */
    public static List<MaintenanceProjectBean> getMaintenanceProjectList(JSONArray jsonArray) {
        List<MaintenanceProjectBean> maintenanceProjectBeanList = new ArrayList<>();
        Map<String, MaintenanceProjectBean> map = new HashMap<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                MaintenanceGoodsBean maintenanceGoodsBean = getMaintenanceGoods(jsonObject);
                // A missing projectId reads as "", so all such rows end up in one project with an
                // empty id.
                String key = jsonObject.optString("projectId");
                if (map.containsKey(key)) {
                    map.get(key).getGoodsList().add(maintenanceGoodsBean);
                } else {
                    MaintenanceProjectBean maintenanceProjectBean = new MaintenanceProjectBean();
                    maintenanceProjectBean.setProjectId(key);
                    maintenanceProjectBean.setProjectName(jsonObject.optString("projectName"));
                    List<MaintenanceGoodsBean> maintenanceGoodsBeanList = new ArrayList<>();
                    maintenanceGoodsBeanList.add(maintenanceGoodsBean);
                    maintenanceProjectBean.setGoodsList(maintenanceGoodsBeanList);
                    map.put(maintenanceProjectBean.getProjectId(), maintenanceProjectBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Collection happens only after every row is grouped, so each project's goods list is
        // complete.
        for (String key : map.keySet()) {
            maintenanceProjectBeanList.add(map.get(key));
        }
        return maintenanceProjectBeanList;
    }

    /**
     * Maps one maintenance product; cPrice defaults to 0 and isAdvise to 0.
     */
    public static MaintenanceGoodsBean getMaintenanceGoods(JSONObject object) {
        MaintenanceGoodsBean maintenanceGoodsBean = new MaintenanceGoodsBean();
        maintenanceGoodsBean.setCPrice(object.optDouble("cPrice", 0));
        maintenanceGoodsBean.setGoodsImg(object.optString("goodsImg"));
        maintenanceGoodsBean.setCRule(object.optString("cRule"));
        maintenanceGoodsBean.setGoodsId(object.optString("goodsId"));
        maintenanceGoodsBean.setIsAdvise(object.optInt("isAdvise"));
        maintenanceGoodsBean.setGoodsName(object.optString("goodsName"));
        maintenanceGoodsBean.setGoodsInfo(object.optString("goodsInfo"));
        maintenanceGoodsBean.setGoodsDesc(object.optString("goodsDesc"));
        maintenanceGoodsBean.setGoodsParams(object.optString("goodsParams"));
        // bandList is read only when tGoodsSpecList is present, and both share one try, so a
        // failing spec list also skips the bank list.
        if (object.has("tGoodsSpecList")) {
            try {
                maintenanceGoodsBean.setGoodsSpecList(MyJsonUtils.getGoodsSpecList(object.getJSONArray("tGoodsSpecList")));
                if(object.has("bandList")){
                    maintenanceGoodsBean.setBankList(MyJsonUtils.getMaintenanceBank(object.getJSONArray("bandList")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return maintenanceGoodsBean;
    }

    /**
     * Stop-on-first-error loop building bank entries inline; the brand id is an int defaulting to
     * 0.
     */
    public static List<MaintenanceBankBean> getMaintenanceBank(JSONArray jsonArray) {
        List<MaintenanceBankBean> bankList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonBean = jsonArray.getJSONObject(i);
                MaintenanceBankBean bankBean = new MaintenanceBankBean();
                bankBean.setCDesc(jsonBean.optString("cDesc"));
                bankBean.setCProductBrandId(jsonBean.optInt("cProductBrandId"));
                bankBean.setCProductBrandName(jsonBean.optString("cProductBrandName"));
                bankList.add(bankBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bankList;
    }

    /**
     * Stop-on-first-error loop over goods specs.
     */
    public static List<GoodsSpecBean> getGoodsSpecList(JSONArray specArray) {
        List<GoodsSpecBean> goodsSpecBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < specArray.length(); i++) {
                goodsSpecBeanList.add(getGoodsSpec(specArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodsSpecBeanList;
    }

    /**
     * The spec price is taken from discountPrice; the spec image goes through
     * MyStringUtil.checkUrl.
     */
    public static GoodsSpecBean getGoodsSpec(JSONObject specObject) {
        GoodsSpecBean goodsSpecBean = new GoodsSpecBean();
        goodsSpecBean.setSpecId(specObject.optString("specId"));
        goodsSpecBean.setSpecName(specObject.optString("specName"));
        goodsSpecBean.setSpecPrice(specObject.optString("discountPrice"));
        goodsSpecBean.setSpecInfo(specObject.optString("specInfo"));
        goodsSpecBean.setSpecPicUrl(MyStringUtil.checkUrl(specObject.optString("specImg")));
        // minQty defaults to 1 rather than 0 when absent.
        goodsSpecBean.setMinQty(specObject.optInt("minQty", 1));
        return goodsSpecBean;
    }

    /**
     * Unlike getOreder, details is optional here. count is read from the response first and
     * replaced by the summed item quantities whenever details exists.
     */
    public static OrderDetailBean getOrderDetail(JSONObject object) {
        OrderDetailBean orderDetailBean = new OrderDetailBean();
        try {
            orderDetailBean.setId(object.optString("orderId"));
            orderDetailBean.setDate(object.optString("orderTime"));
            orderDetailBean.setTotalAmount(object.optString("totalAmount"));
            orderDetailBean.setStatus(object.optInt("status"));
            orderDetailBean.setOrderType(object.optString("orderType"));
            orderDetailBean.setCount(object.optInt("count"));
            orderDetailBean.setScanCode(object.optString("scanCode"));
            orderDetailBean.setStatusName(object.optString("statusName"));
            if (object.has("details")) {
                Map<String, Object> map = MyJsonUtils.getOrderDetailShopList(object.getJSONArray("details"));
                orderDetailBean.setOrderDetailShopBeanList((List<OrderDetailShopBean>) map.get("orderDetailShopBean"));
                // The cast unboxes a value getOrderDetailShopList always supplies, 0 when the
                // goods could not all be parsed.
                orderDetailBean.setCount((Integer) map.get("count"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderDetailBean;
    }

    /**
     * Reuses getOrderGoodsList and regroups its items by shopErpkey, one OrderDetailShopBean per
     * shop, named and pictured after its first item. Shops come out in HashMap iteration order;
     * items within a shop stay in input order. The returned map has "orderDetailShopBean" and
     * "count" keys.
     */
    public static Map<String, Object> getOrderDetailShopList(JSONArray jsonArray) {
        Map<String, Object> dataMap = new HashMap<>();
        Map<String, OrderDetailShopBean> map = new HashMap<>();
        Map<String, Object> orderGoodsListMap = getOrderGoodsList(jsonArray);
        // Relies on getOrderGoodsList having parsed the whole array. After a failure there, its
        // map holds neither key, and an empty list with a count of 0 is used instead.
        List<OrderGoodsBean> orderGoodsBeans = (List<OrderGoodsBean>) orderGoodsListMap.get("orderGoodsBeanArray");
        if (orderGoodsBeans == null) {
            orderGoodsBeans = new ArrayList<>();
            orderGoodsListMap.put("count", 0);
        }
        for (int i = 0; i < orderGoodsBeans.size(); i++) {
            // Items without a shopErpkey share the "" key and land in one shop group.
            if (map.containsKey(orderGoodsBeans.get(i).getShopErpkey())) {
                map.get(orderGoodsBeans.get(i).getShopErpkey()).getOrderGoodsBeanList().add(orderGoodsBeans.get(i));
            } else {
                List<OrderGoodsBean> list = new ArrayList<>();
                list.add(orderGoodsBeans.get(i));
                OrderDetailShopBean orderDetailShopBean = new OrderDetailShopBean();
                orderDetailShopBean.setShopName(orderGoodsBeans.get(i).getShopName());
                orderDetailShopBean.setShopPicUrl(orderGoodsBeans.get(i).getShopPicUrl());
                orderDetailShopBean.setShopErpkey(orderGoodsBeans.get(i).getShopErpkey());
                orderDetailShopBean.setOrderGoodsBeanList(list);
                map.put(orderGoodsBeans.get(i).getShopErpkey(), orderDetailShopBean);
            }
        }
        List<OrderDetailShopBean> orderDetailShopBeanList = new ArrayList<>();
        for (OrderDetailShopBean i : map.values()) {
            orderDetailShopBeanList.add(i);
        }
        dataMap.put("orderDetailShopBean", orderDetailShopBeanList);
        dataMap.put("count", orderGoodsListMap.get("count"));
        return dataMap;
    }

    /**
     * Skip-and-continue loop; serviceType is passed through unchanged as each package's item type.
     */
    public static List<ServicePackageBean> getServicePackageList(JSONArray jsonArray, int serviceType) {
        List<ServicePackageBean> servicePackageBeans = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                ServicePackageBean servicePackageBean = getServicePackage(jsonArray.getJSONObject(i), serviceType);
                servicePackageBeans.add(servicePackageBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return servicePackageBeans;
    }

    /**
     * Besides the plain fields, rebuilds up to five optional arrays into one infoData array of
     * sections holding title, type, list and sometimes infoHeadStr, in fixed order: care, gift,
     * cardNew, integreated, serviceCard, with types 1 or 7, 2, 3, 4 and 5.
     * getServicePackageInfoList reads these sections back. All sections share one try, so a
     * non-array value stops the sections after it; those already added are kept.
     */
    public static ServicePackageBean getServicePackage(JSONObject object, int serviceType) {
        ServicePackageBean servicePackageBean = new ServicePackageBean();
        servicePackageBean.setItemType(serviceType);
        servicePackageBean.setHeadStr(object.optString("headStr")); //已售卡种
        servicePackageBean.setBrandName(object.optString("brandName")); //品牌名称
        servicePackageBean.setModelName(object.optString("modelName")); //车系名称
        servicePackageBean.setLimitMileage(object.optString("limitMileage"));
        servicePackageBean.setOrderId(object.optString("orderId")); //订单id
        servicePackageBean.setPkgType(object.optString("pkgType")); //订单类型
        servicePackageBean.setValidTime(object.optString("validTime"));
        servicePackageBean.setTag(object.optString("tag")); //标签
        servicePackageBean.setPlateNum(object.optString("number")); //车牌号
        servicePackageBean.setVin(object.optString("vin")); //VIN码
        servicePackageBean.setPkgYear(object.optString("pkgYear")); //套餐有效年限
        servicePackageBean.setSecondHeadStr(object.optString("secondHeadStr")); //权益
        servicePackageBean.setVersionNumber(object.optString("versionNumber")); //版本号
        JSONArray infoData = new JSONArray();
        try {
            if (object.has("care")) {
                JSONObject jsonObject = new JSONObject();
                String unitType = "次";
                // Care starts as type 1 and becomes 7 when careType is "1" or "2"; the unit is 次
                // except for careType "2", which uses 元. Example: careType "2" gives type 7 and
                // title 修养服务(元); careType "3" keeps type 1 and 次.
                jsonObject.put("type", 1);
                switch (object.optString("careType")) {
                    case "1":
                        jsonObject.put("type", 7);
                        unitType = "次";
                        break;
                    case "2":
                        jsonObject.put("type", 7);
                        unitType = "元";
                        break;
                }
                jsonObject.put("title", "修养服务" + "(" + unitType + ")");
                // getJSONArray throws if care is present but not an array; this half-built section
                // is then dropped and no later section is added.
                jsonObject.put("list", object.getJSONArray("care"));
                infoData.put(jsonObject);
            }
            if (object.has("gift")) {
                JSONObject jsonObject = new JSONObject();
                String unitType = "次";
                // Gift and cardNew start with unit 次 and switch to 元 only when their own type
                // field is "1", the reverse of care, where "1" keeps 次.
                switch (object.optString("giftType")) {
                    case "1":
                        unitType = "元";
                        break;
                }
                jsonObject.put("title", "出行服务" + "(" + unitType + ")");
                // gift and cardNew sections also carry a head string from giftHeadStr or
                // cardNewHeadStr; the other sections have none.
                jsonObject.put("infoHeadStr", object.optString("giftHeadStr"));
                jsonObject.put("type", 2);
                jsonObject.put("list", object.getJSONArray("gift"));
                infoData.put(jsonObject);
            }
            if (object.has("cardNew")) {
                JSONObject jsonObject = new JSONObject();
                String unitType = "次";
                switch (object.optString("cardNewType")) {
                    case "1":
                        unitType = "元";
                        break;
                }
                jsonObject.put("title", "赠送服务" + "(" + unitType + ")");
                jsonObject.put("type", 3);
                jsonObject.put("infoHeadStr", object.optString("cardNewHeadStr"));
                jsonObject.put("list", object.getJSONArray("cardNew"));
                infoData.put(jsonObject);
            }
            // The JSON key is read with exactly this spelling, integreated.
            if (object.has("integreated")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("title", "综合服务");
                jsonObject.put("type", 4);
                jsonObject.put("list", object.getJSONArray("integreated"));
                infoData.put(jsonObject);
            }
            if (object.has("serviceCard")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("title", "置换补贴");
                jsonObject.put("type", 5);
                jsonObject.put("list", object.getJSONArray("serviceCard"));
                infoData.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // infoData is attached even when it is empty or only partly built.
        servicePackageBean.setInfoData(infoData);
        return servicePackageBean;
    }

    /**
     * Keeps only sections whose item list is non-null and non-empty; the object is parsed a second
     * time for the add, giving an equal bean. The open flag comes from the index in the input
     * array, not in the result: with sections [empty care, gift] only gift is kept, and it is
     * closed.
     */
    public static List<ServicePackageInfoBean> getServicePackageInfoList(JSONArray jsonArray) {
        List<ServicePackageInfoBean> servicePackageInfoBeans = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                ServicePackageInfoBean servicePackageInfoBean = getServicePackageInfo(jsonArray.getJSONObject(i), i);
                if (servicePackageInfoBean.getServicePackageInfoItemBeanList() != null && servicePackageInfoBean.getServicePackageInfoItemBeanList().size() > 0) {
                    servicePackageInfoBeans.add(getServicePackageInfo(jsonArray.getJSONObject(i), i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return servicePackageInfoBeans;
    }

    public static ServicePackageInfoBean getServicePackageInfo(JSONObject jsonObject, int pos) {
        ServicePackageInfoBean servicePackageInfoBean = new ServicePackageInfoBean();
        servicePackageInfoBean.setTitle(jsonObject.optString("title"));
        servicePackageInfoBean.setItemType(jsonObject.optInt("type"));
        servicePackageInfoBean.setInfoHeadStr(jsonObject.optString("infoHeadStr"));
        // Only the section at input index 0 starts expanded.
        servicePackageInfoBean.setOpen(pos == 0 ? true : false);
        try {
            // A missing or non-array list leaves the item list unset, which
            // getServicePackageInfoList filters out.
            servicePackageInfoBean.setServicePackageInfoItemBeanList(getServicePackageInfoItemList(jsonObject.getJSONArray("list"), servicePackageInfoBean.getItemType()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return servicePackageInfoBean;
    }

    /**
     * Skip-and-continue loop; every item receives its section's type.
     */
    public static List<ServicePackageInfoItemBean> getServicePackageInfoItemList(JSONArray jsonArray, int itemType) {
        List<ServicePackageInfoItemBean> servicePackageInfoItemBeans = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                servicePackageInfoItemBeans.add(getServicePackageInfoItem(jsonArray.getJSONObject(i), itemType));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return servicePackageInfoItemBeans;
    }

    /**
     * Dispatches on section type: 1 and 7 both fill the care coupon, 2 travel, 3 care-free service
     * and 5 substitution, all through getServicePackageCoupon; 4 gives an integrated-service bean
     * and 6 an insurance card. Any other type leaves only itemType set.
     */
    public static ServicePackageInfoItemBean getServicePackageInfoItem(JSONObject jsonObject, int itemType) {
        ServicePackageInfoItemBean servicePackageInfoItemBean = new ServicePackageInfoItemBean();
        servicePackageInfoItemBean.setItemType(itemType);
        switch (itemType) {
            case 1:
                servicePackageInfoItemBean.setCareCouponBean(getServicePackageCoupon(jsonObject));
                break;
            case 2:
                servicePackageInfoItemBean.setTravelCouponBean(getServicePackageCoupon(jsonObject));
                break;
            case 3:
                servicePackageInfoItemBean.setCareFreeServiceCouponBean(getServicePackageCoupon(jsonObject));
                break;
            case 4:
                servicePackageInfoItemBean.setIntegratedServiceBean(getIntegratedService(jsonObject));
                break;
            case 5:
                servicePackageInfoItemBean.setSubstitutionCouponBean(getServicePackageCoupon(jsonObject));
                break;
            case 6:
                servicePackageInfoItemBean.setInsuranceCardBean(getInsuranceCard(jsonObject));
                break;
            case 7:
                servicePackageInfoItemBean.setCareCouponBean(getServicePackageCoupon(jsonObject));
                break;
        }
        return servicePackageInfoItemBean;
    }

    /**
     * Counts are ints and money values strings, so amounts keep the server's formatting;
     * expiredNum, unlike the other counts, is stored as a string.
     */
    public static ServicePackageCouponTypeBean getServicePackageCoupon(JSONObject jsonObject) {
        ServicePackageCouponTypeBean couponTypeBean = new ServicePackageCouponTypeBean();
        couponTypeBean.setCouponName(jsonObject.optString("couponName"));
        couponTypeBean.setItemId(jsonObject.optString("itemId"));
        couponTypeBean.setOrderId(jsonObject.optString("orderId"));
        couponTypeBean.setTotalNum(jsonObject.optInt("totalNum"));
        couponTypeBean.setTotalMoney(jsonObject.optString("totalMoney"));
        couponTypeBean.setUsedNum(jsonObject.optInt("usedNum"));
        couponTypeBean.setUsedMoney(jsonObject.optString("usedMoney"));
        couponTypeBean.setUnusedNum(jsonObject.optInt("unusedNum"));
        couponTypeBean.setUnusedMoney(jsonObject.optString("unusedMoney"));
        couponTypeBean.setServiceYear(jsonObject.optInt("serviceYear"));
        couponTypeBean.setIsCard(jsonObject.optString("isCard"));
        couponTypeBean.setExpiredMoney(jsonObject.optString("expiredMoney"));
        couponTypeBean.setExpiredNum(jsonObject.optString("expiredNum"));
        couponTypeBean.setRule(jsonObject.optString("rule"));
        // The display key is cardMoneyDisplay, stored through setCardMoneyDisPlay.
        couponTypeBean.setCardMoneyDisPlay(jsonObject.optString("cardMoneyDisplay"));
        couponTypeBean.setCardMoneyType(jsonObject.optString("cardMoneyType"));
        return couponTypeBean;
    }

    /**
     * Per-year limits come from the keys "1" to "5"; a missing year reads as an empty string.
     */
    public static InsuranceCardBean getInsuranceCard(JSONObject jsonObject) {
        InsuranceCardBean insuranceCardBean = new InsuranceCardBean();
        insuranceCardBean.setCouponName(jsonObject.optString("couponName"));
        insuranceCardBean.setFirstYearLimit(jsonObject.optString("1"));
        insuranceCardBean.setSecondYearLimit(jsonObject.optString("2"));
        insuranceCardBean.setThirdYearLimit(jsonObject.optString("3"));
        insuranceCardBean.setFourthYearLimit(jsonObject.optString("4"));
        insuranceCardBean.setFifthYearLimit(jsonObject.optString("5"));
        return insuranceCardBean;
    }

    /**
     * Maps an integrated-service item; totalNum is kept as a string here, unlike the int counts of
     * coupon sections.
     */
    public static IntegratedServiceBean getIntegratedService(JSONObject jsonObject) {
        IntegratedServiceBean integratedServiceBean = new IntegratedServiceBean();
        integratedServiceBean.setItemName(jsonObject.optString("itemName"));
        integratedServiceBean.setItemId(jsonObject.optString("itemId"));
        integratedServiceBean.setOrderId(jsonObject.optString("orderId"));
        integratedServiceBean.setTotalNum(jsonObject.optString("totalNum"));
        integratedServiceBean.setRemark(jsonObject.optString("remark"));
        integratedServiceBean.setFrequency(jsonObject.optString("frequency"));
        return integratedServiceBean;
    }

    /**
     * Skip-and-continue loop; the caller's itemType is the starting type of each coupon.
     */
    public static List<ServicePackageCouponBean> getServicePackageCouponList(JSONArray jsonArray, int itemType) {
        List<ServicePackageCouponBean> servicePackageCouponBeans = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                servicePackageCouponBeans.add(getServicePackageCoupon(jsonArray.getJSONObject(i), itemType));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return servicePackageCouponBeans;
    }

    /**
     * The given itemType is stored first, but keepCardType "0" or "1" overrides it to 2; other
     * values keep the caller's type.
     */
    public static ServicePackageCouponBean getServicePackageCoupon(JSONObject jsonObject, int itemType) {
        ServicePackageCouponBean servicePackageCouponBean = new ServicePackageCouponBean();
        servicePackageCouponBean.setItemType(itemType);
        servicePackageCouponBean.setCouponName(jsonObject.optString("couponName"));
        // money defaults to 0 when absent or not numeric.
        servicePackageCouponBean.setMoney(jsonObject.optDouble("money", 0));
        servicePackageCouponBean.setStarttime(jsonObject.optString("starttime"));
        servicePackageCouponBean.setEndtime(jsonObject.optString("endtime"));
        servicePackageCouponBean.setCouponDesc(jsonObject.optString("couponDesc"));
        servicePackageCouponBean.setCouponMoneyType(jsonObject.optString("couponMoneyType"));
        servicePackageCouponBean.setCouponType(jsonObject.optString("couponType"));
        servicePackageCouponBean.setCouponStatus(jsonObject.optString("couponStatus"));
        servicePackageCouponBean.setScanCode(jsonObject.optString("scanCode"));
        servicePackageCouponBean.setDisplay(jsonObject.optString("display"));
        servicePackageCouponBean.setKeepCardType(jsonObject.optString("keepCardType"));
        servicePackageCouponBean.setCardMoneyDisplay(jsonObject.optString("cardMoneyDisplay"));
        servicePackageCouponBean.setCardMoneyType(jsonObject.optString("cardMoneyType"));
        switch (servicePackageCouponBean.getKeepCardType()) {
            case "0":
            case "1":
                servicePackageCouponBean.setItemType(2);
                break;
        }
        try {
            // insuranceList is stored as its JSON text. When it is absent or not an array the
            // exception is caught for this line alone, so the fields after it are still filled.
            servicePackageCouponBean.setInsuranceListData(jsonObject.getJSONArray("insuranceList").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        servicePackageCouponBean.setInsuranceContent(jsonObject.optString("content"));
        servicePackageCouponBean.setCardServiceType(jsonObject.optString("cardServiceType"));
        servicePackageCouponBean.setModuleTitle(jsonObject.optString("moduleTitle"));
        servicePackageCouponBean.setCardType(jsonObject.optString("cardType"));
        return servicePackageCouponBean;
    }

    /**
     * Skip-and-continue loop over stored-value usage records.
     */
    public static List<StoredValueHistoryBean> getStoredValueHistoryList(JSONArray jsonArray) {
        List<StoredValueHistoryBean> storedValueHistoryBeans = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                storedValueHistoryBeans.add(getStoredValueHistory(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return storedValueHistoryBeans;
    }

    /**
     * Every field is a string, including the before, used and left amounts, so they keep the
     * server's formatting.
     */
    public static StoredValueHistoryBean getStoredValueHistory(JSONObject jsonObject) {
        StoredValueHistoryBean storedValueHistoryBean = new StoredValueHistoryBean();
        storedValueHistoryBean.setAccountId(jsonObject.optString("accountId"));
        storedValueHistoryBean.setBeforeUseMoney(jsonObject.optString("beforeUseMoney"));
        storedValueHistoryBean.setUseDate(jsonObject.optString("useDate"));
        storedValueHistoryBean.setUseMoney(jsonObject.optString("useMoney"));
        storedValueHistoryBean.setShopName(jsonObject.optString("shopName"));
        storedValueHistoryBean.setLeftMoney(jsonObject.optString("leftMoney"));
        storedValueHistoryBean.setServiceOrderId(jsonObject.optString("serviceOrderId"));
        storedValueHistoryBean.setServiceType(jsonObject.optString("serviceType"));
        storedValueHistoryBean.setBussinessTypeName(jsonObject.optString("bussinessTypeName"));
        storedValueHistoryBean.setCardType(jsonObject.optString("cardType"));
        storedValueHistoryBean.setCardMoneyDisplay(jsonObject.optString("cardMoneyDisplay"));
        storedValueHistoryBean.setCardMoneyType(jsonObject.optString("cardMoneyType"));
        storedValueHistoryBean.setBussinessType(jsonObject.optString("bussinessType"));
        return storedValueHistoryBean;
    }

    /**
     * Builds {"type", "contentType"} from the two arguments.
     */
    public static String getContentParams(String type, String contentType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("contentType", contentType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * type is passed down to getGoodsProjectBean, where it decides how each project is read;
     * projectList is optional.
     */
    public static GoodsClassBean getGoodsClass(JSONObject object, int type) {
        GoodsClassBean goodsClassBean = new GoodsClassBean();
        try {
            goodsClassBean.setGoodsClassName(object.optString("className"));
            goodsClassBean.setGoodsClassId(object.optString("classId"));
            if (object.has("projectList"))
                goodsClassBean.setProjectBeanList(MyJsonUtils.getGoodsProjectList(object.getJSONArray("projectList"), type));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodsClassBean;
    }

    /**
     * Stop-on-first-error loop; each project is read according to type.
     */
    public static List<GoodsProjectBean> getGoodsProjectList(JSONArray goodsProjectArray, int type) {
        List<GoodsProjectBean> goodsProjectBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < goodsProjectArray.length(); i++) {
                goodsProjectBeanList.add(getGoodsProjectBean(goodsProjectArray.getJSONObject(i), type));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodsProjectBeanList;
    }

    /**
     * type sets the item type and which keys are read: 1 reads the nested goodsList, 2 and 4 read
     * id and image, 3 also reads the description; any other type leaves itemType unset.
     */
    public static GoodsProjectBean getGoodsProjectBean(JSONObject goodsProjectObject, int type) {
        GoodsProjectBean goodsProjectBean = new GoodsProjectBean();
        try {
            switch (type) {
                case 1:
                    goodsProjectBean.setItemType(1);
                    if (goodsProjectObject.has("goodsList"))
                        goodsProjectBean.setGoodsList(MyJsonUtils.getGoodsList(goodsProjectObject.getJSONArray("goodsList")));
                    break;
                case 2:
                    goodsProjectBean.setItemType(2);
                    goodsProjectBean.setGoodsProjectId(goodsProjectObject.optString("projectId"));
                    goodsProjectBean.setGoodsProjectUrl(goodsProjectObject.optString("projectImg"));
                    break;
                case 3:
                    goodsProjectBean.setItemType(3);
                    goodsProjectBean.setGoodsProjectId(goodsProjectObject.optString("projectId"));
                    goodsProjectBean.setGoodsProjectUrl(goodsProjectObject.optString("projectImg"));
                    goodsProjectBean.setGoodsProjectDes(goodsProjectObject.optString("projectDesc"));
                    break;
                case 4:
                    goodsProjectBean.setItemType(4);
                    goodsProjectBean.setGoodsProjectUrl(goodsProjectObject.optString("projectImg"));
                    goodsProjectBean.setGoodsProjectId(goodsProjectObject.optString("projectId"));
                    break;
            }
            // Name and serviceType are set after the switch, so a non-array goodsList under type 1
            // throws first and leaves them unset.
            goodsProjectBean.setGoodsProjectName(goodsProjectObject.optString("projectName"));
            goodsProjectBean.setServiceType(goodsProjectObject.optString("serviceType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodsProjectBean;
    }

    /**
     * Parses goods with item type 0 through the one-argument getGoodsBean; stops at the first bad
     * element.
     */
    public static List<GoodsBean> getGoodsList(JSONArray goodsArray) {
        List<GoodsBean> goodsBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < goodsArray.length(); i++) {
                goodsBeanList.add(MyJsonUtils.getGoodsBean(goodsArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodsBeanList;
    }

    public static GoodsBean getGoodsBean(JSONObject goodsObject) {
        // Shortcut that fixes the item type to 0.
        return MyJsonUtils.getGoodsBean(goodsObject, 0);
    }

    /**
     * Maps a goods record and tags it with goodsType; nested promotion rules and group contents
     * are read last.
     */
    public static GoodsBean getGoodsBean(JSONObject goodsObject, int goodsType) {
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setItemType(goodsType);
        goodsBean.setSales(goodsObject.optString("saleNum"));
        goodsBean.setGoodsName(goodsObject.optString("goodsName"));
        // The goods image goes through MyStringUtil.checkUrl; goodsLongImg below is stored as
        // received.
        goodsBean.setGoodsImageUrl(MyStringUtil.checkUrl(goodsObject.optString("goodsImg")));
        goodsBean.setGoodsId(goodsObject.optString("goodsId"));
        goodsBean.setGoodsDes(goodsObject.optString("goodsDesc"));
        goodsBean.setGoodsPrice(goodsObject.optString("price"));
        goodsBean.setGoodsProject(goodsObject.optString("goodsProject"));
        goodsBean.setGoodsSpecName(goodsObject.optString("specName"));
        goodsBean.setGoodsInfo(goodsObject.optString("goodsInfo"));
        goodsBean.setPromoteTypeName(goodsObject.optString("promoteTypeName"));
        goodsBean.setPromoteType(goodsObject.optString("promoteType"));
        goodsBean.setActivityTag(goodsObject.optString("activityTag"));
        // The activity price is taken from discountPrice, while the goods price comes from price.
        goodsBean.setActivityPrice(goodsObject.optString("discountPrice"));
        goodsBean.setSlogan(goodsObject.optString("slogan"));
        // hasPromotion is read as a boolean, so true or the string "true" count and an absent key
        // is false.
        goodsBean.setHasPromotion(goodsObject.optBoolean("hasPromotion"));
        goodsBean.setType(goodsObject.optString("type"));
        goodsBean.setGoodsType(goodsObject.optString("goodsType"));
        goodsBean.setGoodsTypeName(goodsObject.optString("orderGoodsTypeName"));
        // hiddenShop is true whenever shopErpkey is non-empty.
        goodsBean.setHiddenShop(!MyStringUtil.isEmpty(goodsObject.optString("shopErpkey")));
        goodsBean.setIsContract(goodsObject.optString("isContract"));
        // grantType 1 maps to 2, and every other value, absent included, maps to 1.
        goodsBean.setGrantType(goodsObject.optInt("grantType") == 1 ? 2 : 1);
        goodsBean.setServiceType(goodsObject.optString("serviceType"));
        goodsBean.setGoodsParams(goodsObject.optString("goodsParams"));
        goodsBean.setGoodsLongImg(goodsObject.optString("goodsLongImg"));
        try {
            // promoteRuleList is required once hasPromotion is true; if it is missing or not an
            // array the exception also skips the goodsList step below.
            if (goodsBean.isHasPromotion()) {
                goodsBean.setGoodsPromoteBeanList(MyJsonUtils.getGoodsPromoteList(goodsObject.getJSONArray("promoteRuleList")));
            }
            if (goodsObject.has("goodsList")) {
                goodsBean.setGroupGoodsDescList(getGroupGoodsDescList(goodsObject.getJSONArray("goodsList")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodsBean;
    }

    /**
     * Same as the one-argument getGoodsList, with the caller choosing each bean's item type.
     */
    public static List<GoodsBean> getGoodsList(JSONArray goodsArray, int goodsType) {
        List<GoodsBean> goodsBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < goodsArray.length(); i++) {
                goodsBeanList.add(MyJsonUtils.getGoodsBean(goodsArray.getJSONObject(i), goodsType));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodsBeanList;
    }

    /**
     * Skip-and-continue loop producing one description string per group item.
     */
    public static List<String> getGroupGoodsDescList(JSONArray jsonArray) {
        List<String> goodsDescList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                goodsDescList.add(getGroupGoodsDesc(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return goodsDescList;
    }

    /**
     * Builds "spec*qty": specName "5L" and quantity 2 give "5L*2", a quantity alone gives "*2",
     * and neither gives "".
     */
    public static String getGroupGoodsDesc(JSONObject object) {
        String goodsDesc = "";
        if (!MyStringUtil.isEmpty(object.optString("specName"))) {
            goodsDesc += object.optString("specName");
        }
        if (!MyStringUtil.isEmpty(object.optString("quantity"))) {
            goodsDesc += "*" + object.optString("quantity");
        }
        return goodsDesc;
    }

    /**
     * Stop-on-first-error loop over promotion rules.
     */
    public static List<GoodsPromoteBean> getGoodsPromoteList(JSONArray jsonArray) {
        List<GoodsPromoteBean> goodsPromoteBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                goodsPromoteBeanList.add(getGoodsPromote(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodsPromoteBeanList;
    }

    /**
     * isLimited and isRestricted count only when they are 1; hasGift and isSelect are read as
     * booleans, so a missing key is false.
     */
    public static GoodsPromoteBean getGoodsPromote(JSONObject object) {
        GoodsPromoteBean goodsPromoteBean = new GoodsPromoteBean();
        goodsPromoteBean.setPromoteId(object.optString("promoteId"));
        goodsPromoteBean.setSlogan(object.optString("slogan"));
        goodsPromoteBean.setActivityTag(object.optString("activityTag"));
        goodsPromoteBean.setPromoteJoinTypeName(object.optString("promoteJoinTypeName"));
        goodsPromoteBean.setPromoteName(object.optString("promoteName"));
        goodsPromoteBean.setPromoteTypeName(object.optString("promoteTypeName"));
        goodsPromoteBean.setPromoteType(object.optString("promoteType"));
        goodsPromoteBean.setHasGift(object.optBoolean("hasGift"));
        goodsPromoteBean.setSelect(object.optBoolean("isSelect"));
        goodsPromoteBean.setActivityPrice(object.optString("discountPrice"));
        goodsPromoteBean.setLimited(object.optInt("isLimited") == 1);
        goodsPromoteBean.setRestricted(object.optInt("isRestricted") == 1);
        goodsPromoteBean.setRestrictedCnt(object.optInt("restrictedCnt"));
        goodsPromoteBean.setRestrictedContent(object.optString("restrictedContent"));
        // giftList is parsed only when hasGift is set; otherwise the gift list stays unset.
        if (goodsPromoteBean.isHasGift()) {
            try {
                goodsPromoteBean.setPromoteGiftBeanList(getPromoteGiftList(object.getJSONArray("giftList")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return goodsPromoteBean;
    }

    /**
     * Stop-on-first-error loop over promotion gifts.
     */
    public static List<PromoteGiftBean> getPromoteGiftList(JSONArray jsonArray) {
        List<PromoteGiftBean> promoteGiftBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                promoteGiftBeanList.add(getPromoteGift(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return promoteGiftBeanList;
    }

    public static PromoteGiftBean getPromoteGift(JSONObject object) {
        PromoteGiftBean promoteGiftBean = new PromoteGiftBean();
        promoteGiftBean.setGoodsId(object.optString("goodsId"));
        promoteGiftBean.setGoodsName(object.optString("goodsName"));
        promoteGiftBean.setPromoteId(object.optString("promoteId"));
        promoteGiftBean.setQuantity(object.optString("quantity"));
        promoteGiftBean.setSpecId(object.optString("specId"));
        promoteGiftBean.setSpecName(object.optString("specName"));
        return promoteGiftBean;
    }

    /**
     * Stop-on-first-error loop; type is forwarded to each class and its projects.
     */
    public static List<GoodsClassBean> getGoodsClassList(JSONArray goodsClassArray, int type) {
        List<GoodsClassBean> shoppingCarGoodsList = new ArrayList<>();
        try {
            for (int i = 0; i < goodsClassArray.length(); i++) {
                GoodsClassBean goodsClassBean = getGoodsClass(goodsClassArray.getJSONObject(i), type);
                shoppingCarGoodsList.add(goodsClassBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shoppingCarGoodsList;
    }

    /**
     * Stop-on-first-error loop over goods banners.
     */
    public static List<GoodsBannerBean> getGoodsBannerList(JSONArray bannerArray) {
        List<GoodsBannerBean> goodsBannerBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < bannerArray.length(); i++) {
                goodsBannerBeanList.add(getGoodsBanner(bannerArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodsBannerBeanList;
    }

    public static GoodsBannerBean getGoodsBanner(JSONObject bannerObject) {
        GoodsBannerBean goodsBannerBean = new GoodsBannerBean();
        // Only the image, from scrollImg, is kept for a goods banner.
        goodsBannerBean.setUrl(bannerObject.optString("scrollImg"));
        return goodsBannerBean;
    }

    /**
     * Stop-on-first-error loop over goods comments.
     */
    public static List<GoodsCommentBean> getGoodsCommentList(JSONArray commentArray) {
        List<GoodsCommentBean> goodsCommentBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < commentArray.length(); i++) {
                goodsCommentBeanList.add(getGoodsComment(commentArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodsCommentBeanList;
    }

    public static GoodsCommentBean getGoodsComment(JSONObject commentObject) {
        GoodsCommentBean goodsCommentBean = new GoodsCommentBean();
        goodsCommentBean.setLogicid(commentObject.optString("logicid"));
        goodsCommentBean.setUserName(commentObject.optString("userName"));
        goodsCommentBean.setHead(commentObject.optString("head"));
        goodsCommentBean.setCreatetime(commentObject.optString("createtime"));
        goodsCommentBean.setContent(commentObject.optString("content"));
        goodsCommentBean.setLevel(commentObject.optString("level"));
        // imgs is kept as one string, not split into a list.
        goodsCommentBean.setImgs(commentObject.optString("imgs"));
        goodsCommentBean.setSpecName(commentObject.optString("specName"));
        // replylist is optional; a non-array value is caught and leaves the reply list unset.
        if (commentObject.has("replylist")) {
            try {
                goodsCommentBean.setReplyBeanList(getGoodsReplyList(commentObject.getJSONArray("replylist")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return goodsCommentBean;
    }

    /**
     * Stop-on-first-error loop over comment replies.
     */
    public static List<GoodsReplyBean> getGoodsReplyList(JSONArray replyArray) {
        List<GoodsReplyBean> goodsReplyBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < replyArray.length(); i++) {
                goodsReplyBeanList.add(getGoodsReply(replyArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodsReplyBeanList;
    }

    public static GoodsReplyBean getGoodsReply(JSONObject replyObject) {
        GoodsReplyBean goodsReplyBean = new GoodsReplyBean();
        goodsReplyBean.setLogicid(replyObject.optString("logicid"));
        goodsReplyBean.setUserName(replyObject.optString("userName"));
        goodsReplyBean.setHead(replyObject.optString("head"));
        goodsReplyBean.setCreatetime(replyObject.optString("createtime"));
        goodsReplyBean.setContent(replyObject.optString("content"));
        return goodsReplyBean;
    }

    /**
     * Maps goods share data; isBind is an int defaulting to 0.
     */
    public static GoodsShareBean getGoodsShare(JSONObject shareObject) {
        GoodsShareBean goodsShareBean = new GoodsShareBean();
        goodsShareBean.setTitle(shareObject.optString("title"));
        goodsShareBean.setContent(shareObject.optString("content"));
        goodsShareBean.setGoodsId(shareObject.optString("goodsId"));
        goodsShareBean.setIsBind(shareObject.optInt("isBind"));
        goodsShareBean.setRewardMoney(shareObject.optString("rewardMoney"));
        goodsShareBean.setShareContent(shareObject.optString("shareContent"));
        goodsShareBean.setShareImg(shareObject.optString("shareImg"));
        goodsShareBean.setShareUrl(shareObject.optString("shareUrl"));
        goodsShareBean.setShareTitle(shareObject.optString("shareTitle"));
        return goodsShareBean;
    }

    /**
     * Groups cart lines by shop ERP key. Each new shop group starts with total "0.00" and count 0
     * whatever its goods, so totals are not worked out here. Group order follows HashMap
     * iteration; lines keep input order inside a group.
     */
    public static List<ShoppingCarShopGoodsBean> getShoppingCarList(JSONArray array) {
        Map<String, ShoppingCarShopGoodsBean> map = new HashMap<>();
        List<ShoppingCarGoodsBean> shoppingCarGoodsBeanList = MyJsonUtils.getShoppingCarGoodsList(array);
        for (int i = 0; i < shoppingCarGoodsBeanList.size(); i++) {
            if (map.containsKey(shoppingCarGoodsBeanList.get(i).getGoodsShopErpkey())) {
                map.get(shoppingCarGoodsBeanList.get(i).getGoodsShopErpkey()).getShoppingCarGoodsBeanList().add(shoppingCarGoodsBeanList.get(i));
            } else {
                List<ShoppingCarGoodsBean> temShoppingCarGoodsBeanList = new ArrayList<>();
                temShoppingCarGoodsBeanList.add(shoppingCarGoodsBeanList.get(i));
                ShoppingCarShopGoodsBean shoppingCarShopGoodsBean = new ShoppingCarShopGoodsBean();
                shoppingCarShopGoodsBean.setTotalAmount("0.00");
                shoppingCarShopGoodsBean.setCount(0);
                shoppingCarShopGoodsBean.setShopName(shoppingCarGoodsBeanList.get(i).getGoodsShopName());
                shoppingCarShopGoodsBean.setShopErpkey(shoppingCarGoodsBeanList.get(i).getGoodsShopErpkey());
                shoppingCarShopGoodsBean.setShoppingCarGoodsBeanList(temShoppingCarGoodsBeanList);
                map.put(shoppingCarGoodsBeanList.get(i).getGoodsShopErpkey(), shoppingCarShopGoodsBean);
            }
        }
        List<ShoppingCarShopGoodsBean> shoppingCarShopBeanList = new ArrayList<>();
        for (ShoppingCarShopGoodsBean sh : map.values()) {
            shoppingCarShopBeanList.add(sh);
        }
        return shoppingCarShopBeanList;
    }

    /**
     * Stop-on-first-error loop over cart lines.
     */
    public static List<ShoppingCarGoodsBean> getShoppingCarGoodsList(JSONArray shoppingCarArray) {
        List<ShoppingCarGoodsBean> shoppingCarGoodsList = new ArrayList<>();
        try {
            for (int i = 0; i < shoppingCarArray.length(); i++) {
                ShoppingCarGoodsBean shoppingCarGoodsBean = getShoppingCarGoods(shoppingCarArray.getJSONObject(i));
                shoppingCarGoodsList.add(shoppingCarGoodsBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shoppingCarGoodsList;
    }

    public static ShoppingCarGoodsBean getShoppingCarGoods(JSONObject shoppingCarObject) {
        ShoppingCarGoodsBean shoppingCarGoodsBean = new ShoppingCarGoodsBean();
        shoppingCarGoodsBean.setShoppingCarId(shoppingCarObject.optString("id"));
        shoppingCarGoodsBean.setGoodsShopErpkey(shoppingCarObject.optString("shopErpkey"));
        shoppingCarGoodsBean.setGoodsShopName(shoppingCarObject.optString("shopName"));
        shoppingCarGoodsBean.setGoodsId(shoppingCarObject.optString("goodsId"));
        shoppingCarGoodsBean.setGoodsName(shoppingCarObject.optString("goodsName"));
        shoppingCarGoodsBean.setGoodsDes(shoppingCarObject.optString("goodsDesc"));
        shoppingCarGoodsBean.setGoodsSpecId(shoppingCarObject.optString("specId"));
        shoppingCarGoodsBean.setGoodsSpecName(shoppingCarObject.optString("specName"));
        // specImg is stored without MyStringUtil.checkUrl, unlike the order goods image.
        shoppingCarGoodsBean.setGoodsImageUrl(shoppingCarObject.optString("specImg"));
        shoppingCarGoodsBean.setGoodsNum(shoppingCarObject.optInt("quantity"));
        // quantity fills both the current and the editable count, so the two start equal.
        shoppingCarGoodsBean.setGoodsAlterNum(shoppingCarObject.optInt("quantity"));
        shoppingCarGoodsBean.setValid(shoppingCarObject.optString("isValid"));
        shoppingCarGoodsBean.setPromoteTypeName(shoppingCarObject.optString("promoteTypeName"));
        shoppingCarGoodsBean.setPromoteType(shoppingCarObject.optString("promoteType"));
        // Promote type "5" takes discountPrice as the price, any other type uses price;
        // discountPrice is also stored on its own either way.
        if ("5".equals(shoppingCarGoodsBean.getPromoteType())) {
            shoppingCarGoodsBean.setGoodsPrice(shoppingCarObject.optString("discountPrice"));
        } else {
            shoppingCarGoodsBean.setGoodsPrice(shoppingCarObject.optString("price"));
        }
        shoppingCarGoodsBean.setDiscountPrice(shoppingCarObject.optString("discountPrice"));
        shoppingCarGoodsBean.setSlogan(shoppingCarObject.optString("slogan"));
        shoppingCarGoodsBean.setActivityTag(shoppingCarObject.optString("activityTag"));
        shoppingCarGoodsBean.setPromoteId(shoppingCarObject.optString("promoteId"));
        shoppingCarGoodsBean.setCarErpkey(shoppingCarObject.optString("carErpkey"));
        shoppingCarGoodsBean.setOrderType(shoppingCarObject.optString("orderType"));
        shoppingCarGoodsBean.setGoodsParams(shoppingCarObject.optString("goodsParams"));
        shoppingCarGoodsBean.setBrandId(shoppingCarObject.optString("brandId"));
        return shoppingCarGoodsBean;
    }

    /**
     * Skip-and-continue loop over invoice receipt titles.
     */
    public static List<InvoiceReceiptBean> getInvoiceReceiptList(JSONArray jsonArray) {
        List<InvoiceReceiptBean> invoiceReceiptBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                invoiceReceiptBeanList.add(getInvoiceReceipt(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return invoiceReceiptBeanList;
    }

    /**
     * The dw-prefixed keys are copied one to one, plus the record id.
     */
    public static InvoiceReceiptBean getInvoiceReceipt(JSONObject jsonObject) {
        InvoiceReceiptBean invoiceReceiptBean = new InvoiceReceiptBean();
        invoiceReceiptBean.setDwMc(jsonObject.optString("dwMc"));
        invoiceReceiptBean.setDwSh(jsonObject.optString("dwSh"));
        invoiceReceiptBean.setDwDz(jsonObject.optString("dwDz"));
        invoiceReceiptBean.setDwDh(jsonObject.optString("dwDh"));
        invoiceReceiptBean.setDwKhyh(jsonObject.optString("dwKhyh"));
        invoiceReceiptBean.setDwYhzh(jsonObject.optString("dwYhzh"));
        invoiceReceiptBean.setId(jsonObject.optString("id"));
        return invoiceReceiptBean;
    }

    /**
     * Skip-and-continue loop over payment channels.
     */
    public static List<PayChannelBean> getPayChannelList(JSONArray jsonArray) {
        List<PayChannelBean> payChannelBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                payChannelBeanList.add(getPayChannel(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return payChannelBeanList;
    }

    public static PayChannelBean getPayChannel(JSONObject jsonObject) {
        PayChannelBean payChannelBean = new PayChannelBean();
        payChannelBean.setChannelId(jsonObject.optString("channelId")); //微信APP支付：WX_APP  银联支付：CCB_H5
        payChannelBean.setName(jsonObject.optString("channelName"));
        // Only WX_APP and CCB_H5 get an icon; any other channel id leaves the icon unset.
        switch (payChannelBean.getChannelId()) {
            case "WX_APP":
                payChannelBean.setIcon(R.drawable.wx_pay_icon);
                break;
            case "CCB_H5":
                payChannelBean.setIcon(R.drawable.union_pay_icon);
                break;
        }
        return payChannelBean;
    }

    /**
     * Concatenates payment fields into a query string in fixed order, inserting values as received
     * with no URL encoding. INFO is filled from the REGINFO key, and PAYMENT is read as a number
     * and passed through MyStringUtil.getTwoPoint; optDouble gives NaN when it is missing. Missing
     * text fields produce empty values such as "POSID=&".
     */
    public static String getCCBParams(JSONObject jsonObject) {
        String CCBParams = "MERCHANTID=" + jsonObject.optString("MERCHANTID")
                + "&POSID=" + jsonObject.optString("POSID")
                + "&BRANCHID=" + jsonObject.optString("BRANCHID")
                + "&ORDERID=" + jsonObject.optString("ORDERID")
                + "&PAYMENT=" + MyStringUtil.getTwoPoint(jsonObject.optDouble("PAYMENT"))
                + "&CURCODE=" + jsonObject.optString("CURCODE")
                + "&TXCODE=" + jsonObject.optString("TXCODE")
                + "&REMARK1=" + jsonObject.optString("REMARK1")
                + "&REMARK2=" + jsonObject.optString("REMARK2")
                + "&TYPE=" + jsonObject.optString("TYPE")
                + "&GATEWAY=" + jsonObject.optString("GATEWAY")
                + "&CLIENTIP=" + jsonObject.optString("CLIENTIP")
                + "&INFO=" + jsonObject.optString("REGINFO")
                + "&PROINFO=" + jsonObject.optString("PROINFO")
                + "&REFERER=" + jsonObject.optString("REFERER")
                + "&THIRDAPPINFO=" + jsonObject.optString("THIRDAPPINFO")
                + "&MAC=" + jsonObject.optString("MAC");
        return CCBParams;
    }

    /**
     * Skip-and-continue loop over linked third-party accounts.
     */
    public static List<ThirdAccountNumberBean> getThirdAccountNumberList(JSONArray jsonArray) {
        List<ThirdAccountNumberBean> accountNumberBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                accountNumberBeanList.add(getThirdAccountNumber(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return accountNumberBeanList;
    }

    /**
     * isBind stays a string here, unlike the int isBind in getGoodsShare.
     */
    public static ThirdAccountNumberBean getThirdAccountNumber(JSONObject jsonObject) {
        ThirdAccountNumberBean accountNumberBean = new ThirdAccountNumberBean();
        accountNumberBean.setChannelName(jsonObject.optString("channelName"));
        accountNumberBean.setChannelType(jsonObject.optString("channelType"));
        accountNumberBean.setIsBind(jsonObject.optString("isBind"));
        return accountNumberBean;
    }

    /**
     * Stop-on-first-error loop over appointments.
     */
    public static List<MineAppointmentBean> getMineAppointmentList(JSONArray jsonArray) {
        List<MineAppointmentBean> mineAppointmentBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                mineAppointmentBeanList.add(getMineAppointment(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mineAppointmentBeanList;
    }

    public static MineAppointmentBean getMineAppointment(JSONObject jsonObject) {
        MineAppointmentBean mineAppointmentBean = new MineAppointmentBean();
        mineAppointmentBean.setType(jsonObject.optString("type"));
        mineAppointmentBean.setNumber(jsonObject.optString("number"));
        mineAppointmentBean.setAppointmentDate(jsonObject.optString("appointmentDate"));
        // The time slot is read from the lower-case key timeslot.
        mineAppointmentBean.setTimeSlot(jsonObject.optString("timeslot"));
        mineAppointmentBean.setShopName(jsonObject.optString("shopName"));
        mineAppointmentBean.setShopAddress(jsonObject.optString("shopAddress"));
        mineAppointmentBean.setEmployeeName(jsonObject.optString("employeeName"));
        return mineAppointmentBean;
    }

    /**
     * Same grouping as getBrandChooseList: provinces are grouped by headChar into sections sorted
     * ascending by String.compareTo, keeping input order within each section.
     */
    public static List<ProvinceChooseBean> getProcinceChooseList(JSONArray array) {
        List<ProvinceBean> provinceBeanList = getProvinceList(array);
        Map<String, List<ProvinceBean>> map = new TreeMap<>(new Comparator<String>() { //首字母排序
            public int compare(String obj1, String obj2) {
                // 升序排序
                return obj1.compareTo(obj2);
            }
        });
        for (int i = 0; i < provinceBeanList.size(); i++) {
            if (map.containsKey(provinceBeanList.get(i).getHeadChar()))
                map.get(provinceBeanList.get(i).getHeadChar()).add(provinceBeanList.get(i));
            else {
                List<ProvinceBean> list = new ArrayList<>();
                list.add(provinceBeanList.get(i));
                map.put(provinceBeanList.get(i).getHeadChar(), list);
            }
        }
        List<ProvinceChooseBean> provinceChooseBeanList = new ArrayList<>();
        for (Map.Entry<String, List<ProvinceBean>> entry : map.entrySet()) {
            ProvinceChooseBean provinceChooseBean = new ProvinceChooseBean();
            provinceChooseBean.setHeadChar(entry.getKey());
            provinceChooseBean.setProvinceList(entry.getValue());
            provinceChooseBeanList.add(provinceChooseBean);
        }
        return provinceChooseBeanList;
    }

    /**
     * Stop-on-first-error loop; getProcinceChooseList builds on this list.
     */
    public static List<ProvinceBean> getProvinceList(JSONArray provinceArray) {
        List<ProvinceBean> provinceList = new ArrayList<>();
        try {
            for (int i = 0; i < provinceArray.length(); i++) {
                provinceList.add(getProvince(provinceArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return provinceList;
    }

    /**
     * The city array is optional; if it is present but not an array, the catch keeps name and
     * headChar.
     */
    public static ProvinceBean getProvince(JSONObject jsonObject) {
        ProvinceBean province = new ProvinceBean();
        province.setName(jsonObject.optString("province"));
        province.setHeadChar(jsonObject.optString("headChar"));
        try {
            if (jsonObject.has("city")) {
                province.setCityList(MyJsonUtils.getCityList(jsonObject.getJSONArray("city")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return province;
    }

    /**
     * Each city entry is read with getString, not as an object, and wrapped in a CityBean holding
     * only the name.
     */
    public static List<CityBean> getCityList(JSONArray cityArray) {
        List<CityBean> cityList = new ArrayList<>();
        try {
            for (int i = 0; i < cityArray.length(); i++) {
                cityList.add(MyJsonUtils.getCity(cityArray.getString(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cityList;
    }

    public static CityBean getCity(String cityString) {
        CityBean city = new CityBean();
        city.setName(cityString);
        return city;
    }

    public static List<BankBean> getBankList(JSONArray jsonArray) {
        List<BankBean> bankBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                bankBeanList.add(getBank(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bankBeanList;
    }

    /**
     * The bank number comes from the key inx; the debit and credit flags stay strings.
     */
    public static BankBean getBank(JSONObject jsonObject) {
        BankBean bankBean = new BankBean();
        bankBean.setNo(jsonObject.optString("inx"));
        bankBean.setBankName(jsonObject.optString("bank"));
        bankBean.setIsDebit(jsonObject.optString("isDebit"));
        bankBean.setIsCrebit(jsonObject.optString("isCrebit"));
        return bankBean;
    }

    /**
     * Skip-and-continue loop over driving-licence scan results.
     */
    public static List<ScanDrivingCardResultBean> getScanDrivingCardResultList(JSONArray jsonArray) {
        List<ScanDrivingCardResultBean> scanDrivingCardResultBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                scanDrivingCardResultBeanList.add(getScanDrivingCardResult(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return scanDrivingCardResultBeanList;
    }

    public static ScanDrivingCardResultBean getScanDrivingCardResult(JSONObject jsonObject) {
        ScanDrivingCardResultBean scanDrivingCardResultBean = new ScanDrivingCardResultBean();
        scanDrivingCardResultBean.setBrandName(jsonObject.optString("brandName"));
        scanDrivingCardResultBean.setVehicleName(jsonObject.optString("vehicleName"));
        scanDrivingCardResultBean.setVehicleId(jsonObject.optString("vehicleId"));
        return scanDrivingCardResultBean;
    }

    public static List<CouponBean> getCouponList(JSONArray couponArray, int itemType) {
        List<CouponBean> couponBeans = new ArrayList<>();
        try {
            for (int i = 0; i < couponArray.length(); i++) {
                couponBeans.add(getCoupon(couponArray.getJSONObject(i), itemType));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return couponBeans;
    }

    /**
     * The name and description source depends on itemType: 3 reads couponName and couponDesc, 4
     * only couponName and leaves desc unset, and any other type takes the name from "type" and the
     * description from couponName.
     */
    public static CouponBean getCoupon(JSONObject couponObject, int itemType) {
        CouponBean couponBean = new CouponBean();
        couponBean.setType(couponObject.optString("couponType"));
        couponBean.setItemType(itemType);
        switch (itemType) {
            case 3:
                couponBean.setName(couponObject.optString("couponName"));
                couponBean.setDesc(couponObject.optString("couponDesc"));
                break;
            case 4:
                couponBean.setName(couponObject.optString("couponName"));
                break;
            default:
                couponBean.setName(couponObject.optString("type"));
                couponBean.setDesc(couponObject.optString("couponName"));
                break;
        }

        couponBean.setId(couponObject.optString("id"));
        couponBean.setStatus(couponObject.optString("couponStatus"));
        couponBean.setCarNumber(couponObject.optString("number"));
        couponBean.setCardNumber(couponObject.optString("couponCode"));
        // money defaults to 0 when absent or not numeric.
        couponBean.setPrice(couponObject.optDouble("money", 0));
        // Validity is shown as "start至end"; with neither date present it becomes just "至".
        couponBean.setTime(couponObject.optString("starttime") + "至" + couponObject.optString("endtime"));
        couponBean.setInfoSource(couponObject.optString("infoSource"));
        couponBean.setRemark(couponObject.optString("remark"));
        couponBean.setCouponMoneyType(couponObject.optString("couponMoneyType"));
        couponBean.setSendCouponType(couponObject.optString("sendCouponType"));
        return couponBean;
    }

    /**
     * Skip-and-continue loop over stored-value cards.
     */
    public static List<StoreValueBean> getStoreValueList(JSONArray jsonArray) {
        List<StoreValueBean> storeValueBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                storeValueBeanList.add(getStoreValue(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return storeValueBeanList;
    }

    public static StoreValueBean getStoreValue(JSONObject jsonObject) {
        StoreValueBean storeValueBean = new StoreValueBean();
        storeValueBean.setCarNumber(jsonObject.optString("carNum"));
        storeValueBean.setCardNum(jsonObject.optString("cardNum"));
        storeValueBean.setAvailableAmount(jsonObject.optString("availableAmount"));
        storeValueBean.setTerm(jsonObject.optString("term"));
        storeValueBean.setCardType(jsonObject.optString("cardType"));
        return storeValueBean;
    }

    /**
     * Stop-on-first-error loop over traffic violation results.
     */
    public static List<QueryResultBean> getQueryResultList(JSONArray jsonArray) {
        List<QueryResultBean> queryResultBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                queryResultBeanList.add(getQueryResult(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return queryResultBeanList;
    }

    /**
     * Points cFen are an int defaulting to 0 and the fine cMoney a double defaulting to 0.
     */
    public static QueryResultBean getQueryResult(JSONObject jsonObject) {
        QueryResultBean queryResultBean = new QueryResultBean();
        queryResultBean.setCAct(jsonObject.optString("cAct"));
        queryResultBean.setCArea(jsonObject.optString("cArea"));
        queryResultBean.setCFen(jsonObject.optInt("cFen"));
        queryResultBean.setCDate(jsonObject.optString("cDate"));
        queryResultBean.setCHandled(jsonObject.optString("cHandled"));
        queryResultBean.setcHandledName(jsonObject.optString("cHandledName"));
        queryResultBean.setCMoney(jsonObject.optDouble("cMoney", 0));
        return queryResultBean;
    }

    /**
     * The caller names the keys holding text and key, so one parser serves any two-field list; for
     * example textName "name" and keyName "id" turn {"id":"7","name":"Oil"} into key "7" and text
     * "Oil". Bad elements are skipped.
     */
    public static List<OnlyHaveTextBean> getOnlyHaveTextList(JSONArray jsonArray, String textName, String keyName) {
        List<OnlyHaveTextBean> haveTextBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                haveTextBeanList.add(MyJsonUtils.getOnlyHaveText(jsonArray.getJSONObject(i), textName, keyName));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return haveTextBeanList;
    }

    public static OnlyHaveTextBean getOnlyHaveText(JSONObject jsonObject, String textName, String keyName) {
        OnlyHaveTextBean onlyHaveTextBean = new OnlyHaveTextBean();
        onlyHaveTextBean.setKey(jsonObject.optString(keyName));
        onlyHaveTextBean.setText(jsonObject.optString(textName));
        return onlyHaveTextBean;
    }

    /**
     * Skip-and-continue loop using the same mapping as getOrderGoods; unlike getOrderGoodsList it
     * returns only the list, with no quantity total.
     */
    public static List<OrderGoodsBean> getOrderGoodsBeanList(JSONArray jsonArray) {
        List<OrderGoodsBean> orderGoodsBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                orderGoodsBeanList.add(getOrderGoods(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return orderGoodsBeanList;
    }

    /**
     * Skip-and-continue loop over delivery tracking steps.
     */
    public static List<ExpressBean> getExpressBeanList(JSONArray jsonArray) {
        List<ExpressBean> expressBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                expressBeanList.add(getExpressBean(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return expressBeanList;
    }

    public static ExpressBean getExpressBean(JSONObject jsonObject) {
        ExpressBean expressBean = new ExpressBean();
        expressBean.setStatus(jsonObject.optString("status"));
        expressBean.setTime(jsonObject.optString("time"));
        return expressBean;
    }

    /**
     * Builds {"dictType": dictType} from the argument.
     */
    public static String getDictType(String dictType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dictType", dictType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Stop-on-first-error loop; the caller's type is copied onto every action.
     */
    public static List<NewsActionBean> getNewsActionList(JSONArray jsonArray, int type) {
        List<NewsActionBean> newsActionBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                newsActionBeanList.add(getNewAction(jsonArray.getJSONObject(i), type));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newsActionBeanList;
    }

    public static NewsActionBean getNewAction(JSONObject jsonObject, int type) {
        NewsActionBean newsActionBean = new NewsActionBean();
        newsActionBean.setContent(jsonObject.optString("content"));
        newsActionBean.setTypeName(jsonObject.optString("typeName"));
        newsActionBean.setType(type);
        return newsActionBean;
    }

    /**
     * Skip-and-continue loop over company ratings.
     */
    public static List<CompanyEvaluateBean> getCompanyEvaluateList(JSONArray jsonArray) {
        List<CompanyEvaluateBean> companyEvaluateBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                companyEvaluateBeanList.add(getCompanyEvaluate(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return companyEvaluateBeanList;
    }

    public static CompanyEvaluateBean getCompanyEvaluate(JSONObject jsonObject) {
        CompanyEvaluateBean companyEvaluateBean = new CompanyEvaluateBean();
        // id is an int defaulting to 0; totalpoints is stored as a string.
        companyEvaluateBean.setId(jsonObject.optInt("id"));
        companyEvaluateBean.setName(jsonObject.optString("name"));
        companyEvaluateBean.setPicture(jsonObject.optString("picture"));
        companyEvaluateBean.setRemark(jsonObject.optString("remark"));
        companyEvaluateBean.setTotalpoints(jsonObject.optString("totalpoints"));
        companyEvaluateBean.setInscompanyid(jsonObject.optString("inscompanyid"));
        return companyEvaluateBean;
    }

    /**
     * Each element is read with getString; the list stops at the first element that cannot be
     * read.
     */
    public static List<String> getFastHelpMesStringList(JSONArray jsonArray) {
        List<String> mesStringList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                mesStringList.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mesStringList;
    }

    /**
     * Stop-on-first-error loop over rescue vehicles.
     */
    public static List<FastHelpCarBean> getFastHealpCarList(JSONArray jsonArray) {
        List<FastHelpCarBean> fastHelpCarBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                fastHelpCarBeanList.add(getFastHelpCar(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fastHelpCarBeanList;
    }

    public static FastHelpCarBean getFastHelpCar(JSONObject jsonObject) {
        FastHelpCarBean fastHelpCarBean = new FastHelpCarBean();
        fastHelpCarBean.setCarCode(jsonObject.optString("carCode"));
        // Coordinates are read with optDouble without a fallback, so a missing latitude or
        // longitude becomes NaN rather than 0.
        fastHelpCarBean.setCLng(jsonObject.optDouble("cLng"));
        fastHelpCarBean.setCLat(jsonObject.optDouble("cLat"));
        fastHelpCarBean.setCarStatus(jsonObject.optInt("carStatus"));
        fastHelpCarBean.setCPlant(jsonObject.optString("cPlant"));
        fastHelpCarBean.setCTel(jsonObject.optString("cTel"));
        fastHelpCarBean.setCType(jsonObject.optInt("cType"));
        fastHelpCarBean.setCDriver(jsonObject.optString("cDriver"));
        fastHelpCarBean.setCVin(jsonObject.optString("cVin"));
        fastHelpCarBean.setuLat(jsonObject.optDouble("uLat"));
        fastHelpCarBean.setuLng(jsonObject.optDouble("uLng"));
        return fastHelpCarBean;
    }

    /**
     * Skip-and-continue loop over report history entries.
     */
    public static List<ReportHistoryBean> getReportHistoryList(JSONArray jsonArray) {
        List<ReportHistoryBean> reportHistoryBeanList = new ArrayList<ReportHistoryBean>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                reportHistoryBeanList.add(getReportHistory(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return reportHistoryBeanList;
    }

    public static ReportHistoryBean getReportHistory(JSONObject jsonObject) {
        ReportHistoryBean reportHistoryBean = new ReportHistoryBean();
        reportHistoryBean.setDate(jsonObject.optString("date"));
        reportHistoryBean.setAddress(jsonObject.optString("address"));
        reportHistoryBean.setCarNumber(jsonObject.optString("number"));
        reportHistoryBean.setStatusName(jsonObject.optString("statusName"));
        reportHistoryBean.setStatus(jsonObject.optString("status"));
        // money defaults to 0; the ERP key comes from the key cBh.
        reportHistoryBean.setMoney(jsonObject.optDouble("money", 0));
        reportHistoryBean.setErpKey(jsonObject.optString("cBh"));
        return reportHistoryBean;
    }

    /**
     * Skip-and-continue loop over report history details.
     */
    public static List<ReportHistoryInfoBean> getReportHistoryInfoList(JSONArray jsonArray) {
        List<ReportHistoryInfoBean> reportHistoryBeanList = new ArrayList<ReportHistoryInfoBean>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                reportHistoryBeanList.add(getReportHistoryInfo(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return reportHistoryBeanList;
    }

    public static ReportHistoryInfoBean getReportHistoryInfo(JSONObject jsonObject) {
        ReportHistoryInfoBean reportHistoryInfoBean = new ReportHistoryInfoBean();
        reportHistoryInfoBean.setDate(jsonObject.optString("date"));
        // pic is stored as the image list in one string, without splitting.
        reportHistoryInfoBean.setImageList(jsonObject.optString("pic"));
        reportHistoryInfoBean.setStatusName(jsonObject.optString("statusName"));
        reportHistoryInfoBean.setStatus(jsonObject.optString("status"));
        reportHistoryInfoBean.setName(jsonObject.optString("username"));
        reportHistoryInfoBean.setVideoPicUrl(jsonObject.optString("videoImg"));
        reportHistoryInfoBean.setVideoUrl(jsonObject.optString("video"));
        return reportHistoryInfoBean;
    }

}
