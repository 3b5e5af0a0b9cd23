/*
 * Working replacement for Matisse's internal.entity.CaptureStrategy (com.zhihu.matisse), written from the app's
 * calls; not the library maker's code. Where a camera shot would be stored: public or private storage, and the
 * FileProvider authority to share it through.
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
