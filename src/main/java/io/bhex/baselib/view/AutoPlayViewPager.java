/*
 * A ViewPager that turns its own pages. autoPlayTask is posted every interval milliseconds (5000
 * by default) while playing is true, and advancePage shows the next page and posts the task again.
 * Touch controls the playing flag: a press or hover stops the cycle, and a release or cancel
 * restarts it one full interval later. Attaching to a window starts the cycle and detaching stops
 * it. The height is fixed to the view's own layout height, or else to its tallest child. interval
 * is saved and restored with the pager's state.
 */
package io.bhex.baselib.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.bhex.app.trade.ui.DelayedTask;

import kd.AppPagerAdapter;

public class AutoPlayViewPager extends ViewPager {
  public int interval = 5000;
  /**
   * True while a step is pending. advancePage checks it, and the restart paths use it to avoid
   * posting the task twice.
   */
  public boolean playing;
  /**
   * One shared runnable, so removeCallbacks with it cancels any pending step before a new one is
   * posted.
   */
  public final DelayedTask autoPlayTask = new DelayedTask(6, this);

  public AutoPlayViewPager(Context context) {
    super(context);
  }

  public AutoPlayViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AppPagerAdapter getAppAdapter() {
    // A null adapter passes the cast and comes back as null; an adapter of any other type throws
    // ClassCastException here.
    return (AppPagerAdapter) super.getAdapter();
  }

  @Override
  public PagerAdapter getAdapter() {
    return getAppAdapter();
  }

  @Override
  @Deprecated
  public void setAdapter(PagerAdapter adapter) {
    super.setAdapter(adapter);
    // Every adapter is rejected once it has been set.
    adapter.getClass();
    throw new ClassCastException();
  }

  public void setAdapter(AppPagerAdapter adapter) {
    setAdapter((PagerAdapter) adapter);
  }

  @Override
  public final boolean dispatchTouchEvent(MotionEvent event) {
    // This block only updates the auto-play state. The event is always passed on to the ViewPager
    // afterwards, and any exception from this bookkeeping is dropped so that manual paging goes
    // on.
    try {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          playing = false;
          removeCallbacks(autoPlayTask);
          break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          // The playing check stops repeated UP or CANCEL events from stacking extra posts, and
          // removeCallbacks clears any leftover step first.
          if (!playing) {
            removeCallbacks(autoPlayTask);
            playing = true;
            postDelayed(autoPlayTask, interval);
          }
          break;

        case MotionEvent.ACTION_HOVER_MOVE:
          playing = false;
          removeCallbacks(autoPlayTask);
          break;

        default:
          break;
      }
    } catch (Exception e) {
      e.getMessage();
    }
    return super.dispatchTouchEvent(event);
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Clearing playing lets the next onAttachedToWindow pass its check and restart the cycle.
    playing = false;
    removeCallbacks(autoPlayTask);
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!playing) {
      removeCallbacks(autoPlayTask);
      playing = true;
      postDelayed(autoPlayTask, interval);
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // A positive layout height on the pager wins. Otherwise the largest child height is used; for
    // example, children of 120px and 200px give an exact height of 200px.
    int chosenHeight = 0;

    if (getLayoutParams() != null && getLayoutParams().height > 0) {
      chosenHeight = getLayoutParams().height;
    } else {
      int childCount = getChildCount();
      for (int i = 0; i < childCount; i++) {
        View child = getChildAt(i);
        int usedHeight;

        if (child.getLayoutParams() != null && child.getLayoutParams().height > 0) {
          usedHeight = child.getLayoutParams().height;
        } else {
          child.measure(widthMeasureSpec,
                  MeasureSpec.makeMeasureSpec(child.getLayoutParams().height, MeasureSpec.AT_MOST));
          usedHeight = child.getMeasuredHeight();
        }

        if (usedHeight > chosenHeight) {
          chosenHeight = usedHeight;
        }
      }
    }
    // EXACTLY forces the ViewPager to this height. With no children and no positive layout height,
    // the height is 0.
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(chosenHeight, MeasureSpec.EXACTLY);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public final void onRestoreInstanceState(Parcelable state) {
    // Only a Bundle is unpacked; any other state goes straight to the parent class.
    if (state instanceof Bundle) {
      Bundle bundle = (Bundle) state;
      // If the bundle lacks this key, getInt returns 0.
      this.interval = bundle.getInt("auto_play_time");
      state = bundle.getParcelable("parent");
    }
    super.onRestoreInstanceState(state);
  }

  @Override
  public final Parcelable onSaveInstanceState() {
    Bundle bundle = new Bundle();
    // The parent's own state is nested under the key parent, so onRestoreInstanceState can hand it
    // back unchanged.
    bundle.putParcelable("parent", super.onSaveInstanceState());
    bundle.putInt("auto_play_time", this.interval);
    return bundle;
  }

  /**
   * One auto-play step, run by autoPlayTask: while playing, shows the next page (after the last
   * comes the first) and schedules the next step one interval later.
   */
  public void advancePage() {
    PagerAdapter adapter = super.getAdapter();
    // Returning without posting ends the cycle until a touch release or an attach posts the task
    // again.
    if (!playing || adapter == null || adapter.getCount() == 0) {
      return;
    }
    // The modulo wraps around; with 4 pages, item 3 goes to (3+1)%4 = 0.
    setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
    postDelayed(autoPlayTask, interval);
  }
}
