/*
 * Shows one of four hand-management fragments in the hand_manage_fragment container, picked by the
 * "address" intent extra, and passes each the farm name and id as arguments. The mapping is "1" to
 * One, "2" to Four, "3" to Three and "4" to Two. onActivityResult repeats the same choice, so
 * returning from any launched screen swaps in a fresh fragment of the same kind; any other address
 * value adds no fragment.
 */
package com.cytanex.user.farmerzai;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.cytanex.user.farmerzai.MyFragment.HandManageFragmentFour;
import com.cytanex.user.farmerzai.MyFragment.HandManageFragmentOne;
import com.cytanex.user.farmerzai.MyFragment.HandManageFragmentThree;
import com.cytanex.user.farmerzai.MyFragment.HandManageFragmentTwo;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;

public class HandManageActivity extends MyActivity {

    private String farmername;
    private String farmerid;
    /**
     * Overwritten in init by the "address" extra, which must be present because equals is called
     * on it there and in onActivityResult.
     */
    private String address = "";
    private LinearLayout hand_manage_fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(HandManageActivity.this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_hand_manage);
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyLog.i("devlog","我运行了onpause2");
    }

    private void init() {
        farmername = getIntent().getStringExtra("farmername");
        farmerid = getIntent().getStringExtra("farmerid");
        address = getIntent().getStringExtra("address");
        hand_manage_fragment = (LinearLayout) findViewById(R.id.hand_manage_fragment);
        // commit() only schedules the transaction, so setArguments after it still takes effect
        // before the fragment is attached and reads its arguments.
        if (address.equals("1")) {
            HandManageFragmentOne mHandManageFragmentOne = new HandManageFragmentOne();
            getSupportFragmentManager().beginTransaction().replace(R.id.hand_manage_fragment, mHandManageFragmentOne).commit();
            Bundle b = new Bundle();
            b.putString("farmername", farmername);
            b.putString("farmerid", farmerid);
            mHandManageFragmentOne.setArguments(b);
        } else if (address.equals("2")) {
            HandManageFragmentFour mHandManageFragmentFour = new HandManageFragmentFour();
            getSupportFragmentManager().beginTransaction().replace(R.id.hand_manage_fragment, mHandManageFragmentFour).commit();
            Bundle b = new Bundle();
            b.putString("farmername", farmername);
            b.putString("farmerid", farmerid);
            mHandManageFragmentFour.setArguments(b);
        } else if (address.equals("3")) {
            HandManageFragmentThree mHandManageFragmentThree = new HandManageFragmentThree();
            getSupportFragmentManager().beginTransaction().replace(R.id.hand_manage_fragment, mHandManageFragmentThree).commit();
            Bundle b = new Bundle();
            b.putString("farmername", farmername);
            b.putString("farmerid", farmerid);
            mHandManageFragmentThree.setArguments(b);
        } else if (address.equals("4")) {
            HandManageFragmentTwo mHandManageFragmentTwo = new HandManageFragmentTwo();
            getSupportFragmentManager().beginTransaction().replace(R.id.hand_manage_fragment, mHandManageFragmentTwo).commit();
            Bundle b = new Bundle();
            b.putString("farmername", farmername);
            b.putString("farmerid", farmerid);
            mHandManageFragmentTwo.setArguments(b);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (address.equals("1")) {
            HandManageFragmentOne mHandManageFragmentOne = new HandManageFragmentOne();
            getSupportFragmentManager().beginTransaction().replace(R.id.hand_manage_fragment, mHandManageFragmentOne).commit();
            Bundle b = new Bundle();
            b.putString("farmername", farmername);
            b.putString("farmerid", farmerid);
            mHandManageFragmentOne.setArguments(b);
        } else if (address.equals("2")) {
            HandManageFragmentFour mHandManageFragmentFour = new HandManageFragmentFour();
            getSupportFragmentManager().beginTransaction().replace(R.id.hand_manage_fragment, mHandManageFragmentFour).commit();
            Bundle b = new Bundle();
            b.putString("farmername", farmername);
            b.putString("farmerid", farmerid);
            mHandManageFragmentFour.setArguments(b);
        } else if (address.equals("3")) {
            HandManageFragmentThree mHandManageFragmentThree = new HandManageFragmentThree();
            getSupportFragmentManager().beginTransaction().replace(R.id.hand_manage_fragment, mHandManageFragmentThree).commit();
            Bundle b = new Bundle();
            b.putString("farmername", farmername);
            b.putString("farmerid", farmerid);
            mHandManageFragmentThree.setArguments(b);
        } else if (address.equals("4")) {
            HandManageFragmentTwo mHandManageFragmentTwo = new HandManageFragmentTwo();
            getSupportFragmentManager().beginTransaction().replace(R.id.hand_manage_fragment, mHandManageFragmentTwo).commit();
            Bundle b = new Bundle();
            b.putString("farmername", farmername);
            b.putString("farmerid", farmerid);
            mHandManageFragmentTwo.setArguments(b);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with addActivity in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
