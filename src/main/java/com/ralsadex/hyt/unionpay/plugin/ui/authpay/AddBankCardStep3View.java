/*
 * Final step of binding a card: it shows the bound card's summary with a success line, plus the
 * user name and welcome text, and offers navigation to step one or to user management. getView
 * must run first to create the views that setArguments fills.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

public final class AddBankCardStep3View extends PageController implements OnClickListener {
	
	private TextView infoTv;
	private TextView unameTv;
	private TextView welTv;
	
	public AddBankCardStep3View(Context context, ViewFlipper flipper){
		this.context = context;
    	this.inflater = LayoutInflater.from(this.context); 
    	this.flipper = flipper;
	}

    @Override
    public final View getView() {
        this.contentView = (LinearLayout)inflater.inflate(R.layout.tcl_upay_child_frame, null);
        View ll = inflater.inflate(R.layout.tcl_upay_add_bankcard_step3, null);
        ((LinearLayout)contentView).addView(ll);

        infoTv = (TextView) contentView.findViewById(R.id.tcl_add_bnkcard3_inf);
        unameTv = (TextView) contentView.findViewById(R.id.tcl_add_bnkcard3_uname);
        welTv = (TextView) contentView.findViewById(R.id.tcl_add_bnkcard3_wel);

        Button conBtn = (Button) contentView.findViewById(R.id.tcl_add_bnkcard3_con);
        Button backUsrMngBtn = (Button) contentView.findViewById(R.id.tcl_add_bnkcard3_back_usrmng);

        conBtn.setOnClickListener(this);
        backUsrMngBtn.setOnClickListener(this);
        return this.contentView;
    }


	/**
	 * Requires a non-null bundle carrying cardInfo, which AddCardCallback fills from the step-two
	 * card summary. The text is parsed as HTML, so the break tag puts the success line below it.
	 */
	@Override
	public final void setArguments(Bundle bundle) {
        infoTv.setText(Html.fromHtml(bundle.getString("cardInfo") + "<br/>已绑定成功！"));
        unameTv.setText(SessionManager.getInstance().getLoginProfile().getLoginName());
        welTv.setText(SessionManager.getInstance().getLoginProfile().getWelcome());
	}

    /**
     * Each branch fetches the target page from PageRegistry by name, resets it with null
     * arguments, sets its action button and calls backTo with its content view.
     */
    @Override
    public final void onClick(View view) {
        // Continue goes back to step one; the second button opens the user management start page.
        if(view.getId() == R.id.tcl_add_bnkcard3_con){
            AddBankCardView sp3PObject = (AddBankCardView) PageRegistry.getView(context, flipper, "AddBankCardStep1View");
            sp3PObject.setArguments(null);
            AddBankCardView.setActionButton(sp3PObject, "返回支付", true);
            this.backTo(sp3PObject.getContentView());
        } else if(view.getId() == R.id.tcl_add_bnkcard3_back_usrmng){
        	UsrMngStep1View sp3PObject = (UsrMngStep1View) PageRegistry.getView(context, flipper, "UsrMngStep1View");
            sp3PObject.setArguments(null);
            UsrMngStep1View.setActionButton(sp3PObject, "返回支付", true);
            this.backTo(sp3PObject.getContentView());
        }else if(view.getId() == R.id.tcl_exitpay1){
        	FastPayStep2View sp3PObject = (FastPayStep2View) PageRegistry.getView(context, flipper, "FastPayStep2View");
            sp3PObject.setArguments(null);
            FastPayStep2View.setActionButton(sp3PObject, "用户管理", true);
            this.backTo(sp3PObject.getContentView());
        }
    }
}
