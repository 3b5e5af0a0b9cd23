/*
 * Holds an id, name and time entry as text. Each accessor stores or returns the value unchanged,
 * and no field has a default, so all three start null.
 */
package com.cytanex.user.farmerzai.empty;

/**
 * An entry of the supplier / variety / reason lists.
 */
public class MainListEmpty {
    private String id;
    private String name;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
