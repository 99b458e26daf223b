package org.calnodor.escape.translate;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.EnumSet;

/**
 * Translates XML numeric entities of the form &amp;#[xX]?\d+;? to
 * the specific codepoint.
 */
public class NumericEntityUnescaper extends CharSequenceTranslator {

    private final EnumSet<UnescapeOption> options;

    /**
     * Construct a <code>NumericEntityUnescaper</code> with the specified options.
     * Without options, the parsing defaults to <code>semiColonRequired</code>.
     *
     * @param options to apply to this unescaper
     */
    public NumericEntityUnescaper(final UnescapeOption...  options) {
        if (options.length > 0) {
            this.options = EnumSet.copyOf(Arrays.asList(options));
        } else {
            this.options = EnumSet.copyOf(Arrays.asList(UnescapeOption.semiColonRequired));
        }
    }

    /**
     * Whether the given option is set.
     *
     * @param option the option to check
     * @return true if the option is set
     */
    public boolean hasOption(UnescapeOption option) {
        return options != null && options.contains(option);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int translateAt(final CharSequence input, final int index, final Writer out) throws IOException {
        final int len = input.length();
        if (input.charAt(index) != '&' || index >= len - 2 || input.charAt(index + 1) != '#') {
            return 0;
        }
        int i = index + 2;
        char start = input.charAt(i);
        final boolean isHex =  start == 'x' || start == 'X';
        if (isHex) {
            i++;
            if (i == len) {
                return 0;
            }
        }

        int end = i;
        // Note that this supports character codes without a ; on the end
        while ((end < len)
                && ((input.charAt(end) >= '0' && input.charAt(end) <= '9')
                || (input.charAt(end) >= 'a' && input.charAt(end) <= 'f')
                || (input.charAt(end) >= 'A' && input.charAt(end) <= 'F'))) {
            end++;
        }
        final boolean semiNext = (end != len) && (input.charAt(end) == ';');

        if (!semiNext) {
            if (hasOption( UnescapeOption.semiColonRequired)) {
                return 0;
            } else if (hasOption(UnescapeOption.errorIfNoSemiColon)) {
                throw new IllegalArgumentException("Semi-colon required at end of numeric entity");
            }
        }

        int entityValue;
        try {
            if (isHex) {
                entityValue = Integer.parseInt(input.subSequence(i, end).toString(), 16);
            } else {
                entityValue = Integer.parseInt(input.subSequence(i, end).toString(), 10);
            }
        } catch(final NumberFormatException nfe) {
            return 0;
        }
        if (entityValue > Character.MAX_CODE_POINT) {
            return 0;
        }

        // values above 0xFFFF are written as a surrogate pair
        if(entityValue > 0xFFFF) {
            final char[] chrs = Character.toChars(entityValue);
            out.write(chrs[0]);
            out.write(chrs[1]);
        } else {
            out.write(entityValue);
        }
        return 2 + (end - i) + (isHex ? 1 : 0) + (semiNext ? 1 : 0);
      }
}
