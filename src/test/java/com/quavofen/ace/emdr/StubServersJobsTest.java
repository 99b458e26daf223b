/*
 * Starts MainActivity, waits for the wallpaper credit link to be filled, and checks that the
 * credit and the active wallpaper slot's thumbnail URL name the same folder, which is one of three
 * known folders.
 */
package com.quavofen.ace.emdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;


import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wallpaper job, fed by the stand-in gallery (wallpaper list and thumbnails). */
@RunWith(RobolectricTestRunner.class)
public class StubServersJobsTest {
	@Test
	public void operatePageShowsAWallpaperFromTheListWithItsCredit() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView credit = (TextView) activity.findViewById(R.id.textCreditLink);
		// The list loads on a worker, then the thumbnail on the image loader's.
		for (int i = 0; i < 200 && credit.getText().length() == 0; i++) {
			// Up to 200 rounds of 50 ms (about 10 s) of real time, idling the main looper after
			// each sleep so results posted by the worker threads get applied.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		String folder = credit.getText().toString().replace("http://www.gallery.example/photo/", "")
				.replace("/commons", "");
		assertTrue(credit.getText().toString(), Arrays.asList("lake", "forest", "dunes").contains(folder));
		WallpaperSlot slot = TheApp.getWallpaperController().getActiveSlot();
		assertNotNull(slot.getDrawable());
		// The folder appears twice in the thumbnail path: for lake, the expected file is
		// lake/lake01.png.
		assertEquals("http://cdn.gallery.example/uploads/thumbs/UserPhoto/686x690/" + folder + "/" + folder + "01.png",
				slot.getThumbUrl());
	}
}
