/*
 * Builds shared translator chains for escaping and unescaping text from the lookup tables and the
 * numeric unescaper. At each position, each CompositeTranslator tries its parts in order and keeps
 * the first one that consumes input, so earlier tables win on overlapping keys. escape and
 * unescape use the extended chains.
 */
package org.calnodor.escape;

import org.calnodor.escape.translate.CharSequenceTranslator;
import org.calnodor.escape.translate.CompositeTranslator;
import org.calnodor.escape.translate.EntityTables;
import org.calnodor.escape.translate.LookupTranslator;
import org.calnodor.escape.translate.NumericEntityUnescaper;

public class EscapeTranslators {

    public static final CharSequenceTranslator ESCAPE_BASIC =
            new CompositeTranslator(
                    new LookupTranslator(EntityTables.basicEscape()),
                    new LookupTranslator(EntityTables.aposEscape())
            );

    public static final CharSequenceTranslator ESCAPE_BASIC_EXTENDED =
            new CompositeTranslator(
                    new LookupTranslator(EntityTables.basicEscape()),
                    new LookupTranslator(EntityTables.aposEscape()),
                    new LookupTranslator(EntityTables.isoEscape())
            );
    /**
     * Unlike UNESCAPE_EXTENDED, this chain leaves the html40Unescape entries untranslated.
     */
    public static final CharSequenceTranslator UNESCAPE_BASIC =
            new CompositeTranslator(
                    new LookupTranslator(EntityTables.basicUnescape()),
                    new LookupTranslator(EntityTables.isoUnescape()),
                    new NumericEntityUnescaper()
            );
    public static final CharSequenceTranslator UNESCAPE_EXTENDED =
            new CompositeTranslator(
                    new LookupTranslator(EntityTables.basicUnescape()),
                    new LookupTranslator(EntityTables.isoUnescape()),
                    new LookupTranslator(EntityTables.html40Unescape()),
                    new NumericEntityUnescaper()
            );

    public static final String escape(final String input) {
        // A null input returns null, because translate checks for null first.
        return ESCAPE_BASIC_EXTENDED.translate(input);
    }

    public static final String unescape(final String input) {
        return UNESCAPE_EXTENDED.translate(input);
    }


    public EscapeTranslators() {
    }

}
