package com.cytanex.user.farmerzai.core;

import com.cytanex.user.farmerzai.MyActivity;

/**
 * QR scanner: started for result 1, returns 1005 with the String extra "rawResult".
 */
public class CaptureActivity extends MyActivity {
}
