package org.calnodor.escape.translate;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Base class for translators that work on a character sequence code point by code point.
 * <p>
 * To translate a whole sequence, call {@link #translate(CharSequence)}.
 * Subclasses implement {@link #translateAt(CharSequence, int, Writer)}.
 */
public abstract class CharSequenceTranslator {

    /**
     * Helper for non-Writer usage.
     * @param input  CharSequence to be translated
     * @return  String output of translation
     */
    public final String translate(final CharSequence input) {
        if (input == null) {
            return null;
        }
        try {
            final StringWriter writer = new StringWriter(input.length() * 2);
            translateTo(input, writer);
            return writer.toString();
        } catch (final IOException ioe) {
            // this should never ever happen while writing to a StringWriter
            throw new RuntimeException(ioe);
        }
    }

    /**
     * Translate an input onto a Writer. This is intentionally final as its algorithm is
     * tightly coupled with the abstract method of this class.
     *
     * @param input  CharSequence that is being translated
     * @param out  Writer to translate the text to
     * @throws IOException  if and only if the Writer produces an IOException
     */
    public final void translateTo(final CharSequence input, final Writer out) throws IOException {
        if (out == null) {
            throw new IllegalArgumentException("The Writer must not be null");
        }
        if (input == null) {
            return;
        }
        int pos = 0;
        final int len = input.length();
        while (pos < len) {
            final int consumed = translateAt(input, pos, out);
            if (consumed == 0) {
                // nothing translated: copy the code point unchanged
                final char[] chars = Character.toChars(Character.codePointAt(input, pos));
                out.write(chars);
                pos += chars.length;
                continue;
            }
            for (int i = 0; i < consumed; i++) {
                pos += Character.charCount(Character.codePointAt(input, pos));
            }
        }
    }

    /**
     * Translate the code point(s) at the given index onto a Writer.
     *
     * @param input  CharSequence that is being translated
     * @param index  int representing the current point of translation
     * @param out  Writer to translate the text to
     * @return the number of code points consumed, or 0 if nothing was translated
     * @throws IOException  if and only if the Writer produces an IOException
     */
    public abstract int translateAt(final CharSequence input, final int index, final Writer out) throws IOException;
}
