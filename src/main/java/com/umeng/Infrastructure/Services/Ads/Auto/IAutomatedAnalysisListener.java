package com.umeng.Infrastructure.Services.Ads.Auto;

import android.view.View;

import java.util.ArrayList;

/**
 * Follows an ad's openings for analysis.
 */
public abstract class IAutomatedAnalysisListener {
    /**
     * Returns a plain Object; callers cast it to what they expect.
     */
    public abstract Object AutomatedEvent(ArrayList<Object> parameters);

    public abstract void ChangeViewContent(String adtype);

    /**
     * The int result's meaning is up to the implementation.
     */
    public abstract int CheckAutomatedModel(ArrayList<Object> parameters);

    /** The ad opened in a view of its own. */
    public abstract void onAdOpen();

    /** The ad opened in this view. */
    public abstract void onAdOpen(View view);

    /** Drops what was recorded, before the next load or show. */
    public abstract void CheckExpectedDecorCount();
}
