/*
 * Working replacement for Matisse's engine.ImageEngine (com.zhihu.matisse), written from the app's calls; not the
 * library maker's code. How an app loads pictures into the picker's views (the app gives a Glide one).
 */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    /** a square thumbnail of resize x resize pixels */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** a full image, at most resizeX x resizeY pixels */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** whether the engine plays animated GIFs */
    boolean supportAnimatedGif();
}
