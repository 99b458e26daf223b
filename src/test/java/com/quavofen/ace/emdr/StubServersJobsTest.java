package com.quavofen.ace.emdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.quavofen.stubs.server.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The jobs that fetch from the back office and the gallery, the stand-in servers running. */
@RunWith(RobolectricTestRunner.class)
public class StubServersJobsTest {
	private static final String ROOT = System.getProperty(StubServer.ROOT);

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@BeforeClass
	public static void startServers() {
		StubServer.start();
	}

	@After
	public void restoreServers() {
		System.setProperty(StubServer.ROOT, ROOT);
		System.clearProperty(StubServer.DOWN);
	}

	private static MainActivity startMain() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static String shownMessage(MainActivity activity) {
		DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dlg_msg01");
		if (dialog == null) {
			return null;
		}
		assertTrue(dialog.getDialog().isShowing());
		return dialog.getArguments().getString("message");
	}

	@Test
	public void sameVersionOnTheBackOfficeShowsNoMessage() {
		assertNull(shownMessage(startMain()));
	}

	@Test
	public void newerVersionOnTheBackOfficeShowsTheUpdateMessageWithItsDownload() throws Exception {
		File file = new File(temp.getRoot(), "backoffice.example/appManager/vers/EyeMove0.txt");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), "version=1.1\ndownload=market://details?id=com.quavofen.ace.emdr0\n"
				.getBytes(StandardCharsets.UTF_8));
		System.setProperty(StubServer.ROOT, temp.getRoot() + File.pathSeparator + ROOT);

		MainActivity activity = startMain();
		assertEquals(activity.getString(R.string.procUpdateApp) + "</ br> market://details?id=com.quavofen.ace.emdr0",
				shownMessage(activity));
	}

	@Test
	public void backOfficeDownShowsTheConnectionError() {
		System.setProperty(StubServer.DOWN, "true");

		MainActivity activity = startMain();
		assertEquals(activity.getString(R.string.procErrorConnection), shownMessage(activity));
	}

	@Test
	public void operatePageShowsAWallpaperFromTheListWithItsCredit() throws Exception {
		MainActivity activity = startMain();
		TextView credit = (TextView) activity.findViewById(R.id.textCreditLink);
		// The list loads on a worker, then the thumbnail on the image loader's.
		for (int i = 0; i < 200 && credit.getText().length() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		String folder = credit.getText().toString().replace("http://www.gallery.example/photo/", "")
				.replace("/commons", "");
		assertTrue(credit.getText().toString(), Arrays.asList("lake", "forest", "dunes").contains(folder));
		WallpaperSlot slot = TheApp.getTracker().getActiveSlot();
		assertNotNull(slot.getDrawable());
		assertEquals("http://cdn.gallery.example/uploads/thumbs/UserPhoto/686x690/" + folder + "/" + folder + "01.png",
				slot.getThumbUrl());
	}
}
