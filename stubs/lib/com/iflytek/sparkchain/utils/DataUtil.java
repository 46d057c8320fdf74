// Stand-in for iFlytek SparkChain SDK (com.iflytek.sparkchain.utils): only the members the app calls.
package com.iflytek.sparkchain.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataUtil {

    /** yyyy-MM-dd HH:mm:ss */
    public static String getSimpleDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
