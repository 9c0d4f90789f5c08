/*
 * Runs on its own thread, draining the presenter's latest-tick queue of depth snapshots and
 * writing the newest one into the trade fragment's fixed book rows, at most once every 500 ms. It
 * shares the presenter's queue, active flag, lastRequestTime, stream-thread reference and main
 * handler, and reads the fragment's bookItems and symbolId. When the loop ends normally or by
 * interruption, it posts a UI task back to the presenter's handler. Any other exception ends the
 * thread without that post.
 */
package io.bhex.app.trade.presenter;

import app.base.fragment.MvpFragment;
import book.BookEntry;
import io.bhex.app.trade.ui.PerpetualContractTradeTask;
import io.bhex.app.trade.ui.PerpetualContractTradeV2Fragment;
import app.zalmevik.DepthSnapshot;
import app.zalmevik.MarketQuote;

import java.util.ArrayList;
import java.util.List;

/**
 * Background thread that consumes order-book updates from a queue.
 */
public final class DepthUpdateThread extends Thread {

    public final PerpetualContractTradePresenter presenter;

    /**
     * Volatile so other threads see the exit as soon as run's finally block sets it.
     */
    public volatile boolean finished = false;

    public DepthUpdateThread(PerpetualContractTradePresenter p) {
        super();
        presenter = p;
    }

    /**
     * If this worker is still the presenter's stream thread, the presenter is active and
     * the host fragment is active and showing its depth tab, starts the presenter's workers.
     */
    public static void refreshIfVisible(DepthUpdateThread owner) {
        synchronized (owner.presenter) {
            // A thread that the presenter has already replaced returns here without starting
            // anything.
            if (owner.presenter.streamThread != owner) return;
            if (!owner.presenter.active) return;
            if (owner.presenter.getUI() == null
                    || !((MvpFragment) (PerpetualTradeHost) owner.presenter.getUI()).isActive()
                    || !((PerpetualContractTradeV2Fragment) (PerpetualTradeHost) owner.presenter.getUI()).isDepthTabShown()) return;
            if (owner.presenter.host == null
                    || owner.presenter.host.getView() == null) return;
            owner.presenter.startWorkers();
        }
    }

    @Override
    public void run() {
        // Thread.run does nothing here because no Runnable was passed to the constructor.
        super.run();
        boolean repost = true;
        try {
            while (true) {
                DepthSnapshot latest = (DepthSnapshot) presenter.latestTickQueue.take();
                if (latest == null || !presenter.active) {
                    break;
                }
                // Keep only the newest queued update.
                DepthSnapshot coalesced;
                while ((coalesced = (DepthSnapshot) presenter.latestTickQueue.poll()) != null) {
                    latest = coalesced;
                }
                long now = System.currentTimeMillis();
                // A snapshot arriving too soon is discarded, not deferred: with one handled at 0
                // ms, one at 300 ms is dropped and one at 600 ms is drawn.
                if (now - presenter.lastRequestTime < 500L) {
                    continue;
                }
                presenter.lastRequestTime = now;
                List<BookEntry> askBooks = latest.getAskBooks();
                List<BookEntry> bidBooks = latest.getBidBooks();
                if (presenter.getUI() != null && ((MvpFragment) (PerpetualTradeHost) presenter.getUI()).isActive()) {
                    ArrayList books = ((PerpetualContractTradeV2Fragment) (PerpetualTradeHost) presenter.getUI()).bookItems;
                    if (!latest.getSymbol().equals(((PerpetualContractTradeV2Fragment) (PerpetualTradeHost) presenter.getUI()).symbolId)) {
                        continue;
                    }

                    // Asks fill rows 0..19 in reverse order, bids fill rows 21..40.
                    for (int i = 20; i > 0; i--) {
                        MarketQuote json = (MarketQuote) books.get(i - 1);
                        BookEntry bookEvent = askBooks.get(20 - i);
                        json.setBook(bookEvent);
                    }

                    // Row 21 gets bid[0] and row 40 gets bid[19]; fewer than 41 rows or fewer than
                    // 20 levels per side throws and ends the thread without the UI post.
                    for (int i = 21; i < 41; i++) {
                        MarketQuote json = (MarketQuote) books.get(i);
                        BookEntry bookEvent = bidBooks.get(i - 21);
                        json.setBook(bookEvent);
                    }

                    // Rows are written and a redraw is posted only when the
                    // snapshot matches the fragment's current symbol.
                    if (latest.getSymbol().equals(((PerpetualContractTradeV2Fragment) (PerpetualTradeHost) presenter.getUI()).symbolId)) {
                        PerpetualContractTradeV2Fragment fragment = (PerpetualContractTradeV2Fragment) (PerpetualTradeHost) presenter.getUI();
                        fragment.requireActivity().runOnUiThread(new PerpetualContractTradeTask(fragment, 6));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            repost = e instanceof InterruptedException;
        } finally {
            finished = true;
        }
        if (repost) {
            notifyUi();
        }
    }

    private void notifyUi() {
        // Posts UiTask 26 with this thread to the presenter's main handler, so the follow-up runs
        // on that handler's thread.
        presenter.mainHandler.post(new androidx.activity.UiTask(26, this));
    }
}
