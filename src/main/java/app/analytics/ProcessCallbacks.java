package app.analytics;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.activities.SplashActivity;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import app.collect.FrozenCollection;
import app.collect.FrozenList;
import app.common.TrackSet;
import app.listeners.ListenerList;
import app.mappers.CursorMappers;
import app.messaging.RequestDeduplicator;
import app.playback.PlaybackEventListener;
import app.review.CallbackExecutor;
import app.review.CompletionEntry;
import app.review.CompletionListener;
import app.review.ReviewExecutors;
import app.review.ReviewTask;
import app.reviewcallbacks.ReviewCompletionCallback;
import app.reviewcallbacks.ReviewResultCallback;
import app.reviewinfo.ReviewResultReceiver;
import app.reviewinfo.ReviewToken;
import app.tasks.AsyncResult;
import app.tasks.ResultContinuation;
import app.trackselection.TrackChooser;
import app.transport.TransportKey;
import app.video.FrameSize;
import app.viewmodel.TaskAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Shared callback; {@link #kind} and the captured objects depend on which callback method is invoked.
 */
public final class ProcessCallbacks implements EventStore.RowMapper, ListenerList.Event, TrackChooser.TrackInfo.Factory,
        ResultContinuation, CompletionListener, androidx.lifecycle.y_2 {
    public final Object first;
    public final Object second;
    public final int kind;

    public ProcessCallbacks(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object o) {
        EventStore store = (EventStore) first;
        TransportKey transportContext = (TransportKey) second;
        SQLiteDatabase db = (SQLiteDatabase) o;
        Long id = store.getContextId(db, transportContext);
        if (id == null) {
            return Boolean.FALSE;
        }
        String[] selectionArgs = new String[]{id.toString()};
        Cursor cursor = store.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", selectionArgs);

        Boolean it = (Boolean) EventStore.withCursor(cursor, CursorMappers.ROW_EXISTS);
        return it;
    }

    @Override
    public final void onEventAction(Object o) {
        switch (kind) {
            case 1: {
                PlaybackEventListener listener = (PlaybackEventListener) o;
                listener.onSessionAcquired();
                listener.onSessionAcquiredWithState();
                return;
            }
            case 2:
                ((PlaybackEventListener) o).onSessionReleased();
                return;
            default: {
                FrameSize frameSize = (FrameSize) this.second;
                PlaybackEventListener listener = (PlaybackEventListener) o;
                listener.onFrameSizeChanged(frameSize);
                listener.onFrameSizeChangedCompat();
                return;
            }
        }
    }

    @Override
    public final void showReviewFlow(ReviewTask request) {
        androidx.appcompat.widget.m_2 manager = (androidx.appcompat.widget.m_2) this.first;

        MainActivity activity = (MainActivity) this.second;

        if (request.isSuccessful()) {
            ReviewToken reviewInfo = (ReviewToken) request.getResult();
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.getPendingIntent());
            TaskAdapter taskAdapter = new TaskAdapter(8);
            intent.putExtra("result_receiver", new ReviewResultReceiver((Handler) manager.w, taskAdapter));
            activity.startActivity(intent);
            ReviewTask flow = (ReviewTask) taskAdapter.target;
            CallbackExecutor executor = ReviewExecutors.MAIN;
            flow.listenerQueue.add(new CompletionEntry<>(executor, ReviewCompletionCallback.INSTANCE));
            flow.notifyListeners();
            flow.addListener(executor, ReviewResultCallback.INSTANCE);
        } else {
            //task failure error handling
            Log.i("MyRatingTag", "showInAppRating: error");
        }

    }

    @Override
    public final List buildItems(int rendererIndex, TrackSet trackSet, int[] formatSupport) {
        TrackChooser.SelectionParameters parameters = (TrackChooser.SelectionParameters) this.first;
        String language = (String) this.second;
        androidx.activity.m_2.i(4, "initialCapacity");
        Object[] items = new Object[4];
        int trackIndex = 0;
        int size = 0;
        while (trackIndex < trackSet.trackCount) {
            TrackChooser.LanguageTrackInfo info = new TrackChooser.LanguageTrackInfo(rendererIndex, trackSet, trackIndex,
                    parameters, formatSupport[trackIndex], language);
            int newSize = size + 1;
            if (items.length < newSize) {
                items = Arrays.copyOf(items, FrozenCollection.Builder.expandedCapacity(items.length, newSize));
            }
            items[size] = info;
            trackIndex++;
            size = newSize;
        }
        return FrozenList.fromArray(items, size);
    }

    @Override
    public final Object then(AsyncResult task) {
        RequestDeduplicator deduplicator = (RequestDeduplicator) first;
        String key = (String) second;

        synchronized (deduplicator) {
            deduplicator.pendingRequests.remove(key);
        }

        return task;
    }

    @Override
    public final void n(Object it) {
        Handler progressHandler = (Handler) this.first;
        SplashActivity activity = (SplashActivity) this.second;

        Boolean ready = (Boolean) it;
        if (ready) {
            progressHandler.removeCallbacksAndMessages(null);
            if (activity.showNextButton) {
                activity.getBinding().progressText.setText(activity.getString(R.string.next));
                activity.getBinding().progressBar.setProgress(7000);
                activity.progress = 7000;
            } else {
                activity.getBinding().progressText.setText("100%");
                activity.getBinding().progressBar.setProgress(7000);
                if (!activity.isPaused) {
                    activity.openNextScreen();
                } else {
                    activity.pendingNavigation = true;
                }
            }
        }
    }
}
