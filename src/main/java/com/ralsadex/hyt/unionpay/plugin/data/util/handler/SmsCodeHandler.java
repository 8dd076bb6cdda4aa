/*
 * ResponseHandler for an SMS-code request: on success it locks the send button in a 60-second
 * countdown, shows the returned security info and keeps the response so the mobile MAC can be read
 * later. resetCountdown stops the countdown and restores the button early.
 */
package com.ralsadex.hyt.unionpay.plugin.data.util.handler;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.SecureInfoResponse;

/**
 * 获取短信验证码的Handler
 */
public final class SmsCodeHandler extends ResponseHandler {
    private SecureInfoResponse response;
    private CountdownHelper countdown;
    private Button button;
    private TextView infoView;

    public SmsCodeHandler(Context context, View itemView, Button btnSms, TextView tvSecureInfo) {
        super(context, itemView);
        this.button = btnSms;
        this.infoView = tvSecureInfo;
    }


    @Override
    public final void showResponse(BaseResponse btr) {
        // A fresh CountdownHelper each time, since its TimerTask can be scheduled only once; the
        // cast below requires the success response to be a SecureInfoResponse.
        this.countdown = new CountdownHelper(this, button, "获取");
        countdown.start();
        this.response = (SecureInfoResponse) btr;
        if (this.infoView != null) {
            // A null or empty security info shows as "无" in red.
            infoView.setText(Html.fromHtml("安全信息：<font color='red'>"
                    + (response.getSecureInfo() == null || "".equals(response.getSecureInfo()) ? "无"
                            : response.getSecureInfo()) + "</font>"));
        }
        super.showResponse(btr);
    }


    /**
     * Null until a successful response has arrived.
     */
    public final String getMobileMac() {
        return this.response != null ? this.response.getMobileMac() : null;
    }

    // reset button
    public final void resetCountdown() {
        // Cancelling stops further ticks, so the button is restored here directly;
        // CountdownHandler's reset will no longer run for this countdown.
        if (countdown != null && countdown.getTimer() != null) {
            countdown.getTimer().cancel();
        }
        if (!button.isEnabled()) {
            button.setEnabled(true);
            button.setText("获取");
            button.setTextColor(Color.BLACK);
        }
    }
}
