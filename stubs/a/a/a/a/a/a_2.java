package a.a.a.a.a;

import android.app.Activity;

import de.keyboardsurfer.android.widget.crouton.Crouton;

/**
 * Stand-in for the obfuscated Crouton (in-layout message); hands on to Crouton 1.8.5.
 */
public final class a_2 {
	private final Crouton crouton;

	private a_2(final Crouton crouton) {
		this.crouton = crouton;
	}

	/** Makes a message with the text resource in the given style. */
	public static a_2 a(final Activity activity, final int textResourceId, final i style) {
		return new a_2(Crouton.makeText(activity, textResourceId, style.style));
	}

	/** Shows the message. */
	public void c() {
		crouton.show();
	}
}
