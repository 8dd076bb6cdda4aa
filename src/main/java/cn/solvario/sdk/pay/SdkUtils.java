/*
 * Static helpers for the payment code: a progress dialog, reading a stream into text, running
 * chmod on a file, and a no-op that PayRunnable calls with its result.
 */
package cn.solvario.sdk.pay;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SdkUtils {

    public static ProgressDialog showProgressDialog(final Context context,
                                                    CharSequence title, CharSequence message, boolean indeterminate,
                                                    boolean cancelable) {
        // The dialog is always made non-cancelable and is shown before it is returned.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(false);
        dialog.setOnCancelListener(new CancelListener());
        dialog.show();
        return dialog;
    }

    /**
     * Reads the stream line by line and joins the lines with no separator, so the input a,
     * newline, b yields ab. On a read error it returns the text read so far, and it closes the
     * stream in every case.
     */
    public static String readStream(InputStream inStream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    public static void doNothing(String tag, String result) {
    }

    public static void chmod(String permission, String path) {
        try {
            String[] command = {"chmod", permission, path};
            // exec starts the process without waiting for it, so the new mode may not yet be
            // applied when this returns.
            Runtime.getRuntime().exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
