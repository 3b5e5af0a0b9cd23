/*
 * An Activity subclass that adds no fields or behaviour of its own.
 */
package com.cytanex.user.farmerzai;

import android.app.Activity;

public class MyUnity3DActivity extends Activity {
}
