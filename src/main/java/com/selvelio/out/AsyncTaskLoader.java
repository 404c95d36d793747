/*
 * Runs each callback's workToDo in order on a background thread, then calls each one's onComplete
 * in the same order back on the main thread.
 */
package com.selvelio.out;

import android.os.AsyncTask;

/**
 * 
 * 类  描  述：后台加载类，workToDo在子线程中运行，onComplete回到主线程
 */

public class AsyncTaskLoader extends AsyncTask<IAsyncCallback, Integer, Boolean> {

	private IAsyncCallback[] mCallbacks;

	@Override
	protected Boolean doInBackground(IAsyncCallback... params) {
		// Kept because onPostExecute receives only the result and must reach the same callbacks.
		mCallbacks = params;
		for (IAsyncCallback callback : params) {
			callback.workToDo();
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		for (IAsyncCallback callback : mCallbacks) {
			callback.onComplete();
		}
	}
}
