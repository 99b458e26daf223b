/*
 * Names the pager's two page positions by ordinal, with count holding 2.
 */
package com.quavofen.ace.emdr;

enum TabType {
    Timeline,
    Search;

    public static final int count = TabType.values().length;
}
