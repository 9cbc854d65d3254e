/*
 * Supplies the meadow scene's assets by theme index: the flower and background label lists, and
 * for each index the image set used for it. Every lookup builds new Image objects on each call.
 * The flower and background indexes line up with the positions in their label arrays.
 */
package com.fenrovo.springmeadow;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenrovo.flowers.FlowerHelper;
import com.fenrovo.opengl.Image;

public class FinalHelper extends FlowerHelper {

	public FinalHelper(Context context) {
		super(context);
	}

	@Override
	public String[] getFlowerStrings() {
		return new String[] {"All", "White & Blue", "Blue & Yellow", "Red & White", "Cowslips", "Tulips", };
	}

	@Override
	public Image[] getFlowerImages(int theme) {
		// Indexes past the end clamp to the last theme, so theme 9 becomes 5 and yields the tulip
		// set. Negative values are not clamped and fall through to the empty array.
		if (theme >= getFlowerStrings().length) {
			theme = getFlowerStrings().length - 1;
		}
		
		// Index 0 pairs with the "All" label and draws from most of the flower drawables used
		// below.
		if (theme == 0) {
			return new Image[] {
					new Image(R.drawable.dandelion, 0.25f, 0.5f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.grape1, 0.15f, 0.6f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.grape2, 0.15f, 0.6f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.stichwort1, 0.225f, 0.9f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.stichwort2, 0.225f, 0.9f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.bluebell1, 0.2f, 0.8f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.tulip1, 0.25f, 1.0f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.tulip2, 0.175f, 0.7f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.cowslip, 0.225f, 0.5f, Bitmap.Config.ARGB_4444),
			};
		} else if (theme == 1) {
			// Repeated entries appear more than once in the returned array; for example, three of
			// these nine are bluebell1.
			return new Image[] {
					new Image(R.drawable.grape1, 0.15f, 0.6f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.grape2, 0.15f, 0.6f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.stichwort1, 0.225f, 0.9f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.stichwort1, 0.225f, 0.9f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.stichwort2, 0.225f, 0.9f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.stichwort2, 0.225f, 0.9f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.bluebell1, 0.2f, 0.8f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.bluebell1, 0.2f, 0.8f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.bluebell1, 0.2f, 0.8f, Bitmap.Config.ARGB_4444),
			};
		} else if (theme == 2) {
			return new Image[] {
					new Image(R.drawable.dandelion, 0.25f, 0.5f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.grape1, 0.15f, 0.6f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.grape2, 0.15f, 0.6f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.bluebell1, 0.2f, 0.8f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.cowslip, 0.225f, 0.5f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.cowslip, 0.225f, 0.5f, Bitmap.Config.ARGB_4444),
			};
		} else if (theme == 3) {
			return new Image[] {
					new Image(R.drawable.stichwort1, 0.225f, 0.9f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.stichwort2, 0.225f, 0.9f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.tulip2, 0.175f, 0.7f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.tulip2, 0.175f, 0.7f, Bitmap.Config.ARGB_4444),
			};
		} else if (theme == 4) {
			// The cowslip set uses the same drawable three times, with different numeric arguments
			// for each entry.
			return new Image[] {
					new Image(R.drawable.cowslip, 0.265f, 0.7f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.cowslip, 0.225f, 0.5f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.cowslip, 0.235f, 0.6f, Bitmap.Config.ARGB_4444),
			};
		} else if (theme == 5) {
			return new Image[] {
					new Image(R.drawable.tulip1, 0.2f, 0.8f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.tulip1, 0.18f, 0.7f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.tulip2, 0.175f, 0.7f, Bitmap.Config.ARGB_4444),
					new Image(R.drawable.tulip3, 0.175f, 0.7f, Bitmap.Config.ARGB_4444),
			};
		}

		// Reached only for negative themes, since larger values were clamped above.
		return new Image[] {};
	}

	@Override
	public String[] getBackgroundStrings() {
		// Order matters: index 0 is "Row Of Trees" and maps to landscape2 below, and index 1 maps
		// to landscape.
		return new String[] {"Row Of Trees", "Low Hills"};
	}

	@Override
	public Image getBackgroundImage(int theme) {
		// Unlike the flower lookup, background indexes are not clamped, so any index other than 0
		// or 1 yields null.
		if (theme == 0) {
			return new Image(0, 0, R.drawable.landscape2, 1f, 0.125f);
		} else if (theme == 1) {
			return new Image(0, 0, R.drawable.landscape, 1f, 0.25f);
		}

		return null;
	}

	@Override
	public Image[] getGrassImages(int theme) {
		// Grass does not vary with the theme: every call returns the same three drawables in new
		// Image objects.
		return new Image[] {
				new Image(R.drawable.grass2, 1.1f, 0.65f, Bitmap.Config.ARGB_4444),
				new Image(R.drawable.grass3, 1.1f, 0.65f, Bitmap.Config.ARGB_4444),
				new Image(R.drawable.grass4, 1.1f, 0.65f, Bitmap.Config.ARGB_4444),
		};
	}
}
