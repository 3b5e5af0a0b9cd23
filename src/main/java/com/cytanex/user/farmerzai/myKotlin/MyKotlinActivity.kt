/*
 * A small screen that shows a toast when its button is tapped and logs two properties once the
 * layout is set, one of them clamped by a custom setter.
 */
package com.cytanex.user.farmerzai.myKotlin

import android.os.Bundle
import android.widget.Button

import com.cytanex.user.farmerzai.MyActivity
import com.cytanex.user.farmerzai.R
import com.cytanex.user.farmerzai.util.MyLog
import com.cytanex.user.farmerzai.util.Utils

class MyKotlinActivity : MyActivity() {
    var no = 100//变量
    /**
     * The initializer writes the backing field directly, so 200 is kept even though the setter
     * would turn it into -1.
     */
    var yes: Int = 200
        set(value) {//因为是自定义get和set方法，所以要在每次赋值之前期判
            if (value < 10) {//当前值
                field = value
            } else {
                field = -1
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_kotlin)
        (findViewById(R.id.mykotlin_button) as Button).setOnClickListener {
            Utils.MyToast(this@MyKotlinActivity, "我点击按钮1")
        }
        no = 111
        // Runs through the setter: 5 is below 10 and is stored, so the log shows "varno:111   5".
        yes = 5
        MyLog.i("wang", "varno:" + no + "   " + yes)
    }
}
