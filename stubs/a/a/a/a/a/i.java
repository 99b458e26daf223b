package a.a.a.a.a;

import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Stand-in for the obfuscated Crouton style; d is the informational style (Crouton's Style.INFO).
 */
public final class i {
	public static final i d = new i(Style.INFO);

	final Style style;

	private i(final Style style) {
		this.style = style;
	}
}
