/*
 * Stand-in for the ShareSDK share framework (cn.sharesdk, not served): share callbacks. Not the
 * vendor's code.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
