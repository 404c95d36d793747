/* Stand-in for the MM purchase SDK's OnPurchaseListener (a billing service, not rebuilt): the answers that
 * the Purchase stand-in gives. */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap arg1);
}
