/*
 * Thread whose constructor fixes what run does. The no-argument form requests the FCM token and
 * hands the result to AvatarPickCallback kind 0. The name-only form loops over Okio AsyncTimeout
 * nodes and fires the ones it receives. The runnable forms run the given Runnable, and the form
 * without a name first lowers the thread priority.
 */
package app.dispatch;

import app.access.OkioAccess;
import okio.AsyncTimeout;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.locks.ReentrantLock;

/**
 * 按构造方式区分行为的线程
 */
public final class PriorityThread extends Thread {

    /**
     * Set only by the constructors: no arguments gives 0, a name gives 1, a runnable and name
     * gives 2, and a runnable alone gives 3.
     */
    public final int mode;

    public PriorityThread() {
        this.mode = 0;
    }

    /**
     * mode 0：获取 FCM Token 并交给 AvatarPickCallback 处理
     * mode 1：循环处理队列中到期的节点
     * mode 3：降低线程优先级后执行
     */
	    @Override
	    public void run() {
	        switch (this.mode) {
	            case 0:
	                try {
	                    FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                        AvatarPickCallback avatarPickCallback = new AvatarPickCallback(0);
                        // getToken is asynchronous, so run returns at once and the token is
                        // handled later in AvatarPickCallback.onComplete.
                        messaging.getToken().addOnCompleteListener(avatarPickCallback);
                        return;
                    } catch (Exception unused) {
                        return;
                    }
	            case 1:
	                while (true) {
	                    try {
	                        AsyncTimeout node;
	                        ReentrantLock reentrantLock = OkioAccess.lock;
	                        // The lock covers both the wait and clearing AsyncTimeout's head, so other
	                        // lock holders never see head cleared while this thread still runs.
	                        reentrantLock.lock();
	                        try {
	                            // awaitNext is called while the lock is held, and it ends this
	                            // thread once it returns the head node.
	                            node = OkioAccess.awaitNext();
	                            // 取到头节点表示队列已空，线程结束
	                            if (node == OkioAccess.getHead()) {
	                                OkioAccess.setHead(null);
	                                return;
	                            }
	                        } finally {
	                            reentrantLock.unlock();
	                        }
	                        // A null result fires nothing, and the loop calls awaitNext again.
	                        if (node != null) {
	                            // The node is fired after the lock is released, so its callback
	                            // runs without holding OkioAccess.lock.
	                            OkioAccess.fire(node);
	                        }
	                    } catch (InterruptedException ignored) {
	                    }
	                }
	            case 2:
	                // Runs the Runnable given to the constructor.
	                super.run();
	                return;
	            case 3:
	                // Positive values are lower priorities in Android's nice-style scale, so 9
	                // puts this thread below the default priority of 0.
	                android.os.Process.setThreadPriority(9);
	                super.run();
	                return;
	            default:
	                super.run();
	                return;
	        }
	    }

    public PriorityThread(Runnable runnable) {
        super(runnable);
        this.mode = 3;
    }

    public PriorityThread(Runnable runnable, String name) {
        super(runnable, name);
        this.mode = 2;
    }

    public PriorityThread(String name) {
        super(name);
        this.mode = 1;
    }
}
