/*
 * Stand-in for the ShareSDK share framework (cn.sharesdk, not served): a share target. The stand-in
 * never shares, so it never hands one to a callback. Not the vendor's code.
 */
package cn.sharesdk.framework;

public class Platform {

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
