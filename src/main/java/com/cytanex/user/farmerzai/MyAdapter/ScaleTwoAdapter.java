/*
 * Binds the outer rows of a two-level weighing list. Each row shows an area's icon, its sub-item
 * count and its animal total, and hosts a nested RecyclerView driven by a ScaleTwoListAdapter. The
 * nested list is read from the static FarmerScaleTwoActivity.listtwo at this row's position.
 * Nested edits, deletes and mode taps are relayed to three listeners with both the outer and inner
 * positions, and after each edit the row total is recomputed from the inner items.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.FarmerScaleTwoActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ScaleTwoEmpty;
import com.cytanex.user.farmerzai.empty.ScaleTwoListEmpty;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class ScaleTwoAdapter extends BaseQuickAdapter<ScaleTwoEmpty,BaseViewHolder>{
    private Activity activity;
    /**
     * Holds the same list passed to super, but convert reads the nested data from
     * FarmerScaleTwoActivity.listtwo, so the two must stay in the same order.
     */
    private List data;
    /**
     * Type 18 switches the count suffix to add_farmer_only2; every other type uses
     * add_farmer_only.
     */
    private int see_farmer_typeid;
    /**
     * editOrno "0" means read-only: the add and delete controls show the back image, their labels
     * are hidden, and the value is passed on to the nested adapter. editOrkeep is only passed
     * through.
     */
    private String editOrno,editOrkeep;

    private DisplayImageOptions options;
    /**
     * These three callbacks must be set before the user edits, deletes or taps a mode in a nested
     * row, or the relay throws a NullPointerException.
     */
    private ScaleTwoInput myinput;
    private ScaleTwoInput2 myinput2;
    private ScaleTwoInput3 myinput3;
    public ScaleTwoAdapter(int layoutResId, List<ScaleTwoEmpty> data, Activity context, int type, String editOrno, String keep) {
        super(layoutResId, data);
        this.activity=context;
        this.data=data;
        editOrkeep=keep;
        see_farmer_typeid=type;
        this.editOrno=editOrno;
        // Universal Image Loader options: the launcher icon stands in while an image loads, when
        // the URI is empty and when loading fails, and images are cached in memory only.
        options=new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.ic_launcher)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisc(false)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
    }

    @Override
    protected void convert(BaseViewHolder helper, final ScaleTwoEmpty item) {
       // Rows opt out of recycling, so each position keeps its own holder, nested adapter and
       // captured position instead of reusing those of another area.
       helper.setIsRecyclable(false);
       ImageLoader.getInstance().displayImage(item.getIcon(), (ImageView) helper.getView(R.id.list_scaletwo_img), options);
       // The title is the number of nested items followed by a string resource, not a name field.
       helper.setText(R.id.list_scaletwo_name,item.getTwolist().size()+activity.getResources().getString(R.string.farmer2_scale_Tung));
        if(see_farmer_typeid==18){
            helper.setText(R.id.list_scaletwo_number,item.getAnimalTotalCount()+activity.getResources().getString(R.string.add_farmer_only2));
        }else{
            helper.setText(R.id.list_scaletwo_number,item.getAnimalTotalCount()+activity.getResources().getString(R.string.add_farmer_only));
        }
       if(editOrno.equals("0")){
           helper.setImageResource(R.id.list_scaletwo_add,R.mipmap.back);
           helper.setGone(R.id.scaletwo_add_word,false);
           helper.setImageResource(R.id.list_scaletwo_delete,R.mipmap.back);
           helper.setGone(R.id.scaletwo_delete_word,false);
       }else{
           helper.setImageResource(R.id.list_scaletwo_add,R.mipmap.addgreen).addOnClickListener(R.id.list_scaletwo_add);
           helper.setGone(R.id.scaletwo_add_word,true);
           helper.setImageResource(R.id.list_scaletwo_delete,R.mipmap.deletered).addOnClickListener(R.id.list_scaletwo_delete);
           helper.setGone(R.id.scaletwo_delete_word,true);
       }
        // The outer position is captured at bind time. Every nested callback uses it to index
        // listtwo and to tell the activity which area changed.
        final int position2=helper.getAdapterPosition();
        final ScaleTwoListAdapter adapter;//称重模式2的内部子Adapter
        final TextView list_scaletwo_number= (TextView) helper.getView(R.id.list_scaletwo_number);
        RecyclerView recyclerView= (RecyclerView) helper.getView(R.id.list_scaletwo_recycle);
        // Any exception while building the nested list is swallowed, and the row then shows no
        // nested items.
        try{
            adapter=new ScaleTwoListAdapter(R.layout.list_farmerscaletwolist,FarmerScaleTwoActivity.listtwo.get(position2).getTwolist(),activity,editOrno,editOrkeep);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    final int position1=position;   //数组最内部的 某个子项的Position
                    // The inner item is read from the static list, not from the adapter argument,
                    // so its values are the ones stored in listtwo at click time.
                    ScaleTwoListEmpty empty=FarmerScaleTwoActivity.listtwo.get(position2).getTwolist().get(position1);
                    switch (view.getId()){
                        case R.id.list_scaletwolist_delete:
                            // Delete passes both positions with two empty strings, and the
                            // receiver decides what to remove.
                            myinput2.onInput(position2,position1,"","");
                            break;
                        case R.id.list_scaletwolist_model:
                            //跳转模式选择页面
                            myinput3.onInput(position2,position1,empty.getNumber1(),empty.getNumber2(),empty.getId(),empty.getModeid());
                            break;
                    }
                }
            });
            adapter.setOnmyinput(new ScaleTwoListAdapter.ScaleTwoListInput() {   //子项输入变化时，回调，数据传输接口，

                @Override
                public void onInput(int inposition, String edit1, String edit2, String id, String modeid) {
                    // The edit is forwarded first, so the total below is read from listtwo after
                    // the receiver has stored it.
                    myinput.onInput(position2,inposition,edit1,edit2,id,modeid);
                    ScaleTwoEmpty area=FarmerScaleTwoActivity.listtwo.get(position2);//每个区域的 数据
                    // The total sums number2 over all inner items and skips blanks. For example,
                    // the values "3", "", "5" give 8. Text that is not an integer makes parseInt
                    // throw. This runs later from the text watcher, outside the try above.
                    int numberall=0;
                    for(int j=0;j<area.getTwolist().size();j++){
                        ScaleTwoListEmpty subItem=area.getTwolist().get(j);   //最内部的数据
                        if(!(subItem.getNumber2().equals(""))){
                            numberall=numberall+Integer.parseInt(subItem.getNumber2());
                        }
                    }
                    if(see_farmer_typeid==18){
                        // The recomputed total is written straight to this row's TextView. The
                        // item's AnimalTotalCount used at bind time is not changed.
                        list_scaletwo_number.setText(numberall+activity.getResources().getString(R.string.add_farmer_only2));
                    }else {
                        list_scaletwo_number.setText(numberall+activity.getResources().getString(R.string.add_farmer_only));
                    }
                 }
            });
        }catch (Exception e){

        }
    }

    /**
     * The three overloads are told apart by the listener interface type, one each for edits,
     * deletes and mode taps.
     */
    public void setOnmyinput(ScaleTwoInput inputbean){
        this.myinput=inputbean;
    }
    public void setOnmyinput(ScaleTwoInput2 inputbean){
        this.myinput2=inputbean;
    }
    public void setOnmyinput(ScaleTwoInput3 inputbean){
        this.myinput3=inputbean;
    }
    /**
     * Edit callback: outer position, inner position, both trimmed field values, the item id and
     * its mode id.
     */
    public interface ScaleTwoInput{
        void onInput(int position, int position1, String edit1, String edit2, String id, String modeid);
    }
    /**
     * Delete callback: outer and inner positions plus two strings, which this adapter always sends
     * empty.
     */
    public interface ScaleTwoInput2{
        void onInput(int position, int position1, String s, String s1);
    }
    /**
     * Mode-selection callback: outer and inner positions plus the inner item's current numbers, id
     * and mode id.
     */
    public interface ScaleTwoInput3{
        void onInput(int position, int position1, String number1,String number2,String ID,String modeId);
    }
}
