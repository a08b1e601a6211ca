/*
 * Gives adapter.CountingAdapter its item count, which is the size of the string list passed in,
 * and keeps the context alongside it.
 */
package app.ui;

import android.content.Context;

import java.util.ArrayList;

public final class StringListAdapter extends adapter.CountingAdapter {
    public final android.content.Context context;
    public final java.util.List<String> items;

    @Override
    public int getCount() {
        return this.items.size();
    }

    public StringListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }
}
