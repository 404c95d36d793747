/* Stand-in for the MM purchase SDK's Purchase (a billing service, not rebuilt): nothing is ever bought.
 * init answers onInitFinish with INIT_OK; order answers onBillingFinish with ORDER_UNPAID and a map
 * holding the "Paycode", unless a test's own call to setPaidForTest(true) has switched it to paid, when it
 * answers ORDER_OK (102). Answers come later, on the main looper. */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int ORDER_UNPAID = 401;

	private static Purchase sInstance;
	private static boolean sPaid;

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public static synchronized Purchase getInstance() {
		if (sInstance == null) {
			sInstance = new Purchase();
		}
		return sInstance;
	}

	/** For tests only: the game never calls this. */
	public static void setPaidForTest(final boolean pPaid) {
		sPaid = pPaid;
	}

	public static String getReason(final int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case ORDER_OK:
			return "订购成功";
		case ORDER_UNPAID:
			return "未付款";
		default:
			return "未知结果 " + code;
		}
	}

	public void setAppInfo(final String appId, final String appKey) throws Exception {
	}

	public void init(final Context context, final OnPurchaseListener listener) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onInitFinish(INIT_OK);
			}
		});
	}

	public void order(final Context context, final String paycode, final int count, final OnPurchaseListener listener) {
		final HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		final int code = sPaid ? ORDER_OK : ORDER_UNPAID;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onBillingFinish(code, result);
			}
		});
	}
}
