package com.mg.sms.tunghung;

/**
 * Decides whether a key code is one this filter reacts to.
 */
public interface KeyFilter {
	boolean matchesKey(int code);
}
