/*
 * Serves as one of several Firebase and data-transport callbacks, chosen by the kind passed at
 * construction. apply either reads every transport context that still has events from the database
 * (kind 3) or reports whether a cursor has any rows. then maps a finished task to 403 for kind 5
 * and -1 otherwise. onComplete stores a fetched FCM token in AppUtils and uploads it, and
 * PriorityThread mode 0 uses this path with kind 0. create acts as a component factory that
 * returns registrar-built services, executors or a LibraryVersionSet.
 */
package app.dispatch;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;

import com.google.firebase.components.Qualified;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Lazy;
import app.dispatch2.EventContext;
import app.dispatch3.DispatchListener;
import app.dispatch3.LibraryVersion;
import app.dispatch3.LibraryVersionSet;
import com.google.android.datatransport.runtime.scheduling.persistence.StoreFunction;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import id.AppUtils;
import com.google.firebase.components.ComponentContainer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.concurrent.ExecutorsAccess;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 按 kind 分发的多用途回调：数据库查询、任务回调与组件工厂
 */
public final class AvatarPickCallback implements OnCompleteListener, ComponentFactory, StoreFunction, Continuation {

    /**
     * Fixed once in the constructor. Every interface method switches on it, and any value without
     * its own case takes that method's default branch.
     */
    public final int kind;

    public AvatarPickCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        // For kind 3, obj must be a SQLiteDatabase. For every other kind it must be a Cursor, and
        // any other type fails with a ClassCastException.
        switch (this.kind) {
            case 3:
                // The join with events keeps only contexts that are referenced by at least one
                // event, and distinct removes the duplicate rows the join yields. Column 0 is
                // selected but never read.
                Cursor rawQuery = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList<Object> arrayList = new ArrayList<>();
                    while (rawQuery.moveToNext()) {
                        EventContext.Builder builder = EventContext.builder();
                        builder.setBackendName(rawQuery.getString(1));
                        builder.priority = PriorityMapping.valueOf(rawQuery.getInt(2));
                        String string = rawQuery.getString(3);
                        // Extras are stored as Base64 text, so a NULL column gives null extras
                        // rather than an empty array. Malformed text makes Base64.decode throw.
                        builder.extras = string == null ? null : Base64.decode(string, Base64.DEFAULT);
                        arrayList.add(builder.build());
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed in finally, so it is released even when decoding or
                    // building throws partway through the rows.
                    rawQuery.close();
                }
            default:
                // For example, a cursor with 0 rows gives false and one with 2 rows gives true.
                return Boolean.valueOf(((Cursor) obj).getCount() > 0);
        }
    }

    /**
     * kind 为 5 时返回 403，否则返回 -1
     */
    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 5:
                return 403;
            default:
                return -1;
        }
    }

    /**
     * 获取 FCM Token 后记录
     */
    @Override
    public void onComplete(Task task) {
        // On failure the exception is fetched and dropped, so the previously stored push type and
        // token stay as they were.
        if (!task.isSuccessful()) {
            // Token 获取失败
            task.getException();
            return;
        }

        // 获取新的 FCM Token
        String newToken = (String) task.getResult();
        String maskedToken = FcmTopicSubscriber.maskToken(newToken);

        // 如果 token 为空直接返回
        if (TextUtils.isEmpty(newToken)) {
            return;
        }

        String maskedNewToken = FcmTopicSubscriber.maskToken(newToken);

        // 记录推送类型与 token 并提交
        AppUtils.pushType = "fcm";
        AppUtils.pushToken = newToken;
        // Both static fields are assigned before the upload call, so the upload runs after the new
        // type and token are in place.
        AppUtils.uploadPushToken();
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (this.kind) {
            case 2: return RegistrarFactories.installations(container);
            case 8: return RegistrarFactories.messaging(container);
            case 10:
                // Collects every LibraryVersion contributed to the container. The set is handed to
                // LibraryVersionSet together with the shared listener.
                Set versions = container.setOf(Qualified.unqualified(LibraryVersion.class));
                DispatchListener dispatchListener = DispatchListener.sharedInstance;
                // Double-checked lazy creation. The second read inside the class lock stops two
                // racing threads from each creating and publishing their own DispatchListener.
                if (dispatchListener == null) {
                    synchronized (DispatchListener.class) {
                        dispatchListener = DispatchListener.sharedInstance;
                        if (dispatchListener == null) {
                            dispatchListener = new DispatchListener(0);
                            DispatchListener.sharedInstance = dispatchListener;
                        }
                    }
                }
                return new LibraryVersionSet(versions, dispatchListener);
            case 17: return ExecutorsAccess.backgroundExecutor.get();
            case 18: return ExecutorsAccess.blockingExecutor.get();
            case 19: return ExecutorsAccess.lightweightExecutor.get();
            case 20:
                Lazy lazyValue = ExecutorsAccess.backgroundExecutor;
                return UiExecutor.INSTANCE;
            // Every kind not listed above, including 0, falls through to the transport factory.
            default: return RegistrarFactories.transport(container);
        }
    }
}
