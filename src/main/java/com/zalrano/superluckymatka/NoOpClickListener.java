package com.zalrano.superluckymatka;

import android.view.View;

/** No-op click listener for the "forgot password" link which takes no action. */
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Deliberately empty, so clicks are consumed with no effect.
     */
    @Override
    public final void onClick(View v) {
    }
}
