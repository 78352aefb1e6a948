/*
 * Draws a vertical track with a round thumb that follows the first visible item of an attached
 * RecyclerView, and scrolls that list when the track is touched. setup supplies the adapter and
 * layout manager used for counting and scrolling, and attach hooks scroll events so onScroll keeps
 * position current. Both paths store an item index in position and redraw. When the adapter
 * implements AdapterCallbacks, the thumb shows that item's section title.
 */
package x.free.call.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.AdapterCallbacks;

/** Fast-scroll bar for a list, showing the current section letter. */
public class FastScroller extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView.Adapter<?> adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView list;
    private int position;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setup(RecyclerView.Adapter<?> adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        invalidate();
    }

    public void attach(RecyclerView recyclerView) {
        // Only a new RecyclerView gets a listener, so attaching the same list again does not stack
        // listeners; the sync below still runs every time.
        if (list != recyclerView) {
            list = recyclerView;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    onScroll(rv);
                }
            });
        }
        onScroll(recyclerView);
    }

    public void onScroll(RecyclerView recyclerView) {
        // findFirstVisibleItemPosition returns -1 on an empty list; max keeps position at 0.
        position = Math.max(0, ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            return false;
        }
        float f = Math.min(1f, Math.max(0f, event.getY() / getHeight()));
        // Touch y maps linearly to an item: with 10 items on a 500 px track, y 250 gives f 0.5 and
        // item 5, and y 500 gives 10, clamped to 9.
        position = Math.min(count - 1, (int) (f * count));
        layoutManager.scrollToPositionWithOffset(position, 0);
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        float x = getWidth() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(x - 1, 0, x + 1, getHeight(), paint);
        if (count == 0) {
            return;
        }
        int p = Math.min(position, count - 1);
        // The thumb's centre runs from x to height minus x so the circle of radius x stays inside:
        // width 40, height 500, 11 items and item 5 give 5*460/10+20 = 250.
        float y = count > 1 ? p * (getHeight() - 2 * x) / (count - 1) + x : x;
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(x, y, x, paint);
        if (adapter instanceof AdapterCallbacks) {
            paint.setColor(Color.WHITE);
            String title = ((AdapterCallbacks<?>) adapter).getSectionTitle(p);
            canvas.drawText(title, x, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
