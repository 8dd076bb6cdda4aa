/*
 * Builds an amount field and a submit button; a valid amount becomes a new order passed to
 * ChargeActivity.charge with the channel's type. init must run after construction, since it
 * creates the field and button.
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
 * The amount for a charge that a payment service completes (Alipay, Tenpay, UnionPay). The order
 * request carries the channel's type as its what, which picks the service.
 */
public class WebPaymentView extends LinearLayout {
    private final PaymentChannel channel;
    /**
     * The game's request; only its orderInfo and imsi are copied into each order.
     */
    private final PaymentInfo info;
    public EditText amount;
    public Button submit;

    public WebPaymentView(ChargeActivity owner, PaymentChannel channel, PaymentInfo info) {
        super(owner);
        this.channel = channel;
        this.info = info;
        setOrientation(VERTICAL);
    }

    public void init(final ChargeActivity owner) {
        removeAllViews();
        TextView title = new TextView(owner);
        title.setText(channel.paymentName);
        addView(title);
        amount = new EditText(owner);
        amount.setHint("充值金额（元）");
        amount.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(amount);
        submit = new Button(owner);
        submit.setText("确认支付");
        submit.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                int value = PaymentViews.amount(amount);
                // Zero, negative or non-numeric amounts stop here with a prompt and send nothing.
                if (value <= 0) {
                    SdkUtil.showToast(owner, "请输入充值金额");
                    return;
                }
                // Unlike the card view, what comes from channel.type, so a channel of type 2 goes
                // to the Alipay flow.
                owner.charge(channel.type, PaymentViews.order(info, channel, value));
            }
        });
        addView(submit);
    }
}
