/*
 * Holds per-session state in one process-wide instance from getInstance, so terminal, login,
 * order, bank, channel and card data set by one step can be read by later ones. Most setters store
 * their argument as given. setPluginConfig takes the config and session ID only when both version
 * strings and the session ID are non-empty, and then drops the login profile. The card setters
 * rebuild their lists through a filter.
 */
package com.ralsadex.hyt.unionpay.plugin.data.service;

import android.text.TextUtils;

import com.ralsadex.hyt.unionpay.plugin.data.BankInfo;
import com.ralsadex.hyt.unionpay.plugin.data.CardInfo;
import com.ralsadex.hyt.unionpay.plugin.data.ChannelInfo;
import com.ralsadex.hyt.unionpay.plugin.data.LoginProfile;
import com.ralsadex.hyt.unionpay.plugin.data.OrderInfo;
import com.ralsadex.hyt.unionpay.plugin.data.Placeholder;
import com.ralsadex.hyt.unionpay.plugin.data.TerminalInfo;
import com.ralsadex.hyt.unionpay.plugin.data.model.CheckOrderResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.ConfigFileResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * For storing session info passed between responses.
 */
public final class SessionManager {

    /**
     * Created on the first getInstance call; clear() empties fields rather than replacing this
     * instance.
     */
    private static SessionManager instance;

    private TerminalInfo terminalInfo;
    private String sessionId;
    private LoginProfile loginProfile;
    private Placeholder pluginInfo;
    private OrderInfo orderInfo;
    private ConfigFileResponse pluginConfig;
    private CheckOrderResponse checkOrderResponse;
    private BankInfo bankInfo;
    private List debitCards;
    private List creditCards;
    private ChannelInfo channelInfo;

    private SessionManager() {
        // Private no args call
    }

    /**
     *
     * @return singleton of the SessionManager
     */
    public static synchronized SessionManager getInstance() {
        // The check and the assignment run under the class lock, so two threads calling at once
        // still get one instance.
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void setCheckOrderResponse(CheckOrderResponse checkOrderResponseIn) {
        checkOrderResponse = checkOrderResponseIn;
    }

    public void setPluginConfig(ConfigFileResponse pluginConfigIn) {

        // A null config, or one missing either version string, leaves every field unchanged.
        if (pluginConfigIn != null) {
            if (!TextUtils.isEmpty(pluginConfigIn.getConfigVersion()) && !TextUtils.isEmpty(pluginConfigIn.getVersion())) {
                // pluginInfo is replaced whenever both versions are present, even if the session
                // ID check below fails and the old session ID and config stay.
                pluginInfo = new Placeholder();
                // these values are read but not stored in the plugin info
                pluginConfigIn.getPluginSerialNo();
                pluginConfigIn.getConfigVersion();
                pluginConfigIn.getVersion();
                pluginConfigIn.getMerchantId();
                // Session ID, stored config and the reset of loginProfile change together, and only
                // when a session ID is present.
                if (!TextUtils.isEmpty(pluginConfigIn.getSessionID())) {
                    sessionId = pluginConfigIn.getSessionID();
                    pluginConfig = pluginConfigIn;
                    // A new session drops the login profile from the previous one.
                    loginProfile = null;
                }
            }
        }

    }

    public void setChannelInfo(final ChannelInfo channelInfoIn) {
        this.channelInfo = channelInfoIn;
    }

    public void setBankInfo(BankInfo bankInfoIn) {
        bankInfo = bankInfoIn;
    }

    public void setOrderInfo(OrderInfo orderInfoIn) {
        orderInfo = orderInfoIn;
    }

    public void setTerminalInfo(TerminalInfo terminalInfoIn) {
        terminalInfo = terminalInfoIn;
    }

    public void setLoginProfile(LoginProfile loginProfileIn) {
        loginProfile = loginProfileIn;
    }

    /**
     * Keeps the first card, then skips cards of the same bank as the previous kept one
     * and cards that are neither credit nor debit cards.
     */
    public void setCreditCards(List creditCardsIn) {
        // A fresh list replaces the old one on each call; a null argument throws
        // NullPointerException in the loop after the field was already reset.
        this.creditCards = new ArrayList();
        for (Object element : creditCardsIn) {
            CardInfo item = (CardInfo) element;
            // Only the last kept card is compared, so banks A, A, B, A give A, B, A. A later card
            // whose getCreditCard() and getDebitCard() both differ from "1" is skipped, but the
            // first card is added without this check.
            if (!this.creditCards.isEmpty() && (item.getPanBank().equals(((CardInfo) this.creditCards.get(this.creditCards.size() - 1)).getPanBank()) || (!item.getCreditCard().equals("1") && !item.getDebitCard().equals("1")))) {
                continue;
            }
            this.creditCards.add(item);
        }
    }

    /**
     * Terminal info and both card lists are not reset here and carry over to the next session.
     */
    public void clear() {
        sessionId = null;
        loginProfile = null;
        pluginInfo = null;
        orderInfo = null;
        bankInfo = null;
        pluginConfig = null;
        channelInfo = null;
        checkOrderResponse = null;
    }

    /**
     * Same filtering as {@link #setCreditCards(List)}.
     */
    public void setDebitCards(List debitCardsIn) {
        // Repeats the filter in setCreditCards, so a change to either rule must be made in both
        // methods to keep the lists consistent.
        this.debitCards = new ArrayList();
        for (Object element : debitCardsIn) {
            CardInfo item = (CardInfo) element;

            if (!debitCards.isEmpty() && (item.getPanBank().equals(((CardInfo) debitCards.get(debitCards.size() - 1)).getPanBank()) || (!item.getCreditCard().equals("1") && !item.getDebitCard().equals("1")))) {
                continue;
            }
            debitCards.add(item);
        }
    }

    public TerminalInfo getTerminalInfo() {
        return terminalInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public LoginProfile getLoginProfile() {
        return loginProfile;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public ConfigFileResponse getPluginConfig() {
        return pluginConfig;
    }

    public CheckOrderResponse getCheckOrderResponse() {
        return checkOrderResponse;
    }

    public BankInfo getBankInfo() {
        return bankInfo;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    /**
     * Returns the stored list itself, or null before setCreditCards is first called; changes the
     * caller makes alter the stored list.
     */
    public List getCreditCards() {
        return creditCards;
    }

    public List getDebitCards() {
        return debitCards;
    }

}
