/*
 * Drives a form that records deaths and eliminations of stock in one farm house and then submits
 * them. init binds the views and starts two requests: setTungList fills the horizontal house row
 * and auto-selects the first house whose Cnt is not "0", and getUserList fills the operator list.
 * Each house selection, automatic or by tap, calls getMessage, which loads the house's breeding
 * data and refills bathlist with its batches. Picking a batch copies its totals into
 * BreedingStockCnt and the male and female counts, which the six TextWatchers use as caps on what
 * can be typed. Saving runs keep button → setDialog1 → setDialog2 → setKeep, which posts the
 * record and opens HandManageHistroy.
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
 * Per-house state lives in plain fields shared by the network callbacks, the click handler and the
 * watchers. Every callback writes views directly, so the fields always describe whichever house
 * and batch was selected or loaded last.
 */
public class HandManageFragmentFour extends Fragment {

    private ImageView titlebar_back;
    private TextView titlebar_title,titlebar_titleright;
    private LinearLayout messagenull;
    private TextView messagenull_text1,messagenull_botton;
    private NestedScrollView hand_manage_three_nested_scroll;
    /**
     * Operator entries built by getUserList, each a UsuallyEmpty with FullName as name and Id as
     * id; the operator picker reads it by dialog position.
     */
    private ArrayList userlist=new ArrayList();
    /**
     * House entries built by setTungList: usually4 holds FarmingMethod, usually5 and usually6 hold
     * "true"/"false" flags, and usually7 is "1" for the selected house and "0" for the others.
     */
    private ArrayList tunglist=new ArrayList();
    /**
     * Batch entries rebuilt by getMessage for the selected house: usually2, usually3 and usually4
     * carry the total, male and female counts, and usually5 the details id.
     */
    private ArrayList bathlist=new ArrayList();
    /**
     * Replaced on every setAdapter call, so it points at the adapter of whichever recycler was
     * bound last.
     */
    private InputDayTitleAdapter titleAdapter;
    /**
     * The first recycler is the house row inside the form; the second is made visible only when no
     * house in the reply has stock.
     */
    private RecyclerView manage_output2_tung_recycle,manage_output2_tung_recycle_zero;
    private TextView manage_output2_tung_varieties,manage_output2_tung_stage,manage_output2_tung_type,manage_output2_tung_day,manage_output2_tung_batch,manage_output2_tung_date,
            manage_output2_tung_batch2,manage_output2_tung_date2,manage_output2_tung_whole,manage_output2_tung_part,manage_output2_tung_person,manage_output2_tung_keep;
    private EditText manage_output2_tung_number,manage_output2_tung_male,manage_output2_tung_female,manage_output2_tung_basis,manage_output2_tung_mark,manage_output2_tung_number2,
            manage_output2_tung_male2,manage_output2_tung_female2;
    private LinearLayout manage_output2_tung_show,manage_output2_tung_batch2L,manage_output2_tung_date2L,manage_output2_tung_show1,manage_output2_tung_show2,manage_output2_tung_show3,
            manage_output2_tung_personL;
    /**
     * farmername is read only to forward it to InputDayActivity from setDialog1.
     */
    private String farmername="";
    private String farmerid="";
    private String userid="";
    private String language="";
    /**
     * Set when a house is selected, either automatically in setTungList or by a tap in setAdapter;
     * setInitialize blanks tungid but leaves tungname.
     */
    private String tungid="";
    private String tungname="";
    /**
     * Breeding method code from getMessage. Its values "1" to "4" decide which count inputs appear
     * and how setDialog2 words the summary.
     */
    private String BreedingMethods0="";
    /**
     * batchid and batchno come from the batch picked in the dialog and are sent by setKeep as
     * Batch_Id and BatchNo.
     */
    private String batchid="";
    private String batchno="";
    /**
     * Filled by getMessage from Data.Id and sent as BreedingStock_Id.
     */
    private String BreedingStock_Id="";//    育种编号
    private String BreedingStock_Details_Id="";//      育种详情编号
    private String VarietyId="";//品种编号
    private String VarietyName="";//品种名称
    private String Generation="";//育种代数
    /**
     * Switched by the whole and part buttons and reset to "1" by setInitialize; setDialog1,
     * setDialog2 and setKeep all branch on it.
     */
    private String tungtype="1";//1整舍 2部分
    /**
     * Operator chosen in the picker, or the first user returned by getUserList. setInitialize does
     * not touch these, so the choice carries over when another house is selected.
     */
    private String personid="";
    private String person="";
    private String Phase="";//阶段
    /**
     * Held as strings and parsed with Integer.parseInt by the watchers. With the "0" default the
     * cap is 0, so a positive count such as 5 is removed as soon as it is typed until a batch is
     * picked.
     */
    private String BreedingStockCnt="0";//公母只数
    private String BreedingStockMaleCnt="0";//公只数
    private String BreedingStockFemaleCnt="0";//母只数
    /**
     * Day age from getMessage, shown as days followed by weeks rounded up.
     */
    private int DayAge=0;
    private String ShiftToTimeString="";

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; data comes
     * in through getArguments instead.
     */
    public HandManageFragmentFour() {
        // Required empty public constructor
    }


    /**
     * Inflates the layout and hands its root to init, which does all the binding and starts the
     * network loads.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hand_manage_four, container, false);
        init(view);
        return view;
    }

    /**
     * Has to finish binding before any network callback fires, because the callbacks write
     * straight into these view fields. setAdapter also has to run before setTungList, since the
     * house reply notifies titleAdapter and the recycler's adapter, and both are null until
     * setAdapter runs.
     */
    private void init(View view){
        MyLog.i("wang","我运行了fragment3");
        // Expects a Bundle carrying farmername and farmerid; farmerid is sent as FarmId in every
        // request made here.
        Bundle bundle=getArguments();
        farmername=bundle.getString("farmername");
        farmerid=bundle.getString("farmerid");
        // userid is the UserId sent by getUserList.
        userid= MyTabbar.getUserid(getActivity());
        language= MyTabbar.getLanguage(getActivity());
        manage_output2_tung_varieties = view.findViewById(R.id.manage_output2_tung_varieties);
        manage_output2_tung_stage = view.findViewById(R.id.manage_output2_tung_stage);
        manage_output2_tung_type = view.findViewById(R.id.manage_output2_tung_type);
        manage_output2_tung_day = view.findViewById(R.id.manage_output2_tung_day);
        manage_output2_tung_batch = view.findViewById(R.id.manage_output2_tung_batch);
        manage_output2_tung_date = view.findViewById(R.id.manage_output2_tung_date);
        manage_output2_tung_batch2L = view.findViewById(R.id.manage_output2_tung_batch2L);
        manage_output2_tung_batch2 = view.findViewById(R.id.manage_output2_tung_batch2);
        manage_output2_tung_date2L = view.findViewById(R.id.manage_output2_tung_date2L);
        manage_output2_tung_date2 = view.findViewById(R.id.manage_output2_tung_date2);
        manage_output2_tung_whole = view.findViewById(R.id.manage_output2_tung_whole);
        manage_output2_tung_part = view.findViewById(R.id.manage_output2_tung_part);
        manage_output2_tung_show = view.findViewById(R.id.manage_output2_tung_show);
        manage_output2_tung_show1 = view.findViewById(R.id.manage_output2_tung_show1);
        manage_output2_tung_number = view.findViewById(R.id.manage_output2_tung_number);
        manage_output2_tung_show2 = view.findViewById(R.id.manage_output2_tung_show2);
        manage_output2_tung_male = view.findViewById(R.id.manage_output2_tung_male);
        manage_output2_tung_show3 = view.findViewById(R.id.manage_output2_tung_show3);
        manage_output2_tung_female = view.findViewById(R.id.manage_output2_tung_female);
        manage_output2_tung_basis = view.findViewById(R.id.manage_output2_tung_basis);
        manage_output2_tung_personL = view.findViewById(R.id.manage_output2_tung_personL);
        manage_output2_tung_person = view.findViewById(R.id.manage_output2_tung_person);
        manage_output2_tung_mark = view.findViewById(R.id.manage_output2_tung_mark);
        manage_output2_tung_keep = view.findViewById(R.id.manage_output2_tung_keep);
        hand_manage_three_nested_scroll = view.findViewById(R.id.hand_manage_three_nested_scroll);
        messagenull = view.findViewById(R.id.messagenull);
        messagenull_text1 = view.findViewById(R.id.messagenull_text1);
        messagenull_botton = view.findViewById(R.id.messagenull_botton);
        titlebar_title = view.findViewById(R.id.titlebar_title);
        titlebar_title.setText(getString(R.string.tung_manage_output2_title1));
        titlebar_back = view.findViewById(R.id.titlebar_back);
        titlebar_titleright = view.findViewById(R.id.titlebar_titleright);
        manage_output2_tung_recycle = view.findViewById(R.id.manage_output2_tung_recycle);
        manage_output2_tung_recycle_zero = view.findViewById(R.id.manage_output2_tung_recycle_zero);
        manage_output2_tung_number2 = view.findViewById(R.id.manage_output2_tung_number2);
        manage_output2_tung_male2 = view.findViewById(R.id.manage_output2_tung_male2);
        manage_output2_tung_female2 = view.findViewById(R.id.manage_output2_tung_female2);
        titlebar_titleright.setText(getString(R.string.tung_manage_output2_histroy1));
        titlebar_titleright.setVisibility(View.VISIBLE);
        // The title-bar link, the empty-state button and the form buttons all share onclick, which
        // dispatches on the view id.
        titlebar_titleright.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        messagenull_text1.setText(getString(R.string.tung_histroy_null3));
        messagenull_botton.setText(getString(R.string.tung_manage_output2_histroy1));
        messagenull_botton.setOnClickListener(onclick);
        manage_output2_tung_batch2L.setOnClickListener(onclick);
        manage_output2_tung_date2L.setOnClickListener(onclick);
        manage_output2_tung_whole.setOnClickListener(onclick);
        manage_output2_tung_part.setOnClickListener(onclick);
        manage_output2_tung_personL.setOnClickListener(onclick);
        manage_output2_tung_keep.setOnClickListener(onclick);
        // The watchers work in pairs: number and number2, male and male2, female and female2. Each
        // pair trims input that would push the death field plus the elimination field past the
        // matching count of the selected batch.
        manage_output2_tung_number.addTextChangedListener(textwatcher1);
        manage_output2_tung_male.addTextChangedListener(textwatcher2);
        manage_output2_tung_female.addTextChangedListener(textwatcher3);
        manage_output2_tung_number2.addTextChangedListener(textwatcher1s);
        manage_output2_tung_male2.addTextChangedListener(textwatcher2s);
        manage_output2_tung_female2.addTextChangedListener(textwatcher3s);


        //设置默认日期
        Date date=new Date();
        // %tF formats the date as year-month-day and %tR as 24-hour hour:minute. The time gets a
        // leading space so it can be appended to the date text.
        String today= String.format("%tF",date);
        String time= String.format("%tR",date);
        String timet=" "+time;

        // The default record time is the date returned by Utils.setdate with an offset of -1,
        // followed by the current hour and minute. The date picker below builds its first value
        // with the same offset.
        manage_output2_tung_date2.setText(Utils.setdate(today,-1)+timet);


        //设置种群的adapter
        setAdapter(manage_output2_tung_recycle);
        //调用种群的接口
        setTungList(farmerid);
        //获取用户列表
        getUserList(userid);
    }

    //点击的方法
    View.OnClickListener onclick = new View.OnClickListener() {
        // Handles every clickable view of the form, choosing the branch by comparing v.getId()
        // with the layout ids.
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                //返回键
                case R.id.titlebar_back:
                    // Back finishes the host activity, not just this fragment.
                    getActivity().finish();
                    break;

                case R.id.manage_output2_tung_batch2L://批
                    // bathlist stays empty until getMessage has loaded batches for a house, so the
                    // picker opens only after that; before then a data-empty toast is shown.
                    if (bathlist.size() != 0) {
                        DialogUsually.getDialogList(new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter usuallyListAdapter, Dialog dialog, TextView textView, LinearLayout linearLayout) {
                                textView.setVisibility(View.GONE);
                                linearLayout.setVisibility(View.GONE);
                                usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // position indexes bathlist directly, so the dialog lists
                                        // bathlist in its own order. Copying usually2 to usually4
                                        // into the count fields changes the caps the watchers
                                        // apply to later edits.
                                        UsuallyEmpty empty = (UsuallyEmpty) bathlist.get(position);
                                        manage_output2_tung_batch2.setText(empty.getName());
                                        batchid = empty.getId();
                                        batchno = empty.getName();
                                        BreedingStock_Details_Id = empty.getUsually5();
                                        BreedingStockCnt = empty.getUsually2();
                                        BreedingStockMaleCnt = empty.getUsually3();
                                        BreedingStockFemaleCnt = empty.getUsually4();
                                        dialog.dismiss();
                                    }
                                });
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }, getActivity(), bathlist, 0);
                    }else{
                        Utils.MyToast(getActivity(),getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.manage_output2_tung_date2L://日期
                    // Builds the current moment from the Utils.getTime parts as year-month-day,
                    // followed by a space and hour:minute.
                    String time=" "+ Utils.getTime("hour")+":"+Utils.getTime("minute");
                    String currenttime=Utils.getTime("year")+"-"+Utils.getTime("month")+"-"+Utils.getTime("day");
                    String previous=Utils.setdate(currenttime,-1)+time;
                    String newselected=currenttime+time;
                    // Opens the picker with the offset-by-minus-one value, the current moment and
                    // the offset value again, plus manage_output2_tung_date2 as the target view.
                    // The keep button validates that view and setKeep sends its text as
                    // FrameOutTime.
                    Utils.getdialogbirthday(getActivity(),1,previous,newselected,previous,manage_output2_tung_date2);
                    break;
                case R.id.manage_output2_tung_whole://整舍
                    manage_output2_tung_whole.setBackground(getResources().getDrawable(R.drawable.radius_blue_fragment3));
                    manage_output2_tung_whole.setTextColor(getResources().getColor(R.color.myblue));
                    manage_output2_tung_part.setBackground(getResources().getDrawable(R.drawable.radius_gray_tungmanage));
                    manage_output2_tung_part.setTextColor(getResources().getColor(R.color.myfont));
                    // Clearing all six count inputs keeps earlier partial counts out of the
                    // summary. The watchers accept empty text without doing anything, so clearing
                    // never deletes characters.
                    manage_output2_tung_number.setText("");
                    manage_output2_tung_male.setText("");
                    manage_output2_tung_female.setText("");
                    manage_output2_tung_number2.setText("");
                    manage_output2_tung_male2.setText("");
                    manage_output2_tung_female2.setText("");
                    // Whole mode hides the count inputs. setDialog2 and setKeep then send zero
                    // deaths and the full batch counts as eliminations.
                    manage_output2_tung_show.setVisibility(View.GONE);
                    tungtype="1";
                    break;
                case R.id.manage_output2_tung_part://部分
                    manage_output2_tung_whole.setBackground(getResources().getDrawable(R.drawable.radius_gray_tungmanage));
                    manage_output2_tung_whole.setTextColor(getResources().getColor(R.color.myfont));
                    manage_output2_tung_part.setBackground(getResources().getDrawable(R.drawable.radius_blue_fragment3));
                    manage_output2_tung_part.setTextColor(getResources().getColor(R.color.myblue));
                    // Part mode only reveals the panel; getMessage has already chosen which of
                    // show1 to show3 appear inside it, based on BreedingMethods0.
                    manage_output2_tung_show.setVisibility(View.VISIBLE);
                    tungtype="2";
                    break;
                case R.id.manage_output2_tung_personL://自动填写人
                    // userlist is filled asynchronously by getUserList, so it is still empty if
                    // that request has not answered, has failed, or did not return Code "1000".
                    if (userlist.size()!=0){
                        DialogUsually.getDialogList(new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter usuallyListAdapter, Dialog dialog, TextView textView, LinearLayout linearLayout) {
                                textView.setVisibility(View.GONE);
                                linearLayout.setVisibility(View.GONE);
                                usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        UsuallyEmpty empty = (UsuallyEmpty) userlist.get(position);
                                        // Name and id are stored together; setKeep sends them as
                                        // FrameOutUserName and FrameOutUserId.
                                        manage_output2_tung_person.setText(empty.getName());
                                        person=empty.getName();
                                        personid=empty.getId();
                                        dialog.dismiss();
                                    }
                                });
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        },getActivity(),userlist,0);
                    }else {
                        Utils.MyToast(getActivity(),getResources().getString(R.string.data_empty));
                    }
                    break;

                case R.id.messagenull_botton:// 跳转到历史纪录
                    // Same history launch as the title-bar link and as setKeep on success: farm
                    // id, house id and house name, the fixed address extra "4", and request code
                    // 1001.
                    intent=new Intent();
                    intent.setClass(getActivity(),HandManageHistroy.class);
                    intent.putExtra("farmerid",farmerid);
                    intent.putExtra("address","4");
                    intent.putExtra("tungid",tungid);
                    intent.putExtra("tungname",tungname);
                    startActivityForResult(intent,1001);
                    break;
                case R.id.manage_output2_tung_keep:

                    // Checks run in the order batch, date, operator, and only the first empty one
                    // shows its toast. Counts are not checked here because setDialog2 turns blank
                    // counts into "0".
                    if (manage_output2_tung_batch2.getText().toString().trim().equals("")){
                        Utils.MyToast(getActivity(),getString(R.string.tung_manage_output2_toast1));
                    }else if (manage_output2_tung_date2.getText().toString().trim().equals("")){
                        Utils.MyToast(getActivity(),getString(R.string.tung_manage_output2_toast2));
                    }else if(manage_output2_tung_person.getText().toString().trim().equals("")){
                        Utils.MyToast(getActivity(),getString(R.string.tung_manage_output_toast7));
                    }else {
                        // Passes the breeding method loaded by getMessage; setDialog1 adds an
                        // extra confirmation only in whole mode.
                        setDialog1(BreedingMethods0);
                    }

                    break;
                //跳转到历史记录页面
                case R.id.titlebar_titleright:
                    // Opens the history screen for the currently selected house, using the same
                    // extras as the empty-state button.
                    intent=new Intent();
                    intent.setClass(getActivity(), HandManageHistroy.class);
                    intent.putExtra("farmerid",farmerid);
                    intent.putExtra("address","4");
                    intent.putExtra("tungid",tungid);
                    intent.putExtra("tungname",tungname);
                    startActivityForResult(intent,1001);
                    break;

            }
        }
    };

    //输入框的监听
    //公母
    TextWatcher textwatcher1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            /**
             * s 变化前的字符串
             * start 开始位编
             * count 被改变旧的字符
             * after 改变字符之后新的字符
             */
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            /**
             * s 变化后的字符
             * start 开始位置
             * before 从上文的after
             * count 新增加的字符数量
             */
        }

        // Caps the death total at the batch total minus the elimination total already typed.
        // Example: BreedingStockCnt "100" and number2 "30" leave 70. Typing 7 and then 1 gives 71,
        // which is more than 70, so the character before the cursor is removed and the text goes
        // back to 7.
        @Override
        public void afterTextChanged(Editable s) {
            /**
             * Editable 最终改变的值
             */
            int number2=0;
            // A blank partner field counts as 0, so on its own this field can reach the full batch
            // total.
            if (!manage_output2_tung_number2.getText().toString().trim().equals("")){
                number2=Integer.parseInt(manage_output2_tung_number2.getText().toString().trim());
            }

            // Blank text is accepted so the field can be cleared; only text that is not blank is
            // parsed and compared.
            if (s.toString().trim().equals("")){
                //什么都不做空
            }else if (Integer.parseInt(s.toString().trim())>Integer.parseInt(BreedingStockCnt)-number2){
                // Deleting from the Editable inside afterTextChanged calls this watcher again, so
                // a pasted multi-digit value is trimmed one character per pass until it fits or
                // the cursor reaches position 0.
                int index=manage_output2_tung_number.getSelectionStart();//获取当前输入的位置
                if (index>0){
                    s.delete(index-1, index);//删除当前输入的字符
                }
            }
        }
    };
    //公母
    TextWatcher textwatcher1s = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            /**
             * s 变化前的字符串
             * start 开始位编
             * count 被改变旧的字符
             * after 改变字符之后新的字符
             */
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            /**
             * s 变化后的字符
             * start 开始位置
             * before 从上文的after
             * count 新增加的字符数量
             */
        }

        // Mirror of textwatcher1 for the elimination total, capped at BreedingStockCnt minus the
        // death total. With a batch total of 100 and 70 deaths entered, this field accepts up to
        // 30.
        @Override
        public void afterTextChanged(Editable s) {
            /**
             * Editable 最终改变的值
             */
            int number1=0;
            if (!manage_output2_tung_number.getText().toString().trim().equals("")){
                number1=Integer.parseInt(manage_output2_tung_number.getText().toString().trim());
            }
            // Deletion uses this field's own cursor, so an edit in the middle of the number
            // removes the character just typed, not the last digit.
            if (s.toString().trim().equals("")){

            }else if (Integer.parseInt(s.toString().trim())>Integer.parseInt(BreedingStockCnt)-number1){
                int index=manage_output2_tung_number2.getSelectionStart();//获取当前输入的位置
                if (index>0){
                    s.delete(index-1, index);//删除当前输入的字符
                }
            }
        }
    };
    //公
    TextWatcher textwatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            /**
             * s 变化前的字符串
             * start 开始位编
             * count 被改变旧的字符
             * after 改变字符之后新的字符
             */
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            /**
             * s 变化后的字符
             * start 开始位置
             * before 从上文的after
             * count 新增加的字符数量
             */
        }

        // Same rule for male deaths, capped at BreedingStockMaleCnt minus male eliminations.
        // Example: 40 males with 15 eliminations allow at most 25; typing 26 removes the 6.
        @Override
        public void afterTextChanged(Editable s) {
            /**
             * Editable 最终改变的值
             */
            int number2=0;
            // The male elimination field is the partner here; blank counts as 0.
            if (!manage_output2_tung_male2.getText().toString().trim().equals("")){
                number2=Integer.parseInt(manage_output2_tung_male2.getText().toString().trim());
            }
            if (s.toString().trim().equals("")){
                //什么都不需要做
            }else if (Integer.parseInt(s.toString().trim())>Integer.parseInt(BreedingStockMaleCnt)-number2){
                int index=manage_output2_tung_male.getSelectionStart();//获取当前输入的位置
                if (index>0){
                    s.delete(index-1, index);//删除当前输入的字符
                }
            }
        }
    };
    //公
    TextWatcher textwatcher2s = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            /**
             * s 变化前的字符串
             * start 开始位编
             * count 被改变旧的字符
             * after 改变字符之后新的字符
             */
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            /**
             * s 变化后的字符
             * start 开始位置
             * before 从上文的after
             * count 新增加的字符数量
             */
        }

        // Male eliminations, capped at BreedingStockMaleCnt minus male deaths, so the male pair
        // together stays within the picked batch's male count.
        @Override
        public void afterTextChanged(Editable s) {
            /**
             * Editable 最终改变的值
             */
            int number1=0;
            // The male death field is the partner; blank counts as 0.
            if (!manage_output2_tung_male.getText().toString().trim().equals("")){
                number1=Integer.parseInt(manage_output2_tung_male.getText().toString().trim());
            }
            if (s.toString().trim().equals("")){

            }else if (Integer.parseInt(s.toString().trim())>Integer.parseInt(BreedingStockMaleCnt)-number1){
                int index=manage_output2_tung_male2.getSelectionStart();//获取当前输入的位置
                if (index>0){
                    s.delete(index-1, index);//删除当前输入的字符
                }
            }
        }
    };

    //母
    TextWatcher textwatcher3 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            /**
             * s 变化前的字符串
             * start 开始位编
             * count 被改变旧的字符
             * after 改变字符之后新的字符
             */
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            /**
             * s 变化后的字符
             * start 开始位置
             * before 从上文的after
             * count 新增加的字符数量
             */
        }

        // Female deaths, capped at BreedingStockFemaleCnt minus female eliminations. Example: 60
        // females with nothing eliminated allow 60; typing 600 goes over, so the last 0 typed is
        // removed.
        @Override
        public void afterTextChanged(Editable s) {
            /**
             * Editable 最终改变的值
             */
            int number2=0;
            // The female elimination field is the partner; blank counts as 0.
            if (!manage_output2_tung_female2.getText().toString().trim().equals("")){
                number2=Integer.parseInt(manage_output2_tung_female2.getText().toString().trim());
            }
            if (s.toString().trim().equals("")){

            }else if (Integer.parseInt(s.toString().trim())>Integer.parseInt(BreedingStockFemaleCnt)-number2){
                int index=manage_output2_tung_female.getSelectionStart();//获取当前输入的位置
                if (index>0){
                    s.delete(index-1, index);//删除当前输入的字符
                }
            }
        }
    };
    //母
    TextWatcher textwatcher3s = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            /**
             * s 变化前的字符串
             * start 开始位编
             * count 被改变旧的字符
             * after 改变字符之后新的字符
             */
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            /**
             * s 变化后的字符
             * start 开始位置
             * before 从上文的after
             * count 新增加的字符数量
             */
        }

        // Female eliminations, capped at BreedingStockFemaleCnt minus female deaths.
        @Override
        public void afterTextChanged(Editable s) {
            /**
             * Editable 最终改变的值
             */
            int number1=0;
            if (!manage_output2_tung_female.getText().toString().trim().equals("")){
                number1=Integer.parseInt(manage_output2_tung_female.getText().toString().trim());
            }
            // Each cap is computed from the partner's current text when this field changes, so
            // lowering one field gives its partner more room only for edits made after that.
            if (s.toString().trim().equals("")){

            }else if (Integer.parseInt(s.toString().trim())>Integer.parseInt(BreedingStockFemaleCnt)-number1){
                int index=manage_output2_tung_female2.getSelectionStart();//获取当前输入的位置
                if (index>0){
                    s.delete(index-1, index);//删除当前输入的字符
                }
            }
        }
    };


    /**
     * Shared by the click handler and setKeep's success callback; each launch makes a new Intent
     * before storing it here.
     */
    Intent intent;
    //设置adapter
    private void setAdapter(final RecyclerView recycle) {
        // Builds a new adapter over the shared tunglist on every call; the 6 is passed to
        // InputDayTitleAdapter as it is.
        titleAdapter = new InputDayTitleAdapter(R.layout.list_inputday_title,tunglist,getActivity(),6);
        LinearLayoutManager mLayoutManagers = new LinearLayoutManager(getActivity());
        // Horizontal, so the houses scroll as a single row.
        mLayoutManagers.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(mLayoutManagers);
        recycle.setAdapter(titleAdapter);
        titleAdapter.notifyDataSetChanged();
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // usually6 is "true" only for houses whose Cnt was not "0" in setTungList, so a
                // house without stock cannot be selected here.
                UsuallyEmpty uemp=(UsuallyEmpty)tunglist.get(position);
                //判断是否有数据
                if (uemp.getUsually6().equals("true")){
                    //取消其他选中
                    for (int k=0;k<tunglist.size();k++){
                        // Every selection flag is cleared before the tapped one is set, so exactly
                        // one house ends up marked "1".
                        UsuallyEmpty empty=(UsuallyEmpty)tunglist.get(k);
                        empty.setUsually7("0");
                        tunglist.set(k,empty);
                    }
                    uemp.setUsually7("1");
                    tunglist.set(position,uemp);
                    // Notifies the adapter passed to this callback, which is the one that was
                    // tapped, not necessarily titleAdapter.
                    adapter.notifyDataSetChanged();
                    //设置默认界面
                    setInitialize();
                    //添加数据
                    tungid=uemp.getId();
                    // These are assigned only after setInitialize, which blanks tungid. In the
                    // reverse order, getMessage and setKeep would receive an empty house id.
                    tungname=uemp.getName();
                    //设置种群类型
                    if (uemp.getUsually4().equals("0")){
                        // FarmingMethod "0" shows one mode string and any other value shows the
                        // other; setInitialize had just cleared this text.
                        manage_output2_tung_type.setText(R.string.add_farmer_mode1);
                    }else {
                        manage_output2_tung_type.setText(R.string.add_farmer_mode2);
                    }


                    // Fetches breeding data and batches for the new house; the form fields fill in
                    // when the reply arrives.
                    getMessage(farmerid,tungid);
                }else {
                    // A house without stock only gets a notice. The cancel view is hidden, so the
                    // single remaining button just closes it.
                    Utils.getDialogout(new Utils.HuiDiao() {
                        @Override
                        public void success(TextView dialog_cancel, TextView dialog_reset, Dialog zhiding_dialog) {
                            dialog_reset.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    zhiding_dialog.dismiss();
                                }
                            });
                            dialog_reset.setBackground(getResources().getDrawable(R.drawable.dialog_single));
                            dialog_cancel.setVisibility(View.GONE);
                        }
                    },getActivity(),getResources().getString(R.string.userlogin_dialogtitle2),
                            getResources().getString(R.string.tung_manage_output_toast11)
                            ,"",getResources().getString(R.string.mydata_confirm));
                }
            }
        });
    }

    //设置界面初始化
    private void setInitialize(){
        // Returns the form to its defaults before another house loads: text views, every count
        // input, the whole-mode styling and the per-house fields. The operator, the record time
        // and tungname stay as they are.
        manage_output2_tung_varieties.setText("");
        manage_output2_tung_stage.setText("");
        manage_output2_tung_type.setText("");
        manage_output2_tung_day.setText("");
        manage_output2_tung_batch.setText("");
        manage_output2_tung_date.setText("");
        manage_output2_tung_batch2.setText("");
        manage_output2_tung_number.setText("");
        manage_output2_tung_male.setText("");
        manage_output2_tung_female.setText("");
        manage_output2_tung_number2.setText("");
        manage_output2_tung_male2.setText("");
        manage_output2_tung_female2.setText("");
        manage_output2_tung_basis.setText("");
        manage_output2_tung_mark.setText("");
        manage_output2_tung_whole.setBackground(getResources().getDrawable(R.drawable.radius_blue_fragment3));
        manage_output2_tung_whole.setTextColor(getResources().getColor(R.color.myblue));
        manage_output2_tung_part.setBackground(getResources().getDrawable(R.drawable.radius_gray_tungmanage));
        manage_output2_tung_part.setTextColor(getResources().getColor(R.color.myfont));
        manage_output2_tung_show.setVisibility(View.GONE);
        tungid="";
        BreedingMethods0="";
        batchid="";
        batchno="";
        BreedingStock_Id="";
        BreedingStock_Details_Id="";
        VarietyId="";
        VarietyName="";
        Generation="";
        tungtype="1";
        Phase="";
        // Resetting the counts to "0" also resets the watcher caps to 0, so no positive count can
        // be typed until a batch of the new house is picked.
        BreedingStockCnt="0";
        BreedingStockMaleCnt="0";
        BreedingStockFemaleCnt="0";
        DayAge=0;
        ShiftToTimeString="";
    }

    //点击保存按钮进行的弹出Dialog
    private void setDialog2(String BreedingMethods0) {
        // Builds a new confirmation dialog on every save; only its yes button calls setKeep.
        LinearLayout dialogoutputtung= (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_hand_manage_four_keep,null);
        final Dialog zhiding_dialog=new Dialog(getActivity(),R.style.dialog);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setContentView(dialogoutputtung);
        int width= Utils.getWidth(getActivity());
        ViewGroup.LayoutParams layoutParams = dialogoutputtung.getLayoutParams();
        // The content view is 80% of the width from Utils.getWidth, for example 864 when the width
        // is 1080.
        layoutParams.width=(int)(width*0.8);
        dialogoutputtung.setLayoutParams(layoutParams);
        zhiding_dialog.show();

        //弹框中的控件
        TextView dialog_ouput2_tung,dialog_ouput2_person,dialog_output2_varieties,dialog_output2_stage,dialog_output2_day,
                dialog_output2_date,dialog_output2_number,dialog_output2_reason,dialog_output2_basis,dialog_output2_mark,dialog_output2_no,dialog_output2_yes,dialog_output2_numble_t;
        LinearLayout dialog_output2_markL;

        dialog_ouput2_tung = (TextView) zhiding_dialog.findViewById(R.id.dialog_ouput2_tung);
        dialog_ouput2_person = (TextView) zhiding_dialog.findViewById(R.id.dialog_ouput2_person);
        dialog_output2_varieties = (TextView) zhiding_dialog.findViewById(R.id.dialog_output2_varieties);
        dialog_output2_stage = (TextView) zhiding_dialog.findViewById(R.id.dialog_output2_stage);
        dialog_output2_day = (TextView) zhiding_dialog.findViewById(R.id.dialog_output2_day);
        dialog_output2_date = (TextView) zhiding_dialog.findViewById(R.id.dialog_output2_date);
        dialog_output2_number = (TextView) zhiding_dialog.findViewById(R.id.dialog_output2_number);
        dialog_output2_reason = (TextView) zhiding_dialog.findViewById(R.id.dialog_output2_reason);
        dialog_output2_basis = (TextView) zhiding_dialog.findViewById(R.id.dialog_output2_basis);
        dialog_output2_markL = (LinearLayout) zhiding_dialog.findViewById(R.id.dialog_output2_markL);
        dialog_output2_mark = (TextView) zhiding_dialog.findViewById(R.id.dialog_output2_mark);
        dialog_output2_no = (TextView) zhiding_dialog.findViewById(R.id.dialog_output2_no);
        dialog_output2_yes = (TextView) zhiding_dialog.findViewById(R.id.dialog_output2_yes);
        dialog_output2_numble_t = (TextView) zhiding_dialog.findViewById(R.id.dialog_output2_numble_t);

        // Most rows copy the visible form text; the counts row is built further down from tungtype
        // and the breeding method.
        dialog_ouput2_tung.setText(tungname);
        dialog_ouput2_person.setText(manage_output2_tung_person.getText().toString().trim());
        dialog_output2_varieties.setText(manage_output2_tung_varieties.getText().toString().trim());
        dialog_output2_stage.setText(manage_output2_tung_stage.getText().toString().trim());
        dialog_output2_day.setText(manage_output2_tung_day.getText().toString().trim());
        dialog_output2_date.setText(manage_output2_tung_date2.getText().toString().trim());
        dialog_output2_basis.setText(manage_output2_tung_basis.getText().toString().trim());
        dialog_output2_mark.setText(manage_output2_tung_mark.getText().toString().trim());
        // The remark row is hidden when the remark is blank.
        String mark=dialog_output2_mark.getText().toString().trim();
        if (mark.equals("")){
            dialog_output2_markL.setVisibility(View.GONE);
        }else {
            dialog_output2_markL.setVisibility(View.VISIBLE);
        }
        String content="";
        //设置产舍只数
        String maleText=getString(R.string.chick_cock);
        String femaleText=getString(R.string.chick_hen);
        String maleAndFemaleText=getString(R.string.tung_manage_input_maleandfemale);
        String onlyText=getString(R.string.add_farmer_only2);
        String deathText=getString(R.string.tung_manage_output2_death);
        String eliminateText=getString(R.string.tung_manage_output2_eliminate);
        // The batch name in the header comes from the chosen batch text, which the batch dialog
        // set together with batchno.
        String batch_no=manage_output2_tung_batch2.getText().toString().trim();
        String male="";//公只数
        String male2="";//公只数
        String female="";//母只数
        String female2="";//母只数
        String number="";//公母只数
        String number2="";//公母只数
        // Whole mode reports zero deaths and the whole batch as eliminated. Part mode reports the
        // typed values, with blanks shown as 0. Example: a whole-mode batch of 40 males, 60
        // females and 100 in total shows deaths 0/0/0 and eliminations 40/60/100.
        if (tungtype.equals("1")){//整舍
            male2=BreedingStockMaleCnt;
            female2=BreedingStockFemaleCnt;
            number2=BreedingStockCnt;
            male="0";
            female="0";
            number="0";
        }else {//部分
            male=setZero(manage_output2_tung_male.getText().toString().trim());
            female=setZero(manage_output2_tung_female.getText().toString().trim());
            number=setZero(manage_output2_tung_number.getText().toString().trim());
            male2=setZero(manage_output2_tung_male2.getText().toString().trim());
            female2=setZero(manage_output2_tung_female2.getText().toString().trim());
            number2=setZero(manage_output2_tung_number2.getText().toString().trim());
        }
        // Chooses the lines by breeding method: "1" gives a male line and a female line, "2" male
        // only, "3" female only, "4" the combined count. Any other code leaves content empty.
        // Example: method "1" in part mode with 2 male deaths and 5 male eliminations gives a male
        // line showing death-2 and eliminate-5, then a female line.
        if (BreedingMethods0.equals("1")){//公母分离
            content=maleText+":"+deathText+"-"+male+onlyText+","+eliminateText+"-"+male2+onlyText+"\n"+femaleText+":"+deathText+"-"+female+onlyText+","+eliminateText+"-"+female2+onlyText;
        }else if (BreedingMethods0.equals("2")){//公
            content=maleText+":"+deathText+"-"+male+onlyText+","+eliminateText+"-"+male2+onlyText;
        }else if(BreedingMethods0.equals("3")){//母
            content=femaleText+":"+deathText+"-"+female+onlyText+","+eliminateText+"-"+female2+onlyText;
        }else if(BreedingMethods0.equals("4")){//公母分群
            content=maleAndFemaleText+":"+deathText+"-"+number+onlyText+","+eliminateText+"-"+number2+onlyText;
        }

        dialog_output2_number.setText(content);
        // The header is a string resource followed by the batch name.
        String headtitle=getString(R.string.immune_number2)+batch_no;
        dialog_output2_numble_t.setText(headtitle);

        //设置整舍与部分舍
        if (tungtype.equals("1")){
            // The reason text follows tungtype, which setKeep also sends as FrameOutType.
            dialog_output2_reason.setText(getString(R.string.tung_manage_output_whole2));
        }else {
            dialog_output2_reason.setText(getString(R.string.tung_manage_output_part));
        }

        // No only closes the dialog; nothing is sent.
        dialog_output2_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
            }
        });
        dialog_output2_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始属性赋值获取
                String keepdate=manage_output2_tung_date2.getText().toString();
                // Reads the inputs again rather than reusing the summary strings, because blank
                // totals are worked out differently below.
                String male=manage_output2_tung_male.getText().toString().trim();
                String female=manage_output2_tung_female.getText().toString().trim();
                String number=manage_output2_tung_number.getText().toString().trim();
                String male2=manage_output2_tung_male2.getText().toString().trim();
                String female2=manage_output2_tung_female2.getText().toString().trim();
                String number2=manage_output2_tung_number2.getText().toString().trim();
                String mark=manage_output2_tung_mark.getText().toString().trim();
                String basis=manage_output2_tung_basis.getText().toString().trim();
                //判断是否为空
                if (male.equals("")){
                    male="0";
                }if (female.equals("")){
                    female="0";
                }if (number.equals("")){
                    // A blank total becomes the sum of the male and female fields, which are
                    // already "0" if they were blank. Example: male "3" with female and total
                    // blank gives female "0" and total "3".
                    int sum=Integer.parseInt(male)+Integer.parseInt(female);
                    number=setZero(sum+"");
                }if (male2.equals("")){
                    male2="0";
                }if (female2.equals("")){
                    female2="0";
                }if (number2.equals("")){
                    // Same derivation for the elimination total, from male2 and female2.
                    int sum=Integer.parseInt(male2)+Integer.parseInt(female2);
                    number2=setZero(sum+"");
                }

                //判断是整舍还是部分
              if (tungtype.equals("1")){//整舍
                  // Whole mode ignores the typed values and sends zero deaths, with the batch
                  // counts as eliminations.
                  setKeep(farmerid,tungid,BreedingStock_Id,BreedingStock_Details_Id,batchno,
                          batchid,keepdate,tungtype,basis,"0","0","0",BreedingStockMaleCnt,BreedingStockFemaleCnt,BreedingStockCnt,personid,person,mark);
              }else {//部分
                  // Part mode sends the normalised typed values, including any derived totals.
                  setKeep(farmerid,tungid,BreedingStock_Id,BreedingStock_Details_Id,batchno,
                          batchid,keepdate,tungtype,basis,male,female,number,male2,female2,number2,personid,person,mark);
              }
                // Closes right after the request starts; setKeep's callbacks report the result.
                zhiding_dialog.dismiss();
            }
        });
    }

    //判断数字是否为空,为空变为0
    private String setZero(String number){
        // Turns the empty string into "0" and returns any other text unchanged. Callers trim
        // before calling, so whitespace-only input also becomes "0".
        if (number.equals("")){
            return "0";
        }else {
            return number;
        }
    }

    //确认是否要用弹框的方法
    private void setDialog1(final String BreedingMethods0) {

        //如果是整舍用这个
       if (tungtype.equals("1")){
           // A whole-house save gets an extra confirmation dialog first; a part save goes straight
           // to the summary dialog.
           Utils.getDialogout(new Utils.HuiDiao() {
               @Override
               public void success(TextView dialog_cancel, TextView dialog_reset, Dialog zhiding_dialog) {
                    // The cancel view continues to the summary dialog, passing the breeding method
                    // along.
                    dialog_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setDialog2(BreedingMethods0);
                            zhiding_dialog.dismiss();
                        }
                    });
                    dialog_reset.setBackground(getResources().getDrawable(R.drawable.radius_red_bottomright));
                    // The reset view opens InputDayActivity for the same farm and house with the
                    // address extra "2" instead, and does not save.
                    dialog_reset.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent();
                            intent.setClass(getActivity(),InputDayActivity.class);
                            intent.putExtra("farmerid",farmerid);
                            intent.putExtra("farmername",farmername);
                            intent.putExtra("tungid",tungid);
                            intent.putExtra("tungname",tungname);
                            intent.putExtra("address","2");
                            startActivity(intent);
                            zhiding_dialog.dismiss();

                        }
                    });
               }
           },getActivity(),getResources().getString(R.string.product_dialogtitle),
                   getResources().getString(R.string.tung_manage_output2_dialog_reason4),
                   getResources().getString(R.string.logout_no),
                   getResources().getString(R.string.logout_yes));
       }else {
           setDialog2(BreedingMethods0);
       }
    }

    //获取用户数组
    public void getUserList(String UserId){
        // Posts the user id as JSON; the reply's Data.UserList feeds the operator picker.
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("UserId",UserId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetBrandFarmAndUserDropDownList", jsonObject.toString(),getActivity(), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetBrandFarmAndUserDropDownList接口调用失败"+e.toString());
                    // A fragment already left has no resources for the toast.
                    if (!isAdded()) {
                        return;
                    }
                    Utils.MyToast(getActivity(),getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetBrandFarmAndUserDropDownList接口调用成功"+response);
                    try {
                        JSONObject jsonObject1=new JSONObject(response);
                        String Code=jsonObject1.getString("Code");
                        // Only a Code of "1000" is read as data; any other code shows the
                        // network-error toast.
                        if (Code.equals("1000")){
                            JSONObject Data=jsonObject1.getJSONObject("Data");
                            JSONArray UserList=Data.getJSONArray("UserList");
                            // Cleared before refilling, so a repeated call does not add duplicate
                            // operators.
                            userlist.clear();
                            for (int i=0;i<UserList.length();i++){
                                JSONObject user=(JSONObject) UserList.get(i);
                                UsuallyEmpty empty=new UsuallyEmpty();
                                empty.setName(user.getString("FullName"));
                                empty.setId(user.getString("Id"));
                                userlist.add(empty);
                                // The first user becomes the default operator. When the list is
                                // not empty, the keep check on the operator field therefore passes
                                // without opening the picker.
                                if (i==0){
                                    manage_output2_tung_person.setText(empty.getName());
                                    person=empty.getName();
                                    personid=empty.getId();
                                }
                            }
                        }else {
                            Utils.MyToast(getActivity(),getResources().getString(R.string.network_error));
                        }
                    }catch (Exception x){

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //设置输入日龄右边的种群的数组
    private void setTungList(String farmId){
        // Progress dialog from MyProgress. Both callbacks dismiss it first, before the isAdded
        // check, so it closes even after the fragment has left.
        final Dialog mydialog=MyProgress.getDialogs(getActivity());
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("FarmId",farmId);
            // Posts FarmId and expects Data.FarmRooms, with one entry per house.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetHouseSettingsByFarmId", jsonObject.toString(),getActivity(), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetHouseSettingsByFarmId接口调用失败"+e.toString());
                    mydialog.dismiss();
                    if (!isAdded()) {
                        return;
                    }
                    Utils.MyToast(getActivity(),getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","GetHouseSettingsByFarmId接口调用成功"+response);
                    try {
                        JSONObject jsonObject1=new JSONObject(response);
                        String Code=jsonObject1.getString("Code");
                        if (Code.equals("1000")){
                            int selected=0;
                            // Rebuilt from scratch on each reply. selected records whether a house
                            // has already been auto-picked during this pass.
                            tunglist.clear();
                            JSONObject Data=jsonObject1.getJSONObject("Data");
                            JSONArray FarmRooms=Data.getJSONArray("FarmRooms");
                            //判断是否显示整个框架或者一小部分
                            if (FarmRooms.length()==0){
                                // Before the loop, an empty house list shows the empty-state panel
                                // with its history button instead of the form.
                                messagenull.setVisibility(View.VISIBLE);
                                hand_manage_three_nested_scroll.setVisibility(View.GONE);
                            }else {
                                messagenull.setVisibility(View.GONE);
                                hand_manage_three_nested_scroll.setVisibility(View.VISIBLE);
                            }
                            // Each house becomes a UsuallyEmpty carrying name, id, FarmingMethod
                            // and three flags.
                            for (int i=0;i<FarmRooms.length();i++){
                                JSONObject farmRoom=(JSONObject) FarmRooms.get(i);
                                UsuallyEmpty empty=new UsuallyEmpty();
                                empty.setName(farmRoom.getString("FarmRoomName"));
                                empty.setId(farmRoom.getString("FarmRoomId"));
                                empty.setUsually4(farmRoom.getString("FarmingMethod"));//房间类型
                                String VarietyId=farmRoom.getString("VarietyId");
                                String Phase=farmRoom.getString("Phase");
                                String BreedingMethods=farmRoom.getString("BreedingMethods");
                                String Cnt=farmRoom.getString("Cnt");
                                //判断数据返回的是不是正常数据
                                if (VarietyId.equals("-100")||Phase.equals("-100")||BreedingMethods.equals("-100")){
                                    // usually5 is "false" when VarietyId, Phase or BreedingMethods
                                    // equals "-100", and "true" otherwise.
                                    empty.setUsually5("false");//是否正常数据最好不能操作里面的数据
                                }else {
                                    empty.setUsually5("true");//是否正常数据最好不能操作里面的数据
                                }
                                //判断数据是否为空
                                if (Cnt.equals("0")){
                                    // usually6 depends only on Cnt. A Cnt of "0" makes the house
                                    // unselectable, both in this loop and in the tap handler.
                                    empty.setUsually6("false");//是否有数据进去
                                }else {
                                    empty.setUsually6("true");//是否有数据进去
                                }
                                // Added before its selection flag is set; the list holds this same
                                // object, so the later setUsually7 call is still seen through
                                // tunglist.
                                tunglist.add(empty);

                                //选中某一个默认值第一个
                                //判断数据是否能点击
                                if (empty.getUsually6().equals("true")){
                                    //默认选中第一个
                                    if (selected==1){
                                        // Once a house has been picked, later houses with stock
                                        // stay unselected.
                                        empty.setUsually7("0");
                                    }else {
                                        // The first house with stock is selected: its id and name
                                        // become current, the row scrolls to it, its type text is
                                        // set and its details are fetched. Example: houses with
                                        // Cnt "0", "12" and "5" select the second one.
                                        empty.setUsually7("1");
                                        tungid=empty.getId();
                                        tungname=empty.getName();
                                        //默认选中第一个返回的滚回去
                                        manage_output2_tung_recycle.scrollToPosition(i);
                                        //设置种群类型
                                        if (empty.getUsually4().equals("0")){
                                            manage_output2_tung_type.setText(R.string.add_farmer_mode1);
                                        }else {
                                            manage_output2_tung_type.setText(R.string.add_farmer_mode2);
                                        }

                                        // getMessage starts its own request; because selected
                                        // becomes 1 right after, it runs at most once per reply
                                        // from here.
                                        getMessage(farmerid,tungid);
                                        selected=1;
                                    }
                                }else {
                                    empty.setUsually7("0");
                                }

                                // Hidden again on every pass, so the fallback list is still
                                // visible at the end only if no house had been selected by the
                                // last pass.
                                manage_output2_tung_recycle_zero.setVisibility(View.GONE);
                                //设置种群是否显示中间界面
                                if (FarmRooms.length()==0){
                                    messagenull.setVisibility(View.VISIBLE);
                                    hand_manage_three_nested_scroll.setVisibility(View.GONE);
                                }else {//判断是否所有种群都没有数据
                                    // Visibility is recomputed on every pass, so the last pass
                                    // decides. With houses of Cnt "0" and then "12", the first
                                    // pass shows the empty panel and binds the fallback list; the
                                    // second hides both and shows the form.
                                    if (selected==1){
                                        // 已选中有存栏的栏舍：显示表单（同出售页）
                                        messagenull.setVisibility(View.GONE);
                                        hand_manage_three_nested_scroll.setVisibility(View.VISIBLE);
                                    }else {
                                        // No house has been selected so far, so the form is
                                        // replaced by the empty panel and the house row is rebound
                                        // into the fallback recycler.
                                        messagenull.setVisibility(View.VISIBLE);
                                        hand_manage_three_nested_scroll.setVisibility(View.GONE);
                                        //给另一个种群赋与数值
                                        manage_output2_tung_recycle_zero.setVisibility(View.VISIBLE);
                                        // setAdapter replaces titleAdapter, and both recyclers
                                        // share tunglist. The final notify therefore reaches
                                        // whichever adapter was bound last.
                                        setAdapter(manage_output2_tung_recycle_zero);
                                    }
                                }
                            }

                            // Both the form recycler's adapter and titleAdapter are told about the
                            // rebuilt tunglist; after a fallback bind these are different adapter
                            // objects.
                            manage_output2_tung_recycle.getAdapter().notifyDataSetChanged();
                            titleAdapter.notifyDataSetChanged();
                        }else {
                            Utils.MyToast(getActivity(),getResources().getString(R.string.network_error));
                        }
                    }catch (Exception x){

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
}

    //获取种群育种信息
    private void getMessage(final String farmId, String FarmRoomId) {
        // This request has its own progress dialog, dismissed in both callbacks.
        final Dialog mydialog=MyProgress.getDialogs(getActivity());
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId", farmId);
            jsonObject.put("FarmRoomId", FarmRoomId);
            // Posts FarmId and FarmRoomId; Data holds the house's breeding record and its Details
            // array of batches.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetBreedingStockIncludeDetailsByFarmRoomId", jsonObject.toString(), getActivity(), new CallBackUtil.CallBackString() {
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
                        JSONObject jsonObject1 = new JSONObject(response);
                        String Code = jsonObject1.getString("Code");
                        if (Code.equals("1000")) {
                            JSONObject Data = jsonObject1.getJSONObject("Data");
                            // The fields filled here stay set until the next setInitialize and are
                            // read by setDialog2 and setKeep.
                            BreedingStock_Id=Data.getString("Id");//育种编号
                            VarietyId=Data.getString("VarietyId");//品种编号
                            VarietyName=Data.getString("VarietyName");//品种名称
                            Generation=Data.getString("Generation");//育种代数
                            Phase=Data.getString("Phase");//阶段
                            BreedingMethods0=Data.getString("BreedingMethods");//育种类型
                            DayAge=Data.getInt("DayAge");//日龄
                            ShiftToTimeString=Data.getString("ShiftToTimeString");//转舍日期

                            //判断显示公母还是公母只数分离的框框
                            if (BreedingMethods0.equals("1")){///公母分离  显示两个
                                // Inside the part panel, method "1" shows the male and female
                                // inputs, "2" male only, "3" female only and "4" only the combined
                                // total. Other codes leave visibility as it was.
                                manage_output2_tung_show1.setVisibility(View.GONE);
                                manage_output2_tung_show2.setVisibility(View.VISIBLE);
                                manage_output2_tung_show3.setVisibility(View.VISIBLE);
                            }else if(BreedingMethods0.equals("2")){//只显示公
                                manage_output2_tung_show1.setVisibility(View.GONE);
                                manage_output2_tung_show2.setVisibility(View.VISIBLE);
                                manage_output2_tung_show3.setVisibility(View.GONE);
                            }else if(BreedingMethods0.equals("3")){//只显示母
                                manage_output2_tung_show1.setVisibility(View.GONE);
                                manage_output2_tung_show2.setVisibility(View.GONE);
                                manage_output2_tung_show3.setVisibility(View.VISIBLE);
                            }else if(BreedingMethods0.equals("4")){//显示公母总数
                                manage_output2_tung_show1.setVisibility(View.VISIBLE);
                                manage_output2_tung_show2.setVisibility(View.GONE);
                                manage_output2_tung_show3.setVisibility(View.GONE);
                            }
                            //育种代数转化为对应的字符串
                            if (Generation.equals("53")){
                                // Generation "53", "54" and "55" each append a different string
                                // resource to the variety name; any other value leaves the text
                                // unchanged.
                                manage_output2_tung_varieties.setText(VarietyName+"+"+getString(R.string.tung_manage_input_varieties1));
                            }else if (Generation.equals("54")){
                                manage_output2_tung_varieties.setText(VarietyName+"+"+getString(R.string.tung_manage_input_varieties2));
                            }else if (Generation.equals("55")){
                                manage_output2_tung_varieties.setText(VarietyName+"+"+getString(R.string.tung_manage_input_varieties3));
                            }
                            //阶段
                            if (Phase.equals("1")){//育雏 育成 育种
                                // Phase "1" to "3" each select a stage string; any other value
                                // leaves the text unchanged.
                                manage_output2_tung_stage.setText(getString(R.string.tung_manage_stage1));
                            }else if(Phase.equals("2")){
                                manage_output2_tung_stage.setText(getString(R.string.tung_manage_stage2));
                            }else if(Phase.equals("3")){
                                manage_output2_tung_stage.setText(getString(R.string.tung_manage_stage3));
                            }
                            //日龄
                            String dayAge=DayAge+" "+getString(R.string.addvaccine_day2);
                            // Weeks are rounded up: 14 days show 14/2 weeks, 15 days show 15/3,
                            // and 0 days show 0/0.
                            if (DayAge%7==0){
                                dayAge=dayAge+"/"+(DayAge/7)+" "+getString(R.string.recordlist_week);
                            }else {
                                dayAge=dayAge+"/"+((DayAge/7)+1)+" "+getString(R.string.recordlist_week);
                            }
                            manage_output2_tung_day.setText(dayAge);

                            //框舍时间
                            manage_output2_tung_date.setText(ShiftToTimeString);
                            // Each Details row is one batch. The loop refills bathlist for the
                            // batch picker and builds the multi-line batch text at the same time.
                            JSONArray detailsdata=Data.getJSONArray("Details");
                            //为批次转化为字符串做准备
                            String batch_id="";
                            // These holders are declared outside the loop but reassigned for every
                            // detail row before they are used.
                            String BreedingStock_Details_Id1="";
                            String BreedingMethods="";//类型
                            String batch_name="";
                            String cnt="0";//总数
                            String BreedingStockMaleCnt1="0";//公的的Cnt
                            String BreedingStockFemaleCnt1="0";//母的cnt
                            String batch_content="";
                            //初始化
                            String maleText=getString(R.string.chick_cock);
                            String femaleText=getString(R.string.chick_hen);
                            String maleAndFemaleText=getString(R.string.tung_manage_input_maleandfemale);
                            //批次数据的监听
                            bathlist.clear();
                            // bathlist was cleared just above, so afterwards it holds only this
                            // house's batches.
                            for (int j=0;j<detailsdata.length();j++){
                                JSONObject detail=(JSONObject)detailsdata.get(j);
                                BreedingStock_Details_Id1=detail.getString("Id");
                                batch_id=detail.getString("Batch_Id");
                                batch_name=detail.getString("BatchNo");
                                BreedingMethods=detail.getString("BreedingMethods");//类型
                                BreedingStockFemaleCnt1=detail.getString("FemaleCnt");//母的cnt
                                BreedingStockMaleCnt1=detail.getString("MaleCnt");//公的的Cnt
                                cnt=detail.getString("Cnt");//总的cnt

                                //添加批次弹框所有值
                                UsuallyEmpty bathempty=new UsuallyEmpty();
                                // Uses the same slot layout that the batch click handler reads
                                // back.
                                bathempty.setId(batch_id);//批的号
                                bathempty.setName(batch_name);//批的名
                                bathempty.setUsually1(BreedingMethods);//类型
                                bathempty.setUsually2(cnt);//总数
                                bathempty.setUsually3(BreedingStockMaleCnt1);//公的cnt
                                bathempty.setUsually4(BreedingStockFemaleCnt1);//母的cnt
                                bathempty.setUsually5(BreedingStock_Details_Id1);//批次详情编号
                                bathlist.add(bathempty);

                                //组装批次数据字符串
                                String onlyText=getString(R.string.add_farmer_only2);
                                // Each batch adds one or two lines according to its own method; a
                                // method outside 1 to 4 adds nothing. Example: batch B1 with
                                // method "1", 40 males and 60 females adds the lines B1-cock-40
                                // and B1-hen-60, each followed by the unit string.
                                if (BreedingMethods.equals("1")){//公母
                                    batch_content=batch_content+batch_name+"-"+maleText+"-"+BreedingStockMaleCnt1+onlyText+"\n"+batch_name+"-"+femaleText+"-"+BreedingStockFemaleCnt1+onlyText;
                                }else if (BreedingMethods.equals("2")){//公
                                    batch_content=batch_content+batch_name+"-"+maleText+"-"+BreedingStockMaleCnt1+onlyText;
                                }else if (BreedingMethods.equals("3")){//母
                                    batch_content=batch_content+batch_name+"-"+femaleText+"-"+BreedingStockFemaleCnt1+onlyText;
                                }else if (BreedingMethods.equals("4")){//公母合群
                                    batch_content=batch_content+batch_name+"-"+maleAndFemaleText+"-"+cnt+onlyText;
                                }
                                // A newline follows every batch except the last, so the text does
                                // not end with an empty line.
                                if (detailsdata.length()==(j+1)){
                                }else {
                                    batch_content=batch_content+"\n";
                                }
                            }
                            // An empty Details array leaves the batch text empty.
                            manage_output2_tung_batch.setText(batch_content);
                        } else {
                            Utils.MyToast(getActivity(), getResources().getString(R.string.network_error));
                        }
                    } catch (Exception x) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //提交死亡淘汰框舍
    public void setKeep(String farmId,String FarmRoomId,String BreedingStock_Id,String BreedingStock_Details_Id,String BatchNo,
                        String Batch_Id,String FrameOutTime,String FrameOutType,String FrameOutGist,String DieMaleCnt,String DieFemaleCnt,String DieCnt,
                        String ObsoleteMaleCnt,String ObsoleteFemaleCnt,String ObsoleteCnt,String FrameOutUserId,String FrameOutUserName,String Mark){
        // Sends the record as JSON with eighteen fields; the counts are still strings, as prepared
        // in setDialog2.
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("FarmId",farmId);//农场编号
            jsonObject.put("FarmRoomId",FarmRoomId);//种群编号
            jsonObject.put("BreedingStock_Id",BreedingStock_Id);//育种编号
            jsonObject.put("BreedingStock_Details_Id",BreedingStock_Details_Id);//批次详情编号
            jsonObject.put("BatchNo",BatchNo);//批次名称
            jsonObject.put("Batch_Id",Batch_Id);//批次Id
            jsonObject.put("FrameOutTime",FrameOutTime);//记录时间
            // FrameOutType carries tungtype: "1" for whole and "2" for part.
            jsonObject.put("FrameOutType",FrameOutType);//框舍类型
            jsonObject.put("FrameOutGist",FrameOutGist);//框舍依据
            jsonObject.put("DieMaleCnt",DieMaleCnt);//死亡公只数
            jsonObject.put("DieFemaleCnt",DieFemaleCnt);//死亡母只数
            jsonObject.put("DieCnt",DieCnt);//死亡总数
            jsonObject.put("ObsoleteMaleCnt",ObsoleteMaleCnt);//淘汰公只数
            jsonObject.put("ObsoleteFemaleCnt",ObsoleteFemaleCnt);//淘汰母只数
            jsonObject.put("ObsoleteCnt",ObsoleteCnt);//淘汰总数
            jsonObject.put("FrameOutUserId",FrameOutUserId);//框舍人员ID
            jsonObject.put("FrameOutUserName",FrameOutUserName);//框舍人员
            jsonObject.put("Mark",Mark);//备注
            MyLog.i("wang","paramsMap:"+jsonObject);
            // Posted to the DeathAndEliminationFrameOut endpoint under appUtils.URLKINGHOO5.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/Production/DeathAndEliminationFrameOut",jsonObject.toString(), getActivity(), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","DeathAndEliminationFrameOut接口调用失败"+e.toString());
                    if (!isAdded()) {
                        return;
                    }
                    Utils.MyToast(getActivity(),getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","DeathAndEliminationFrameOut接口调用成功"+response);
                    try {
                        JSONObject jsonObject1=new JSONObject(response);
                        String Code=jsonObject1.getString("Code");
                        // On "1000" shows the saved toast and moves to history. The form is not
                        // reset, so its values are still there when the user comes back.
                        if(Code.equals("1000")){
                            Utils.MyToast(getActivity(),getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            // Uses the shared intent field with the same extras and request code
                            // as the history links.
                            intent=new Intent();
                            intent.setClass(getActivity(),HandManageHistroy.class);
                            intent.putExtra("farmerid",farmerid);
                            intent.putExtra("address","4");
                            intent.putExtra("tungid",tungid);
                            intent.putExtra("tungname",tungname);
                            startActivityForResult(intent,1001);
                        }else {
                            Utils.MyToast(getActivity(),getResources().getString(R.string.network_error));
                        }
                    }catch (Exception x){

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
