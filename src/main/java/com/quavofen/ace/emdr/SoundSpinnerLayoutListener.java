/*
 * Once the sound spinner has been laid out, gives it a background scaled to its measured size and
 * then unregisters, so this happens only once.
 */
package com.quavofen.ace.emdr;

import android.graphics.BitmapFactory;
import android.view.View;

class SoundSpinnerLayoutListener extends LayoutListener
{
    final SoundSelector owner;

    SoundSpinnerLayoutListener(SoundSelector soundSelector)
    {
        super(soundSelector.fragment);
        this.owner = soundSelector;
    }

    @Override
    public void onGlobalLayout()
    {
        drawOverlay(owner.soundSpinner);
        removeLayoutListener(owner.soundSpinner);
    }

    private void drawOverlay(View spinnerView)
    {
        // The size is read here because a view reports 0 width and height until layout has run.
        final int width = spinnerView.getWidth();
        final int height = spinnerView.getHeight();
        applyBackground(spinnerView, createScaledDrawable(
                BitmapFactory.decodeResource(owner.fragment.getResources(), R.drawable.semi_transparent_400_75),
                width, height), false);
    }
}
