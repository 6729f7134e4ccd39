/*
 * Shared helpers: a network check, a simple alert dialog, and loading a bitmap from the app's
 * bundled assets. Each method stands alone, and no state is kept between calls.
 */
package com.pridatec.gujaratholidays.Common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.pridatec.gujaratholidays.R;

import java.io.InputStream;

/**
 * isNetworkAvailable and alertDialogBox need an instance; getBitmapFromAsset is static.
 */
public class Util {
    /**
     * check for internet connection is available or not
     *
     * @param context
     * @return true if available
     * or false
     */
    public boolean isNetworkAvailable(Context context) {
        // Returns false for a null context, a missing ConnectivityManager, or when neither network
        // is connected.
        if (context != null) {

            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                NetworkInfo mobileNetworkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetworkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Wi-Fi is tried first. If it is missing, not connected, or its supplicant is in
                // any other state, the check moves on to mobile data.
                if (wifiNetworkInfo != null) {
                    if (wifiNetworkInfo.isAvailable()) {
                        if (wifiNetworkInfo.isAvailable() && wifiNetworkInfo.isConnected()) {
                            // connected wifi only counts once the supplicant has associated
                            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            SupplicantState supState = wifiInfo.getSupplicantState();
                            // The enum is compared by its name, so both a fully authenticated link
                            // and a merely associated one count as online.
                            if (String.valueOf(supState).equalsIgnoreCase("COMPLETED") || String.valueOf(supState).equalsIgnoreCase("ASSOCIATED")) {
                                return true;
                            }
                        }
                    }
                }
                // Mobile data counts only when it is both available and connected.
                if (mobileNetworkInfo != null) {
                    if (mobileNetworkInfo.isAvailable() && mobileNetworkInfo.isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;

    }

    /**
     * Shows a dismissible dialog whose title comes from the internet_alert_name resource and whose
     * single neutral button closes it. The caller supplies only the message text.
     */
    public void alertDialogBox(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.internet_alert_name)).setMessage(msg)
                .setNeutralButton(context.getString(R.string.string_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .create().show();


    }

    /**
     * Builds the asset path as the lower-cased, trimmed folder plus "/" plus the trimmed file
     * name. For example, folder " Ahmedabad " and file "a.jpg " open "ahmedabad/a.jpg". The method
     * returns null if opening or decoding fails.
     */
    public static Bitmap getBitmapFromAsset(Activity context, String fileName, String folderName) {
        Bitmap bitmap = null;
        try {
            AssetManager assetManager = context.getAssets();
            // Only the folder part is lower-cased, so the file name must match the asset's case
            // exactly.
            InputStream istr = assetManager.open(folderName.toLowerCase().trim() + "/" + fileName.trim());
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();


        } catch (Exception e) {
            e.printStackTrace();

        }
        return bitmap;
    }

}
