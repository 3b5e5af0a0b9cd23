/*
 * A popup with two text fields and a submit button that passes both entries to a ScaleInput
 * listener. init wires the button. A click copies the trimmed texts into the public small and big
 * fields, closes the popup, then calls the listener. The listener must have been registered with
 * setOnmyinput beforehand.
 */
package com.cytanex.user.farmerzai.popwin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.cytanex.user.farmerzai.R;

public class ScalePopWindow extends PopupWindow {
    private EditText popwin_small,popwin_big;
    private Button popwin_submit;
    /**
     * Values from the last submit. Blank fields give empty strings, not null, and no numeric or
     * ordering check is made here.
     */
    public String small,big;
    private ScaleInput myinput;
    private Context context;
    public interface ScaleInput
    {
        void onInput(String small, String big);
    }
    public ScalePopWindow(Context context) {
        super(context);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);//设定高度
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);//设定窗口宽度
        this.context=context;
        setOutsideTouchable(true);//点击外部消失
        setFocusable(true);//获取焦点

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View myView = mLayoutInflater.inflate(R.layout.popwin_scale, null, false);
        setContentView(myView);
        init(myView);
    }
    private void init(View myview)
    {
        popwin_small=(EditText) myview.findViewById(R.id.popwin_small);
        popwin_big=(EditText) myview.findViewById(R.id.popwin_big);
        popwin_submit=(Button)myview.findViewById(R.id.popwin_submit);
        popwin_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                small=popwin_small.getText().toString().trim();
                big=popwin_big.getText().toString().trim();
                // The window is dismissed before the callback, so the listener runs with the popup
                // already closed.
                dismiss();
                myinput.onInput(small,big);
            }
        });
    }
    public void setOnmyinput(ScaleInput myinput)
    {
        this.myinput = myinput;
    }
}
