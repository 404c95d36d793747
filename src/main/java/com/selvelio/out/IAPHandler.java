/*
 * Handler bound to the activity's main looper; for INIT_FINISH it shows msg.obj as a short toast,
 * and it ignores every other code.
 */
package com.selvelio.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 
 * 类  描  述：计费结果提示，10000为初始化结果
 */

public class IAPHandler extends Handler {

	public static final int INIT_FINISH = 10000;
	private Activity context;

	public IAPHandler(Activity context) {
		// Messages sent from any thread are handled on the main thread, where the toast must be
		// shown.
		super(context.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case INIT_FINISH:
			// msg.obj must be a String or null, or the cast throws.
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
