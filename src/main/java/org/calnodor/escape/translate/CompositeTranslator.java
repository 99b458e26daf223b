package org.calnodor.escape.translate;

import java.io.IOException;
import java.io.Writer;

/**
 * Executes a sequence of translators one after the other. Execution ends whenever
 * the first translator consumes codepoints from the input.
 */
public class CompositeTranslator extends CharSequenceTranslator {

    private final CharSequenceTranslator[] translators;

    /**
     * Create a CompositeTranslator which will use the given translators in order.
     *
     * @param translators  CharSequenceTranslator array to aggregate
     */
    public CompositeTranslator(final CharSequenceTranslator... translators) {
        this.translators = cloneArray(translators);
    }

    /**
     * Tries each translator in turn at the given index.
     * @param input CharSequence that is being translated
     * @param index int representing the current point of translation
     * @param out Writer to translate the text to
     * @return the number of code points consumed by the first translator that consumed any, or 0
     * @throws IOException if the Writer produces an IOException
     */
    @Override
    public int translateAt(final CharSequence input, final int index, final Writer out) throws IOException {
        for (final CharSequenceTranslator translator : translators) {
            final int consumed = translator.translateAt(input, index, out);
            if(consumed != 0) {
                return consumed;
            }
        }
        return 0;
    }

    private static <T> T[] cloneArray(final T[] array) {
        return array == null ? null : array.clone();
    }
}
