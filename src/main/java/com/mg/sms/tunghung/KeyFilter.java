package com.mg.sms.tunghung;

/**
 * Uses an item of the bag in the running level; false when it can't be used now.
 */
public interface KeyFilter {
	boolean useItem(int item);
}
