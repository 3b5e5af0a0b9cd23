/*
 * A menu screen that sends the user on to one of seven management screens. onCreate registers the
 * activity with ActivityCollector, sets the layout, then calls init. init reads the farmer id and
 * name from the launching intent and attaches one shared click listener to the back button and
 * seven rows. Rows 1 to 5 open PlanListActivitiy with a different FeedOrVaccineOrDrug code and
 * pass the farmer fields on; rows 6 and 7 open other screens without them.
 */
package com.cytanex.user.farmerzai.myKotlin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cytanex.user.farmerzai.MyActivity
import com.cytanex.user.farmerzai.ProductManage.PlanListActivitiy
import com.cytanex.user.farmerzai.R
import com.cytanex.user.farmerzai.util.ActivityCollector
import com.cytanex.user.farmerzai.util.MyLog
import com.cytanex.user.farmerzai.util.MyTabbar

class MainManageActivity : MyActivity() {
    /**
     * Filled by init from the launching intent and copied into every PlanListActivitiy launch.
     */
    var farmerid: String = ""
    var farmername: String = ""
    lateinit var titlebar_back: ImageView
    lateinit var titlebar_title: TextView
    /**
     * The ActivityCollector registration made here is undone in onDestroy, so the two must stay
     * paired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityCollector.addActivity(this)
        MyTabbar.setStatusBarColor(this, resources.getColor(R.color.myblue));
        setContentView(R.layout.activity_main_manage)
        // Must run after setContentView, because init looks up views in that layout.
        init()
    }

    private fun init() {
        // Both extras must be in the launching intent: a null from a missing extra fails on
        // assignment to these non-null fields.
        farmerid = intent.getStringExtra("farmerid")
        farmername = intent.getStringExtra("farmername")
        titlebar_title = findViewById(R.id.titlebar_title) as TextView
        titlebar_title.setText(R.string.main_drawer_img1f)
        titlebar_back = findViewById(R.id.titlebar_back) as ImageView
        titlebar_back.setOnClickListener(onclick)
        (findViewById(R.id.main_manage_line1) as LinearLayout).setOnClickListener(onclick)
        (findViewById(R.id.main_manage_line2) as LinearLayout).setOnClickListener(onclick)
        (findViewById(R.id.main_manage_line3) as LinearLayout).setOnClickListener(onclick)
        (findViewById(R.id.main_manage_line4) as LinearLayout).setOnClickListener(onclick)
        (findViewById(R.id.main_manage_line5) as LinearLayout).setOnClickListener(onclick)
        (findViewById(R.id.main_manage_line6) as LinearLayout).setOnClickListener(onclick)
        (findViewById(R.id.main_manage_line7) as LinearLayout).setOnClickListener(onclick)
    }

    /**
     * Built when the activity is constructed, so it already exists when init() attaches it to the
     * back button and the seven rows.
     */
    var onclick: View.OnClickListener = View.OnClickListener { v ->
        MyLog.i("wang", "onclick:onclick")
        // A fresh Intent is built in each branch that navigates; it stays null for the back button
        // and unmatched ids.
        var intent: Intent? = null
        // Branches compare against the generated view ids; a click whose id matches no branch does
        // nothing.
        when (v.id) {
            R.id.titlebar_back -> finish()
            // Each PlanListActivitiy branch differs only in its FeedOrVaccineOrDrug string: line1
            // sends "0", line3 "1", line5 "2", line4 "4", line2 "5", always with address "1".
            R.id.main_manage_line4 -> {
                intent = Intent(this@MainManageActivity, PlanListActivitiy::class.java)
                intent.putExtra("FeedOrVaccineOrDrug", "4")
                intent.putExtra("address", "1")
                intent.putExtra("farmerid", farmerid)
                intent.putExtra("farmername", farmername)
                startActivity(intent)
            }
            // Starts the screen with no extras, so no farmer id or name is passed on.
            R.id.main_manage_line7 -> startActivity(Intent(this@MainManageActivity, SelectIndexActivity::class.java)) //报表指标
            R.id.main_manage_line6 -> {
                intent = Intent(this@MainManageActivity, TargetRangeActivity::class.java)
                // Unlike the other branches, address goes in as an Int extra, so the receiver has
                // to read it as an int, not a string.
                intent.putExtra("address", 1)
                startActivity(intent)
            }
            R.id.main_manage_line1 -> {
                intent = Intent(this@MainManageActivity, PlanListActivitiy::class.java)
                intent.putExtra("FeedOrVaccineOrDrug", "0")
                intent.putExtra("address", "1")
                intent.putExtra("farmerid", farmerid)
                intent.putExtra("farmername", farmername)
                startActivity(intent)
            }
            R.id.main_manage_line2 -> {
                intent = Intent(this@MainManageActivity, PlanListActivitiy::class.java)
                intent.putExtra("FeedOrVaccineOrDrug", "5")
                intent.putExtra("address", "1")
                intent.putExtra("farmerid", farmerid)
                intent.putExtra("farmername", farmername)
                startActivity(intent)
            }
            R.id.main_manage_line5 -> {
                intent = Intent(this@MainManageActivity, PlanListActivitiy::class.java)
                intent.putExtra("FeedOrVaccineOrDrug", "2")
                intent.putExtra("address", "1")
                intent.putExtra("farmerid", farmerid)
                intent.putExtra("farmername", farmername)
                startActivity(intent)
            }
            R.id.main_manage_line3 -> {
                intent = Intent(this@MainManageActivity, PlanListActivitiy::class.java)
                intent.putExtra("FeedOrVaccineOrDrug", "1")
                intent.putExtra("address", "1")
                intent.putExtra("farmerid", farmerid)
                intent.putExtra("farmername", farmername)
                startActivity(intent)
            }
        }
    }

    /**
     * Removes the activity from ActivityCollector after the framework's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        ActivityCollector.removeActivity(this)
    }
}
