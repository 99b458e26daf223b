package org.calnodor.escape.translate;

public enum UnescapeOption {

    /** An entity is only translated when it ends with a semi-colon. */
    semiColonRequired,
    /** An entity is translated with or without a trailing semi-colon. */
    semiColonOptional,
    /** A missing semi-colon causes an exception. */
    errorIfNoSemiColon;

}
