/*
 * Shows which input items appear on a report for one of three parameter types, and lets the user
 * change and save that choice. onCreate builds the view, and init wires a single click listener,
 * binds mylist to a three-column grid and loads type "1". getMessage posts the type and rebuilds
 * mylist from the reply, while setKeep posts the edited list back together with the current type.
 * The bottom button toggles the click_button flag: grid taps flip an item's state only while it is
 * set, and clearing it again triggers the save.
 */
package com.cytanex.user.farmerzai.myKotlin

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.cytanex.user.farmerzai.MyActivity
import com.cytanex.user.farmerzai.MyAdapter.SelectIndexAdapter
import com.cytanex.user.farmerzai.MyView.MyProgress
import com.cytanex.user.farmerzai.R
import com.cytanex.user.farmerzai.empty.UsuallyEmpty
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

class SelectIndexActivity : MyActivity() {
    /**
     * Built in init over the same mylist instance, so every change to mylist must be followed by
     * notifyDataSetChanged.
     */
    lateinit var adapter: SelectIndexAdapter //适配器
    lateinit var titlebar_back: ImageView
    lateinit var titlebar_title: TextView
    /**
     * The parameter type currently on screen; setKeep sends it. It starts at "1" to match the load
     * at the end of init.
     */
    var type: String = "1"
    /**
     * Edited in place and never replaced, because the adapter keeps this reference. An item's
     * state is "1" when it is shown on the report and "0" when it is hidden.
     */
    var mylist: MutableList<UsuallyEmpty> = mutableListOf()

    /**
     * One listener serves the back arrow, the three type tabs and the bottom button, dispatched on
     * the clicked view's id.
     */
    var onclick: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.titlebar_back -> {
                    finish()
                }
                // Each tab branch gives the selected button the radius_blue background and white
                // text, and the other two a transparent background and #599bff text. It then sets
                // the two divider views: type 1 shows view2, type 2 hides both, and type 3 shows
                // view1.
                R.id.select_index_button1 -> { //类型1
                    type = "1"
                    findViewById<TextView>(R.id.select_index_button1).setBackgroundResource(R.drawable.radius_blue)
                    findViewById<TextView>(R.id.select_index_button2).setBackgroundColor(Color.parseColor("#00000000"))
                    findViewById<TextView>(R.id.select_index_button3).setBackgroundColor(Color.parseColor("#00000000"))
                    findViewById<TextView>(R.id.select_index_button1).setTextColor(Color.parseColor("#ffffff"))
                    findViewById<TextView>(R.id.select_index_button2).setTextColor(Color.parseColor("#599bff"))
                    findViewById<TextView>(R.id.select_index_button3).setTextColor(Color.parseColor("#599bff"))
                    findViewById<View>(R.id.select_index_view1).visibility = View.GONE
                    findViewById<View>(R.id.select_index_view2).visibility = View.VISIBLE
                    // getMessage clears mylist first, so unsaved toggles made under the previous
                    // type are dropped.
                    getMessage(this@SelectIndexActivity, "1")
                }
                R.id.select_index_button2 -> { //类型2
                    type = "2"
                    findViewById<TextView>(R.id.select_index_button1).setBackgroundColor(Color.parseColor("#00000000"))
                    findViewById<TextView>(R.id.select_index_button2).setBackgroundResource(R.drawable.radius_blue)
                    findViewById<TextView>(R.id.select_index_button3).setBackgroundColor(Color.parseColor("#00000000"))
                    findViewById<TextView>(R.id.select_index_button1).setTextColor(Color.parseColor("#599bff"))
                    findViewById<TextView>(R.id.select_index_button2).setTextColor(Color.parseColor("#ffffff"))
                    findViewById<TextView>(R.id.select_index_button3).setTextColor(Color.parseColor("#599bff"))
                    findViewById<View>(R.id.select_index_view1).visibility = View.GONE
                    findViewById<View>(R.id.select_index_view2).visibility = View.GONE
                    getMessage(this@SelectIndexActivity, "2")
                }
                R.id.select_index_button3 -> { //类型3
                    type = "3"
                    findViewById<TextView>(R.id.select_index_button1).setBackgroundColor(Color.parseColor("#00000000"))
                    findViewById<TextView>(R.id.select_index_button2).setBackgroundColor(Color.parseColor("#00000000"))
                    findViewById<TextView>(R.id.select_index_button3).setBackgroundResource(R.drawable.radius_blue)
                    findViewById<TextView>(R.id.select_index_button1).setTextColor(Color.parseColor("#599bff"))
                    findViewById<TextView>(R.id.select_index_button2).setTextColor(Color.parseColor("#599bff"))
                    findViewById<TextView>(R.id.select_index_button3).setTextColor(Color.parseColor("#ffffff"))
                    findViewById<View>(R.id.select_index_view1).visibility = View.VISIBLE
                    findViewById<View>(R.id.select_index_view2).visibility = View.GONE
                    getMessage(this@SelectIndexActivity, "3")
                }
                R.id.select_index_bottom_button -> { //底部按钮
                    // When true the screen is in edit mode, so this tap ends editing and saves;
                    // otherwise the else branch starts editing.
                    if (click_button) { //点击保存
                        click_button = false
                        findViewById<TextView>(R.id.select_index_bottom_button).text = "编辑"
                        val array = JSONArray() //初始化数组
                        // Each item becomes one object. State "0" maps to the string "false" and
                        // any other state to "true". For example, id "A" with state "1" becomes
                        // {"InputItemId":"A","IsShowReport":"true"}. These are strings, whereas
                        // getMessage reads IsShowReport with getBoolean.
                        for (index in 0 until mylist.size) {
                            val one = JSONObject()
                            val onesub = mylist[index]
                            one.put("InputItemId",onesub.id)
                            if (onesub.state=="0"){
                                one.put("IsShowReport","false")
                            }else{
                                one.put("IsShowReport","true")
                            }
                            array.put(one)
                        }
                        // The button text has already switched back to 编辑, whatever the server
                        // later replies.
                        setKeep(this@SelectIndexActivity, type, array)
                    } else { //进入编辑
                        // Entering edit mode sends no request; it only enables the item tap
                        // handler in init.
                        click_button = true
                        findViewById<TextView>(R.id.select_index_bottom_button).text = "确定"
                    }
                }
            }
        }
    }

    //标志字段 判断是否处于编辑状态
    private var click_button: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this) //添加到销毁队列
        MyTabbar.setStatusBarColor(this, resources.getColor(R.color.myblue)) //设置状态栏颜色
        // Must run before init, which looks up views in this layout.
        setContentView(R.layout.activity_select_index)
        init()
    }

    private fun init() {
        titlebar_back = findViewById(R.id.titlebar_back)
        titlebar_title = findViewById(R.id.titlebar_title)
        titlebar_title.text = getString(R.string.main_manage_select_index)
        //添加点击事件
        titlebar_back.setOnClickListener(onclick)
        findViewById<TextView>(R.id.select_index_button1).setOnClickListener(onclick)
        findViewById<TextView>(R.id.select_index_button2).setOnClickListener(onclick)
        findViewById<TextView>(R.id.select_index_button3).setOnClickListener(onclick)
        findViewById<TextView>(R.id.select_index_bottom_button).setOnClickListener(onclick)
        //适配器初始化
        val activity = this@SelectIndexActivity
        // Passes mylist itself, so the grid shows whatever getMessage and the tap handler put into
        // it.
        adapter = SelectIndexAdapter(R.layout.list_select_index,mylist,activity)
        //添加适配器
        findViewById<RecyclerView>(R.id.select_index_recycle).layoutManager = GridLayoutManager(this,3) //三列网格显示
        findViewById<RecyclerView>(R.id.select_index_recycle).adapter = adapter
        adapter.notifyDataSetChanged()
        //设置RecyclerView的点击事件
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Outside edit mode, taps do nothing. Inside it, state toggles between "0" and "1"
                // on the same object, so assigning it back to its index leaves the list contents
                // unchanged.
                val one: UsuallyEmpty = mylist[position]
                if (click_button){ //可点击
                    if (one.state=="0"){ //没选中
                        one.state = "1"
                    }else{ //选中
                        one.state = "0"
                    }
                    mylist[position] = one
                    adapter.notifyDataSetChanged()
                }

            }

        })
        //默认加载类型1
        getMessage(activity,"1")
    }
    //获取数据
    private fun getMessage(mcontext: Activity,types: String){
        // Empties the grid at once, so old items are not shown while the request is pending.
        mylist.clear()
        adapter.notifyDataSetChanged()
        // Dismissed in both onFailure and onResponse.
        val mydialog = MyProgress.getDialogs(mcontext)
        try {
            val json = JSONObject()
            json.put("ParameterType", types)
            // The body is {"ParameterType": types}, posted to the
            // GetReportShowSettingByParameterType endpoint under the appUtils.URLKINGHOO5 base.
            OkhttpUtil.okHttpPostJson("${appUtils.URLKINGHOO5}api/MasterData/GetReportShowSettingByParameterType", json.toString(), this@SelectIndexActivity,object :CallBackUtil.CallBackString() {
                override fun onFailure(call: Call, e: Exception) {
                    MyLog.i("devtag", "GetReportShowSettingByParameterType接口调用失败" + e)
                    mydialog.dismiss()
                    Utils.MyToast(
                        mcontext,
                        mcontext.resources.getString(R.string.network_error)
                    )
                }

                override fun onResponse(response: String) {
                    mydialog.dismiss()
                    MyLog.i("devtag", "GetReportShowSettingByParameterType接口调用成功$response")
                    try {
                        val json= JSONObject(response)
                        // "1000" is the only code treated as success. Any other code leaves mylist
                        // as cleared at the start of getMessage and shows the network error toast.
                        if (json.getString("Code")=="1000") {
                            //数据
                            val array = json.getJSONArray("Data")
                            //先清除
                            mylist.clear()
                            for (num in 0 until array.length()){
                                val onejson = array.get(num) as JSONObject
                                // Each item must carry InputItemId, InputItemName and a boolean
                                // IsShowReport. Otherwise the getter throws, and the catch below
                                // ends the loop with the network error toast.
                                val id = onejson.getString("InputItemId")
                                val name = onejson.getString("InputItemName")
                                val show = onejson.getBoolean("IsShowReport")
                                val one = UsuallyEmpty()
                                one.name = name
                                one.id = id
                                // Maps the boolean back to the same "1"/"0" state convention the
                                // tap handler and the save use.
                                if (show){
                                    one.state = "1"
                                }else{
                                    one.state = "0"
                                }
                                mylist.add(one)
                            }
                            adapter.notifyDataSetChanged()
                        } else {
                            Utils.MyToast(
                                mcontext, mcontext.resources.getString(R.string.network_error))
                        }
                    } catch (e: Exception) {
                        // Items parsed before the exception stay in mylist, so the grid can show a
                        // partial list alongside the error toast.
                        adapter.notifyDataSetChanged()
                        Utils.MyToast(mcontext, mcontext.resources.getString(R.string.network_error))
                    }
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //设置--保存
    private fun setKeep(mcontext: Activity,types: String,jsonarray: JSONArray){
        // Shown while the save request runs and dismissed in both callbacks.
        val mydialog= MyProgress.getDialogs(mcontext)
        try {
            val json=JSONObject()
            // The value from MyTabbar.getUserName is sent as LastUpdateName.
            val username= MyTabbar.getUserName(mcontext)
            json.put("ParameterType",types)
            json.put("LastUpdateName",username)
            // The resulting body has the form
            // {"ParameterType":"2","LastUpdateName":…,"ReportShowSetting":[{"InputItemId":…,"IsShowReport":"true"},…]}.
            json.put("ReportShowSetting",jsonarray)

            OkhttpUtil.okHttpPostJson("${appUtils.URLKINGHOO5}api/MasterData/AddOrModifyReportShowSetting",json.toString() ,this@SelectIndexActivity,object :CallBackUtil.CallBackString(){
                override fun onFailure(call: Call, e: Exception) {
                    MyLog.i("devtag", "AddOrModifyReportShowSetting接口调用失败" + e)
                    mydialog.dismiss()
                    Utils.MyToast(mcontext, mcontext.resources.getString(R.string.network_error))
                }

                override fun onResponse(response: String) {
                    mydialog.dismiss()
                    MyLog.i("devtag", "AddOrModifyReportShowSetting接口调用成功"+response)
                    try {
                        val json= JSONObject(response)
                        // On success only a confirmation toast appears; mylist is not reloaded, so
                        // the grid keeps the states it already has.
                        if (json.getString("Code")=="1000") {
                            Utils.MyToast(mcontext, mcontext.resources.getString(R.string.add_farmer_custom_keepsubmit))
                        } else {
                            Utils.MyToast(mcontext, mcontext.resources.getString(R.string.network_error))
                        }
                    } catch (e: Exception) {
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the entry that onCreate added to ActivityCollector.
        ActivityCollector.removeActivity(this) //从销毁队列移除
    }
}
