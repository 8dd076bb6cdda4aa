/*
 * Runs when the user confirms the number-changed dialog. It stores the new number, with spaces
 * removed, in the session's login profile, then refreshes UsrMngStep1View so that page shows the
 * new number. It then dismisses the update page and clears its inputs. The number is read from
 * newMblnoEdit at confirm time, so the read must happen before onPageSwitch empties that field,
 * which the order below keeps.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

final class UpdateMblnoSuccessListener implements ConfirmListener {

    private UpdateMblnoCallback owner;

    private final ConfirmDialog dialog;

    UpdateMblnoSuccessListener(final UpdateMblnoCallback owner,
            final ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        dialog.dismiss();
        // 保存用户新输入的手机号码，刷新"用户管理"界面的数据
        SessionManager.getInstance()
                .getLoginProfile()
                .setMobileNumber(CommonUtils.removeSpaces(owner.owner.newMblnoEdit
                        .getText().toString()));
        UsrMngStep1View usrMngStep1View = (UsrMngStep1View) PageRegistry
                .getView(owner.owner.context,
                        owner.owner.flipper,
                        "UsrMngStep1View");
        usrMngStep1View.setArguments(null);
        UsrMngStep1View.setActionButton(usrMngStep1View, "返回支付", true);
        owner.owner.dismissPage(owner.owner.contentView);
        owner.owner.onPageSwitch();
    }
}
