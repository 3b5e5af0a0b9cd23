/*
 * Records stock moved out of a poultry house, either the whole batch or a part of it, and posts it
 * to the SellFrameOut endpoint. init wires the views and sets a default out-time, then setTungList
 * loads the houses into a horizontal list. It selects the first house with stock and calls
 * getMessage, which fills the house details and the batch list (bathlist) and sets
 * BreedingMethods0, the value that decides which count inputs are shown. The keep button checks
 * the inputs, goes through setDialog1 (a confirmation step in whole mode only) to the setDialog2
 * summary, and that summary's confirm calls setKeep. The network callbacks, the pickers and the
 * whole/part toggle all share the string fields, and setInitialize clears them whenever the user
 * switches house.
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
import com.cytanex.user.farmerzai.InputDayActivity;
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
 * A Fragment that reads "farmername" and "farmerid" from its arguments and then talks to four
 * endpoints: the house list, the house details, the user list and the sell submission.
 */
public class HandManageFragmentThree extends Fragment {

    /**
     * Both lists use the same adapter class over tunglist; the "_zero" list is only shown, and
     * only gets an adapter, when no house in the response has stock.
     */
    private RecyclerView manage_output2_tung_recycle,manage_output2_tung_recycle_zero;//鸡舍
    private TextView manage_output2_tung_varieties, manage_output2_tung_stage, manage_output2_tung_type, manage_output2_tung_day,
            manage_output2_tung_batch, manage_output2_tung_date, manage_output2_tung_batch2,manage_output2_tung_date2
            ,manage_output2_tung_whole,manage_output2_tung_part,manage_output2_tung_person,manage_output2_tung_keep;
    private EditText manage_output2_tung_number,manage_output2_tung_male,manage_output2_tung_female,manage_output2_tung_basis,manage_output2_tung_mark;
    private LinearLayout manage_output2_tung_batch2L,manage_output2_tung_date2L,manage_output2_tung_personL,manage_output2_tung_show,
            manage_output2_tung_show1,manage_output2_tung_show2,manage_output2_tung_show3;
    private TextView titlebar_title, messagenull_text1, messagenull_botton;
    private ImageView titlebar_back;
    private NestedScrollView hand_manage_three_nested_scroll;
    private LinearLayout messagenull;
    /**
     * Holds UsuallyEmpty items with Id set to the user Id and Name set to FullName. getUserList
     * fills it, and the handler picker reads from it.
     */
    private ArrayList userlist=new ArrayList();
    /**
     * Holds one UsuallyEmpty per house. Usually4 is FarmingMethod, Usually5 is "true" unless a key
     * field equals "-100", Usually6 is "true" when Cnt is not "0", and Usually7 is the "1"/"0"
     * selection flag.
     */
    private ArrayList tunglist = new ArrayList();//鸡舍
    /**
     * Holds one UsuallyEmpty per stock detail, filled by getMessage. Id is Batch_Id, Name is
     * BatchNo, Usually2/3/4 are the total/male/female counts and Usually5 is the detail Id.
     */
    private ArrayList bathlist = new ArrayList();//批次

    private TextView titlebar_titleright;
    private InputDayTitleAdapter titleAdapter;

    /**
     * Shared selection state. tungtype is "1" for whole and "2" for part, as set by the toggle
     * handlers. BreedingMethods0 comes from getMessage and picks which count inputs show and which
     * ones the keep button requires.
     */
    private String farmername = "", farmerid = "", userid="", language="",tungid="", tungname="",BreedingMethods0 ="",
            batchid = "",batchno = "",BreedingStock_Id="",BreedingStock_Details_Id = "",
            VarietyId = "", VarietyName = "", Generation = "", tungtype = "1", personid = "", person = "", Phase = "";
    /**
     * These are the chosen batch's totals, kept as strings because the watchers and setKeep
     * consume them that way. They start at "0", so before a batch is picked any count above 0
     * typed into a field is trimmed straight away.
     */
    private String BreedingStockCnt = "0",BreedingStockMaleCnt = "0",BreedingStockFemaleCnt = "0";
    /**
     * Set from the details response; it is only used to build the "days/weeks" age text.
     */
    private int DayAge = 0;
    private String ShiftToTimeString = "";


    /**
     * Inflates the layout and hands the root to init before returning it, so every listener and
     * request is set up on view creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hand_manage_three, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        MyLog.i("farmlog","我运行了fragment3");
        // getArguments() is dereferenced directly, so the fragment must be created with a Bundle;
        // without one this line throws a NullPointerException.
        Bundle bundle = this.getArguments();
        farmername = bundle.getString("farmername");
        farmerid = bundle.getString("farmerid");
        userid = MyTabbar.getUserid(getActivity());
        language = MyTabbar.getLanguage(getActivity());

        // These lookups must run before any request starts, because the callbacks write straight
        // into these views.
        manage_output2_tung_varieties = view.findViewById(R.id.manage_output2_tung_varieties);//品种
        manage_output2_tung_stage = view.findViewById(R.id.manage_output2_tung_stage);//阶段
        manage_output2_tung_type = view.findViewById(R.id.manage_output2_tung_type);//模式
        manage_output2_tung_day = view.findViewById(R.id.manage_output2_tung_day);//日龄
        manage_output2_tung_batch = view.findViewById(R.id.manage_output2_tung_batch);//批次
        manage_output2_tung_date = view.findViewById(R.id.manage_output2_tung_date);//转舍时间
        manage_output2_tung_batch2L = view.findViewById(R.id.manage_output2_tung_batch2L);
        manage_output2_tung_batch2 = view.findViewById(R.id.manage_output2_tung_batch2);//转出批次
        manage_output2_tung_date2L = view.findViewById(R.id.manage_output2_tung_date2L);
        manage_output2_tung_date2 = view.findViewById(R.id.manage_output2_tung_date2);//转出日期
        manage_output2_tung_whole = view.findViewById(R.id.manage_output2_tung_whole);//转出方式全部
        manage_output2_tung_part = view.findViewById(R.id.manage_output2_tung_part);//转出方式部分
        manage_output2_tung_show = view.findViewById(R.id.manage_output2_tung_show);
        manage_output2_tung_show1 = view.findViewById(R.id.manage_output2_tung_show1);
        manage_output2_tung_number = view.findViewById(R.id.manage_output2_tung_number);//公母不分只数
        manage_output2_tung_show2 = view.findViewById(R.id.manage_output2_tung_show2);
        manage_output2_tung_male = view.findViewById(R.id.manage_output2_tung_male);//公鸡
        manage_output2_tung_show3 = view.findViewById(R.id.manage_output2_tung_show3);
        manage_output2_tung_female = view.findViewById(R.id.manage_output2_tung_female);//母鸡
        manage_output2_tung_basis = view.findViewById(R.id.manage_output2_tung_basis);//出售依据
        manage_output2_tung_personL = view.findViewById(R.id.manage_output2_tung_personL);
        manage_output2_tung_person = view.findViewById(R.id.manage_output2_tung_person);//经手人
        manage_output2_tung_mark = view.findViewById(R.id.manage_output2_tung_mark);//备注
        manage_output2_tung_keep = view.findViewById(R.id.manage_output2_tung_keep);//留种
        hand_manage_three_nested_scroll = view.findViewById(R.id.hand_manage_three_nested_scroll);
        messagenull = view.findViewById(R.id.messagenull);
        messagenull_text1 = view.findViewById(R.id.messagenull_text1);
        messagenull_botton = view.findViewById(R.id.messagenull_botton);

        // The title bar belongs to this fragment's own layout, so the fragment sets its own title
        // and history link.
        titlebar_title = view.findViewById(R.id.titlebar_title);
        titlebar_title.setText(getString(R.string.tung_manage_output2_title2));
        titlebar_back = view.findViewById(R.id.titlebar_back);
        titlebar_titleright = view.findViewById(R.id.titlebar_titleright);
        manage_output2_tung_recycle = view.findViewById(R.id.manage_output2_tung_recycle);
        manage_output2_tung_recycle_zero = view.findViewById(R.id.manage_output2_tung_recycle_zero);
        // The right-hand title text is the entry point to the history screen and shares a handler
        // with the empty-state button.
        titlebar_titleright.setText(getString(R.string.tung_manage_output2_histroy2));
        titlebar_titleright.setVisibility(View.VISIBLE);

        // One listener serves every clickable view and switches on the view id, so a new clickable
        // view needs a matching case in onclick.
        titlebar_titleright.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        messagenull_text1.setText(getString(R.string.tung_histroy_null3));
        messagenull_botton.setText(getString(R.string.tung_manage_output2_histroy2));
        messagenull_botton.setOnClickListener(onclick);

        manage_output2_tung_batch2L.setOnClickListener(onclick);//批次选择
        manage_output2_tung_date2L.setOnClickListener(onclick);//日期选择
        manage_output2_tung_whole.setOnClickListener(onclick);//全部
        manage_output2_tung_part.setOnClickListener(onclick);//部分
        manage_output2_tung_personL.setOnClickListener(onclick);///选择人员
        manage_output2_tung_keep.setOnClickListener(onclick);//留种

        // Each watcher caps one field at the matching total of the chosen batch: the undivided
        // count, the male count and the female count.
        manage_output2_tung_number.addTextChangedListener(textwatcher1);//限定鸡的只数
        manage_output2_tung_male.addTextChangedListener(textwatcher2);//限定鸡的只数
        manage_output2_tung_female.addTextChangedListener(textwatcher3);//限定鸡的只数

        // The default out-time is built from the same Date so that the date part and the time part
        // are consistent.
        Date date = new Date();
        // %tF formats as yyyy-MM-dd and %tR as HH:mm on the 24-hour clock.
        String today = String.format("%tF", date);//yyyy-mm-dd
        String time = String.format("%tR", date);
        String stringnow = " " + time;
        // Utils.setdate is given today and -1; the result is the date part of the default
        // out-time.
        String dateyesterday = Utils.setdate(today, -1);

        // The field ends up as "<shifted date> HH:mm". The date picker later writes into this same
        // TextView, and setDialog2 and setKeep read it back.
        manage_output2_tung_date2.setText(dateyesterday + stringnow);

        // The adapter has to exist before setTungList answers, because that callback calls
        // titleAdapter.notifyDataSetChanged.
        setAdapter(manage_output2_tung_recycle);
        setTungList(farmerid);
        // The user list loads in parallel with the houses; its first entry becomes the default
        // handler.
        getUserList(userid);
    }

    /**
     * Each call builds a new InputDayTitleAdapter over the shared tunglist and stores it in
     * titleAdapter, so later refreshes reach whichever list was wired last. Only houses whose
     * Usually6 is "true" can be selected; any other tap shows a one-button notice.
     */
    private void setAdapter(final RecyclerView view){
        // The item layout, the shared list, the host activity and the constant 7 are passed to the
        // adapter as given.
        titleAdapter = new InputDayTitleAdapter((R.layout.list_inputday_title), tunglist,getActivity(),7);
        // A horizontal LinearLayoutManager makes the houses a scrollable row of tabs.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        view.setLayoutManager(linearLayoutManager);
        view.setAdapter(titleAdapter);
        titleAdapter.notifyDataSetChanged();//刷新数据
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Usually6 was set in setTungList from the room's Cnt, so "true" means the house
                // holds stock.
                final UsuallyEmpty empty = (UsuallyEmpty)tunglist.get(position);
                if(empty.getUsually6().equals("true")){//鸡舍有鸡
                    // Selection is single: every Usually7 flag is set to "0" before the tapped
                    // item is set to "1", and the adapter draws its highlight from that flag.
                    for(int i=0; i<tunglist.size(); i++){
                        UsuallyEmpty empty1 = (UsuallyEmpty)tunglist.get(i);
                        empty1.setUsually7("0");
                        tunglist.set(i,empty1);
                    }
                    empty.setUsually7("1");
                    tunglist.set(position,empty);
                    adapter.notifyDataSetChanged();

                    // setInitialize clears tungid, so tungid and tungname have to be assigned
                    // after this call. Reversing the order would send an empty FarmRoomId to
                    // getMessage.
                    setInitialize();
                    tungid = empty.getId();
                    tungname = empty.getName();

                    // Usually4 holds FarmingMethod. "0" picks the add_farmer_mode1 text and any
                    // other value picks add_farmer_mode2.
                    if(empty.getUsually4().equals("0")){//自由网
                        manage_output2_tung_type.setText(R.string.add_farmer_mode1);
                    }else{
                        manage_output2_tung_type.setText(R.string.add_farmer_mode2);
                    }

                    // A fresh details request replaces the cleared fields and the batch list for
                    // the newly chosen house.
                    getMessage(farmerid,tungid);
                }else{
                    // Utils.getDialogout gives back two buttons. Here the left one is hidden and
                    // the right one only closes the notice.
                    Utils.getDialogout(new Utils.HuiDiao() {
                        @Override
                        public void success(TextView topleft, TextView bottomright, final Dialog dialog) {
                            bottomright.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            // The single-button background is applied because the right button is
                            // the only one left visible.
                            bottomright.setBackground(getResources().getDrawable(R.drawable.dialog_single));
                            topleft.setVisibility(View.GONE);
                        }
                    },getActivity(),getResources().getString(R.string.userlogin_dialogtitle2),getResources().getString(R.string.tung_manage_output_toast11),
                            "",getResources().getString(R.string.mydata_confirm));
                }
            }
        });
    }

    /**
     * Resets the detail texts, the count inputs, the whole/part toggle and the selection state to
     * their defaults before another house loads. The out-time, the handler and bathlist are left
     * as they are; bathlist is replaced when getMessage answers.
     */
    private void setInitialize(){
        manage_output2_tung_varieties.setText("");
        manage_output2_tung_stage.setText("");
        manage_output2_tung_type.setText("");
        manage_output2_tung_day.setText("");
        manage_output2_tung_batch.setText("");
        manage_output2_tung_date.setText("");

        // The chosen batch text is cleared, and the keep button uses its emptiness to tell that no
        // batch is selected.
        manage_output2_tung_batch2.setText("");
        manage_output2_tung_number.setText("");
        manage_output2_tung_male.setText("");
        manage_output2_tung_female.setText("");
        manage_output2_tung_basis.setText("");
        manage_output2_tung_mark.setText("");

        // The toggle styling is put back to whole, which matches tungtype being reset to "1"
        // below.
        manage_output2_tung_whole.setBackground(getResources().getDrawable(R.drawable.radius_blue_fragment3));
        manage_output2_tung_whole.setTextColor(getResources().getColor(R.color.myblue));
        manage_output2_tung_part.setBackground(getResources().getDrawable(R.drawable.radius_gray_tungmanage));
        manage_output2_tung_part.setTextColor(getResources().getColor(R.color.myfont));
        // The part-only count container is hidden to match whole mode.
        manage_output2_tung_show.setVisibility(View.GONE);

        // Resetting the counts to "0" means the watchers trim any positive input until a new batch
        // is picked.
        tungid="";BreedingMethods0 ="";batchid = "";batchno = "";BreedingStock_Details_Id = "";BreedingStock_Id="";
        VarietyId = "";VarietyName = "";Generation = "";tungtype = "1";Phase = "";
        BreedingStockCnt = "0";BreedingStockMaleCnt = "0";BreedingStockFemaleCnt = "0";;DayAge = 0;
        ShiftToTimeString = "";
    }

    //展示留种弹窗
    private void setDialog2(final String BreedingMethods){
        // The dialog content is inflated without a parent; the dialog then lays it out as its
        // content view.
        LinearLayout zhiding = (LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.dialog_hand_manage_three_keep,null);
        final Dialog zhiding_dialog = new Dialog(getActivity(), R.style.dialog);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setContentView(zhiding);
        // The content width is set to 80% of the value Utils.getWidth returns, cast down to an
        // int. For example, 1080 gives 864.
        int width = Utils.getWidth(getActivity());
        ViewGroup.LayoutParams params = zhiding.getLayoutParams();
        // getLayoutParams is read after setContentView, because the inflated view has no params
        // until it is attached.
        params.width = (int) (width * 0.80);
        zhiding.setLayoutParams(params);
        // The dialog is shown before its views are looked up and filled, so the lookups go through
        // the dialog.
        zhiding_dialog.show();

        TextView dialog_ouput2_tung = (TextView)zhiding_dialog.findViewById(R.id.dialog_ouput2_tung);//鸡舍
        TextView dialog_ouput2_person = (TextView)zhiding_dialog.findViewById(R.id.dialog_ouput2_person);//经手人
        TextView dialog_output2_varieties = (TextView)zhiding_dialog.findViewById(R.id.dialog_output2_varieties);//品种
        TextView dialog_output2_stage = (TextView)zhiding_dialog.findViewById(R.id.dialog_output2_stage);//阶段
        TextView dialog_output2_day = (TextView)zhiding_dialog.findViewById(R.id.dialog_output2_day);//日龄
        TextView dialog_output2_date = (TextView)zhiding_dialog.findViewById(R.id.dialog_output2_date);//转舍时间
        TextView dialog_output2_number = (TextView)zhiding_dialog.findViewById(R.id.dialog_output2_number);//公鸡+母鸡
        TextView dialog_output2_reason = (TextView)zhiding_dialog.findViewById(R.id.dialog_output2_reason);//出售原因
        TextView dialog_output2_basis = (TextView)zhiding_dialog.findViewById(R.id.dialog_output2_basis);//出售依据
        LinearLayout dialog_output2_markL = (LinearLayout)zhiding_dialog.findViewById(R.id.dialog_output2_markL);
        TextView dialog_output2_mark = (TextView)zhiding_dialog.findViewById(R.id.dialog_output2_mark);//备注
        TextView dialog_output2_no = (TextView)zhiding_dialog.findViewById(R.id.dialog_output2_no);//取消
        TextView dialog_output2_yes = (TextView)zhiding_dialog.findViewById(R.id.dialog_output2_yes);//确定

        // The summary copies the current text of the fragment's fields. The time shown is the
        // chosen out-time (date2), not the house move-in time.
        dialog_ouput2_tung.setText(tungname);
        dialog_ouput2_person.setText(manage_output2_tung_person.getText().toString().trim());
        dialog_output2_varieties.setText(manage_output2_tung_varieties.getText().toString().trim());
        dialog_output2_stage.setText(manage_output2_tung_stage.getText().toString().trim());
        dialog_output2_day.setText(manage_output2_tung_day.getText().toString().trim());
        dialog_output2_date.setText(manage_output2_tung_date2.getText().toString().trim());
        dialog_output2_basis.setText(manage_output2_tung_basis.getText().toString().trim());
        dialog_output2_mark.setText(manage_output2_tung_mark.getText().toString().trim());
        // The remark row is hidden when the trimmed remark is empty.
        if(dialog_output2_mark.getText().toString().trim().equals("")){
            dialog_output2_markL.setVisibility(View.GONE);
        }else{
            dialog_output2_markL.setVisibility(View.VISIBLE);
        }

        // allnum stays empty when BreedingMethods is not "1" to "4", and the count row then shows
        // nothing.
        String allnum = "";
        String male_hen = getString(R.string.chick_cock);//"公鸡"
        String female_hen = getString(R.string.chick_hen);//"母鸡"
        String only = getString(R.string.add_farmer_only2);//"只"

        // batchnum is the text of the picked batch, which the keep button already required to be
        // non-empty.
        String batchnum = manage_output2_tung_batch2.getText().toString().trim();
        String figure_1, figure_2,figure_3;
        // In whole mode the summary shows the batch totals stored at pick time. In part mode it
        // shows what the user typed.
        if(tungtype.equals("1")){//全部
            figure_1 = BreedingStockMaleCnt;
            figure_2 = BreedingStockFemaleCnt;
            figure_3 =BreedingStockCnt;
        }else{//部分
            figure_1 = manage_output2_tung_male.getText().toString().trim();
            figure_2 =manage_output2_tung_female.getText().toString().trim();
            figure_3 =manage_output2_tung_number.getText().toString().trim();
        }
        // Each line reads "batch-label-count" followed by the unit. For example, batch "B1" with
        // method "1", male 5 and female 7 gives two lines: B1-<cock>-5<unit> and B1-<hen>-7<unit>.
        if(BreedingMethods.equals("1")){
            allnum = batchnum + "-" +male_hen + "-" + figure_1 + only + "\n" +
                    batchnum + "-" +female_hen + "-" + figure_2 + only;
        }else if(BreedingMethods.equals("2")){
            allnum = batchnum + "-" +male_hen + "-" + figure_1 + only;
        }else if(BreedingMethods.equals("3")){
            allnum = batchnum + "-" +female_hen + "-" + figure_2 + only;
        }else if(BreedingMethods.equals("4")){
            String male_female_hen = getString(R.string.tung_manage_input_maleandfemale);//"公母不分"
            allnum = batchnum + "-" +male_female_hen + "-" + figure_3 + only;
        }

        // The count row is filled only after allnum has been built for the current method.
        dialog_output2_number.setText(allnum);

        // The reason line follows tungtype: the whole text for "1", the part text otherwise.
        if(tungtype.equals("1")){
            dialog_output2_reason.setText(getString(R.string.tung_manage_output_whole1));
        }else{
            dialog_output2_reason.setText(getString(R.string.tung_manage_output_part));
        }
        // Cancel only closes the summary; nothing has been sent yet.
        dialog_output2_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
            }
        });
        // On confirm, the values are read again from the input fields instead of the figure_
        // values used for display, so the request and the summary can only differ if the fields
        // changed in between.
        dialog_output2_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The chosen date-time text is sent as FrameOutTime.
                String datestring = manage_output2_tung_date2.getText().toString();
                // Blank male or female counts become "0" so that the Integer.parseInt calls below
                // have digits to work with.
                String male = manage_output2_tung_male.getText().toString().trim();if(male.equals("")){male="0";}
                String female =manage_output2_tung_female.getText().toString().trim();if(female.equals("")){female="0";}
                String total = manage_output2_tung_number.getText().toString().trim();
                String mark = manage_output2_tung_mark.getText().toString().trim();
                String basis = manage_output2_tung_basis.getText().toString().trim();

                // A blank undivided count is replaced by male plus female. For example, male "3"
                // and female "4" give total "7". This total is only sent in part mode.
                if(total.equals("")){
                    int count = Integer.parseInt(male) + Integer.parseInt(female);
                    total = count + "";
                }

                // Whole mode sends the stored batch totals. In both branches the FrameOutCause
                // argument is the fixed value "1".
                if(tungtype.equals("1")){
                    setKeep(farmerid,tungid,BreedingStock_Id,BreedingStock_Details_Id,batchid,batchno,datestring,
                            tungtype,"1", basis,
                            BreedingStockMaleCnt,BreedingStockFemaleCnt,BreedingStockCnt,
                            personid,person, mark);
                }else{
                    // Part mode sends the typed counts, each of which the watchers have already
                    // capped at the batch totals.
                    setKeep(farmerid,tungid,BreedingStock_Id,BreedingStock_Details_Id,batchid,batchno, datestring,
                            tungtype,"1", basis,
                            male,female,total,
                            personid,person, mark);
                }


                // The dialog closes as soon as setKeep has queued the request; the outcome arrives
                // later in setKeep's callback.
                zhiding_dialog.dismiss();
            }
        });
    }

    //出售弹窗
    private void setDialog1(final String BreedingMethods){

        //全部状态下 出售退出当前页面 跳转到转群 如果是部分状态下 生成数据
        if(tungtype.equals("1")){
            // Whole mode asks first. The left button carries on to the summary, and the right
            // button opens InputDayActivity for the same farm and house.
            Utils.getDialogout(new Utils.HuiDiao() {
                @Override
                public void success(TextView topleft, TextView bottomright, final Dialog dialog) {
                    // The summary opens before this dialog is dismissed, so one dialog briefly
                    // sits on top of the other.
                    topleft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setDialog2(BreedingMethods);
                            dialog.dismiss();
                        }
                    });
                    // The right button gets a red bottom-right background to set it apart from the
                    // summary path.
                    bottomright.setBackground(getResources().getDrawable(R.drawable.radius_red_bottomright));
                    bottomright.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), InputDayActivity.class);
                            intent.putExtra("farmerid", farmerid);
                            intent.putExtra("farmername", farmername);
                            intent.putExtra("tungid",tungid);
                            intent.putExtra("tungname",tungname);
                            // address "2" is passed on to InputDayActivity as it is; this fragment
                            // does not read it.
                            intent.putExtra("address","2");
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                }
            },getActivity(),getResources().getString(R.string.product_dialogtitle),getResources().getString(R.string.tung_manage_output2_dialog_reason4),getResources().getString(R.string.logout_no),
                    getResources().getString(R.string.logout_yes));
        }else{
            // Part mode skips the confirmation and goes straight to the summary.
            setDialog2(BreedingMethods);
        }
    }

    /**
     * The anonymous listener reads the fields when a click happens, so it sees the state left by
     * the latest callback or picker.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titlebar_back:
                    // Back closes the whole host activity, not just this fragment.
                    getActivity().finish();
                    break;
                // The title link and the empty-state button open the same history screen for the
                // currently selected house. tungid can be empty here if no house has been selected
                // yet.
                case R.id.titlebar_titleright:
                case R.id.messagenull_botton:
                    Intent intent_3 = new Intent();
                    intent_3.setClass(getActivity(), HandManageHistroy.class);
                    intent_3.putExtra("farmerid", farmerid);
                    intent_3.putExtra("address", "3");
                    intent_3.putExtra("tungid",tungid);
                    intent_3.putExtra("tungname",tungname);
                    // The history screen is started for a result with request code 1001; setKeep
                    // uses the same code.
                    startActivityForResult(intent_3, 1001);  //转出历史记录
                    break;
                case R.id.manage_output2_tung_batch2L://选择转出批次
                    // The batch list is empty until getMessage has answered for a stocked house,
                    // so the picker shows a toast instead of an empty list.
                    if(bathlist.size()==0){
                        Utils.MyToast(getActivity(),getResources().getString(R.string.data_empty));
                    }else{
                        // The list dialog is built over bathlist; the callback hides its title and
                        // wires each row to copy that batch into the fields.
                        DialogUsually.getDialogList(new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter dialogListAdapter, final Dialog dialog, TextView title, LinearLayout titlelayout) {
                                title.setVisibility(View.GONE);
                                titlelayout.setVisibility(View.GONE);
                                dialogListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The row position indexes bathlist directly, because the
                                        // dialog was built from that same list.
                                        UsuallyEmpty empty = (UsuallyEmpty)bathlist.get(position);
                                        manage_output2_tung_batch2.setText(empty.getName());

                                        // The batch Id, number, detail Id and the three totals are
                                        // copied from the Usually fields set in getMessage. Both
                                        // the watchers and setKeep read them.
                                        batchid=empty.getId();
                                        batchno=empty.getName();
                                        BreedingStock_Details_Id = empty.getUsually5();
                                        BreedingStockCnt = empty.getUsually2();
                                        BreedingStockMaleCnt = empty.getUsually3();
                                        BreedingStockFemaleCnt = empty.getUsually4();
                                        // Earlier counts are cleared because they were checked
                                        // against the previous batch's limits.
                                        manage_output2_tung_number.setText("");
                                        manage_output2_tung_male.setText("");
                                        manage_output2_tung_female.setText("");
                                        dialog.dismiss();
                                    }
                                });
                                title.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        },getActivity(),bathlist,0);
                    }
                    break;
                // The picker range runs from yesterday at the current time up to now, and it opens
                // at the start of that range.
                case R.id.manage_output2_tung_date2L:
                    // Utils.getTime is called separately for each part, so the pieces come from
                    // separate calls.
                    String time = " " + Utils.getTime("hour") + ":" + Utils.getTime("minute");
                    String nowtime = Utils.getTime("year") + "-" +Utils.getTime("month") + "-"+Utils.getTime("day");
                    // Utils.setdate is given -1 here too, matching the default set in init.
                    String yestoday = Utils.setdate(nowtime,-1);//一天前
                    String endtime = nowtime + time;
                    String starttime = yestoday + time;
                    String selecttime = yestoday+time;

                    // The picker writes its result into manage_output2_tung_date2; the constant 1
                    // is passed on as given.
                    Utils.getdialogbirthday(getActivity(), 1,selecttime,endtime,starttime,manage_output2_tung_date2);
                    break;
                // Switching to whole clears and hides the typed counts, because whole mode sends
                // the batch totals instead.
                case R.id.manage_output2_tung_whole:
                    manage_output2_tung_whole.setBackground(getResources().getDrawable(R.drawable.radius_blue_fragment3));
                    manage_output2_tung_whole.setTextColor(getResources().getColor(R.color.myblue));
                    manage_output2_tung_part.setBackground(getResources().getDrawable(R.drawable.radius_gray_tungmanage));
                    manage_output2_tung_part.setTextColor(getResources().getColor(R.color.myfont));

                    // Clearing the fields here also keeps stale part counts out of setKeep if the
                    // user switches back to part later.
                    manage_output2_tung_number.setText("");
                    manage_output2_tung_male.setText("");
                    manage_output2_tung_female.setText("");
                    manage_output2_tung_show.setVisibility(View.GONE);
                    tungtype = "1";
                    break;
                // Switching to part only reveals the inputs and sets tungtype to "2". Counts
                // already in the fields stay.
                case R.id.manage_output2_tung_part:
                    manage_output2_tung_whole.setBackground(getResources().getDrawable(R.drawable.radius_gray_tungmanage));
                    manage_output2_tung_whole.setTextColor(getResources().getColor(R.color.myfont));
                    manage_output2_tung_part.setBackground(getResources().getDrawable(R.drawable.radius_blue_fragment3));
                    manage_output2_tung_part.setTextColor(getResources().getColor(R.color.myblue));
                    manage_output2_tung_show.setVisibility(View.VISIBLE);
                    tungtype = "2";
                    break;
                // The handler picker has the same shape as the batch picker but reads userlist and
                // stores the person's name and Id.
                case R.id.manage_output2_tung_personL:
                    if(userlist.size()==0){
                        Utils.MyToast(getActivity(),getResources().getString(R.string.data_empty));
                    }else{
                        DialogUsually.getDialogList(new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter dialogListAdapter, final Dialog dialog, TextView title, LinearLayout titlelayout) {
                                title.setVisibility(View.GONE);
                                titlelayout.setVisibility(View.GONE);
                                dialogListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The selected user becomes the handler; getUserList
                                        // preselected the first user.
                                        UsuallyEmpty empty = (UsuallyEmpty)userlist.get(position);
                                        manage_output2_tung_person.setText(empty.getName());
                                        person = empty.getName();
                                        personid = empty.getId();

                                        dialog.dismiss();
                                    }
                                });
                                title.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        },getActivity(),userlist,0);
                    }
                    break;
                // The checks run in a fixed order: batch, then date, then the counts required by
                // BreedingMethods0 in part mode, then the handler. The first failure shows its
                // toast and stops.
                case R.id.manage_output2_tung_keep:
                    // An empty batch text means no batch has been picked since the last reset.
                    if(manage_output2_tung_batch2.getText().toString().trim().equals("")){
                        Utils.MyToast(getActivity(),getString(R.string.tung_manage_output2_toast1));//请选择转出批次
                    }else if(manage_output2_tung_date2.getText().toString().trim().equals("")){
                        Utils.MyToast(getActivity(),getString(R.string.tung_manage_output2_toast2));//请选择转出日期
                    }else{
                        // In part mode, a BreedingMethods0 outside "1" to "4" matches no branch,
                        // so the tap shows nothing.
                        if(tungtype.equals("2")){//部分转出
                            // Method "1" needs both the male and the female count.
                            if(BreedingMethods0.equals("1")){//公母全
                                if(manage_output2_tung_male.getText().toString().trim().equals("")){
                                    Utils.MyToast(getActivity(),getString(R.string.tung_manage_output_toast4));//请输入公鸡只数
                                }else if(manage_output2_tung_female.getText().toString().trim().equals("")){
                                    Utils.MyToast(getActivity(),getString(R.string.tung_manage_output_toast5));//请输入母鸡只数
                                }else if(manage_output2_tung_person.getText().toString().trim().equals("")){
                                    Utils.MyToast(getActivity(),getString(R.string.tung_manage_output_toast7));//请选择经手人
                                }else{
                                    setDialog1(BreedingMethods0);
                                }
                            }else if(BreedingMethods0.equals("2")){//公全
                                if(manage_output2_tung_male.getText().toString().trim().equals("")){
                                    Utils.MyToast(getActivity(),getString(R.string.tung_manage_output_toast4));//请输入公鸡只数
                                }else if(manage_output2_tung_person.getText().toString().trim().equals("")){
                                    Utils.MyToast(getActivity(),getString(R.string.tung_manage_output_toast7));//请选择经手人
                                }else{
                                    setDialog1(BreedingMethods0);
                                }
                            }else if(BreedingMethods0.equals("3")){//母全
                                if(manage_output2_tung_female.getText().toString().trim().equals("")){
                                    Utils.MyToast(getActivity(),getString(R.string.tung_manage_output_toast5));//请输入母鸡只数
                                }else if(manage_output2_tung_person.getText().toString().trim().equals("")){
                                    Utils.MyToast(getActivity(),getString(R.string.tung_manage_output_toast7));//请选择经手人
                                }else{
                                    setDialog1(BreedingMethods0);
                                }
                            }else if(BreedingMethods0.equals("4")){//公母不分
                                if(manage_output2_tung_number.getText().toString().trim().equals("")){
                                    Utils.MyToast(getActivity(),getString(R.string.tung_manage_output_toast3));//请输入公母不分只数
                                }else if(manage_output2_tung_person.getText().toString().trim().equals("")){
                                    Utils.MyToast(getActivity(),getString(R.string.tung_manage_output_toast7));//请选择经手人
                                }else{
                                    setDialog1(BreedingMethods0);
                                }
                            }
                        }else{//全部转出
                            // Whole mode uses the batch totals, so only the handler is required.
                            if(manage_output2_tung_person.getText().toString().trim().equals("")){
                                Utils.MyToast(getActivity(),getString(R.string.tung_manage_output_toast7));//请选择经手人
                            }else{
                                setDialog1(BreedingMethods0);
                            }
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Caps the undivided count at BreedingStockCnt. If the value goes over, the character before
     * the cursor is removed.
     */
    TextWatcher textwatcher1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field is allowed and never parsed, so the user can clear it.
            if (!s.toString().trim().equals("")) {
                MyLog.i("farmlog","textchange:"+s.toString()+"   "+BreedingStockCnt);
                // For example, with a limit of 12, typing "5" after "1" gives 15. The cursor is at
                // 2, so index 1 is deleted and "1" is left. Editing the Editable runs this watcher
                // again, and that pass accepts "1".
                if(Integer.parseInt(s.toString().trim())>Integer.parseInt(BreedingStockCnt)){
                    // The cursor position picks which character goes, and a cursor at 0 removes
                    // nothing.
                    int delete = manage_output2_tung_number.getSelectionStart();
                    if(delete>0){
                        s.delete(delete-1,delete);
                    }
                }
            }
        }
    };
    /**
     * Same capping rule as textwatcher1, applied to the male field against BreedingStockMaleCnt.
     */
    TextWatcher textwatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!s.toString().trim().equals("")) {
                MyLog.i("farmlog","textchange:"+s.toString()+"   "+BreedingStockMaleCnt);
                if(Integer.parseInt(s.toString().trim())>Integer.parseInt(BreedingStockMaleCnt)){
                    int delete = manage_output2_tung_male.getSelectionStart();
                    if(delete>0){
                        s.delete(delete-1,delete);
                    }
                }
            }
        }
    };
    /**
     * Same capping rule as textwatcher1, applied to the female field against
     * BreedingStockFemaleCnt.
     */
    TextWatcher textwatcher3 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!s.toString().trim().equals("")) {
                MyLog.i("farmlog","textchange:"+s.toString()+"   "+BreedingStockFemaleCnt);
                if(Integer.parseInt(s.toString().trim())>Integer.parseInt(BreedingStockFemaleCnt)){
                    int delete = manage_output2_tung_female.getSelectionStart();
                    if(delete>0){
                        s.delete(delete-1,delete);
                    }
                }
            }
        }
    };

    //GetBrandFarmAndUserDropDownList 用户下拉列表
    public void getUserList(String userid){
        // Posts {"UserId": userid} and, when Code is "1000", rebuilds userlist from Data.UserList
        // and fills the handler field from the first entry.
        try {
            JSONObject object = new JSONObject();
            object.put("UserId", userid);
            // The URL is appUtils.URLKINGHOO5 followed by the path. OkhttpUtil carries out the
            // request and reports back through the two callbacks.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetBrandFarmAndUserDropDownList", object.toString(), getActivity(), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("farmlog", "GetBrandFarmAndUserDropDownList接口调用失败"+e.toString());
                    // A fragment already left has no resources for the toast.
                    if (!isAdded()) {
                        return;
                    }
                    Utils.MyToast(getActivity(),getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    MyLog.i("farmlog", "GetBrandFarmAndUserDropDownList接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("Code");
                        // Only Code "1000" counts as success. Any other code shows the
                        // network-error toast and leaves userlist as it was.
                        if (code.equals("1000")) {
                            JSONObject data = jsonObject.getJSONObject("Data");
                            JSONArray jsonarray = data.getJSONArray("UserList");
                            // The list is cleared before it is refilled so that a repeated call
                            // does not duplicate users.
                            userlist.clear();
                            for(int i=0;i<jsonarray.length();i++){
                                JSONObject jsonobject2 = (JSONObject)jsonarray.get(i);
                                UsuallyEmpty empty = new UsuallyEmpty();
                                empty.setName(jsonobject2.getString("FullName"));
                                empty.setId(jsonobject2.getString("Id"));

                                userlist.add(empty);
                                // The first user becomes the default handler, which can satisfy
                                // the keep button's handler check without a manual pick.
                                if(i==0){
                                    manage_output2_tung_person.setText(empty.getName());
                                    person = empty.getName();
                                    personid = empty.getId();
                                }
                            }
                        }else {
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

    //GetHouseSettingsByFarmId 根据农场获取鸡舍
    private void setTungList(String farmid){
        // The progress dialog is shown before the request and dismissed in both callbacks.
        final Dialog mydialog = MyProgress.getDialogs(getActivity());
        try {
            JSONObject object = new JSONObject();
            object.put("FarmId", farmid);
            // Posts {"FarmId": farmid}. On Code "1000" the response's Data.FarmRooms array
            // replaces tunglist.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetHouseSettingsByFarmId", object.toString(), getActivity(), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("farmlog", "GetHouseSettingsByFarmId接口调用失败"+e.toString());
                    mydialog.dismiss();
                    if (!isAdded()) {
                        return;
                    }
                    Utils.MyToast(getActivity(),getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    // The dialog is dismissed before parsing, so a parse error does not leave it
                    // on screen.
                    mydialog.dismiss();
                    MyLog.i("farmlog", "GetHouseSettingsByFarmId接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("Code");
                        if (code.equals("1000")) {
                            // tunglist is cleared only on success; a failed response keeps the
                            // previous houses.
                            tunglist.clear();//鸡舍
                            JSONObject data = jsonObject.getJSONObject("Data");
                            JSONArray jsonarray = data.getJSONArray("FarmRooms");
                            // An empty room array shows the empty-state view and hides the form.
                            if (jsonarray.length() == 0) {//没有鸡舍
                                messagenull.setVisibility(View.VISIBLE);
                                hand_manage_three_nested_scroll.setVisibility(View.GONE);
                            } else {
                                messagenull.setVisibility(View.GONE);
                                hand_manage_three_nested_scroll.setVisibility(View.VISIBLE);
                            }
                            // one stays true until the first stocked room is found, and that room
                            // becomes the only selected one.
                            boolean one = true;
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject2 = (JSONObject) jsonarray.get(i);
                                UsuallyEmpty room = new UsuallyEmpty();
                                room.setName(jsonobject2.getString("FarmRoomName"));
                                room.setId(jsonobject2.getString("FarmRoomId"));
                                // FarmingMethod is stored in Usually4; item clicks and the
                                // selection below turn it into the mode text.
                                room.setUsually4(jsonobject2.getString("FarmingMethod"));//方式 0是自由网 其他地面舍

                                //正常  是否是正常角色
                                String VarietyId = jsonobject2.getString("VarietyId");//品种
                                String Phase = jsonobject2.getString("Phase");//阶段
                                String BreedingMethods = jsonobject2.getString("BreedingMethods");//模式
                                String Cnt = jsonobject2.getString("Cnt");//存栏数

                                // Usually5 is "true" only when VarietyId, Phase and
                                // BreedingMethods all differ from "-100".
                                if (!VarietyId.equals("-100") && !Phase.equals("-100") && !BreedingMethods.equals("-100"))
                                    room.setUsually5("true");//是正常角色
                                else
                                    room.setUsually5("false");
                                // A Cnt of "0" marks the room as empty (Usually6 "false"); the
                                // item click handler refuses such rooms.
                                if(Cnt.equals("0"))
                                    room.setUsually6("false");//不展示
                                else
                                    room.setUsually6("true");//展示

                                tunglist.add(room);
                                // The first room with stock is pre-selected, and its details are
                                // requested straight away.
                                if (room.getUsually6().equals("true") && one) {
                                    one = false;
                                    room.setUsually7("1");//是否被选中

                                    // tungid is set before getMessage, and the history link and
                                    // setKeep read it too.
                                    tungid = room.getId();
                                    tungname = room.getName();
                                    // The list scrolls so that the pre-selected room is in view.
                                    manage_output2_tung_recycle.scrollToPosition(i);

                                    if(room.getUsually4().equals("0")){//自由网
                                        manage_output2_tung_type.setText(R.string.add_farmer_mode1);
                                    }else{
                                        manage_output2_tung_type.setText(R.string.add_farmer_mode2);
                                    }

                                    getMessage(farmerid,tungid);
                                } else {
                                    // Every other room is marked as not selected.
                                    room.setUsually7("0");
                                }
                                // Visibility is worked out again on each pass, so the last pass
                                // decides the outcome. For example, with Cnt "0", "5", "0", a room
                                // is selected at index 1 and the last pass shows the form.
                                manage_output2_tung_recycle_zero.setVisibility(View.GONE);
                                if (jsonarray.length() == 0) {
                                    messagenull.setVisibility(View.VISIBLE);
                                    hand_manage_three_nested_scroll.setVisibility(View.GONE);
                                } else if (one && i == jsonarray.length() - 1) {
                                    messagenull.setVisibility(View.VISIBLE);
                                    hand_manage_three_nested_scroll.setVisibility(View.GONE);
                                    manage_output2_tung_recycle_zero.setVisibility(View.VISIBLE);
                                    // When the last pass still has no stocked house, one adapter
                                    // is built on the second list over the same tunglist.
                                    // titleAdapter then points at that adapter, which the
                                    // notify below refreshes.
                                    setAdapter(manage_output2_tung_recycle_zero);
                                } else {
                                    messagenull.setVisibility(View.GONE);
                                    hand_manage_three_nested_scroll.setVisibility(View.VISIBLE);
                                }
                            }
                            // This refreshes whichever adapter titleAdapter points to now. When
                            // FarmRooms is empty, the loop never runs and the main list is
                            // refreshed with an empty tunglist.
                            titleAdapter.notifyDataSetChanged();//刷新数据
                        }else{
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
     * Posts the farm and room ids and, on Code "1000", fills the detail fields, shows the count
     * inputs that fit the breeding method, and rebuilds bathlist and the batch summary.
     */
    private void getMessage(String farmid,String FarmRoomId){
        // A separate progress dialog is created for each call; setTungList can trigger this while
        // its own dialog is being dismissed.
        final Dialog mydialog = MyProgress.getDialogs(getActivity());
        try {
            JSONObject object = new JSONObject();
            object.put("FarmId", farmid);
            object.put("FarmRoomId", FarmRoomId);

            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetBreedingStockIncludeDetailsByFarmRoomId", object.toString(), getActivity(), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("farmlog", "GetBreedingStockIncludeDetailsByFarmRoomId接口调用失败"+e.toString());
                    mydialog.dismiss();
                    if (!isAdded()) {
                        return;
                    }
                    Utils.MyToast(getActivity(),getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("farmlog", "GetBreedingStockIncludeDetailsByFarmRoomId接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("Code");
                        // Other codes show a toast and leave the previous detail state in place,
                        // which setInitialize may already have cleared.
                        if (code.equals("1000")) {
                            JSONObject data = jsonObject.getJSONObject("Data");

                            // These fields are shared with setDialog2, the keep button validation
                            // and setKeep.
                            BreedingStock_Id=data.getString("Id");
                            VarietyId=data.getString("VarietyId");
                            VarietyName=data.getString("VarietyName");
                            Generation=data.getString("Generation");
                            Phase=data.getString("Phase");
                            // BreedingMethods0 is read here and used later by the keep button's
                            // checks and by setDialog1 and setDialog2.
                            BreedingMethods0=data.getString("BreedingMethods");
                            // getInt is used, so DayAge must be numeric in the response, or the
                            // whole parse ends in the empty catch.
                            DayAge=data.getInt("DayAge");
                            ShiftToTimeString=data.getString("ShiftToTimeString");

                            // Rows 2 and 3 are the male and female inputs and row 1 is the
                            // undivided input. A value outside "1" to "4" leaves the visibility as
                            // it was.
                            if(BreedingMethods0.equals("1")){//公母全
                                manage_output2_tung_show1.setVisibility(View.GONE);
                                manage_output2_tung_show2.setVisibility(View.VISIBLE);
                                manage_output2_tung_show3.setVisibility(View.VISIBLE);
                            }else if(BreedingMethods0.equals("2")){//公全
                                manage_output2_tung_show1.setVisibility(View.GONE);
                                manage_output2_tung_show2.setVisibility(View.VISIBLE);
                                manage_output2_tung_show3.setVisibility(View.GONE);
                            }else if(BreedingMethods0.equals("3")){//母全
                                manage_output2_tung_show1.setVisibility(View.GONE);
                                manage_output2_tung_show2.setVisibility(View.GONE);
                                manage_output2_tung_show3.setVisibility(View.VISIBLE);
                            }else if(BreedingMethods0.equals("4")){//公母不分
                                manage_output2_tung_show1.setVisibility(View.VISIBLE);
                                manage_output2_tung_show2.setVisibility(View.GONE);
                                manage_output2_tung_show3.setVisibility(View.GONE);
                            }

                            // Only Generation "53", "54" or "55" writes a variety text. Any other
                            // value leaves the field as setInitialize left it.
                            if(Generation.equals("53"))
                                manage_output2_tung_varieties.setText(VarietyName + "+" + getString(R.string.tung_manage_input_varieties1));
                            else if(Generation.equals("54"))
                                manage_output2_tung_varieties.setText(VarietyName + "+" + getString(R.string.tung_manage_input_varieties2));
                            else if(Generation.equals("55"))
                                manage_output2_tung_varieties.setText(VarietyName + "+" + getString(R.string.tung_manage_input_varieties3));
                            // Phase "1", "2" or "3" picks a stage text; anything else leaves the
                            // field empty.
                            if(Phase.equals("1"))
                                manage_output2_tung_stage.setText(getString(R.string.tung_manage_stage1));
                            else if(Phase.equals("2"))
                                manage_output2_tung_stage.setText(getString(R.string.tung_manage_stage2));
                            else if(Phase.equals("3"))
                                manage_output2_tung_stage.setText(getString(R.string.tung_manage_stage3));
                            // The week count is DayAge / 7 rounded up. For example, 15 days gives
                            // 15 / 7 = 2 with a remainder, so 3 weeks; 14 days gives exactly 2; 0
                            // days gives 0.
                            int AgeByWeek = 0;
                            if (DayAge % 7 == 0) {
                                AgeByWeek = DayAge / 7;
                            } else {
                                AgeByWeek = (DayAge / 7) + 1;
                            }
                            // The label reads like "15 <day>/3 <week>", with the unit words taken
                            // from string resources.
                            manage_output2_tung_day.setText(DayAge + " " + getString(R.string.addvaccine_day2) + "/" + AgeByWeek + " " + getString(R.string.recordlist_week)); //AgeByWeek周
                            manage_output2_tung_date.setText(ShiftToTimeString);

                            String allnum = "";
                            String male_hen = getString(R.string.chick_cock);//"公鸡"
                            String female_hen = getString(R.string.chick_hen);//"母鸡"
                            String male_female_hen = getString(R.string.tung_manage_input_maleandfemale);//"公母不分"
                            // Each entry of Data.Details becomes one selectable batch and one part
                            // of the batch summary text.
                            JSONArray jsonarray = data.getJSONArray("Details");

                            // bathlist is cleared here, so the picker only offers batches of the
                            // house that answered last.
                            bathlist.clear();
                            for(int i=0;i<jsonarray.length();i++){
                                JSONObject jsonobject2 = (JSONObject) jsonarray.get(i);
                                String BreedingStock_Detail_Id = jsonobject2.getString("Id");
                                String BatchNo = jsonobject2.getString("BatchNo");
                                String Batch_Id = jsonobject2.getString("Batch_Id");

                                String BreedingMethods = jsonobject2.getString("BreedingMethods");
                                String FemaleCnt = jsonobject2.getString("FemaleCnt");
                                String MaleCnt = jsonobject2.getString("MaleCnt");
                                String Cnt = jsonobject2.getString("Cnt");

                                UsuallyEmpty empty = new UsuallyEmpty();
                                // The Id/Name and Usually fields are the mapping that the batch
                                // picker reads back when a row is chosen.
                                empty.setId(Batch_Id);
                                empty.setName(BatchNo);
                                empty.setUsually1(BreedingMethods);
                                empty.setUsually2(Cnt);
                                empty.setUsually3(MaleCnt);
                                empty.setUsually4(FemaleCnt);
                                empty.setUsually5(BreedingStock_Detail_Id);
                                bathlist.add(empty);

                                String only = getString(R.string.add_farmer_only2);//"只"
                                // Same line format as setDialog2, here using each detail's own
                                // method and counts.
                                if(BreedingMethods.equals("1")){
                                    allnum = allnum + BatchNo + "-" +male_hen + "-" + MaleCnt + only + "\n" +
                                            BatchNo + "-" +female_hen + "-" + FemaleCnt + only;
                                }else if(BreedingMethods.equals("2")){
                                    allnum = allnum + BatchNo + "-" +male_hen + "-" + MaleCnt + only;
                                }else if(BreedingMethods.equals("3")){
                                    allnum = allnum + BatchNo + "-" +female_hen + "-" + FemaleCnt + only;
                                }else if(BreedingMethods.equals("4")){
                                    allnum = allnum + BatchNo + "-" +male_female_hen + "-" + Cnt + only;
                                }
                                // A newline goes between batches but not after the last one. For
                                // example, two batches with methods "2" and "4" give two lines.
                                if (jsonarray.length()!=(i+1)){
                                    allnum = allnum + "\n";
                                }
                            }
                            // The batch summary shows every batch in the house, while the picker
                            // chooses which one to move out.
                            manage_output2_tung_batch.setText(allnum);
                        }else{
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

    //SellFrameOut 出售出栏提交
    public void setKeep(String farmerid,String FarmRoom_Id,String BreedingStock_Id,String BreedingStock_Details_Id,
                        String Batch_Id,String Batch_Number,String FrameOutTime,String Options_Method,String Options_Type,
                        String Options_Gist,String Options_Male_Number,String Options_Female_Number,String Options_Total_Number,
                        String IncidentUserId,String IncidentUserName,String IncidentRemark) {
        // Builds the SellFrameOut body from the parameters alone. On Code "1000" it shows a
        // success toast and opens the history screen.
        try {
            JSONObject object = new JSONObject();
            // The keys are fixed by the endpoint. FrameOutType carries tungtype ("1" whole, "2"
            // part).
            object.put("FarmId", farmerid);
            object.put("FarmRoomId", FarmRoom_Id);
            object.put("BreedingStock_Id", BreedingStock_Id);
            object.put("BreedingStock_Details_Id", BreedingStock_Details_Id);
            object.put("Batch_Id", Batch_Id);
            object.put("BatchNO", Batch_Number);
            object.put("FrameOutTime", FrameOutTime);
            object.put("FrameOutType", Options_Method);
            // FrameOutCause comes from Options_Type, which setDialog2 always passes as "1".
            object.put("FrameOutCause", Options_Type);
            object.put("FrameOutGist", Options_Gist);
            object.put("MaleCnt", Options_Male_Number);
            object.put("FemaleCnt", Options_Female_Number);
            object.put("Cnt", Options_Total_Number);
            object.put("FrameOutUserId", IncidentUserId);
            object.put("FrameOutUserName", IncidentUserName);
            object.put("Mark", IncidentRemark);

            // The request goes out without a progress dialog, so the summary dialog has already
            // closed when the reply arrives.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/SellFrameOut", object.toString(), getActivity(), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("farmlog", "SellFrameOut接口调用失败"+e.toString());
                    if (!isAdded()) {
                        return;
                    }
                    Utils.MyToast(getActivity(),getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("farmlog", "SellFrameOut接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("Code");
                        // On success the toast is followed by the history screen, started with the
                        // same extras and request code 1001 as the title link.
                        if (code.equals("1000")) {

                            Utils.MyToast(getActivity(),getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            Intent intent_3 = new Intent();
                            intent_3.setClass(getActivity(), HandManageHistroy.class);
                            // The qualified name reaches the field, because the method parameter
                            // of the same name shadows it.
                            intent_3.putExtra("farmerid", HandManageFragmentThree.this.farmerid);
                            intent_3.putExtra("address", "3");
                            intent_3.putExtra("tungid",tungid);
                            intent_3.putExtra("tungname",tungname);
                            // The history screen opens on top, and this fragment keeps its current
                            // selections underneath.
                            startActivityForResult(intent_3, 1001);  //转出历史记录
                        }else{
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
