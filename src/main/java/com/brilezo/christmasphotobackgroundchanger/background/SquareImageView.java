/*
 * Measures as the base ImageView does, then overwrites the height with the measured width.
 */
package com.brilezo.christmasphotobackgroundchanger.background;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// sub class of ImageView used to make the thumbnail images into square
public class SquareImageView extends ImageView {
	 public SquareImageView(Context context) {
		     super(context);
	 }
	 public SquareImageView(Context context, AttributeSet attrs) {
		     super(context, attrs);
	 }
	 public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		     super(context, attrs, defStyle);
	 }
	 @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		     super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		     // A view measured at 200 wide by 120 tall ends up 200 by 200; the width is still
		     // decided by the parent's measure spec.
		     setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth()); 
	}
}
