/*
 * Shows a warning report for one farm and room over a time range. init reads farmerid, tungid,
 * starttime and endtime from the fragment arguments, binds the views and two adapters, and
 * getMessage posts these filters as JSON to the GetWarningLog endpoint. The response fills three
 * counters, a one-column list of per-measurement summaries in mylist and a four-column grid of
 * device warnings in mylistbottom, and toggles the empty-state views. The empty-state block also
 * offers a tap that passes a tel: URI to Utils.call and a long press that saves the qrcomd2 bitmap
 * to the gallery.
 */
package com.cytanex.user.farmerzai.MyFragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MyAdapter.ReportFragmentOneAdapter;
import com.cytanex.user.farmerzai.MyAdapter.ReportFragmentOneBottomAdapter;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ReportFragmentOneEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportFragmentOne extends Fragment {
    /**
     * Both lists are cleared and refilled on each successful response, and only after that are the
     * adapters notified. An unreadable response notifies them with whatever it refilled.
     */
    private ArrayList mylist=new ArrayList();
    private ArrayList mylistbottom=new ArrayList();
    /**
     * The request filters, filled from the arguments in init; Bundle.getString stores null here if
     * a key is absent.
     */
    private String farmerid="",tungid="",starttime="",endtime="";
    private ReportFragmentOneAdapter adapter;
    private ReportFragmentOneBottomAdapter adapter2;
    private TextView report_one_times,report_one_situation,report_one_feedback;
    private LinearLayout fragment1_null;
    private RelativeLayout include_null2_content;
    private ImageView include_null2_img,include_null2_img2;
    private RecyclerView report_one_recycle1,report_one_recycle2;
    private TextView include_null2_text3;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_one, container, false);
        init(view);
        return view;
    }

    /**
     * Needs arguments to be set before the view is created, since getArguments() is read without a
     * check. Both adapters start over the empty lists, so the screen shows empty lists until the
     * response is handled.
     */
    private void init(View view){
        Bundle bundle = getArguments();
        farmerid = bundle.getString("farmerid");
        tungid = bundle.getString("tungid");//相当于栋舍id
        starttime = bundle.getString("starttime");
        endtime = bundle.getString("endtime");
        //找到控件对应的id
        report_one_times=(TextView)view.findViewById(R.id.report_one_times);
        report_one_situation=(TextView)view.findViewById(R.id.report_one_situation);
        report_one_feedback=(TextView)view.findViewById(R.id.report_one_feedback);
        report_one_recycle1=(RecyclerView)view.findViewById(R.id.report_one_recycle1);
        report_one_recycle2=(RecyclerView)view.findViewById(R.id.report_one_recycle2);
        fragment1_null=(LinearLayout)view.findViewById(R.id.fragment1_null);
        include_null2_content=(RelativeLayout)view.findViewById(R.id.include_null2_content);
        // The empty-state image is set once here; the response handler never changes it.
        include_null2_img=(ImageView)view.findViewById(R.id.include_null2_img);include_null2_img.setImageResource(R.mipmap.fragment1_policenull);
        include_null2_img2=(ImageView)view.findViewById(R.id.include_null2_img2);
        include_null2_text3= (TextView)view.findViewById(R.id.include_null2_text3);
        // Both listeners are field initialisers, so they already exist when onCreateView runs.
        include_null2_text3.setOnClickListener(onclick);
        include_null2_img2.setOnLongClickListener(onclick2);
        adapter = new ReportFragmentOneAdapter(R.layout.list_fragment1_top, mylist,getActivity());
        report_one_recycle1.setAdapter(adapter);
        // A single column makes the grid a vertical list, one measurement summary per row.
        report_one_recycle1.setLayoutManager(new GridLayoutManager(getContext(), 1));
        adapter.notifyDataSetChanged();
        // Results come back through the callback in getMessage, which refills mylist and
        // mylistbottom and notifies the adapters.
        getMessage(farmerid,tungid,starttime,endtime);

        adapter2 = new ReportFragmentOneBottomAdapter(R.layout.list_fragment1_bottom, mylistbottom,getActivity());
        report_one_recycle2.setAdapter(adapter2);
        // With four columns, for example, five device warnings fill one full row and one cell of
        // the next.
        report_one_recycle2.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter2.notifyDataSetChanged();
    }
    /**
     * The id check makes this listener do nothing if it is attached to any view other than
     * include_null2_text3.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId()==R.id.include_null2_text3){
                MyLog.i("wang","运行了保存");
                // Prefixes the fixed number string with tel: and hands the URI to Utils.call
                // together with the activity.
                Utils.call("tel:"+"01000000000",getActivity());
            }
        }
    };
    /**
     * Handles long presses on include_null2_img2 only; other views fall through to the false
     * return.
     */
    View.OnLongClickListener onclick2 = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if(v.getId()==R.id.include_null2_img2){
                // Saves only when write permission is already held; otherwise it only asks, so the
                // user has to long-press again after granting.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.qrcomd2);
                    Utils.saveToSystemGallery(getActivity(),bitmap);
                } else {
                    // The request goes through the activity, so its answer arrives in the
                    // activity's onRequestPermissionsResult with request code 1001, not in this
                    // fragment.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                }
            }
            // Returning false leaves the long press unconsumed, so the view may also deliver a
            // normal click when the finger lifts.
            return false;
        }
    };

    /**
     * Builds the request body and posts it; network and parsing outcomes are handled inside the
     * callback. Calling it again reloads, because a successful response clears both lists before
     * refilling them.
     */
    public void getMessage(String farmerid, String tungid, String starttime, String endtime){
        try {
            JSONObject object = new JSONObject();
            // These key names are what the endpoint reads; with org.json, putting a null value
            // removes the key instead of sending null.
            object.put("FarmId", farmerid);
            object.put("FarmRoomId", tungid);
            object.put("StartTime", starttime);
            object.put("EndTime", endtime);
            String json=object.toString();
            // The path is appended directly to appUtils.URLKINGHOO5, so that base URL has to end
            // with a slash.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/DeviceData/GetWarningLog", json, getActivity(), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetWarningLog接口调用失败"+e.toString());
                    // A transport failure only shows a toast. The lists and counters keep whatever
                    // they last showed. A fragment already left has no resources for the toast.
                    if (!isAdded()) {
                        return;
                    }
                    Utils.MyToast(getActivity(),getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetWarningLog接口调用成功"+response);
                    // The fragment may have been detached while the request was in flight;
                    // getResources would then throw, so nothing below runs.
                    if (!isAdded()) {
                        return;
                    }
                    // A missing field or a non-numeric Proportion throws and stops parsing. The
                    // counters already set stay, the adapters are told of the partly filled lists
                    // and the network error toast is shown.
                    try {
                        JSONObject responsejson=new JSONObject(response);
                        // Any Code other than 1000 counts as a failure: only the toast is shown,
                        // and the lists, counters and empty views keep their previous state.
                        if(!responsejson.getString("Code").equals("1000")){
                            Utils.MyToast(getActivity(),getResources().getString(R.string.network_error));
                        }else{
                            // Cleared before parsing, so a reload replaces the rows rather than
                            // appending to them.
                            mylist.clear();
                            mylistbottom.clear();
                            JSONObject jsondata=responsejson.getJSONObject("Data");
                            // The three counters are shown exactly as the server's strings, with
                            // no number formatting.
                            String alerts=jsondata.getString("Alerts");
                            String situation=jsondata.getString("IsCheckCount");
                            String feedback=jsondata.getString("UnreadToRead");
                            report_one_times.setText(alerts);
                            report_one_situation.setText(situation);
                            report_one_feedback.setText(feedback);
                            JSONArray jsonarray1=jsondata.getJSONArray("MeasurementTypeGroupBys");
                            JSONArray jsonarray2=jsondata.getJSONArray("DeviceWarnings");
                            // Unlike the device section below, this branch has no else: the
                            // summary empty view is only ever set visible here.
                            if(jsonarray1.length()==0){
                                include_null2_content.setVisibility(View.VISIBLE);
                            }
                            // Zero device warnings shows fragment1_null and hides the grid; three
                            // warnings hides fragment1_null and shows one grid row of three cells.
                            if(jsonarray2.length()==0){
                                fragment1_null.setVisibility(View.VISIBLE);
                                report_one_recycle2.setVisibility(View.GONE);
                            }else{
                                fragment1_null.setVisibility(View.GONE);
                                report_one_recycle2.setVisibility(View.VISIBLE);
                            }
                            for(int i=0;i<jsonarray1.length();i++) {
                                JSONObject item=(JSONObject)jsonarray1.get(i);
                                String measurementTypeId = item.getString("MeasurementTypeId");
                                String maxvalue=item.getString("MaxValue");
                                String minvalue=item.getString("MinValue");
                                String policetimes=item.getString("Alerts");
                                String unit=item.getString("Unit");
                                // Proportion must be numeric or a numeric string; it is narrowed
                                // to float, then passed to Utils.getdecimal with 1 before it is
                                // stored.
                                double   rawProportion   =  item.getDouble("Proportion");
                                float proportion=Utils.getdecimal((float)rawProportion,1);
                                ReportFragmentOneEmpty empty = new ReportFragmentOneEmpty();
                                empty.setId(measurementTypeId);
                                empty.setMaxvalue(maxvalue);empty.setMinvalue(minvalue);empty.setPolicetimes(policetimes);empty.setUnit(unit);empty.setProportion(proportion);
                                mylist.add(empty);
                            }
                            for(int i=0;i<jsonarray2.length();i++) {
                                JSONObject item=(JSONObject)jsonarray2.get(i);
                                // Each row keeps the measurement type id, the device name and the
                                // Alerts value as its state; a missing DeviceId still throws,
                                // because getString requires the key.
                                String deviceid = item.getString("DeviceId");
                                String devicename=item.getString("DeviceName");
                                String measurementTypeId = item.getString("MeasurementTypeId");
                                String state=item.getString("Alerts");
                                UsuallyEmpty empty = new UsuallyEmpty();
                                empty.setId(measurementTypeId);//测量点id
                                empty.setName(devicename);
                                empty.setState(state);
                                mylistbottom.add(empty);
                            }
                            // On success the adapters are told only after both lists are complete,
                            // so they never redraw a half-filled list.
                            adapter.notifyDataSetChanged();
                            adapter2.notifyDataSetChanged();
                        }
                    }  catch (Exception e) {
                        // A body that is not JSON at all also lands here, thrown before anything
                        // is cleared, so the old rows are drawn again.
                        adapter.notifyDataSetChanged();
                        adapter2.notifyDataSetChanged();
                        Utils.MyToast(getActivity(),getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
