package io.bhex.app.main.ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips the bottom navigation's blur to the rounded shape the navigation surface draws (31 dp
 * corners).
 */
public final class CardPeopleIconSpan extends ViewOutlineProvider {

    public final float density;

    public CardPeopleIconSpan(float density) {
        this.density = density;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 31f * density);
    }
}
