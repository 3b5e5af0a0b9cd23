/*
 * Shows a small pop-up with three text options, each labelled with a caller-supplied string, and
 * reports the tapped one as an integer code. The constructor sets up the window, inflates its
 * layout and calls init, which fills the texts and gives each option a click handler. A tap stores
 * the code in activityid, closes the window and passes the code to the listener given to
 * setOnmyinput. That listener must be set before the window is shown.
 */
package com.cytanex.user.farmerzai.popwin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytanex.user.farmerzai.R;

public class ActivityPopWindow extends PopupWindow {
    private Context context;
    private ActivityInput myinput;
    private TextView popwin_end;
    private TextView popwin_start;
    private TextView popwin_prohibit;
    /**
     * Code of the last option tapped: 0 for end, 1 for start, 2 for prohibit. It stays 0 until the
     * first tap.
     */
    public int activityid;

    public ActivityPopWindow(Context context,String end,String start,String prohibit) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // A transparent background keeps the layout's own look while giving the window a
        // background, so taps outside can close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(context).inflate(R.layout.popwin_activity, null, false);
        setContentView(view);
        init(view, end,start,prohibit);
    }

    private void init(View view, String end,String start,String prohibit) {
        popwin_end = (TextView) view.findViewById(R.id.popwin_end);
        popwin_start=(TextView)view.findViewById(R.id.popwin_start);
        popwin_prohibit=(TextView)view.findViewById(R.id.popwin_prohibit);
        popwin_end.setText(end);
        popwin_start.setText(start);
        popwin_prohibit.setText(prohibit);
        popwin_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is dismissed before the listener runs, so the listener sees it
                // already closed.
                activityid=0;
                dismiss();
                myinput.onInput(activityid);
            }
        });
        popwin_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityid=1;
                dismiss();
                myinput.onInput(activityid);
            }
        });
        popwin_prohibit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityid=2;
                dismiss();
                myinput.onInput(activityid);
            }
        });
    }
    public interface ActivityInput {
        public void onInput(int activityid);
    }

    public void setOnmyinput(ActivityInput input) {
        myinput = input;
    }
}
