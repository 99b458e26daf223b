/*
 * Empty public interface; AdProvider.setAdSettings accepts an instance of it.
 */
package com.quavofen.ads.base;

public  interface AdSettings{}
