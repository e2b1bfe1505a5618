/*
 * Downloads a file over HTTP to quanmin/update.apk on external storage and returns it, reporting
 * progress to a ProgressDialog as the bytes arrive.
 */
package com.evdeno.qqb.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update APK into the external quanmin/ folder, which the FileProvider shares.
 */
public class DownLoadManager {

    /**
     * Blocking download for a worker thread; the dialog's max and progress follow the bytes.
     */
    public static File getFileFromServer(Context context, String path, ProgressDialog pd) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            // The dialog's maximum is the length the server states, and the progress below counts
            // raw bytes against it.
            pd.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            File dir = new File(Environment.getExternalStorageDirectory(), "quanmin");
            // Creates the folder if it is absent; an existing update.apk is overwritten by the
            // stream opened below.
            dir.mkdirs();
            File file = new File(dir, "update.apk");
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            int total = 0;
            try {
                // Reads in 8 KB chunks until read returns -1 at the end of the stream.
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    pd.setProgress(total);
                }
            } finally {
                // Both streams close even when a read or write throws, and the exception still
                // reaches the caller.
                fos.close();
                is.close();
            }
            return file;
        } finally {
            // Disconnects whatever happens, including a failed connect or a failed write.
            conn.disconnect();
        }
    }
}
