/*
 * Hosts the SomeView on which the user marks an outline over the foreground photo. onCreate gives
 * the view the photo from Global, this activity as context, the Global instance and a dashed white
 * stroke paint, and makes the view its own touch listener. It also clears the shared static point
 * list and the closed flag, so a new outline starts empty. It then shows the interstitial from the
 * shared AdManager if one is already loaded and sets ResultClickListener as its ad listener.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.helper.AdManager;

import java.util.ArrayList;

public class MainActivity extends Activity
{
	
	SomeView drawView;
	Global app;
	
	AdManager adHelper = AdManager.getInstance();

	static void requestNewInterstitial(MainActivity activity)
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		activity.adHelper.interstitialAd.loadAd(adRequest);
	}
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		app = ((Global) getApplication());
		this.drawView = (SomeView) findViewById(R.id.someview);
		// prepare the selection view with the photo and a dashed outline paint
		this.drawView.bitmap = this.app.foregroundBitmap;
		this.drawView.context = this;
		this.drawView.app = (Global) this.drawView.context.getApplicationContext();
		this.drawView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.drawView.paint.setStyle(Paint.Style.STROKE);
		// Each dash is drawn for 10 px, followed by a 20 px gap.
		this.drawView.paint.setPathEffect(new DashPathEffect(new float[] {10f, 20f}, 0f));
		this.drawView.paint.setStrokeWidth(5f);
		this.drawView.paint.setColor(Color.WHITE);
		this.drawView.setOnTouchListener(this.drawView);
		this.drawView.invalidate();
		// SelectedImgActivity later reads this static list to build its cut-out mask.
		SomeView.points = new ArrayList<>();
		this.drawView.pathClosed = false;
		
		Log.d(">>>>>", "???? i m at main activity");
		
		try
		{				
			if (adHelper.interstitialAd.isLoaded())
			{
				adHelper.interstitialAd.show();
			}				
			adHelper.interstitialAd.setAdListener(new ResultClickListener(this));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	protected void onResume()
	{
		super.onResume();
	}
}
