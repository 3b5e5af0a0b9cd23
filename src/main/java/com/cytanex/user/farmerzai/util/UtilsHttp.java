/*
 * Loads two lookup lists from the server, application methods and units, by posting JSON to the
 * URLKINGHOO1 base and turning each Data entry into a UsuallyEmpty with its Id and a name. Both
 * methods follow one pattern: make a raw list, start the post with a callback that appends to that
 * same list, and return the list right after the post call. Failures, a Code other than "1000" and
 * parse errors each show the network error toast through the passed activity.
 */
package com.cytanex.user.farmerzai.util;

import android.app.Activity;

import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class UtilsHttp {

    /**
     * 说明：获取申请方式
     */
    public static ArrayList GetCommonApplicationMethod(Activity activity) {
        // The callback appends to this list, possibly after it has been returned, so callers see
        // entries only once onResponse has run.
        ArrayList arrayList=new ArrayList();
        try {
            JSONObject jsonObject = new JSONObject();
            // The request body is an empty JSON object, "{}".
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Common/GetCommonApplicationMethod", jsonObject.toString(), activity, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    // Only the endpoint name is logged, not the exception, and the list stays
                    // empty.
                    MyLog.i("AppLog", "GetCommonApplicationMethod");
                    Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("AppLog", "GetCommonApplicationMethod:" + response);
                        try {
                            JSONObject jobject = new JSONObject(response);
                            // Success is the string "1000" in Code; any other value shows the
                            // toast and adds nothing.
                            if (jobject.getString("Code").equals("1000")) {
                                JSONArray jsonArray = jobject.getJSONArray("Data");
                                // An empty Data array leaves the list empty with no toast. A
                                // missing key or bad entry throws into the catch, which shows the
                                // error toast, and entries added before it stay.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    String Id = jsonObject1.getString("Id");
                                    // The display name comes from ApplicationMethodName and is
                                    // stored through setName.
                                    String UnitName = jsonObject1.getString("ApplicationMethodName");
                                    UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                    usuallyEmpty.setId(Id);
                                    usuallyEmpty.setName(UnitName);
                                    arrayList.add(usuallyEmpty);
                                }
                            } else {
                                Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                        }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * 说明：获取通用单位
     */
    public static ArrayList GetCommonUnit(Activity activity) {
        ArrayList arrayList=new ArrayList();
        try {
            JSONObject jsonObject = new JSONObject();
            // Unlike GetCommonApplicationMethod, the body carries one fixed field, "aaa" set to
            // "sfd".
            jsonObject.put("aaa", "sfd");
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Common/GetCommonUnit", jsonObject.toString(), activity, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("AppLog", "GetCommonUnit");
                    Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("AppLog", "GetCommonUnit:" + response);
                    try {
                        JSONObject jobject = new JSONObject(response);
                        // The same rules apply as in GetCommonApplicationMethod: Code "1000" fills
                        // the list from Data, and anything else or a parse error shows the network
                        // error toast.
                        if (jobject.getString("Code").equals("1000")) {
                            JSONArray jsonArray = jobject.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                String Id = jsonObject1.getString("Id");
                                // Here the name field is UnitName.
                                String UnitName = jsonObject1.getString("UnitName");
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setId(Id);
                                usuallyEmpty.setName(UnitName);
                                arrayList.add(usuallyEmpty);
                            }
                        } else {
                            Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }
}
