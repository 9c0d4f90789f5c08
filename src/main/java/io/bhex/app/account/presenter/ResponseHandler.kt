/*
 * Acts on network responses according to the integer type chosen by the caller. Types 0, 1, 3, 5
 * and 12 store a UserInfoBean in UserManager after checkResponse, and type 7 does the same after
 * isSuccessResponse. Type 11 passes the bean to CommonHelper.setLoggedInUser. Type 6 ignores its
 * payload and requests base info with a new handler of type 11, so the two run one after the
 * other. Type 13 works on cached text in readCache instead of onSuccess; other types, and onStart,
 * onFinish and onError, do nothing.
 */
package io.bhex.app.account.presenter

import android.os.Handler
import android.text.TextUtils
import request.JsonParseCallback
import common.AppUtils
import org.greenrobot.eventbus.EventBus
import io.bhex.baselib.network.response.ResultResponse
import io.bhex.sdk.account.bean.UserInfoBean
import app.model.flags.ZalmeVikConfigUpdatedEvent
import app.network.NetworkClient
import sync.SyncTask
import app.tls.TradeViewHelper
import app.support.UserManager
import app.chars.AppHelper

@Suppress("unused")
class ResponseHandler(val type: Int) : JsonParseCallback() {

    override fun onStart() {
    }

    override fun onFinish() {
    }

    override fun onSuccess(o: Any?) {
        when (type) {
            0 -> {
                val d = o as UserInfoBean?
                if (AppHelper.checkResponse(d, true)) {
                    UserManager.instance().setUserInfo(d)
                }
            }
            1 -> {
                val d = o as UserInfoBean?
                if (AppHelper.checkResponse(d, true)) {
                    UserManager.instance().setUserInfo(d)
                }
            }
            3 -> {
                val d = o as UserInfoBean?
                if (AppHelper.checkResponse(d, true)) {
                    UserManager.instance().setUserInfo(d)
                }
            }
            4 -> {
                EventBus.getDefault().post(ZalmeVikConfigUpdatedEvent())
                // The sync runs only when none of the three TradeViewHelper flags is set, while
                // the event is posted in every case.
                if(!(TradeViewHelper.isRunning || TradeViewHelper.isCompleted || TradeViewHelper.isDisabled)){
                    AppUtils.runAsync(SyncTask(1))
                }
            }
            5 -> {
                val d = o as UserInfoBean?
                if (AppHelper.checkResponse(d, true)) {
                    UserManager.instance().setUserInfo(d)
                }
            }
            6 -> {
                // Reloads the user info
                NetworkClient.getInstance().enqueue(com.bumptech.glide.CommonHelper.newPostParams().apply {
                    url = app.common.AppUtils.baseInfo
                }.build(), UserInfoBean::class.java, ResponseHandler(11))
            }
            7 -> {
                val d = o as UserInfoBean?
                if (AppHelper.isSuccessResponse(d)) {
                    UserManager.instance().setUserInfo(d)
                }
            }
            8 -> {
                AppHelper.isSuccessResponse(o as ResultResponse?)
            }
            11 -> {
                val d = o as UserInfoBean?
                if (AppHelper.checkResponse(d, true)) {
                    com.bumptech.glide.CommonHelper.setLoggedInUser(d!!)
                }
            }
            12 -> {
                val d = o as UserInfoBean?
                if (AppHelper.checkResponse(d, true)) {
                    UserManager.instance().setUserInfo(d)
                }
            }
        }
    }

    /**
     * For type 13, a non-empty cached response is copied to the "shareConfig" preference. The
     * return value always comes from super.readCache, so cache handling itself is unchanged.
     */
    override fun readCache(handler: Handler, cacheResponse: String?, responseClass: Class<*>?): Any? {
        when (type) {
            13 -> {
                if (!TextUtils.isEmpty(cacheResponse)) {
                    com.bumptech.glide.AppGlobals.putStringPref("shareConfig", cacheResponse!!)
                }
            }
        }
        return super.readCache(handler, cacheResponse, responseClass)
    }

    override fun onError(e: Throwable) {
    }
}
