/*
 * Holds one permission module row as Strings: a function id, module name, URL, key point, list
 * order, organization id and level, each with a getter and setter.
 */
package com.cytanex.user.farmerzai.empty;

public class PermissionEmpty {
    /**
     * The fields are package-private, so other classes in this package can read or write them
     * directly without going through the setters.
     */
    String FuncId;
    String Module_Name;
    String Module_Url;
    String Module_KeyPoint;
    /**
     * List_Order and Module_level are Strings, so sorting on them compares text unless the caller
     * parses them first; as text, "10" sorts before "2".
     */
    String List_Order;
    String OrgId;
    String Module_level;

    public String getFuncId() {
        return FuncId;
    }

    public void setFuncId(String funcId) {
        FuncId = funcId;
    }

    public String getModule_Name() {
        return Module_Name;
    }

    public void setModule_Name(String module_Name) {
        Module_Name = module_Name;
    }

    public String getModule_Url() {
        return Module_Url;
    }

    public void setModule_Url(String module_Url) {
        Module_Url = module_Url;
    }

    public String getModule_KeyPoint() {
        return Module_KeyPoint;
    }

    public void setModule_KeyPoint(String module_KeyPoint) {
        Module_KeyPoint = module_KeyPoint;
    }

    public String getList_Order() {
        return List_Order;
    }

    public void setList_Order(String list_Order) {
        List_Order = list_Order;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public String getModule_level() {
        return Module_level;
    }

    public void setModule_level(String module_level) {
        Module_level = module_level;
    }
}
