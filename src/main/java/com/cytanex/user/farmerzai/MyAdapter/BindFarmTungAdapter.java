/*
 * Shows farmers as expandable rows, each with a select icon, an expand arrow and a FlowLayout of
 * tung tiles built by mydevice. Row-level taps on the select icon and on item_policetungclick go
 * through the base adapter's child click listener. Taps on single tiles go through
 * PoliceFarmerTungInput, set with setOnmyinput. The adapter never changes item state itself. A
 * tile tap sends the host the row position, the tile index and a new toggled PoliceTungEmpty. Any
 * change shows only after the host updates the data and rebinds the row.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.view.View;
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

import java.util.List;

public class BindFarmTungAdapter extends BaseQuickAdapter<PoliceFarmerTungEmpty,BaseViewHolder> {
    private Activity activity;
    /**
     * Refers to the same list given to the base adapter.
     */
    private List data;
    /**
     * When this is 1, each tile gets a click listener. Any other value leaves the tiles for
     * display only.
     */
    private int farmerselect;
    public BindFarmTungAdapter(int layoutResId, List<PoliceFarmerTungEmpty> data, Activity activity,int farmerselect) {
        super(layoutResId,data);
        this.activity=activity;
        this.data=data;
        this.farmerselect=farmerselect;
    }
    /**
     * Receives tile toggles. It must be set with setOnmyinput before a tile can be tapped when
     * farmerselect is 1.
     */
    private PoliceFarmerTungInput myinput;

    @Override
    protected void convert(BaseViewHolder helper,PoliceFarmerTungEmpty item) {
        //条目视图不复用
        helper.setIsRecyclable(false);
        helper.setText(R.id.item_policetungfarmer,item.getName());
        helper.setImageResource(R.id.item_policetungimg2,R.mipmap.rightdownimg);

        if(item.isSelect()){
            helper.setImageResource(R.id.item_policetungimg1,R.mipmap.police_farmer_select).addOnClickListener(R.id.item_policetungimg1);
        }else{
            helper.setImageResource(R.id.item_policetungimg1,R.mipmap.police_farmer_noselect).addOnClickListener(R.id.item_policetungimg1);
        }

        // In this view holder, setGone with true makes the view visible. It is also registered for
        // child clicks.
        helper.setGone(R.id.item_policetungclick,true). addOnClickListener(R.id.item_policetungclick);


        FlowLayout mFlowLayout= (FlowLayout) helper.getView(R.id.item_policetungflow);
        // The position is read at bind time and captured by every tile listener in this row, so it
        // is the index the row had when it was last bound.
        int position=helper.getAdapterPosition();
        // Tiles are rebuilt on each bind, even while the row is collapsed, so the flow always
        // matches the current tunglist before its visibility is set.
        mydevice(item.getTunglist(),mFlowLayout,position,farmerselect);
        // isDown true shows the tiles, the up arrow and the collapse label. false hides the tiles
        // and shows the down arrow and the expand label.
        if(item.isDown()){
            mFlowLayout.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.item_policetungimg2,R.mipmap.righttopimg);
            helper.setText(R.id.policetung_expand_word,R.string.icon_collapse);
        }else{
            mFlowLayout.setVisibility(View.GONE);
            helper.setImageResource(R.id.item_policetungimg2,R.mipmap.rightdownimg);
            helper.setText(R.id.policetung_expand_word,R.string.icon_expand);
        }


    }
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.item_policetungclick:
                    break;
                case R.id.item_policetungimg1:
                    break;
                case R.id.item_policetungimg2:

                    break;
                default:
            }
        }
    };
    //用来定义布局
    private void mydevice(List list,FlowLayout mFlowLayout,int position,int farmerselect){
        // Clearing first keeps repeated binds from stacking duplicate tiles.
        mFlowLayout.removeAllViews();
        for (int i =0;i<list.size();i++){
            //装到flowlayout 里面去
            final PoliceTungEmpty item=(PoliceTungEmpty)list.get(i);
            LinearLayout flowlayout=(LinearLayout)activity.getLayoutInflater().inflate(R.layout.police_flowlayout,null);
            ImageView flow_image= (ImageView) flowlayout.findViewById(R.id.flow_image);

            TextView flow_name= (TextView) flowlayout.findViewById(R.id.flow_name);
            flow_name.setText(item.getName());
            MyLog.i("wang","isselect:"+(item.isSelect()));
            if(item.isSelect()){
                flow_image.setImageResource(R.mipmap.police_farmer_select);
            }else{
                flow_image.setImageResource(R.mipmap.police_farmer_noselect);
            }
            mFlowLayout.addView(flowlayout);
            // finalI and item are captured per iteration, so each tile's listener reports its own
            // index and data.
            final int finalI = i;
            if(farmerselect==1){
                flowlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyLog.a("wang","我点击了设备瀑布流的事件");
                        // A fresh object is sent instead of changing item. It copies name, id and
                        // tungid and inverts select, so a selected tile sends select false.
                        PoliceTungEmpty toggled=new PoliceTungEmpty();
                        toggled.setName(item.getName());
                        toggled.setId(item.getId());
                        toggled.setTungid(item.getTungid());
                        if(item.isSelect()){
                            toggled.setSelect(false);
                        }else{
                            toggled.setSelect(true);
                        }
                        // Requires setOnmyinput to have been called before any tile is tapped.
                        myinput.onInput(position, finalI, toggled);
                    }
                });
            }
        }
    }

    /**
     * The callback receives the row position, the tile index within that row's tunglist and the
     * toggled copy of the tile.
     */
    public interface PoliceFarmerTungInput {
        void onInput(int position, int i, PoliceTungEmpty item);
    }

    public void setOnmyinput(PoliceFarmerTungInput onmyinput){
        this.myinput=onmyinput;
    }
}
