/*
 * Lets the user move stock out of one farm room into another, either the whole batch or part of
 * it. On creation it posts the farm id to load the rooms and the user id to load the operators.
 * The first room with a nonzero count is selected on its own, which requests that room's stock and
 * batches; that response in turn requests the rooms offered as targets. The user picks a batch, a
 * date, a target room and an operator through list dialogs, and types counts in part mode. A
 * confirmation dialog then posts the whole selection to TurnUpBreedingStock, with the asynchronous
 * callbacks sharing state through the fragment's fields.
 */
package com.cytanex.user.farmerzai.MyFragment;

import android.app.Dialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.HandManageHistroy;
import com.cytanex.user.farmerzai.MyAdapter.InputDayTitleAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.DialogUsually;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 手动逐批转出
 */
public class HandManageFragmentTwo extends Fragment {
    /**
     * Wraps the form. It is hidden and replaced by the messagenull panel when the farm has no
     * rooms or when no room has a nonzero count.
     */
    private NestedScrollView hand_manage_two_nested_scroll;

    private TextView manage_output_tung_varieties;
    private TextView manage_output_tung_stage;
    private TextView manage_output_tung_type;
    /**
     * Shows the day age and the rounded-up week age that getMessage computes.
     */
    private TextView manage_output_tung_day;


    /**
     * Read-only summary of every batch in the selected room, built in getMessage with one line per
     * sex or one combined line, depending on each batch's method.
     */
    private TextView manage_output_tung_batch;
    private TextView manage_output_tung_date;
    /**
     * Name of the batch picked in the batch dialog. The save button stops with toast1 while it is
     * blank, so a batch must be chosen before any transfer is confirmed.
     */
    private TextView manage_output_tung_batch2;
    /**
     * Turn-out date and time, prefilled in init and changed through the picker. Its text is sent
     * as TurnUpDate untrimmed, exactly as shown.
     */
    private TextView manage_output_tung_date2;

    /**
     * Switch between whole transfer (tungtype "1") and part transfer (tungtype "2"). The active
     * one gets the blue drawable and color, the other the gray ones.
     */
    private TextView manage_output_tung_whole;
    private TextView manage_output_tung_part;

    /**
     * Count inputs used only in part mode. Each has its own TextWatcher that caps it at the
     * matching count of the chosen batch.
     */
    private EditText manage_output_tung_number;
    private EditText manage_output_tung_male;
    private EditText manage_output_tung_female;


    private TextView manage_output_input_tung;
    private TextView manage_output_tung_person;

    private EditText manage_output_tung_mark;

    private TextView manage_output_tung_keep;

    private LinearLayout manage_output_tung_batch2L;
    private LinearLayout manage_output_tung_date2L;
    private LinearLayout manage_output_input_tungL;

    private LinearLayout manage_output_tung_personL;

    /**
     * Container for the count inputs, visible only in part mode. Inside it, getMessage shows show1
     * for method "4" (whose check needs the total), show2 for the male input and show3 for the
     * female input, according to BreedingMethods0.
     */
    private LinearLayout manage_output_tung_show;
    private LinearLayout manage_output_tung_show1;
    private LinearLayout manage_output_tung_show2;
    private LinearLayout manage_output_tung_show3;

    /**
     * Empty-state panel. Its button opens the same history screen as the right text in the title
     * bar.
     */
    private LinearLayout messagenull;
    private TextView messagenull_text1;
    private TextView messagenull_botton;

    private ImageView titlebar_back;
    private TextView titlebar_title;
    private TextView titlebar_titleright;

    /**
     * Horizontal room strip. The _zero strip is shown and bound to the same list when no room has
     * a nonzero count.
     */
    private RecyclerView manage_output_tung_recycle;
    private RecyclerView manage_output_tung_recycle_zero;
    /**
     * Adapter over tunglist. setAdapter replaces it on each call, so it refers to the strip bound
     * most recently.
     */
    private InputDayTitleAdapter titleAdapter;

    /**
     * Rooms from GetHouseSettingsByFarmId as UsuallyEmpty items: Usually4 holds FarmingMethod,
     * Usually6 is "true" when Cnt is not "0", and Usually7 is "1" on the selected room and "0" on
     * the others.
     */
    private ArrayList tunglist = new ArrayList();
    /**
     * Batches of the selected room, filled in getMessage. The id is Batch_Id and the name BatchNo;
     * Usually1 holds the method, Usually2, Usually3 and Usually4 hold the total, male and female
     * counts, and Usually5 holds the detail Id.
     */
    private ArrayList bathlist = new ArrayList();
    /**
     * Operators from getUserList, each holding FullName as its name and Id as its id.
     */
    private ArrayList userlist = new ArrayList();
    /**
     * Target rooms from setTungList2, each holding only a room name and id.
     */
    private ArrayList tunglist2 = new ArrayList();

    /**
     * farmerid comes from the fragment arguments and is sent with every request; userid and
     * language are read through MyTabbar.
     */
    private String farmername = "";
    private String farmerid = "";
    private String userid = "";
    private String language = "";

    /**
     * Source room id and name. setInitialize clears tungid, and it is set again from the clicked
     * or auto-selected room.
     */
    private String tungid = "";
    private String tungname = "";
    /**
     * Breeding method of the selected room's stock, "1" to "4", or empty until getMessage answers.
     * It decides which count inputs are shown, which are required on save, and how the summaries
     * are worded.
     */
    private String BreedingMethods0 = "";

    /**
     * Room picked in the target dialog, sent as TargetFarmRoomId.
     */
    private String TargetFarmRoomId = "";

    /**
     * Batch fields set together when a batch is picked. BreedingStock_Id comes from getMessage
     * instead.
     */
    private String batchid = "";
    private String batchno = "";
    private String BreedingStock_Id = "";
    private String BreedingStock_Details_Id = "";

    private String VarietyId = "";
    private String VarietyName = "";
    private String Generation = "";

    /**
     * "1" means a whole transfer and "2" a part transfer. It starts as whole, which matches the
     * drawables that setInitialize restores.
     */
    private String tungtype = "1";
    /**
     * Operator. It is preset to the first user returned by getUserList and can be replaced through
     * the person dialog.
     */
    private String personid = "";
    private String person = "";

    private String Phase = "";
    /**
     * Counts of the chosen batch, kept as strings. The TextWatchers parse them as caps, and whole
     * mode sends them as they are. With the default "0", no value above zero can be typed until a
     * batch is picked.
     */
    private String BreedingStockCnt = "0";
    private String BreedingStockMaleCnt = "0";
    private String BreedingStockFemaleCnt = "0";
    /**
     * Day age and shift date from getMessage. They are only displayed and are not sent back in
     * setKeep.
     */
    private int DayAge = 0;
    private String ShiftToTimeString = "";


    /**
     * Inflates the layout and runs init before returning the view, so every view field is bound
     * before any listener or network callback can touch it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hand_manage_two, container, false);
        init(view);
        return view;
    }

    /**
     * Reads the arguments and user settings, binds the views and listeners, fills the default
     * date, and then starts the room and user requests. getArguments must return a bundle holding
     * farmerid, since that id goes into the room, stock, target and save requests.
     */
    private void init(View view) {
        Bundle bundle = getArguments();
        farmername = bundle.getString("farmername");
        farmerid = bundle.getString("farmerid");
        userid = MyTabbar.getUserid(getActivity());
        language = MyTabbar.getLanguage(getActivity());

        manage_output_tung_varieties = (TextView) view.findViewById(R.id.manage_output_tung_varieties);
        manage_output_tung_stage = (TextView) view.findViewById(R.id.manage_output_tung_stage);
        manage_output_tung_type = (TextView) view.findViewById(R.id.manage_output_tung_type);
        manage_output_tung_day = (TextView) view.findViewById(R.id.manage_output_tung_day);

        manage_output_tung_batch = (TextView) view.findViewById(R.id.manage_output_tung_batch);
        manage_output_tung_date = (TextView) view.findViewById(R.id.manage_output_tung_date);
        manage_output_tung_batch2 = (TextView) view.findViewById(R.id.manage_output_tung_batch2);
        manage_output_tung_date2 = (TextView) view.findViewById(R.id.manage_output_tung_date2);

        manage_output_tung_whole = (TextView) view.findViewById(R.id.manage_output_tung_whole);
        manage_output_tung_part = (TextView) view.findViewById(R.id.manage_output_tung_part);

        manage_output_tung_number = (EditText) view.findViewById(R.id.manage_output_tung_number);
        manage_output_tung_male = (EditText) view.findViewById(R.id.manage_output_tung_male);
        manage_output_tung_female = (EditText) view.findViewById(R.id.manage_output_tung_female);

        manage_output_input_tung = (TextView) view.findViewById(R.id.manage_output_input_tung);
        manage_output_tung_person = (TextView) view.findViewById(R.id.manage_output_tung_person);

        manage_output_tung_mark = (EditText) view.findViewById(R.id.manage_output_tung_mark);

        manage_output_tung_keep = (TextView) view.findViewById(R.id.manage_output_tung_keep);

        manage_output_tung_batch2L = (LinearLayout) view.findViewById(R.id.manage_output_tung_batch2L);
        manage_output_tung_date2L = (LinearLayout) view.findViewById(R.id.manage_output_tung_date2L);
        manage_output_input_tungL = (LinearLayout) view.findViewById(R.id.manage_output_input_tungL);

        manage_output_tung_personL = (LinearLayout) view.findViewById(R.id.manage_output_tung_personL);

        manage_output_tung_show = (LinearLayout) view.findViewById(R.id.manage_output_tung_show);
        manage_output_tung_show1 = (LinearLayout) view.findViewById(R.id.manage_output_tung_show1);
        manage_output_tung_show2 = (LinearLayout) view.findViewById(R.id.manage_output_tung_show2);
        manage_output_tung_show3 = (LinearLayout) view.findViewById(R.id.manage_output_tung_show3);

        hand_manage_two_nested_scroll = (NestedScrollView) view.findViewById(R.id.hand_manage_two_nested_scroll);

        messagenull = (LinearLayout) view.findViewById(R.id.messagenull);
        messagenull_text1 = (TextView) view.findViewById(R.id.messagenull_text1);
        messagenull_botton = (TextView) view.findViewById(R.id.messagenull_botton);

        // The title texts come from resources, and the right title doubles as the button that
        // opens the history screen.
        titlebar_title = (TextView) view.findViewById(R.id.titlebar_title);
        titlebar_title.setText(R.string.tung_manage_output_title);

        titlebar_back = (ImageView) view.findViewById(R.id.titlebar_back);
        titlebar_titleright = (TextView) view.findViewById(R.id.titlebar_titleright);

        manage_output_tung_recycle = (RecyclerView) view.findViewById(R.id.manage_output_tung_recycle);
        manage_output_tung_recycle_zero = (RecyclerView) view.findViewById(R.id.manage_output_tung_recycle_zero);


        titlebar_titleright.setText(R.string.tung_manage_output_histroy);

        // One shared listener serves every clickable view and dispatches on the view id.
        titlebar_back.setOnClickListener(onclick);
        titlebar_titleright.setOnClickListener(onclick);

        messagenull_text1.setText(getString(R.string.tung_histroy_null2));
        messagenull_botton.setText(getString(R.string.tung_manage_output_histroy));
        messagenull_botton.setOnClickListener(onclick);

        manage_output_tung_batch2L.setOnClickListener(onclick);
        manage_output_tung_date2L.setOnClickListener(onclick);
        manage_output_input_tungL.setOnClickListener(onclick);

        manage_output_tung_personL.setOnClickListener(onclick);

        manage_output_tung_whole.setOnClickListener(onclick);
        manage_output_tung_part.setOnClickListener(onclick);

        manage_output_tung_keep.setOnClickListener(onclick);

        // Each count input gets its own watcher because each one compares against a different
        // count of the chosen batch.
        manage_output_tung_number.addTextChangedListener(textwatcher1);
        manage_output_tung_male.addTextChangedListener(textwatcher2);
        manage_output_tung_female.addTextChangedListener(textwatcher3);

        // %tF formats the date as year-month-day and %tR as a 24-hour hour:minute. The date part
        // goes through Utils.setdate with an offset of -1, and the time is appended back after a
        // space.
        Date date = new Date();
        String monthtime = String.format("%tF", date);
        String hourtime = " " + String.format("%tR", date);
        manage_output_tung_date2.setText(Utils.setdate(monthtime, -1) + hourtime);

        // setAdapter must run before setTungList, because the room response calls
        // titleAdapter.notifyDataSetChanged. The room and user requests then run independently, so
        // their callbacks may arrive in either order.
        setAdapter(manage_output_tung_recycle);
        setTungList(farmerid);
        getUserList(userid);
    }

    /**
     * Creates a new InputDayTitleAdapter over tunglist, lays it out horizontally on the given
     * strip and stores it in titleAdapter. Both strips share tunglist, so a click on either strip
     * updates the same items.
     */
    private void setAdapter(RecyclerView recyclerView) {
        titleAdapter = new InputDayTitleAdapter(R.layout.list_inputday_title, tunglist, getActivity(), 5);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(titleAdapter);
        titleAdapter.notifyDataSetChanged();

        // A room can be selected only when its Usually6 is "true", meaning its Cnt was not "0".
        // Tapping any other room opens a one-button dialog with the toast13 text instead.
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UsuallyEmpty usuallyEmpty = (UsuallyEmpty) tunglist.get(position);
                if (usuallyEmpty.getUsually6().equals("true")) {
                    // Clears the selection mark on every room and then sets it on the clicked one,
                    // so exactly one room carries Usually7 "1" afterwards.
                    for (int i = 0; i < tunglist.size(); i++) {
                        UsuallyEmpty usuallyEmpty1 = (UsuallyEmpty) tunglist.get(i);
                        usuallyEmpty1.setUsually7("0");
                        tunglist.set(i, usuallyEmpty1);
                    }
                    usuallyEmpty.setUsually7("1");
                    tunglist.set(position, usuallyEmpty);
                    adapter.notifyDataSetChanged();

                    // setInitialize clears tungid and the type label. The new room id, name and
                    // type therefore have to be assigned after it, not before.
                    setInitialize();

                    tungid = usuallyEmpty.getId();
                    tungname = usuallyEmpty.getName();
                    // FarmingMethod "0" picks the mode1 text; any other value, including an empty
                    // one, picks mode2.
                    if (usuallyEmpty.getUsually4().equals("0")) {
                        manage_output_tung_type.setText(R.string.add_farmer_mode1);
                    } else {
                        manage_output_tung_type.setText(R.string.add_farmer_mode2);
                    }
                    // Reloads the stock and batches for the new room, and through that response
                    // the list of target rooms.
                    getMessage(farmerid, tungid);
                } else {
                    // Utils.getDialogout hands back the title, the cancel button and the dialog.
                    // This callback hides the title and turns cancel into the single button that
                    // closes the dialog.
                    Utils.getDialogout(new Utils.HuiDiao() {
                        @Override
                        public void success(TextView title, TextView cancel, Dialog dialog) {
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            cancel.setBackground(getResources().getDrawable(R.drawable.dialog_single));
                            title.setVisibility(View.GONE);
                        }
                    }, getActivity(), getResources().getString(R.string.userlogin_dialogtitle2)
                            , getResources().getString(R.string.tung_manage_output_toast13), "", getResources().getString(R.string.mydata_confirm));
                }
            }
        });
    }

    /**
     * Returns the form to its just-loaded state. It clears the displayed room data and inputs,
     * reselects whole mode, hides the count section and resets every id and count, while keeping
     * the date and the operator. Clearing the count inputs runs their watchers, which skip empty
     * text.
     */
    private void setInitialize() {
        manage_output_tung_varieties.setText("");
        manage_output_tung_stage.setText("");
        manage_output_tung_type.setText("");
        manage_output_tung_day.setText("");

        manage_output_tung_batch.setText("");
        manage_output_tung_date.setText("");
        manage_output_tung_batch2.setText("");
        manage_output_input_tung.setText("");

        manage_output_tung_mark.setText("");

        manage_output_tung_number.setText("");
        manage_output_tung_male.setText("");
        manage_output_tung_female.setText("");

        manage_output_tung_whole.setBackground(getResources().getDrawable(R.drawable.radius_blue_fragment3));
        manage_output_tung_whole.setTextColor(getResources().getColor(R.color.myblue));

        manage_output_tung_part.setBackground(getResources().getDrawable(R.drawable.radius_gray_tungmanage));
        manage_output_tung_part.setTextColor(getResources().getColor(R.color.myfont));

        manage_output_tung_show.setVisibility(View.GONE);

        tungid = "";
        BreedingMethods0 = "";

        TargetFarmRoomId = "";

        batchid = "";
        batchno = "";
        BreedingStock_Details_Id = "";
        BreedingStock_Id = "";

        VarietyId = "";
        VarietyName = "";
        Generation = "";

        tungtype = "1";

        Phase = "";
        // Counts go back to "0", the same value the fields start with, so the watchers still parse
        // a number after a room change.
        BreedingStockCnt = "0";
        BreedingStockMaleCnt = "0";
        BreedingStockFemaleCnt = "0";
        DayAge = 0;
        ShiftToTimeString = "";
    }

    /**
     * Click handler shared by the title bar, the empty panel, the three picker rows, the mode
     * switch and the save button.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Back finishes the host activity, not just this fragment.
                case R.id.titlebar_back:
                    getActivity().finish();
                    break;
                case R.id.titlebar_titleright:
                case R.id.messagenull_botton:
                    // Opens the history screen for the current room with request code 1001. tungid
                    // is empty until a room has been selected.
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), HandManageHistroy.class);
                    intent.putExtra("farmerid", farmerid);
                    intent.putExtra("address", "2");
                    intent.putExtra("tungid", tungid);
                    intent.putExtra("tungname", tungname);
                    startActivityForResult(intent, 1001);
                    break;
                case R.id.manage_output_tung_batch2L:
                    // An empty bathlist means getMessage has not filled it yet or the room has no
                    // batches. In that case a toast is shown instead of an empty dialog.
                    if(bathlist.size()!=0) {
                        // DialogUsually.getDialogList shows the list and passes back its adapter
                        // and dialog. The callback hides the message and title views and wires the
                        // item clicks.
                        DialogUsually.getDialogList(new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter usuallyListAdapter, final Dialog dialog, TextView message, LinearLayout title) {
                                message.setVisibility(View.GONE);
                                title.setVisibility(View.GONE);
                                usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Picking a batch copies its id, number, detail id and all
                                        // three counts at once. The watchers read these counts on
                                        // the next edit, but text that was already typed is not
                                        // checked again.
                                        UsuallyEmpty usuallyEmpty = (UsuallyEmpty) bathlist.get(position);
                                        manage_output_tung_batch2.setText(usuallyEmpty.getName());

                                        batchid = usuallyEmpty.getId();
                                        batchno = usuallyEmpty.getName();
                                        BreedingStock_Details_Id = usuallyEmpty.getUsually5();
                                        BreedingStockCnt = usuallyEmpty.getUsually2();
                                        BreedingStockMaleCnt = usuallyEmpty.getUsually3();
                                        BreedingStockFemaleCnt = usuallyEmpty.getUsually4();
                                        dialog.dismiss();
                                    }
                                });
                                message.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }, getActivity(), bathlist, 0);
                    }else{
                        Utils.MyToast(getActivity(), getResources().getString(R.string.data_empty));
                    }
                    break;
                // Builds a start and an end string in the same date-plus-time form that init uses,
                // from Utils.getTime parts and Utils.setdate with an offset of -1. It then hands
                // them, with the start repeated, to Utils.getdialogbirthday together with the date
                // field.
                case R.id.manage_output_tung_date2L:
                    String ymd2 = " " + Utils.getTime("hour") + ":" + Utils.getTime("minute");
                    String ymd3 = Utils.getTime("year") + "-" + Utils.getTime("month") + "-" + Utils.getTime("day");

                    String startime2 = Utils.setdate(ymd3, -1);
                    String start2 = startime2 + ymd2;
                    String end2 = ymd3 + ymd2;

                    Utils.getdialogbirthday(getActivity(), 1, start2, end2, start2, manage_output_tung_date2);
                    break;

                case R.id.manage_output_input_tungL:
                    // The target list comes from setTungList2, which runs only after getMessage
                    // has succeeded for a room.
                    if(tunglist2.size()!=0) {
                        DialogUsually.getDialogList(new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter usuallyListAdapter, final Dialog dialog, TextView message, LinearLayout title) {
                                message.setVisibility(View.GONE);
                                title.setVisibility(View.GONE);
                                usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        UsuallyEmpty usuallyEmpty = (UsuallyEmpty) tunglist2.get(position);
                                        manage_output_input_tung.setText(usuallyEmpty.getName());

                                        // Only the id is stored. The save check and the
                                        // confirmation dialog read the target room's name back
                                        // from the label.
                                        TargetFarmRoomId = usuallyEmpty.getId();
                                        dialog.dismiss();
                                    }
                                });
                                message.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }, getActivity(), tunglist2, 0);
                    }else{
                        Utils.MyToast(getActivity(), getResources().getString(R.string.data_empty));
                    }
                    break;

                case R.id.manage_output_tung_personL:
                    // userlist is filled by getUserList, and its first entry is already chosen, so
                    // this dialog only changes the operator.
                    if(userlist.size()!=0) {
                        DialogUsually.getDialogList(new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter usuallyListAdapter, final Dialog dialog, TextView message, LinearLayout title) {
                                message.setVisibility(View.GONE);
                                title.setVisibility(View.GONE);
                                usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        UsuallyEmpty usuallyEmpty = (UsuallyEmpty) userlist.get(position);
                                        manage_output_tung_person.setText(usuallyEmpty.getName());

                                        person = usuallyEmpty.getName();
                                        personid = usuallyEmpty.getId();
                                        dialog.dismiss();
                                    }
                                });
                                message.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }, getActivity(), userlist, 0);
                    }else{
                        Utils.MyToast(getActivity(), getResources().getString(R.string.data_empty));
                    }
                    break;

                // Whole mode clears and hides the count inputs, so switching back to part mode
                // starts from empty fields.
                case R.id.manage_output_tung_whole:
                    manage_output_tung_whole.setBackground(getResources().getDrawable(R.drawable.radius_blue_fragment3));
                    manage_output_tung_whole.setTextColor(getResources().getColor(R.color.myblue));

                    manage_output_tung_part.setBackground(getResources().getDrawable(R.drawable.radius_gray_tungmanage));
                    manage_output_tung_part.setTextColor(getResources().getColor(R.color.myfont));

                    manage_output_tung_number.setText("");
                    manage_output_tung_male.setText("");
                    manage_output_tung_female.setText("");
                    manage_output_tung_show.setVisibility(View.GONE);

                    tungtype = "1";
                    break;
                // Part mode only reveals the count section. Which inputs inside it are visible has
                // already been decided by getMessage.
                case R.id.manage_output_tung_part:
                    manage_output_tung_whole.setBackground(getResources().getDrawable(R.drawable.radius_gray_tungmanage));
                    manage_output_tung_whole.setTextColor(getResources().getColor(R.color.myfont));

                    manage_output_tung_part.setBackground(getResources().getDrawable(R.drawable.radius_blue_fragment3));
                    manage_output_tung_part.setTextColor(getResources().getColor(R.color.myblue));
                    manage_output_tung_show.setVisibility(View.VISIBLE);

                    tungtype = "2";
                    break;

                // The checks run in a fixed order and stop at the first blank field, each with its
                // own toast: batch, date, then the required counts in part mode, then target room
                // and operator. The confirmation dialog opens only when all of them pass.
                case R.id.manage_output_tung_keep:
                    if (manage_output_tung_batch2.getText().toString().trim().equals("")) {
                        Utils.MyToast(getActivity(), getString(R.string.tung_manage_output_toast1));
                        return;
                    }
                    if (manage_output_tung_date2.getText().toString().trim().equals("")) {
                        Utils.MyToast(getActivity(), getString(R.string.tung_manage_output_toast2));
                        return;
                    }

                    //部分转出检验
                    if (tungtype.equals("2")) {

                        // In part mode the required counts follow BreedingMethods0: "1" needs male
                        // and female, "2" male, "3" female and "4" the total. Any value outside
                        // "1" to "4", such as the empty string before getMessage answers, matches
                        // no branch, and nothing happens.
                        if (BreedingMethods0.equals("1")) {
                            if (manage_output_tung_male.getText().toString().trim().equals("")) {
                                Utils.MyToast(getActivity(), getString(R.string.tung_manage_output_toast4));
                                return;
                            }
                            if (manage_output_tung_female.getText().toString().trim().equals("")) {
                                Utils.MyToast(getActivity(), getString(R.string.tung_manage_output_toast5));
                                return;
                            }

                            if (manage_output_input_tung.getText().toString().trim().equals("")) {
                                Utils.MyToast(getActivity(), getString(R.string.tung_manage_output_toast6));
                                return;
                            }
                            if (manage_output_tung_person.getText().toString().trim().equals("")) {
                                Utils.MyToast(getActivity(), getString(R.string.tung_manage_output_toast7));
                                return;
                            }
                            setDialog1(BreedingMethods0);

                        }else if(BreedingMethods0.equals("2")){
                            if (manage_output_tung_male.getText().toString().trim().equals("")) {
                                Utils.MyToast(getActivity(), getString(R.string.tung_manage_output_toast4));
                                return;
                            }
                            if (manage_output_input_tung.getText().toString().trim().equals("")) {
                                Utils.MyToast(getActivity(), getString(R.string.tung_manage_output_toast6));
                                return;
                            }
                            if (manage_output_tung_person.getText().toString().trim().equals("")) {
                                Utils.MyToast(getActivity(), getString(R.string.tung_manage_output_toast7));
                                return;
                            }
                            setDialog1(BreedingMethods0);

                        }else if (BreedingMethods0.equals("3")) {
                            if (manage_output_tung_female.getText().toString().trim().equals("")) {
                                Utils.MyToast(getActivity(), getString(R.string.tung_manage_output_toast5));
                                return;
                            }
                            if (manage_output_input_tung.getText().toString().trim().equals("")) {
                                Utils.MyToast(getActivity(), getString(R.string.tung_manage_output_toast6));
                                return;
                            }
                            if (manage_output_tung_person.getText().toString().trim().equals("")) {
                                Utils.MyToast(getActivity(), getString(R.string.tung_manage_output_toast7));
                                return;
                            }
                            setDialog1(BreedingMethods0);

                        }else if(BreedingMethods0.equals("4")){
                            if (manage_output_tung_number.getText().toString().trim().equals("")) {
                                Utils.MyToast(getActivity(), getString(R.string.tung_manage_output_toast3));
                                return;
                            }
                            if (manage_output_input_tung.getText().toString().trim().equals("")) {
                                Utils.MyToast(getActivity(), getString(R.string.tung_manage_output_toast6));
                                return;
                            }
                            if (manage_output_tung_person.getText().toString().trim().equals("")) {
                                Utils.MyToast(getActivity(), getString(R.string.tung_manage_output_toast7));
                                return;
                            }
                            setDialog1(BreedingMethods0);
                        }
                    } else {
                        // Whole mode needs no typed counts, because the confirmation sends the
                        // batch's stored counts.
                        if (manage_output_input_tung.getText().toString().trim().equals("")) {
                            Utils.MyToast(getActivity(), getString(R.string.tung_manage_output_toast6));
                            return;
                        }
                        if (manage_output_tung_person.getText().toString().trim().equals("")) {
                            Utils.MyToast(getActivity(), getString(R.string.tung_manage_output_toast7));
                            return;
                        }
                        setDialog1(BreedingMethods0);
                    }
                    break;
            }
        }
    };

    /**
     * Caps the total-count input at BreedingStockCnt by deleting the character before the cursor
     * whenever the typed number exceeds it. Example: with a cap of 120 and text "12", typing "5"
     * gives 125, the cursor is at 3, and position 2 is removed, leaving "12".
     */
    TextWatcher textwatcher1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!editable.toString().trim().equals("")) {
                MyLog.i("wang", "textchange:" + editable.toString() + "   " + BreedingStockCnt);
                // Deleting inside afterTextChanged calls this method again. A pasted value over
                // the cap therefore loses one character per pass until it fits or the cursor
                // reaches the start.
                int typed = Integer.parseInt(editable.toString().trim());
                int cap = Integer.parseInt(BreedingStockCnt);
                if (typed > cap) {
                    int index = manage_output_tung_number.getSelectionStart();
                    // At cursor position 0 there is nothing before the cursor to remove, so the
                    // value is left as it is.
                    if (index > 0) {
                        editable.delete(index - 1, index);
                    }
                }
            }
        }
    };

    /**
     * Same cap as above, applied to the male input against BreedingStockMaleCnt.
     */
    TextWatcher textwatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!editable.toString().trim().equals("")) {
                MyLog.i("wang", "textchange:" + editable.toString() + "   " + BreedingStockMaleCnt);
                int typed = Integer.parseInt(editable.toString().trim());
                int cap = Integer.parseInt(BreedingStockMaleCnt);
                if (typed > cap) {
                    int index = manage_output_tung_male.getSelectionStart();
                    if (index > 0) {
                        editable.delete(index - 1, index);
                    }
                }
            }
        }
    };

    /**
     * Same cap as above, applied to the female input against BreedingStockFemaleCnt.
     */
    TextWatcher textwatcher3 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!editable.toString().trim().equals("")) {
                MyLog.i("wang", "textchange:" + editable.toString() + "   " + BreedingStockMaleCnt);
                int typed = Integer.parseInt(editable.toString().trim());
                int cap = Integer.parseInt(BreedingStockFemaleCnt);
                if (typed > cap) {
                    int index = manage_output_tung_female.getSelectionStart();
                    if (index > 0) {
                        editable.delete(index - 1, index);
                    }
                }
            }
        }
    };

    //转出确认对话框
    private void setDialog1(String BreedingMethods) {
        // Builds the confirmation from the form's current texts and fields, and only its yes
        // button sends the transfer through setKeep. The dialog can also be closed with back or a
        // touch outside, which sends nothing.
        LinearLayout ll = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_hand_manage_two_keep, null);
        final Dialog zhiding_dialog = new Dialog(getActivity(), R.style.dialog);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setContentView(ll);

        int width = Utils.getWidth(getActivity());
        // getLayoutParams is read after setContentView, which attaches the view with layout
        // params; the view was inflated without a parent and has none before that. The width
        // becomes 80 percent of Utils.getWidth, so a value of 1080 gives 864.
        ViewGroup.LayoutParams lp = ll.getLayoutParams();
        lp.width = (int) (width * 0.8);
        ll.setLayoutParams(lp);

        zhiding_dialog.show();

        TextView dialog_output_date = (TextView) zhiding_dialog.findViewById(R.id.dialog_output_date);
        TextView dialog_output_varieties = (TextView) zhiding_dialog.findViewById(R.id.dialog_output_varieties);
        TextView dialog_output_stage = (TextView) zhiding_dialog.findViewById(R.id.dialog_output_stage);
        TextView dialog_output_day = (TextView) zhiding_dialog.findViewById(R.id.dialog_output_day);

        TextView dialog_ouput_tung = (TextView) zhiding_dialog.findViewById(R.id.dialog_ouput_tung);
        TextView dialog_ouput_tung2 = (TextView) zhiding_dialog.findViewById(R.id.dialog_ouput_tung2);
        TextView dialog_output_number = (TextView) zhiding_dialog.findViewById(R.id.dialog_output_number);
        TextView dialog_output_mark = (TextView) zhiding_dialog.findViewById(R.id.dialog_output_mark);

        TextView dialog_output_no = (TextView) zhiding_dialog.findViewById(R.id.dialog_output_no);
        TextView dialog_output_yes = (TextView) zhiding_dialog.findViewById(R.id.dialog_output_yes);

        LinearLayout dialog_output_markL = (LinearLayout) zhiding_dialog.findViewById(R.id.dialog_output_markL);

        // The source room comes from the tungname field and the target room from the label that
        // the target dialog filled.
        dialog_ouput_tung.setText(tungname);
        dialog_ouput_tung2.setText(manage_output_input_tung.getText().toString().trim());

        dialog_output_varieties.setText(manage_output_tung_varieties.getText().toString().trim());
        dialog_output_stage.setText(manage_output_tung_stage.getText().toString().trim());
        dialog_output_day.setText(manage_output_tung_day.getText().toString().trim());
        dialog_output_date.setText(manage_output_tung_date2.getText().toString().trim());

        dialog_output_mark.setText(manage_output_tung_mark.getText().toString().trim());

        // The remark row is hidden when the remark is blank and shown otherwise.
        if (dialog_output_mark.getText().toString().trim().equals("")) {
            dialog_output_markL.setVisibility(View.GONE);
        } else {
            dialog_output_markL.setVisibility(View.VISIBLE);
        }

        String cock = getString(R.string.chick_cock);
        String hen = getString(R.string.chick_hen);
        String m_f = getString(R.string.tung_manage_input_maleandfemale);
        String only = getString(R.string.add_farmer_only2);
        // This local batchno shadows the field, which is why the yes button below names
        // HandManageFragmentTwo.this.batchno to send the field's value.
        String batchno = manage_output_tung_batch2.getText().toString().trim();
        String summary = "";

        // Whole mode summarizes the batch's stored counts and part mode the typed ones. The
        // initial assignment is the same as the whole-mode branch.
        String mnumber = BreedingStockMaleCnt;
        String fnumber = BreedingStockFemaleCnt;
        String number = BreedingStockCnt;

        if (tungtype.equals("1")) {
            mnumber = BreedingStockMaleCnt;
            fnumber = BreedingStockFemaleCnt;
            number = BreedingStockCnt;
        } else {
            mnumber = manage_output_tung_male.getText().toString().trim();
            fnumber = manage_output_tung_female.getText().toString().trim();
            number = manage_output_tung_number.getText().toString().trim();
        }

        // The summary depends on the method: "1" gives two lines, male then female; "2" and "3"
        // give one line for one sex; "4" gives one line with the combined label. For example,
        // batch B1 with method "1", 10 males and 12 females gives "B1-" plus the cock text plus
        // "-10" plus the only text, then the same with the hen text and 12.
        if (BreedingMethods.equals("1")) {
            summary+=batchno+"-"+cock+"-"+mnumber+only+"\n";
            summary+=batchno+"-"+hen+"-"+fnumber+only;
        }else if (BreedingMethods.equals("2")) {
            summary+=batchno+"-"+cock+"-"+mnumber+only;
        } else if (BreedingMethods.equals("3")) {
            summary+=batchno+"-"+hen+"-"+fnumber+only;
        } else if (BreedingMethods.equals("4")) {
            summary+=batchno+"-"+m_f+"-"+number+only;
        }
        dialog_output_number.setText(summary);

        dialog_output_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                zhiding_dialog.dismiss();
            }
        });

        // The yes button reads the inputs again at click time and then calls setKeep with the
        // fragment's stored ids.
        dialog_output_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String turnUpDate = manage_output_tung_date2.getText().toString();
                String manage_output_tung_male2 = manage_output_tung_male.getText().toString().trim();
                String manage_output_tung_female2 = manage_output_tung_female.getText().toString().trim();
                String manage_output_tung_number2 = manage_output_tung_number.getText().toString().trim();
                String markvalue = manage_output_tung_mark.getText().toString().trim();

                // A blank male or female count becomes "0", and a blank total becomes male plus
                // female. For example, male "30" with female blank gives female "0" and a total of
                // "30". These defaults only matter in part mode, because whole mode sends the
                // stored counts.
                if(manage_output_tung_male2.equals("")){
                    manage_output_tung_male2 = "0";
                }
                if(manage_output_tung_female2.equals("")){
                    manage_output_tung_female2 = "0";
                }
                if(manage_output_tung_number2.equals("")){
                    manage_output_tung_number2 = ""+(Integer.parseInt(manage_output_tung_male2)+Integer.parseInt(manage_output_tung_female2));
                }

                // Both calls send the same ids, date, type, operator, method and remark; they
                // differ only in the three counts.
                if (tungtype.equals("1")) {
                    setKeep(farmerid, tungid, TargetFarmRoomId, BreedingStock_Id, BreedingStock_Details_Id,
                                      batchid, HandManageFragmentTwo.this.batchno, VarietyId, VarietyName, Generation, turnUpDate, tungtype, personid
                            , person, BreedingMethods0, BreedingStockMaleCnt, BreedingStockFemaleCnt, BreedingStockCnt, markvalue);
                } else {
                    setKeep(farmerid, tungid, TargetFarmRoomId, BreedingStock_Id, BreedingStock_Details_Id,
                            batchid, HandManageFragmentTwo.this.batchno, VarietyId, VarietyName, Generation, turnUpDate, tungtype, personid,
                            person, BreedingMethods0, manage_output_tung_male2, manage_output_tung_female2, manage_output_tung_number2, markvalue);
                }

                // The dialog closes as soon as the request starts, and the outcome arrives later
                // as a toast in setKeep.
                zhiding_dialog.dismiss();
            }
        });
    }

    /**
     * Fetches the farm's rooms, rebuilds tunglist and auto-selects the first room with a nonzero
     * count, which starts getMessage. A progress dialog covers the request and is dismissed in
     * both callbacks before anything else.
     */
    private void setTungList(final String farmid) {
        final android.app.Dialog mydialog = MyProgress.getDialogs(getActivity());
        try {
            JSONObject object = new JSONObject();
            object.put("FarmId", farmid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetHouseSettingsByFarmId", object.toString(), getActivity(), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetHouseSettingsByFarmId接口调用失败" + e.toString());
                    mydialog.dismiss();
                    // A fragment already left has no resources for the toast.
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
                        JSONObject jsonObject = new JSONObject(response);
                        String Code = jsonObject.getString("Code");
                        // Only Code "1000" rebuilds the list. Any other code shows the network
                        // error toast and leaves tunglist as it was.
                        if (Code.equals("1000")) {
                            // The list is cleared before refilling, so calling this again does not
                            // pile up duplicate rooms.
                            tunglist.clear();
                            JSONArray data = jsonObject.getJSONObject("Data").getJSONArray("FarmRooms");

                            // A farm with no rooms at all shows the empty panel in place of the
                            // form.
                            if (data.length() == 0) {
                                messagenull.setVisibility(View.VISIBLE);
                                hand_manage_two_nested_scroll.setVisibility(View.GONE);
                            } else {
                                messagenull.setVisibility(View.GONE);
                                hand_manage_two_nested_scroll.setVisibility(View.VISIBLE);
                            }

                            // getTungid stays true until the first selectable room is found, so
                            // later selectable rooms keep Usually7 "0" and only one room is
                            // auto-selected.
                            boolean getTungid = true;
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject datain = (JSONObject) data.get(i);

                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(datain.getString("FarmRoomName"));
                                usuallyEmpty.setId(datain.getString("FarmRoomId"));
                                usuallyEmpty.setUsually4(datain.getString("FarmingMethod"));

                                String varietyId = datain.getString("VarietyId");
                                String phase = datain.getString("Phase");
                                String breedingMethods = datain.getString("BreedingMethods");

                                String Cnt = datain.getString("Cnt");
                                // Usually5 is "true" only when VarietyId, Phase and
                                // BreedingMethods all differ from "-100".
                                if (!varietyId.equals("-100") && !phase.equals("-100") && !breedingMethods.equals("-100")) {
                                    usuallyEmpty.setUsually5("true");
                                } else {
                                    usuallyEmpty.setUsually5("false");
                                }

                                // A room counts as selectable when its Cnt string is anything
                                // other than "0".
                                if(Cnt.equals("0")){
                                    usuallyEmpty.setUsually6("false");
                                }else{
                                    usuallyEmpty.setUsually6("true");
                                }

                                tunglist.add(usuallyEmpty);

                                if (usuallyEmpty.getUsually6().equals("true") && getTungid) {
                                    usuallyEmpty.setUsually7("1");
                                    tungid = usuallyEmpty.getId();
                                    tungname = usuallyEmpty.getName();
                                    // Scrolls the strip so the auto-selected room is in view.
                                    manage_output_tung_recycle.scrollToPosition(i);
                                    if (usuallyEmpty.getUsually4().equals("0")) {
                                        manage_output_tung_type.setText(R.string.add_farmer_mode1);
                                    } else {
                                        manage_output_tung_type.setText(R.string.add_farmer_mode2);
                                    }
                                    // The stock request chain starts here at most once per
                                    // response, for the first selectable room.
                                    getMessage(farmerid, tungid);
                                    getTungid = false;
                                } else {
                                    usuallyEmpty.setUsually7("0");
                                }

                                // On the last room, if none was selectable, the form is swapped
                                // for the empty panel and the second strip is bound through
                                // setAdapter. That way every room stays visible, and tapping one
                                // shows the toast13 dialog. In all other iterations the form is
                                // shown.
                                manage_output_tung_recycle_zero.setVisibility(View.GONE);
                                if (data.length() == 0) {
                                    messagenull.setVisibility(View.VISIBLE);
                                    hand_manage_two_nested_scroll.setVisibility(View.GONE);
                                }else if(getTungid && i == data.length() - 1){
                                    messagenull.setVisibility(View.VISIBLE);
                                    hand_manage_two_nested_scroll.setVisibility(View.GONE);
                                    manage_output_tung_recycle_zero.setVisibility(View.VISIBLE);
                                    setAdapter(manage_output_tung_recycle_zero);
                                } else {
                                    messagenull.setVisibility(View.GONE);
                                    hand_manage_two_nested_scroll.setVisibility(View.VISIBLE);
                                }
                            }
                            // titleAdapter is the most recent adapter, which is the second strip's
                            // when no room was selectable.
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


    /**
     * Asks for the rooms the current stock can move to, filtered by farm, source room, variety,
     * phase and method, and rebuilds tunglist2 for the target dialog.
     */
    private void setTungList2(final String farmid, String tungid2, String VarietyId, String Phase, String BreedingMethods) {
        final android.app.Dialog mydialog = MyProgress.getDialogs(getActivity());
        try {
            JSONObject object = new JSONObject();
            object.put("FarmId", farmid);
            object.put("FarmRoomId", tungid2);
            object.put("VarietyId", VarietyId);
            object.put("Phase", Phase);
            object.put("BreedingMethods", BreedingMethods);

            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetTurnUpFarmRoomViews", object.toString(), getActivity(), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetTurnUpFarmRoomViews接口调用失败" + e.toString());
                    mydialog.dismiss();
                    if (!isAdded()) {
                        return;
                    }
                    Utils.MyToast(getActivity(), getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetTurnUpFarmRoomViews接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Code = jsonObject.getString("Code");
                        if (Code.equals("1000")) {
                            // Only a "1000" response replaces the list; after any other response
                            // the previous targets stay in place.
                            tunglist2.clear();
                            JSONArray data = jsonObject.getJSONArray("Data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject room = (JSONObject) data.get(i);

                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(room.getString("FarmRoomName"));
                                usuallyEmpty.setId(room.getString("FarmRoomId"));

                                tunglist2.add(usuallyEmpty);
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


    /**
     * Loads the selected room's stock and batches, fills the read-only fields, chooses which count
     * inputs part mode shows, rebuilds bathlist, and then calls setTungList2. The ids and method
     * that validation, the summary and setKeep rely on come from here or from the picker dialogs.
     */
    private void getMessage(final String farmid, String tungid) {
        final android.app.Dialog mydialog = MyProgress.getDialogs(getActivity());
        try {
            JSONObject object = new JSONObject();
            object.put("FarmId", farmid);
            object.put("FarmRoomId", tungid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetBreedingStockIncludeDetailsByFarmRoomId", object.toString()
                    , getActivity(), new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "GetBreedingStockIncludeDetailsByFarmRoomId接口调用失败" + e.toString());
                            mydialog.dismiss();
                            if (!isAdded()) {
                                return;
                            }
                            Utils.MyToast(getActivity(), getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            mydialog.dismiss();
                            MyLog.i("wang", "GetBreedingStockIncludeDetailsByFarmRoomId接口调用成功" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String Code = jsonObject.getString("Code");
                                if (Code.equals("1000")) {
                                    JSONObject datain = jsonObject.getJSONObject("Data");

                                    // These stock fields are sent back unchanged in setKeep.
                                    BreedingStock_Id = datain.getString("Id");
                                    VarietyId = datain.getString("VarietyId");
                                    VarietyName = datain.getString("VarietyName");
                                    Generation = datain.getString("Generation");

                                    Phase = datain.getString("Phase");
                                    BreedingMethods0 = datain.getString("BreedingMethods");
                                    DayAge = datain.getInt("DayAge");
                                    ShiftToTimeString = datain.getString("ShiftToTimeString");

                                    // Method "1" shows the male and female inputs, "2" only male,
                                    // "3" only female and "4" only the total. Any other value
                                    // leaves the sections as they were.
                                    if (BreedingMethods0.equals("1")) {
                                        manage_output_tung_show1.setVisibility(View.GONE);
                                        manage_output_tung_show2.setVisibility(View.VISIBLE);
                                        manage_output_tung_show3.setVisibility(View.VISIBLE);

                                    } else if (BreedingMethods0.equals("2")) {
                                        manage_output_tung_show1.setVisibility(View.GONE);
                                        manage_output_tung_show2.setVisibility(View.VISIBLE);
                                        manage_output_tung_show3.setVisibility(View.GONE);

                                    } else if (BreedingMethods0.equals("3")) {
                                        manage_output_tung_show1.setVisibility(View.GONE);
                                        manage_output_tung_show2.setVisibility(View.GONE);
                                        manage_output_tung_show3.setVisibility(View.VISIBLE);

                                    } else if (BreedingMethods0.equals("4")) {
                                        manage_output_tung_show1.setVisibility(View.VISIBLE);
                                        manage_output_tung_show2.setVisibility(View.GONE);
                                        manage_output_tung_show3.setVisibility(View.GONE);

                                    }

                                    // Three Generation values each append their own resource text
                                    // to the variety name. Any other value leaves the field
                                    // unchanged.
                                    if (Generation.equals("53")) {
                                        manage_output_tung_varieties.setText(VarietyName + "+" + getString(R.string.tung_manage_input_varieties1));
                                    } else if (Generation.equals("54")) {
                                        manage_output_tung_varieties.setText(VarietyName + "+" + getString(R.string.tung_manage_input_varieties2));
                                    } else if (Generation.equals("55")) {
                                        manage_output_tung_varieties.setText(VarietyName + "+" + getString(R.string.tung_manage_input_varieties3));
                                    }

                                    // Phase "1" to "3" map to three stage texts; any other value
                                    // leaves the field unchanged.
                                    if (Phase.equals("1")) {
                                        manage_output_tung_stage.setText(getString(R.string.tung_manage_stage1));
                                    } else if (Phase.equals("2")) {
                                        manage_output_tung_stage.setText(getString(R.string.tung_manage_stage2));
                                    } else if (Phase.equals("3")) {
                                        manage_output_tung_stage.setText(getString(R.string.tung_manage_stage3));
                                    }

                                    // Week age rounds up: 14 days gives 2 weeks, 15 days gives 3,
                                    // and 0 days gives 0.
                                    int weekage = 0;
                                    if (DayAge % 7 == 0) {
                                        weekage = DayAge / 7;
                                    } else {
                                        weekage = DayAge / 7 + 1;
                                    }

                                    manage_output_tung_day.setText(DayAge + " " + getString(R.string.addvaccine_day2) + "/"
                                            + weekage + " " + getString(R.string.recordlist_week));
                                    manage_output_tung_date.setText(ShiftToTimeString);

                                    // result gathers a summary for each batch, in the same format
                                    // as the confirmation dialog.
                                    String result = "";
                                    String cock = getString(R.string.chick_cock);
                                    String hen = getString(R.string.chick_hen);
                                    String m_f = getString(R.string.tung_manage_input_maleandfemale);
                                    JSONArray Details = datain.getJSONArray("Details");
                                    // bathlist is rebuilt from Details, so the batch dialog offers
                                    // only this room's batches.
                                    bathlist.clear();
                                    for (int i = 0; i < Details.length(); i++) {
                                        JSONObject jsonObject1 = (JSONObject) Details.get(i);
                                        String Detailsid = jsonObject1.getString("Id");
                                        String BatchNo = jsonObject1.getString("BatchNo");
                                        String BatchId = jsonObject1.getString("Batch_Id");
                                        String BreedingMethods = jsonObject1.getString("BreedingMethods");
                                        String FemaleCnt = jsonObject1.getString("FemaleCnt");
                                        String MaleCnt = jsonObject1.getString("MaleCnt");
                                        String Cnt = jsonObject1.getString("Cnt");

                                        UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                        usuallyEmpty.setId(BatchId);
                                        usuallyEmpty.setName(BatchNo);
                                        usuallyEmpty.setUsually1(BreedingMethods);
                                        usuallyEmpty.setUsually2(Cnt);
                                        usuallyEmpty.setUsually3(MaleCnt);
                                        usuallyEmpty.setUsually4(FemaleCnt);
                                        usuallyEmpty.setUsually5(Detailsid);

                                        bathlist.add(usuallyEmpty);

                                        String only = getString(R.string.add_farmer_only2);
                                        if (BreedingMethods.equals("1")) {
                                            result += BatchNo + "-" + cock + "-" + MaleCnt + only + "\n";
                                            result += BatchNo + "-" + hen + "-" + FemaleCnt + only;
                                        } else if (BreedingMethods.equals("2")) {
                                            result += BatchNo + "-" + cock + "-" + MaleCnt + only;
                                        } else if (BreedingMethods.equals("3")) {
                                            result += BatchNo + "-" + hen + "-" + FemaleCnt + only;
                                        } else if (BreedingMethods.equals("4")) {
                                            result += BatchNo + "-" + m_f + "-" + Cnt + only;
                                        }
                                        // A newline follows every batch except the last, so the
                                        // text ends without a blank line.
                                        if (Details.length() != (i+1) ) {
                                            result += "\n";
                                        }
                                    }

                                    manage_output_tung_batch.setText(result);
                                    // Reads the tungid field rather than the parameter of the same
                                    // name, which shadows it in this method; normally both hold
                                    // the same id.
                                    setTungList2(farmerid, HandManageFragmentTwo.this.tungid, VarietyId, Phase, BreedingMethods0);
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

    /**
     * Loads the operators for the user id and preselects the first one, so the operator check on
     * save passes without opening the dialog. Unlike the other requests, it shows no progress
     * dialog.
     */
    public void getUserList(final String Userid) {
        try {
            JSONObject object = new JSONObject();
            object.put("UserId", Userid);

            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetBrandFarmAndUserDropDownList", object.toString(), getActivity(), new CallBackUtil.CallBackString() {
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
                        JSONObject jsonObject = new JSONObject(response);
                        String Code = jsonObject.getString("Code");
                        if (Code.equals("1000")) {
                            JSONObject Data = jsonObject.getJSONObject("Data");
                            JSONArray UserList = Data.getJSONArray("UserList");
                            userlist.clear();
                            for (int i = 0; i < UserList.length(); i++) {
                                JSONObject datain = (JSONObject) UserList.get(i);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(datain.getString("FullName"));
                                usuallyEmpty.setId(datain.getString("Id"));
                                userlist.add(usuallyEmpty);

                                // Only the first user is preselected. If the list is empty, person
                                // and personid stay empty.
                                if (i == 0) {
                                    manage_output_tung_person.setText(usuallyEmpty.getName());
                                    person = usuallyEmpty.getName();
                                    personid = usuallyEmpty.getId();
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


    /**
     * Posts the transfer as a JSON body to TurnUpBreedingStock, with every id, count and the
     * remark sent as strings. The values are passed in rather than read here, so the caller
     * decides whether stored or typed counts go out.
     */
    public void setKeep(String FarmId, String SourceFarmRoomId, String TargetFarmRoomId, String BreedingStock_Id,
                        String BreedingStock_Details_Id, String Batch_Id,
                        final String BatchNO,
                        String VarietyId,
                        String VarietyName,
                        String Generation,
                        String TurnUpDate,
                        String TrunUpType,
                        String TrunUpUserId,
                        String TrunUpUserName,
                        String BreedingMethods,
                        String MaleCnt,
                        String FemaleCnt,
                        String Cnt,
                        String Mark) {
        try {
            JSONObject object = new JSONObject();
            object.put("FarmId", FarmId);
            object.put("SourceFarmRoomId", SourceFarmRoomId);
            object.put("TargetFarmRoomId", TargetFarmRoomId);
            object.put("BreedingStock_Id", BreedingStock_Id);
            object.put("BreedingStock_Details_Id", BreedingStock_Details_Id);
            object.put("Batch_Id", Batch_Id);
            object.put("BatchNO", BatchNO);
            object.put("VarietyId", VarietyId);
            object.put("VarietyName", VarietyName);
            object.put("Generation", Generation);
            object.put("TurnUpDate", TurnUpDate);
            object.put("TrunUpType", TrunUpType);
            object.put("TrunUpUserId", TrunUpUserId);
            object.put("TrunUpUserName", TrunUpUserName);
            object.put("BreedingMethods", BreedingMethods);
            object.put("MaleCnt", MaleCnt);
            object.put("FemaleCnt", FemaleCnt);
            object.put("Cnt", Cnt);
            object.put("Mark", Mark);

            // Logs the full body before it is sent.
            MyLog.i("wang", "paramsMap:" + object.toString().trim());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/TurnUpBreedingStock", object.toString()
                    , getActivity(), new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "TurnUpBreedingStock接口调用失败" + e.toString());
                            if (!isAdded()) {
                                return;
                            }
                            Utils.MyToast(getActivity(), getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            MyLog.i("wang", "TurnUpBreedingStock接口调用成功" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String Code = jsonObject.getString("Code");
                                // On "1000" a confirmation toast appears and the history screen
                                // opens for the source room, just as the title button opens it.
                                // "601", "602" and "603" each show their own toast, and any other
                                // code shows the network error toast.
                                if (Code.equals("1000")) {
                                    Utils.MyToast(getActivity(), getResources().getString(R.string.add_farmer_custom_keepsubmit));
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), HandManageHistroy.class);
                                    intent.putExtra("farmerid", farmerid);
                                    intent.putExtra("address", "2");
                                    intent.putExtra("tungid", tungid);
                                    intent.putExtra("tungname", tungname);
                                    startActivityForResult(intent, 1001);
                                }else if(Code.equals("601")){
                                    Utils.MyToast(getActivity(), getResources().getString(R.string.tung_manage_output_toast8));
                                }else if(Code.equals("602")){
                                    Utils.MyToast(getActivity(), getResources().getString(R.string.tung_manage_output_toast9));
                                }else if(Code.equals("603")){
                                    Utils.MyToast(getActivity(), getResources().getString(R.string.tung_manage_output_toast10));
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
}
