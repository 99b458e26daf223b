/*
 * Empty final class with no members; it only declares a type.
 */
package com.quavofen.ace.emdr;

public final class Unused {
}
