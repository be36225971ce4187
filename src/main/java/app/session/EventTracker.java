/*
 * Sends tracked events to the backend one at a time and keeps them in the event database until the
 * server accepts them. track() adds an event to the in-memory queue and stores it, then starts
 * sendNext(). sendNext() posts the head of the queue. Its callback removes the event and moves on
 * to the next one, and the sending flag keeps only one request in flight. A failed event is
 * dropped from memory but stays stored, so it is loaded again once the in-memory queue runs dry.
 */
package app.session;

import com.veldara.laibuyi.ui.activity.LCMainActivity;

import java.util.ArrayList;

import app.model.Contact;
import app.model.RequestIdStore;
import app.util.MapUtils;
import app.util2.CallbackForwarder;
import app.util2.HttpRequests;

import app.db.DbHelper;
import app.callback.ResultCallback;
import app.storage.DbManager;

import okhttp3.FormBody;

public final class EventTracker {
    public static EventTracker instance;
    /**
     * True while one post is in flight; it is set before the request and cleared in both callback
     * branches.
     */
    public boolean sending;
    public ArrayList<RequestIdStore> pending;
    /**
     * Consecutive send failures; any success resets it to zero.
     */
    public int failCount = 0;

    public static synchronized EventTracker getInstance() {
        synchronized (EventTracker.class) {
            if (instance == null) {
                instance = new EventTracker();
            }
        }
        return instance;
    }

    /**
     * Created on first use, so callers never see a null queue.
     */
    public final ArrayList<RequestIdStore> getPending() {
        if (pending == null) {
            pending = new ArrayList<>();
        }
        return pending;
    }

    public final void track(int eventId, String extra) {
        SessionManager manager = SessionManager.getInstance();
        Contact contact = manager.contact;
        // Events are dropped entirely, neither queued nor stored, while the contact's enabled flag
        // is false.
        if (!contact.enabled) {
            return;
        }

        RequestIdStore record = new RequestIdStore(AppConfig2.getInstance().activity);
        record.status = eventId;
        record.hint = extra;
        getPending().add(record);

        DbManager dbManager = DbManager.getInstance();
        LCMainActivity activity = AppConfig2.getInstance().activity;
        dbManager.getClass();

        long rowId = -1L;
        // rowId stays -1 when the database is off or the insert throws; the event then sits in
        // memory only and no send is started.
        if (DbManager.enabled) {
            try {
                rowId = DbHelper.getInstance(activity).insert(record);
            } catch (Exception ignored) {}
        }
        if (rowId != -1L) {
            sendNext();
        }
    }

    /**
     * removeFromDb is true only after a successful send, so a failed event keeps its stored row
     * for a later retry.
     */
    public final void discard(boolean removeFromDb, RequestIdStore record) {
        if (record == null) {
            return;
        }
        // Does nothing at all when the in-memory queue is already empty.
        if (getPending().size() > 0) {
            if (removeFromDb) {
                DbManager manager = DbManager.getInstance();
                LCMainActivity activity = AppConfig2.getInstance().activity;
                manager.getClass();
                if (DbManager.enabled) {
                    try {
                        // Stored rows are matched by the event's eventRequestId.
                        String sql = String.format("requestId='%s'", record.eventRequestId);
                        DbHelper.getInstance(activity).database.delete("event_table", sql, null);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
            getPending().remove(record);
        }
    }

    public final void sendNext() {
        // When the in-memory queue is empty, refill it from the stored events.
        if (getPending() == null || getPending().size() == 0) {
            ArrayList<RequestIdStore> pending = getPending();
            DbManager dbManager = DbManager.getInstance();
            LCMainActivity activity = AppConfig2.getInstance().activity;
            dbManager.getClass();

            ArrayList<RequestIdStore> persisted = new ArrayList<>();
            if (DbManager.enabled) {
                try {
                    persisted = DbHelper.getInstance(activity).queryAll();
                } catch (Exception ignored) {}
            }
            // Stored events include the ones that failed earlier, so a refill retries them in
            // stored order.
            pending.addAll(persisted);
            if (getPending().size() == 0) {
                return;
            }
        }

        if (sending) {
            return;
        }

        // Always sends the head of the queue; it leaves the queue only through discard in the
        // callback.
        RequestIdStore record = getPending().get(0);
        record.getClass();
        sending = true;

        LCMainActivity activity = AppConfig2.getInstance().activity;
        int eventId = record.status;
        String extra = record.hint;

        ResultCallback inner = new ResultCallback() {
            @Override
            public final void onSuccess(Object body) {
                sending = false;
                failCount = 0;
                discard(true, record);
                sendNext();
            }

            @Override
            public final void onFailure() {
                sending = false;
                failCount++;
                discard(false, record);
                // More than three failures in a row stop the chain until the next track() call.
                // Only a success resets the count.
                if (failCount <= 3) {
                    sendNext();
                }
            }
        };

        if (activity != null) {
            FormBody body = new FormBody.Builder()
                    .add("equipment", AppConfig2.getInstance().deviceId)
                    .add("event_id", "" + eventId)
                    .add("extra", extra)
                    .build();
            // Posts to the "event" path built by MapUtils. CallbackForwarder carries the event id
            // and extra along with the inner callback.
            String url = MapUtils.buildUrl(new StringBuilder(), "event");
            HttpRequests.post2(activity, url, body,
                    new CallbackForwarder(eventId, extra, inner));
        }
    }
}
