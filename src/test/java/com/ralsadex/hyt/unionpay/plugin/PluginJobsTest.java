package com.ralsadex.hyt.unionpay.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralsadex.hyt.unionpay.plugin.data.ConfigReader;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;

import org.junit.Test;

/** The plugin's jobs, each started from LoadingActivity as the SDK starts it. */
public class PluginJobsTest extends PluginTestBase {

    @Test
    public void startLoadsConfigAndSessionAndShowsIndex() throws Exception {
        startPlugin();
        assertEquals("20111215.0", ConfigReader.getInstance().getConfigVersion());
        assertNotNull(SessionManager.getInstance().getPluginConfig().getSessionID());
        assertEquals("测试商户", SessionManager.getInstance().getRiskInfo().getMerchantName());
        assertNotNull(top().findViewById(R.id.tcl_has_account_btn));
        assertEquals("测试商户", ((TextView) top().findViewById(R.id.tcl_merchantNameValue)).getText().toString());
    }

    @Test
    public void loginShowsThePayPageWithTheUsersCards() throws Exception {
        gateway.addCard(USER, "6222020000001234", MOBILE);
        startPlugin();
        login();
        assertEquals(USER, ((TextView) top().findViewById(R.id.tcl_fastpay_step2_usr_name_text)).getText().toString());
        assertEquals(USER, SessionManager.getInstance().getOrderInfo().getLoginName());
    }
}
