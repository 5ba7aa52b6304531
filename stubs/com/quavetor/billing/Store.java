/*
 * Stand-in for the app store's billing service, which is not here. Every purchase answers unpaid;
 * only a test's own call to answerPaid may change that.
 */
package com.quavetor.billing;

import android.util.Log;

public final class Store {
	private static boolean paid = false;

	public static void answerPaid(boolean value) {
		paid = value;
	}

	/** Asks the store for a product; true when the purchase went through. */
	public static boolean purchase(String productId) {
		Log.i("Store", "purchase " + productId + (paid ? ": paid" : ": not paid"));
		return paid;
	}
}
