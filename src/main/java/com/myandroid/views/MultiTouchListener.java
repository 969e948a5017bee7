package com.myandroid.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves a view with one finger, and scales and rotates it with two.
 */
public class MultiTouchListener implements View.OnTouchListener {
	private float lastX, lastY;
	private float startDistance, startAngle, startScale, startRotation;

	/**
	 * Pointer positions in the parent's frame, which the view's own moves do not shift.
	 */
	private static float[] inParent(View view, MotionEvent event) {
		// Each pointer takes two slots, x then y, so with two fingers p[2] and p[3] are the second
		// one.
		float[] points = new float[event.getPointerCount() * 2];
		for (int i = 0; i < event.getPointerCount(); i++) {
			points[2 * i] = event.getX(i);
			points[2 * i + 1] = event.getY(i);
		}
		// Event coordinates are in the view's own frame, which moves with every drag; mapping them
		// makes the deltas stable.
		view.getMatrix().mapPoints(points);
		return points;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		float[] p = inParent(view, event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = p[0];
				lastY = p[1];
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// The start distance and angle come from the first two fingers; later values are
				// compared with these.
				startDistance = (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
				startAngle = (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
				startScale = view.getScaleX();
				startRotation = view.getRotation();
				break;
			case MotionEvent.ACTION_MOVE:
				// One finger drags by the change since the last event; for example, 50,50 to 90,80
				// moves 40,30.
				if (event.getPointerCount() == 1) {
					view.setTranslationX(view.getTranslationX() + p[0] - lastX);
					view.setTranslationY(view.getTranslationY() + p[1] - lastY);
					lastX = p[0];
					lastY = p[1];
				} else if (startDistance > 0) {
					// For example, fingers 100 apart moving to 200 apart double the start scale.
					float scale = startScale * (float) Math.hypot(p[2] - p[0], p[3] - p[1]) / startDistance;
					view.setScaleX(scale);
					view.setScaleY(scale);
					// For example, a line turning from horizontal to vertical adds 90 degrees.
					view.setRotation(startRotation + (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0])) - startAngle);
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// The finger that stays goes on dragging from where it is.
				int kept = event.getActionIndex() == 0 ? 1 : 0;
				// The event still holds the lifting finger, so p has both positions here.
				lastX = p[2 * kept];
				lastY = p[2 * kept + 1];
				// Zero stops scaling until a new second finger comes down.
				startDistance = 0;
				break;
		}
		return true;
	}
}
