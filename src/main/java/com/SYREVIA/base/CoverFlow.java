/*
 * Shows ImageView children as a cover-flow strip. Static transformations are switched on, so the
 * Gallery calls getChildStaticTransformation for each child on every layout pass. That method
 * tilts each child around the Y axis by how far its center sits from the strip's center, and
 * transformImageBitmap turns the angle into a Camera matrix. Children close to the center are
 * pulled toward the viewer. Circle mode also shifts them vertically. The center comes from
 * onSizeChanged, so it is 0 until the first size change.
 */
package com.SYREVIA.base;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

public class CoverFlow extends Gallery {
	private Camera mCamera = new Camera();
	private int mMaxRotationAngle = 70;
	private int mMaxZoom = -360;
	private int mCoveflowCenter;
	private boolean mAlphaMode = true;
	private boolean mCircleMode = false;
	private int iSel = 1;

	public CoverFlow(Context context) {
		super(context);
		this.setStaticTransformationsEnabled(true);
	}

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setStaticTransformationsEnabled(true);
	}

	public CoverFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setStaticTransformationsEnabled(true);
	}

	private int getCenterOfCoverflow() {
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
	}

	private static int getCenterOfView(View view) {
		return view.getLeft() + view.getWidth() / 2;
	}

	private void transformImageBitmap(ImageView child, Transformation t, int rotationAngle) {
		// save and restore bracket all camera moves, so each child starts from the same camera
		// state.
		mCamera.save();
		final Matrix imageMatrix = t.getMatrix();
		final int imageHeight = child.getLayoutParams().height;
		final int imageWidth = child.getLayoutParams().width;
		final int rotation = Math.abs(rotationAngle);

		mCamera.translate(0.0f, 0.0f, 100.0f);

		// As the angle of the view gets less, zoom in
		if (rotation <= mMaxRotationAngle) {
			// With the default -360, the offset grows with the angle: 0° gives -360 and 70° gives
			// -255. Each of these adds to the fixed +100, so centered children get the most
			// negative z.
			float zoomAmount = (float) (mMaxZoom + (rotation * 1.5));
			mCamera.translate(0.0f, 0.0f, zoomAmount);
			if (mCircleMode == true) {
				// Vertical offset: 155 below 40°, then 255 - 2.5·angle, which is 155 at 40° and 80
				// at 70°, so it joins without a jump.
				if (rotation < 40)
					mCamera.translate(0.0f, 155, 0.0f);
				else
					mCamera.translate(0.0f, 255 - rotation * 2.5f, 0.0f);
			}

			if (mAlphaMode == true) {
				child.setAlpha(255);
			}
		}

		mCamera.rotateY(rotationAngle);
		mCamera.getMatrix(imageMatrix);
		// Shifting by half the layout width and height before the camera matrix and back after it
		// makes the rotation pivot on the image's center. This assumes the layout params hold
		// pixel sizes.
		imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
		imageMatrix.postTranslate((imageWidth / 2), (imageHeight / 2));
		mCamera.restore();
	}

	public boolean getAlphaMode() {
		return mAlphaMode;
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		final int childCenter = getCenterOfView(child);
		final int childWidth = child.getWidth();
		int rotationAngle = 0;

		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);

		if (childCenter == mCoveflowCenter) {
			transformImageBitmap((ImageView) child, t, 0);
		} else {
			// The angle is proportional to the offset in child widths. For example, a 100 px wide
			// child whose center is 50 px left of the strip center gets (50/100)·70 = 35°. The
			// angle is then clamped to ±mMaxRotationAngle.
			rotationAngle = (int) (((float) (mCoveflowCenter - childCenter) / childWidth) * mMaxRotationAngle);
			if (Math.abs(rotationAngle) > mMaxRotationAngle) {
				rotationAngle = (rotationAngle < 0) ? -mMaxRotationAngle : mMaxRotationAngle;
			}
			transformImageBitmap((ImageView) child, t, rotationAngle);
		}
		return true;
	}

	public boolean getCircleMode() {
		return mCircleMode;
	}

	public int getMaxRotationAngle() {
		return mMaxRotationAngle;
	}

	public int getMaxZoom() {
		return mMaxZoom;
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
		// Returning false here turns off fling scrolling.
		return false;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Cached here so that each transformation pass does not recompute the center from the
		// width and padding.
		mCoveflowCenter = getCenterOfCoverflow();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void setAlphaMode(boolean isAlpha) {
		mAlphaMode = isAlpha;
	}

	public void setCircleMode(boolean isCircle) {
		mCircleMode = isCircle;
	}

	public void setMaxRotationAngle(int maxRotationAngle) {
		mMaxRotationAngle = maxRotationAngle;
	}

	public void setMaxZoom(int maxZoom) {
		mMaxZoom = maxZoom;
	}
}
