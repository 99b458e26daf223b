/*
 * Builds and starts one combined entrance animation on a view: a one-second decelerating fade-in,
 * a scale chosen at random, and a four-second slide from a random offset back to the view's own
 * position. The create methods only build the parts; animate adds them to one set and starts it.
 */
package com.quavofen.mylib.android;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationHelper {

	public AnimationHelper() {
		init();
	}

	private void init() {

	}

	public void animate(View imageView) {

		if (imageView != null) {

			Animation fadeIn = createFadeIn();
			Animation scale = createRandomScale();
			Animation slide = createSlide();

			// Passing false lets each child keep its own interpolator, so the fade decelerates
			// while the scale and slide use their own defaults.
			AnimationSet animationSet = new AnimationSet(false);
			// The fill flags show the first frame before the set starts and hold the last frame
			// after it ends, so a scale held at 1.5x stays enlarged.
			animationSet.setFillBefore(true);
			animationSet.setFillEnabled(true);
			animationSet.setFillAfter(true);

			if (fadeIn != null) {
				animationSet.addAnimation(fadeIn);
			}

			if (scale != null) {
				animationSet.addAnimation(scale);
			}

			if (slide != null) {
				animationSet.addAnimation(slide);
			}

			imageView.startAnimation(animationSet);
		}
	}

	private Animation createFadeIn() {

		Animation animation;

		float startAlpha = 0f;
		float endAlpha = 1f;
		animation = new AlphaAnimation(startAlpha, endAlpha);
		DecelerateInterpolator interpolator = new DecelerateInterpolator();
		animation.setInterpolator(interpolator);
		animation.setDuration(1000);

		return animation;
	}

	private Animation createRandomScale() {

		int duration;
		float startScale;
		float endScale;

		// This is a coin flip. On 0 the view is simply held at 1.5x with zero duration; otherwise
		// it zooms out from 1.5x to normal size over 4000 ms.
		if (AppUtils.randomInt(2) == 0) {
			startScale = 1.5f;
			endScale = 1.5f;
			duration = 0;
		} else {
			startScale = 1.5f;
			endScale = 1f;
			duration = 4000;
		}

		return createScale(startScale, endScale, duration);
	}

	private Animation createScale(float startScale, float endScale, int duration) {

		// The same factor applies on both axes, pivoting at the view's centre (0.5 of its own
		// width and height), so it grows evenly on all sides.
		ScaleAnimation animation = new ScaleAnimation(startScale, endScale,
				startScale, endScale,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f
				);
		animation.setDuration(duration);
		return animation;
	}

	public Animation createSlide() {
		return createSlideFrom(AnimationPosition.random());
	}

	private Animation createSlideFrom(AnimationPosition position) {

		Animation animation;

		// Offsets are in pixels. For example, TL_Center starts 30 px left and 30 px up, and every
		// case ends at 0, the laid-out position.
		float delta = 30;
		float fromX;
		float toX;
		float fromY;
		float toY;

		switch (position) {
			case TL_Center:
				fromY = -delta * 1;
				toY = 0;
				fromX = -delta * 1;
				toX = 0;
				break;

			case TR_Center:
				fromY = -delta * 1;
				toY = 0;
				fromX = delta * 1;
				toX = 0;
				break;

			case BR_Center:
				fromY = delta * 1;
				toY = 0;
				fromX = delta * 1;
				toX = 0;
				break;

			case BL_Center:
				fromY = delta * 1;
				toY = 0;
				fromX = -delta * 1;
				toX = 0;
				break;

			case Left_Center:
				fromY = 0;
				toY = 0;
				fromX = -delta * 1;
				toX = 0;
				break;

			case Right_Center:
				fromY = 0;
				toY = 0;
				fromX = delta * 1;
				toX = 0;
				break;

			default:
				fromY = 0;
				toY = 0;
				fromX = 0;
				toX = 0;
				break;
		}

		animation = new TranslateAnimation(fromX, toX, fromY, toY);

		int duration = 4000;
		animation.setDuration(duration);
		return animation;
	}

}
