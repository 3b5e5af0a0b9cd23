/*
 * Collects the settings for one weighing session and then either starts ContentActivity for live
 * Bluetooth weighing or hands the settings, together with tagged offline readings, back to the
 * calling screen. init reads the "address" extra to pick between those two modes, binds every view
 * to one shared click listener, and posts JSON requests whose callbacks fill the device, template
 * and farm pick lists. Choices cascade: picking a farm reloads its houses, and picking a house
 * reloads its rows, batches and bird counts, while each higher choice clears the lower ids and
 * lists. All selections live in this activity's id fields, which the click listener and the
 * response callbacks both read and write. The next button checks the fields in a fixed order
 * before it builds the option JSON.
 */
package com.cytanex.user.farmerzai.Bluetooth;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.DialogUsually;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every choice the user makes is kept as a String id field next to the TextView that shows its
 * name. An id is null, "" or "-1" until a list pick, an intent extra or a server response sets it,
 * and the next button compares the TextView text, not the id, to decide whether a choice was made.
 */
public class WeighSettingActivity extends MyActivity {
    private TextView titlebar_title;
    private ImageView titlebar_back;
    private ImageView titlebar_right;
    /**
     * Pick lists of UsuallyEmpty items, each with a display name and an id. Each one is filled by
     * a response callback or by getObject, and a dialog opened from the matching row shows it. The
     * tapped dialog position is used as an index straight back into the same list, so the list
     * order must match what the dialog shows.
     */
    private ArrayList devicelist = new ArrayList<>();
    private ArrayList objectlist = new ArrayList<>();
    private ArrayList modelist = new ArrayList<>();
    private ArrayList farmerlist = new ArrayList<>();
    private ArrayList tunglist = new ArrayList<>();
    private ArrayList rowlist = new ArrayList<>();
    private ArrayList batchlist = new ArrayList<>();
    private LinearLayout weight_bluetooth;
    private LinearLayout weight_device;
    private LinearLayout weight_goods;
    private LinearLayout weight_name;
    private LinearLayout weight_farmer;
    private LinearLayout weight_tung;
    private LinearLayout weight_row;
    private LinearLayout weight_batch;
    private LinearLayout weight_bluetooth_line;
    private TextView weight_bluetoothname;
    private TextView weight_bluetoothname2;
    private TextView weight_devicename;
    private TextView weight_goodsname;
    private TextView weight_namename;
    private TextView weight_farmername;
    private TextView weight_tungname;
    private TextView weight_rowname;
    private TextView weight_batchname;
    private TextView weight_next;
    private EditText weight_target1;
    private EditText weight_target2;
    /**
     * The default "18" is the id of the first entry getObject adds, and init also asks getFarmer
     * for farms of type "18", so the default and the first farm list agree before any type is
     * picked.
     */
    private String objectid = "18";
    /**
     * Stays "-1" until a template is picked from modelist; it is passed unchanged to
     * ContentActivity as the "modeid" extra.
     */
    private String modeid = "-1";
    private String OrgId;
    private String farmerid;
    /**
     * Starts as "" rather than null so that the gender taps can call equals on it before a house
     * is chosen. The address2 path in init replaces it with the "tungid" extra.
     */
    private String tungid="";
    private String deviceid;
    private String rowid;
    /**
     * "0" after a male choice, "1" after a female choice, "-1" when no gender is chosen; it is
     * sent as the option's Gender.
     */
    private String male_femaleid = "-1";
    /**
     * "1" when the weight radio is on and "2" when the uniformity radio is on. It is sent as
     * ReportDataType and as the "varieties_id" extra.
     */
    private String varieties_id = "1";
    private String batchid;
    private LinearLayout weight_cock;
    private LinearLayout weight_hen;
    private ImageView weight_cock_img;
    private TextView weight_cock_text;
    private ImageView weight_hen_img,weight_varieties_img,weight_varieties2_img;
    private TextView weight_hen_text,weight_varieties_text,weight_varieties2_text;
    private LinearLayout weight_varieties;
    private LinearLayout weight_varieties2;
    /**
     * Read from the intent in init. 0 means Bluetooth mode, in which the Bluetooth row is shown
     * and next starts ContentActivity; any other value means offline mode, in which next returns
     * the result to the caller.
     */
    private int address;
    /**
     * Nested array parsed from the "datasum2" extra: an outer array of inner arrays of reading
     * objects, each read through its "Value" key. It stays null until getModeRange or the next
     * button parses it.
     */
    private JSONArray offlineList;

    /**
     * Handles every clickable view in the layout, dispatching on the view id. The list cases share
     * one pattern: when the list is empty they show the data_empty toast, and otherwise they open
     * a DialogUsually list whose item tap stores the chosen name and id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titlebar_back:
                    finish();
                    break;
                // Opens ReportListActivity with the farm and house currently shown. The ids may
                // still be null or "" if nothing was chosen, and they are passed as they are.
                case R.id.titlebar_right: {
                    String farmername = weight_farmername.getText().toString().trim();
                    String tungname = weight_tungname.getText().toString().trim();
                    Intent intent = new Intent();
                    intent.setClass(WeighSettingActivity.this, ReportListActivity.class);
                    intent.putExtra("farmername", farmername);
                    intent.putExtra("tungname", tungname);
                    intent.putExtra("farmerid", farmerid);
                    intent.putExtra("tungid", tungid);
                    startActivity(intent);
                    break;
                }
                // The adapter is fetched from the system Bluetooth service on every tap, so
                // turning Bluetooth on after the screen opened is picked up on the next tap.
                case R.id.weight_bluetooth: {
                    final BluetoothManager bluetoothManager =
                            (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                    BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
                    // Checks if Bluetooth is supported on the device.
                    if (mBluetoothAdapter == null) {
                        Toast.makeText(WeighSettingActivity.this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        if (mBluetoothAdapter.isEnabled()) {
                            Intent intent = new Intent();
                            intent.setClass(WeighSettingActivity.this, BluetoothActivity.class);
                            String bluetoothname = weight_bluetoothname.getText().toString().trim();
                            intent.putExtra("bluetoothname", bluetoothname);
                            // Unlike the int "address" that init reads, this "address" extra is
                            // put as the String "0".
                            intent.putExtra("address", "0");
                            // Request code 1000. onActivityResult copies the returned
                            // "bluetoothname" into the row only when the result code is 1001.
                            startActivityForResult(intent, 1000);
                        } else {
                            Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.usually_blue));
                        }

                    }
                    break;
                }
                case R.id.weight_device:
                    // An empty devicelist means the device request has not answered yet, failed,
                    // or returned no rows; in each case only the toast shows.
                    if (devicelist.size() != 0) {
                        DialogUsually.getDialogList(new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter listAdapter, final Dialog dialog, TextView dialogtop, LinearLayout bottom) {
                                listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // position indexes devicelist directly. Only the name and
                                        // deviceid change here; no dependent list is reloaded.
                                        UsuallyEmpty peopleEmpty = (UsuallyEmpty) devicelist.get(position);

                                        try {
                                            weight_devicename.setText(peopleEmpty.getName());
                                            deviceid = peopleEmpty.getId();
                                        } catch (Exception e) {

                                        }
                                        dialog.dismiss();
                                    }
                                });
                                // The header and footer views are hidden so that only the list
                                // shows; the row dialog is the one case that shows them.
                                dialogtop.setVisibility(View.GONE);
                                bottom.setVisibility(View.GONE);
                            }
                        }, WeighSettingActivity.this, devicelist, 0);
                    } else {
                        Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.weight_goods:
                    if (objectlist.size() != 0) {
                        DialogUsually.getDialogList(new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter listAdapter, final Dialog dialog, TextView dialogtop, LinearLayout bottom) {
                                listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                        // A new animal type invalidates every lower choice. The
                                        // farm, house, row and batch lists and ids are cleared,
                                        // their TextViews are emptied, and the farm list is then
                                        // requested again for the new type id. Until that answer
                                        // arrives, the farm dialog shows the empty toast.
                                        UsuallyEmpty peopleEmpty = (UsuallyEmpty) objectlist.get(position);
                                        try {
                                            farmerlist.clear();
                                            tunglist.clear();
                                            rowlist.clear();
                                            batchlist.clear();
                                            weight_goodsname.setText(peopleEmpty.getName());
                                            objectid = peopleEmpty.getId();
                                            farmerid = "";
                                            weight_farmername.setText("");
                                            tungid = "";
                                            weight_tungname.setText("");
                                            rowid = "";
                                            weight_rowname.setText("");
                                            batchid = "";
                                            weight_batchname.setText("");
                                            getFarmer(OrgId, peopleEmpty.getId());
                                        } catch (Exception e) {

                                        }
                                        dialog.dismiss();
                                    }
                                });
                                dialogtop.setVisibility(View.GONE);
                                bottom.setVisibility(View.GONE);
                            }
                        }, WeighSettingActivity.this, objectlist, 0);
                    } else {
                        Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.weight_name:
                    if (modelist.size() != 0) {
                        DialogUsually.getDialogList(new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter listAdapter, final Dialog dialog, TextView dialogtop, LinearLayout bottom) {
                                listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Picking a template always updates its name and modeid.
                                        // getModeRange runs only in offline mode (address 1),
                                        // because only that mode tags readings against the
                                        // template's ranges.
                                        UsuallyEmpty peopleEmpty = (UsuallyEmpty) modelist.get(position);
                                        try {
                                            weight_namename.setText(peopleEmpty.getName());
                                            modeid = peopleEmpty.getId();
                                            if(address==1) {
                                                getModeRange(modeid,OrgId);
                                            }

                                        } catch (Exception e) {
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                dialogtop.setVisibility(View.GONE);
                                bottom.setVisibility(View.GONE);
                            }
                        }, WeighSettingActivity.this, modelist, 0);
                    } else {
                        Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.data_empty));
                    }

                    break;
                case R.id.weight_farmer:
                    if (farmerlist.size() != 0) {
                        DialogUsually.getDialogList(new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter listAdapter, final Dialog dialog, TextView dialogtop, LinearLayout bottom) {
                                listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // A new farm clears the house, row and batch choices and
                                        // their lists, then requests that farm's houses. The
                                        // gender selection and stage are left as they were until a
                                        // house is picked.
                                        UsuallyEmpty peopleEmpty = (UsuallyEmpty) farmerlist.get(position);

                                        try {
                                            tunglist.clear();
                                            rowlist.clear();
                                            batchlist.clear();
                                            farmerid = peopleEmpty.getId();
                                            weight_farmername.setText(peopleEmpty.getName());
                                            tungid = "";
                                            weight_tungname.setText("");
                                            rowid = "";
                                            weight_rowname.setText("");
                                            batchid = "";
                                            weight_batchname.setText("");
                                            getTung(peopleEmpty.getId());
                                        } catch (Exception e) {

                                        }
                                        dialog.dismiss();
                                    }
                                });
                                dialogtop.setVisibility(View.GONE);
                                bottom.setVisibility(View.GONE);
                            }
                        }, WeighSettingActivity.this, farmerlist, 0);
                    } else {
                        Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.weight_tung://农场栋舍
                    if (tunglist.size() != 0) {
                        DialogUsually.getDialogList(new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter listAdapter, final Dialog dialog, TextView dialogtop, LinearLayout bottom) {
                                listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                        // A new house clears row and batch, then fires three
                                        // independent requests: rows, batches and bird counts.
                                        // Their responses can arrive in any order, but each one
                                        // writes only its own list or fields, so the order does
                                        // not matter.
                                        UsuallyEmpty peopleEmpty = (UsuallyEmpty) tunglist.get(position);
                                        try {
                                            rowlist.clear();
                                            batchlist.clear();
                                            tungid = peopleEmpty.getId();
                                            weight_tungname.setText(peopleEmpty.getName());
                                            rowid = "";
                                            weight_rowname.setText("");
                                            batchid = "";
                                            weight_batchname.setText("");
                                            getRow(farmerid, tungid, OrgId);
                                            getBatch(farmerid, tungid, OrgId);
                                            getStage(farmerid, tungid, OrgId);
                                        } catch (Exception e) {
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                dialogtop.setVisibility(View.GONE);
                                bottom.setVisibility(View.GONE);
                            }
                        }, WeighSettingActivity.this, tunglist, 0);
                    } else {
                        Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.weight_row:
                    if (rowlist.size() != 0) {
                        DialogUsually.getDialogList(new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter listAdapter, final Dialog dialog, TextView dialogtop, LinearLayout bottom) {
                                listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                        UsuallyEmpty peopleEmpty = (UsuallyEmpty) rowlist.get(position);
                                        try {
                                            rowid = peopleEmpty.getId();
                                            weight_rowname.setText(peopleEmpty.getName());
                                        } catch (Exception e) {

                                        }
                                        dialog.dismiss();
                                    }
                                });
                                // The row dialog alone shows its header and footer. Tapping the
                                // header clears the row choice, which makes the row an optional
                                // field; next never checks it.
                                dialogtop.setVisibility(View.VISIBLE);
                                bottom.setVisibility(View.VISIBLE);
                                dialogtop.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        rowid = "";
                                        weight_rowname.setText("");
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }, WeighSettingActivity.this, rowlist, 0);
                    } else {
                        Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.weight_batch:
                    if (batchlist.size() != 0) {
                        DialogUsually.getDialogList(new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter listAdapter, final Dialog dialog, TextView dialogtop, LinearLayout bottom) {
                                listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        UsuallyEmpty peopleEmpty = (UsuallyEmpty) batchlist.get(position);
                                        try {
                                            batchid = peopleEmpty.getId();
                                            weight_batchname.setText(peopleEmpty.getName());
                                        } catch (Exception e) {
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                dialogtop.setVisibility(View.GONE);
                                bottom.setVisibility(View.GONE);
                            }
                        }, WeighSettingActivity.this, batchlist, 0);
                    } else {
                        Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                // Reads every displayed value and stops at the first empty one with a matching
                // toast. The order is Bluetooth (in mode 0 only), device, target weight, target
                // uniformity, farm, house, batch and then gender; row and template are never
                // required.
                case R.id.weight_next:
                    String bluetoothname = weight_bluetoothname.getText().toString().trim();
                    String devicename = weight_devicename.getText().toString().trim();
                    String target1 = weight_target1.getText().toString().trim();
                    String target2 = weight_target2.getText().toString().trim();
                    String namename = weight_namename.getText().toString().trim();
                    String farmername = weight_farmername.getText().toString().trim();
                    String tungname = weight_tungname.getText().toString().trim();
                    String batchname = weight_batchname.getText().toString().trim();

                    // In offline mode an empty Bluetooth name passes, because the Bluetooth row is
                    // hidden and no device is needed.
                    if (bluetoothname.equals("")) {
                        if(address==0) {
                            Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.weightsetting_toast_bluetooth));
                            break;
                        }
                    }
                    if (devicename.equals("")) {
                        Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.datagroup_input_device));
                        break;
                    }

                    if (target1.equals("")) {
                        Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.weightsetting_toast_weight));
                        break;
                    }
                    if (target2.equals("")) {
                        Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.weightsetting_toast_uniformity));
                        break;
                    }

                    if (farmername.equals("")) {
                        Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.useradd_hintbind));
                        break;
                    }
                    if (tungname.equals("")) {
                        Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.deviceadd_inputtung));
                        break;
                    }
                    if (batchname.equals("")) {
                        Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.drinkmessage_batch));
                        break;
                    }
                    // male_femaleid is "-1" until getStage or a gender tap sets it, and getStage
                    // sets it back to "-1" for a house with no birds.
                    if (male_femaleid.equals("-1")) {
                        Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.bluetooth_cookhen));
                        break;
                    }

                    // Any exception thrown while the option is built or the next screen is started
                    // is caught here, so the tap then does nothing.
                    try {
                        // Stamps the tap moment in local time with the pattern year-month-day
                        // hours:minutes:seconds on a 24-hour clock, and sends it as CollectTime.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String CollectTime = simpleDateFormat.format(new Date());

                        // The option carries every id chosen on this screen. A rowid that was
                        // never set is null, and JSONObject.put removes the key for a null value,
                        // so FarmRoomCol_Id is then left out. A row cleared through the dialog
                        // header sends "" instead.
                        JSONObject option = new JSONObject();
                        option.put("DeviceId", deviceid);
                        option.put("AnimalType", "18");
                        option.put("Gender", male_femaleid);
                        option.put("TargetWeight", target1);
                        option.put("TargetEvenness", target2);
                        option.put("ReportDataType", varieties_id);
                        option.put("FarmId", farmerid);
                        option.put("FarmRoomId", tungid);
                        option.put("FarmRoomCol_Id", rowid);
                        option.put("BatchNo", batchid);
                        option.put("OrgId", OrgId);
                        option.put("CollectTime", CollectTime);
                        // In Bluetooth mode the shown name is split on "--": the part before goes
                        // out as DEVICE_NAME and the part after as DEVICE_ADDRESS. For example,
                        // "Scale--AA" sends "Scale" and "AA". A name with no "--" makes index 1
                        // throw, the outer catch swallows it, and ContentActivity does not start.
                        if(address==0) {
                            String DEVICE_NAME = weight_bluetoothname.getText().toString().trim();
                            MyLog.i("dev", "furuname:" + "DEVICE_NAME" + "   " + "DEVICE_ADDRESS");
                            Intent intent = new Intent(WeighSettingActivity.this, ContentActivity.class);
                            // ContentActivity is started with request code 1000, the same code as
                            // the Bluetooth picker, so a 1001 result from it also goes through the
                            // "bluetoothname" branch of onActivityResult.
                            startActivityForResult(intent.putExtra("DEVICE_NAME", DEVICE_NAME.split("--")[0])
                                    .putExtra("DEVICE_ADDRESS", DEVICE_NAME.split("--")[1])
                                    .putExtra("modeid", modeid)
                                    .putExtra("farmername", weight_farmername.getText().toString().trim())
                                    .putExtra("tungname", weight_tungname.getText().toString().trim())
                                    .putExtra("farmerid", farmerid)
                                    .putExtra("tungid", tungid)
                                    .putExtra("varieties_id", varieties_id)
                                    .putExtra("option",option.toString()), 1000);
                        }else {
                            // Offline mode hands the result back to the caller instead of opening
                            // another screen.
                            try {
                                String datasum2 = getIntent().getStringExtra("datasum2");
                                // offlineList keeps the WeightStandard tags getModeRange wrote; it is
                                // parsed from the "datasum2" extra only when no template was applied.
                                // If that extra is not a JSON array, the JSONException is printed and
                                // the screen stays open without returning a result.
                                if (offlineList == null) offlineList = new JSONArray(datasum2);

                                JSONObject offlinePayload = new JSONObject();
                                offlinePayload.put("option",option);
                                offlinePayload.put("datas",offlineList);
                                Intent intent = new Intent();
                                // The option and the tagged readings are both sent as JSON text,
                                // and the caller has to parse them again.
                                intent.putExtra("offlineOption", option.toString());
                                intent.putExtra("varieties_id", varieties_id);
                                intent.putExtra("offlineList", offlineList.toString());
                                // The caller receives result 1001. "varieties_id" is the weight or
                                // uniformity choice made on this screen, as ContentActivity sends it.
                                setResult(1001, intent);
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (Exception e) {
                    }
                    break;
                // The male choice depends on the stage that getStage last set. "0" (no birds, or
                // no answer yet) asks for input. "1" (males only) needs nothing, since getStage
                // already picked male. "2" (females only) refuses with a toast. Only "3" (both
                // sexes) lets the tap change the choice.
                case R.id.weight_cock://公鸡
                    if (tungid.equals("")) {
                        Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.deviceadd_inputtung));
                        break;
                    }
                    // stage stays "0" until getStage answers, so tapping gender straight after
                    // picking a house can show this toast even when the house has birds.
                    if(stage.equals("0")){
                        Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.bluetooth_input));
                        break;
                    }
                    if(stage.equals("1")){
                        break;
                    }
                    if(stage.equals("2")){
                        Utils.MyToast(WeighSettingActivity.this, "只有母鸡有存栏");
                        break;
                    }
                    if(stage.equals("3")){
                        // Marks male as chosen, then swaps the icons and text colours so that
                        // exactly one of the two options looks selected.
                        male_femaleid = "0";
                        weight_cock_img.setImageResource(R.mipmap.radiobuttonyes);
                        weight_cock_text.setTextColor(getResources().getColor(R.color.myblue));
                        weight_hen_img.setImageResource(R.mipmap.police_farmer_noselect);
                        weight_hen_text.setTextColor(getResources().getColor(R.color.mytoast));
                        break;
                    }
                    break;
                // Mirrors the male case: a females-only house needs nothing, a males-only house
                // refuses, and only a house with both sexes lets the tap select female ("1").
                case R.id.weight_hen://母鸡
                    if (tungid.equals("")) {
                        Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.deviceadd_inputtung));
                        break;
                    }
                    if(stage.equals("0")){
                        Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.bluetooth_input));
                        break;
                    }
                    if(stage.equals("1")){
                        Utils.MyToast(WeighSettingActivity.this, "只有公鸡有存栏");
                        break;
                    }
                    if(stage.equals("2")){
                        break;
                    }
                    if(stage.equals("3")){
                        male_femaleid = "1";
                        weight_cock_img.setImageResource(R.mipmap.police_farmer_noselect);
                        weight_cock_text.setTextColor(getResources().getColor(R.color.mytoast));
                        weight_hen_img.setImageResource(R.mipmap.radiobuttonyes);
                        weight_hen_text.setTextColor(getResources().getColor(R.color.myblue));
                        break;
                    }
                    break;
                // The two radios only switch varieties_id between "1" and "2" and swap their icons
                // and colours; no request is made.
                case R.id.weight_varieties://体重
                    varieties_id = "1";
                    weight_varieties_img.setImageResource(R.mipmap.radiobuttonyes);
                    weight_varieties_text.setTextColor(getResources().getColor(R.color.myblue));
                    weight_varieties2_img.setImageResource(R.mipmap.police_farmer_noselect);
                    weight_varieties2_text.setTextColor(getResources().getColor(R.color.mytoast));
                    break;
                case R.id.weight_varieties2://均匀度
                    varieties_id = "2";
                    weight_varieties_img.setImageResource(R.mipmap.police_farmer_noselect);
                    weight_varieties_text.setTextColor(getResources().getColor(R.color.mytoast));
                    weight_varieties2_img.setImageResource(R.mipmap.radiobuttonyes);
                    weight_varieties2_text.setTextColor(getResources().getColor(R.color.myblue));
                    break;
                default:
                    break;

            }
        }
    };
    /**
     * Records which sexes the chosen house holds, as getStage last reported: "0" for none or not
     * yet known, "1" for males only, "2" for females only and "3" for both. The gender taps read
     * it.
     */
    private String stage = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the screen with ActivityCollector; onDestroy removes it again, so the two
        // calls stay paired.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_weigh_setting);
        // setContentView has to run before init, because init looks every view up by id.
        init();
    }

    private void init() {
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_title.setText(getResources().getString(R.string.weightsetting_title));
        titlebar_back.setOnClickListener(onclick);
        weight_bluetooth = (LinearLayout) findViewById(R.id.weight_bluetooth);
        weight_device = (LinearLayout) findViewById(R.id.weight_device);
        weight_goods = (LinearLayout) findViewById(R.id.weight_goods);
        weight_name = (LinearLayout) findViewById(R.id.weight_name);
        weight_farmer = (LinearLayout) findViewById(R.id.weight_farmer);
        weight_tung = (LinearLayout) findViewById(R.id.weight_tung);
        weight_row = (LinearLayout) findViewById(R.id.weight_row);
        weight_bluetoothname = (TextView) findViewById(R.id.weight_bluetoothname);
        weight_devicename = (TextView) findViewById(R.id.weight_devicename);
        weight_goodsname = (TextView) findViewById(R.id.weight_goodsname);
        weight_namename = (TextView) findViewById(R.id.weight_namename);
        weight_farmername = (TextView) findViewById(R.id.weight_farmername);
        weight_tungname = (TextView) findViewById(R.id.weight_tungname);
        weight_rowname = (TextView) findViewById(R.id.weight_rowname);
        titlebar_right = (ImageView) findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.rightmenu);

        weight_cock = (LinearLayout) findViewById(R.id.weight_cock);
        weight_cock_img = (ImageView) findViewById(R.id.weight_cock_img);
        weight_cock_text = (TextView) findViewById(R.id.weight_cock_text);
        weight_hen = (LinearLayout) findViewById(R.id.weight_hen);
        weight_hen_img = (ImageView) findViewById(R.id.weight_hen_img);
        weight_hen_text = (TextView) findViewById(R.id.weight_hen_text);

        weight_varieties = (LinearLayout) findViewById(R.id.weight_varieties);
        weight_varieties_img = (ImageView) findViewById(R.id.weight_varieties_img);
        weight_varieties_text = (TextView) findViewById(R.id.weight_varieties_text);
        weight_varieties2 = (LinearLayout) findViewById(R.id.weight_varieties2);
        weight_varieties2_img = (ImageView) findViewById(R.id.weight_varieties2_img);
        weight_varieties2_text = (TextView) findViewById(R.id.weight_varieties2_text);

        titlebar_right.setOnClickListener(onclick);

        weight_next = (TextView) findViewById(R.id.weight_next);
        weight_target1 = (EditText) findViewById(R.id.weight_target1);
        weight_target2 = (EditText) findViewById(R.id.weight_target2);

        weight_batch = (LinearLayout) findViewById(R.id.weight_batch);
        weight_batchname = (TextView) findViewById(R.id.weight_batchname);
        weight_bluetooth_line = (LinearLayout) findViewById(R.id.weight_bluetooth_line);
        weight_bluetoothname2 = (TextView) findViewById(R.id.weight_bluetoothname2);
        weight_batch.setOnClickListener(onclick);
        weight_bluetooth.setOnClickListener(onclick);
        weight_device.setOnClickListener(onclick);
        weight_name.setOnClickListener(onclick);
        weight_farmer.setOnClickListener(onclick);
        weight_tung.setOnClickListener(onclick);
        weight_row.setOnClickListener(onclick);
        weight_next.setOnClickListener(onclick);
        weight_cock.setOnClickListener(onclick);
        weight_hen.setOnClickListener(onclick);
        weight_varieties.setOnClickListener(onclick);
        weight_varieties2.setOnClickListener(onclick);
        // OrgId is read once here, and every request built later in this screen reuses it.
        OrgId = MyTabbar.getOrgId(WeighSettingActivity.this);

        // A missing "address" extra counts as 0, so Bluetooth mode is the default.
        address = getIntent().getIntExtra("address", 0);
        if (address == 0) {
            weight_bluetooth_line.setVisibility(View.VISIBLE);
            weight_bluetooth.setVisibility(View.VISIBLE);
            // A missing "address2" counts as 1. When it is 0, the caller already supplied the farm
            // and house, so their names and ids are filled in directly. The house list for that
            // farm and the rows, batches and stage for that house are loaded at once, without
            // going through the cascade.
            int address2 = getIntent().getIntExtra("address2",1);
            if(address2==0) {
                farmerid = getIntent().getStringExtra("farmerid");
                tungid = getIntent().getStringExtra("tungid");

                String farmername = getIntent().getStringExtra("farmername");
                String tungname = getIntent().getStringExtra("tungname");

                weight_farmername.setText(farmername);
                weight_tungname.setText(tungname);
                getTung(farmerid);
                getRow(farmerid, tungid, OrgId);
                getBatch(farmerid, tungid, OrgId);
                getStage(farmerid, tungid, OrgId);
            }
        } else {
            // Offline mode relabels the next button and hides both Bluetooth rows; the Bluetooth
            // check under next is skipped for the same mode.
            weight_next.setText(getResources().getString(R.string.offline_sync) );
            weight_bluetooth_line.setVisibility(View.GONE);
            weight_bluetooth.setVisibility(View.GONE);
        }
        // getObject fills its list synchronously. The next three calls only post requests, so
        // their lists stay empty until each response arrives.
        getObject();
        getDevice(OrgId);
        setWeight(OrgId);
        getFarmer(OrgId, "18");
    }

    /**
     * Asks the server for the male and female counts of one house and turns them into stage and a
     * preselected gender. For example, MaleCnt 12 and FeMaleCnt 0 give stage "1" with male
     * selected, while 12 and 30 give stage "3" with male selected but changeable.
     */
    private void getStage(String farmerid, String farmRoomId, String orgId) {
        try {
            JSONObject jso = new JSONObject();
            jso.put("FarmId", farmerid);
            jso.put("FarmRoomId", farmRoomId);
            jso.put("OrgId", orgId);
            MyLog.i("dev", "jso:" + jso);
            // Every request in this screen uses the same reply shape: a JSON object whose "Code"
            // string is "1000" on success and whose "Data" holds the payload. Any other code shows
            // the network_error toast.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/WeighingData/VerifyTheAmount", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "VerifyTheAmount");
                    Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("dev", "VerifyTheAmount:" + response);
                    try {
                        JSONObject jso = new JSONObject(response);
                        String code = jso.getString("Code");
                        if (code.equals("1000")) {
                            JSONObject counts = jso.getJSONObject("Data");
                            int MaleCnt = counts.getInt("MaleCnt");
                            int FeMaleCnt = counts.getInt("FeMaleCnt");
                            // Besides setting stage, the one-sex cases and the both-sexes case
                            // also preselect male_femaleid, so the gender check under weight_next
                            // passes without a tap. The zero-count case sets male_femaleid back to
                            // "-1" and clears both gender buttons.
                            if(MaleCnt==0 && FeMaleCnt==0){
                                stage = "0";
                                male_femaleid = "-1";
                                weight_cock_img.setImageResource(R.mipmap.police_farmer_noselect);
                                weight_cock_text.setTextColor(getResources().getColor(R.color.mytoast));
                                weight_hen_img.setImageResource(R.mipmap.police_farmer_noselect);
                                weight_hen_text.setTextColor(getResources().getColor(R.color.mytoast));
                            }else if(MaleCnt!=0 && FeMaleCnt==0){
                                stage = "1";
                                male_femaleid = "0";
                                weight_cock_img.setImageResource(R.mipmap.radiobuttonyes);
                                weight_cock_text.setTextColor(getResources().getColor(R.color.myblue));
                                weight_hen_img.setImageResource(R.mipmap.police_farmer_noselect);
                                weight_hen_text.setTextColor(getResources().getColor(R.color.mytoast));
                            }else if(MaleCnt==0 && FeMaleCnt!=0){
                                stage = "2";
                                male_femaleid = "1";
                                weight_cock_img.setImageResource(R.mipmap.police_farmer_noselect);
                                weight_cock_text.setTextColor(getResources().getColor(R.color.mytoast));
                                weight_hen_img.setImageResource(R.mipmap.radiobuttonyes);
                                weight_hen_text.setTextColor(getResources().getColor(R.color.myblue));
                            }else {
                                stage = "3";
                                male_femaleid = "0";
                                weight_cock_img.setImageResource(R.mipmap.radiobuttonyes);
                                weight_cock_text.setTextColor(getResources().getColor(R.color.myblue));
                                weight_hen_img.setImageResource(R.mipmap.police_farmer_noselect);
                                weight_hen_text.setTextColor(getResources().getColor(R.color.mytoast));
                            }
                        } else {
                            Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){}
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Loads the organisation's devices of DeviceType "6" into devicelist, keeping DeviceName as
     * the label and Id as the id.
     */
    private void getDevice(String orgid) {
        try {
            JSONObject jso = new JSONObject();
            jso.put("DeviceType", "6");
            jso.put("OrgId", orgid);
            MyLog.i("dev", "jso:" + jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Device/GetCompanyDeviceDropList", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "GetCompanyDeviceDropList");
                    Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("dev", "GetCompanyDeviceDropList:" + response);
                    try {
                        JSONObject jso = new JSONObject(response);
                        String code = jso.getString("Code");
                        if (code.equals("1000")) {
                            JSONArray jsarray = jso.getJSONArray("Data");
                            // The list is cleared only once a success code has arrived, so a
                            // failed or malformed reply leaves the previous devices in place. If
                            // the reply breaks partway through the loop, the list holds only the
                            // items parsed before the break.
                            devicelist.clear();
                            for (int i = 0; i < jsarray.length(); i++) {
                                JSONObject item = jsarray.getJSONObject(i);
                                String DeviceName = item.getString("DeviceName");
                                String Id = item.getString("Id");
                                UsuallyEmpty empty = new UsuallyEmpty();
                                empty.setName(DeviceName);
                                empty.setId(Id);
                                devicelist.add(empty);
                            }
                        } else {
                            Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.network_error));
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
     * Builds the three animal types from string resources with the fixed ids "18", "19" and "20".
     * Clearing first keeps a repeated call from adding duplicates.
     */
    private void getObject() {
        objectlist.clear();
        UsuallyEmpty empty = new UsuallyEmpty();
        empty.setName(getResources().getString(R.string.add_farmer_birds));
        empty.setId("18");

        UsuallyEmpty empty2 = new UsuallyEmpty();
        empty2.setName(getResources().getString(R.string.add_farmer_swine));
        empty2.setId("19");

        UsuallyEmpty empty3 = new UsuallyEmpty();
        empty3.setName(getResources().getString(R.string.add_farmer_ruminate));
        empty3.setId("20");

        objectlist.add(empty);
        objectlist.add(empty2);
        objectlist.add(empty3);
    }

    /**
     * Loads the organisation's weighing templates into modelist, with TemplateName as the label.
     * It runs again when a result for request code 1003 comes back, which refreshes the template
     * list.
     */
    private void setWeight(String orgid) {
        try {
            JSONObject jso = new JSONObject();
            jso.put("OrgId", orgid);
            MyLog.i("dev", "jso:" + jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/WeighingTemplate/GetWeighingTemplateDropList", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "GetWeighingTemplateDropList");
                    Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("dev", "GetWeighingTemplateDropList:" + response);
                    try {
                        JSONObject jso = new JSONObject(response);
                        String code = jso.getString("Code");
                        if (code.equals("1000")) {
                            JSONArray jsarray = jso.getJSONArray("Data");
                            modelist.clear();
                            for (int i = 0; i < jsarray.length(); i++) {
                                JSONObject item = jsarray.getJSONObject(i);
                                String TemplateName = item.getString("TemplateName");
                                String Id = item.getString("Id");
                                UsuallyEmpty empty = new UsuallyEmpty();
                                empty.setId(Id);
                                empty.setName(TemplateName);
                                modelist.add(empty);
                            }
                        } else {
                            Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.network_error));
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
     * Loads the farms for one animal type id into farmerlist. init calls it with "18", and picking
     * a type calls it again with that type's id.
     */
    private void getFarmer(String orgid, String animaltypeid) {
        try {
            JSONObject jso = new JSONObject();
            jso.put("AnimalType", animaltypeid);
            jso.put("OrgId", orgid);
            MyLog.i("dev", "jso:" + jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Common/GetFarmListByAnimalType", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "GetFarmListByAnimalType");
                    Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("dev", "GetFarmListByAnimalType:" + response);
                    try {
                        JSONObject jso = new JSONObject(response);
                        String code = jso.getString("Code");
                        if (code.equals("1000")) {
                            JSONArray jsarray = jso.getJSONArray("Data");
                            farmerlist.clear();
                            for (int i = 0; i < jsarray.length(); i++) {
                                JSONObject item = jsarray.getJSONObject(i);
                                String FarmName = item.getString("FarmName");
                                String Id = item.getString("Id");
                                UsuallyEmpty empty = new UsuallyEmpty();
                                empty.setId(Id);
                                empty.setName(FarmName);
                                farmerlist.add(empty);
                            }
                        } else {
                            Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        // Unlike the other loaders, this one also shows the network_error toast
                        // when the reply cannot be parsed.
                        Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the houses of one farm into tunglist. The request carries only FarmId, without OrgId.
     */
    private void getTung(String farmerid) {
        try {
            JSONObject jso = new JSONObject();
            jso.put("FarmId", farmerid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ProdData/GetFarmRoomListWhichHaveProdData", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "GetFarmRoomListWhichHaveProdData");
                    Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("dev", "GetFarmRoomListWhichHaveProdData:" + response);
                    try {
                        JSONObject jso = new JSONObject(response);
                        String code = jso.getString("Code");
                        if (code.equals("1000")) {
                            JSONArray jsarray = jso.getJSONArray("Data");
                            tunglist.clear();
                            for (int i = 0; i < jsarray.length(); i++) {
                                JSONObject item = jsarray.getJSONObject(i);
                                String FarmRoomName = item.getString("FarmRoomName");
                                String Id = item.getString("Id");
                                UsuallyEmpty empty = new UsuallyEmpty();
                                empty.setId(Id);
                                empty.setName(FarmRoomName);
                                tunglist.add(empty);
                            }
                        } else {
                            Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.network_error));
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
     * Loads the batch numbers for a farm and house into batchlist, and preselects the batch when
     * there is exactly one.
     */
    private void getBatch(String farmId, String farmRoomId, String orgId) {
        try {
            JSONObject jso = new JSONObject();
            jso.put("OrgId", orgId);
            jso.put("FarmId", farmId);
            jso.put("FarmRoomId", farmRoomId);
            MyLog.i("dev", "jsosss:" + jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/WeighingData/GetMoveBatchNoList", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "GetMoveBatchNoList");
                    Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("dev", "GetMoveBatchNoList:" + response);
                    try {
                        JSONObject jso = new JSONObject(response);
                        String code = jso.getString("Code");
                        if (code.equals("1000")) {
                            JSONArray jsarray = jso.getJSONArray("Data");
                            batchlist.clear();
                            for (int i = 0; i < jsarray.length(); i++) {
                                JSONObject item = jsarray.getJSONObject(i);
                                String BatchNo = item.getString("BatchNo");
                                // A batch has no separate id field, so BatchNo serves as both the
                                // label and the id sent as the option's BatchNo.
                                String MyId = item.getString("BatchNo");
                                UsuallyEmpty empty = new UsuallyEmpty();
                                empty.setName(BatchNo);
                                empty.setId(MyId);
                                batchlist.add(empty);
                            }
                            // A single batch is chosen automatically. If Data is
                            // [{"BatchNo":"B7"}], batchid and the label both become "B7", so the
                            // batch check under next passes without opening the dialog.
                            if (jsarray.length() == 1) {
                                JSONObject item = jsarray.getJSONObject(0);
                                String BatchNo = item.getString("BatchNo");
                                String MyId = item.getString("BatchNo");
                                batchid = MyId;
                                weight_batchname.setText(batchid);
                            }

                        } else {
                            Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.network_error));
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
     * Loads the rows of a house into rowlist, with ColName as the label.
     */
    private void getRow(String farmId, String farmRoomId, String orgId) {
        try {
            JSONObject jso = new JSONObject();
            jso.put("FarmId", farmId);
            jso.put("FarmRoomId", farmRoomId);
            jso.put("OrgId", orgId);
            MyLog.i("dev", "jsoss:" + jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Farm/GetFarmRoomColDropList", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "GetFarmRoomColDropList");
                    Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("dev", "GetFarmRoomColDropList:" + response);
                    try {
                        JSONObject jso = new JSONObject(response);
                        String code = jso.getString("Code");
                        if (code.equals("1000")) {
                            JSONArray jsarray = jso.getJSONArray("Data");
                            rowlist.clear();
                            for (int i = 0; i < jsarray.length(); i++) {
                                JSONObject item = jsarray.getJSONObject(i);
                                String ColName = item.getString("ColName");
                                String Id = item.getString("Id");
                                UsuallyEmpty empty = new UsuallyEmpty();
                                empty.setId(Id);
                                empty.setName(ColName);
                                rowlist.add(empty);
                            }
                        } else {
                            Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.network_error));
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
     * Fetches one template's weight ranges and tags every offline reading as thin, normal or fat
     * against them. It runs only in offline mode, after a template is picked.
     */
    private void getModeRange(String modeid, String orgId) {
        try {
            JSONObject jso = new JSONObject();
            jso.put("Id", modeid);
            jso.put("OrgId", orgId);
            MyLog.i("dev", "jso:" + jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/WeighingTemplate/GetWeighingTemplateById",jso.toString(),this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "GetWeighingTemplateById");
                    Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("dev", "GetWeighingTemplateById:" + response);
                    try {
                        JSONObject result = new JSONObject(response);
                        String code = result.getString("Code");
                        if (code.equals("1000")) {
                            JSONObject template = result.getJSONObject("Data");
                            int unit = template.getInt("Unit");//单位
                            int ThinMin = template.getInt("ThinMin");//瘦
                            int ThinMax = template.getInt("ThinMax");
                            int NormalMin = template.getInt("NormalMin");//正常
                            int NormalMax = template.getInt("NormalMax");
                            int FatMin = template.getInt("FatMin");//肥
                            int FatMax = template.getInt("FatMax");
                            // The ranges are scaled by unit before the comparisons: unit 0 is left
                            // as it is, unit 1 multiplies by 1000 and unit 2 multiplies by 453.
                            // For example, unit 1 with ThinMax 1, NormalMin 1, NormalMax 2 and
                            // FatMin 2 gives 1000, 1000, 2000 and 2000. ThinMin and FatMax are
                            // read but take no part in tagging.
                            if(unit==0){

                            }else if(unit==1){//千克
                                ThinMax = ThinMax*1000;
                                NormalMin = NormalMin*1000;
                                NormalMax = NormalMax*1000;
                                FatMin = FatMin*1000;
                            }else if(unit==2){
                                ThinMax = ThinMax*453;
                                NormalMin = NormalMin*453;
                                NormalMax = NormalMax*453;
                                FatMin = FatMin*453;
                            }else{
                                ThinMax = 0;
                                NormalMin = 0;
                                NormalMax =0;
                                FatMin = 0;
                            }


                            String datasum1 = getIntent().getStringExtra("datasum1");
                            String datasum2 = getIntent().getStringExtra("datasum2");

                            // Each call parses "datasum2" again, so picking a different template
                            // retags the readings from the original extra and replaces the earlier
                            // tags. A missing or non-array extra throws here, and the catch below
                            // leaves offlineList as it was.
                            offlineList = new JSONArray(datasum2);

                            for(int i=0;i<offlineList.length();i++){
                                JSONArray jsarray = offlineList.getJSONArray(i);
                                for(int j=0;j<jsarray.length();j++) {
                                    JSONObject reading = jsarray.getJSONObject(j);
                                    double avg = reading.getDouble("Value");
                                    // The tests run in order and the first match wins. With the
                                    // limits 1000, 1000, 2000 and 2000: 950 gives "1", 1000 also
                                    // gives "1" because the thin test comes first, 1500 gives "0",
                                    // and 2500 gives "2". A value that falls in a gap between the
                                    // ranges drops to the final branch and is tagged "0".
                                    if(avg<=ThinMax){
                                        reading.put("WeightStandard", "1");//太瘦
                                    }else if(avg>=NormalMin&&avg<=NormalMax){
                                        reading.put("WeightStandard", "0");//正常
                                    }else if(avg>=FatMin){
                                        reading.put("WeightStandard","2");//太胖
                                    }else{
                                        reading.put("WeightStandard", "0");//正常
                                    }
                                    // reading is the same object already held by jsarray, so the
                                    // tag is in place before this put stores it again.
                                    jsarray.put(j,reading);
                                }
                                offlineList.put(i,jsarray);
                            }
                            MyLog.i("dev","lis2:"+offlineList.toString());
                        } else {
                            Utils.MyToast(WeighSettingActivity.this, getResources().getString(R.string.network_error));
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
     * Handles two kinds of result. A 1001 result for request code 1000 copies the returned
     * "bluetoothname" into the Bluetooth row and marks it as connected; any result for request
     * code 1003 reloads the template list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked as well, so backing out of the picker, which returns a
        // different code, leaves the current Bluetooth name untouched.
        if (requestCode == 1000 && resultCode == 1001) {
            String bluetoothname = data.getStringExtra("bluetoothname");
            weight_bluetoothname.setText(bluetoothname);
            weight_bluetoothname2.setText(getResources().getString(R.string.bluetooth_already));
        }
        if(requestCode == 1003){
            setWeight(OrgId);
        }
    }

    /**
     * Removes this screen from ActivityCollector, the other half of the registration made in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
