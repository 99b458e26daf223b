package mylib;

/**
 * Visual quality levels of the materials, lowest first.
 */
public enum MaterialLevel {
	Base;

	public static MaterialLevel baseLevel() {
		return Base;
	}

	/**
	 * Number of steps from one level up to another; negative when to is below from.
	 */
	public static int levelsBetween(MaterialLevel from, MaterialLevel to) {
		return to.ordinal() - from.ordinal();
	}
}
