// Working replacement for the AndroidX ViewPager (an AAR-only library): shows one page of its
// adapter at a time, keeps the current item and tells its listener of page changes. It does not
// scroll or animate.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    private int currentItem;
    private Object currentPage;
    private int pageMargin;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (currentPage != null && adapter.getItemPosition(currentPage) != PagerAdapter.POSITION_UNCHANGED) {
                dropPage();
            }
            showPage(Math.max(0, Math.min(currentItem, adapter.getCount() - 1)));
        }
    };

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            dropPage();
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            showPage(0);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    public int getPageMargin() {
        return pageMargin;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Out-of-range items are clamped; the listener hears of a change of item. */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int target = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (target == currentItem && currentPage != null) {
            return;
        }
        dropPage();
        showPage(target);
        if (listener != null) {
            listener.onPageSelected(target);
        }
    }

    private void dropPage() {
        if (currentPage != null) {
            adapter.destroyItem(this, currentItem, currentPage);
            currentPage = null;
        }
    }

    private void showPage(int item) {
        currentItem = item;
        if (currentPage == null && item < adapter.getCount()) {
            currentPage = adapter.instantiateItem(this, item);
        }
    }
}
