/*
 * Stand-in for com.amazon.device.ads.AdError of the Amazon ads SDK: why a load failed. The
 * stand-in's loads never fail.
 */
package com.amazon.device.ads;

public interface AdError {

	Object getCode();

	String getMessage();
}
