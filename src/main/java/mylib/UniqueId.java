package mylib;

import java.util.UUID;

/**
 * A random unique id, e.g. to keep generated keys apart.
 */
public class UniqueId {
    private final String value;

    private UniqueId(String value) {
        this.value = value;
    }

    public static UniqueId generate() {
        return new UniqueId(UUID.randomUUID().toString());
    }

    public String value() {
        return value;
    }
}
