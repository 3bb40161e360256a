/*
 * Reports whether the device has a connected network by asking the connectivity service for its
 * active network info.
 */
package com.bravarix.ieltscuecard.ApiCallingUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionCheck {

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A null info means there is no active network at all, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
