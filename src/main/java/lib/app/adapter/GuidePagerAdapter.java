/*
 * Pager adapter that shows a fixed list of ready-made views, adding each view to the container
 * when it is needed.
 */
package lib.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
    /**
     * The list is kept as given, not copied. The page count comes straight from it, so the pager
     * must be told of any change.
     */
    public List<View> pages;

    public GuidePagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The item key is the view itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view object is added and then returned as the key, which keeps isViewFromObject
        // and destroyItem consistent.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is cast back to a View, which only works because instantiateItem returns views.
        container.removeView((View) object);
    }
}
