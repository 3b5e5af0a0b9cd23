/*
 * A popup offering three tappable text views, each tied to a fixed integer id. Tapping one stores
 * the id in typeid, dismisses the popup and then passes the id to the TypeInput listener set
 * through setOnmyinput. That listener must be set before the popup is shown.
 */
package com.cytanex.user.farmerzai.popwin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytanex.user.farmerzai.R;

public class TypePopWindow extends PopupWindow {
    private TextView popwin_swine,popwin_cow,popwin_birds;
    private TypeInput myinput;
    private Context context;
    /**
     * The last chosen id; it is 0 until a view is tapped, then 19, 20 or 18.
     */
    public int typeid;
    public TypePopWindow(Context context) {
        super(context);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);//设定高度
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);//设定窗口宽度
        setOutsideTouchable(true);//点击外部消失
        setFocusable(true);//获取焦点

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View myView = mLayoutInflater.inflate(R.layout.popwin_type, null, false);
        setContentView(myView);
        init(myView);
    }
    private void init(View myview)
    {
        popwin_swine=(TextView) myview.findViewById(R.id.popwin_swine);
        popwin_cow=(TextView) myview.findViewById(R.id.popwin_cow);
        popwin_birds=(TextView) myview.findViewById(R.id.popwin_birds);
        popwin_swine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // popwin_swine reports 19, popwin_cow reports 20 and popwin_birds reports 18.
                // These values are only forwarded, not interpreted, in this class.
                typeid =19;
                // As in the other two handlers, dismissal happens before the callback.
                dismiss();
                myinput.onInput(typeid);
            }
        });
        popwin_cow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeid =20;
                dismiss();
                myinput.onInput(typeid);
            }
        });
        popwin_birds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeid =18;
                dismiss();
                myinput.onInput(typeid);
            }
        });
    }
    /**
     * Receives the id from whichever of the three views was tapped.
     */
    public interface TypeInput
    {
        void  onInput(int typeid);
    }
    public void setOnmyinput(TypeInput myinput)
    {
        this.myinput = myinput;
    }
}
