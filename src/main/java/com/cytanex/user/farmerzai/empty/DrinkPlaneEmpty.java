/*
 * Holds the values of one editable layout entry: three text slots, a cage count, an item list, the
 * previous main, left and right names, an id, an edit flag and a modified marker. All are stored
 * and returned unchanged by plain accessors.
 */
package com.cytanex.user.farmerzai.empty;

import java.util.ArrayList;

public class DrinkPlaneEmpty {
    private String text1;//长度或位置 1
    private String text2;  // 2
    private String text3; //  3
    /**
     * isKeepEdit returns false until setKeepEdit(true) is called.
     */
    private boolean keepEdit; //是否需要编辑
    private String single;//单栋（双栋）的长度和左右位置 男 女
    /**
     * Any int is accepted, and it reads 0 when never set.
     */
    private int CageCnt;//笼位数
    private ArrayList list;
    private String OldColMainName; //栋其他名称
    private String OldColLeftName; //左边名称
    private String OldColRightName;//右边名称
    private String ColId;//栋号
    /**
     * The marker is a String, so callers compare text, for example "1".equals(getIsModifyed()). No
     * setter here updates it when other fields change.
     */
    private String IsModifyed;   //0未修改  1修改

    public int getCageCnt() {
        return CageCnt;
    }

    public void setCageCnt(int cageCnt) {
        CageCnt = cageCnt;
    }

    public String getIsModifyed() {
        return IsModifyed;
    }

    public void setIsModifyed(String isModifyed) {
        IsModifyed = isModifyed;
    }

    public String getOldColMainName() {
        return OldColMainName;
    }

    public void setOldColMainName(String oldColMainName) {
        OldColMainName = oldColMainName;
    }

    public String getOldColLeftName() {
        return OldColLeftName;
    }

    public void setOldColLeftName(String oldColLeftName) {
        OldColLeftName = oldColLeftName;
    }

    public String getOldColRightName() {
        return OldColRightName;
    }

    public void setOldColRightName(String oldColRightName) {
        OldColRightName = oldColRightName;
    }

    public String getColId() {
        return ColId;
    }

    public void setColId(String colId) {
        ColId = colId;
    }

    public boolean isKeepEdit() {
        return keepEdit;
    }

    public void setKeepEdit(boolean keepEdit) {
        this.keepEdit = keepEdit;
    }

    public String getSingle() {
        return single;
    }

    public void setSingle(String single) {
        this.single = single;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText3() {
        return text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public ArrayList getList() {
        return list;
    }

    public void setList(ArrayList list) {
        this.list = list;
    }
}
