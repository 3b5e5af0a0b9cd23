/*
 * Screen that only inflates the input-day layout; it holds no state and handles no input itself.
 */
package com.cytanex.user.farmerzai.ProductManage;

import android.os.Bundle;

import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.R;

public class InputDayActivity extends MyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_day);

    }
}
