/*
 * Builds a prepaid-card form and, on submit, checks the three fields and passes a filled
 * PaymentInfo to ChargeActivity.charge with what 1. The form exists only after init runs, so the
 * public fields are null until then.
 */
package cn.solvario.ui;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.ChargeActivity;
import cn.solvario.sdk.api.SdkUtil;
import cn.solvario.sdk.model.PaymentChannel;
import cn.solvario.sdk.model.PaymentInfo;

/**
 * Card number, card password and amount for a prepaid-card charge (what 1).
 */
public class CardPaymentView extends LinearLayout {
    private final PaymentChannel channel;
    /**
     * The game's request; its orderInfo and imsi are copied into each new order and it is not
     * changed itself.
     */
    private final PaymentInfo info;
    public EditText cardNo;
    public EditText cardPassword;
    public EditText amount;
    public Button submit;

    public CardPaymentView(ChargeActivity owner, PaymentChannel channel, PaymentInfo info) {
        super(owner);
        this.channel = channel;
        this.info = info;
        setOrientation(VERTICAL);
    }

    public void init(final ChargeActivity owner) {
        // Clearing old children lets init run again to rebuild the form with empty fields.
        removeAllViews();
        TextView title = new TextView(owner);
        title.setText(channel.paymentName);
        addView(title);
        cardNo = new EditText(owner);
        cardNo.setHint("充值卡卡号");
        addView(cardNo);
        cardPassword = new EditText(owner);
        cardPassword.setHint("充值卡密码");
        addView(cardPassword);
        amount = new EditText(owner);
        amount.setHint("充值卡面额（元）");
        amount.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(amount);
        submit = new Button(owner);
        submit.setText("确认充值");
        submit.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String number = cardNo.getText().toString().trim();
                String password = cardPassword.getText().toString().trim();
                // Empty or non-numeric text gives 0 and fails the check below; "50" gives 50, "5a"
                // gives 0.
                int value = PaymentViews.amount(amount);
                if (number.length() == 0 || password.length() == 0 || value <= 0) {
                    SdkUtil.showToast(owner, "请输入完整的充值卡信息");
                    return;
                }
                // A new PaymentInfo per click, so a rejected or repeated submit never changes
                // info.
                PaymentInfo order = PaymentViews.order(info, channel, value);
                order.cardNo = number;
                order.cardPassword = password;
                // Always 1 here whatever the channel's type, so the card flow is fixed by this
                // view rather than by the server's type.
                owner.charge(1, order);
            }
        });
        addView(submit);
    }
}
