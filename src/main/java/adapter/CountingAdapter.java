/*
 * Supplies ViewPager pages without any layout: each page is a new blank View, coloured by the
 * parity of its position, added to the pager's container and returned as its own key. Because the
 * key is the view itself, isViewFromObject is an identity check and destroyItem removes that same
 * view.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.zalrano.superluckymatka.R;

/**
 * A pager adapter whose pages are plain placeholder views, one solid colour each, alternating by
 * position; subclasses give the count.
 */
public abstract class CountingAdapter extends PagerAdapter {

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = new View(container.getContext());
        page.setBackgroundResource(position % 2 == 0 ? R.color.colorAccent : R.color.playGreen);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
