/*
 * Binds one group row per PoliceFarmerTungEmpty with a name, a selection mark, a text filter field
 * and a FlowLayout of tung chips built from the group's tunglist. On bind, and again after every
 * edit of the field, the tunglist is filtered by substring match into copies, and mydevice redraws
 * the chips from those copies. Nothing is written back into the items here. Chip taps and text
 * edits both go out through the PoliceFarmerTungInput callback set with setOnmyinput, which has to
 * be set before the user types or, with farmerselect 1, taps a chip. The isDown flag and select1
 * decide whether the chips and two extra layouts show.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.MyView.FlowLayout;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.PoliceFarmerTungEmpty;
import com.cytanex.user.farmerzai.empty.PoliceTungEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.ArrayList;
import java.util.List;

public class PoliceFarmerTungAdapter extends BaseQuickAdapter<PoliceFarmerTungEmpty, BaseViewHolder> {
    private Activity activity;
    private List data;
    /**
     * Only the value 1 makes the chips clickable in mydevice.
     */
    private  int farmerselect;
    /**
     * Read only while a row is expanded: "1" shows lin1 and lin2, "2" hides them.
     */
    private String select1;
    public PoliceFarmerTungAdapter(int layoutResId, @Nullable List<PoliceFarmerTungEmpty> data,Activity activity,int farmerselect,String select1) {
        super(layoutResId, data);
        this.activity=activity;
        this.data=data;
        this.farmerselect=farmerselect;
        this.select1=select1;
    }

    @Override
    protected void convert(BaseViewHolder holder, PoliceFarmerTungEmpty item) {
        // Holders are excluded from recycling, so each row's EditText and FlowLayout stay tied to
        // the position captured below.
        holder.setIsRecyclable(false);
        holder.setText(R.id.item_policetungfarmer, item.getName());
        holder.setImageResource(R.id.item_policetungimg2,R.mipmap.police_bottom_img_show);
        // The group mark only reflects isSelect. The image is a child click target, so toggling
        // the group is handled by the item-child click listener set on this adapter.
        if(item.isSelect()){
            holder.setImageResource(R.id.item_policetungimg1,R.mipmap.police_farmer_select).addOnClickListener(R.id.item_policetungimg1);
        }else{
            holder.setImageResource(R.id.item_policetungimg1,R.mipmap.police_farmer_noselect).addOnClickListener(R.id.item_policetungimg1);
        }
        // setGone with true makes the click area visible; it is also registered as a child click
        // target.
        holder.setGone(R.id.item_policetungclick,true).addOnClickListener(R.id.item_policetungclick);

        // Refills the filter field with the stored text, so a rebind restores the last filter and
        // the chip filtering below uses it.
        holder.setText(R.id.create_mode_shear_text,item.getShearname());

        // Taken once per bind and captured by both listeners below, so it is the adapter position
        // at bind time.
        final  int position = holder.getAdapterPosition();


        final EditText input=holder.getView(R.id.create_mode_shear_text);
        final FlowLayout flowLayout=(FlowLayout)holder.getView(R.id.item_policetungflow);

        // Only matching tungs are copied, leaving the item's own objects untouched. The text is
        // trimmed, and an empty field keeps every name because indexOf("") is 0. For example, text
        // "A2" keeps "A2-1" and "B-A2" but drops "B3".
        List<PoliceTungEmpty> tunglist=new ArrayList<>();
        for(int j=0;j<item.getTunglist().size();j++){
            PoliceTungEmpty copy = new PoliceTungEmpty();
            PoliceTungEmpty tungempty = item.getTunglist().get(j);
            if(tungempty.getName().indexOf(input.getText().toString().trim())!=-1){
                copy.setId(tungempty.getId());
                copy.setName(tungempty.getName());
                copy.setSelect(tungempty.isSelect());
                copy.setTungid(tungempty.getTungid());
                tunglist.add(copy);
            }
        }
        mydevice(tunglist,flowLayout,position,farmerselect,input.getText().toString().trim());

        // An expanded row shows its chips, and select1 then decides the two extra layouts. A
        // collapsed row hides the chips and both layouts whatever select1 is.
        if(item.isDown()) {
            flowLayout.setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.item_policetungimg2,R.mipmap.police_bottom_img_show);
            holder.setText(R.id.item_policetungimg2_word, R.string.icon_hide);
            if(select1.equals("1")){
                holder.setGone(R.id.item_policetung_lin1,true);
                holder.setGone(R.id.item_policetung_lin2,true);
            }else  if(select1.equals("2")){
                holder.setGone(R.id.item_policetung_lin1,false);
                holder.setGone(R.id.item_policetung_lin2,false);
            }
        }else{
            flowLayout.setVisibility(View.GONE);
            holder.setImageResource(R.id.item_policetungimg2,R.mipmap.police_bottom_img_hide);
            holder.setText(R.id.item_policetungimg2_word, R.string.icon_show);
            holder.setGone(R.id.item_policetung_lin1,false);
            holder.setGone(R.id.item_policetung_lin2,false);
        }


        // Puts the cursor after the restored text, so typing continues at the end.
        input.setSelection(input.getText().length());
        //用addTextChangedListener()方法监听输入的改变
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the bind-time filter, this text is not trimmed, so a trailing space takes
                // part in the substring match.
                String content = s.toString();
                //一定义一个空的集合，为筛选做准备
                List<PoliceTungEmpty> filterList = new ArrayList<>();

                for(int j=0;j<item.getTunglist().size();j++){
                    PoliceTungEmpty copy = new PoliceTungEmpty();
                    PoliceTungEmpty tungempty = item.getTunglist().get(j);
                    if(tungempty.getName().indexOf(content)!=-1){
                        copy.setId(tungempty.getId());
                        copy.setName(tungempty.getName());
                        copy.setSelect(tungempty.isSelect());
                        copy.setTungid(tungempty.getTungid());
                        filterList.add(copy);
                    }
                }
                flowLayout.removeAllViews();
                //重新适配适配器
                mydevice(filterList,flowLayout,position,farmerselect,s.toString());
                // Reports the edit with the fixed index 123456 and a blank PoliceTungEmpty instead
                // of a chip, passing the new text as content.
                myinput.onInput(position,123456,new PoliceTungEmpty(),content);
            }
        });

        holder.setGone(R.id.create_mode_shear_typel,true).addOnClickListener(R.id.create_mode_shear_typel);
        if(item.getType().equals("0")){
            holder.setText(R.id.create_mode_shear_typet,activity.getResources().getString(R.string.datagroup_shear_time));
        }else if(item.getType().equals("1")){
            holder.setText(R.id.create_mode_shear_typet,activity.getResources().getString(R.string.datagroup_shear_type));
        }
    }

    /**
     * Clears the FlowLayout and inflates one chip per entry, in list order, showing its name and a
     * selected or unselected mark. When farmerselect is 1, each chip also gets a click listener.
     * Every entry is cast to PoliceTungEmpty.
     */
    private void mydevice(List devicelist,FlowLayout flowLayout,int position,int farmerselect,String input){
        flowLayout.removeAllViews();
        for(int j=0;j<devicelist.size();j++){
            final PoliceTungEmpty empty= (PoliceTungEmpty) devicelist.get(j);
            final  LinearLayout chip=(LinearLayout)activity.getLayoutInflater().inflate(R.layout.police_flowlayout,null);
            final ImageView img=(ImageView)chip.findViewById(R.id.flow_image);
            final TextView flow_name=(TextView)chip.findViewById(R.id.flow_name);
            flow_name.setText(empty.getName());
            MyLog.i("wang","isselect:"+empty.isSelect());
            if(empty.isSelect()){
                img.setImageResource(R.mipmap.police_farmer_select);
            }else{
                img.setImageResource(R.mipmap.police_farmer_noselect);
            }
            flowLayout.addView(chip);

            if(farmerselect==1){
                // This is the index within the filtered list, not within the item's full tunglist.
                // With a filter active, the two can differ; for example, with filter "B" over [A1,
                // B1], B1 is sent as index 0.
                final int finalJ = j;
                chip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyLog.a("wang","我点击了设备瀑布流的事件");
                        // Sends a new object with the opposite select flag. The chip's own entry
                        // is a copy and is not changed, so its mark changes only when the chips
                        // are drawn again.
                        PoliceTungEmpty toggled=new PoliceTungEmpty();
                        toggled.setName(empty.getName());
                        toggled.setId(empty.getId());
                        toggled.setTungid(empty.getTungid());
                        if(empty.isSelect()){
                            toggled.setSelect(false);
                        }else{
                            toggled.setSelect(true);
                        }
                        myinput.onInput(position,finalJ,toggled,input);
                    }
                });
            }
        }
    }
    /**
     * Callback shared by chip taps and filter edits.
     */
    private PoliceFarmerTungInput myinput;

    public void setOnmyinput(PoliceFarmerTungInput input) {this.myinput = input;}

    //定义接口

    public interface PoliceFarmerTungInput {
        /**
         * index is the chip's position in the filtered list, or 123456 for a text edit; content is
         * the current filter text.
         */
        void onInput(int position,int index,PoliceTungEmpty empty,String content);
    }


    View.OnClickListener onclick=new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_policetungclick:{

                    break;
                }
            }
        }
    };
}
