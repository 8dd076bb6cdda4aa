/*
 * Handles the server reply listing the user's bound bank cards after a card is added: the list
 * replaces the one CardManager holds, and if the card-management step-one page is registered, the
 * bind id of the card matching the add-card page's pan is sent with that pan to its handler as
 * message 0. A toast request only makes the add-card page reload its card list.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.CardManager;
import com.ralsadex.hyt.unionpay.plugin.data.PanBankInfo;
import com.ralsadex.hyt.unionpay.plugin.data.model.BankInfosResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

import java.util.ArrayList;
import java.util.Iterator;

final class BankInfoCallback extends ResponseHandler {
    private AddBankCardStep2View v;

    public BankInfoCallback(AddBankCardStep2View page, Context cntx, View view) {
		super(cntx, view);
		this.v = page;
	}

	@Override
	public final void showResponse(BaseResponse response) {
        // Assumes the reply is a bank-info response; any other type throws ClassCastException
        // here.
        BankInfosResponse bankreEponse = (BankInfosResponse)response;
        // A null list from the server is stored as empty, as the card list callbacks do.
        if (bankreEponse.getBankInfos() == null)
            bankreEponse.setBankInfos(new ArrayList<PanBankInfo>());
        CardManager.getInstance().setCardList(bankreEponse.getBankInfos());
        if(PageRegistry.getUsrMngCardMngStep1View()!=null){
	        Message msg = new Message();
	        msg.what = 0;
	        Bundle bundle = new Bundle();
	        bundle.putString("pan", v.pan);
            // Stays empty if no returned card has this pan, so the receiver then gets an empty
            // BindId.
            String modifyId="";
	        Iterator<PanBankInfo>  iterator = bankreEponse.getBankInfos().iterator();
	        while(iterator.hasNext()){
	            PanBankInfo panbank = iterator.next();
	            if(panbank.getPan().equals(v.pan)){
                    modifyId = panbank.getBindId();
                    break;
	            }
	        }
	        bundle.putString("BindId", modifyId);
	        msg.setData(bundle);
	        if(PageRegistry.getUsrMngCardMngStep1View().getHandler()!=null){
	        	PageRegistry.getUsrMngCardMngStep1View().getHandler().sendMessage(msg);
	        }
        }
	}
	
	@Override
	public final void showToast(String message) {
		// The message text is dropped; reloading the card list is the page's only reaction.
		this.v.reloadCardList();
	}
}
