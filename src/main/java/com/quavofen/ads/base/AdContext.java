/*
 * Empty public class with no fields or methods.
 */
package com.quavofen.ads.base;

public class AdContext{}
