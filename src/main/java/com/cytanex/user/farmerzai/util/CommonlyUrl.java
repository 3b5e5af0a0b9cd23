/*
 * Fetches option lists for pickers from a remote JSON API, and also builds two fixed lists
 * locally. Each network method builds a JSON request body, posts it through
 * OkhttpUtil.okHttpPostJson with an anonymous CallBackString, and returns a raw ArrayList of
 * UsuallyEmpty items that each hold a name and an id. The callback fills that same list only when
 * the response Code is "1000", mapping one JSON field of each Data item to the name and "Id" to
 * the id. The methods share no state: each call makes its own list, and most of them also open a
 * MyProgress dialog that their own callback dismisses.
 */
package com.cytanex.user.farmerzai.util;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds static helpers only. Callers pass the Activity that is used to send the request, to look
 * up resource strings and to show toasts.
 */
public class CommonlyUrl {


    //获取剂量单位和公司
    public static ArrayList getDoseAndCompany(final Activity activity, final TextView drug_companyone) {
        // The list stays empty if the call fails, the code is not "1000", or the first item cannot
        // be parsed. Each of these shows the network error toast; an empty Data array shows none.
        final ArrayList tunglist = new ArrayList();
        // The dialog is local to this call and is dismissed in both onFailure and onResponse, so a
        // finished request closes it whichever way it ends, and overlapping calls never share one
        // dialog.
        final Dialog mydialog =  MyProgress.getDialogs(activity);

        try {

            JSONObject json = new JSONObject();
            // The language read through MyTabbar is logged and sent as the Language field of the
            // body; the variety request further down sends it the same way.
            String lanuage = MyTabbar.getLanguage(activity);
            MyLog.i("devlog", "剂量单位:" + lanuage);
            json.put("Language", lanuage);
            // The path is appended to the URLKINGHOO1 base. The callback captures tunglist,
            // mydialog and drug_companyone, which is why they are declared final.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ProdData/GetCommonUnit", json.toString(), activity, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {

                    MyLog.i("devlog","GetCommonUnit接口调用失败"+e.toString());
                    // On failure the dialog is closed before the toast, and the list is left
                    // empty.
                    mydialog.dismiss();


                    Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    // The dialog is dismissed before parsing, so it closes even when the parsing
                    // below throws.
                    mydialog.dismiss();
                    MyLog.i("devlog","GetCommonUnit接口调用成功"+response);
                    try {
                        JSONObject jsondata = new JSONObject(response);
                        // Only the code "1000" counts as success. Any other code shows the network
                        // error toast and adds nothing. A JSON error inside the loop is caught
                        // below, shows the same toast and ends parsing, so items before the bad one
                        // stay in the list and the rest are dropped.
                        if (jsondata.getString("Code").equals("1000")) {
                            JSONArray data = jsondata.getJSONArray("Data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = (JSONObject) data.get(i);
                                UsuallyEmpty farm = new UsuallyEmpty();
                                farm.setName(item.getString("UnitName"));
                                farm.setId(item.getString("Id"));
                                tunglist.add(farm);
                                // Only the first item's UnitName is written to the TextView. For
                                // example, Data [{UnitName:"a",Id:"1"},{UnitName:"b",Id:"2"}] adds
                                // two items and sets the text to "a". An empty Data array adds
                                // nothing and leaves the text unchanged.
                                if (i == 0) {
                                    drug_companyone.setText(item.getString("UnitName"));

                                }
                            }

                        } else {
                            Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        MyLog.i("devlog","GetCommonUnit数据解析失败"+e.toString());
                        Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                    }
                }
            });

        } catch (Exception e) {
            // Only an exception while building the body or starting the request reaches this
            // catch. It prints the trace and shows no toast, and the empty list is still returned.
            e.printStackTrace();
        }

        // The caller gets the same list object that onResponse appends to, so its entries are
        // present only once the response has been handled.
        return tunglist;
    }


    //给药模式

    public static ArrayList getDrugMode(final Activity activity) {
        // Same pattern as the dose-unit request, but there is no TextView to fill, so the only
        // output is this list.
        final ArrayList tunglist = new ArrayList();
        final Dialog mydialog =  MyProgress.getDialogs(activity);
        try {

            // No fields are put into the body, so the request posts an empty JSON object "{}".
            JSONObject json = new JSONObject();
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ProdData/GetApplicationMethod", json.toString(), activity, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {

                    MyLog.i("devlog","GetApplicationMethod接口调用失败"+e.toString());
                    mydialog.dismiss();


                    Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("devlog","GetApplicationMethod接口调用成功"+response);
                    try {
                        JSONObject jsondata = new JSONObject(response);
                        // As in the dose-unit request, any Code other than "1000" shows the
                        // network error toast and leaves the list empty. A missing Code key throws
                        // inside the try and ends in the same toast.
                        if (jsondata.getString("Code").equals("1000")) {
                            JSONArray data = jsondata.getJSONArray("Data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = (JSONObject) data.get(i);
                                UsuallyEmpty farm = new UsuallyEmpty();
                                // The display name comes from ApplicationMethodName rather than
                                // the Name field used by the other ProdData lists.
                                farm.setName(item.getString("ApplicationMethodName"));
                                farm.setId(item.getString("Id"));
                                tunglist.add(farm);
                            }
                        } else {
                            Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        // A parse error part way through keeps the items already added and drops
                        // the rest, because the loop is inside this try.
                        MyLog.i("devlog","GetApplicationMethod数据解析失败"+e.toString());
                        Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tunglist;
    }


    //获取药品

    public static ArrayList getDrug(final Activity activity) {
        final ArrayList tunglist = new ArrayList();
        final Dialog mydialog =  MyProgress.getDialogs(activity);

        try {
            JSONObject json = new JSONObject();
            // The organisation id comes from MyTabbar.getOrgId(activity) at call time, not from a
            // parameter. A change of organisation therefore needs a fresh call to get a matching
            // list.
            json.put("OrgId", MyTabbar.getOrgId(activity));
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ProdData/GetMedichineByOrgId", json.toString(), activity, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {

                    MyLog.i("devlog", "GetMedichineByOrgId接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("devlog", "GetMedichineByOrgId接口调用成功" + response);
                    try {
                        JSONObject jsondata = new JSONObject(response);
                        // Each Data item must carry both Name and Id. If either key is missing,
                        // getString throws, the loop stops and the toast is shown.
                        if (jsondata.getString("Code").equals("1000")) {
                            JSONArray data = jsondata.getJSONArray("Data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = (JSONObject) data.get(i);
                                UsuallyEmpty farm = new UsuallyEmpty();
                                farm.setName(item.getString("Name"));
                                farm.setId(item.getString("Id"));
                                tunglist.add(farm);
                            }
                        } else {
                            Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        MyLog.i("devlog", "GetMedichineByOrgId数据解析失败" + e.toString());
                        Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tunglist;
    }


    //获取添加剂

    public static ArrayList getAdditive(final Activity activity) {
        final ArrayList tunglist = new ArrayList();
        // The dialog comes from the same MyProgress helper, and both callbacks below dismiss it,
        // as in the other ProdData requests.
        final Dialog mydialog =  MyProgress.getDialogs(activity);

        try {

            JSONObject json = new JSONObject();
            // The OrgId is sent the same way as in the medicine request. Only the path and log
            // text differ, and the items are parsed with the same Name/Id mapping.
            json.put("OrgId", MyTabbar.getOrgId(activity));
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ProdData/GetFeedAdditivyByOrgId", json.toString(), activity, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {

                    MyLog.i("devlog", "GetFeedAdditivyByOrgId接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    // The dialog is closed first, so a malformed response never leaves it open.
                    mydialog.dismiss();
                    MyLog.i("devlog", "GetFeedAdditivyByOrgId接口调用成功" + response);
                    try {
                        JSONObject jsondata = new JSONObject(response);
                        if (jsondata.getString("Code").equals("1000")) {
                            JSONArray data = jsondata.getJSONArray("Data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = (JSONObject) data.get(i);
                                UsuallyEmpty farm = new UsuallyEmpty();
                                farm.setName(item.getString("Name"));
                                farm.setId(item.getString("Id"));
                                tunglist.add(farm);
                            }
                        } else {
                            Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        MyLog.i("devlog", "GetFeedAdditivyByOrgId数据解析失败" + e.toString());
                        Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tunglist;
    }


    //获取供应商

    public static ArrayList getSupplier(final Activity activity) {
        final ArrayList tunglist = new ArrayList();
        final Dialog mydialog =  MyProgress.getDialogs(activity);

        try {

            JSONObject json = new JSONObject();
            json.put("OrgId", MyTabbar.getOrgId(activity));
            // This request uses the URLKINGHOO5 base and a MasterData path, unlike the ProdData
            // requests that use URLKINGHOO1. The body still carries only OrgId from MyTabbar.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/MasterData/GetSuppliers", json.toString(), activity, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {

                    MyLog.i("devlog", "GetSuppliers接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("devlog", "GetSuppliers接口调用成功" + response);
                    try {
                        JSONObject jsondata = new JSONObject(response);
                        // The success rule and the Name/Id mapping match the other list requests,
                        // so the caller can put these items into the same kind of picker.
                        if (jsondata.getString("Code").equals("1000")) {
                            JSONArray data = jsondata.getJSONArray("Data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = (JSONObject) data.get(i);
                                UsuallyEmpty farm = new UsuallyEmpty();
                                farm.setName(item.getString("Name"));
                                farm.setId(item.getString("Id"));
                                tunglist.add(farm);
                            }
                        } else {
                            Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        MyLog.i("devlog", "GetSuppliers数据解析失败" + e.toString());
                        Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tunglist;
    }

    //获取死亡或淘汰原因

    public static ArrayList getDeath(final Activity activity) {
        final ArrayList tunglist = new ArrayList();
        final Dialog mydialog =  MyProgress.getDialogs(activity);

        try {
            JSONObject json = new JSONObject();
            // The OrgId from MyTabbar is the only field in the body.
            json.put("OrgId", MyTabbar.getOrgId(activity));
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ProdData/GetDeadOrEliminateReasonByOrgId", json.toString(), activity, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {

                    MyLog.i("devlog", "GetDeadOrEliminateReasonByOrgId接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("devlog", "GetDeadOrEliminateReasonByOrgId接口调用成功" + response);
                    try {
                        JSONObject jsondata = new JSONObject(response);
                        // Both dead and eliminated reasons arrive in one Data array and become one
                        // flat list. Nothing in the item marks which kind an entry is.
                        if (jsondata.getString("Code").equals("1000")) {
                            JSONArray data = jsondata.getJSONArray("Data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = (JSONObject) data.get(i);
                                UsuallyEmpty farm = new UsuallyEmpty();
                                farm.setName(item.getString("Name"));
                                farm.setId(item.getString("Id"));
                                tunglist.add(farm);
                            }
                        } else {
                            Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        MyLog.i("devlog", "GetDeadOrEliminateReasonByOrgId数据解析失败" + e.toString());
                        Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tunglist;
    }

    //获取品种
    public static ArrayList getSupplier(final Activity activity, String OrgId, String FarmRoomId) {
        // This overload shares its name with the one-argument supplier method but posts to
        // GetVarietiesByFarmRoomId. It takes OrgId from the caller instead of MyTabbar, and sends
        // FarmRoomId and Language as well.
        final Dialog mydialog =  MyProgress.getDialogs(activity);
        final ArrayList supplierlist = new ArrayList();
        // The language is read before the try, so an exception thrown here is not caught by this
        // method.
        String lanuage = MyTabbar.getLanguage(activity);

        try {
            JSONObject json = new JSONObject();
            json.put("OrgId", OrgId);
            json.put("FarmRoomId", FarmRoomId);
            json.put("Language", lanuage);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ProdData/GetVarietiesByFarmRoomId", json.toString(), activity, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {

                    MyLog.i("devlog", "GetVarietiesByFarmRoomId接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("devlog", "GetVarietiesByFarmRoomId接口调用成功" + response);
                    try {
                        JSONObject jsondata = new JSONObject(response);
                        if (jsondata.getString("Code").equals("1000")) {
                            JSONArray data = jsondata.getJSONArray("Data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject farm = (JSONObject) data.get(i);
                                // Each variety item must have Name and GenerationName. If either
                                // is missing, getString throws and the catch below shows the
                                // toast.
                                String showname = farm.getString("Name");
                                String generationname = farm.getString("GenerationName");
                                UsuallyEmpty aempty = new UsuallyEmpty();
                                // The two names are joined with a plus sign and no spaces. For
                                // example, Name "A" with GenerationName "F1" gives the display
                                // name "A+F1", while the id stays the item's own Id.
                                aempty.setName(showname + "+" + generationname);
                                aempty.setId(farm.getString("Id"));
                                supplierlist.add(aempty);
                            }
                        } else {
                            Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        MyLog.i("devlog", "GetVarietiesByFarmRoomId数据解析失败" + e.toString());
                        Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // As with the other requests, the list is returned straight after the post is started and
        // is filled by onResponse.
        return supplierlist;
    }

    /**
     * Builds its list locally with no request, dialog or callback, so the list is complete when
     * returned. It holds two entries, in this order, whose names come from string resources and
     * whose ids are "1" and "2".
     */
    public static ArrayList getCompanyOne(Activity activity) {
        ArrayList tunglist = new ArrayList();

        UsuallyEmpty farm = new UsuallyEmpty();
        farm.setName(activity.getResources().getString(R.string.chick_company_g));
        farm.setId("1");
        tunglist.add(farm);

        UsuallyEmpty farm2 = new UsuallyEmpty();
        farm2.setName(activity.getResources().getString(R.string.chick_company_kg));
        farm2.setId("2");
        tunglist.add(farm2);

        return tunglist;
    }

    /**
     * Same shape as getCompanyOne but with two other string resources, and again ids "1" and "2".
     * An id alone therefore does not tell which of the two lists an item came from.
     */
    public static ArrayList getCompanytwo(Activity activity) {
        ArrayList tunglist = new ArrayList();

        UsuallyEmpty farm = new UsuallyEmpty();
        farm.setName(activity.getResources().getString(R.string.chick_company_ml));
        farm.setId("1");
        tunglist.add(farm);

        UsuallyEmpty farm2 = new UsuallyEmpty();
        farm2.setName(activity.getResources().getString(R.string.chick_company_l));
        farm2.setId("2");
        tunglist.add(farm2);

        return tunglist;
    }
    //获取品牌农场
    public static ArrayList getFarmerOld(String userId, final Activity activity) {


        // Unlike most methods here, no progress dialog is created, so both callbacks only log and
        // toast.
        final ArrayList tunglist = new ArrayList();
        try {

            JSONObject json = new JSONObject();

            // The userId is put into the body exactly as given; a null value is passed straight to
            // JSONObject.put.
            json.put("UserId", userId);

            // This request goes to the URLKINGHOO5 base under a device path.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetBrandFarmAndUserDropDownList", json.toString(), activity, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {

                    MyLog.i("devlog", "GetBrandFarmAndUserDropDownList接口调用失败" + e.toString());
                    Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));


                }

                @Override
                public void onResponse(String response) {

                    MyLog.i("devlog", "GetBrandFarmAndUserDropDownList接口调用成功" + response);
                    try {
                        JSONObject jsondata = new JSONObject(response);
                        if (jsondata.getString("Code").equals("1000")) {
                            // Here Data is an object, not an array, and the farms sit in its
                            // FarmList array. If the server sends Data as an array, getJSONObject
                            // throws and the parse-error toast is shown. Any other members of Data
                            // are ignored.
                            JSONObject onedata = jsondata.getJSONObject("Data");


                            JSONArray data = onedata.getJSONArray("FarmList");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = (JSONObject) data.get(i);
                                UsuallyEmpty farm = new UsuallyEmpty();
                                // The farm's display name is read from FarmName, and its id from
                                // Id, as with the other lists.
                                farm.setName(item.getString("FarmName"));
                                farm.setId(item.getString("Id"));
                                tunglist.add(farm);


                            }
                        } else {
                            Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        MyLog.i("devlog", "GetBrandFarmAndUserDropDownList数据解析失败" + e.toString());
                        Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tunglist;
    }

    //获取品牌农场栋号
    public static ArrayList getRoomlOld(String farmerId, final Activity activity) {
        // This request has no progress dialog, like the farm list above, so nothing needs
        // dismissing in its callbacks.
        final ArrayList tunglist = new ArrayList();
        try {

            JSONObject json = new JSONObject();
            // The farmerId argument is sent under the key FarmId.
            json.put("FarmId", farmerId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetFarmRoomListByFarmId", json.toString(), activity, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {

                    MyLog.i("devlog", "GetFarmRoomListByFarmId接口调用失败" + e.toString());
                    Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));


                }

                @Override
                public void onResponse(String response) {

                    MyLog.i("devlog", "GetFarmRoomListByFarmId接口调用成功" + response);
                    try {
                        JSONObject jsondata = new JSONObject(response);
                        // Items are mapped from FRC_Name and Id. A Code other than "1000" toasts
                        // and leaves the list empty.
                        if (jsondata.getString("Code").equals("1000")) {
                            JSONArray data = jsondata.getJSONArray("Data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = (JSONObject) data.get(i);
                                UsuallyEmpty farm = new UsuallyEmpty();
                                // The room label is read from FRC_Name; a missing key ends the
                                // loop through the catch below.
                                farm.setName(item.getString("FRC_Name"));
                                farm.setId(item.getString("Id"));
                                tunglist.add(farm);

                            }
                        } else {
                            Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        MyLog.i("devlog", "GetFarmRoomListByFarmId数据解析失败" + e.toString());
                        Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tunglist;
    }

    public static ArrayList getRoomlOld2(String farmerId, final Activity activity) {
        // Differs from getRoomlOld only in its base URL and path: this one uses URLKINGHOO1 and a
        // ProdData endpoint. The body and the FRC_Name/Id parsing are the same.
        final ArrayList tunglist = new ArrayList();
        try {

            JSONObject json = new JSONObject();
            json.put("FarmId", farmerId);
            // The body again carries only FarmId, filled from the farmerId argument.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ProdData/GetFarmRoomListByFarmIdAndNotShiftTo", json.toString(), activity, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {

                    MyLog.i("devlog", "GetFarmRoomListByFarmIdAndNotShiftTo接口调用失败" + e.toString());
                    Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));


                }

                @Override
                public void onResponse(String response) {

                    MyLog.i("devlog", "GetFarmRoomListByFarmIdAndNotShiftTo接口调用成功" + response);
                    try {
                        JSONObject jsondata = new JSONObject(response);
                        // The same success rule applies: only Code "1000" fills the list, and any
                        // other code shows the network error toast.
                        if (jsondata.getString("Code").equals("1000")) {
                            JSONArray data = jsondata.getJSONArray("Data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = (JSONObject) data.get(i);
                                UsuallyEmpty farm = new UsuallyEmpty();
                                farm.setName(item.getString("FRC_Name"));
                                farm.setId(item.getString("Id"));
                                tunglist.add(farm);

                            }
                        } else {
                            Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        // A failure while parsing keeps the rooms already added before it and
                        // shows the network error toast.
                        MyLog.i("devlog", "GetFarmRoomListByFarmIdAndNotShiftTo数据解析失败" + e.toString());
                        Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // As with every network method here, the caller gets the list object that onResponse
        // fills.
        return tunglist;
    }
}
