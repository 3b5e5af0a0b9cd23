/*
 * An Android activity for editing a list of FarmerScaleEmpty rows, each holding a type name, a
 * type id and two count strings, which arrive in the "scalelist" intent extra. On start it posts
 * the saved language and the "type" extra to the server, and fills mylist with the room types it
 * gets back. The add icon opens a full-screen dialog over mylist, and picking an entry appends a
 * blank row unless a row with that type id already exists. Row edits come back through the
 * adapter's input callback, row removals come through child clicks, and both update scalelist and
 * recompute the total. The confirm button checks every row and returns the list with result code
 * 1001.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.AddScaleAdapter;
import com.cytanex.user.farmerzai.MyAdapter.FarmerScaleAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.AddScaleEmpty;
import com.cytanex.user.farmerzai.empty.FarmerScaleEmpty;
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

public class FarmerScaleActivity extends MyActivity {


    /**
     * Read from the "language" preferences file (empty if unset) and sent as the Language field of
     * the room-type request.
     */
    private String Language;
    private SharedPreferences preferences;
    private ImageView titlebar_back;
    private TextView titlebar_title;
    private ImageView titlebar_right;
    private RecyclerView scale_recycle;
    private FarmerScaleAdapter scaleadapter;
    private Button scale_button;
    /**
     * Holds the rows shown and returned. init replaces this initial list with the intent extra, or
     * with a new empty list when the extra is absent.
     */
    private ArrayList<FarmerScaleEmpty> scalelist = new ArrayList<>();
    /**
     * Raw list of AddScaleEmpty built by getRecycleviews and read by position in the add dialog.
     * It stays null until a response with code "1000" arrives.
     */
    private ArrayList mylist;
    /**
     * Animal type from the intent, defaulting to 0. It is sent as AnimalType and chooses the
     * suffix string in showSum.
     */
    private int type;
    private TextView scale_sun;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with ActivityCollector; onDestroy unregisters it.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(FarmerScaleActivity.this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_farmer_scale);
        init();
    }

    private void init() {
        //获取语言
        preferences = getSharedPreferences("language", MODE_PRIVATE
        );
        Language = preferences.getString("language", "");

        // The extra is cast to ArrayList<FarmerScaleEmpty>. The null check below keeps the later
        // size() and add() calls working when the caller passes no list.
        scalelist = (ArrayList<FarmerScaleEmpty>) getIntent().getSerializableExtra("scalelist");
        if (scalelist == null) {
            scalelist = new ArrayList<>();
        }

        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.farmer_scale_title));
        titlebar_right = (ImageView) findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.add);
        scale_sun = (TextView) findViewById(R.id.scale_sun);
        scale_button = (Button) findViewById(R.id.scale_button);
        scale_button.setOnClickListener(onclick);
        titlebar_right.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        // type must be read here, before showSum and getRecycleviews below use it.
        type = getIntent().getIntExtra("type", 0);
        scale_recycle = (RecyclerView) findViewById(R.id.scale_recycle);
        scaleadapter = new FarmerScaleAdapter(R.layout.list_farmerscale, scalelist, FarmerScaleActivity.this);
        scale_recycle.setLayoutManager(new LinearLayoutManager(FarmerScaleActivity.this));
        scale_recycle.setAdapter(scaleadapter);
        // A click on any child view of a row removes that row from scalelist, then refreshes the
        // list and the total. position indexes scalelist directly because the adapter was built
        // over that same list.
        scaleadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                scalelist.remove(position);
                MyLog.i("wang", "打印scalelist:" + scalelist.toString());
                adapter.notifyDataSetChanged();
                showSum();
            }
        });
        // Routes edits typed into rows back to adapterInput, which writes them into scalelist.
        scaleadapter.setOnmyinput(adapterInput);
        // Shows the total for the rows passed in, computed the same way as after an edit.
        showSum();

        // The int type is turned into a string by concatenation with "".
        getRecycleviews(Language, "" + type);

    }

    /**
     * 获取养殖场房间类型的名称和id
     *
     * @param Language
     * @param type
     */
    public void getRecycleviews(String Language, String type) {
        // Progress dialog shown for the request. It is dismissed in both callbacks, and also here
        // if building the JSON body fails.
        final Dialog mydialog = MyProgress.getDialogs(FarmerScaleActivity.this);
        try {
            JSONObject jsondata = new JSONObject();
            jsondata.put("Language", Language);
            jsondata.put("AnimalType", type);
            // Posts a JSON body with the fields Language and AnimalType.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Farm/GetFarmRoomType",
                    jsondata.toString(),
                    FarmerScaleActivity.this,
                    new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "打印GetFarmRoomTypeerror");
                            mydialog.dismiss();
                            Utils.MyToast(FarmerScaleActivity.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            mydialog.dismiss();
                            MyLog.i("wang", "打印GetFarmRoomType" + response);
                            try {
                                JSONObject object = new JSONObject(response);
                                String Code = object.getString("Code");
                                // Only code "1000" counts as success and replaces mylist with a
                                // fresh list. Any other code shows the network-error toast and
                                // leaves mylist as it was.
                                if (Code.equals("1000")) {
                                    mylist = new ArrayList();
                                    JSONArray array = object.getJSONArray("Data");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object2 = array.getJSONObject(i);
                                        // A Data entry missing Id or FarmTypeName throws
                                        // JSONException, caught below. The loop then stops, and
                                        // the rows read so far stay in mylist.
                                        String Id = object2.getString("Id");
                                        String FarmTypeName = object2.getString("FarmTypeName");
                                        AddScaleEmpty aempty = new AddScaleEmpty();
                                        aempty.setId(Id);
                                        aempty.setName(FarmTypeName);
                                        mylist.add(aempty);
                                    }
                                } else {
                                    Utils.MyToast(FarmerScaleActivity.this, getResources().getString(R.string.network_error));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } catch (JSONException e) {
            mydialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * One listener for the back icon, the add icon and the confirm button, told apart by view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.titlebar_right:
                    getadd();
                    break;
                case R.id.scale_button:
                    intent = new Intent();
                    // Checks rows in order and stops at the first row whose number or number2 is
                    // blank or zero, showing a toast that starts with that row's type. For
                    // example, rows ("5","3") and ("0","2") stop at the second row, and the
                    // activity stays open.
                    for (int i = 0; i < scalelist.size(); i++) {
                        FarmerScaleEmpty emp = scalelist.get(i);
                        if (emp.getNumber().equals("")){
                            Utils.MyToast(FarmerScaleActivity.this, emp.getType() + getResources().getString(R.string.farmer_scale_toastnumber1));
                            break;
                        }
                        if (emp.getNumber2().equals("")){
                            Utils.MyToast(FarmerScaleActivity.this, emp.getType() + getResources().getString(R.string.farmer_scale_toastnumber2));
                            break;
                        }
                        int number1 = Integer.parseInt(emp.getNumber());
                        int number2 = Integer.parseInt(emp.getNumber2());
                        if (number1 == 0) {
                            Utils.MyToast(FarmerScaleActivity.this, emp.getType() + getResources().getString(R.string.farmer_scale_toastnumber1));
                            break;
                        }
                        if (number2 == 0) {
                            Utils.MyToast(FarmerScaleActivity.this, emp.getType() + getResources().getString(R.string.farmer_scale_toastnumber2));
                            break;
                        }
                        // Reaching the last index means every row has passed all four checks, so
                        // the list can be returned.
                        if (i == (scalelist.size() - 1)) {
                            // Hides the soft keyboard, using the decor view's window token, before
                            // the activity closes.
                            View view = getWindow().peekDecorView();
                            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            intent.putExtra("scalelist", scalelist);
                            // The caller receives the edited list under the same "scalelist" key,
                            // with result code 1001.
                            setResult(1001, intent);
                            finish();
                        }
                    }
                    // With no rows the loop body never runs, so the empty list is returned here
                    // instead.
                    if (scalelist.size() == 0) {
                        intent.putExtra("scalelist", scalelist);
                        setResult(1001, intent);
                        finish();
                    }
                    break;
            }
        }
    };

    /**
     * Opens a dialog listing mylist's room types. Picking one appends it as a new row to
     * scalelist, unless that type id is already present.
     */
    private void getadd() {
        final LinearLayout shuoming_dialog_layout = (LinearLayout) LayoutInflater.from(FarmerScaleActivity.this).inflate(R.layout.dialog_add_scale, null);
        //创建自己的样式Dialog
        final Dialog zhiding_dialog = new Dialog(FarmerScaleActivity.this, R.style.dialognull);
        //点击外部会消失
        zhiding_dialog.setCanceledOnTouchOutside(true);
        //点击返回键会消失
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setContentView(shuoming_dialog_layout);
        //设置dialog的宽高为屏幕的宽高
        int screenwidth = Utils.getWidth(FarmerScaleActivity.this);
        int ScreenHeight = Utils.getHeight(FarmerScaleActivity.this);
        ViewGroup.LayoutParams layoutParams = shuoming_dialog_layout.getLayoutParams();
        layoutParams.width = screenwidth;
        layoutParams.height = ScreenHeight;
        shuoming_dialog_layout.setLayoutParams(layoutParams);
        zhiding_dialog.show();
        // Both text views only close the dialog; neither changes any list.
        TextView text1 = (TextView) shuoming_dialog_layout.findViewById(R.id.selfcamera_text1);
        TextView text2 = (TextView) shuoming_dialog_layout.findViewById(R.id.selfcamera_text2);
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("wang", "我允许了这个");
                zhiding_dialog.dismiss();
            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("wang", "我允许了这个");
                zhiding_dialog.dismiss();
            }
        });
        RecyclerView addscale_recycle = (RecyclerView) shuoming_dialog_layout.findViewById(R.id.addscale_recycle);
        // The adapter is built over mylist itself, so the positions it reports index mylist.
        AddScaleAdapter addadapter = new AddScaleAdapter(R.layout.list_addscale, mylist, FarmerScaleActivity.this);
        addscale_recycle.setLayoutManager(new LinearLayoutManager(FarmerScaleActivity.this));
        addscale_recycle.setAdapter(addadapter);
        addadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyLog.i("wang", "position：" + position);
                AddScaleEmpty emp = (AddScaleEmpty) mylist.get(position);
                boolean isnull = true;
                // Looks for a duplicate by comparing type ids, not names.
                for (int i = 0; i < scalelist.size(); i++) {
                    FarmerScaleEmpty scale = scalelist.get(i);
                    if (scale.getTypeid().equals(emp.getId())) {
                        isnull = false;
                        break;
                    }
                }
                if (isnull) {
                    // The new row starts with blank numbers. showSum therefore still skips it, and
                    // the confirm button rejects it until both counts are filled in with non-zero
                    // values.
                    final FarmerScaleEmpty addempty = new FarmerScaleEmpty();
                    addempty.setNumber("");
                    addempty.setNumber2("");
                    addempty.setType(emp.getName());
                    addempty.setTypeid(emp.getId());
                    scalelist.add(addempty);
                    scaleadapter.notifyDataSetChanged();
                } else {
                    Utils.MyToast(FarmerScaleActivity.this, getResources().getString(R.string.farmer_scale_toasttype));
                }
                // The dialog closes after a pick whether or not a row was added.
                zhiding_dialog.dismiss();
            }
        });
        addadapter.notifyDataSetChanged();
    }

    /**
     * 内部输入的字段
     */
    FarmerScaleAdapter.ChatAdapterInput adapterInput = new FarmerScaleAdapter.ChatAdapterInput() {
        @Override
        public void onInput(int position, String number, String number2) {
            FarmerScaleEmpty emp = scalelist.get(position);
            emp.setNumber(number);
            emp.setNumber2(number2);
            // Stores the same, already updated object back into its slot.
            scalelist.set(position, emp);
            showSum();
        }
    };

    /**
     * Shows the total of the rows' number2 values. Blank values are skipped, and any other value
     * must be an integer string. For example, rows holding "30", "" and "12" give 42. Type 18
     * takes a different suffix string after the total; every other type uses the default.
     */
    private void showSum() {
        int number2sum = 0;
        for (int i = 0; i < scalelist.size(); i++) {
            FarmerScaleEmpty emp = scalelist.get(i);
            if (!emp.getNumber2().equals("")) {
                number2sum += Integer.parseInt(emp.getNumber2());
            }
        }
        if (type == 18) {
            scale_sun.setText(number2sum + getResources().getString(R.string.add_farmer_only2));
        } else {
            scale_sun.setText(number2sum + getResources().getString(R.string.add_farmer_only));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from ActivityCollector, matching the addActivity call in onCreate.
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
