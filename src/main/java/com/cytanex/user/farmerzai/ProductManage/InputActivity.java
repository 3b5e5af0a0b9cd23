/*
 * Collects the details of a new batch entering the incubation or laying stage and posts them to
 * the ShiftToProduction endpoint. On start it loads the farm list and asks the server whether the
 * organisation has a first day of week set; if not, a blocking dialog forces that choice first.
 * Picking a farm loads its rooms, picking a room loads its varieties, and picking a breeding type
 * loads the feeding, vaccine and drug plan templates. Each earlier choice clears the choices that
 * depend on it. The picked ids live in string fields that hold "-1" for none, and the save handler
 * checks the visible texts before sending.
 */
package com.cytanex.user.farmerzai.ProductManage;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.CommonlyUrl;
import com.cytanex.user.farmerzai.util.DialogUsually;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新建批次之入孵录入
 */
public class InputActivity extends MyActivity {
    /**
     * The name TextViews double as the form state that the save handler checks: it tests their
     * trimmed text for emptiness, not the id fields, so every place that resets an id also clears
     * the matching text. input_day and input_egg_day only display the week-and-day form of the two
     * age fields. input_keep is the save button and titlebar_titleright opens the history screen.
     */
    private TextView titlebar_title,titlebar_titleright,input_farmname,input_tungname,input_timename,input_farm_varieties,input_day,input_keep,
            input_stagename,
            input_feedingname, input_vaccinesname, input_drugname,
            input_feeding_methodname, input_egg_day;//产蛋日龄换算后的周龄和天数
    /**
     * input_rightimg1 and input_rightimg2 are the arrows beside the farm and room rows; they are
     * hidden when the caller fixes the farm and room (address "3").
     */
    private ImageView titlebar_back, input_rightimg1,input_rightimg2;
    /**
     * The cock and hen fields are enabled or disabled by the breeding type choice. At save, an
     * empty one is sent as "0", but at least one of the two must be filled.
     */
    private EditText input_number, //总只数
            input_cocknumber,//公只数
            input_hennumber,//母只数
            input_dayorweek,//出栏天数、周龄  入孵日龄
            input_egg_dayorweek, //蛋种日龄
            input_remark;//备注
    /**
     * input_number_male and input_number_female wrap the cock and hen fields, and their clicks
     * only show a toast when the inner field is disabled. input_egg_linear holds the egg age field
     * and is shown only after the laying stage is picked.
     */
    private LinearLayout input_farm, input_tung, input_varieties, input_time, input_stage, input_feeding, input_vaccines,
            input_drug, input_egg_linear, input_feeding_method,
            input_number_male,//选择公只数，切换
            input_number_female;//选择母只数，切换
    /**
     * Filled from MyTabbar in init. language goes into the variety request, userid into
     * SetFirstDayOfWeek, and OrgId (declared below) into the farm, variety and week requests.
     */
    private String language, userid, username;
    /**
     * "-1" marks no selection for these ids and is what the clear buttons and dependent resets
     * write back, but varietiesid starts at "0". eggsid starts at "1", so the feeding method list
     * offers the cock entry until the egg stage is picked.
     */
    private String feedingid = "-1", vaccinesid = "-1", drugid = "-1", varietiesid = "0", varietiesname = "", farmerid = "-1", tungid = "-1",//饲料、疫苗、用药，品种，鸡场，鸡栏的id
            eggsid = "1",//是否产蛋阶段
            OrgId,breedingtypeid = "-1";//机构，饲养方式
    /**
     * Each list holds UsuallyEmpty entries with an id and a name and is handed straight to
     * DialogUsually.getDialogList, so a clicked position indexes the same list. farmerlist is
     * replaced by the object getFarmerId returns, which that method's callback fills after the
     * response arrives; until then the list is empty and the farm picker only shows the data_empty
     * toast.
     */
    private ArrayList farmerlist = new ArrayList();//鸡场数据
    /**
     * Replaced wholesale by CommonlyUrl.getRoomlOld2 whenever a farm is picked, or when init fixes
     * the farm. It is cleared when the farm is cleared.
     */
    private ArrayList tunglist = new ArrayList();//鸡栏、圈舍数据
    /**
     * Filled by getVarieties after a room pick. It is cleared when the farm changes or when the
     * room is cleared, so a stale variety list never outlives its room.
     */
    private ArrayList varietieslist = new ArrayList();//品种
    /**
     * feedinglist, vaccineslist and druglist are each cleared and refilled by GetPlanTempList for
     * the picked breeding type. Their pickers are blocked until a breeding type text is present,
     * because nothing fills these lists before that.
     */
    private ArrayList feedinglist = new ArrayList();//饲料方案
    private ArrayList vaccineslist = new ArrayList();//疫苗
    private ArrayList druglist = new ArrayList();//用药方案方案
    /**
     * 日龄监听（获取第一个输入框的天数改变）
     */
    TextWatcher onchanged = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit and reads the field itself rather than s. It splits the day
            // age into whole weeks and leftover days. For example, 45 gives 45/7 = 6 weeks and
            // 45%7 = 3 days, shown as "(6" + week text + "3" + day text + ")". Emptying the field
            // clears and hides the label.
            if (!input_dayorweek.getText().toString().trim().equals("")){
                int dayAge = Integer.parseInt(input_dayorweek.getText().toString().trim());
                int weeks=dayAge/7;
                int days=dayAge%7;
                input_day.setVisibility(View.VISIBLE);
                input_day.setText("("+weeks+getResources().getString(R.string.chick_week)+days + getResources().getString(R.string.addvaccine_day)+")");

            }else {
                input_day.setText("");
                input_day.setVisibility(View.GONE);
            }
        }
    };
    /**
     * 产蛋日龄监听（获取第二个输入框的天数改变）
     */
    TextWatcher onchanged2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same conversion for the egg-laying age. For example, 150 gives 150/7 = 21 weeks and
            // 150%7 = 3 days. The label sits inside input_egg_linear, so it is only seen in the
            // laying stage.
            if (!input_egg_dayorweek.getText().toString().trim().equals("")){
                int dayAge = Integer.parseInt(input_egg_dayorweek.getText().toString().trim());
                int weeks=dayAge/7;
                int days=dayAge%7;
                input_egg_day.setVisibility(View.VISIBLE);
                input_egg_day.setText("("+weeks+getResources().getString(R.string.chick_week)+days + getResources().getString(R.string.addvaccine_day)+")");
            }else {
                input_egg_day.setText("");
                input_egg_day.setVisibility(View.GONE);
            }
        }
    };
    /**
     * One listener serves every clickable view and dispatches on the view id. init registers it on
     * the back arrow, the history link, every picker row, the save button and the two count
     * wrappers. Each picker case follows the same shape: refuse with a toast when its source list
     * is empty, otherwise open a list dialog whose row click stores name and id, and whose clear
     * view resets them.
     */
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.titlebar_back:
                    // 返回按钮,当点击后关闭页面
                    finish();
                    break;
                case R.id.titlebar_titleright:
                    // 点击了右上角的"录入历史"之后的操作
                    Intent intent=new Intent();
                    // Passes address "1" under the same extra key this activity reads in init,
                    // where only "3" changes behaviour.
                    intent.setClass(InputActivity.this, InputHistoryActivity.class);
                    intent.putExtra("address","1");
                    startActivity(intent);
                    break;
                case R.id.input_farm:
                    // 点击了"养殖场"选择窗之后的回调
                    if (farmerlist.size() != 0) {
                        // The HuiDiao callback receives the list adapter, the dialog and its clear
                        // view, and this code attaches its own row and clear handlers to them.
                        DialogUsually.HuiDiao huiDiao = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter usuallyListAdapter, Dialog dialog, TextView dialogempty, final LinearLayout linearLayout) {
                                usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // position indexes farmerlist directly because that same
                                        // list was handed to getDialogList.
                                        UsuallyEmpty usuallyEmpty = (UsuallyEmpty) farmerlist.get(position);
                                        try {
                                            input_farmname.setText(usuallyEmpty.getName());
                                            // A new farm invalidates room and variety. Both ids go
                                            // back to "-1", their texts are cleared, the room list
                                            // is reloaded for the new farm and the variety list is
                                            // emptied, so a variety from the old room cannot be
                                            // saved under the new farm.
                                            farmerid = usuallyEmpty.getId();
                                            input_tungname.setText("");
                                            tungid="-1";
                                            tunglist= CommonlyUrl.getRoomlOld2(farmerid,InputActivity.this);
                                            input_farm_varieties.setText("");
                                            varietiesid="-1";
                                            varietieslist.clear();
                                        } catch (Exception e) {

                                        }
                                        dialog.dismiss();
                                    }
                                });
                                // Clearing the farm runs the same cascade as a new farm pick,
                                // except that the room list is emptied instead of reloaded.
                                dialogempty.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        input_farmname.setText("");
                                        farmerid = "-1";
                                        input_tungname.setText("");
                                        tungid="-1";
                                        tunglist.clear();
                                        input_farm_varieties.setText("");
                                        varietiesid="-1";
                                        varietieslist.clear();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        };
                        DialogUsually.getDialogList(huiDiao,InputActivity.this,farmerlist,0);
                    } else {
                        Utils.MyToast(InputActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.input_tung:
                    // 点击了"鸡场或舍"之后的回调，弹出窗口选择
                    if (tunglist.size() != 0) {
                        DialogUsually.HuiDiao huiDiao = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter usuallyListAdapter, Dialog dialog, TextView dialogempty, final LinearLayout linearLayout) {
                                usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // 当点击了栏舍之后，将id进行赋值
                                        UsuallyEmpty usuallyEmpty = (UsuallyEmpty) tunglist.get(position);
                                        try {
                                            input_tungname.setText(usuallyEmpty.getName());
                                            tungid = usuallyEmpty.getId();
                                            input_farm_varieties.setText("");
                                            varietiesid="-1";
                                            // Choosing a room reloads the variety list for this
                                            // farm and room, and the response may preselect a
                                            // variety. varietieslist is not emptied first, so the
                                            // old entries stay until a "1000" response arrives.
                                            getVarieties(InputActivity.this,OrgId,farmerid,tungid,language);
                                        } catch (Exception e) {

                                        }
                                        dialog.dismiss();
                                    }
                                });
                                // Clearing the room keeps the farm but resets the variety and
                                // empties its list, because the varieties came from that room.
                                dialogempty.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        input_tungname.setText("");
                                        tungid = "-1";
                                        input_farm_varieties.setText("");
                                        varietiesid="-1";
                                        varietieslist.clear();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        };
                        DialogUsually.getDialogList(huiDiao,InputActivity.this,tunglist,0);
                    } else {
                        Utils.MyToast(InputActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.input_varieties:
                    // 点击了"品种"之后的回调事件,和选择饲料的回调类似
                    if (varietieslist.size() != 0) {
                        DialogUsually.HuiDiao huiDiao = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter usuallyListAdapter, Dialog dialog, TextView dialogempty, final LinearLayout linearLayout) {
                                usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // 当点击了品种之后，将id进行赋值
                                        UsuallyEmpty usuallyEmpty = (UsuallyEmpty) varietieslist.get(position);
                                        try {
                                            input_farm_varieties.setText(usuallyEmpty.getName());
                                            varietiesid = usuallyEmpty.getId();
                                            // Variety names are built as Name + "+" +
                                            // GenerationName in getVarieties, so the text before
                                            // the first "+" is the variety name. For example,
                                            // "A+F1" gives "A". A name that itself contains "+" is
                                            // cut at that point.
                                            varietiesname = usuallyEmpty.getName().split("\\+")[0];
                                            MyLog.i("wang", "suppliername:" + varietiesname);
                                        } catch (Exception e) {

                                        }
                                        dialog.dismiss();
                                    }
                                });
                                // Clearing resets the variety id to "-1" and empties both the
                                // shown text and varietiesname. The list is kept, so the picker
                                // can reopen at once.
                                dialogempty.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        input_farm_varieties.setText("");
                                        varietiesid = "-1";
                                        varietiesname = "";
                                        dialog.dismiss();
                                    }
                                });
                            }
                        };
                        DialogUsually.getDialogList(huiDiao,InputActivity.this,varietieslist,0);
                    } else {
                        Utils.MyToast(InputActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.input_time: {
                    // 点击了"入孵时间"之后的回调,出来一个窗口,进行选择
                    String currentTime = Utils.getTime("year") + "-" + Utils.getTime("month") + "-" + Utils.getTime("day");
                    String startTime = Utils.getAfterMonth(currentTime, -3);
                    Utils.getdialogbirthday(InputActivity.this, 2, startTime, currentTime, currentTime, input_timename);
                    break;
                }
                case R.id.input_stage:
                    // 点击了生产阶段之后的操作
                    if (methodList("1").size() != 0) {
                        DialogUsually.HuiDiao huiDiao = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter usuallyListAdapter, Dialog dialog, TextView dialogempty, LinearLayout linearLayout) {
                                usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        UsuallyEmpty usuallyEmpty = (UsuallyEmpty) methodList("1").get(position);
                                        try {
                                            input_stagename.setText(usuallyEmpty.getName());
                                            // A new stage resets the breeding type and all three
                                            // plans, because the breeding type choices returned by
                                            // methodList("2") depend on eggsid. The egg age row is
                                            // shown only for id "2", which is also when the save
                                            // handler requires the egg age.
                                            eggsid = usuallyEmpty.getId();
                                            //1是入孵，2是产蛋
                                            if (eggsid.equals("1")){
                                                input_egg_linear.setVisibility(View.GONE);
                                            }else {
                                                input_egg_linear.setVisibility(View.VISIBLE);
                                            }
                                            input_feeding_methodname.setText("");
                                            breedingtypeid="-1";
                                            input_feedingname.setText("");
                                            feedingid="-1";
                                            input_vaccinesname.setText("");
                                            vaccinesid="-1";
                                            input_drugname.setText("");
                                            drugid="-1";
                                        } catch (Exception e) {

                                        }
                                        dialog.dismiss();
                                    }
                                });
                                // Stage and breeding type have no clear action. The clear view and
                                // the LinearLayout the dialog passes in are hidden, so once a
                                // value is picked it can only be replaced.
                                dialogempty.setVisibility(View.GONE);
                                linearLayout.setVisibility(View.GONE);
                            }
                        };
                        DialogUsually.getDialogList(huiDiao,InputActivity.this,methodList("1"),0);
                    } else {
                        Utils.MyToast(InputActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.input_feeding_method:
                    // 点击了饲养方式（混养、公、母）之后的操作
                    if (methodList("2").size() != 0) {
                        DialogUsually.HuiDiao huiDiao = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter usuallyListAdapter, Dialog dialog, TextView dialogempty, LinearLayout linearLayout) {
                                usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        UsuallyEmpty usuallyEmpty = (UsuallyEmpty) methodList("2").get(position);
                                        try {
                                            input_feeding_methodname.setText(usuallyEmpty.getName());
                                            breedingtypeid = usuallyEmpty.getId();
                                            // Id "2" means cock only, so the hen count is disabled
                                            // and emptied. Id "3" is hen only and does the
                                            // opposite. Any other id, that is "1", enables both.
                                            // Whatever is left empty is sent as "0" at save.
                                            if (breedingtypeid.equals("2")){
                                                input_cocknumber.setEnabled(true);
                                                input_hennumber.setEnabled(false);
                                                input_hennumber.setText("");
                                            }else if (breedingtypeid.equals("3")){
                                                input_cocknumber.setEnabled(false);
                                                input_hennumber.setEnabled(true);
                                                input_cocknumber.setText("");
                                            }else {
                                                input_hennumber.setEnabled(true);
                                                input_cocknumber.setEnabled(true);
                                            }
                                            // The plan templates are tied to the breeding type, so
                                            // the old plan ids are reset. Three requests with
                                            // template type "2" then reload the feeding (plantype
                                            // "0"), vaccine ("1") and drug ("2") templates; each
                                            // request clears its own list before sending.
                                            input_feedingname.setText("");
                                            feedingid="-1";
                                            input_vaccinesname.setText("");
                                            vaccinesid="-1";
                                            input_drugname.setText("");
                                            drugid="-1";
                                            GetPlanTempList("2",breedingtypeid,"0");
                                            GetPlanTempList("2",breedingtypeid,"1");
                                            GetPlanTempList("2",breedingtypeid,"2");
                                        } catch (Exception e) {

                                        }
                                        dialog.dismiss();
                                    }
                                });
                                dialogempty.setVisibility(View.GONE);
                                linearLayout.setVisibility(View.GONE);
                            }
                        };
                        DialogUsually.getDialogList(huiDiao,InputActivity.this,methodList("2"),0);
                    } else {
                        Utils.MyToast(InputActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.input_feeding:
                    // 点击了"饲料方案"之后的操作回调
                    if (input_feeding_methodname.getText().toString().trim().equals("")){
                        Utils.MyToast(InputActivity.this,getResources().getString(R.string.input_toast_month));
                    }else {
                        if (feedinglist.size() != 0) {
                            DialogUsually.HuiDiao huiDiao = new DialogUsually.HuiDiao() {
                                @Override
                                public void success(UsuallyListAdapter usuallyListAdapter, Dialog dialog, TextView dialogempty, final LinearLayout linearLayout) {
                                    usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            UsuallyEmpty usuallyEmpty = (UsuallyEmpty) feedinglist.get(position);
                                            // Text and id are set together so the save handler,
                                            // which checks texts, and the request, which sends
                                            // ids, stay in step.
                                            try {input_feedingname.setText(usuallyEmpty.getName());
                                                feedingid = usuallyEmpty.getId();
                                            } catch (Exception e) {

                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                    // A cleared or never-picked feeding plan is sent as PlanId
                                    // "-1", because the save handler does not require a plan.
                                    dialogempty.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            input_feedingname.setText("");
                                            feedingid = "-1";
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            };
                            DialogUsually.getDialogList(huiDiao,InputActivity.this,feedinglist,0);
                        } else {
                            Utils.MyToast(InputActivity.this, getResources().getString(R.string.data_empty));
                        }
                    }
                    break;
                case R.id.input_vaccines:
                    // 点击了疫苗接种的操作
                    if (input_feeding_methodname.getText().toString().trim().equals("")){
                        Utils.MyToast(InputActivity.this,getResources().getString(R.string.input_toast_month));
                    }else {
                        if (vaccineslist.size() != 0) {
                            DialogUsually.HuiDiao huiDiao = new DialogUsually.HuiDiao() {
                                @Override
                                public void success(UsuallyListAdapter usuallyListAdapter, Dialog dialog, TextView dialogempty, final LinearLayout linearLayout) {
                                    usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            UsuallyEmpty usuallyEmpty = (UsuallyEmpty) vaccineslist.get(position);
                                            try {
                                                input_vaccinesname.setText(usuallyEmpty.getName());
                                                vaccinesid = usuallyEmpty.getId();
                                            } catch (Exception e) {

                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                    dialogempty.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            input_vaccinesname.setText("");
                                            vaccinesid = "-1";
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            };
                            DialogUsually.getDialogList(huiDiao,InputActivity.this,vaccineslist,0);
                        } else {
                            Utils.MyToast(InputActivity.this, getResources().getString(R.string.data_empty));
                        }
                    }
                    break;
                case R.id.input_drug:
                    // 点击了用药方案之后的操作
                    if (input_feeding_methodname.getText().toString().trim().equals("")){
                        Utils.MyToast(InputActivity.this,getResources().getString(R.string.input_toast_month));
                    }else {
                        if (druglist.size() != 0) {
                            DialogUsually.HuiDiao huiDiao = new DialogUsually.HuiDiao() {
                                @Override

                                public void success(UsuallyListAdapter usuallyListAdapter, Dialog dialog, TextView dialogempty, final LinearLayout linearLayout) {
                                    usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            UsuallyEmpty usuallyEmpty = (UsuallyEmpty) druglist.get(position);
                                            try {
                                                input_drugname.setText(usuallyEmpty.getName());
                                                drugid = usuallyEmpty.getId();
                                            } catch (Exception e) {

                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                    dialogempty.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            input_drugname.setText("");
                                            drugid = "-1";
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            };
                            DialogUsually.getDialogList(huiDiao,InputActivity.this,druglist,0);
                        } else {
                            Utils.MyToast(InputActivity.this, getResources().getString(R.string.data_empty));
                        }
                    }
                    break;
                case R.id.input_keep:
                    // 点击了保存之后的操作
                    if (input_farmname.getText().toString().trim().equals("")) {
                        // 养殖场
                        Utils.MyToast(InputActivity.this, getResources().getString(R.string.deviceadd_inputfarmer));
                    } else if (input_tungname.getText().toString().trim().equals("")) {
                        // 鸡栏、圈舍
                        Utils.MyToast(InputActivity.this, getResources().getString(R.string.deviceadd_inputtung));
                    } else if (input_farm_varieties.getText().toString().trim().equals("")) {
                        // 品种
                        Utils.MyToast(InputActivity.this, getResources().getString(R.string.manage_toast_varieties));
                    } else if (input_timename.getText().toString().trim().equals("")) {
                        // 入孵时间
                        Utils.MyToast(InputActivity.this, getResources().getString(R.string.manage_toast_time));
                    } else if (input_number.getText().toString().trim().equals("")) {
                        // 总鸭数
                        Utils.MyToast(InputActivity.this, getResources().getString(R.string.input_toast_number));
                    } else if (input_feeding_methodname.getText().toString().trim().equals("")) {
                        // 提示选择饲养方式
                        Utils.MyToast(InputActivity.this, getResources().getString(R.string.input_toast_month));
                    } else if(input_cocknumber.getText().toString().trim().equals("")&&input_hennumber.getText().toString().trim().equals("")){
                        // Fails only when both counts are empty. For example, cock "" and hen
                        // "500" passes, and the cock count is later sent as "0".
                        Utils.MyToast(InputActivity.this, getResources().getString(R.string.input_toast_cockhen));
                    } else if (input_dayorweek.getText().toString().trim().equals("")) {
                        // 提示填写周龄、日龄和出栏日龄
                        Utils.MyToast(InputActivity.this, getResources().getString(R.string.input_toast_day));
                    } else if (eggsid.equals("2") && input_egg_dayorweek.getText().toString().trim().equals("")) {
                        // 提示输入产蛋日龄
                        Utils.MyToast(InputActivity.this, getResources().getString(R.string.input_toast_egg_day));
                    } else {
                        // 信息都ok的情况下,就可以提交请求了
                        String breedingnumber = input_number.getText().toString().trim();
                        String malenumber = input_cocknumber.getText().toString().trim();
                        String femalenumber = input_hennumber.getText().toString().trim();
                        // Empty counts become "0", so the request always carries a value for
                        // MaleCnt and FemaleCnt.
                        if (malenumber.equals("")) {
                            malenumber = "0";
                        }
                        if (femalenumber.equals("")) {
                            femalenumber = "0";
                        }
                        String dayorweek = input_dayorweek.getText().toString().trim();
                        String eggdayorweek = input_egg_dayorweek.getText().toString().trim();

                        String startTime = input_timename.getText().toString().trim();
                        String remark = input_remark.getText().toString().trim();
                        // The variety name sent is the full displayed text, including the
                        // generation part, for example "A+F1".
                        String varitiesName = input_farm_varieties.getText().toString().trim();
                        // The arguments are positional. The total count text goes in first, eggsid
                        // as the phase and breedingtypeid as the breeding type. A reordering here
                        // silently swaps fields in the request.
                        setMessage(InputActivity.this, breedingnumber, eggsid,breedingtypeid, farmerid, tungid, varietiesid, varitiesName, malenumber,
                                femalenumber, dayorweek, eggdayorweek, startTime, feedingid, drugid,vaccinesid,remark);
                    }
                    break;
                case R.id.input_number_male:
                    // The wrapper rows catch taps around a disabled count field and explain with
                    // output_toast_nonumber why it cannot be edited. When the field is enabled the
                    // tap does nothing here.
                    if (!input_cocknumber.isEnabled()){
                        Utils.MyToast(InputActivity.this,getResources().getString(R.string.output_toast_nonumber));
                    }
                    break;
                case R.id.input_number_female:
                    if (!input_hennumber.isEnabled()){
                        Utils.MyToast(InputActivity.this,getResources().getString(R.string.output_toast_nonumber));
                    }
                    break;
            }
        }
    };
    /**
     * setContentView must run before init, because init looks up every view by id. The
     * ActivityCollector registration made here is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);//全局活动
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_input);
        init();
    }
    /**
     * Looks up the views, attaches the listeners, reads the user data, then starts the requests.
     * The requests come last because they use OrgId and language, which are read just before them.
     */
    private void init() {
        // 标题栏
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.input_title));
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        titlebar_titleright = (TextView) findViewById(R.id.titlebar_titleright);
        titlebar_titleright.setText(getResources().getString(R.string.input_record));
        //初始化字段
        input_farm = (LinearLayout) findViewById(R.id.input_farm);//养殖场
        input_farmname = (TextView) findViewById(R.id.input_farmname);//养殖场名称
        input_tung = (LinearLayout) findViewById(R.id.input_tung);//养殖栏舍
        input_tungname = (TextView) findViewById(R.id.input_tungname);//养殖栏舍名称
        input_varieties = (LinearLayout) findViewById(R.id.input_varieties);//供应商
        input_farm_varieties = (TextView) findViewById(R.id.input_farm_varieties);//供应商品种名称
        input_time = (LinearLayout) findViewById(R.id.input_time);//入舍时间
        input_timename = (TextView) findViewById(R.id.input_timename);//入舍时间显示
        input_number = (EditText) findViewById(R.id.input_number);//总只数
        input_cocknumber = (EditText) findViewById(R.id.input_cocknumber);//公鸭只数
        input_hennumber = (EditText) findViewById(R.id.input_hennumber);//母鸭只数
        input_dayorweek = (EditText) findViewById(R.id.input_dayorweek);//出栏日龄
        input_remark = (EditText) findViewById(R.id.input_remark);//备注字段
        input_day = (TextView) findViewById(R.id.input_day);//根据日龄算周龄和天数
        input_keep = (TextView) findViewById(R.id.input_keep);//保存
        input_stage = (LinearLayout) findViewById(R.id.input_stage);//生产阶段
        input_stagename = (TextView) findViewById(R.id.input_stagename);//生产阶段名称
        input_feeding = (LinearLayout) findViewById(R.id.input_feeding);//饲料方案
        input_feedingname = (TextView) findViewById(R.id.input_feedingname);//饲料方案名称
        input_vaccines = (LinearLayout) findViewById(R.id.input_vaccines);//疫苗方案
        input_vaccinesname = (TextView) findViewById(R.id.input_vaccinesname);//疫苗名称
        input_drug = (LinearLayout) findViewById(R.id.input_drug);//用药方案
        input_drugname = (TextView) findViewById(R.id.input_drugname);//用药方案名称
        input_egg_dayorweek = (EditText) findViewById(R.id.input_egg_dayorweek);//产蛋日龄
        input_egg_day = (TextView) findViewById(R.id.input_egg_day);//根据日龄计算周龄和天数
        input_egg_linear = (LinearLayout) findViewById(R.id.input_egg_linear);//产蛋日龄布局
        input_feeding_method= (LinearLayout) findViewById(R.id.input_feeding_method);//月龄选择
        input_feeding_methodname = (TextView) findViewById(R.id.input_feeding_methodname);//月龄选择名称
        input_number_male=(LinearLayout)findViewById(R.id.input_number_male);//公只数
        input_number_female=(LinearLayout)findViewById(R.id.input_number_female) ;//母只数
        input_rightimg1=(ImageView)findViewById(R.id.input_rightimg1) ;//养殖场右侧箭头
        input_rightimg2=(ImageView)findViewById(R.id.input_rightimg2) ;//栏舍右侧箭头
        //初始化监听
        input_number_male.setOnClickListener(onclick);
        input_number_female.setOnClickListener(onclick);
        input_feeding_method.setOnClickListener(onclick);
        input_stage.setOnClickListener(onclick);
        input_feeding.setOnClickListener(onclick);
        input_vaccines.setOnClickListener(onclick);
        input_drug.setOnClickListener(onclick);
        input_farm.setOnClickListener(onclick);
        input_tung.setOnClickListener(onclick);
        input_varieties.setOnClickListener(onclick);
        input_time.setOnClickListener(onclick);
        input_keep.setOnClickListener(onclick);
        titlebar_titleright.setOnClickListener(onclick);
        input_dayorweek.addTextChangedListener(onchanged);
        input_egg_dayorweek.addTextChangedListener(onchanged2);
        //用户信息
        language = MyTabbar.getLanguage(this);
        userid = MyTabbar.getUserid(this);
        username = MyTabbar.getUserName(this);
        OrgId= MyTabbar.getOrgId(this);
        //获取下列表数据--养殖场数据
        farmerlist = getFarmerId(OrgId, InputActivity.this);
        //标识3和鸡舍界面进来，数据不可改变
        if (getIntent().getStringExtra("address").equals("3")) {
            input_rightimg1.setVisibility(View.GONE);
            input_rightimg2.setVisibility(View.GONE);
            input_farm.setEnabled(false);
            input_tung.setEnabled(false);
            farmerid = getIntent().getStringExtra("farmerid");
            tungid = getIntent().getStringExtra("tungid");
            input_farmname.setText(getIntent().getStringExtra("farmername"));
            input_tungname.setText(getIntent().getStringExtra("tungname"));
            tunglist= CommonlyUrl.getRoomlOld2(farmerid,InputActivity.this);
            getVarieties(InputActivity.this,OrgId,farmerid,tungid,language);
        }
        //获取星期
        getWeek(InputActivity.this,OrgId);
    }
    /**
     * kind为"1"时返回生产阶段列表，否则返回饲养方式列表
     */
    private ArrayList methodList(String kind) {
        // Both lists are rebuilt with fresh entries on every call, so callers that call it twice,
        // once to open the dialog and once in the row handler, rely on the order being the same
        // each time.
        ArrayList methods = new ArrayList();
        UsuallyEmpty blend = new UsuallyEmpty();
        blend.setName(getResources().getString(R.string.feeding_layout_blend));//混养
        blend.setId("1");
        UsuallyEmpty cock = new UsuallyEmpty();
        cock.setName(getResources().getString(R.string.daily_cock_d2));//公鸭
        cock.setId("2");
        UsuallyEmpty hen = new UsuallyEmpty();
        hen.setName(getResources().getString(R.string.daily_hen_d2));//母鸭
        hen.setId("3");
        methods.add(blend);
        //产蛋阶段不显示公鸭
        if (!eggsid.equals("2")){
            methods.add(cock);
        }
        methods.add(hen);
        ArrayList stages = new ArrayList();
        UsuallyEmpty incubation = new UsuallyEmpty();
        incubation.setName(getResources().getString(R.string.manage_chick));//入孵
        incubation.setId("1");
        UsuallyEmpty laying = new UsuallyEmpty();
        laying.setName(getResources().getString(R.string.manage_layer));//产蛋
        laying.setId("2");
        stages.add(incubation);
        stages.add(laying);
        // Both lists are built whatever kind is asked for, and only one is returned: "1" gives the
        // stages, any other value gives the breeding types.
        if (kind.equals("1")) {
            return stages;
        } else {
            return methods;
        }
    }
    /**
     * 获取品种
     */
    private void getVarieties(final Activity activity, String OrgId, String FarmId, String FarmRoomId, String Language) {
        // A progress dialog covers the request and is dismissed in both callbacks. The body
        // carries org, farm, room and language, and the response is read for Code, Data.DataList
        // and Data.ProductionSate.
        final Dialog mydialog = MyProgress.getDialogs(activity);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("OrgId", OrgId);
            jsonObject.put("FarmId", FarmId);
            jsonObject.put("FarmRoomId", FarmRoomId);
            jsonObject.put("Language", Language);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ProdData/GetFarmRoomVarietiesOrFarmVarietiesByFarmRoomId", jsonObject.toString(), InputActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetVarietiesByOrgId接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetVarietiesByOrgId接口调用成功" + response);
                    try {
                        JSONObject jsObject = new JSONObject(response);
                        String result = jsObject.getString("Code");
                        // Only code "1000" replaces the list. Any other code, or a parse error,
                        // keeps the earlier entries and shows network_error.
                        if (result.equals("1000")) {
                            JSONObject data = jsObject.getJSONObject("Data");
                            JSONArray dataList = data.getJSONArray("DataList");
                            String ProductionSate = data.getString("ProductionSate");
                            // The list is cleared only once a good response is in hand, so a
                            // failed reload leaves the previous room's varieties in place.
                            varietieslist.clear();
                            for (int x = 0; x < dataList.length(); x++) {
                                JSONObject variety = (JSONObject) dataList.get(x);
                                String VarietiesName = variety.getString("Name");
                                String GenerationName = variety.getString("GenerationName");
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(VarietiesName+"+"+GenerationName);
                                usuallyEmpty.setId(variety.getString("Id"));
                                varietieslist.add(usuallyEmpty);
                                //ProductionSate为0时默认选中该品种
                                if (ProductionSate.equals("0")){
                                    input_farm_varieties.setText(VarietiesName+"+"+GenerationName);
                                    varietiesid = variety.getString("Id");
                                }
                            }
                        } else {
                            Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 批次数据提交到产蛋阶段
     */
    private void setMessage(final Activity activity, String batchNo, String phase,
                            String breedingType,
                            String farmId, String farmRoomId, String varietiesId, String varietiesName, String maleCnt,
                            String femaleCnt, String dayAge, String eggProductionDayGe, String moveTime, String planId,
                            String PharmacyPlanId, String VaccinePlanId, String Mark) {
        // Every value is sent as a string, including counts and ages, and unset plan ids go out as
        // "-1". The same progress-dialog pattern as the other requests covers the call.
        final Dialog mydialog = MyProgress.getDialogs(activity);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("BatchNO", batchNo);
            jsonObject.put("Phase", phase);
            jsonObject.put("BreedingType", breedingType);
            jsonObject.put("FarmId", farmId);
            jsonObject.put("FarmRoomId", farmRoomId);
            jsonObject.put("VarietiesId", varietiesId);
            jsonObject.put("VarietiesName", varietiesName);
            jsonObject.put("MaleCnt", maleCnt);
            jsonObject.put("FemaleCnt", femaleCnt);
            jsonObject.put("DayAge", dayAge);
            jsonObject.put("EggProductionDayge", eggProductionDayGe);
            jsonObject.put("MoveTime", moveTime);
            jsonObject.put("PlanId", planId);
            jsonObject.put("PharmacyPlanId", PharmacyPlanId);
            jsonObject.put("VaccinePlanId", VaccinePlanId);
            jsonObject.put("Mark", Mark);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ProdData/ShiftToProduction", jsonObject.toString(), InputActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "ShiftToProduction接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "ShiftToProduction接口调用成功" + response);
                    try {
                        JSONObject jsObject = new JSONObject(response);
                        String result = jsObject.getString("Code");
                        // Only "1000" closes the form after the success toast. Code "410" gets its
                        // own input_noinput message, and any other code shows network_error. In
                        // both of those cases the form stays open with its entries, so the user
                        // can retry.
                        if (result.equals("1000")) {
                            Utils.MyToast(activity, activity.getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            finish();
                        } else if (result.equals("410")){
                            Utils.MyToast(activity, getResources().getString(R.string.input_noinput));
                        }else {
                            Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取机构设置的每周第一天
     */
    private void getWeek(final Activity activity, String OrgId) {
        // Asks whether the organisation has a first day of week set. The answer is read from
        // Data.IsSet.
        final Dialog mydialog = MyProgress.getDialogs(activity);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("OrgId", OrgId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ProdData/GetFirstDayOfWeek", jsonObject.toString(), InputActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetFirstDayOfWeek接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetFirstDayOfWeek接口调用成功" + response);
                    try {
                        JSONObject jsObject = new JSONObject(response);
                        String result = jsObject.getString("Code");
                        if (result.equals("1000")) {
                            JSONObject data = jsObject.getJSONObject("Data");
                            String IsSet = data.getString("IsSet");
                            // Only IsSet "0" opens the day picker; any other value leaves the form
                            // usable as it is.
                            if (IsSet.equals("0")) {
                                //未设置时弹框选择
                                setWeekUrl();
                            }
                        } else {
                            Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 未设置星期，弹框选择每周第一天
     */
    private void setWeekUrl() {
        // The ids follow the existing comments, with 1 for Monday through 7 for Sunday, but Sunday
        // is listed first. So dialog position 0 submits "7", position 1 submits "1", and so on.
        final ArrayList weeklist = new ArrayList();//提交数据用的
        UsuallyEmpty usuallyEmpty7 = new UsuallyEmpty();
        usuallyEmpty7.setId("7");
        usuallyEmpty7.setName(getResources().getString(R.string.input_week7));//周日
        weeklist.add(usuallyEmpty7);
        UsuallyEmpty usuallyEmpty1 = new UsuallyEmpty();
        usuallyEmpty1.setId("1");
        usuallyEmpty1.setName(getResources().getString(R.string.input_week1));//周一
        weeklist.add(usuallyEmpty1);
        UsuallyEmpty usuallyEmpty2 = new UsuallyEmpty();
        usuallyEmpty2.setId("2");
        usuallyEmpty2.setName(getResources().getString(R.string.input_week2));//周二
        weeklist.add(usuallyEmpty2);
        UsuallyEmpty usuallyEmpty3 = new UsuallyEmpty();
        usuallyEmpty3.setId("3");
        usuallyEmpty3.setName(getResources().getString(R.string.input_week3));//周三
        weeklist.add(usuallyEmpty3);
        UsuallyEmpty usuallyEmpty4 = new UsuallyEmpty();
        usuallyEmpty4.setId("4");
        usuallyEmpty4.setName(getResources().getString(R.string.input_week4));//周四
        weeklist.add(usuallyEmpty4);
        UsuallyEmpty usuallyEmpty5 = new UsuallyEmpty();
        usuallyEmpty5.setId("5");
        usuallyEmpty5.setName(getResources().getString(R.string.input_week5));//周五
        weeklist.add(usuallyEmpty5);
        UsuallyEmpty usuallyEmpty6 = new UsuallyEmpty();
        usuallyEmpty6.setId("6");
        usuallyEmpty6.setName(getResources().getString(R.string.input_week6));//周六
        weeklist.add(usuallyEmpty6);
        if (weeklist.size() != 0) {
            DialogUsually.HuiDiao huiDiao = new DialogUsually.HuiDiao() {
                @Override
                public void success(UsuallyListAdapter usuallyListAdapter, final Dialog dialog, TextView dialogempty, LinearLayout linearLayout) {
                    // The list dialog ignores outside touches, and any key event that reaches it
                    // finishes the activity. The form is therefore not usable until a day has been
                    // picked.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            finish();
                            return false;
                        }
                    });
                    usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The list dialog is dismissed before the confirmation dialog opens.
                            // The picked entry is captured for the submit handler below.
                            dialog.dismiss();
                            UsuallyEmpty usuallyEmpty = (UsuallyEmpty) weeklist.get(position);
                            Utils.HuiDiao huiDiao = new Utils.HuiDiao() {
                                @Override
                                public void success(TextView cancle, TextView submit, final Dialog mydialog) {
                                    // The confirmation dialog is locked the same way. A key event
                                    // or the cancel button finishes the activity instead of
                                    // returning to the day list.
                                    mydialog.setCanceledOnTouchOutside(false);
                                    mydialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                        @Override
                                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                            finish();
                                            return false;
                                        }
                                    });
                                    cancle.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                            mydialog.dismiss();
                                        }
                                    });
                                    // Submitting sends the picked id with OrgId and userid. The
                                    // confirmation closes right away, while setWeek shows its own
                                    // progress dialog for the request.
                                    submit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //注意，这里强制了登录者的id
                                            setWeek(InputActivity.this, OrgId, userid, usuallyEmpty.getId());
                                            mydialog.dismiss();
                                        }
                                    });
                                    submit.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
                                }
                            };
                            Utils.getDialogout(huiDiao, InputActivity.this, getResources().getString(R.string.userlogin_dialogtitle), getResources().getString(R.string.input_toast_tips), getResources().getString(R.string.mydata_cancel), getResources().getString(R.string.mydata_confirm));
                        }
                    });
                    // The clear view is given the input_toast_week text, and no clear handler is
                    // attached here.
                    dialogempty.setText(getResources().getString(R.string.input_toast_week));
                }
            };
            DialogUsually.getDialogList(huiDiao,InputActivity.this,weeklist,0);
        } else {
            Utils.MyToast(InputActivity.this, getResources().getString(R.string.data_empty));
        }
    }
    /**
     * 设置星期
     */
    private void setWeek(final Activity activity, String OrgId, String UserId, String WeekDay) {
        // On "1000" it only shows a success toast and the form stays open. Any other code finishes
        // the activity, so entry is only possible once the first day of week has been stored. A
        // parse error is ignored.
        final Dialog mydialog = MyProgress.getDialogs(activity);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("OrgId", OrgId);
            jsonObject.put("UserId", UserId);
            jsonObject.put("WeekDay", WeekDay);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ProdData/SetFirstDayOfWeek", jsonObject.toString(), InputActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "SetFirstDayOfWeek接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "SetFirstDayOfWeek接口调用成功" + response);
                    try {
                        JSONObject jsObject = new JSONObject(response);
                        String result = jsObject.getString("Code");
                        if (result.equals("1000")) {
                            Utils.MyToast(activity, activity.getResources().getString(R.string.add_farmer_custom_keepsubmit));
                        } else {
                            finish();
                            Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取养殖场数据
     * @param OrgId --机构编码
     * @param activity --上下文
     */
    public ArrayList getFarmerId(String OrgId, final Activity activity) {
        // Returns arrayList right away, and the request fills that same object later. Callers must
        // therefore keep the reference, as init does with farmerlist, and they see entries only
        // once the response is parsed. No progress dialog is shown for this request. AnimalType is
        // always sent as the fixed "18".
        final ArrayList arrayList = new ArrayList();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("OrgId", OrgId);
            jsonObject.put("AnimalType", "18");
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Common/GetFarmListByAnimalType",
                    jsonObject.toString(), InputActivity.this,
                    new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetFarmListByAnimalType接口调用失败" + e.toString());
                    Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetFarmListByAnimalType接口调用成功" + response);
                    try {
                        JSONObject jsObject = new JSONObject(response);
                        String result = jsObject.getString("Code");
                        // Each item of the Data array becomes one entry, with FarmName as its name
                        // and Id as its id, in server order.
                        if (result.equals("1000")) {
                            JSONArray data = jsObject.getJSONArray("Data");
                            for (int x = 0; x < data.length(); x++) {
                                JSONObject object = (JSONObject) data.get(x);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(object.getString("FarmName"));
                                usuallyEmpty.setId(object.getString("Id"));
                                arrayList.add(usuallyEmpty);
                            }
                        } else {
                            Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        // A parse error shows the same network_error toast as a failed request,
                        // and the list stays empty.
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
     * 获取各个阶段的疫苗、饲料、用药方案模板
     *
     * @param tempType     模板类型
     * @param btype        饲养方式
     * @param plantype     计划类型 0饲料1疫苗2用药
     */
     public void GetPlanTempList( String tempType,String btype, final String plantype){
         // plantype picks both the target list and the endpoint: drug templates use the
         // URLKINGHOO5 base, the others URLKINGHOO1. The list is cleared before the request, so it
         // reads as empty until the response arrives, and it stays empty if the request fails.
         try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("TempType",tempType);
            jsonObject.put("BreedingType",btype);
            String url;
            if(plantype.equals("0")){
                feedinglist.clear();
                url=appUtils.URLKINGHOO1 + "api/ProdPlan/GetFeedingPlanTempListByBreedingType";
            }else if(plantype.equals("1")){
                vaccineslist.clear();
                url=appUtils.URLKINGHOO1 + "api/ProdPlan/GetVaccinePlanTempListByBreedingType";
            }else {
                druglist.clear();
                url=appUtils.URLKINGHOO5 + "api/MasterData/GetPharmacyPlanTempListByBreedingType";
            }
            OkhttpUtil.okHttpPostJson(url, jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","疫苗用药系统模板接口调用失败"+e.toString());
                    Utils.MyToast(InputActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","疫苗用药系统模板调用成功"+response);
                    try {
                        JSONObject object=new JSONObject(response);
                        String result=object.getString("Code");
                        if (result.equals("1000")){
                           JSONArray jsonArray=object.getJSONArray("Data");
                            for (int x=0;x<jsonArray.length();x++){
                                JSONObject row=jsonArray.getJSONObject(x);
                                String Id=row.getString("Id");
                                String TempName=row.getString("TempName");
                                UsuallyEmpty empty=new UsuallyEmpty();
                                empty.setId(Id);
                                empty.setName(TempName);
                                // plantype is final and checked again in the callback, so each of
                                // the three calls made after a breeding type pick fills only its
                                // own list.
                                if(plantype.equals("0")){
                                    feedinglist.add(empty);
                                }else if(plantype.equals("1")) {
                                    vaccineslist.add(empty);
                                }else {
                                    druglist.add(empty);
                                }
                            }
                        }else {
                            Utils.MyToast(InputActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        // Pairs with the ActivityCollector.addActivity call in onCreate, so the collector does not
        // keep this finished activity.
        super.onDestroy();
        ActivityCollector.removeActivity(this);//全局活动
    }
 }
