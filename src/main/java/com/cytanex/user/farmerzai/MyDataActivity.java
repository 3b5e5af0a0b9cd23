/*
 * Shows and edits the signed-in user's profile: avatar, name, gender, birthday and province. Setup
 * reads the user id and language from the "language" preferences and posts GetUserInfo to fill the
 * form. Only after that call answers does it post GetProvince, which builds the list the province
 * picker shows. The gender, birthday and province dialogs write into the visible fields and into
 * genderid and ProvinceId, and the save button sends all of these through SetUserInfo. A cropped
 * photo from the camera or gallery flow waits in bitmap; after a successful save it is written to
 * external storage and uploaded, and then the screen closes.
 */
package com.cytanex.user.farmerzai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.ProvinceAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.ProvinceEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyPhone;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDataActivity extends MyActivity {

    private ImageView titlebar_back;
    private TextView titlebar_title;
    private ImageView titlebar_right;
    private LinearLayout mydata_layoutlogin;
    private LinearLayout mydata_layoutsex;
    private LinearLayout mydata_layoutbirthday;
    private LinearLayout mydata_layoutprovince;
    private EditText mydata_name;
    private TextView mydata_sex;
    private TextView mydata_birthday;
    private TextView mydata_province;
    private ImageView mydata_logo;
    private TextView mydata_save;
    private SharedPreferences preferences;
    private String mylanguage;
    private String SuId;
    private LinearLayout mydata_body;
    /**
     * Gender code sent on save. The gender dialog sets it to "1" or "2", and GetUserInfo
     * overwrites it with the server's GenderId.
     */
    private String genderid = "1";
    /**
     * Province items appended by getCountry. The ProvinceAdapter is handed this same list, so the
     * picker shows nothing if it is opened before GetProvince has answered.
     */
    private ArrayList listprovince = new ArrayList<>();
    /**
     * Province AdCode sent on save. It is null until GetUserInfo succeeds or the user picks a
     * province.
     */
    private String ProvinceId;
    /**
     * Avatar display options built in init. The same placeholder image is used while loading, for
     * an empty URI and on failure.
     */
    private DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with the shared collector; onDestroy removes it, so the two calls
        // stay paired.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));//设置状态栏颜色和icon
        setContentView(R.layout.activity_my_data);
        init();
    }

    /**
     * Reads the stored session values, binds the views to one shared click listener and starts the
     * profile load. It must run after setContentView, because every findViewById here depends on
     * the inflated layout.
     */
    private void init() {
        preferences = getSharedPreferences("language", MODE_PRIVATE);
        // When no Id was stored, the empty string is still sent to GetUserInfo as the UserId.
        SuId = preferences.getString("Id", "");
        mylanguage = preferences.getString("language", "");

        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.mydata_title));
        titlebar_right = (ImageView) findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.shear_blue);
        mydata_layoutlogin = (LinearLayout) findViewById(R.id.mydata_layoutlogo);
        mydata_layoutsex = (LinearLayout) findViewById(R.id.mydata_layoutsex);
        mydata_layoutbirthday = (LinearLayout) findViewById(R.id.mydata_layoutbirthday);
        mydata_layoutprovince = (LinearLayout) findViewById(R.id.mydata_layoutprovince);
        mydata_logo = (ImageView) findViewById(R.id.mydata_logo);
        mydata_name = (EditText) findViewById(R.id.mydata_name);
        mydata_sex = (TextView) findViewById(R.id.mydata_sex);
        mydata_birthday = (TextView) findViewById(R.id.mydata_birthday);
        mydata_province = (TextView) findViewById(R.id.mydata_province);
        mydata_save = (TextView) findViewById(R.id.mydata_save);
        mydata_body = (LinearLayout) findViewById(R.id.mydata_body);
        titlebar_back.setOnClickListener(onclick);
        mydata_layoutlogin.setOnClickListener(onclick);
        mydata_layoutsex.setOnClickListener(onclick);
        mydata_layoutbirthday.setOnClickListener(onclick);
        mydata_layoutprovince.setOnClickListener(onclick);
        mydata_save.setOnClickListener(onclick);
        Utils.setMethod(mydata_body, this);//初始化隐藏虚拟按键
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.mydatalogo) //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.mydatalogo) //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.mydatalogo) //设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) //设置下载的图片是否缓存在内存中
                .cacheOnDisc(false) //设置下载的图片是否缓存在SD卡中
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED) //设置图片以如何的编码方式显示
                .build();

        // The name field cannot take focus, so it shows the server's FullName but cannot be typed
        // into. Save still sends whatever text it holds.
        mydata_name.setClickable(false);
        mydata_name.setFocusable(false);
        mydata_name.setFocusableInTouchMode(false);

        //获取用户信息
        getMessage(SuId, mylanguage);

    }

    /**
     * One listener serves every clickable row and dispatches on the view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.mydata_layoutlogo:
                    MyPhone.getPhotoDialog(MyDataActivity.this);
                    break;
                case R.id.mydata_layoutsex:
                    getdialogsex(MyDataActivity.this);
                    break;
                case R.id.mydata_layoutbirthday:
                    // The birthday text currently shown seeds the picker's initial selection.
                    String birthday = mydata_birthday.getText().toString();
                    getdialogbirthday(birthday);
                    break;
                case R.id.mydata_layoutprovince:
                    getDialogProvince();

                    break;

                case R.id.mydata_save:
                    String name = mydata_name.getText().toString().trim();
                    // Sends the current field texts together with genderid and ProvinceId,
                    // including values loaded from the server that the user never touched.
                    setMessage(SuId, name, genderid, mydata_birthday.getText().toString().trim(), ProvinceId);
                    break;

            }

        }
    };

    /**
     * Shows a full-width dialog with two choices. Each choice writes its own label into the sex
     * field and sets genderid to "1" or "2", so the shown text and the submitted code change
     * together.
     */
    public void getdialogsex(Activity activity) {
        final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_sex, null);// 得到加载view

        final Dialog zhiding_dialog = new Dialog(activity, R.style.dialog);// 创建自定义样式dialog

        zhiding_dialog.setCanceledOnTouchOutside(true); // 点击外部可以取消
        zhiding_dialog.setCancelable(true); // 可以用“返回键”取消
        zhiding_dialog.setContentView(linearLayout);
        zhiding_dialog.show();

        // Stretches the dialog content to the width returned by Utils.getWidth.
        int width = Utils.getWidth(this);
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        params.width = width;
        linearLayout.setLayoutParams(params);

        final TextView dialog_sexman = (TextView) zhiding_dialog.findViewById(R.id.dialog_sexman);
        final TextView dialog_sexwoman = (TextView) zhiding_dialog.findViewById(R.id.dialog_sexwoman);
        dialog_sexman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
                mydata_sex.setText(dialog_sexman.getText().toString().trim());
                genderid = "1";
            }
        });

        dialog_sexwoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhiding_dialog.dismiss();
                mydata_sex.setText(dialog_sexwoman.getText().toString().trim());
                genderid = "2";
            }
        });

    }

    //获取时间对话框
    private void getdialogbirthday(String birthday) {
        // Hides the soft keyboard so it does not cover the wheel picker.
        View view = this.getWindow().peekDecorView();
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);

        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added before the date string is built. The
        // unpadded yyyy-M-d pattern then parses the string back, which makes today the picker's
        // upper bound.
        int years = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH) + 1;
        int days = startDate.get(Calendar.DAY_OF_MONTH);
        String starttime = "1900-01-10";
        String endtime = years + "-" + month + "-" + days;
        MyLog.i("wang", "打印endtime" + endtime);
        Calendar endDate = Calendar.getInstance();

        // If a parse fails, the calendar it would have set keeps the current time. A failed start
        // parse therefore narrows the range to today alone.
        try {
            Date start = new SimpleDateFormat("yyyy-M-d").parse(starttime);
            startDate.setTime(start);
            Date end = new SimpleDateFormat("yyyy-M-d").parse(endtime);
            endDate.setTime(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An empty field falls back to a fixed default day, so the picker does not open on today.
        if (birthday.equals("")) {
            birthday = "1990-01-01";
        }

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // An unparseable birthday is ignored, and selectedDate stays at the current time.
        try {
            Date date = new SimpleDateFormat("yyyy-M-d").parse(birthday);
            selectedDate.setTime(date);
        } catch (Exception e) {
        }

        // Only the year, month and day wheels are shown (the first three flags). The chosen date
        // goes back into the field through getTime.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = getTime(date);
                mydata_birthday.setText(time);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getResources().getString(R.string.mydata_cancel))
                .setSubmitText(getResources().getString(R.string.mydata_confirm))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isCenterLabel(false)
                .build();
        pvTime.show();

    }

    /*格式化日期*/
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Pads the month and day to two digits, unlike the yyyy-M-d parse pattern. For example,
        // month 3 and day 5 produce "-03-05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    //获取用户信息
    public void getMessage(String Id, String Language) {
        // On success this progress dialog is not dismissed here. It is passed on to getCountry,
        // which dismisses it when the province call ends, so both requests run under one spinner.
        final Dialog mydialog = MyProgress.getDialogs(this);//试验弹出框
        try {
            JSONObject object = new JSONObject();
            object.put("UserId", Id);
            object.put("Language", Language);
            String inputurl = appUtils.URLKINGHOO1 + "api/user/GetUserInfo";
            String json = object.toString();
            OkhttpUtil.okHttpPostJson(inputurl, json, MyDataActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetUserInfo接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(MyDataActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetUserInfo接口调用成功" + response);

                    try {
                        JSONObject jsonobject = new JSONObject(response);
                        String code = jsonobject.getString("Code");
                        // Only code "1000" fills the form. Any other code leaves the fields as
                        // they are, but provinces are still loaded.
                        if (code.equals("1000")) {
                            JSONObject data = jsonobject.getJSONObject("Data");
                            String id = data.getString("Id");
                            String FullName = data.getString("FullName");
                            String GenderName = data.getString("GenderName");
                            String Birthday = data.getString("Birthday");
                            // The server sends the birthday with slashes. Turning them into dashes
                            // suits both the display and the picker's parse pattern, and
                            // setMessage converts them back.
                            String birthday = Birthday.replace("/", "-");
                            String ProvinceId = data.getString("ProvinceId");
                            String ProvinceName = data.getString("ProvinceName");
                            String Avatar = data.getString("Avatar");
                            String GenderId = data.getString("GenderId");//1 男性   2 女性
                            // The loaded values replace SuId, genderid and ProvinceId, so a save
                            // without edits sends back what was loaded.
                            SuId = id;
                            // The field is qualified because the local ProvinceId above shadows
                            // it.
                            MyDataActivity.this.ProvinceId = ProvinceId;
                            genderid = GenderId;
                            //显示头像
                            ImageLoader.getInstance().displayImage(Avatar, mydata_logo, options);
                            mydata_name.setText(FullName);
                            mydata_sex.setText(GenderName);
                            mydata_birthday.setText(birthday);
                            mydata_province.setText(ProvinceName);
                        }

                        //获取省份
                        getCountry(mydialog);
                    } catch (JSONException e) {
                        // A missing key throws JSONException, which skips getCountry; the spinner
                        // is closed here instead.
                        e.printStackTrace();
                        mydialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            mydialog.dismiss();
        }
    }

    //获取省份
    public void getCountry(final Dialog mydialog) {
        // Posts an empty JSON object and appends each returned province to listprovince. The
        // spinner closes as soon as any response arrives, whatever its code.
        try {
            JSONObject object = new JSONObject();
            String inputurl = appUtils.URLKINGHOO1 + "api/Common/GetProvince";
            String json = object.toString();
            OkhttpUtil.okHttpPostJson(inputurl, json, MyDataActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetProvince接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(MyDataActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetProvince接口调用成功" + response);
                    try {
                        JSONObject jsonobject = new JSONObject(response);
                        String code = jsonobject.getString("Code");
                        if (code.equals("1000")) {
                            JSONArray data = jsonobject.getJSONArray("Data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jsonObject = data.getJSONObject(i);
                                String CnName = jsonObject.getString("CnName");
                                // AdCode is the value later stored in ProvinceId and submitted;
                                // CnName is only the label shown.
                                String AdCode = jsonObject.getString("AdCode");
                                String CityCode = jsonObject.getString("CityCode");
                                ProvinceEmpty empty = new ProvinceEmpty();
                                empty.setCnname(CnName);
                                empty.setCitycode(CityCode);
                                empty.setAdcode(AdCode);
                                // Items are appended to the existing list without clearing it
                                // first.
                                listprovince.add(empty);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            mydialog.dismiss();
        }
    }

    //选择Province
    private void getDialogProvince() {
        // Builds a full-width dialog holding a RecyclerView over listprovince. Tapping a row
        // stores its AdCode in ProvinceId, shows its CnName and closes the dialog.
        final LinearLayout inflate = (LinearLayout) LayoutInflater.from(MyDataActivity.this).inflate(R.layout.dialog_login_country, null);// 得到加载view
        final Dialog zhiding_dialog = new Dialog(MyDataActivity.this, R.style.dialog);// 创建自定义样式dialog
        zhiding_dialog.setCanceledOnTouchOutside(true); // 点击外部可以取消
        zhiding_dialog.setCancelable(true); // 可以用“返回键”取消
        zhiding_dialog.setContentView(inflate);

        int width = Utils.getWidth(MyDataActivity.this);//获取屏幕宽度
        int screenHeight = Utils.getHeight(MyDataActivity.this);//获取屏幕高度
        int statusBarHeight = Utils.getZhuangTai(MyDataActivity.this);//获取状态栏高度
        int titlebarHeight = getResources().getDimensionPixelSize(R.dimen.x80);//获取titlebar高度
        ViewGroup.LayoutParams params = inflate.getLayoutParams();
        params.width = width;
        inflate.setLayoutParams(params);
        // 将属性设置给窗体
        zhiding_dialog.show();

        RecyclerView dialog_country = (RecyclerView) inflate.findViewById(R.id.dialog_login_country);
        ProvinceAdapter provinceAdapter = new ProvinceAdapter(R.layout.item_dialog_country, listprovince);//适配器
        dialog_country.setAdapter(provinceAdapter);

        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The click position indexes listprovince directly; this works because the adapter
                // was given that same list.
                ProvinceEmpty empty = (ProvinceEmpty) listprovince.get(i);
                ProvinceId = empty.getAdcode();
                mydata_province.setText(empty.getCnname());
                zhiding_dialog.dismiss();
            }
        });
        // The layout manager is attached after the adapter. notifyDataSetChanged then lays out
        // whatever the list holds at this point.
        dialog_country.setLayoutManager(new LinearLayoutManager(MyDataActivity.this));
        provinceAdapter.notifyDataSetChanged();
    }

    //设置用户信息  传入用户Id，用户昵称，用户性别，用户生日，用户省份
    public void setMessage(String id, String fullname, String gender, String birthday, String provinceid) {
        // Posts the form values to SetUserInfo. On code "1000" it either finishes with a success
        // toast, or, when a cropped avatar is waiting in bitmap, chains to setImage, which closes
        // the screen after the upload. Any other code only closes the spinner.
        final Dialog mydialog = MyProgress.getDialogs(this);//试验弹出框
        try {
            // Turns dashes back into the slash form the server sent, e.g. "1990-01-01" becomes
            // "1990/01/01".
            String mybirthday = birthday.replace("-", "/");
            JSONObject object = new JSONObject();
            object.put("Id", id);
            object.put("FullName", fullname);
            object.put("Gender", gender);
            object.put("Birthday", mybirthday);
            object.put("ProvinceId", provinceid);
            String inputurl = appUtils.URLKINGHOO1 + "api/user/SetUserInfo";
            String json = object.toString();
            OkhttpUtil.okHttpPostJson(inputurl, json, MyDataActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "SetUserInfo接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(MyDataActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "SetUserInfo接口调用成功" + response);

                    try {
                        JSONObject jsonobject = new JSONObject(response);
                        String code = jsonobject.getString("Code");
                        if (code.equals("1000")) {
                            if (bitmap == null) {
                                finish();
                                Utils.MyToast(MyDataActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            } else {
                                setImage(bitmap, SuId);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // A failure before the request is sent only closes the spinner; no message is shown.
            mydialog.dismiss();
        }
    }

    //上传头像
    private void setImage(Bitmap bitmap, String id) {
        // Writes the bitmap to a file through save, then uploads it as the multipart field "image"
        // with a UserId parameter. Any response closes the screen with a success toast. A failed
        // save or request shows an error and leaves the screen open.
        final Dialog mydialog = MyProgress.getDialogs(this);//试验弹出框
        String url = appUtils.URLKINGHOO2 + "api/User/UploadAvatar";
        File file = save(bitmap);
        if (file == null) {
            mydialog.dismiss();
            Utils.MyToast(MyDataActivity.this, "UploadAvatar" + getResources().getString(R.string.logout_http3));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("UserId", id);//其他的文件上传参数,没有可传null
        OkhttpUtil.okHttpUploadFile(
                url,
                file,
                "image",//后台保存字段
                "image/*",//文件上传的meidiatype
                params,
                new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        mydialog.dismiss();
                        Utils.MyToast(MyDataActivity.this, "UploadAvatar" + getResources().getString(R.string.logout_http3));
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                    }

                    @Override
                    public void onResponse(String response) {
                        mydialog.dismiss();
                        Utils.MyToast(MyDataActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                        finish();
                    }
                });
    }

    /**
     * Latest cropped avatar, set in onActivityResult. Null means no new avatar, and setMessage
     * uses that to decide whether to upload.
     */
    private Bitmap bitmap = null;

    /**
     * Writes the bitmap to an azynews folder on external storage, in a file named after SuId. It
     * returns null when bitmap is null, when compression reports false, or when opening or writing
     * the stream throws.
     */
    private File save(Bitmap bitmap) {
        SharedPreferences shareshenhuren = getSharedPreferences("first_haoning", Context.MODE_PRIVATE);
        shareshenhuren.getString("shequid", null);
        if (bitmap == null) {
            return null;
        } else {
            File dir = new File(Environment.getExternalStorageDirectory(),
                    "azynews");
            dir.mkdirs();
            MyLog.i("wang", "myuserid:" + SuId);
            File file = new File(dir, SuId + ".jpg");

            OutputStream outputstream = null;
            try {
                // The stream is closed and set to null inside try, so finally closes it only when
                // an exception left it open.
                outputstream = new FileOutputStream(file);
                //压缩之后返回TRUE
                boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputstream);
                outputstream.close();
                outputstream = null;
                if (!compressed) {
                    return null;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (outputstream != null) {
                    try {
                        outputstream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // If writing fails, the exception is logged and null is returned.
            return file;
        }
    }

    /**
     * Request code 100 continues the camera path and 200 the gallery path, but only once
     * permission is granted. Only the first grant result is checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {  //请求码
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意，执行操作
                MyPhone.getPhoto2(this);
            } else {
                Toast.makeText(this, getResources().getString(R.string.open_camera_authority), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 200) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0]
                    == PackageManager.PERMISSION_GRANTED) {
                MyPhone.getPhoto4(this);
            } else {
                Toast.makeText(this, getResources().getString(R.string.camera_privileges), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for codes 100 (camera) and 200 (gallery) both lead into a UCrop crop;
        // UCrop.REQUEST_CROP brings the cropped image back.
        switch (requestCode) {
            // 打开相机返回参数
            case 100:
                MyLog.i("wang", "运行了1");
                MyLog.i("wang", "运行了2");
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The camera result is cropped from MyPhone.imageUri, not from the
                        // returned intent.
                        MyPhone.startCrop(MyPhone.imageUri, this);
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                    default:
                        break;
                }
                break;
            //打开相册返回参数
            case 200:
                // 相册选择图片后执行裁剪部分
                MyLog.i("wang", "运行了2");
                try {
                    // Any failure here, such as a null intent after the gallery was cancelled, is
                    // swallowed, and nothing happens.
                    MyPhone.startCrop(data.getData(), MyDataActivity.this);
                } catch (Exception e) {

                }
                break;
            //裁剪完成后接收返回的参数
            case UCrop.REQUEST_CROP:
                MyLog.i("wang", "运行了3");
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        final Uri resultUri = UCrop.getOutput(data);
                        try {
                            InputStream inputstream = this.getContentResolver().openInputStream(resultUri);
                            try {
                                // The decoded image replaces bitmap and the avatar view at once.
                                // It is uploaded only after a successful save.
                                bitmap = BitmapFactory.decodeStream(inputstream);
                            } finally {
                                if (inputstream != null) {
                                    inputstream.close();
                                }
                            }
                            mydata_logo.setImageBitmap(bitmap);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    //在裁剪过程中遇到错误所返回的参数
                    case UCrop.RESULT_ERROR:
                        MyLog.i("wang", "运行了4");
                        final Throwable cropError = UCrop.getError(data);
                        MyPhone.handleCropError(cropError, MyDataActivity.this);
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
