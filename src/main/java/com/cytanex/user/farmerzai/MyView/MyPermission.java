/*
 * Fetches permission data from two account endpoints and hands the parsed result to a callback
 * supplied by the caller. Each request first gets a progress dialog from MyProgress.getDialogs,
 * posts a small JSON body through OkhttpUtil, and dismisses that dialog in both the failure and
 * the response handler. getPermission turns the UserRoleAuth array into a list of PermissionEmpty
 * entries delivered through HuiDiao, and getvalue then searches such a list by Module_KeyPoint.
 * getModePermission reads a single Authorise flag and delivers it through HuiDiao2. Network
 * failures, codes other than 1000 and parse errors all show the same network-error toast and call
 * no callback.
 */
package com.cytanex.user.farmerzai.MyView;

import android.app.Activity;
import android.app.Dialog;

import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.PermissionEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPermission {
    /**
     * Posts UserId and FuncId, then hands huidiao a flat list of PermissionEmpty entries. huidiao
     * runs only when Code is "1000" and the whole body parses. A JSON error at any point ends the
     * handler without a callback, logs the error and shows the network-error toast.
     */
    public static void getPermission(String user_id, String FuncId, Activity activity, HuiDiao huidiao) {
        // The dialog is taken before the request starts and is dismissed in both onFailure and
        // onResponse. Without network, getDialogs returns one that was never shown, and the same
        // dismiss calls run on it.
        final Dialog mydialog;
        mydialog = MyProgress.getDialogs(activity);
        // A new list is created on each call and captured by the callback, so entries never carry
        // over between requests. It is raw-typed but only ever receives PermissionEmpty objects,
        // which getvalue relies on when it casts.
        final ArrayList mlist = new ArrayList();
        try {
            JSONObject jsonobject_one = new JSONObject();
            jsonobject_one.put("UserId", user_id);
            jsonobject_one.put("FuncId", FuncId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Account/GetUserRoleFunctionList", jsonobject_one.toString(), activity, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("debug", "GetUserRoleFunctionList接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("debug", "GetUserRoleFunctionList接口调用成功" + response);
                    String resultData = response;
                    // log long responses in chunks of 3000 characters
                    if (resultData.length() > 3000) {
                        // Example: a 7000-character body logs three chunks tagged debugchunk:0 (0
                        // to 3000), debugchunk:3000 (3000 to 6000) and debugchunk:6000 (6000 to
                        // 7000). The last chunk stops at the string length instead of end, so
                        // substring never runs past the string.
                        for (int i = 0; i < resultData.length(); ) {
                            int end = i + 3000;
                            if (end < resultData.length()) {
                                MyLog.i("debugchunk:" + i, resultData.substring(i, end));
                            } else {
                                MyLog.i("debugchunk:" + i, resultData.substring(i, resultData.length()));
                            }
                            i = end;
                        }
                    } else {
                        MyLog.i("debugchunk:", resultData);
                    }
                    try {
                        JSONObject jsonObject_all = new JSONObject(resultData);
                        // getString throws when Code or Msg is absent, so a body lacking either
                        // goes straight to the catch below.
                        String Code = jsonObject_all.getString("Code");
                        String Msg = jsonObject_all.getString("Msg");
                        // Any Code other than 1000 shows the same toast as a lost connection and
                        // skips huidiao, so the caller cannot tell the two apart.
                        if (Code.equals("1000")) {
                            JSONObject jsonobject_data = jsonObject_all.getJSONObject("Data");
                            JSONArray UserRoleAuth = jsonobject_data.getJSONArray("UserRoleAuth");
                            // Every field read below must be present on each entry, because one
                            // missing key throws and drops the whole list.
                            for (int i = 0; i < UserRoleAuth.length(); i++) {
                                JSONObject jsonobject_auth = UserRoleAuth.getJSONObject(i);
                                PermissionEmpty empty = new PermissionEmpty();
                                empty.setFuncId(jsonobject_auth.getString("FuncId"));
                                empty.setModule_KeyPoint(jsonobject_auth.getString("Module_KeyPoint"));
                                empty.setModule_Name(jsonobject_auth.getString("Module_Name"));
                                empty.setModule_Url(jsonobject_auth.getString("Module_Url"));
                                empty.setModule_KeyPoint(jsonobject_auth.getString("Module_KeyPoint"));
                                empty.setList_Order(jsonobject_auth.getString("List_Order"));
                                empty.setOrgId(jsonobject_auth.getString("OrgId"));
                                empty.setModule_level(jsonobject_auth.getString("Module_level"));
                                // Child arrays are read only when the request asked for FuncId 0,
                                // and then every entry must have one. Each entry's children are
                                // added before the entry itself. Example: entry A with children B
                                // and C gives the list B, C, A.
                                if (FuncId.equals("0")) {
                                    MyLog.i("debug", "child:" + FuncId);
                                    JSONArray jsonArray_child = jsonobject_auth.getJSONArray("Child");
                                    for (int j = 0; j < jsonArray_child.length(); j++) {
                                        JSONObject jsonObject_child = jsonArray_child.getJSONObject(j);
                                        PermissionEmpty empty_one = new PermissionEmpty();
                                        empty_one.setFuncId(jsonObject_child.getString("FuncId"));
                                        empty_one.setModule_KeyPoint(jsonObject_child.getString("Module_KeyPoint"));
                                        empty_one.setModule_Name(jsonObject_child.getString("Module_Name"));
                                        empty_one.setModule_Url(jsonObject_child.getString("Module_Url"));
                                        empty_one.setModule_KeyPoint(jsonObject_child.getString("Module_KeyPoint"));
                                        empty_one.setList_Order(jsonObject_child.getString("List_Order"));
                                        empty_one.setOrgId(jsonObject_child.getString("OrgId"));
                                        empty_one.setModule_level(jsonObject_child.getString("Module_level"));
                                        mlist.add(empty_one);
                                    }
                                }
                                mlist.add(empty);

                            }
                            // Called once, after the loop, with the complete list. An empty
                            // UserRoleAuth array still calls it, with an empty list.
                            huidiao.success(mlist);
                        } else {
                            Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        MyLog.i("debug", "GetUserRoleFunctionList解析失败" + e.toString());
                        Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception exception) {
            // Only exceptions from building the body or starting the post reach here. They are
            // printed, with no toast and no callback.
            exception.printStackTrace();
        }
    }

    /**
     * Returns whether the list contains an entry with the given Module_KeyPoint.
     */
    public static boolean getvalue(ArrayList arrayList, String KeyPoint) {
        // Linear scan that stops at the first match, so an empty list returns false. Each element
        // is cast to PermissionEmpty, so the list must hold only that type, as getPermission's
        // lists do.
        boolean flag = false;
        for (int i = 0; i < arrayList.size(); i++) {
            if (((PermissionEmpty) arrayList.get(i)).getModule_KeyPoint().equals(KeyPoint)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Posts ModuleKey and, when Code is 1000, passes Data.Authorise to huidiao. ModuleName and
     * ModuleKey must also be present in Data, because reading either throws and skips the
     * callback. A Code other than 1000, or any parse error, shows the network-error toast instead.
     */
    public static void getModePermission(String ModuleKey, Activity activity, HuiDiao2 huidiao) {
        final Dialog mydialog;
        mydialog = MyProgress.getDialogs(activity);
        try {
            JSONObject jsonobject_one = new JSONObject();
            jsonobject_one.put("ModuleKey", ModuleKey);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Account/GetSoftwareModuleByOrgIdAndKey", jsonobject_one.toString(), activity, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("debug", "GetSoftwareModuleByOrgIdAndKey接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("debug", "GetSoftwareModuleByOrgIdAndKey接口调用成功" + response);
                    String resultData = response;
                    try {
                        JSONObject jsonObject_all = new JSONObject(resultData);
                        String Code = jsonObject_all.getString("Code");

                        if (Code.equals("1000")) {
                            JSONObject jsonobject_data = jsonObject_all.getJSONObject("Data");
                            String ModuleName = jsonobject_data.getString("ModuleName");
                            String ModuleKey = jsonobject_data.getString("ModuleKey");
                            Boolean Authorise = jsonobject_data.getBoolean("Authorise");
                            huidiao.success(Authorise);
                        } else {
                            Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        MyLog.i("debug", "GetSoftwareModuleByOrgIdAndKey解析失败" + e.toString());
                        Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    //定义接口
    public interface HuiDiao {
        /**
         * Receives the raw list built by getPermission, whose elements are PermissionEmpty.
         */
        void success(ArrayList mlist);
    }

    public interface HuiDiao2 {
        /**
         * Receives the Authorise value, and is not called when the request or the parsing fails.
         */
        void success(boolean flag);
    }


}
