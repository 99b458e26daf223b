package mylib;

/**
 * Separators used when texts are joined into lines or split back into lines.
 */
public class CardSeparators {
    /** Line separator put between parts of a text. */
    public static final String separator = "\n";
    /** The same line separator, under the name AppInfo uses. */
    public static final String SEPARATOR = separator;
    /** Pattern that splits a downloaded list into its lines (with or without carriage returns). */
    public static final String LINE = "\r?\n";
}
