package com.brilezo.christmasphotobackgroundchanger.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
	@Test
	public void launcherOpensTheStartScreen() {
		Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
		assertEquals(Start_Up.class.getName(), launch.getComponent().getClassName());
		Start_Up startUp = Robolectric.buildActivity(Start_Up.class, launch).setup().get();
		assertTrue(startUp.findViewById(R.id.ivCamera).isShown());
		assertTrue(startUp.findViewById(R.id.ivGallery).isShown());
		assertTrue(startUp.findViewById(R.id.myappadframe).isShown());
	}
}
