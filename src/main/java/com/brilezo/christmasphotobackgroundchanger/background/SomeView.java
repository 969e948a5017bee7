package com.brilezo.christmasphotobackgroundchanger.background;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the foreground photo and the outline that the finger draws around the part to cut out.
 */
public class SomeView extends View implements View.OnTouchListener
{
	/**
	 * The outline in screen coordinates; SelectedImgActivity masks the photo with it.
	 */
	static List<Point> points = new ArrayList<>();
	/**
	 * This stays null until set from outside, and onDraw then draws only the outline.
	 */
	Bitmap bitmap;
	Context context;
	Global app;
	Paint paint;
	/**
	 * Set once the finger lifts; nothing here resets it.
	 */
	boolean pathClosed = false;

	public SomeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// The photo is drawn at the origin unscaled, so outline points share its pixel
		// coordinates.
		if (bitmap != null)
		{
			canvas.drawBitmap(bitmap, 0f, 0f, null);
		}
		Path path = new Path();
		for (int i = 0; i < points.size(); i++)
		{
			if (i == 0)
				path.moveTo(points.get(i).x, points.get(i).y);
			else
				path.lineTo(points.get(i).x, points.get(i).y);
		}
		// Until a paint is set, the outline is collected but not drawn.
		if (paint != null)
		{
			canvas.drawPath(path, paint);
		}
	}

	/**
	 * Lifting the finger closes the outline and opens the composition screen.
	 */
	public boolean onTouch(View view, MotionEvent event)
	{
		// Every event, down and move included, adds a point.
		points.add(new Point((int) event.getX(), (int) event.getY()));
		invalidate();
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			// Repeating the first point closes the polygon; the add above ensures there is one.
			points.add(points.get(0));
			pathClosed = true;
			// context and app are not set by the constructor, so they must be assigned before the
			// first lift.
			Intent intent = new Intent(context, SelectedImgActivity.class);
			// This is false while no background has been chosen.
			intent.putExtra("isBackgroundSet", app.backgroundBitmap != null);
			context.startActivity(intent);
		}
		return true;
	}
}
