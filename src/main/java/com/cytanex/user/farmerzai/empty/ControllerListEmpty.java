/*
 * Serializable row for a list of controllers: its grid position, identity and name, timing and
 * state, binding counts for several device kinds, silo name, image markers, selection and clear
 * flags, and farmer and tung ids with names. Every field except showclear is a String, so counts,
 * indexes and status codes arrive as text and need parsing before any arithmetic. All setters
 * store values unchecked, and a fresh object holds null Strings and showclear false.
 */
package com.cytanex.user.farmerzai.empty;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, Java computes one from the field set, so changing the fields
 * breaks reading copies serialized before the change.
 */
public class ControllerListEmpty implements Serializable {
    /**
     * Row and column indexes are text too, so "10" sorts before "9" if they are compared as
     * strings.
     */
    private String ColIndex;
    private String RowIndex;
    private String number;//序号
    private String id;//控制器id
    private String devicename;//控制器名称
    private String times;
    private String state;
    private String devicenumber;
    private String devicecode;
    private String StatusId;
    /**
     * imgshow and imgselect are plain Strings with no link to select or showclear; setting one
     * never changes another.
     */
    private String imgshow;
    private String imgselect;
    public String getImgshow() {
        return imgshow;
    }

    public void setImgshow(String imgshow) {
        this.imgshow = imgshow;
    }

    public String getImgselect() {
        return imgselect;
    }

    public void setImgselect(String imgselect) {
        this.imgselect = imgselect;
    }

    /**
     * Reads IsInstaller, which is declared further down; Java instance fields are visible to all
     * methods regardless of declaration order.
     */
    public String getIsInstaller() {
        return IsInstaller;
    }

    public void setIsInstaller(String isInstaller) {
        IsInstaller = isInstaller;
    }

    private String IsInstaller;
    private String DeviceType;
    /**
     * The Bind...Count fields hold counts as text; Integer.parseInt on one of them throws
     * NumberFormatException for null, empty or non-digit values, so parse defensively.
     */
    private String BindDeviceCount;
    private String BindBoilerSurfaceCount;
    private String BindFeederCount;
    private String BindProbeCount;
    private String SiloName;
    private String endtime;
    private String style;
    /**
     * A String, unlike the boolean showclear, so selection state is whatever text callers store,
     * and null when unset.
     */
    private String select;
    /**
     * The only primitive field, defaulting to false; it is read through isShowclear, following the
     * JavaBeans naming for booleans.
     */
    private boolean showclear;
    private String farmerid;
    private String tungid;
    private String farmername;
    private String tungname;
    private String controllerlist_zero;

    public String getBindProbeCount() {
        return BindProbeCount;
    }

    public void setBindProbeCount(String bindProbeCount) {
        BindProbeCount = bindProbeCount;
    }

    public String getBindBoilerSurfaceCount() {
        return BindBoilerSurfaceCount;
    }

    public void setBindBoilerSurfaceCount(String bindBoilerSurfaceCount) {
        BindBoilerSurfaceCount = bindBoilerSurfaceCount;
    }

    public String getSiloName() {
        return SiloName;
    }

    public void setSiloName(String siloName) {
        SiloName = siloName;
    }

    public String getBindFeederCount() {
        return BindFeederCount;
    }

    public void setBindFeederCount(String bindFeederCount) {
        BindFeederCount = bindFeederCount;
    }

    public boolean isShowclear() {
        return showclear;
    }

    public void setShowclear(boolean showclear) {
        this.showclear = showclear;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getControllerlist_zero() {
        return controllerlist_zero;
    }

    public void setControllerlist_zero(String controllerlist_zero) {
        this.controllerlist_zero = controllerlist_zero;
    }

    public String getColIndex() {
        return ColIndex;
    }

    public void setColIndex(String colIndex) {
        ColIndex = colIndex;
    }

    public String getRowIndex() {
        return RowIndex;
    }

    public void setRowIndex(String rowIndex) {
        RowIndex = rowIndex;
    }

    public String getFarmerid() {
        return farmerid;
    }

    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }

    public String getTungid() {
        return tungid;
    }

    public void setTungid(String tungid) {
        this.tungid = tungid;
    }

    public String getFarmername() {
        return farmername;
    }

    public void setFarmername(String farmername) {
        this.farmername = farmername;
    }

    public String getTungname() {
        return tungname;
    }

    public void setTungname(String tungname) {
        this.tungname = tungname;
    }

    public String getBindDeviceCount() {
        return BindDeviceCount;
    }

    public void setBindDeviceCount(String bindDeviceCount) {
        BindDeviceCount = bindDeviceCount;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getStatusId() {
        return StatusId;
    }

    public void setStatusId(String statusId) {
        StatusId = statusId;
    }

    public String getId() {
        return id;
    }

    /**
     * Sets id, which is distinct from devicecode and devicenumber; nothing keeps these identifiers
     * in step.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDevicenumber() {
        return devicenumber;
    }

    public void setDevicenumber(String devicenumber) {
        this.devicenumber = devicenumber;
    }

    public String getDevicecode() {
        return devicecode;
    }

    public void setDevicecode(String devicecode) {
        this.devicecode = devicecode;
    }


    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getStyle() {
        return style;
    }

    /**
     * Here style is a String, while ChartEmpty and ChartGroupEmpty hold an int style, so values do
     * not move between them without conversion.
     */
    public void setStyle(String style) {
        this.style = style;
    }
}
