/*
 * Downloads one file from a URL into a GujaratHolidays folder on external storage on a background
 * thread, then reports the result on the UI thread. The constructor stores the activity, URL and
 * file name. doInBackground runs fileDownload, and its boolean result reaches onPostExecute, which
 * opens the home screen on success or shows a toast on failure.
 */
package com.pridatec.gujaratholidays.Common;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.pridatec.gujaratholidays.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownload extends AsyncTask<Boolean, Void, Boolean> {
    private Activity activity;
    private String fileUrl;

    private String FileName;


    public FileDownload(final Activity activity, final String fileLink, final String fName) {
        this.activity = activity;
        fileUrl = fileLink;
        FileName = fName;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Cancelling the task closes the hosting activity, because onPostExecute is not delivered
        // after a cancel.
        activity.finish();
    }

    @Override
    protected Boolean doInBackground(final Boolean... params) {
        return fileDownload(activity, FileName);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // On success the activity given to the constructor must be a SplashActivity, or this cast
        // throws ClassCastException.
        if (result) {
            ((SplashActivity) activity).HomeScreenCall();
        } else {
            Toast.makeText(activity, "File downloading failed", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Downloads fileUrl into the GujaratHolidays folder on external storage,
     * replacing any existing file of the same name.
     *
     * @return true on success, false if anything failed
     */
    public boolean fileDownload(Context context, String fileName) {
        try {
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
            File createDir = new File(rootPath + "GujaratHolidays" + File.separator);
            String filePath = rootPath + "GujaratHolidays" + File.separator + fileName;
            File checkExistFile = new File(filePath);

            // The old copy is deleted before the connection opens, so a download that fails
            // afterwards does not bring back the previous file.
            if (checkExistFile.exists()) {
                checkExistFile.delete();
            }

            if (!createDir.exists())
                createDir.mkdirs();

            URL url = new URL(fileUrl);
            File file = new File(filePath);

            URLConnection ucon = url.openConnection();
            InputStream is = ucon.getInputStream();
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len1 = 0;
                if (is != null) {
                    // Copies at most 1024 bytes per pass and stops when read returns -1 at the end
                    // of the stream.
                    while ((len1 = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, len1);
                    }
                }
            } finally {
                // Both streams are closed even when a write throws; an exception from close still
                // reaches the outer catch and gives false.
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            }
        } catch (Exception e) {
            // Any failure, such as a malformed URL or an I/O error, is only logged and reported as
            // false.
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
