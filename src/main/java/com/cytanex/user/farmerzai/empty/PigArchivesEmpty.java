/*
 * Holds one pig's archive entry as six Strings, each with a getter and setter and each starting
 * null.
 */
package com.cytanex.user.farmerzai.empty;

public class PigArchivesEmpty {
    private String id; //主键id
    private String Eartag; //猪耳号
    /**
     * The last weighing time is kept as text; nothing here parses it or checks its format, so any
     * date arithmetic needs parsing by the caller.
     */
    private String datatime; //上次称重时间
    private String homes; //栏舍
    private String phase; //阶段
    private String ElectronEartag; //电子耳标号

    public String getElectronEartag() {
        return ElectronEartag;
    }

    public void setElectronEartag(String electronEartag) {
        ElectronEartag = electronEartag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEartag() {
        return Eartag;
    }

    public void setEartag(String eartag) {
        Eartag = eartag;
    }

    public String getDatatime() {
        return datatime;
    }

    public void setDatatime(String datatime) {
        this.datatime = datatime;
    }

    public String getHomes() {
        return homes;
    }

    public void setHomes(String homes) {
        this.homes = homes;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }
}
