/*
 * Reads an asset file whole into a UTF-8 string. The buffer is sized from available() and filled
 * by one read. An IOException from opening or reading is printed, and the result is "".
 */
package com.ixrazo.common_library.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    public static String getString(Context context, String fileName){
        String result = "";
        try (InputStream is = context.getResources().getAssets().open(fileName)) {
            if(is == null){
                return "";
            }
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            result = new String(buffer,"utf8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

}
