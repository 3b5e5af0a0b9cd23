/*
 * Drives a data-entry form for one farm's pens (named tung in the code). The farm id and name
 * arrive as fragment arguments, and init starts three independent POST requests that fill the pen
 * list, the user list and the list of existing batches. Choosing a pen, either by default or by
 * tapping the horizontal pen strip, goes through setInitialization. That method copies the pen's
 * stage, mode, variety and breeding method into fields and resets the batch rows. Each batch row
 * built by setLoop is backed by a HandManageOneEmpty entry in list, which the row's text watchers
 * keep current. The save button validates the form and setDialog1 shows a summary; its confirm
 * button turns list into a JSON array that setKeep posts before opening the history screen.
 */
package com.cytanex.user.farmerzai.MyFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.HandManageHistroy;
import com.cytanex.user.farmerzai.MyAdapter.InputDayTitleAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.TungManageActivity;
import com.cytanex.user.farmerzai.empty.HandManageOneEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.DialogUsually;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The form has no pen until setTungList's response selects one or the user taps one. Until then
 * BreedingMethods is empty, so the save and add handlers match none of their mode branches and do
 * nothing beyond their first checks.
 */
public class HandManageFragmentOne extends Fragment {
    //养殖管理-录入
    private ImageView manage_input_tung_add;
    /**
     * Scroll container for the whole form; it is hidden and replaced by the messagenull panel when
     * the farm has no pens or none that can be selected.
     */
    private NestedScrollView hand_manage_one_nested_scroll;
    private LinearLayout manage_input_tung_person, messagenull;
    private TextView manage_input_tung_keep, messagenull_text1, messagenull_botton,
            titlebar_title, manage_input_tung_stage, manage_input_tung_raise, manage_input_tung_inputTimeT, manage_input_tung_stageTimeT, manage_input_tung_day2, manage_input_tung_personT,
            manage_input_tung_varietie, titlebar_titleright;
    /**
     * Only the stage-date row gets a click listener; the input date is filled once in init with
     * the current date and time.
     */
    private LinearLayout manage_input_tung_inputTime, manage_input_tung_stageTime;//录入日期、阶段日期
    private EditText manage_input_tung_day, manage_input_tung_mark;//养殖天数,备注
    /**
     * Parent view for the batch rows that setLoop inflates; its children stay in the same order as
     * the entries in list.
     */
    private LinearLayout hand_manage_one_loop;//循环加载栏
    /**
     * The main strip shows tunglist while the form is visible; the "zero" strip is shown under the
     * empty panel only when pens exist but none can be selected.
     */
    private RecyclerView manage_input_tung_recycle, manage_input_tung_recycle_zero;
    private ImageView titlebar_back;
    /**
     * Reassigned on every setAdapter call, so after setAdapter(manage_input_tung_recycle_zero) it
     * refers to the adapter of the zero strip.
     */
    private InputDayTitleAdapter titleAdapter;
    private String farmername, farmerid, userid;
    /**
     * Mode code copied from the selected pen. "1" shows both male and female counts, "2" only
     * male, "3" only female, "4" only a total; the same code picks which row fields the save and
     * add handlers check and how setDialog1 formats the summary.
     */
    private String BreedingMethods = "";//养殖方式
    /**
     * tungname has no initializer, so it is null until a pen is chosen, while tungid starts empty;
     * both are passed to the history screen as they stand.
     */
    private String tungname, tungid = "";//栏舍的名称id
    /**
     * Phase "1" couples the day count and the stage date: typing a day count rewrites the stage
     * date, and picking a stage date rewrites the day count.
     */
    private String VarietyId = "", VarietyName = "", Generation = "", Phase = "";//品种id，品种名称，世代，阶段id
    /**
     * Preset to the first user in getUserList's response and changed by the person picker; the
     * save button refuses an empty person label.
     */
    private String ShiftToUserId = "", ShiftToUserName = "";//上栏人员
    /**
     * Holds one HandManageOneEmpty per batch row. Each entry's count equals its index, because
     * setLoop sets it to list.size() just before appending and rows are only appended or cleared
     * all at once, so the row listeners can write back with list.set(count, ...).
     */
    private ArrayList list = new ArrayList();
    /**
     * One UsuallyEmpty per pen, shared with titleAdapter. Usually1 holds the breeding method, 2
     * the variety id, 3 the variety name, 4 the generation code, 5 "true" when selectable, 6
     * "true" when the pen's Cnt is not "0", and 7 "1" for the highlighted pen.
     */
    private ArrayList tunglist = new ArrayList<>();
    /**
     * Users offered by the person picker, each holding a full name and an id.
     */
    private ArrayList userlist = new ArrayList();
    /**
     * Existing batches of the farm. Name is the batch number, usually1 the variety name, usually2
     * the breeding method, usually3 a generation label, usually4 the variety id and usually5 the
     * DayAge of the batch's first room entry.
     */
    private ArrayList batchlist = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hand_manage_one, container, false);
        init(view);
        return view;
    }

    /**
     * Requires arguments holding farmername and farmerid; without a Bundle, getArguments returns
     * null and the first getString call throws.
     */
    private void init(View view) {
        Bundle bundle = getArguments();
        farmername = bundle.getString("farmername");
        farmerid = bundle.getString("farmerid");
        userid = MyTabbar.getUserid(getActivity());

        manage_input_tung_add = (ImageView) view.findViewById(R.id.manage_input_tung_add);
        hand_manage_one_nested_scroll = (NestedScrollView) view.findViewById(R.id.hand_manage_one_nested_scroll);
        manage_input_tung_keep = (TextView) view.findViewById(R.id.manage_input_tung_keep);
        manage_input_tung_stage = (TextView) view.findViewById(R.id.manage_input_tung_stage);
        manage_input_tung_raise = (TextView) view.findViewById(R.id.manage_input_tung_raise);
        manage_input_tung_inputTime = (LinearLayout) view.findViewById(R.id.manage_input_tung_inputTime);
        manage_input_tung_inputTimeT = (TextView) view.findViewById(R.id.manage_input_tung_inputTimeT);
        manage_input_tung_stageTime = (LinearLayout) view.findViewById(R.id.manage_input_tung_stageTime);
        manage_input_tung_stageTimeT = (TextView) view.findViewById(R.id.manage_input_tung_stageTimeT);
        manage_input_tung_day = (EditText) view.findViewById(R.id.manage_input_tung_day);
        manage_input_tung_day2 = (TextView) view.findViewById(R.id.manage_input_tung_day2);
        manage_input_tung_person = (LinearLayout) view.findViewById(R.id.manage_input_tung_person);
        manage_input_tung_personT = (TextView) view.findViewById(R.id.manage_input_tung_personT);
        manage_input_tung_mark = (EditText) view.findViewById(R.id.manage_input_tung_mark);
        hand_manage_one_loop = (LinearLayout) view.findViewById(R.id.hand_manage_one_loop);
        manage_input_tung_varietie = (TextView) view.findViewById(R.id.manage_input_tung_varietie);
        messagenull = (LinearLayout) view.findViewById(R.id.messagenull);
        messagenull_text1 = (TextView) view.findViewById(R.id.messagenull_text1);
        messagenull_botton = (TextView) view.findViewById(R.id.messagenull_botton);

        // Texts for the empty-state panel shown when setTungList finds no usable pen; its button
        // opens the same history screen as the title-bar action.
        messagenull_text1.setText(getString(R.string.tung_histroy_null1));
        messagenull_botton.setText(getString(R.string.tung_manage_input_histroy));

        titlebar_title = (TextView) view.findViewById(R.id.titlebar_title);
        titlebar_title.setText(getString(R.string.tung_manage_input_title));
        titlebar_back = (ImageView) view.findViewById(R.id.titlebar_back);
        titlebar_titleright = (TextView) view.findViewById(R.id.titlebar_titleright);
        manage_input_tung_recycle_zero = (RecyclerView) view.findViewById(R.id.manage_input_tung_recycle_zero);
        titlebar_titleright.setText(getString(R.string.tung_manage_input_histroy));
        manage_input_tung_recycle = (RecyclerView) view.findViewById(R.id.manage_input_tung_recycle);

        // One shared listener, onclick, dispatches all these clicks by view id.
        titlebar_titleright.setVisibility(View.VISIBLE);
        titlebar_titleright.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        messagenull_botton.setOnClickListener(onclick);
        manage_input_tung_stageTime.setOnClickListener(onclick);
        manage_input_tung_person.setOnClickListener(onclick);
        manage_input_tung_keep.setOnClickListener(onclick);
        manage_input_tung_add.setOnClickListener(onclick);

        // The day field gets two text watchers, this one and the anonymous one below; Android
        // calls both, in the order they were added, after every edit, including the edits the code
        // itself makes with setText.
        manage_input_tung_day.addTextChangedListener(textwatcher);
        //绑定日期
        Date nowdate = new Date();
        // %tF yields yyyy-MM-dd and %tR yields HH:mm, so the field reads date, a space, then hours
        // and minutes; setKeep later appends ":00" to give seconds, so 08:30 becomes 08:30:00.
        String date1 = String.format("%tF", nowdate);
        String time = String.format("%tR", nowdate);
        manage_input_tung_inputTimeT.setText(date1 + " " + time);
        // The three requests are sent without waiting for each other and their callbacks can
        // arrive in any order; until getBatchList answers, batchlist is empty and a typed batch
        // number finds no match.
        setTungList(farmerid);
        getUserList(userid);
        MyLog.i("wang", "farmeridsssss:" + farmerid);
        //获取批次
        getBatchList(farmerid);
        //天数输入框失去焦点
        manage_input_tung_day.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On losing focus, the typed day count is compared with Utils.differentDays(input
                // date, today). A larger count is kept and shown as weeks and days; otherwise the
                // field is cleared and a toast reports the allowed value.
                if (!hasFocus) {//失去焦点
                    String date = manage_input_tung_inputTimeT.getText().toString().trim();
                    String date2 = Utils.getTime("year") + "-" + Utils.getTime("month") + "-" + Utils.getTime("day");
                    // No input date means there is nothing to compare against, so the check is
                    // skipped.
                    if (date.isEmpty()) {

                    } else if (manage_input_tung_day.getText().toString().trim().length() > 0) {
                        int day = Integer.parseInt(manage_input_tung_day.getText().toString().trim());
                        MyLog.i("wang", "aaabbb:" + Utils.differentDays(date, date2));
                        // Worked example: a count of 17 gives 17 / 7 = 2 and 17 % 7 = 3, so the
                        // label reads "(2 周 3 天)" in Chinese or "(2 week 3 day)" otherwise.
                        if (Utils.differentDays(date, date2) < day) {
                            if (MyTabbar.getLanguage(getActivity()).equals("zh-CN")) {
                                manage_input_tung_day2.setText("(" + day / 7 + " 周 " + (day % 7) + " 天)");
                            } else {
                                manage_input_tung_day2.setText("(" + day / 7 + " week " + (day % 7) + " day)");
                            }
                        } else {
                            // Clearing the field runs both day watchers again, which blank the
                            // weeks label and leave the stage date as it was.
                            manage_input_tung_day.setText("");
                            String message = String.format(getResources().getString(R.string.tung_manage_input_toast12),
                                    Utils.differentDays(date, date2));
                            Utils.MyToast(getActivity(), message);
                        }
                    }
                }
            }
        });
        //天数输入框变换,阶段为1时根据天数改动阶段日期
        manage_input_tung_day.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Only stage "1" ties the stage date to the count. The date becomes today
                    // minus (day - 1): a count of 1 gives today, and 10 gives nine days ago.
                    if (Phase.equals("1")) {
                        int day = Integer.parseInt(s.toString());
                        // 0 or anything above 366 removes the character before the cursor. Typing
                        // 367 deletes the 7, leaving 36, and that deletion runs this watcher again
                        // with 36.
                        if (day != 0 && day <= 366) {
                            String date2 = Utils.getTime("year") + "-" + Utils.getTime("month") + "-" + Utils.getTime("day");
                            date2 = Utils.setdate(date2, -1 * (day - 1));//时间减去天数
                            manage_input_tung_stageTimeT.setText(date2);
                        } else {
                            int index = manage_input_tung_day.getSelectionStart();
                            // Deleting here re-enters afterTextChanged synchronously; the nested
                            // pass sees the shortened text before this call returns.
                            s.delete(index - 1, index);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        // tunglist is still empty here; setTungList fills it later and calls notifyDataSetChanged
        // on titleAdapter.
        setAdapter(manage_input_tung_recycle);
    }

    /**
     * Binds a fresh InputDayTitleAdapter over tunglist to the given strip, laid out horizontally.
     * A tap is handled in priority order: a pen whose usually6 is "true" is refused with a
     * one-button notice; otherwise a selectable pen (usually5 "true") becomes the only highlighted
     * one and is loaded into the form; any other pen gets a two-button prompt that can open the
     * pen settings screen.
     */
    private void setAdapter(RecyclerView recycle) {
        //title适配
        titleAdapter = new InputDayTitleAdapter(R.layout.list_inputday_title, tunglist, getActivity(), 4);
        LinearLayoutManager line = new LinearLayoutManager(getActivity());
        line.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(line);
        recycle.setAdapter(titleAdapter);
        titleAdapter.notifyDataSetChanged();
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                UsuallyEmpty uEmpty = (UsuallyEmpty) tunglist.get(i);
                //判断是否可点击
                if (uEmpty.getUsually6().equals("true")) {
                    Utils.getDialogout(new Utils.HuiDiao() {
                        @Override
                        public void success(TextView textView1, TextView textView2, Dialog dialog) {
                            textView2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            textView2.setBackground(getResources().getDrawable(R.drawable.dialog_single));
                            // Hiding the first button leaves a single confirm button, whose
                            // background is swapped for the one-button shape.
                            textView1.setVisibility(View.GONE);
                        }
                    }, getActivity(), getResources().getString(R.string.userlogin_dialogtitle2),
                            getResources().getString(R.string.tung_manage_input_tung_dialog1), "", getResources().getString(R.string.mydata_confirm));
                } else if (uEmpty.getUsually5().equals("true")) {//进行赋值栏舍详情操作
                    //只选中当前栏舍
                    for (int j = 0; j < tunglist.size(); j++) {
                        UsuallyEmpty uEmpty1 = (UsuallyEmpty) tunglist.get(j);
                        uEmpty1.setUsually7("0");
                        tunglist.set(j, uEmpty1);
                    }
                    uEmpty.setUsually7("1");
                    tunglist.set(i, uEmpty);
                    baseQuickAdapter.notifyDataSetChanged();
                    //将阶段日期清空
                    manage_input_tung_stageTimeT.setText("");
                    manage_input_tung_day.setText("");
                    //进行赋值
                    setInitialization(uEmpty);
                } else {
                    Utils.getDialogout(new Utils.HuiDiao() {
                        @Override
                        public void success(TextView textView1, TextView textView2, Dialog dialog) {
                            textView1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            textView2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens TungManageActivity for the tapped pen with inputtype
                                    // "4" and an empty FeedOrVaccineOrDrug, under request code
                                    // 1001, which every screen started from this fragment uses.
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), TungManageActivity.class);
                                    intent.putExtra("farmerid", farmerid);
                                    intent.putExtra("farmername", farmername);
                                    intent.putExtra("tungid", uEmpty.getId());
                                    intent.putExtra("FeedOrVaccineOrDrug", "");
                                    intent.putExtra("inputtype", "4");
                                    startActivityForResult(intent, 1001);
                                    dialog.dismiss();
                                }
                            });
                            textView2.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
                        }
                    }, getActivity(), getResources().getString(R.string.userlogin_dialogtitle2),
                            getResources().getString(R.string.tung_manage_input_tung_dialog2),
                            getResources().getString(R.string.mydata_cancel),
                            getResources().getString(R.string.mydata_confirm));
                }
            }
        });
    }

    /**
     * Only logs; neither lifecycle override changes any state.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MyLog.i("wang", "我运行了onAttach");
    }

    @Override
    public void onPause() {
        super.onPause();
        MyLog.i("wang", "我运行了onpause");
    }

    //点击事件
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on view id; each case below handles one control registered in init.
            switch (v.getId()) {
                //阶段时间
                case R.id.manage_input_tung_stageTime:
                    try {
                        // The picker range runs from 365 days before today up to today, starts on
                        // today, and uses the date-only mode because select is 2.
                        String date = Utils.getTime("year") + "-" + Utils.getTime("month") + "-" + Utils.getTime("day");
                        String date1 = Utils.setdate(date, -365);
                        getdialogbirthday(getActivity(), 2, date1, date, date, manage_input_tung_stageTimeT);
                    } catch (Exception e) {
                    }
                    break;
                //保存
                case R.id.manage_input_tung_keep:
                    // Checks the stage date, then the day count, then the person, and shows only
                    // the first missing one. The rows are checked only once all three are present.
                    if (manage_input_tung_stageTimeT.getText().toString().trim().equals("")) {
                        Utils.MyToast(getActivity(), getString(R.string.tung_manage_input_toast7));
                    } else if (manage_input_tung_day.getText().toString().trim().equals("")) {
                        Utils.MyToast(getActivity(), getString(R.string.tung_manage_input_toast9));
                    } else if (manage_input_tung_personT.getText().toString().trim().equals("")) {
                        Utils.MyToast(getActivity(), getString(R.string.tung_manage_input_toast10));
                    } else {
                        // For each mode the rows are walked in order, and the first row missing a
                        // required field shows its toast and stops the loop. setDialog1 runs only
                        // when the loop reaches the last index without a break. With three rows
                        // and an empty number in the second, the toast appears at i = 1 and no
                        // dialog opens. An empty list never enters the loop, so nothing is shown.
                        if (BreedingMethods.equals("1")) {
                            for (int i = 0; i < list.size(); i++) {
                                HandManageOneEmpty empty = (HandManageOneEmpty) list.get(i);
                                if (empty.getNumber().equals("")) {
                                    Utils.MyToast(getActivity(), getString(R.string.tung_manage_input_toast2));
                                    break;
                                } else if (empty.getFemaleTotal().equals("")) {
                                    Utils.MyToast(getActivity(), getString(R.string.tung_manage_input_toast3));
                                    break;
                                } else if (empty.getMaleTotal().equals("")) {
                                    Utils.MyToast(getActivity(), getString(R.string.tung_manage_input_toast4));
                                    break;
                                }
                                if (list.size() == i + 1) {
                                    setDialog1();
                                }
                            }
                        } else if (BreedingMethods.equals("2")) {
                            for (int i = 0; i < list.size(); i++) {
                                HandManageOneEmpty empty = (HandManageOneEmpty) list.get(i);
                                if (empty.getNumber().equals("")) {
                                    Utils.MyToast(getActivity(), getString(R.string.tung_manage_input_toast2));
                                    break;
                                } else if (empty.getMaleTotal().equals("")) {
                                    Utils.MyToast(getActivity(), getString(R.string.tung_manage_input_toast4));
                                    break;
                                }
                                if (list.size() == i + 1) {
                                    setDialog1();
                                }
                            }
                        } else if (BreedingMethods.equals("3")) {
                            for (int i = 0; i < list.size(); i++) {
                                HandManageOneEmpty empty = (HandManageOneEmpty) list.get(i);
                                if (empty.getNumber().equals("")) {
                                    Utils.MyToast(getActivity(), getString(R.string.tung_manage_input_toast2));
                                    break;
                                } else if (empty.getFemaleTotal().equals("")) {
                                    Utils.MyToast(getActivity(), getString(R.string.tung_manage_input_toast3));
                                    break;
                                }
                                if (list.size() == i + 1) {
                                    setDialog1();
                                }
                            }
                        } else if (BreedingMethods.equals("4")) {
                            for (int i = 0; i < list.size(); i++) {
                                HandManageOneEmpty empty = (HandManageOneEmpty) list.get(i);
                                if (empty.getNumber().equals("")) {
                                    Utils.MyToast(getActivity(), getString(R.string.tung_manage_input_toast2));
                                    break;
                                } else if (empty.getTotal().equals("")) {
                                    Utils.MyToast(getActivity(), getString(R.string.tung_manage_input_toast5));
                                    break;
                                }
                                if (list.size() == i + 1) {
                                    setDialog1();
                                }
                            }
                        }
                    }
                    break;
                //上栏人员选择
                case R.id.manage_input_tung_person:
                    // With an empty user list, which is the case until getUserList's response
                    // arrives, the picker is not opened and a toast is shown instead.
                    if (userlist.size() != 0) {
                        DialogUsually.getDialogList(new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter adapter, Dialog dialog, TextView textView, LinearLayout layout) {
                                textView.setVisibility(View.GONE);
                                layout.setVisibility(View.GONE);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                        // The tapped index indexes userlist directly, which relies
                                        // on the dialog listing userlist in the same order.
                                        UsuallyEmpty uEmpty = (UsuallyEmpty) userlist.get(i);
                                        manage_input_tung_personT.setText(uEmpty.getName());
                                        ShiftToUserId = uEmpty.getId();
                                        ShiftToUserName = uEmpty.getName();
                                        dialog.dismiss();
                                    }
                                });
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }, getActivity(), userlist, 0);
                    } else {
                        Utils.MyToast(getActivity(), getResources().getString(R.string.data_empty));
                    }
                    break;
                //关闭
                case R.id.titlebar_back:
                    // Closes the whole host activity, not just this fragment.
                    getActivity().finish();
                    break;
                //养殖录入历史记录
                case R.id.titlebar_titleright:
                    // The title-bar action and the empty-state button open the same history screen
                    // with identical extras; tungname is still null if no pen has been chosen.
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), HandManageHistroy.class);
                    intent.putExtra("farmerid", farmerid);
                    intent.putExtra("address", "1");
                    intent.putExtra("tungid", tungid);
                    intent.putExtra("tungname", tungname);
                    startActivityForResult(intent, 1001);
                    break;
                case R.id.messagenull_botton:
                    Intent intent3 = new Intent();
                    intent3.setClass(getActivity(), HandManageHistroy.class);
                    intent3.putExtra("farmerid", farmerid);
                    intent3.putExtra("address", "1");
                    intent3.putExtra("tungid", tungid);
                    intent3.putExtra("tungname", tungname);
                    startActivityForResult(intent3, 1001);
                    break;
                //数量进行添加操作
                case R.id.manage_input_tung_add:
                    // Scrolls to y = 1000 pixels before any check, so the view moves even when no
                    // row ends up being added.
                    hand_manage_one_nested_scroll.scrollTo(0, 1000);
                    // A new row is added only if every existing row already has its required
                    // fields, using the same per-mode checks as save. With no rows nothing is
                    // added, because the first row only comes from setInitialization.
                    if (list.size() != 0) {
                        if (BreedingMethods.equals("1")) {
                            for (int i = 0; i < list.size(); i++) {
                                HandManageOneEmpty empty = (HandManageOneEmpty) list.get(i);
                                if (empty.getNumber().equals("")) {
                                    Utils.MyToast(getActivity(), getString(R.string.tung_manage_input_toast2));
                                    break;
                                } else if (empty.getFemaleTotal().equals("")) {
                                    Utils.MyToast(getActivity(), getString(R.string.tung_manage_input_toast3));
                                    break;
                                } else if (empty.getMaleTotal().equals("")) {
                                    Utils.MyToast(getActivity(), getString(R.string.tung_manage_input_toast4));
                                    break;
                                }
                                if (list.size() == i + 1) {
                                    // Flag 2 makes the new row's number field request focus.
                                    setLoop(2);
                                }
                            }
                        } else if (BreedingMethods.equals("2")) {
                            for (int i = 0; i < list.size(); i++) {
                                HandManageOneEmpty empty = (HandManageOneEmpty) list.get(i);
                                if (empty.getNumber().equals("")) {
                                    Utils.MyToast(getActivity(), getString(R.string.tung_manage_input_toast2));
                                    break;
                                } else if (empty.getMaleTotal().equals("")) {
                                    Utils.MyToast(getActivity(), getString(R.string.tung_manage_input_toast4));
                                    break;
                                }
                                if (list.size() == i + 1) {
                                    setLoop(2);
                                }
                            }
                        } else if (BreedingMethods.equals("3")) {
                            for (int i = 0; i < list.size(); i++) {
                                HandManageOneEmpty empty = (HandManageOneEmpty) list.get(i);
                                if (empty.getNumber().equals("")) {
                                    Utils.MyToast(getActivity(), getString(R.string.tung_manage_input_toast2));
                                    break;
                                } else if (empty.getFemaleTotal().equals("")) {
                                    Utils.MyToast(getActivity(), getString(R.string.tung_manage_input_toast3));
                                    break;
                                }
                                if (list.size() == i + 1) {
                                    setLoop(2);
                                }
                            }
                        } else if (BreedingMethods.equals("4")) {
                            for (int i = 0; i < list.size(); i++) {
                                HandManageOneEmpty empty = (HandManageOneEmpty) list.get(i);
                                if (empty.getNumber().equals("")) {
                                    Utils.MyToast(getActivity(), getString(R.string.tung_manage_input_toast2));
                                    break;
                                } else if (empty.getTotal().equals("")) {
                                    Utils.MyToast(getActivity(), getString(R.string.tung_manage_input_toast5));
                                    break;
                                }
                                if (list.size() == i + 1) {
                                    setLoop(2);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };
    //输入框变化监听
    TextWatcher textwatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Non-numeric text, such as the empty text left after clearing, only blanks the weeks
            // label.
            boolean letter = Utils.isNumeric(s.toString().trim());
            if (letter) {//是纯数字
                // Without an input date the character just typed is removed again; init fills that
                // date, so this branch covers a cleared date label.
                if (manage_input_tung_inputTimeT.getText().toString().trim().isEmpty()) {
                    Utils.MyToast(getActivity(), getResources().getString(R.string.tung_manage_input_toast11));
                    int cursorPos = manage_input_tung_day.getSelectionStart();
                    s.delete(cursorPos - 1, cursorPos);
                } else {
                    // Caps the count at five digits: typing a sixth digit, as in 123456, deletes
                    // it again, leaving 12345. The anonymous watcher additionally limits stage "1"
                    // counts to 366.
                    if (s.toString().trim().length() < 6) {
                        int day = Integer.parseInt(s.toString().trim());
                        Utils.getTime("year");
                        Utils.getTime("month");
                        Utils.getTime("day");
                        //中文
                        if (MyTabbar.getLanguage(getActivity()).equals("zh-CN")) {
                            manage_input_tung_day2.setText("(" + (day / 7) + " 周 " + (day % 7) + " 天)");
                        } else {//英文
                            manage_input_tung_day2.setText("(" + (day / 7) + " week " + (day % 7) + " day)");
                        }
                    } else {
                        int cursorPos = manage_input_tung_day.getSelectionStart();
                        s.delete(cursorPos - 1, cursorPos);
                    }
                }
            } else {//非数字
                manage_input_tung_day2.setText("");
            }
        }
    };

    /*
     * 根据选中的栏舍赋值阶段、模式、品种等，并重新加载录入栏
     * */
    private void setInitialization(UsuallyEmpty empty) {
        //阶段，赋值
        manage_input_tung_day.setEnabled(true);
        // Stage codes "1" to "3" map to labels, and any other code blanks the label; Phase keeps
        // the raw code either way.
        Phase = empty.getState();
        if (empty.getState().equals("1")) {
            manage_input_tung_stage.setText(getString(R.string.tung_manage_stage1));
        } else if (empty.getState().equals("2")) {
            manage_input_tung_stage.setText(getString(R.string.tung_manage_stage2));
        } else if (empty.getState().equals("3")) {
            manage_input_tung_stage.setText(getString(R.string.tung_manage_stage3));
        } else {
            manage_input_tung_stage.setText("");
        }
        //模式
        if (empty.getAnimaltype().equals("0")) {
            manage_input_tung_raise.setText(getString(R.string.add_farmer_mode1));
        } else if (empty.getAnimaltype().equals("1")) {
            manage_input_tung_raise.setText(getString(R.string.add_farmer_mode2));
        }
        //品种+世代
        if (empty.getUsually4().equals("53")) {
            manage_input_tung_varietie.setText(empty.getUsually3() + "+" + getString(R.string.tung_manage_input_varieties1));
        } else if (empty.getUsually4().equals("54")) {
            manage_input_tung_varietie.setText(empty.getUsually3() + "+" + getString(R.string.tung_manage_input_varieties2));
        } else if (empty.getUsually4().equals("55")) {
            manage_input_tung_varietie.setText(empty.getUsually3() + "+" + getString(R.string.tung_manage_input_varieties3));
        } else {
            manage_input_tung_varietie.setText("");
        }
        VarietyId = empty.getUsually2();
        VarietyName = empty.getUsually3();
        Generation = empty.getUsually4();
        tungid = empty.getId();
        tungname = empty.getName();
        //存储养殖方式
        BreedingMethods = empty.getUsually1();
        // Views and models are cleared together so the new row gets count 0 and stays aligned with
        // its view at index 0.
        hand_manage_one_loop.removeAllViews();
        list.clear();
        setLoop(1);
    }

    /*
     * 添加一行批次录入栏，按养殖方式显示公、母或总数
     * flag=2时批次号输入框获取焦点
     * */
    private void setLoop(int flag) {
        HandManageOneEmpty empty = new HandManageOneEmpty();
        empty.setBreedingMethods(BreedingMethods);
        empty.setFemaleTotal("");
        empty.setMaleTotal("");
        empty.setNumber("");
        empty.setNumberid("0");
        empty.setWithBatchOMerger(false);//默认为不是批次
        empty.setTotal("");
        // list.size() before the add equals the new entry's index, which every listener below uses
        // with list.set.
        empty.setCount(list.size());
        list.add(empty);
        // Inflated with a null parent; hand_manage_one_loop.addView at the end supplies the layout
        // parameters.
        LayoutInflater inflaterL = getLayoutInflater();
        LinearLayout ll = (LinearLayout) inflaterL.inflate(R.layout.list_hand_manage_one, null);
        EditText number = (EditText) ll.findViewById(R.id.list_hand_one_number);
        EditText female = (EditText) ll.findViewById(R.id.list_hand_one_female);
        EditText male = (EditText) ll.findViewById(R.id.list_hand_one_male);
        EditText total = (EditText) ll.findViewById(R.id.list_hand_one_total);
        LinearLayout femaleLL = (LinearLayout) ll.findViewById(R.id.list_hand_one_femaleL);
        LinearLayout maleLL = (LinearLayout) ll.findViewById(R.id.list_hand_one_maleL);
        LinearLayout totalLL = (LinearLayout) ll.findViewById(R.id.list_hand_one_totalL);
        if (flag == 2) {
            number.requestFocus();//获取焦点 光标出现
        }
        if (BreedingMethods.equals("1")) {//1，母、公都显示
            femaleLL.setVisibility(View.VISIBLE);
            maleLL.setVisibility(View.VISIBLE);
        } else if (BreedingMethods.equals("2")) {//2，则为公
            maleLL.setVisibility(View.VISIBLE);
        } else if (BreedingMethods.equals("3")) {//3，则为母
            femaleLL.setVisibility(View.VISIBLE);
        } else if (BreedingMethods.equals("4")) {//4，则为总
            totalLL.setVisibility(View.VISIBLE);
        }
        // Any edit to the number drops a batch link set by setDialog2, resetting merge to false
        // and the id to "0", so a confirmed link survives only while the number is left unchanged.
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                empty.setWithBatchOMerger(false);
                empty.setNumberid("0");
                empty.setNumber(s.toString().trim());
                list.set(empty.getCount(), empty);
            }
        });
        number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On losing focus, the number is compared with every other row that has a number.
                // The first other row with the same text clears this row and shows a toast. With
                // row 0 holding A1, typing A1 into row 1 and leaving it empties row 1.
                if (!hasFocus) {//失去焦点
                    //判断不能相等
                    for (int i = 0; i < list.size(); i++) {
                        HandManageOneEmpty empty2 = (HandManageOneEmpty) list.get(i);
                        if (empty2.getNumber().equals("") || empty2.getCount() == empty.getCount()) {

                        } else if (empty2.getNumber().equals(number.getText().toString().trim())) {
                            if (empty2.getCount() == empty.getCount()) {

                            } else {
                                Utils.MyToast(getActivity(), getString(R.string.tung_manage_input_toast1));
                                // setText("") also runs the number watcher above, which resets the
                                // merge flag and batch id.
                                number.setText("");
                                empty.setNumber("");
                                list.set(empty.getCount(), empty);
                            }
                            break;
                        }
                    }
                    MyLog.i("wang", "循环批次111a" + batchlist.size());
                    // Then looks up the first existing batch whose number equals the current text.
                    // A match with the same variety id and breeding method asks whether to join
                    // that batch; a match that differs in either only reports the conflict.
                    for (int i = 0; i < batchlist.size(); i++) {
                        UsuallyEmpty uEmpty = (UsuallyEmpty) batchlist.get(i);
                        if (uEmpty.getName().equals(number.getText().toString().trim())) {
                            if (uEmpty.getUsually4().equals(VarietyId)) {//品种相同
                                if (uEmpty.getUsually2().equals(BreedingMethods)) {//养殖方式相同
                                    //弹框，确定录入的信息是否为同一批次
                                    setDialog2(number, empty, uEmpty.getId(), uEmpty.getUsually5());
                                } else {//养殖方式不相同
                                    setDialog3(number, empty, uEmpty);
                                }
                            } else {//品种不同时
                                setDialog3(number, empty, uEmpty);
                            }
                            break;
                        }
                    }
                }
            }
        });
        female.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                empty.setFemaleTotal(s.toString().trim());
                list.set(empty.getCount(), empty);
            }
        });
        male.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                empty.setMaleTotal(s.toString().trim());
                list.set(empty.getCount(), empty);
            }
        });
        total.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                empty.setTotal(s.toString().trim());
                list.set(empty.getCount(), empty);
            }
        });
        // Appended last, so the view's position matches the model's index in list.
        hand_manage_one_loop.addView(ll);
    }

    /* 确定弹框(1)，确认后保存 */
    private void setDialog1() {
        LinearLayout zhiding_ll = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_hand_manage_one_keep, null);
        final Dialog zhiding_dialog = new Dialog(getActivity(), R.style.dialog);
        zhiding_dialog.setCancelable(true);//是否按返回键消失
        zhiding_dialog.setCanceledOnTouchOutside(true);//是否点击空白处消失
        zhiding_dialog.setContentView(zhiding_ll);
        int width = Utils.getWidth(getActivity());
        // setContentView must come first: a view inflated with a null parent has no layout params
        // until the dialog's window attaches it, so this call would otherwise return null.
        ViewGroup.LayoutParams layoutParams = zhiding_ll.getLayoutParams();
        layoutParams.width = (int) (width * 0.8);
        zhiding_ll.setLayoutParams(layoutParams);
        zhiding_dialog.show();
        TextView dialog_input_date = (TextView) zhiding_dialog.findViewById(R.id.dialog_input_date);//录入日期
        TextView dialog_stage_date = (TextView) zhiding_dialog.findViewById(R.id.dialog_stage_date);//阶段日期
        TextView dialog_input_varieties = (TextView) zhiding_dialog.findViewById(R.id.dialog_input_varieties);//品种+世代
        TextView dialog_input_stage = (TextView) zhiding_dialog.findViewById(R.id.dialog_input_stage);//生产阶段
        TextView dialog_input_day = (TextView) zhiding_dialog.findViewById(R.id.dialog_input_day);//生产天数
        TextView dialog_input_person = (TextView) zhiding_dialog.findViewById(R.id.dialog_input_person);//上栏人员
        TextView dialog_input_number = (TextView) zhiding_dialog.findViewById(R.id.dialog_input_number);//清单
        TextView dialog_input_mark = (TextView) zhiding_dialog.findViewById(R.id.dialog_input_mark);//备注
        TextView dialog_input_no = (TextView) zhiding_dialog.findViewById(R.id.dialog_input_no);//取消
        TextView dialog_input_yes = (TextView) zhiding_dialog.findViewById(R.id.dialog_input_yes);//确认
        LinearLayout dialog_input_markL = (LinearLayout) zhiding_dialog.findViewById(R.id.dialog_input_markL);
        dialog_input_date.setText(manage_input_tung_inputTimeT.getText().toString().trim());
        dialog_stage_date.setText(manage_input_tung_stageTimeT.getText().toString().trim());
        dialog_input_varieties.setText(manage_input_tung_varietie.getText().toString().trim());
        dialog_input_stage.setText(manage_input_tung_stage.getText().toString().trim());
        // The raw count is followed directly by the weeks label, for example "17(2 周 3 天)".
        dialog_input_day.setText(manage_input_tung_day.getText() + manage_input_tung_day2.getText().toString().trim());
        dialog_input_person.setText(manage_input_tung_personT.getText().toString().trim());
        dialog_input_mark.setText(manage_input_tung_mark.getText().toString().trim());
        // The remark row is hidden when the remark is empty.
        if (dialog_input_mark.getText().toString().trim().equals("")) {
            dialog_input_markL.setVisibility(View.GONE);
        } else {
            dialog_input_markL.setVisibility(View.VISIBLE);
        }
        //循环添加
        String number = "";
        String male = getString(R.string.chick_cock);//公
        String female = getString(R.string.chick_hen);//母
        String maleAndFemale = getString(R.string.tung_manage_input_maleandfemale);//公母合计
        String count = getString(R.string.add_farmer_only2);
        // Mode "1" writes two lines per row, male then female; other modes write one. A newline
        // goes between rows but not after the last. With mode "1" and one row A with male 5 and
        // female 7, the text is A-cock label-5 unit, a newline, then A-hen label-7 unit.
        for (int i = 0; i < list.size(); i++) {
            HandManageOneEmpty empty1 = (HandManageOneEmpty) list.get(i);
            if (BreedingMethods.equals("1")) {
                number = number + empty1.getNumber() + "-" + male + "-" + empty1.getMaleTotal() + count + "\n";
                number = number + empty1.getNumber() + "-" + female + "-" + empty1.getFemaleTotal() + count;
            } else if (BreedingMethods.equals("2")) {
                number = number + empty1.getNumber() + "-" + male + "-" + empty1.getMaleTotal() + count;
            } else if (BreedingMethods.equals("3")) {
                number = number + empty1.getNumber() + "-" + female + "-" + empty1.getFemaleTotal() + count;
            } else if (BreedingMethods.equals("4")) {
                number = number + empty1.getNumber() + "-" + maleAndFemale + "-" + empty1.getTotal() + count;
            }
            if (list.size() != i + 1) {
                number = number + "\n";
            }
        }
        dialog_input_number.setText(number);
        dialog_input_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhiding_dialog.dismiss();
            }
        });
        dialog_input_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are read again when confirm is tapped, not when the dialog opened, so
                // they reflect the form at that moment.
                String ProductionDay = manage_input_tung_day.getText().toString().trim();
                String PhaseDate = manage_input_tung_stageTimeT.getText().toString().trim();
                String ShiftToTime = manage_input_tung_inputTimeT.getText().toString().trim();
                String Mark = manage_input_tung_mark.getText().toString().trim();
                try {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < list.size(); i++) {
                        HandManageOneEmpty empty1 = (HandManageOneEmpty) list.get(i);
                        JSONObject jsonObject = new JSONObject();
                        // BatchId is "0" with WithBatchOMerger false unless setDialog2's confirm
                        // linked the row to an existing batch.
                        jsonObject.put("WithBatchOMerger", empty1.isWithBatchOMerger());
                        jsonObject.put("BatchId", empty1.getNumberid());
                        jsonObject.put("BatchNO", empty1.getNumber());

                        String male = empty1.getMaleTotal();
                        String female2 = empty1.getFemaleTotal();
                        String total = empty1.getTotal();
                        //为空时补0，总数为空时用公母之和
                        if (empty1.getMaleTotal().equals("")) {
                            male = "0";
                        }
                        if (empty1.getFemaleTotal().equals("")) {
                            female2 = "0";
                        }
                        if (empty1.getTotal().equals("")) {
                            // A count parseInt cannot read throws here; the catch below swallows
                            // it, setKeep is not called, and the dialog still closes.
                            int int_male = Integer.parseInt(male);
                            int int_female2 = Integer.parseInt(female2);
                            total = "" + (int_male + int_female2);
                        }

                        jsonObject.put("MaleCnt", male);
                        jsonObject.put("FemaleCnt", female2);
                        jsonObject.put("Cnt", total);
                        jsonArray.put(jsonObject);
                    }
                    setKeep(farmerid, tungid, ProductionDay, VarietyId, VarietyName,
                            Generation, Phase, PhaseDate, BreedingMethods, ShiftToTime,
                            ShiftToUserId, ShiftToUserName, jsonArray, Mark);
                } catch (Exception e) {
                }
                zhiding_dialog.dismiss();
            }
        });
    }

    /*弹框(2) 确定是否为同一批次*/
    private void setDialog2(EditText number, HandManageOneEmpty empty, String id, String DayAge) {
        LinearLayout zhiding_ll = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_hand_manage_one_batch, null);
        final Dialog zhiding_dialog = new Dialog(getActivity(), R.style.dialog);
        zhiding_dialog.setCancelable(false);//是否按返回键消失
        zhiding_dialog.setCanceledOnTouchOutside(false);//是否点击空白处消失
        zhiding_dialog.setContentView(zhiding_ll);
        int width = Utils.getWidth(getActivity());
        ViewGroup.LayoutParams layoutParams = zhiding_ll.getLayoutParams();
        layoutParams.width = (int) (width * 0.8);
        zhiding_ll.setLayoutParams(layoutParams);
        zhiding_dialog.show();
        TextView dialog_title = (TextView) zhiding_dialog.findViewById(R.id.dialog_title);
        TextView dialog_context = (TextView) zhiding_dialog.findViewById(R.id.dialog_context);
        TextView dialog_no = (TextView) zhiding_dialog.findViewById(R.id.dialog_no);
        TextView dialog_yes = (TextView) zhiding_dialog.findViewById(R.id.dialog_yes);
        dialog_yes.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
        dialog_title.setText(getString(R.string.product_dialogtitle));
        dialog_no.setText(getString(R.string.mydata_cancel));
        dialog_yes.setText(getString(R.string.mydata_confirm));
        dialog_context.setText(String.format(getResources().getString(R.string.tung_manage_input_dialog2_context), number.getText().toString().trim()));
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining clears the number in both the view and the model; the number watcher
                // also resets the batch link.
                number.setText("");
                empty.setNumber("");
                list.set(empty.getCount(), empty);
                zhiding_dialog.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming first writes the batch's DayAge into the day field, which runs both
                // day watchers and, for stage "1", recomputes the stage date. It then locks the
                // day field until setInitialization runs again.
                manage_input_tung_day.setText(DayAge);
                manage_input_tung_day.setEnabled(false);
                // The number watcher does not run here, so these link values stay in place until
                // the number is edited.
                empty.setWithBatchOMerger(true);
                empty.setNumberid(id);
                list.set(empty.getCount(), empty);
                zhiding_dialog.dismiss();
            }
        });
    }

    /*弹框(3) 提示已有批次与当前录入的品种、养殖方式 */
    private void setDialog3(EditText number, HandManageOneEmpty empty, UsuallyEmpty uEmpty) {
        LinearLayout zhiding_ll = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_hand_manage_one_batch2, null);
        final Dialog zhiding_dialog = new Dialog(getActivity(), R.style.dialog);
        zhiding_dialog.setCancelable(false);//是否按返回键消失
        zhiding_dialog.setCanceledOnTouchOutside(false);//是否点击空白处消失
        zhiding_dialog.setContentView(zhiding_ll);
        int width = Utils.getWidth(getActivity());
        ViewGroup.LayoutParams layoutParams = zhiding_ll.getLayoutParams();
        layoutParams.width = (int) (width * 0.8);
        zhiding_ll.setLayoutParams(layoutParams);
        zhiding_dialog.show();
        TextView dialog_title = (TextView) zhiding_dialog.findViewById(R.id.manage_one_dialog3_text1);
        TextView dialog_context = (TextView) zhiding_dialog.findViewById(R.id.manage_one_dialog3_text2);
        TextView dialog_no = (TextView) zhiding_dialog.findViewById(R.id.manage_one_dialog3_text3);
        // The title lists the existing batch's number, variety name, generation label and mode
        // label; a mode outside "1" to "4" leaves the title blank.
        if (uEmpty.getUsually2().equals("1")) {
            dialog_title.setText(uEmpty.getName() + "+" + uEmpty.getUsually1() + "+" + uEmpty.getUsually3() + "+" + getString(R.string.tung_manage_mode1));
        } else if (uEmpty.getUsually2().equals("2")) {
            dialog_title.setText(uEmpty.getName() + "+" + uEmpty.getUsually1() + "+" + uEmpty.getUsually3() + "+" + getString(R.string.tung_manage_mode2));
        } else if (uEmpty.getUsually2().equals("3")) {
            dialog_title.setText(uEmpty.getName() + "+" + uEmpty.getUsually1() + "+" + uEmpty.getUsually3() + "+" + getString(R.string.tung_manage_mode3));
        } else if (uEmpty.getUsually2().equals("4")) {
            dialog_title.setText(uEmpty.getName() + "+" + uEmpty.getUsually1() + "+" + uEmpty.getUsually3() + "+" + getString(R.string.tung_manage_mode4));
        } else {
            dialog_title.setText("");
        }
        String content="";
        // The content shows what the form would record instead: the typed number, the current
        // variety label and the current mode label.
        if (BreedingMethods.equals("1")) {
            content=number.getText().toString().trim()+"+"+ manage_input_tung_varietie.getText().toString().trim()+"+"+getString(R.string.tung_manage_mode1);
        } else if (BreedingMethods.equals("2")) {
            content=number.getText().toString().trim()+"+"+ manage_input_tung_varietie.getText().toString().trim()+"+"+getString(R.string.tung_manage_mode2);
        } else if (BreedingMethods.equals("3")) {
            content=number.getText().toString().trim()+"+"+manage_input_tung_varietie.getText().toString().trim()+"+"+getString(R.string.tung_manage_mode3);
        } else if (BreedingMethods.equals("4")) {
            content=number.getText().toString().trim()+"+"+manage_input_tung_varietie.getText().toString().trim()+"+"+getString(R.string.tung_manage_mode4);
        }
        dialog_context.setText(content);
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                number.setText("");
                empty.setNumber("");
                list.set(empty.getCount(), empty);
                zhiding_dialog.dismiss();
            }
        });
    }

    /*
     * farmerid 农户id
     * tungid 栏id
     * ProductionDay 养殖天数
     * VarietyId 品种ID
     * VarietyName 品种名称
     * Generation 世代
     * Phase 阶段
     * PhaseDate 阶段日期
     * BreedingMethods 养殖方式
     * ShiftToTime 录入时间
     * ShiftToUserId 上栏人员id
     * ShiftToUserName 上栏人员
     * Batchs 批次数组
     * Mark 备注
     * */
    public void setKeep(String farmerid, String tungid, String ProductionDay, String VarietyId, String VarietyName,
                        String Generation, String Phase, String PhaseDate, String BreedingMethods, String ShiftToTime,
                        String ShiftToUserId, String ShiftToUserName, JSONArray Batchs, String Mark) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FarmId", farmerid);
            jsonObject.put("FarmRoomId", tungid);
            jsonObject.put("DayAge", ProductionDay);
            jsonObject.put("VarietyId", VarietyId);
            jsonObject.put("VarietyName", VarietyName);
            jsonObject.put("Generation", Generation);
            jsonObject.put("Phase", Phase);
            jsonObject.put("PhaseDate", PhaseDate);
            jsonObject.put("BreedingMethods", BreedingMethods);
            // The input date carries only hours and minutes, so ":00" is appended as the seconds.
            jsonObject.put("ShiftToTime", ShiftToTime + ":00");//补上秒
            jsonObject.put("ShiftToUserId", ShiftToUserId);
            jsonObject.put("ShiftToUserName", ShiftToUserName);
            jsonObject.put("Batchs", Batchs);
            jsonObject.put("Mark", Mark);

            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/ShiftToBreedingStock", jsonObject.toString(), getActivity(), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "ShiftToBreedingStock接口调用失败" + e.toString());
                    // A fragment already left has no resources for the toast.
                    if (!isAdded()) {
                        return;
                    }
                    Utils.MyToast(getActivity(), getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "ShiftToBreedingStock接口调用成功" + response);
                    // A response that is not JSON or lacks Code throws and is swallowed, so the
                    // user sees no message.
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        String Code = jsonObject1.getString("Code");
                        if (Code.equals("1000")) {
                            Utils.MyToast(getActivity(), getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), HandManageHistroy.class);
                            // The parameters share these names, so HandManageFragmentOne.this
                            // reads the fields; the history screen gets the pen selected when the
                            // response arrives.
                            intent.putExtra("farmerid", HandManageFragmentOne.this.farmerid);
                            intent.putExtra("address", "1");
                            intent.putExtra("tungid", HandManageFragmentOne.this.tungid);
                            intent.putExtra("tungname", tungname);
                            startActivityForResult(intent, 1001);
                        } else {
                            Utils.MyToast(getActivity(), getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
    养殖录入栏舍选择列表*/
    public void setTungList(String farmerid) {
        final Dialog mydialog = MyProgress.getDialogs(getActivity());
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId", farmerid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetHouseSettingsByFarmId", jsonObject.toString(),
                    getActivity(), new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "GetHouseSettingsByFarmId接口调用失败" + e.toString());
                            // The progress dialog is dismissed before the isAdded check so it
                            // closes even when the fragment has already left.
                            mydialog.dismiss();
                            if (!isAdded()) {
                                return;
                            }
                            Utils.MyToast(getActivity(), getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            mydialog.dismiss();
                            MyLog.i("wang", "GetHouseSettingsByFarmId接口调用成功" + response);
                            try {
                                JSONObject jsonObject1 = new JSONObject(response);
                                String Code = jsonObject1.getString("Code");
                                if (Code.equals("1000")) {
                                    // Cleared only after a "1000" code, so a failed request keeps
                                    // the previous list.
                                    tunglist.clear();
                                    JSONObject jsonObject2 = jsonObject1.getJSONObject("Data");
                                    JSONArray jsonArray = jsonObject2.getJSONArray("FarmRooms");
                                    int select_flag = 1;
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject22 = (JSONObject) jsonArray.get(i);
                                        UsuallyEmpty uEmpty = new UsuallyEmpty();

                                        uEmpty.setName(jsonObject22.getString("FarmRoomName"));//农栏名称
                                        uEmpty.setId(jsonObject22.getString("FarmRoomId"));//农栏id
                                        uEmpty.setState(jsonObject22.getString("Phase"));//阶段id
                                        uEmpty.setAnimaltype(jsonObject22.getString("FarmingMethod"));//管理模式
                                        uEmpty.setUsually1(jsonObject22.getString("BreedingMethods"));//养殖方式
                                        uEmpty.setUsually2(jsonObject22.getString("VarietyId"));//品种id
                                        uEmpty.setUsually3(jsonObject22.getString("VarietyName"));//品种名称
                                        uEmpty.setUsually4(jsonObject22.getString("Generation"));//世代id
                                        String VarietyId = jsonObject22.getString("VarietyId");//品种id
                                        String Phase = jsonObject22.getString("Phase");//阶段id
                                        String BreedingMethods = jsonObject22.getString("BreedingMethods");//养殖方式id
                                        String Cnt = jsonObject22.getString("Cnt");//数量
                                        //是否可选
                                        if (VarietyId.equals("-100") || Phase.equals("-100") || BreedingMethods.equals("-100")) {
                                            uEmpty.setUsually5("false");//不可选
                                        } else {
                                            uEmpty.setUsually5("true");//可选择
                                        }
                                        if (Cnt.equals("0")) {
                                            uEmpty.setUsually6("false");
                                        } else {
                                            uEmpty.setUsually6("true");
                                        }
                                        tunglist.add(uEmpty);
                                        //默认选中第一个可选的栏舍
                                        if (uEmpty.getUsually6().equals("true")) {
                                            uEmpty.setUsually7("0");
                                        } else if (uEmpty.getUsually5().equals("true")) {
                                            if (select_flag == 1) {
                                                uEmpty.setUsually7("1");
                                                select_flag = 0;//只能被进行一次
                                                // Called while the loop is still adding later pens;
                                                // it depends only on this pen's values, so the order
                                                // does not change the form.
                                                setInitialization(uEmpty);
                                                //滚动到该栏舍
                                                manage_input_tung_recycle.scrollToPosition(i);
                                            } else {
                                                uEmpty.setUsually7("0");
                                            }
                                        } else {
                                            uEmpty.setUsually7("0");
                                        }

                                    }
                                    manage_input_tung_recycle_zero.setVisibility(View.GONE);
                                    //提示是否有栏舍
                                    if (jsonArray.length() == 0) {//没有栏舍
                                        messagenull.setVisibility(View.VISIBLE);
                                        hand_manage_one_nested_scroll.setVisibility(View.GONE);
                                    } else if (select_flag == 1) {//没有可选的栏舍
                                        messagenull.setVisibility(View.VISIBLE);
                                        hand_manage_one_nested_scroll.setVisibility(View.GONE);
                                        manage_input_tung_recycle_zero.setVisibility(View.VISIBLE);
                                        // Rebinds titleAdapter to the zero strip, so the notify
                                        // below refreshes that strip.
                                        setAdapter(manage_input_tung_recycle_zero);
                                    } else {
                                        messagenull.setVisibility(View.GONE);
                                        hand_manage_one_nested_scroll.setVisibility(View.VISIBLE);
                                    }
                                    titleAdapter.notifyDataSetChanged();
                                } else {
                                    Utils.MyToast(getActivity(), getResources().getString(R.string.network_error));
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 上栏人列表*/
    public void getUserList(String userid) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserId", userid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetBrandFarmAndUserDropDownList", jsonObject.toString(), getActivity(), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetBrandFarmAndUserDropDownList接口调用失败" + e.toString());
                    if (!isAdded()) {
                        return;
                    }
                    Utils.MyToast(getActivity(), getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetBrandFarmAndUserDropDownList接口调用成功" + response);
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        String Code = jsonObject1.getString("Code");
                        if (Code.equals("1000")) {
                            JSONObject jsonObject22 = jsonObject1.getJSONObject("Data");
                            JSONArray jsonArray = jsonObject22.getJSONArray("UserList");
                            // Cleared only after a "1000" code, so a failed request keeps any
                            // earlier list.
                            userlist.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
                                UsuallyEmpty uEmpty = new UsuallyEmpty();
                                uEmpty.setName(jsonObject2.getString("FullName"));
                                uEmpty.setId(jsonObject2.getString("Id"));
                                userlist.add(uEmpty);
                                if (i == 0) {
                                    //默认选中
                                    manage_input_tung_personT.setText(uEmpty.getName());
                                    ShiftToUserId = uEmpty.getId();
                                    ShiftToUserName = uEmpty.getName();
                                }
                            }
                        } else {
                            Utils.MyToast(getActivity(), getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 批次列表
     * */
    public void getBatchList(String farmerid) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId", farmerid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetBreedingStockBatchResults", jsonObject.toString(), getActivity(), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetBreedingStockBatchResults接口调用失败" + e.toString());
                    if (!isAdded()) {
                        return;
                    }
                    Utils.MyToast(getActivity(), getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetBreedingStockBatchResults接口调用成功" + response);
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        String Code = jsonObject1.getString("Code");
                        if (Code.equals("1000")) {
                            JSONArray jsonArray = jsonObject1.getJSONArray("Data");
                            batchlist.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject22 = (JSONObject) jsonArray.get(i);
                                UsuallyEmpty uEmpty = new UsuallyEmpty();
                                String name = jsonObject22.getString("BatchNO");
                                String id = jsonObject22.getString("Id");
                                uEmpty.setName(name);
                                uEmpty.setId(id);
                                // Generation codes 53, 54 and 55 get their labels; any other code
                                // leaves usually3 unset.
                                if (jsonObject22.getString("Generation").equals("53")) {
                                    uEmpty.setUsually3(getString(R.string.tung_manage_input_varieties1));
                                } else if (jsonObject22.getString("Generation").equals("54")) {
                                    uEmpty.setUsually3(getString(R.string.tung_manage_input_varieties2));
                                } else if (jsonObject22.getString("Generation").equals("55")) {
                                    uEmpty.setUsually3(getString(R.string.tung_manage_input_varieties3));
                                }
                                uEmpty.setUsually1(jsonObject22.getString("VarietyName"));
                                uEmpty.setUsually2(jsonObject22.getString("BreedingMethods"));//养殖方式
                                uEmpty.setUsually4(jsonObject22.getString("VarietyId"));//品种id
                                JSONArray jsonArray2 = jsonObject22.getJSONArray("RoomBatchs");
                                // Only the first room entry's DayAge is kept. An empty RoomBatchs
                                // array throws here, and the catch below ends the loop, keeping
                                // only the batches read before it.
                                String DayAge = jsonArray2.getJSONObject(0).getString("DayAge");
                                uEmpty.setUsually5(DayAge);//第几天
                                batchlist.add(uEmpty);
                            }
                        } else {
                            Utils.MyToast(getActivity(), getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 日期的选择
     * select=1、从年月日时 分
     * select!=1、从年月日
     * startdate:开始时间 ,enddate:结束时间
     * */
    private void getdialogbirthday(final Activity activity, final int select, String startdate, String enddate, String date, final TextView birthday) {
        //隐藏软键盘
        View view = activity.getWindow().peekDecorView();
        InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Parsing uses non-padded M and d, so both one- and two-digit months and days are
        // accepted; on a parse error the bound stays at the current time.
        try {
            if (select == 1) {
                startDate.setTime(new SimpleDateFormat("yyyy-M-d HH:mm").parse(startdate));
                endDate.setTime(new SimpleDateFormat("yyyy-M-d HH:mm").parse(enddate));
            } else {
                startDate.setTime(new SimpleDateFormat("yyyy-M-d").parse(startdate));
                endDate.setTime(new SimpleDateFormat("yyyy-M-d").parse(enddate));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //初始选中日期
        Calendar selectedDate = Calendar.getInstance();
        // A date that cannot be parsed leaves the picker starting at the current time.
        try {
            SimpleDateFormat formatter;
            if (select == 1) {
                formatter = new SimpleDateFormat("yyyy-M-d HH:mm");
            } else {
                formatter = new SimpleDateFormat("yyyy-M-d");
            }
            selectedDate.setTime(formatter
                    .parse(date));
        } catch (Exception e) {
        }
        if (select == 1) {
            TimePickerView pvTime = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    String str = getTime(date, select);
                    birthday.setText(str);
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setCancelText(activity.getResources().getString(R.string.mydata_cancel))
                    .setSubmitText(activity.getResources().getString(R.string.mydata_confirm))
                    .setDate(selectedDate)//初始
                    .setRangDate(startDate, endDate)
                    .isCenterLabel(false)
                    .build();
            pvTime.show();
        } else {
            TimePickerView pvTime = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    String str = getTime(date, select);
                    birthday.setText(str);
                    // The count is Utils.differentDays(picked, today) + 1, matching the (day - 1)
                    // offset the anonymous day watcher subtracts. Setting the field runs that
                    // watcher, which writes a stage date back from this count.
                    if (Phase.equals("1")) {//阶段为1时根据日期计算天数
                        String date2 = Utils.getTime("year") + "-" + Utils.getTime("month") + "-" + Utils.getTime("day");
                        int day = Utils.differentDays(str, date2);
                        day = day + 1;
                        manage_input_tung_day.setText(day + "");
                    }
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText(activity.getResources().getString(R.string.mydata_cancel))
                    .setSubmitText(activity.getResources().getString(R.string.mydata_confirm))
                    .setDate(selectedDate)//初始
                    .setRangDate(startDate, endDate)
                    .isCenterLabel(false)
                    .build();
            pvTime.show();
        }
    }

    /**
     * Formats with zero-padded fields, minutes included only when select is 1; these strings are
     * what the stage-date label holds and what setKeep sends as PhaseDate.
     */
    private String getTime(Date date, int select) {
        SimpleDateFormat formatter;
        if (select == 1) {
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else {
            formatter = new SimpleDateFormat("yyyy-MM-dd");
        }
        return formatter.format(date);
    }
}
