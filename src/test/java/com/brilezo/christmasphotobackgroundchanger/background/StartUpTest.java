/*
 * Checks the start screen: the launcher opens it, rate and share send the right intents, and the
 * promo frame hides once the promoted package is installed. It also checks the interstitial
 * counters that the ad stub keeps on the ad shared through AdManager. handles() makes
 * Robolectric's package manager report an activity for one view uri, and rate and promo intents
 * are matched against that.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;

import com.google.android.gms.ads.InterstitialAd;
import com.helper.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start screen, its rate, share and promo extras, and the interstitial ads. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
	/**
	 * The store uri of the promoted app; the install button adds "&hl=en" to it.
	 */
	static final String STORE = "market://details?id=com.example.photoeditorpro";

	Start_Up start() {
		return Robolectric.buildActivity(Start_Up.class).setup().get();
	}

	@Test
	public void launcherOpensTheStartScreen() {
		Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
		assertEquals(Start_Up.class.getName(), launch.getComponent().getClassName());
		Start_Up startUp = Robolectric.buildActivity(Start_Up.class, launch).setup().get();
		assertTrue(startUp.findViewById(R.id.ivCamera).isShown());
		assertTrue(startUp.findViewById(R.id.ivGallery).isShown());
		assertTrue(startUp.findViewById(R.id.myappadframe).isShown());
	}

	static void handles(String uri) {
		ResolveInfo handler = new ResolveInfo();
		handler.activityInfo = new ActivityInfo();
		// The chained assignment sets both the package and the activity name to "store".
		handler.activityInfo.packageName = handler.activityInfo.name = "store";
		shadowOf(Screens.app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), handler);
	}

	@Test
	public void rateOpensTheStoreOrElseItsWebPage() {
		// With checkActivities on, starting an intent that nothing resolves throws, so only uris
		// passed to handles() can be opened.
		shadowOf(Screens.app()).checkActivities(true);
		handles("http://play.google.com/store/apps/details?id=com.example.photoeditorpro");
		Start_Up startUp = start();
		startUp.findViewById(R.id.ivRateUs).performClick();
		// While only the web page resolves, rate must open the http uri.
		assertEquals("http", shadowOf(startUp).getNextStartedActivity().getData().getScheme());

		// Once the market uri resolves as well, button2 must open it directly with
		// FLAG_ACTIVITY_NEW_DOCUMENT set.
		handles(STORE);
		startUp.findViewById(R.id.button2).performClick();
		Intent rate = shadowOf(startUp).getNextStartedActivity();
		assertEquals(STORE, rate.getDataString());
		assertTrue((rate.getFlags() & Intent.FLAG_ACTIVITY_NEW_DOCUMENT) != 0);
	}

	@Test
	public void shareOffersALinkToThisApp() {
		Start_Up startUp = start();
		startUp.findViewById(R.id.ivShare).performClick();
		Intent send = shadowOf(startUp).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(startUp.getPackageName()));
	}

	@Test
	public void promoFrameShowsOnlyWithoutThePromotedApp() {
		Start_Up startUp = start();
		assertEquals(View.VISIBLE, startUp.findViewById(R.id.myappadframe).getVisibility());
		View install = startUp.findViewById(R.id.button3);
		// The install button's animation must repeat without end.
		assertEquals(Animation.INFINITE, install.getAnimation().getRepeatCount());
		install.performClick();
		assertEquals(STORE + "&hl=en", shadowOf(startUp).getNextStartedActivity().getDataString());

		PackageInfo promoted = new PackageInfo();
		promoted.packageName = "com.example.photoeditorpro";
		// After a package with the promoted name is installed, a newly started screen must hide
		// the frame.
		shadowOf(Screens.app().getPackageManager()).installPackage(promoted);
		assertEquals(View.GONE, start().findViewById(R.id.myappadframe).getVisibility());
	}

	@Test
	public void interstitialIsShownAndReloaded() {
		Start_Up startUp = start();
		Screens.idle();
		InterstitialAd ad = AdManager.getInstance().interstitialAd;
		assertEquals(startUp.getString(R.string.admob_intertestial_id), ad.adUnitId);
		// The stub finishes each load on the next idle and closes a shown ad at once, so idle()
		// lets the whole chain run; starting the screen must end at 2 loads and 1 show.
		assertEquals(2, ad.loads);
		assertEquals(1, ad.shows);

		// The clip box 0,0,0,0 is empty, so this 10 by 10 picture is all red, and it gives
		// MainActivity a foreground bitmap to open with.
		Screens.app().foregroundBitmap = Screens.picture(10, 10, Color.RED, Color.RED, 0, 0, 0, 0);
		Robolectric.buildActivity(MainActivity.class).setup();
		Screens.idle();
		// Opening MainActivity must add one load and one show to the same shared ad.
		assertEquals(3, ad.loads);
		assertEquals(2, ad.shows);

		// A new ad that was never loaded: the stub's show does nothing, so shows stays 0 and
		// MainActivity must not finish.
		AdManager.getInstance().interstitialAd = new InterstitialAd(startUp);
		assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
		assertEquals(0, AdManager.getInstance().interstitialAd.shows);
	}
}
