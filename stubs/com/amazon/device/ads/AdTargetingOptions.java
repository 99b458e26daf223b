/*
 * Stand-in for com.amazon.device.ads.AdTargetingOptions of the Amazon ads SDK: the targeting sent
 * with a load; the stand-in's loads take none.
 */
package com.amazon.device.ads;

public class AdTargetingOptions {
}
