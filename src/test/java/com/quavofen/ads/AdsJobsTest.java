package com.quavofen.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavofen.ace.emdr.EmdrActivity;
import com.quavofen.ace.emdr.ParamActivity;
import com.quavofen.ace.emdr.R;
import com.quavofen.ace.emdr.SoundType;
import com.quavofen.ace.emdr.TheApp;
import com.quavofen.ads.core.AdNetwork;
import com.quavofen.mylib.android.PrefsUtil;

import mylib.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The ad jobs as the screens run them: TheApp's AdManager gives each screen its provider, the
 * provider puts its banner into layout_ad, backing out of a session may show an interstitial, and
 * destroying a screen releases its provider.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {

	private static ActivityController<EmdrActivity> session() {
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmdrActivity.class)
				.putExtra("com.quavofen.ace.emdr0.INTENT_EMDR_DURATION", Integer.valueOf(0))
				.putExtra("com.quavofen.ace.emdr0.INTENT_EMDR_SOUND", Integer.valueOf(SoundType.NoSound.ordinal()));
		return Robolectric.buildActivity(EmdrActivity.class, intent).setup();
	}

	/** The one view the provider put into the screen's layout_ad. */
	private static ViewGroup banner(Activity activity) {
		final ViewGroup layoutAd = (ViewGroup) activity.findViewById(R.id.layout_ad);
		assertEquals(1, layoutAd.getChildCount());
		return (ViewGroup) layoutAd.getChildAt(0);
	}

	/** The placeholder's label, or null once the banner is released. */
	private static String label(ViewGroup banner) {
		return banner.getChildCount() == 0 ? null : ((TextView) banner.getChildAt(0)).getText().toString();
	}

	@Test
	public void sessionAndParamScreensShowAdmobBannerInLayoutAd() {
		final ViewGroup sessionBanner = banner(session().get());
		final ViewGroup paramBanner = banner(Robolectric.buildActivity(ParamActivity.class).setup().get());

		assertTrue(sessionBanner instanceof com.google.ads.AdView);
		assertTrue(paramBanner instanceof com.google.ads.AdView);
		// BannerAdapter gives the banner its height; the app asks for no test ads.
		assertEquals(50, sessionBanner.getMinimumHeight());
		assertEquals("Ad", label(sessionBanner));
		assertEquals("Ad", label(paramBanner));
	}

	@Test
	public void destroyingTheScreensReleasesTheirBanners() {
		final ActivityController<EmdrActivity> session = session();
		final ActivityController<ParamActivity> param = Robolectric.buildActivity(ParamActivity.class).setup();
		final ViewGroup sessionBanner = banner(session.get());
		final ViewGroup paramBanner = banner(param.get());

		session.pause().stop().destroy();
		param.pause().stop().destroy();

		assertNull(label(sessionBanner));
		assertNull(label(paramBanner));
	}

	@Test
	public void backingOutOfASessionWhenDueShowsTheInterstitial() {
		final Context context = TheApp.getAppContext();
		// The back office's settings as the main screen fetches them: due from the 5th session,
		// 30 minutes after the last one shown.
		assertTrue(TheApp.getAnalytics().fetchConfig(context.getString(R.string.app_name)));
		PrefsUtil.putInt(context, "keyClickEMDR", 4);
		PrefsUtil.putString(context, "keyCalenInterstitial", DateTime.now().add(12, -31).format());
		final EmdrActivity activity = session().get();

		activity.onBackPressed();

		// InterstitialListener shows the ad as soon as it has loaded.
		assertEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void amazonNetworkShowsItsBannerAndReleasesIt() {
		TheApp.getAdManager().setAdNetwork(AdNetwork.Amazon);
		final ActivityController<EmdrActivity> session = session();
		shadowOf(Looper.getMainLooper()).idle();

		final ViewGroup sessionBanner = banner(session.get());
		assertTrue(sessionBanner instanceof com.amazon.device.ads.AdLayout);
		assertEquals("Ad", label(sessionBanner));

		session.pause().stop().destroy();
		assertNull(label(sessionBanner));
	}
}
