// Stand-in for AppLovin SDK internals (com.applovin.impl.sdk.utils.ImageViewUtils): only the members this app's code calls.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewUtils {

    public static void b(ImageView imageView, Bitmap bitmap) {
    }
}
