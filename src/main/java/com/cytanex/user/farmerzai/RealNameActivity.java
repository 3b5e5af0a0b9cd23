/*
 * Lets a user fill in a real-name verification form and submit it to the server: company name and
 * address, contact name and phone, plus up to six certificate photos. On start, getMessage loads
 * the saved form and up to six already-uploaded images, and records their server ids in
 * urlid1–urlid6. Each of the six photo slots holds either a server image id or a local image
 * (bitmapN plus fileN). Camera captures and gallery picks come back through onActivityResult under
 * slot-based request codes: 1–6 for the camera and 11–16 for the gallery. Permission prompts reuse
 * the same codes, so onRequestPermissionsResult can resume the right action for the right slot.
 * Long-pressing a slot removes its image and shifts the later slots forward, and submitting sends
 * the remaining server ids and local files together through setMessage.
 */
package com.cytanex.user.farmerzai;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytanex.user.farmerzai.MyView.MyGlideEngine;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The click and long-press handlers keep filled slots packed toward slot 1. A slot opens only when
 * the slot before it holds an image. A deletion pulls every later slot one place down, so most of
 * the per-slot code assumes images sit in slots 1..k with no gaps.
 */
public class RealNameActivity extends MyActivity {
    /**
     * SuId is sent as the user id on submit, and PhoneNum is shown as the contact phone. Both are
     * read in init from the "language" preferences file. language selects the placeholder image.
     */
    private String language,SuId,PhoneNum;
    private SharedPreferences preferences;
    private ImageView titlebar_back;//返回按钮
    private TextView titlebar_title,titlebar_titleright;//标题
    private LinearLayout real_layoutcompanyname;//公司名称的整个按钮
    private TextView real_companyname,real_superphone,real_svae;//公司名称、负责人电话、提交按钮
    private EditText real_address,real_supername;//公司地址、负责人姓名
    /**
     * For slot N, bitmapN is non-null only while a locally captured or picked image fills that
     * slot. fileN is the file uploaded for it, and fileN is added to the upload only when bitmapN
     * is non-null, so fileN is ignored whenever bitmapN is null.
     */
    private ImageView selfquection_img1,selfquection_img2,selfquection_img3,selfquection_img4,selfquection_img5,selfquection_img6;//六张照片
    private Bitmap bitmap1,bitmap2,bitmap3,bitmap4,bitmap5,bitmap6;//六张照片的bitmap
    private File file1,file2,file3,file4,file5,file6;//文件1-6
    /**
     * Drawable id of the "add photo" placeholder shown in empty slots; init picks it by language.
     */
    private int MyImage;//图片id
    /**
     * Server-side ids of images already uploaded for each slot, with an empty string marking a
     * slot that has no server image. Each path that puts a local image into a slot clears that
     * slot's id, so submit sends either the file or the id for that slot.
     */
    private String urlid1="",urlid2="",urlid3="",urlid4="",urlid5="",urlid6="";//6张图片链接id
    /**
     * The URI is handed to the camera as EXTRA_OUTPUT, and onActivityResult decodes the capture
     * back from it. Only the most recent launch's URI and file are held, so each capture
     * overwrites them.
     */
    private Uri imageUri;//拍摄回来的图片路径地址
    private File captureFile;//正在拍摄的照片文件
    private DisplayImageOptions options;
    /**
     * Files collected for the multipart upload. The list is cleared and rebuilt on every confirm
     * tap.
     */
    private ArrayList imagearray=new ArrayList();//存储file的list
    /**
     * Holds every image entry from the last getMessage response: the id, with the image path
     * stored in usually1. setUrlImage looks paths up here by id when a long-press deletion moves a
     * server image into another slot.
     */
    private ArrayList<UsuallyEmpty> mylist=new ArrayList<>();//存储id和codids的实体类
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //将此活动添加到管理器
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_real_name);
        init();
    }
    private void init() {
        // Display options for server images. The launcher icon shows while loading, for an empty
        // URI and on failure, and images are cached in memory but not on disk.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.ic_launcher)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisc(false)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
        // SuId and PhoneNum fall back to an empty string when the preferences hold no entry for
        // them.
        language = MyTabbar.getLanguage(this);
        preferences = getSharedPreferences("language", Context.MODE_PRIVATE);//获取SharedPreferences
        SuId=preferences.getString("Id","");
        PhoneNum=preferences.getString("PhoneNum","");
        //控件的获取与开始内容的赋值
        titlebar_back=(ImageView)findViewById(R.id.titlebar_back);
        titlebar_title=(TextView)findViewById(R.id.titlebar_title);
        // The right-hand title text is blanked because this screen has no action there.
        titlebar_titleright=(TextView)findViewById(R.id.titlebar_titleright);titlebar_titleright.setText("");
        titlebar_title.setText(getResources().getString(R.string.real_title));
        real_layoutcompanyname=(LinearLayout)findViewById(R.id.real_layoutcompanyname);
        real_companyname=(TextView)findViewById(R.id.real_companyname);
        real_address=(EditText)findViewById(R.id.real_address);
        real_supername=(EditText)findViewById(R.id.real_supername);
        real_superphone=(TextView)findViewById(R.id.real_superphone);
        real_svae=(TextView)findViewById(R.id.real_svae);
        selfquection_img1=(ImageView)findViewById(R.id.selfquection_img1);
        selfquection_img2=(ImageView)findViewById(R.id.selfquection_img2);
        selfquection_img3=(ImageView)findViewById(R.id.selfquection_img3);
        selfquection_img4=(ImageView)findViewById(R.id.selfquection_img4);
        selfquection_img5=(ImageView)findViewById(R.id.selfquection_img5);
        selfquection_img6=(ImageView)findViewById(R.id.selfquection_img6);
        // Only the exact code "zh-CN" gets the Chinese placeholder; every other language gets the
        // English one.
        if(language.equals("zh-CN"))
            MyImage=R.mipmap.addphoto2;
        else
            MyImage=R.mipmap.addphoto2en;
        // All six slots start with the placeholder until getMessage, or a capture or pick,
        // replaces it.
        selfquection_img1.setImageResource(MyImage);
        selfquection_img2.setImageResource(MyImage);
        selfquection_img3.setImageResource(MyImage);
        selfquection_img4.setImageResource(MyImage);
        selfquection_img5.setImageResource(MyImage);
        selfquection_img6.setImageResource(MyImage);
        //监听的添加
        selfquection_img1.setOnClickListener(onclick);
        selfquection_img2.setOnClickListener(onclick);
        selfquection_img3.setOnClickListener(onclick);
        selfquection_img4.setOnClickListener(onclick);
        selfquection_img5.setOnClickListener(onclick);
        selfquection_img6.setOnClickListener(onclick);
        //长按监听的添加
        selfquection_img1.setOnLongClickListener(longclick);
        selfquection_img2.setOnLongClickListener(longclick);
        selfquection_img3.setOnLongClickListener(longclick);
        selfquection_img4.setOnLongClickListener(longclick);
        selfquection_img5.setOnLongClickListener(longclick);
        selfquection_img6.setOnLongClickListener(longclick);
        titlebar_back.setOnClickListener(onclick);
        real_layoutcompanyname.setOnClickListener(onclick);
        real_svae.setOnClickListener(onclick);
        // Called last, after every view and listener exists, because its callback writes straight
        // into these views.
        getMessage();//获取当前认证信息
    }
    //获取当前认证信息
    public void getMessage(){
        //打开等待Dialog
        final Dialog mydialog= MyProgress.getDialogs(RealNameActivity.this);
        try {
            JSONObject myjson = new JSONObject();//创建传递的json字符
            // The body is an empty JSON object, so no fields are sent in it. The callbacks run the
            // view updates below.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Account/GetRealNameSettingInfo", myjson.toString(), RealNameActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("zhao", "GetRealNameSettingInfo接口调用失败" + e.toString());
                    // On failure the form stays as it was and a network-error toast is shown.
                    mydialog.dismiss();
                    Utils.MyToast(RealNameActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    //关闭等待Dialog
                    mydialog.dismiss();
                    MyLog.i("zhao", "GetRealNameSettingInfo接口调用成功" + response);
                    try {
                        JSONObject myjson=new JSONObject(response);
                        String  Code=myjson.getString("Code");
                        // Only Code "1000" fills the form; any other code leaves it unchanged and
                        // shows no message. A missing key throws JSONException, which is caught
                        // below and only printed, so every field after the failing key stays
                        // unset.
                        if(Code.equals("1000")){
                            JSONObject dataobject=myjson.getJSONObject("Data");
                            String Name=dataobject.getString("Name");
                            String ComName=dataobject.getString("ComName");
                            String ComAddress=dataobject.getString("ComAddress");
                            JSONArray CertImageArray=dataobject.getJSONArray("FarmCertImageList");
                            // Cleared before refilling so that setUrlImage sees only this
                            // response's images.
                            mylist.clear();
                            //将链接信息存储在实例对象中，且记录前六张图片的id编号
                            for(int i=0;i<CertImageArray.length();i++){
                                JSONObject pictureobject=CertImageArray.getJSONObject(i);
                                String Id=pictureobject.getString("Id");
                                String Path=pictureobject.getString("Path");
                                UsuallyEmpty usuallyEmpty=new UsuallyEmpty();
                                usuallyEmpty.setId(Id);
                                usuallyEmpty.setUsually1(Path);
                                mylist.add(usuallyEmpty);
                                if(i==0){
                                    urlid1=Id;
                                    // ImageLoader loads asynchronously, so the slot shows the stub
                                    // icon until the image arrives or the failure icon if it
                                    // cannot load.
                                    ImageLoader.getInstance().displayImage(Path, selfquection_img1, options);
                                }
                                else if(i==1){
                                    urlid2=Id;
                                    ImageLoader.getInstance().displayImage(Path, selfquection_img2, options);
                                }
                                else if(i==2){
                                    urlid3=Id;
                                    ImageLoader.getInstance().displayImage(Path, selfquection_img3, options);
                                }
                                else if(i==3){
                                    urlid4=Id;
                                    ImageLoader.getInstance().displayImage(Path, selfquection_img4, options);
                                }
                                else if(i==4){
                                    urlid5=Id;
                                    ImageLoader.getInstance().displayImage(Path, selfquection_img5, options);
                                }
                                else if(i==5){
                                    urlid6=Id;
                                    ImageLoader.getInstance().displayImage(Path, selfquection_img6, options);
                                }
                            }
                            real_supername.setText(Name);
                            // The contact phone comes from preferences rather than from the
                            // response.
                            real_superphone.setText(PhoneNum);
                            real_companyname.setText(ComName);
                            real_address.setText(ComAddress);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            //关闭等待Dialog
            mydialog.dismiss();
        }
    }
    //初始化各个按钮的点击事件
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override

        public void onClick(View view) {
            switch (view.getId()){
                case R.id.titlebar_back://返回按钮
                    finish();
                    break;
                case R.id.real_layoutcompanyname://公司选择按钮
                    Intent intent=new Intent();
                    intent.setClass(RealNameActivity.this,AddAdressActivity.class);
                    intent.putExtra("address","2");
                    // Opens the company and address picker with request code 1002.
                    // onActivityResult fills the company name and address whenever a result
                    // arrives with result code 1003, whatever the request code.
                    RealNameActivity.this.startActivityForResult(intent,1002);
                    break;
                case R.id.real_svae://提交按钮
                    // Fields are checked in order: company name, address, contact name, phone.
                    // Only the first empty one is reported, and because of the trim a field of
                    // only spaces counts as empty.
                    if(real_companyname.getText().toString().trim().equals(""))//判断公司名称
                        Utils.MyToast(RealNameActivity.this,getResources().getString(R.string.real_inputname));
                    else if(real_address.getText().toString().trim().equals(""))//判断公司地址
                        Utils.MyToast(RealNameActivity.this,getResources().getString(R.string.real_inputaddress));
                    else if(real_supername.getText().toString().trim().equals(""))//判断负责人姓名
                        Utils.MyToast(RealNameActivity.this,getResources().getString(R.string.real_inputsupername));
                    else if(real_superphone.getText().toString().trim().equals(""))//判断负责人电话
                        Utils.MyToast(RealNameActivity.this,getResources().getString(R.string.real_inputsuperphone));
                    else {//校验通过后
                        // Company name and address are read now, before the confirm dialog opens.
                        // Contact name and phone are read only when confirm is tapped.
                        final String ComName=real_companyname.getText().toString().trim();
                        final String ComAddress=real_address.getText().toString().trim();
                        Utils.HuiDiao huiDiao=new Utils.HuiDiao(){//确定弹窗
                            @Override
                            public void success(TextView cancel, TextView textsubmit, final Dialog dialog) {
                                //取消按钮点击事件
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                //确定按钮点击事件
                                textsubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Rebuilt on every confirm tap, so tapping again after a
                                        // failed check does not pile up duplicate files.
                                        imagearray.clear();
                                        // A slot's file is added only when that slot's bitmap is
                                        // set; a non-null fileN on its own does not count.
                                        if(bitmap1!=null)
                                            imagearray.add(file1);
                                        if(bitmap2!=null)
                                            imagearray.add(file2);
                                        if(bitmap3!=null)
                                            imagearray.add(file3);
                                        if(bitmap4!=null)
                                            imagearray.add(file4);
                                        if(bitmap5!=null)
                                            imagearray.add(file5);
                                        if(bitmap6!=null)
                                            imagearray.add(file6);
                                        // Counts slots backed by a server image. Together with the
                                        // local files this gives the total number of photos.
                                        int uploadedCount=0;
                                        if(!urlid1.equals(""))
                                            uploadedCount+=1;
                                        if(!urlid2.equals(""))
                                            uploadedCount+=1;
                                        if(!urlid3.equals(""))
                                            uploadedCount+=1;
                                        if(!urlid4.equals(""))
                                            uploadedCount+=1;
                                        if(!urlid5.equals(""))
                                            uploadedCount+=1;
                                        if(!urlid6.equals(""))
                                            uploadedCount+=1;
                                        MyLog.i("zhao","imagearray:"+imagearray.size());
                                        // At least two images are needed in total. For example,
                                        // one server image plus one new file gives 1 + 1 = 2 and
                                        // submits. One image of either kind gives 1, shows the
                                        // not-enough-photos toast and leaves the dialog open.
                                        if(imagearray.size()+uploadedCount>1){//如果照片超过一张，则向服务器提交数据
                                            dialog.dismiss();
                                            // Name and phone are read at confirm time, so edits
                                            // made while the dialog was open are included for
                                            // these two fields.
                                            String SuperName=real_supername.getText().toString().trim();
                                            String SuperPhone=real_superphone.getText().toString().trim();
                                            setMessage(SuId,ComAddress,ComName,SuperName,SuperPhone,imagearray);//向服务器提交数据
                                        }
                                        else Utils.MyToast(RealNameActivity.this,getResources().getString(R.string.real_photo_least));//照片数量不足时提示
                                    }
                                });
                                //确定按钮的背景
                                textsubmit.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
                            }
                        };
                        //系统提示弹窗
                        Utils.getDialogout(huiDiao,RealNameActivity.this,getResources().getString(R.string.product_dialogtitle),
                                getResources().getString(R.string.examine_dialogtext),getResources().getString(R.string.mydata_cancel),getResources().getString(R.string.mydata_confirm));
                    }
                    break;
                // Slot 1 is always open. Slot N (2–6) opens only when slot N-1 has a local bitmap
                // or a server id; otherwise a toast asks for the earlier photo first, so images
                // are added front to back.
                case R.id.selfquection_img1:
                    getPhotoDialog(1);
                    break;
                case R.id.selfquection_img2:
                    if(bitmap1!=null||!urlid1.equals(""))
                        getPhotoDialog(2);
                    else Toast.makeText(RealNameActivity.this, getResources().getString(R.string.uploadPictures), Toast.LENGTH_SHORT).show();
                    break;
                case R.id.selfquection_img3:
                    if(bitmap2!=null||!urlid2.equals(""))
                        getPhotoDialog(3);
                    else Toast.makeText(RealNameActivity.this, getResources().getString(R.string.uploadPictures), Toast.LENGTH_SHORT).show();
                    break;
                case R.id.selfquection_img4:
                    if(bitmap3!=null||!urlid3.equals(""))
                        getPhotoDialog(4);
                    else Toast.makeText(RealNameActivity.this, getResources().getString(R.string.uploadPictures), Toast.LENGTH_SHORT).show();
                    break;
                case R.id.selfquection_img5:
                    if(bitmap4!=null||!urlid4.equals(""))
                        getPhotoDialog(5);
                    else Toast.makeText(RealNameActivity.this, getResources().getString(R.string.uploadPictures), Toast.LENGTH_SHORT).show();
                    break;
                case R.id.selfquection_img6:
                    if(bitmap5!=null||!urlid5.equals(""))
                        getPhotoDialog(6);
                    else Toast.makeText(RealNameActivity.this, getResources().getString(R.string.uploadPictures), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    //初始化六个图片按钮的长按事件
    View.OnLongClickListener longclick=new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Returning true consumes the long press, so no click is delivered after the finger
            // lifts and the chooser dialog does not open.
            getLongSwitch(view);//长按方法
            return true;
        }
    };
    //自检申报的拍照图片的基本弹窗
    private void getPhotoDialog(final int number){//1,2,3,4,5,6
        LayoutInflater inflater=LayoutInflater.from(RealNameActivity.this);
        LinearLayout dialog_upgrade= (LinearLayout) inflater.inflate(R.layout.dialog_selfquectionphoto, null);
        //修改弹窗的基本样式及其大小
        final Dialog zhiding_dialog = new Dialog(RealNameActivity.this, R.style.dialog);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setContentView(dialog_upgrade);
        zhiding_dialog.show();
        int width= Utils.getWidth(RealNameActivity.this);
        ViewGroup.LayoutParams params = dialog_upgrade.getLayoutParams();
        // Sizes the dialog to four fifths of the screen width, dividing first in integer
        // arithmetic. A 1080-pixel screen gives 1080/5*4 = 216*4 = 864.
        params.width =width/5*4;
        dialog_upgrade.setLayoutParams(params);
        //获取弹窗上的两个按钮
        TextView dialog_selfquectionphoto= (TextView) dialog_upgrade.findViewById(R.id.dialog_selfquectionphoto);
        TextView dialog_selfquectionpicture=(TextView)dialog_upgrade.findViewById(R.id.dialog_selfquectionpicture);
        //拍照上传按钮的点击事件
        dialog_selfquectionphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
                getPhoto(number);
            }
        });
        //图片上传按钮的点击事件
        dialog_selfquectionpicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
                // For example, slot 3 becomes code 13, which is used for both the
                // storage-permission request and the picker result.
                getPhoto3(number+10);//加10用作与拍照请求码区分
            }
        });
    }
    //拍摄图片的点击事件获取
    private void getPhoto(int number){
        // From API 23 the camera permission is requested at runtime with the slot number as the
        // request code, and onRequestPermissionsResult resumes the capture for codes below 7.
        // Older versions grant the permission at install, so the capture starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//摄像头动态获取权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, number);
            }else {//有权限则直接拍照
                MyLog.i("zhao","运行了权限1");
                getPhoto2(number);//照片文件创建与拍照调用方法
            }
        }else {
            MyLog.i("zhao","运行了权限2");
            getPhoto2(number);//照片文件创建与拍照调用方法
        }
    }
    //照片文件创建与拍照调用
    private void getPhoto2(int number){
        //创建File对象，用于存储拍照后的图片
        File outputImage = new File(getExternalCacheDir(), number+"_"+System.currentTimeMillis()+"output_image.jpg");
        // The file name starts with the slot number and a time stamp, so each capture writes its
        // own file. The file is deleted and recreated so the camera writes into an empty file.
        try {
            // An error while deleting or creating the file is caught and dropped, and the camera
            // is launched anyway.
            if (outputImage.exists()) {//判断outputImage文件是否已存在，若存在则删除
                outputImage.delete();
            }
            outputImage.createNewFile();//创建文件
        } catch (Exception e) {
        }
        if (Build.VERSION.SDK_INT >= 24) {//如果android版本不低于24
            imageUri = FileProvider.getUriForFile(RealNameActivity.this, "com.cytanex.user", outputImage);
        }
        else imageUri = Uri.fromFile(outputImage);
        // The file is held here and bound to its slot only when the capture comes back; it is
        // then the file uploaded.
        captureFile=outputImage;
        //启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The capture result returns to onActivityResult with the slot number 1–6 as the request
        // code.
        startActivityForResult(intent, number);//以图片编号作为请求码
    }
    //图片上传按钮
    private void getPhoto3(int number){
        // Opening the gallery depends on the storage permission. The request reuses the 11–16
        // code, and onRequestPermissionsResult opens the same picker for those codes once the
        // permission is granted.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    number);//和getPhoto()方法一样，自定义一个num，融合于拍照时的回调里
        } else {
            //打开相册
            Matisse.from(RealNameActivity.this)
                    .choose(MimeType.ofImage())//图片类型
                    .countable(true)//true:选中后显示数字;false:选中后显示对号
                    .maxSelectable((17-number))//最大选择数量为剩余的图片位置数
                    .capture(false)
                    .captureStrategy(
                            new CaptureStrategy(true, "com.example.xx.fileprovider"))//存储到哪里
                    .imageEngine(new MyGlideEngine())//图片加载方式
                    .forResult(number);//请求码
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For code 1113, a grant reloads the saved info through getMessage and a refusal closes
        // the activity.
        if(requestCode==1113){//请求码1113的权限回调
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){//如果申请成功
                //重新获取认证信息
                getMessage();
            }else{//没有权限
                finish();
            }
        }
        // Codes 1–6 are camera requests from getPhoto, and the slot number carried as the request
        // code lets the capture resume for the right slot. An empty result array, which Android
        // delivers when the prompt is interrupted, counts as a refusal.
        if(requestCode<7){
            if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED) {
                MyLog.i("zhao", "运行了权限3");
                getPhoto2(requestCode);//照片文件创建与拍照调用方法
            }else
                //没有权限后的状态
                Toast.makeText(RealNameActivity.this,getResources().getString(R.string.open_camera_authority), Toast.LENGTH_SHORT).show();
        }
        // Codes 11–16 are gallery requests from getPhoto3. Once granted, the picker opens with the
        // same settings as there, so 17-requestCode again limits the picks to the slots that
        // remain.
        if(requestCode>10&&requestCode<17){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Matisse.from(RealNameActivity.this)
                        .choose(MimeType.ofImage())//图片类型
                        .countable(true)//true:选中后显示数字;false:选中后显示对号
                        .maxSelectable((17-requestCode))//最大选择数量为剩余的图片位置数
                        .capture(false)
                        .captureStrategy(
                                new CaptureStrategy(true, "com.example.xx.fileprovider"))//存储到哪里
                        .imageEngine(new MyGlideEngine())//图片加载方式
                        .forResult(requestCode);//请求码
            } else {
                Toast.makeText(RealNameActivity.this, getResources().getString(R.string.camera_privileges), Toast.LENGTH_SHORT).show();
            }
        }
    }
    //图片旋转的方法
    private Bitmap rotateBitmap(float degree,Bitmap bitmap){
        Matrix matrix =new Matrix();
        matrix.reset();
        matrix.setRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    //Decodes a captured photo and closes its stream
    private Bitmap decodeUri(Uri uri) throws FileNotFoundException {
        // openInputStream throws FileNotFoundException when the URI cannot be opened, and each
        // slot's case catches that itself. The finally block closes the stream whether or not
        // decoding succeeds.
        InputStream inputstream = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(inputstream);
        } finally {
            try {
                inputstream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code first, so 3 and 1003 are matched before RESULT_OK whatever
        // request produced them. Only RESULT_OK goes on to the request-code switch.
        if(resultCode==3){
            String mail=data.getStringExtra("emailvalue");
        }else if(resultCode==1003){
            //公司地址选择回调
            String latitudes=data.getStringExtra("latitudes");
            String longitudes=data.getStringExtra("longitudes");
            String Address=data.getStringExtra("Address");
            String context=data.getStringExtra("context");
            // The picker's "context" extra becomes the company name, and its "Address" extra
            // becomes the address.
            real_companyname.setText(context);
            real_address.setText(Address);
        }else if(resultCode==RESULT_OK){
            // Request codes 1–6 are camera captures for that slot. Codes 11–16 are gallery picks
            // whose first image goes into slot code-10.
            switch (requestCode) {
                case 1:
                    MyLog.i("zhao","运行了1"+imageUri);
                    try {
                        // 将拍摄的照片显示出来
                        bitmap1 = decodeUri(imageUri);
                        // Every camera case rotates the capture by 90 degrees; gallery picks below
                        // are shown as decoded, without rotation.
                        bitmap1=rotateBitmap(90,bitmap1);//旋转图片
                        MyLog.i("zhao","bitmap:"+bitmap1.getWidth()+"   "+bitmap1.getHeight());
                        selfquection_img1.setImageBitmap(bitmap1);
                        // Clearing the id marks the slot as a new local image, so submit sends
                        // file1 instead of the old server id.
                        urlid1="";//第一张照片的url清空
                        file1=captureFile;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        bitmap2=decodeUri(imageUri);
                        bitmap2=rotateBitmap(90,bitmap2);//旋转图片
                        selfquection_img2.setImageBitmap(bitmap2);
                        urlid2="";
                        file2=captureFile;
                    }catch (FileNotFoundException e){e.printStackTrace();}
                    break;
                case 3:
                    try {
                        bitmap3=decodeUri(imageUri);
                        bitmap3=rotateBitmap(90,bitmap3);//旋转图片
                        selfquection_img3.setImageBitmap(bitmap3);
                        urlid3="";
                        file3=captureFile;
                    }catch (FileNotFoundException e){e.printStackTrace();}
                    break;
                case 4:
                    try {
                        bitmap4=decodeUri(imageUri);
                        bitmap4=rotateBitmap(90,bitmap4);//旋转图片
                        selfquection_img4.setImageBitmap(bitmap4);
                        urlid4="";
                        file4=captureFile;
                    }catch (FileNotFoundException e){e.printStackTrace();}
                    break;
                case 5:
                    try {
                        bitmap5=decodeUri(imageUri);
                        bitmap5=rotateBitmap(90,bitmap5);//旋转图片
                        selfquection_img5.setImageBitmap(bitmap5);
                        urlid5="";
                        file5=captureFile;
                    }catch (FileNotFoundException e){e.printStackTrace();}
                    break;
                case 6:
                    try {
                        bitmap6=decodeUri(imageUri);
                        bitmap6=rotateBitmap(90,bitmap6);//旋转图片
                        selfquection_img6.setImageBitmap(bitmap6);
                        urlid6="";
                        file6=captureFile;
                    }catch (FileNotFoundException e){e.printStackTrace();}
                    break;
                case 11://数据从第一张图片开始添加
                    // Picked URI i fills slot i+1. Utils.getRealPathFromURI turns each content URI
                    // into a file path, which is used both to decode the preview and as the upload
                    // file.
                    List<Uri> mUriList = Matisse.obtainResult(data);
                    for(int i=0;i<mUriList.size();i++) {
                        if(i==0){
                            bitmap1 = BitmapFactory.decodeFile(Utils.getRealPathFromURI(this,mUriList.get(0)));
                            MyLog.i("zhao","bitmap:"+bitmap1.getWidth()+"   "+bitmap1.getHeight());
                            selfquection_img1.setImageBitmap(bitmap1);
                            urlid1="";
                            file1 = new File(Utils.getRealPathFromURI(this, mUriList.get(0)));
                            MyLog.i("zhao","运行了1");
                        }
                        if(i==1){
                            bitmap2 = BitmapFactory.decodeFile(Utils.getRealPathFromURI(this,mUriList.get(1)));
                            selfquection_img2.setImageBitmap(bitmap2);
                            urlid2="";
                            file2 = new File(Utils.getRealPathFromURI(this, mUriList.get(1)));
                            MyLog.i("zhao","运行了2");
                        }
                        if(i==2){
                            bitmap3 = BitmapFactory.decodeFile(Utils.getRealPathFromURI(this,mUriList.get(2)));
                            selfquection_img3.setImageBitmap(bitmap3);
                            urlid3="";
                            file3 = new File(Utils.getRealPathFromURI(this, mUriList.get(2)));
                            MyLog.i("zhao","运行了3");
                        }
                        if(i==3){
                            bitmap4 = BitmapFactory.decodeFile(Utils.getRealPathFromURI(this,mUriList.get(3)));
                            selfquection_img4.setImageBitmap(bitmap4);
                            urlid4="";
                            file4 = new File(Utils.getRealPathFromURI(this, mUriList.get(3)));
                            MyLog.i("zhao","运行了4");
                        }
                        if(i==4){
                            bitmap5 = BitmapFactory.decodeFile(Utils.getRealPathFromURI(this,mUriList.get(4)));
                            selfquection_img5.setImageBitmap(bitmap5);
                            urlid5="";
                            file5 = new File(Utils.getRealPathFromURI(this, mUriList.get(4)));
                        }
                        if(i==5){
                            MyLog.i("zhao","设置了bigmap666");
                            bitmap6 = BitmapFactory.decodeFile(Utils.getRealPathFromURI(this,mUriList.get(5)));
                            selfquection_img6.setImageBitmap(bitmap6);
                            urlid6="";
                            file6 = new File(Utils.getRealPathFromURI(this, mUriList.get(5)));
                        }
                    }
                    break;
                // Same as code 11 shifted by one slot: pick i fills slot i+2, with at most five
                // picks.
                case 12://数据从第二张图片开始添加
                    List<Uri> mUriList2 = Matisse.obtainResult(data);
                    for(int i=0;i<mUriList2.size();i++) {
                        if(i==0){
                            bitmap2 = BitmapFactory.decodeFile(Utils.getRealPathFromURI(this, mUriList2.get(0)));
                            selfquection_img2.setImageBitmap(bitmap2);
                            urlid2="";
                            file2 = new File(Utils.getRealPathFromURI(this, mUriList2.get(0)));
                            MyLog.i("zhao","运行了1");
                        }
                        if(i==1){
                            bitmap3 = BitmapFactory.decodeFile(Utils.getRealPathFromURI(this, mUriList2.get(1)));
                            selfquection_img3.setImageBitmap(bitmap3);
                            urlid3="";
                            file3 = new File(Utils.getRealPathFromURI(this, mUriList2.get(1)));
                            MyLog.i("zhao","运行了2");
                        }
                        if(i==2){
                            bitmap4 = BitmapFactory.decodeFile(Utils.getRealPathFromURI(this, mUriList2.get(2)));
                            selfquection_img4.setImageBitmap(bitmap4);
                            urlid4="";
                            file4 = new File(Utils.getRealPathFromURI(this, mUriList2.get(2)));
                            MyLog.i("zhao","运行了3");
                        }
                        if(i==3){
                            bitmap5 = BitmapFactory.decodeFile(Utils.getRealPathFromURI(this, mUriList2.get(3)));
                            selfquection_img5.setImageBitmap(bitmap5);
                            urlid5="";
                            file5 = new File(Utils.getRealPathFromURI(this, mUriList2.get(3)));
                            MyLog.i("zhao","运行了4");
                        }
                        if(i==4){
                            bitmap6 = BitmapFactory.decodeFile(Utils.getRealPathFromURI(this, mUriList2.get(4)));
                            selfquection_img6.setImageBitmap(bitmap6);
                            urlid6="";
                            file6 = new File(Utils.getRealPathFromURI(this, mUriList2.get(4)));
                        }
                    }
                    break;
                // Pick i fills slot i+3, with at most four picks, so slots 1 and 2 keep what they
                // had.
                case 13://数据从第三张图片开始添加
                    List<Uri> mUriList3 = Matisse.obtainResult(data);
                    for(int i=0;i<mUriList3.size();i++) {
                        if(i==0){
                            bitmap3 = BitmapFactory.decodeFile(Utils.getRealPathFromURI(this, mUriList3.get(0)));
                            selfquection_img3.setImageBitmap(bitmap3);
                            urlid3="";
                            file3 = new File(Utils.getRealPathFromURI(this, mUriList3.get(0)));
                            MyLog.i("zhao","运行了1");
                        }
                        if(i==1){
                            bitmap4 = BitmapFactory.decodeFile(Utils.getRealPathFromURI(this, mUriList3.get(1)));
                            selfquection_img4.setImageBitmap(bitmap4);
                            urlid4="";
                            file4 = new File(Utils.getRealPathFromURI(this, mUriList3.get(1)));
                            MyLog.i("zhao","运行了2");
                        }
                        if(i==2){
                            bitmap5 = BitmapFactory.decodeFile(Utils.getRealPathFromURI(this, mUriList3.get(2)));
                            selfquection_img5.setImageBitmap(bitmap5);
                            urlid5="";
                            file5 = new File(Utils.getRealPathFromURI(this, mUriList3.get(2)));
                            MyLog.i("zhao","运行了3");
                        }
                        if(i==3){
                            bitmap6 = BitmapFactory.decodeFile(Utils.getRealPathFromURI(this, mUriList3.get(3)));
                            selfquection_img6.setImageBitmap(bitmap6);
                            urlid6="";
                            file6 = new File(Utils.getRealPathFromURI(this, mUriList3.get(3)));
                            MyLog.i("zhao","运行了4");
                        }
                    }
                    break;
                // Pick i fills slot i+4, with at most three picks.
                case 14://数据从第四张图片开始添加
                    List<Uri> mUriList4 = Matisse.obtainResult(data);
                    for(int i=0;i<mUriList4.size();i++) {
                        if(i==0){
                            bitmap4 = BitmapFactory.decodeFile(Utils.getRealPathFromURI(this, mUriList4.get(0)));
                            selfquection_img4.setImageBitmap(bitmap4);
                            urlid4="";
                            file4 = new File(Utils.getRealPathFromURI(this, mUriList4.get(0)));
                            MyLog.i("zhao","运行了1");
                        }
                        if(i==1){
                            bitmap5 = BitmapFactory.decodeFile(Utils.getRealPathFromURI(this, mUriList4.get(1)));
                            selfquection_img5.setImageBitmap(bitmap5);
                            urlid5="";
                            file5= new File(Utils.getRealPathFromURI(this, mUriList4.get(1)));
                            MyLog.i("zhao","运行了2");
                        }
                        if(i==2){
                            bitmap6 = BitmapFactory.decodeFile(Utils.getRealPathFromURI(this, mUriList4.get(2)));
                            selfquection_img6.setImageBitmap(bitmap6);
                            urlid6="";
                            file6 = new File(Utils.getRealPathFromURI(this, mUriList4.get(2)));
                            MyLog.i("zhao","运行了3");
                        }
                    }
                    break;
                // Pick i fills slot i+5, with at most two picks.
                case 15://数据从第五张图片开始添加
                    List<Uri> mUriList5 = Matisse.obtainResult(data);
                    for(int i=0;i<mUriList5.size();i++) {
                        if(i==0){
                            bitmap5 = BitmapFactory.decodeFile(Utils.getRealPathFromURI(this, mUriList5.get(0)));
                            selfquection_img5.setImageBitmap(bitmap5);
                            urlid5="";
                            file5 = new File(Utils.getRealPathFromURI(this, mUriList5.get(0)));
                            MyLog.i("zhao","运行了1");
                        }
                        if(i==1){
                            bitmap6 = BitmapFactory.decodeFile(Utils.getRealPathFromURI(this, mUriList5.get(1)));
                            selfquection_img6.setImageBitmap(bitmap6);
                            urlid6="";
                            file6 = new File(Utils.getRealPathFromURI(this, mUriList5.get(1)));
                            MyLog.i("zhao","运行了2");
                        }
                    }
                    break;
                // A single pick replaces slot 6.
                case 16://数据添加到第六张图片
                    List<Uri> mUriList6 = Matisse.obtainResult(data);
                    for(int i=0;i<mUriList6.size();i++) {
                        if(i==0){
                            bitmap6 = BitmapFactory.decodeFile(Utils.getRealPathFromURI(this, mUriList6.get(0)));
                            selfquection_img6.setImageBitmap(bitmap6);
                            urlid6="";
                            file6 = new File(Utils.getRealPathFromURI(this, mUriList6.get(0)));
                            MyLog.i("zhao","运行了2");
                        }
                    }
                    break;
            }
        }
    }
    //设置url上的图片
    private void setUrlImage(String url,ImageView mysetView){
        for(int i=0;i<mylist.size();i++) {
            UsuallyEmpty usuallyEmpty=mylist.get(i);
            String id=usuallyEmpty.getId();
            if(url.equals(id)){
                ImageLoader.getInstance().displayImage(usuallyEmpty.getUsually1(), mysetView, options);
                break;
            }
        }
    }
    //长按删除对应图片，后面的图片依次前移；有bitmap则显示bitmap，否则有url则显示url图片，都没有则显示默认图片
    private void getLongSwitch(View view){
        switch (view.getId()){
            case R.id.selfquection_img1:
                bitmap1=bitmap2;
                bitmap2=bitmap3;
                bitmap3=bitmap4;
                bitmap4=bitmap5;
                bitmap5=bitmap6;
                file1=file2;
                file2=file3;
                file3=file4;
                file4=file5;
                file5=file6;
                urlid1=urlid2;
                urlid2=urlid3;
                urlid3=urlid4;
                urlid4=urlid5;
                urlid5=urlid6;
                urlid6="";
                // Each shifted slot is redrawn, preferring the local bitmap, then the server image
                // looked up by id, then the placeholder. An ImageView keeps its old content until
                // it is set again.
                if(bitmap1!=null)
                    selfquection_img1.setImageBitmap(bitmap1);
                else if(!urlid1.equals(""))
                    setUrlImage(urlid1,selfquection_img1);
                else selfquection_img1.setImageResource(MyImage);
                if(bitmap2!=null)
                    selfquection_img2.setImageBitmap(bitmap2);
                else if(!urlid2.equals(""))
                    setUrlImage(urlid2,selfquection_img2);
                else selfquection_img2.setImageResource(MyImage);
                if(bitmap3!=null)
                    selfquection_img3.setImageBitmap(bitmap3);
                else if(!urlid3.equals(""))
                    setUrlImage(urlid3,selfquection_img3);
                else selfquection_img3.setImageResource(MyImage);
                if(bitmap4!=null)
                    selfquection_img4.setImageBitmap(bitmap4);
                else if(!urlid4.equals(""))
                    setUrlImage(urlid4,selfquection_img4);
                else selfquection_img4.setImageResource(MyImage);
                if(bitmap5!=null)
                    selfquection_img5.setImageBitmap(bitmap5);
                else if(!urlid5.equals(""))
                    setUrlImage(urlid5,selfquection_img5);
                else selfquection_img5.setImageResource(MyImage);
                // Slot 6 has nothing to pull from, so it shows the placeholder and its bitmap is
                // cleared. file6 is left in place but is not sent while bitmap6 is null.
                bitmap6=null;
                selfquection_img6.setImageResource(MyImage);
                break;
            case R.id.selfquection_img2:
                bitmap2=bitmap3;
                bitmap3=bitmap4;
                bitmap4=bitmap5;
                bitmap5=bitmap6;
                file2=file3;
                file3=file4;
                file4=file5;
                file5=file6;
                urlid2=urlid3;
                urlid3=urlid4;
                urlid4=urlid5;
                urlid5=urlid6;
                urlid6="";
                if(bitmap2!=null)
                    selfquection_img2.setImageBitmap(bitmap2);
                else if(!urlid2.equals(""))
                    setUrlImage(urlid2,selfquection_img2);
                else selfquection_img2.setImageResource(MyImage);
                if(bitmap3!=null)
                    selfquection_img3.setImageBitmap(bitmap3);
                else if(!urlid3.equals(""))
                    setUrlImage(urlid3,selfquection_img3);
                else selfquection_img3.setImageResource(MyImage);
                if(bitmap4!=null)
                    selfquection_img4.setImageBitmap(bitmap4);
                else if(!urlid4.equals(""))
                    setUrlImage(urlid4,selfquection_img4);
                else selfquection_img4.setImageResource(MyImage);
                if(bitmap5!=null)
                    selfquection_img5.setImageBitmap(bitmap5);
                else if(!urlid5.equals(""))
                    setUrlImage(urlid5,selfquection_img5);
                else selfquection_img5.setImageResource(MyImage);
                bitmap6=null;
                selfquection_img6.setImageResource(MyImage);
                break;
            case R.id.selfquection_img3:
                bitmap3=bitmap4;
                bitmap4=bitmap5;
                bitmap5=bitmap6;
                file3=file4;
                file4=file5;
                file5=file6;
                urlid3=urlid4;
                urlid4=urlid5;
                urlid5=urlid6;
                urlid6="";
                if(bitmap3!=null)
                    selfquection_img3.setImageBitmap(bitmap3);
                else if(!urlid3.equals(""))
                    setUrlImage(urlid3,selfquection_img3);
                else selfquection_img3.setImageResource(MyImage);
                if(bitmap4!=null)
                    selfquection_img4.setImageBitmap(bitmap4);
                else if(!urlid4.equals(""))
                    setUrlImage(urlid4,selfquection_img4);
                else selfquection_img4.setImageResource(MyImage);
                if(bitmap5!=null)
                    selfquection_img5.setImageBitmap(bitmap5);
                else if(!urlid5.equals(""))
                    setUrlImage(urlid5,selfquection_img5);
                else selfquection_img5.setImageResource(MyImage);
                bitmap6=null;
                selfquection_img6.setImageResource(MyImage);
                break;
            case R.id.selfquection_img4:
                bitmap4=bitmap5;
                bitmap5=bitmap6;
                file4=file5;
                file5=file6;
                urlid4=urlid5;
                urlid5=urlid6;
                urlid6="";
                if(bitmap4!=null)
                    selfquection_img4.setImageBitmap(bitmap4);
                else if(!urlid4.equals(""))
                    setUrlImage(urlid4,selfquection_img4);
                else selfquection_img4.setImageResource(MyImage);
                if(bitmap5!=null)
                    selfquection_img5.setImageBitmap(bitmap5);
                else if(!urlid5.equals(""))
                    setUrlImage(urlid5,selfquection_img5);
                else selfquection_img5.setImageResource(MyImage);
                bitmap6=null;
                selfquection_img6.setImageResource(MyImage);
                break;
            case R.id.selfquection_img5:
                bitmap5=bitmap6;
                file5=file6;
                urlid5=urlid6;
                urlid6="";
                if(bitmap5!=null)
                    selfquection_img5.setImageBitmap(bitmap5);
                else if(!urlid5.equals(""))
                    setUrlImage(urlid5,selfquection_img5);
                else selfquection_img5.setImageResource(MyImage);
                bitmap6=null;
                selfquection_img6.setImageResource(MyImage);
                break;
            // Deleting the last slot shifts nothing; only slot 6's id and bitmap are cleared.
            case R.id.selfquection_img6:
                urlid6="";
                bitmap6=null;
                selfquection_img6.setImageResource(MyImage);
                break;
        }
    }
    //接口上传信息信息
    public void setMessage(String Suid,String ComAddress,String ComName,final String SuperName,String SuperPhone,ArrayList imagelist){
        //打开等待Dialog
        final Dialog mydialog= MyProgress.getDialogs(RealNameActivity.this);
        // An empty map passed as the extra map argument of okHttpUploadListFile.
        HashMap fileMap = new HashMap<>();//附加的空Map
        HashMap paramsMap2 = new HashMap<>();//参数的Map
        paramsMap2.put("SuId",Suid);
        paramsMap2.put("Name",SuperName);
        paramsMap2.put("ComContact",SuperPhone);
        paramsMap2.put("ComName",ComName);
        paramsMap2.put("ComAddress",ComAddress);
        // For example, urlid1="a" and urlid2="b" with the rest empty builds "a,b,", and the
        // trailing comma is then cut off to give "a,b". With no ids at all, the field is sent as
        // an empty string.
        String urlids="";//已上传图片的id，以逗号分隔
        if(!urlid1.equals(""))
            urlids+=urlid1+",";
        if(!urlid2.equals(""))
            urlids+=urlid2+",";
        if(!urlid3.equals(""))
            urlids+=urlid3+",";
        if(!urlid4.equals(""))
            urlids+=urlid4+",";
        if(!urlid5.equals(""))
            urlids+=urlid5+",";
        if(!urlid6.equals(""))
            urlids+=urlid6+",";
        if(!urlids.equals(""))
            urlids=urlids.substring(0,urlids.length()-1);
        paramsMap2.put("UploadedFarmCertPicIds",urlids);
        MyLog.i("zhao","urlids:"+urlids);
        MyLog.i("zhao","paramsMap2:"+paramsMap2.toString()+"   "+imagelist.size());
        // Both result callbacks dismiss the wait dialog opened above. onProgress is left empty, so
        // upload progress is not shown.
        OkhttpUtil.okHttpUploadListFile(appUtils.URLKINGHOO5+"api/Account/SetRealNameSettingInfo",paramsMap2,imagelist,"file","file/*",fileMap,new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                MyLog.i("zhao", "SetRealNameSettingInfo接口调用失败" + e.toString());
                mydialog.dismiss();
                Utils.MyToast(RealNameActivity.this,getResources().getString(R.string.network_error));
            }

            @Override
            public void onResponse(String response) {
                mydialog.dismiss();
                MyLog.i("zhao", "SetRealNameSettingInfo接口调用成功" + response);
                try {
                    JSONObject myjson=new JSONObject(response);
                    String Code=myjson.getString("Code");
                    // On Code "1000", the contact name is saved as FullName and Email is cleared
                    // in the "language" preferences, then the main screen opens with mainaddress
                    // "1". Any other code shows only the code in a toast, and a JSONException is
                    // printed.
                    if(Code.equals("1000")){
                        //用户信息存储
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("Email","");
                        editor.putString("FullName", real_supername.getText().toString());
                        // commit writes synchronously, so the saved name is in place before the
                        // next screen starts.
                        editor.commit();//提交
                        Utils.MyToast(RealNameActivity.this,getResources().getString(R.string.real_examine));
                        Intent intent=new Intent();
                        intent.setClass(RealNameActivity.this,MainNewActivity.class);
                        intent.putExtra("mainaddress","1");
                        startActivity(intent);
                    }else Utils.MyToast(RealNameActivity.this,"Code"+Code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(float progress, long total) {

            }
        });
    }
    @Override
    protected void onDestroy() {
        // Removal here pairs with addActivity in onCreate.
        super.onDestroy();
        //将此活动从管理器中去除
        ActivityCollector.removeActivity(this);
    }
}
