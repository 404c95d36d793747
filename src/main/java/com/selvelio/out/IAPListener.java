/*
 * Receives purchase SDK callbacks and applies them to Main_menu's stored values. Initialization
 * results go to iapHandler as message 10000; billing results grant items by paycode, each change
 * written with updateValue and then redrawn with drawPropNumber; a successful query restores the
 * payinfo flag for LEASE_PAYCODE1. The billing, query and unsubscribe callbacks each end by
 * dismissing Main_menu's progress dialog, and billing also sets openTouch back to true.
 */
package com.selvelio.out;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {

	private final String TAG="IAPListener";
	private Main_menu context;
	private IAPHandler iapHandler;

	/**
	 * The context must be a Main_menu; any other Context throws ClassCastException here.
	 */
	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context = (Main_menu) context;
		this.iapHandler = iapHandler;
	}

	public void onAfterApply() {

	}

	public void onAfterDownload() {

	}

	public void onBeforeApply() {

	}

	public void onBeforeDownload() {

	}

	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		String result = "初始化结果：" + Purchase.getReason(code);
		// Message what 10000 with the readable reason as obj; sendToTarget delivers it on
		// iapHandler's thread.
		Message message= iapHandler.obtainMessage(10000);
		message.obj=result;
		message.sendToTarget();
	}

	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);
		// price holds the Paycode string from the result map, not an amount.
		String price=(String)arg1.get("Paycode");
		// LEASE_PAYCODE5 is handled only here: code 102 adds one of each prop and sets libao1 to
		// 1, code 104 sets libao1 only. It is not among the paycodes checked below, so it is never
		// granted twice.
		if(price.equals(Main_menu.LEASE_PAYCODE5)){
			if (code == 102) {
				int temp=context.getValue("props1", 1);
				// temp+1+"" adds before concatenating, so a stored 4 is written as "5".
				context.updateValue("props1", 1, temp+1+"");
				context.drawPropNumber();
				int temp2=context.getValue("props2", 1);
				context.updateValue("props2", 1, temp2+1+"");
				context.drawPropNumber();
				int temp3=context.getValue("props3", 1);
				context.updateValue("props3", 1, temp3+1+"");
				context.drawPropNumber();
				context.updateValue("libao1", 1, 1+"");
			}else if(code==104){
				context.updateValue("libao1", 1, 1+"");
			}
		}
		
		// Codes 102, 104 and 1001 count as success and have their optional map fields appended to
		// the result text; any other code gets the SDK's reason instead.
		if(code==102 || code==104 || code==1001){
			if (arg1 != null) {
				String temp = (String) arg1.get("LeftDay");
				if (temp != null && temp.trim().length() != 0) {
					result += ",剩余时间 ： " + temp;
				}
				temp = (String) arg1.get("OrderId");
				if (temp != null && temp.trim().length() != 0) {
					result += ",OrderID ： " + temp;
				}
				temp = (String) arg1.get("Paycode");
				if (temp != null && temp.trim().length() != 0) {
					result += ",Paycode:" + temp;
				}
				temp = (String) arg1.get("TradeID");
				if (temp != null && temp.trim().length() != 0) {
					result += ",tradeID:" + temp;
				}
				temp = (String) arg1.get("OrderType");
				if (temp != null && temp.trim().length() != 0) {
							result += ",ORDERTYPE:" + temp;
						}
			}
			// Grants per paycode as (props1, props2, props3): 2, 3 and 4 each add one of a single
			// prop; 6 adds 2, 2, 1; 7 adds 3, 3, 2; 8 adds 5, 5, 3; 9 adds 9, 9, 6; 10 adds 15,
			// 15, 10. LEASE_PAYCODE1 sets payinfo to 1 instead.
			if (price != null) {
				if (price.equals(Main_menu.LEASE_PAYCODE1)) {
					context.updateValue("payinfo", 1, 1+"");
				}
				if (price.equals(Main_menu.LEASE_PAYCODE2)) {
					int temp=context.getValue("props1", 1);
					context.updateValue("props1", 1, temp+1+"");
					context.drawPropNumber();
				}
				if (price.equals(Main_menu.LEASE_PAYCODE3)) {
					int temp=context.getValue("props2", 1);
					context.updateValue("props2", 1, temp+1+"");
					context.drawPropNumber();
				}
				if (price.equals(Main_menu.LEASE_PAYCODE4)) {
					int temp=context.getValue("props3", 1);
					context.updateValue("props3", 1, temp+1+"");
					context.drawPropNumber();
				}
				if (price.equals(Main_menu.LEASE_PAYCODE6)) {
					int temp=context.getValue("props1", 1);
					context.updateValue("props1", 1, temp+2+"");
					context.drawPropNumber();
					int temp2=context.getValue("props2", 1);
					context.updateValue("props2", 1, temp2+2+"");
					context.drawPropNumber();
					int temp3=context.getValue("props3", 1);
					context.updateValue("props3", 1, temp3+1+"");
					context.drawPropNumber();
				}
				if (price.equals(Main_menu.LEASE_PAYCODE7)) {
					int temp=context.getValue("props1", 1);
					context.updateValue("props1", 1, temp+3+"");
					context.drawPropNumber();
					int temp2=context.getValue("props2", 1);
					context.updateValue("props2", 1, temp2+3+"");
					context.drawPropNumber();
					int temp3=context.getValue("props3", 1);
					context.updateValue("props3", 1, temp3+2+"");
					context.drawPropNumber();
				}
				if (price.equals(Main_menu.LEASE_PAYCODE8)) {
					int temp=context.getValue("props1", 1);
					context.updateValue("props1", 1, temp+5+"");
					context.drawPropNumber();
					int temp2=context.getValue("props2", 1);
					context.updateValue("props2", 1, temp2+5+"");
					context.drawPropNumber();
					int temp3=context.getValue("props3", 1);
					context.updateValue("props3", 1, temp3+3+"");
					context.drawPropNumber();
				}
				if (price.equals(Main_menu.LEASE_PAYCODE9)) {
					int temp=context.getValue("props1", 1);
					context.updateValue("props1", 1, temp+9+"");
					context.drawPropNumber();
					int temp2=context.getValue("props2", 1);
					context.updateValue("props2", 1, temp2+9+"");
					context.drawPropNumber();
					int temp3=context.getValue("props3", 1);
					context.updateValue("props3", 1, temp3+6+"");
					context.drawPropNumber();
				}
				if (price.equals(Main_menu.LEASE_PAYCODE10)) {
					int temp=context.getValue("props1", 1);
					context.updateValue("props1", 1, temp+15+"");
					context.drawPropNumber();
					int temp2=context.getValue("props2", 1);
					context.updateValue("props2", 1, temp2+15+"");
					context.drawPropNumber();
					int temp3=context.getValue("props3", 1);
					context.updateValue("props3", 1, temp3+10+"");
					context.drawPropNumber();
				}
			}
			
		} else {
			result = "订购结果：" + Purchase.getReason(code);
		}	
		// Runs after every code, success or failure, so the dialog closes and touch input is
		// re-enabled either way.
		context.dismissProgressDialog();
		System.out.println(result);
		context.openTouch=true;
	}

	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		
		// Only code 101 reads the map; others just report the SDK's reason.
		if (code != 101) {
			result = "查询结果：" + Purchase.getReason(code);
		} else {
			String leftday = (String) arg1.get("LeftDay");
			if (leftday != null && leftday.trim().length() != 0) {
				result += ",剩余时间 ： " + leftday;
			}
			String orderID = (String) arg1.get("OrderId");
			if (orderID != null && orderID.trim().length() != 0) {
				result += ",OrderID ： " + orderID;
			}
			String paycode = (String) arg1.get("Paycode");
			if (paycode != null && paycode.trim().length() != 0) {
				result += ",Paycode:" + paycode;
			}
			// Restores the payinfo flag when an OrderId is present and the paycode is
			// LEASE_PAYCODE1.
			if (orderID != null && paycode.equals(Main_menu.LEASE_PAYCODE1)) {
				context.updateValue("payinfo", 1, 1+"");
			}
		}
		System.out.println(result);
		context.dismissProgressDialog();
	}

	/**
	 * Unsubscribing changes no stored value; it only prints the reason and closes the dialog.
	 */
	public void onUnsubscribeFinish(int code) {
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
		context.dismissProgressDialog();
	}

}
