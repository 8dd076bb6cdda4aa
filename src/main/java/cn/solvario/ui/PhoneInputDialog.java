/*
 * A form view, not a dialog window: init builds a phone field and a button, and submit writes the
 * number into the ChargeActivity's selected CardChannel before sending that row through
 * LoadingDialogUtils.request.
 */
package cn.solvario.ui;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvario.sdk.ChargeActivity;
import cn.solvario.sdk.api.LoadingDialogUtils;
import cn.solvario.sdk.api.SdkUtil;
import cn.solvario.sdk.model.PaymentChannel;

/**
 * Asks for the phone number that a phone-bill row needs, then charges that row.
 */
public class PhoneInputDialog extends LinearLayout {
    private final PaymentChannel channel;
    public EditText phone;
    public Button submit;

    public PhoneInputDialog(ChargeActivity owner, PaymentChannel channel) {
        super(owner);
        this.channel = channel;
        setOrientation(VERTICAL);
    }

    public void init(final ChargeActivity owner) {
        // Clearing old children lets init rebuild the form with an empty field.
        removeAllViews();
        TextView title = new TextView(owner);
        title.setText(channel.paymentName);
        addView(title);
        phone = new EditText(owner);
        phone.setHint("手机号码");
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        addView(phone);
        submit = new Button(owner);
        submit.setText("确认");
        submit.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String number = phone.getText().toString().trim();
                // An empty number stops here with a prompt and sends nothing.
                if (number.length() == 0) {
                    SdkUtil.showToast(owner, "请输入手机号码");
                    return;
                }
                // Requires owner.selectedCardChannel to be set before the press; the number
                // travels in that row's phone field.
                owner.selectedCardChannel.phone = number;
                // Both owner timestamps are reset from the clock just before the request is sent.
                owner.queryStartTime = System.currentTimeMillis();
                owner.lastClickTime = System.currentTimeMillis();
                LoadingDialogUtils.request(owner, owner.selectedCardChannel);
            }
        });
        addView(submit);
    }

    public void setPhone(String number) {
        // Works only after init, which creates the phone field.
        phone.setText(number);
    }
}
