/*
 * Empty activity for a time-picker screen that adds nothing to MyActivity.
 */
package com.cytanex.user.farmerzai;

public class DateTimePickerActivity extends MyActivity {//时间选择
}
