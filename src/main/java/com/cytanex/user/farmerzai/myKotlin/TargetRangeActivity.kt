/*
 * Screen that loads upper and lower limits per input item for one of three parameter types from
 * the server, shows them in a one-column list, and lets the user switch into an edit mode and post
 * the edited limits back. The three tab buttons set `type` and call getMessage, which empties
 * mylist, posts the type and refills mylist from the reply. Edits reach mylist through
 * activityInput2, called by the adapter. The bottom button flips click_button: entering edit mode
 * marks every row editable, and saving turns mylist into a JSON array and sends it with the
 * current type through setKeep.
 */
package com.cytanex.user.farmerzai.myKotlin

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cytanex.user.farmerzai.MyActivity
import com.cytanex.user.farmerzai.MyAdapter.TargetRangAdapter
import com.cytanex.user.farmerzai.MyView.MyProgress
import com.cytanex.user.farmerzai.R
import com.cytanex.user.farmerzai.empty.TargetRangEmpty
import com.cytanex.user.farmerzai.okhttp.CallBackUtil
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil
import com.cytanex.user.farmerzai.util.ActivityCollector
import com.cytanex.user.farmerzai.util.MyLog
import com.cytanex.user.farmerzai.util.MyTabbar
import com.cytanex.user.farmerzai.util.Utils
import com.cytanex.user.farmerzai.util.appUtils

import okhttp3.Call

import org.json.JSONArray
import org.json.JSONObject

class TargetRangeActivity : MyActivity() {


    lateinit var titlebar_back:ImageView
    lateinit var titlebar_title:TextView
    lateinit var adapter:TargetRangAdapter
    var type:String="1"
    /**
     * When true the rows are editable and the bottom button shows the save label. The value is
     * copied into each row's isEditLook, including rows loaded later by getMessage, so edit mode
     * carries over when the user switches tabs.
     */
    private var click_button = false//true是编辑模式 false是保存模式
    var mylist:MutableList<TargetRangEmpty> = mutableListOf()
    /**
     * Handed to the adapter, which reports an entered value together with its row position.
     * limitType 1 writes the upper limit and any other value writes the lower limit. Because the
     * row object in mylist is changed in place, the next save picks up the value. An index outside
     * mylist throws inside the try, and the input is then dropped without notice.
     */
    var activityInput2: TargetRangAdapter.FarmerDetailsInput2 = object : TargetRangAdapter.FarmerDetailsInput2 {
        override fun onInput(position: Int, value: Float, limitType: Int) {

            try {
                MyLog.i("wang","我运行了这里："+"sss"+position+"   "+mylist.size)

                var mydata = mylist[position]
                if(limitType==1){
                    //上限
                    mydata.limit = value
                }else{
                    //下限
                    mydata.lowerLimit = value
                }
                mylist[position] = mydata
            }catch (e: Exception) {

            }

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the screen with ActivityCollector; onDestroy removes it again.
        ActivityCollector.addActivity(this)
        MyTabbar.setStatusBarColor(this,resources.getColor(R.color.myblue))
        // Must come before init, because init looks up views in this layout.
        setContentView(R.layout.activity_target_range)
        init()
    }
    private fun init(){
        titlebar_back=findViewById(R.id.titlebar_back)
        titlebar_title=findViewById(R.id.titlebar_title)

        titlebar_title.setText(getString(R.string.main_manage_setting_range))//  设置Range
        titlebar_back.setOnClickListener(onclick)
        findViewById<TextView>(R.id.target_index_button1).setOnClickListener(onclick)
        findViewById<TextView>(R.id.target_index_button2).setOnClickListener(onclick)
        findViewById<TextView>(R.id.target_index_button3).setOnClickListener(onclick)
        findViewById<TextView>(R.id.main_manage_example).setOnClickListener(onclick)

        findViewById<TextView>(R.id.target_index_bottom_button).setOnClickListener(onclick)

        // The adapter is given mylist itself, so the clear and add calls on mylist in getMessage
        // are what the list shows after each notifyDataSetChanged.
        adapter = TargetRangAdapter(R.layout.list_select_target_range,mylist,this)
        findViewById<RecyclerView>(R.id.target_index_recycle).layoutManager = GridLayoutManager(this,1)
        findViewById<RecyclerView>(R.id.target_index_recycle).adapter=adapter
        // Connects row edits to activityInput2 before any rows are loaded.
        adapter.setOnmyinput(activityInput2)

        adapter.notifyDataSetChanged()
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                var mydata = mylist[i]
            }

        })

        // The "address" extra picks the first tab. A missing extra defaults to 1, which keeps type
        // "1" and loads tab 1. Any other value selects tab 2, with the same styling as the tab 2
        // click branch.
        if(intent.getIntExtra("address",1)==1){
            getMessage(this,"1")
        }else{
            type="2"
            findViewById<TextView>(R.id.target_index_button1).setBackgroundColor(Color.parseColor("#00000000"))
            findViewById<TextView>(R.id.target_index_button2).setBackgroundResource(R.drawable.radius_blue)
            findViewById<TextView>(R.id.target_index_button3).setBackgroundColor(Color.parseColor("#00000000"))


            findViewById<TextView>(R.id.target_index_button1).setTextColor(Color.parseColor("#599bff"))
            findViewById<TextView>(R.id.target_index_button2).setTextColor(Color.parseColor("#ffffff"))
            findViewById<TextView>(R.id.target_index_button3).setTextColor(Color.parseColor("#599bff"))
            findViewById<View>(R.id.target_index_view1).visibility=View.GONE

            findViewById<View>(R.id.target_index_view2).visibility=View.GONE

            getMessage(this,"2")
        }



    }
    /**
     * One listener serves the back button, the example link, the three tabs and the bottom button,
     * told apart by view id.
     */
    var onclick: View.OnClickListener = View.OnClickListener { v ->
        when(v.id){

            //Example
            R.id.main_manage_example->{
                setDialog()
            }
            //返回
            R.id.titlebar_back->{
                finish()
            }
            // Each tab branch gives the chosen button the radius_blue background and white text,
            // and makes the other two transparent with blue text. It then sets the two divider
            // views (tab 1 shows view2, tab 3 shows view1, tab 2 hides both) and reloads. type
            // must be set first, because a later save sends it.
            R.id.target_index_button1->{
                type="1"
                findViewById<TextView>(R.id.target_index_button1).setBackgroundResource(R.drawable.radius_blue)
                findViewById<TextView>(R.id.target_index_button2).setBackgroundColor(Color.parseColor("#00000000"))
                findViewById<TextView>(R.id.target_index_button3).setBackgroundColor(Color.parseColor("#00000000"))


                findViewById<TextView>(R.id.target_index_button1).setTextColor(Color.parseColor("#ffffff"))
                findViewById<TextView>(R.id.target_index_button2).setTextColor(Color.parseColor("#599bff"))
                findViewById<TextView>(R.id.target_index_button3).setTextColor(Color.parseColor("#599bff"))
                findViewById<View>(R.id.target_index_view1).visibility=View.GONE

                findViewById<View>(R.id.target_index_view2).visibility=View.VISIBLE
                getMessage(this,"1")
            }
            R.id.target_index_button2->{
                type="2"
                findViewById<TextView>(R.id.target_index_button1).setBackgroundColor(Color.parseColor("#00000000"))
                findViewById<TextView>(R.id.target_index_button2).setBackgroundResource(R.drawable.radius_blue)
                findViewById<TextView>(R.id.target_index_button3).setBackgroundColor(Color.parseColor("#00000000"))


                findViewById<TextView>(R.id.target_index_button1).setTextColor(Color.parseColor("#599bff"))
                findViewById<TextView>(R.id.target_index_button2).setTextColor(Color.parseColor("#ffffff"))
                findViewById<TextView>(R.id.target_index_button3).setTextColor(Color.parseColor("#599bff"))
                findViewById<View>(R.id.target_index_view1).visibility=View.GONE

                findViewById<View>(R.id.target_index_view2).visibility=View.GONE

                getMessage(this,"2")
            }
            R.id.target_index_button3->{
                type="3"
                findViewById<TextView>(R.id.target_index_button1).setBackgroundColor(Color.parseColor("#00000000"))
                findViewById<TextView>(R.id.target_index_button2).setBackgroundColor(Color.parseColor("#00000000"))
                findViewById<TextView>(R.id.target_index_button3).setBackgroundResource(R.drawable.radius_blue)


                findViewById<TextView>(R.id.target_index_button1).setTextColor(Color.parseColor("#599bff"))
                findViewById<TextView>(R.id.target_index_button2).setTextColor(Color.parseColor("#599bff"))
                findViewById<TextView>(R.id.target_index_button3).setTextColor(Color.parseColor("#ffffff"))
                findViewById<View>(R.id.target_index_view1).visibility=View.VISIBLE
                findViewById<View>(R.id.target_index_view2).visibility=View.GONE
                getMessage(this,"3")

            }
            R.id.target_index_bottom_button->{
                // click_button true means the user is in edit mode and is now saving. The flag is
                // cleared before the request, but the rows keep isEditLook true until setKeep
                // succeeds.
                if(click_button){
                    //保存
                    click_button=false
                    findViewById<TextView>(R.id.target_index_bottom_button).setText(getString(R.string.see_farmer_edit))//编辑
                    // Builds one object per row with InputItemId, Limit and LowerLimit. For
                    // example, two rows give an array of two objects. An empty mylist gives the
                    // range 0..-1, so an empty array is sent.
                    var mAryDetails = JSONArray()
                    for(i in 0..mylist.size-1){
                        var mData = JSONObject()
                        var mydata  = mylist[i]
                        mData.put("InputItemId",mydata.inputItemId)
                        mData.put("Limit", mydata.limit)
                        mData.put("LowerLimit", mydata.lowerLimit)
                        mAryDetails.put(mData)

                    }
                    //开始保存
                    setKeep(this,type, mAryDetails)

                }else{
                    //编辑
                    click_button=true
                    findViewById<TextView>(R.id.target_index_bottom_button).setText(getString(R.string.forgot2_ok))//保存
                    for (i in 0..mylist.size-1){
                        var mydata = mylist[i]
                        mydata.isEditLook=click_button
                        mylist[i]= mydata
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
    /**
     * Shows a full-screen example image in a dialog. Tapping the image or outside the dialog
     * closes it.
     */
    private fun setDialog(){
        var v = LayoutInflater.from(this).inflate(R.layout.dialog_target_range,null) as LinearLayout//得到弹出框的视图
        var dialog = Dialog(this,R.style.dialog)//创建一个自定义的dialog
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(v)
        //设置弹出框的其它属性
        var screenWidth = Utils.getWidth(this)//获取屏幕宽度
        var screenHeight = Utils.getHeight(this)

        // The size is applied to the layout params that v holds once it has been set as the
        // dialog's content, stretching it to the width and height returned by Utils.
        var params = v.layoutParams
        params.width=screenWidth
        params.height=screenHeight

        v.layoutParams=params
        //按钮事件
        var imgs:ImageView
        imgs=dialog.findViewById(R.id.dialog_target_range_imgs)
        // Only the language "zh-CN" gets the Chinese image; every other language gets the _en
        // image.
        if(MyTabbar.getLanguage(this)=="zh-CN"){
            imgs.setImageResource(R.mipmap.dialog_target_img)
        }else{
            imgs.setImageResource(R.mipmap.dialog_target_img_en)
        }
        imgs.setOnClickListener{
            dialog.dismiss()
        }
        dialog.show()//显示对话框

    }
    /**
     * 获取表格里面的信息
     */
    private fun getMessage(mActivity: Activity,type:String){
        // Clearing and redrawing before the request removes the previous tab's rows at once. If
        // the request fails or the reply has any other code, the list stays empty.
        mylist.clear()
        adapter.notifyDataSetChanged()
        // The progress dialog is dismissed in both the failure and the response callbacks.
        val dialog = MyProgress.getDialogs(mActivity)
        try {
            val params = JSONObject()
            params.put("ParameterType", type)
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/MasterData/GetTargetComponentsByParameterType", params.toString(), this, object : CallBackUtil.CallBackString() {
                override fun onFailure(call: Call, e: Exception) {
                    MyLog.i("wang","GetTargetComponentsByParameterType接口调用失败$e")

                    dialog.dismiss()
                    Utils.MyToast(mActivity,mActivity.resources.getString(R.string.network_error))//网络异常
                }
                override fun onResponse(response: String) {
                    dialog.dismiss()
                    MyLog.i("wang","GetTargetComponentsByParameterType接口调用成功$response")
                    try {
                        var jsonObjects = JSONObject(response)
                        // The server's Code is compared as the string "1000"; any other value
                        // counts as an error.
                        if(jsonObjects.getString("Code") == "1000"){
                            var jsonArray = jsonObjects.getJSONArray("Data")
                            // The old rows were already cleared when the request was sent, so any
                            // other code leaves the list empty.
                            mylist.clear()
                            // Each element must have all four keys. A missing key or a non-number
                            // limit throws into the catch below, which redraws and shows a network
                            // error. Rows added before that element stay in the list.
                            for (i in 0..jsonArray.length()-1) {
                                var jsonObject = jsonArray.get(i) as JSONObject
                                var InputItemId = jsonObject.getString("InputItemId")//编码
                                var InputItemName = jsonObject.getString("InputItemName")//名称
                                var Limit = jsonObject.getDouble("Limit")//上限
                                var LowerLimit = jsonObject.getDouble("LowerLimit")//下限


                                var mydata = TargetRangEmpty()
                                mydata.inputItemName=InputItemName
                                mydata.inputItemId=InputItemId
                                // The limits arrive as doubles and are stored as floats, so very
                                // precise values lose digits.
                                mydata.limit=Limit.toFloat()
                                mydata.lowerLimit=LowerLimit.toFloat()
                                // New rows take the current mode, so loading while editing gives
                                // rows that are editable at once.
                                mydata.isEditLook=click_button
                                mylist.add(mydata)

                            }
                            adapter.notifyDataSetChanged()
                        }else{
                            Utils.MyToast(mActivity,mActivity.resources.getString(R.string.network_error))//网络异常
                        }
                    }catch (e:Exception){
                        adapter.notifyDataSetChanged()
                        Utils.MyToast(mActivity,mActivity.resources.getString(R.string.network_error))//网络异常
                    }
                }
            })
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts the parameter type, the user name from MyTabbar and the row array to the save
     * endpoint. The caller has already set click_button to false.
     */
    private fun setKeep(mActivity: Activity,type: String,nData: JSONArray){
        val dialog = MyProgress.getDialogs(mActivity)
        try {

            var userName = MyTabbar.getUserName(mActivity)
            val params = JSONObject()
            params.put("ParameterType", type)
            params.put("LastUpdateName",userName)
            params.put("TargetComponents",nData)

            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/MasterData/AddOrModifyTargetComponent", params.toString(), this, object : CallBackUtil.CallBackString() {
                override fun onFailure(call: Call, e: Exception) {
                    MyLog.i("wang","AddOrModifyTargetComponent接口调用失败$e")//报错
                    // On failure the screen goes back to edit mode with the save label, so the
                    // user can try again. The rows were never made read-only, so they stay
                    // editable.
                    click_button=true
                    findViewById<TextView>(R.id.target_index_bottom_button).setText(getString(R.string.forgot2_ok))//保存

                    dialog.dismiss()
                    Utils.MyToast(mActivity,mActivity.resources.getString(R.string.network_error))//网络异常
                }
                override fun onResponse(response: String) {
                    dialog.dismiss()
                    MyLog.i("wang","AddOrModifyTargetComponent接口调用成功$response")
                    try {
                        var jsonObjects = JSONObject(response)
                        if(jsonObjects.getString("Code") == "1000"){
                            Utils.MyToast(mActivity,mActivity.resources.getString(R.string.add_farmer_custom_keepsubmit))//提交成功
                            // click_button is false at this point, so every row is set back to
                            // read-only and the list is redrawn.
                            for (i in 0..mylist.size-1){
                                var mydata = mylist[i]
                                mydata.isEditLook=click_button
                                mylist[i]= mydata
                            }
                            adapter.notifyDataSetChanged()
                        }else{
                            // A reply with a code other than "1000" is treated like a failure:
                            // edit mode and the save label come back.
                            click_button=true
                            findViewById<TextView>(R.id.target_index_bottom_button).setText(getString(R.string.forgot2_ok))//保存
                            Utils.MyToast(mActivity,mActivity.resources.getString(R.string.network_error))//网络异常
                        }
                    }catch (e:Exception){

                    }
                }
            })
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addActivity call in onCreate.
        ActivityCollector.removeActivity(this)
    }
}
