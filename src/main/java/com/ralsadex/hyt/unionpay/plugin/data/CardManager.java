/*
 * Process-wide holder of the user's card list and its default card, plus a static helper that
 * fills the order summary screen. setCardList stores the list and scans it for the default card,
 * while init stores the list alone and leaves any earlier default in place. getBankCard searches
 * whatever list was stored last, so one of the two must run before it. initOrderPage reads the
 * current order from SessionManager and uses no CardManager state.
 */
package com.ralsadex.hyt.unionpay.plugin.data;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;

import java.util.Iterator;
import java.util.List;

public class CardManager {
    private static CardManager instance;
    private List cardList;
    private PanBankInfo defultCard;

    /**
     * Lazily creates the single instance; synchronized so two threads calling it first cannot each
     * build their own.
     */
    public static synchronized CardManager getInstance() {
        if (instance == null) {
            instance = new CardManager();
        }
        return instance;
    }

    public static void initOrderPage(View parent) {
        TextView merchantName = (TextView) parent
                .findViewById(R.id.tcl_merchantNameValue);
        TextView amount = (TextView) parent.findViewById(R.id.tcl_payAmtValue);
        TextView orderNo = (TextView) parent.findViewById(R.id.tcl_order_no_val);
        TextView orderTime = (TextView) parent
                .findViewById(R.id.tcl_order_time_val);
        TextView currencyType = (TextView) parent
                .findViewById(R.id.tcl_currency_type_val);
        TextView orderType = (TextView) parent
                .findViewById(R.id.tcl_order_type_val);

        // The order must already be in the session; a null order here fails on its first getter
        // call.
        OrderInfo riskInfo = SessionManager.getInstance().getOrderInfo();
        merchantName.setText(riskInfo.getMerchantName());
        // Wraps the formatted amount in a red font tag followed by the yuan sign, which
        // Html.fromHtml turns into styled text.
        amount.setText(Html.fromHtml("<font color='red'>"
                + CommonUtils.formatAmount(riskInfo.getAmount()) + "</font>元"));
        orderNo.setText(riskInfo.getOrderNo());
        orderTime.setText(CommonUtils.reformatDate("yyyyMMddHHmmss",
                "yyyy-MM-dd HH:mm:ss", riskInfo.getOrderTime()));
        currencyType.setText("人民币");
        // Pre-authorization wins over bank activity: an order with both isPreAuth and
        // bankActivityId set shows the pre-authorization label, and one with neither shows direct
        // payment.
        String orderTypeStr = "直接支付";
        if (riskInfo.getIsPreAuth() != null) {
            orderTypeStr = "预授权交易";
        } else if (riskInfo.getBankActivityId() != null) {
            orderTypeStr = "银行活动";
        }
        orderType.setText(orderTypeStr);
    }

    public final List<PanBankInfo> getCardList() {
        return cardList;
    }

    public final void init(List cardList) {
        this.cardList = cardList;
    }

    public final void setCardList(List cardList) {
        this.cardList = cardList;
        this.defultCard = null;
        if (cardList != null) {
            Iterator it = cardList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                PanBankInfo card = (PanBankInfo) it.next();
                // Takes the first card whose isDefault is exactly "1" and stops, so later cards
                // marked "1" are ignored; each card's isDefault must be non-null because equals is
                // called on it.
                if (card.getIsDefault().equals("1")) {
                    this.defultCard = card;
                    break;
                }
            }
        }
    }

    public final PanBankInfo getDefultCard() {
        return this.defultCard;
    }

    public final void setDefultCard(PanBankInfo defultCard) {
        this.defultCard = defultCard;
    }

    /**
     * Linear search returning the first card whose pan equals the argument, or null when none
     * matches; cardList must be set and each card's pan non-null.
     */
    public final PanBankInfo getBankCard(String pan) {
        PanBankInfo bankCard;
        Iterator it = this.cardList.iterator();
        while (true) {
            if (it.hasNext()) {
                PanBankInfo card = (PanBankInfo) it.next();
                if (card.getPan().equals(pan)) {
                    bankCard = card;
                    break;
                }
            } else {
                bankCard = null;
                break;
            }
        }
        return bankCard;
    }
}
