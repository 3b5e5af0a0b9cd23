package com.cytanex.user.farmerzai;

/**
 * 生产记录报表网页 (ProductRecordActivity): the same page screen as MyWebViewActivity, extra "myurl".
 */
public class MyWebViewTwoActivity extends MyWebViewActivity {
}
