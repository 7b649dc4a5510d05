/*
 * Builds the URL of an image-resize service for a source image URL and a requested size.
 */
package com.alrovio.mobile.android.hsport.Util;

import android.content.Context;

import java.net.URLEncoder;

public class UtilAPICommon {

    public static String getImageResizeAPI(Context context, String imgUrl, String width, String height) {
        String api = "";
        try {
            // A height of "0" asks for width only, as "&size=300". Any other height gives width by
            // height, so "300" and "200" become "&size=300x200".
            if (height.equalsIgnoreCase("0")) {
                // The source URL is encoded as UTF-8 so that it fits in a query parameter. Any
                // exception, such as a null height, leaves the result as the empty string.
                api = "http://images.example/file.php?image=" + URLEncoder.encode(imgUrl, "UTF-8") + "&size=" + width;
            } else {
                api = "http://images.example/file.php?image=" + URLEncoder.encode(imgUrl, "UTF-8") + "&size=" + width + "x" + height;
            }

        } catch (Exception e) {

        }
        return api;
    }

}
