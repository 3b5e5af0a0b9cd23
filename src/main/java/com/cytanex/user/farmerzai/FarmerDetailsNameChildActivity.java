/*
 * Shows the layers and cages of one breeding column, whose id arrives in the "id" intent extra.
 * init wires the views, binds the RecyclerView adapter to the static mylist, and loads the left
 * side first. The two side buttons reload the same column for "left" or "right", and the back
 * image closes the screen. Each load posts the column id, rebuilds mylist from the returned
 * layers, each layer holding only the cages to show, and then tells the adapter to redraw.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MyAdapter.DetailsNameChildAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.CageListEmpty;
import com.cytanex.user.farmerzai.empty.DetailsNameChildEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FarmerDetailsNameChildActivity extends MyActivity {

    private RecyclerView detailsnamechild_recycle;
    /**
     * Public and static, so every instance of this activity shares one list that other classes can
     * reach. init replaces it with a new list before the adapter is built from it. Responses then
     * refill that same object with clear and add instead of assigning a new list.
     */
    public static ArrayList mylist;
    /**
     * Read once from the "id" extra and reused for every reload the side buttons trigger. It is
     * null if the extra is missing.
     */
    private String ColId;
    private TextView detailsName_left;
    private TextView detailsName_right;
    private ImageView detailsname_rightback;
    /**
     * Container of the left and right side buttons. It is hidden when DoubleOrSingle is "0" and
     * shown otherwise.
     */
    private LinearLayout detailsName_layout;
    /**
     * Shows the total cage count worked out in the response handler.
     */
    private TextView farmer_details_name;
    private DetailsNameChildAdapter nameadapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the screen with ActivityCollector; onDestroy removes it again.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue2));
        // Called before setContentView here and again in onResume.
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_farmer_details_name_child);
        init();
    }
    private void init(){
        mylist = new ArrayList();
        detailsname_rightback = (ImageView)findViewById(R.id.detailsname_rightback);
        detailsnamechild_recycle = (RecyclerView)findViewById(R.id.detailsnamechild_recycle);
        detailsName_left = (TextView)findViewById(R.id.detailsName_left);
        detailsName_right = (TextView)findViewById(R.id.detailsName_right);
        detailsName_layout = (LinearLayout)findViewById(R.id.detailsName_layout);
        farmer_details_name = (TextView)findViewById(R.id.farmer_details_name);
        detailsName_left.setOnClickListener(onclick);
        detailsName_right.setOnClickListener(onclick);
        detailsname_rightback.setOnClickListener(onclick);

        ColId = getIntent().getStringExtra("id");
        nameadapter = new DetailsNameChildAdapter(R.layout.item_detailschild,mylist,this);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        detailsnamechild_recycle.setLayoutManager(lm);
        detailsnamechild_recycle.setAdapter(nameadapter);
        // The first load always asks for the left side. The button backgrounds at this point are
        // whatever the layout defines.
        getmessage(ColId,"left");
    }
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each side tap gives the chosen button details_button and the other details_button2,
            // then sends a fresh request. Nothing is cached between sides.
            switch (v.getId()){
                case R.id.detailsName_left:
                    detailsName_left.setBackground(getResources().getDrawable(R.drawable.details_button));
                    detailsName_right.setBackground(getResources().getDrawable(R.drawable.details_button2));
                    getmessage(ColId,"left");
                    break;
                case R.id.detailsName_right:
                    detailsName_left.setBackground(getResources().getDrawable(R.drawable.details_button2));
                    detailsName_right.setBackground(getResources().getDrawable(R.drawable.details_button));
                    getmessage(ColId,"right");
                    break;
                case R.id.detailsname_rightback:
                    finish();
                    break;
            }
        }
    };
    /**
     * colId is sent as ColId. lrtype "left" keeps the left cages, and any other value
     * is treated as the right side. The progress dialog is dismissed on failure, on response, or
     * when the request body cannot be built.
     */
    public void getmessage(String colId, final String lrtype){
        // Each call makes its own progress dialog. Every exit path below dismisses it.
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject obj = new JSONObject();
            obj.put("ColId",colId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/Farm/GetColModelIncludeLayerAndCage",obj.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("mylog","打印GetColModelIncludeLayerAndCage");
                    mydialog.dismiss();
                    Utils.MyToast(FarmerDetailsNameChildActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    // The dialog is dismissed before parsing, so a malformed response still hides
                    // it.
                    mydialog.dismiss();
                    MyLog.i("mylog","打印GetColModelIncludeLayerAndCage"+response);
                    try {
                        JSONObject json = new JSONObject(response);
                        // If "Data" or any field read below is missing, the JSONException is
                        // caught at the end of onResponse. In that case mylist and the views keep
                        // their previous state.
                        JSONObject dataJson = json.getJSONObject("Data");
                        /*养殖列的id*/
                        String ColId = dataJson.getString("ColId");
                        /*养殖列的单双列标识*/
                        String DoubleOrSingle = dataJson.getString("DoubleOrSingle");
                        /*养殖列主名称*/
                        String ColMainName = dataJson.getString("ColMainName");
                        /*养殖列左名称*/
                        String ColLeftName = dataJson.getString("ColLeftName");
                        /*养殖列右名称*/
                        String ColRightName = dataJson.getString("ColRightName");

                        JSONObject clcJson = dataJson.getJSONObject("CLC");
                        int ColCnt = clcJson.getInt("ColCnt");
                        /*层数*/
                        int LayerCnt = clcJson.getInt("LayerCnt");
                        /*单层笼数*/
                        int CageCnt = clcJson.getInt("CageCnt");

                        // The total counts layers times cages per layer, doubled for two sides.
                        // For example, LayerCnt 4 and CageCnt 5 show 20 when DoubleOrSingle is
                        // "0", and 40 otherwise.
                        if (DoubleOrSingle.equals("0")){
                            /*单列*/
                            detailsName_layout.setVisibility(View.GONE);
                            farmer_details_name.setText(getResources().getString(R.string.farmer_details_total_cage)+":"+LayerCnt*CageCnt);
                        }else{
                            farmer_details_name.setText(getResources().getString(R.string.farmer_details_total_cage)+":"+LayerCnt*CageCnt*2);
                            /*双列*/
                            detailsName_layout.setVisibility(View.VISIBLE);
                            detailsName_left.setVisibility(View.VISIBLE);
                            detailsName_right.setVisibility(View.VISIBLE);

                            detailsName_left.setText(ColLeftName);
                            detailsName_right.setText(ColRightName);
                        }
                        // mylist is cleared only after the header fields parse. A parse failure
                        // inside the loop leaves a partly rebuilt list, and the adapter is not
                        // notified.
                        JSONArray layerArray = dataJson.getJSONArray("Layers");
                        mylist.clear();
                        for (int i = 0 ;i<layerArray.length();i++){
                            JSONObject jsonObject = (JSONObject) layerArray.get(i);
                            /*层的id*/
                            String id = jsonObject.getString("Id");
                            /*层顺序号*/
                            String LayerId = jsonObject.getString("LayerId");
                            /*层左名称*/
                            String LayerLeftName = jsonObject.getString("LayerLeftName");
                            /*层右名称*/
                            String LayerRightName = jsonObject.getString("LayerRightName");

                            // A fresh cage list is built for every layer, so cages never leak
                            // between layers.
                            JSONArray cageArray = jsonObject.getJSONArray("CageList");
                            ArrayList cagelist = new ArrayList();
                            for (int j = 0 ;j<cageArray.length();j++){
                                JSONObject cageObj = (JSONObject) cageArray.get(j);
                                /*养殖笼的id*/
                                String cageId = cageObj.getString("Id");
                                /*左右标识1左，2右*/
                                String ColSide = cageObj.getString("ColSide");
                                /*笼在层的顺序*/
                                String LayerId1 = cageObj.getString("LayerId");
                                /*笼名称*/
                                String CageName = cageObj.getString("CageName");
                                // When DoubleOrSingle is "0", every cage is kept. Otherwise lrtype
                                // "left" keeps only ColSide "1", any other lrtype keeps only
                                // ColSide "2", and cages with any other ColSide value are dropped.
                                if (DoubleOrSingle.equals("0")){
                                    /*单列*/
                                    CageListEmpty cage = new CageListEmpty();
                                    cage.setId(cageId);
                                    cage.setColSide(ColSide);
                                    cage.setLayerId(LayerId1);
                                    cage.setCageName(CageName);
                                    cagelist.add(cage);
                                }else {
                                    /*双列*/
                                    if (lrtype.equals("left")){
                                        /*显示左侧的笼*/
                                        if (ColSide.equals("1")){
                                            CageListEmpty cage = new CageListEmpty();
                                            cage.setId(cageId);
                                            cage.setColSide(ColSide);
                                            cage.setLayerId(LayerId1);
                                            cage.setCageName(CageName);
                                            cagelist.add(cage);
                                        }
                                    }else{
                                        /*显示右侧的笼*/
                                        if (ColSide.equals("2")){
                                            CageListEmpty cage = new CageListEmpty();
                                            cage.setId(cageId);
                                            cage.setColSide(ColSide);
                                            cage.setLayerId(LayerId1);
                                            cage.setCageName(CageName);
                                            cagelist.add(cage);
                                        }
                                    }
                                }
                            }

                            // The title follows different tests than the cage filter. Only
                            // DoubleOrSingle "1" picks by side, LayerLeftName for "left" and
                            // LayerRightName otherwise. Any other value, including "0", uses
                            // LayerRightName. A value that is neither "0" nor "1" therefore
                            // filters cages by side but gets the right-side title.
                            DetailsNameChildEmpty ndce = new DetailsNameChildEmpty();
                            if (DoubleOrSingle.equals("1")){
                                if (lrtype.equals("left")){
                                    ndce.setTitleright(LayerLeftName);
                                }else{
                                    ndce.setTitleright(LayerRightName);
                                }
                            }else{
                                ndce.setTitleright(LayerRightName);
                            }
                            ndce.setLayerId(LayerId);
                            ndce.setList(cagelist);
                            // Every layer is added, even when its filtered cage list is empty.
                            mylist.add(ndce);
                        }
                        // A single full refresh after the whole list is rebuilt.
                        nameadapter.notifyDataSetChanged();


                    } catch (JSONException e) {
                        // Parse errors are only printed. No toast appears, unlike a network
                        // failure.
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            // Reached when building the request body fails. No request is sent, so the dialog is
            // closed here.
            mydialog.dismiss();
            e.printStackTrace();
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        ActivityCollector.removeActivity(this);
    }

        @Override
    protected void onResume() {
        super.onResume();
        Utils.setContextLanguage(this);
    }
}
