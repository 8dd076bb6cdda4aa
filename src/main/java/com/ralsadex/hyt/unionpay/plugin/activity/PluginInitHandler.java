/*
 * Handles the reply to the plugin-initialisation request for LoadingActivity. Every error or
 * message hook only shows an alert through the activity. A successful reply is cast to
 * ConfigFileResponse, its serial number is saved the first time, and its config version is
 * compared with the one ConfigReader holds. If the versions match, the activity goes straight to
 * the order check and the bank-list requests. If they differ, the delivered config file is first
 * written to private storage, and then the activity is asked to reload its config and start the
 * device request.
 */
package com.ralsadex.hyt.unionpay.plugin.activity;

import android.content.Context;
import android.view.View;

import android.util.Base64;
import com.ralsadex.hyt.unionpay.plugin.data.ConfigReader;
import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.ConfigFileResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PluginInitHandler extends ResponseHandler {
    private LoadingActivity activity;
    private Context context;

    public PluginInitHandler(LoadingActivity activity, Context context,
            View view) {
        super(context, view);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void showError(BaseResponse response) {
        this.activity.showAlert(response.getRespDesc());
    }

    @Override
    public final void showResponse(BaseResponse response) {
        // The cast requires the response handed to this handler to be a ConfigFileResponse; any
        // other type throws ClassCastException before anything is written.
        ConfigFileResponse configResponse = (ConfigFileResponse) response;
        // The plugin serial number is stored only when no file exists yet.
        try {
            // The existence test works through the exception: a successful open only means the
            // file is there, so the stream is closed at once, and only FileNotFoundException leads
            // to the write below.
            FileInputStream in = this.context.openFileInput("tcl.unionpay.psn.cig");
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e2) {
                }
            }
        } catch (FileNotFoundException e) {
            try {
                FileOutputStream out = this.context.openFileOutput(
                        "tcl.unionpay.psn.cig", Context.MODE_PRIVATE);
                // Flag 0 is Base64.DEFAULT, and getBytes uses the platform default charset. Open
                // and write failures are ignored, so the file stays missing and the write is tried
                // again on the next reply that reaches this method.
                out.write(Base64.encode(
                        configResponse.getPluginSerialNo().getBytes(), 0));
                out.close();
            } catch (FileNotFoundException e3) {
            } catch (IOException e4) {
            }
        }
        // Equal versions mean no new config file is needed. The reply is kept in SessionManager
        // and both retry counters are reset to 0, then the debit bank list is requested before the
        // credit bank list.
        String configVersion = ConfigReader.getInstance().getConfigVersion();
        if (configResponse.getConfigVersion().equals(configVersion)) {
            SessionManager.getInstance().setPluginConfig(configResponse);
            LoadingActivity.startOrderCheck(this.activity, SessionManager
                    .getInstance().getOrderInfo());
            this.activity.creditRetryCount = 0;
            this.activity.debitRetryCount = 0;
            LoadingActivity.requestDebitBanks(this.activity);
            LoadingActivity.requestCreditBanks(this.activity);
            return;
        }
        try {
            FileOutputStream wor = this.context.openFileOutput(
                    "tcl.unionpay.config.cig", Context.MODE_PRIVATE);
            // MODE_PRIVATE replaces any earlier config file rather than appending to it, and the
            // text is encoded with the platform default charset.
            wor.write(configResponse.getConfigFile().getBytes());
            wor.close();
        } catch (FileNotFoundException e5) {
            // If the config cannot be stored, the activity is closed and the device request is
            // never started.
            System.gc();
            this.activity.finish();
            return;
        } catch (IOException e6) {
            System.gc();
            this.activity.finish();
            return;
        }
        // Reached only after the new config file has been written and closed; loadConfig always
        // runs before startDeviceRequest.
        this.activity.loadConfig();
        this.activity.startDeviceRequest();
    }

    @Override
    public final void showToast(String message) {
        this.activity.showAlert(message);
    }

    @Override
    public final void showTitledMessage(String message) {
        this.activity.showAlert(message);
    }
}
