package org.calnodor.escape.translate;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;

/**
 * Translates character sequences as specified by the lookup table.
 */
public class LookupTranslator extends CharSequenceTranslator {

    private final HashMap<CharSequence, CharSequence> lookup = new HashMap<>();
    private final int minLength;
    private final int maxLength;

    /**
     * Define the lookup table to be used in translation.
     * Each entry holds the sequence to replace at index 0 and its replacement at index 1.
     */
    public LookupTranslator(final CharSequence[]... lookup) {
        int min = Integer.MAX_VALUE;
        int max = 0;
        if (lookup != null) {
            for (CharSequence[] seq : lookup) {
                this.lookup.put(seq[0], seq[1]);
                final int sz = seq[0].length();
                if (sz < min) min = sz;
                if (sz > max) max = sz;
            }
        }
        this.minLength = min;
        this.maxLength = max;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int translateAt(final CharSequence input, final int index, final Writer out) throws IOException {

        // check if translation exists for the input at position index
        int loopMax = maxLength;
        if (maxLength + index > input.length()) {
            loopMax = input.length() - index;
        }
        for (int loop = loopMax; loop >= minLength; loop--) {
            final CharSequence subSeq = input.subSequence(index, index + loop);
            final CharSequence result = lookup.get(subSeq);

            if (result != null) {
                out.write(result.toString());
                return subSeq.length();
            }
        }
        return 0;
    }
}
