/*
 * Holder for a saved card's id and method type, which start at 0 and 1.
 */
package com.privatro.dmsdk.callback;

public final class StoredCard {
	private static int defaultMethodType = 1;

	public int methodType = defaultMethodType;

	public int cardId = 0;
}
