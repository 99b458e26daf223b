package mylib;

import java.io.Serializable;

/**
 * The kind of a notification, named by its label. Serializable, so Parcel.writeValue can carry
 * it.
 */
public final class NotifyKind implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String label;

	public NotifyKind(String label) {
		this.label = label;
	}

	/**
	 * Returns a new instance with the same label, or null for null.
	 */
	public static NotifyKind copyOf(NotifyKind kind) {
		return kind == null ? null : new NotifyKind(kind.label);
	}

	public String label() {
		return label;
	}
}
