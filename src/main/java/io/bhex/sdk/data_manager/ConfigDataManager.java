/*
 * Lazily created singleton that holds margin positions, margin profit and a list of
 * MarginDataListener objects, and starts asset and margin requests for the logged-in user. Each
 * refresh method either clears the cached value when there is no login, user or configuration, or
 * enqueues a request whose MarginDataCallback stores the reply and notifies the listeners.
 * getInstance also creates a message dispatcher and starts a repeating timer task. Fields typed
 * Object are cast to ArrayList or Executor where they are used, so their runtime types must match
 * those casts.
 */
package io.bhex.sdk.data_manager;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import app.common.AppUtils;
import app.callback2.PurchaseResultCallback;
import app.network.NetworkClient;
import app.margin.MarginApi;
import app.cookie2.CookieSession;
import task.FetchTask;
import socket.HeartbeatTask;
import app.support.UserManager;
import util.StringUtils;

import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.trade.bean.AllAssetResponse;
import io.bhex.sdk.trade.margin.bean.MarginProfitResponse;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.concurrent.Executor;

public final class ConfigDataManager {

    /**
     * Set by the first getInstance call and returned by every later one.
     */
    public static ConfigDataManager instance;
    public String orgId;
    /**
     * Starts false; fetchAssets sends its request only while this stays false.
     */
    public boolean loaded;
    /**
     * Must hold an Executor, because postResult casts it and runs a FetchTask on it.
     */
    public Object executor;
    public Object cache;
    /**
     * An ArrayList of MarginDataListener; null entries are skipped when listeners are notified.
     */
    public Object listeners;
    public Object handler;
    public Serializable marginPositions;
    public Serializable marginProfit;

    public static ConfigDataManager getInstance() {
        if (instance == null) {
            ConfigDataManager manager = new ConfigDataManager();
            manager.listeners = new ArrayList();
            new ArrayList();
            new HashMap();
            new HashMap();
            manager.loaded = false;
            manager.handler = new androidx.media.MessageDispatcher(17, manager);
            // HeartbeatTask kind 7 runs on a Timer thread, first after 50 ms and then every 5000
            // ms.
            new Timer().schedule(new HeartbeatTask(7, manager), 50L, 5000L);
            instance = manager;
        }
        return instance;
    }

    /**
     * openFd throws FileNotFoundException both for a missing asset and for a compressed one, and
     * both cases return null; other I/O errors still propagate to the caller.
     */
    public FileInputStream openAssetStream( AssetManager assetManager, String name ) throws IOException {
        try {
            AssetFileDescriptor afd = assetManager.openFd(name);
            return afd.createInputStream();
        } catch (FileNotFoundException e) {
            String message2 = e.getMessage();
            if (message2 != null) {
                message2.contains("compressed");
            }
            return null;
        }
    }

    /**
     * With no login, or no user or configuration, the cached profit is set to null and listeners
     * are told at once. Otherwise a kind 1 MarginDataCallback stores the reply and notifies them
     * later.
     */
    public void refreshMarginProfit() {
        boolean loggedIn = com.bumptech.glide.AppGlobals.isLoggedIn();
        ArrayList listeners = (ArrayList) this.listeners;
        if (!loggedIn) {
            this.marginProfit = null;
            Iterator listener = listeners.iterator();
            while (listener.hasNext()) {
                final MarginDataListener marginDataListener = (MarginDataListener) listener.next();
                if (marginDataListener == null) continue;
                marginDataListener.onMarginUpdated();
            }
            return;
        }
        if (UserManager.getInstance().getUser() == null || !StringUtils.isConfigured()) {
            this.marginProfit = null;
            Iterator iterator2 = listeners.iterator();
            while (iterator2.hasNext()) {
                MarginDataListener marginDataListener = (MarginDataListener) iterator2.next();
                if (marginDataListener == null) continue;
                marginDataListener.onMarginUpdated();
            }
            return;
        }
        MarginDataCallback callback = new MarginDataCallback(this, 1);
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.marginProfit;
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, MarginProfitResponse.class, callback);
    }

    /**
     * Synchronized so that overlapping callers enqueue one at a time. A request goes out only when
     * the user is logged in, at least one listener exists and loaded is false. The DataManager
     * string stored under "keyS" goes into the request parameters.
     */
    public synchronized void fetchAssets() {
        DataManager instance;
        boolean b = com.bumptech.glide.AppGlobals.isLoggedIn();
        if (b && ((ArrayList) this.listeners).size() > 0 && !this.loaded) {
            final String orgId = UserManager.getInstance().getOrgId();
            String authToken = CookieSession.getInstance().authToken;
            PurchaseResultCallback callback = new PurchaseResultCallback(this, orgId, authToken, 1);
            instance = DataManager.getInstance();
            String hawkString = instance.getString("keyS");
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = AppUtils.assetInfo;
            builder.addParam(hawkString, "unit");
            PostParams params = builder.build();
            NetworkClient.getInstance().enqueue(params, AllAssetResponse.class, callback);
        }
    }

    /**
     * Unlike refreshMarginProfit, clearing the positions here notifies no listener; only a
     * successful kind 0 reply does.
     */
    public void refreshMarginPositions() {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            this.marginPositions = null;
            return;
        }
        if (UserManager.getInstance().getUser() != null && StringUtils.isConfigured()) {
            MarginDataCallback callback = new MarginDataCallback(this, 0);
            MarginApi.queryAllPositions(callback);
            return;
        }
        this.marginPositions = null;
    }

    /**
     * Wraps kind and value in a FetchTask and runs it on whatever thread the executor chooses.
     */
    public void postResult( int kind, Serializable value) {
        FetchTask task = new FetchTask(this, kind, value);
        ((Executor) this.executor).execute(task);
    }
}
