package org.calnodor.escape.translate;

import org.apache.commons.lang3.text.translate.EntityArrays;

/**
 * The {raw, entity} tables the translators look up; each unescape table is the inverted escape
 * table. Hands on to commons-lang3's EntityArrays, which returns a fresh copy on every call.
 */
@SuppressWarnings("deprecation")
public class EntityTables {

    public static CharSequence[][] basicEscape() {
        return EntityArrays.BASIC_ESCAPE();
    }

    public static CharSequence[][] aposEscape() {
        return EntityArrays.APOS_ESCAPE();
    }

    public static CharSequence[][] isoEscape() {
        return EntityArrays.ISO8859_1_ESCAPE();
    }

    public static CharSequence[][] basicUnescape() {
        return EntityArrays.BASIC_UNESCAPE();
    }

    public static CharSequence[][] isoUnescape() {
        return EntityArrays.ISO8859_1_UNESCAPE();
    }

    public static CharSequence[][] html40Unescape() {
        return EntityArrays.HTML40_EXTENDED_UNESCAPE();
    }
}
