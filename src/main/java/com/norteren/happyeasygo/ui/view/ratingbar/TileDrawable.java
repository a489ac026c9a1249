package com.norteren.happyeasygo.ui.view.ratingbar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Drawable that draws a number of tiles of a given drawable.
 *
 */
class TileDrawable extends BaseDrawable {

	/**
	 * The drawable which is tiled.
	 */
	private Drawable mDrawable;

	/**
	 * The number of tiles to show.
	 */
	private int mTileCount = -1;

	/**
	 * Constructor.
	 * 
	 * @param drawable
	 *            The drawable to be tiled.
	 */
	public TileDrawable(Drawable drawable) {
		mDrawable = drawable;
	}

	/**
	 * @return The drawable which is tiled.
	 */
	public Drawable getDrawable() {
		return mDrawable;
	}

	/**
	 * @return The number of tiles to draw.
	 */
	public int getTileCount() {
		return mTileCount;
	}

	/**
	 * Sets the number of tiles to draw.
	 * 
	 * @param tileCount
	 *            The number of tiles or -1 to draw an infinite number.
	 */
	public void setTileCount(int tileCount) {
		// Any negative count fills the whole width, not only -1.
		mTileCount = tileCount;
		invalidateSelf();
	}

	@Override
	public Drawable mutate() {
		// Replaces the wrapped drawable with its mutated copy, so alpha and color filter changes
		// here don't leak to other drawables sharing its state.
		mDrawable = mDrawable.mutate();
		return this;
	}

	@Override
	protected void onDraw(Canvas canvas, int width, int height) {
		mDrawable.setAlpha(mAlpha);
		ColorFilter colorFilter = getColorFilterForDrawing();
		if (colorFilter != null) {
			// A null filter leaves any previously set filter in place.
			mDrawable.setColorFilter(colorFilter);
		}
		int drawableHeight = mDrawable.getIntrinsicHeight();
		// Needs a positive intrinsic height. E.g. intrinsic 20, height 40 gives scale 2, so a
		// width of 200 becomes 100 in scaled units.
		float verticalScale = height / (float) drawableHeight;

		canvas.scale(verticalScale, verticalScale);
		float scaledWidth = width / verticalScale;
		if (mTileCount < 0) {
			int smileWidth = mDrawable.getIntrinsicWidth();
			int horizontalOffset = 0;
			// With tiles 30 wide and scaledWidth 100, tiles start at 0, 30, 60 and 90. The last
			// one extends past the edge.
			while (horizontalOffset < scaledWidth) {
				mDrawable.setBounds(horizontalOffset, 0, horizontalOffset + smileWidth, drawableHeight);
				mDrawable.draw(canvas);
				horizontalOffset += smileWidth;
			}
		} else {
			// Each tile is centred in an equal slot. E.g. scaledWidth 100 and 5 tiles give 20-unit
			// slots, so a 16-wide tile spans 2..18.
			float widthPerTile = scaledWidth / mTileCount;
			for (int i = 0; i < mTileCount; i++) {
				int smileWidth = mDrawable.getIntrinsicWidth();
				float horizontalCenter = (i + 0.5f) * widthPerTile;
				float horizontalLeft = horizontalCenter - (smileWidth / 2.0f);
				float horizontalRight = horizontalCenter + (smileWidth / 2.0f);
				mDrawable.setBounds(Math.round(horizontalLeft), 0, Math.round(horizontalRight),
						drawableHeight);
				mDrawable.draw(canvas);
			}
		}
	}
}
