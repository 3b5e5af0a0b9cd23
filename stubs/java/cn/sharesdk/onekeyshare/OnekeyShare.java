/*
 * Stand-in for ShareSDK's one-key share panel (cn.sharesdk.onekeyshare, not served): there is no share
 * service here. It keeps what it is given; show(Context) shows nothing and calls no callback.
 * Not the vendor's code.
 *
 * Stand-in hook: OnekeyShare.getLastShown() returns the last OnekeyShare passed through show()
 * (null before any); clearLastShown() forgets it.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

    private static OnekeyShare lastShown;

    private boolean ssoDisabled = false;
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String siteUrl;
    private PlatformActionListener callback;

    /** Stand-in hook (see the file top). */
    public static synchronized OnekeyShare getLastShown() {
        return lastShown;
    }

    /** Stand-in hook (see the file top). */
    public static synchronized void clearLastShown() {
        lastShown = null;
    }

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        synchronized (OnekeyShare.class) {
            lastShown = this;
        }
    }

    public boolean isSSODisabled() {
        return ssoDisabled;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public PlatformActionListener getCallback() {
        return callback;
    }
}
