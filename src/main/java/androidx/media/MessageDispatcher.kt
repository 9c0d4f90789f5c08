/*
 * Routes messages for many unrelated objects through one Handler subclass. The branch is chosen by
 * the mode fixed at construction, and target is cast to the type that branch expects. In mode 0 it
 * is the inbound handler of a media browser service: sendMessageAtTime stamps each message with
 * the binder caller's uid and pid, and handleMessage unpacks the bundle and passes a task to the
 * service's own handler through runOnHandler. The other modes mostly clear a loading flag and
 * redraw a list, drive countdowns and re-subscriptions, or forward work to a data manager. Mode
 * and target are vals, so one instance serves only one branch for its whole life.
 */
package androidx.media

import android.os.Binder
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.os.ResultReceiver
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import app.api.FuturesApi
import androidx.core.app.BundleCompat
import com.ie.exchange.R
import app.callback.MarketTickerPresenter
import app.dispatch3.DispatchListener
import org.greenrobot.eventbus.EventBus
import bean.FundingRateInfo
import app.util.DeferredTask
import io.bhex.app.account.ui.MyAssetFragment
import io.bhex.app.account.ui.WithdrawCoinActivity
import io.bhex.app.finance.ui.FinanceListActivity
import io.bhex.app.finance.ui.StakingProductDetailActivity
import io.bhex.app.hardware.MediaPlayerSurfaceView
import io.bhex.app.trade.presenter.PerpetualContractTradePresenter
import app.finance.callbacks.TimedDialogHolder
import io.bhex.app.trade.ui.PerpetualContractTradeV2Fragment
import io.bhex.app.utils.AppUtils
import io.bhex.baselib.network.params.GetParams
import io.bhex.sdk.config.BackupDomainResponse
import io.bhex.sdk.data_manager.CacheHolder
import io.bhex.sdk.data_manager.ConfigDataManager
import io.bhex.sdk.data_manager.DataManager
import io.bhex.sdk.finance.bean.ProductsBean
import io.bhex.sdk.finance.bean.StakingPurchaseResponse
import app.kline.glue.KLineFragment
import app.kline.glue.KLineRefreshTask
import app.kline.glue.LatestDealFragment
import app.kline.glue.OrderBookFragment
import kotlin.math.roundToInt
import market.CoinPairDialog
import market.MarginCoinPairDialog
import market.ContractCoinPairDialog
import market.FavoriteFragment
import market.MarketListFragment
import market.MarketRankingFragment
import app.net.callback.RequestCallback
import app.network.NetworkClient
import app.quote.KLineRequestParams
import socket.WebSocketManager
import socket.WebSocketSubscriber
import app.main.SplashPresenter
import app.callback2.PurchaseResultCallback
import app.callback2.ResponseCallback
import app.callback2.StakingPurchasePresenter
import app.web.WebFragment

/**
 * One Handler serving many unrelated targets. The mode picks the branch, and target must be of
 * the class that branch casts to, or handleMessage throws ClassCastException.
 */
class MessageDispatcher : Handler {
	// Selects which branch of handleMessage applies.
	@JvmField
	val mode: Int

	// The object the messages act on.
	@JvmField
	val target: Any?

	constructor(compat: MediaBrowserServiceCompat) : super() {
		// Mode 0 wraps the service in DispatchListener(5, compat); the mode 0 branch of
		// handleMessage casts target back to DispatchListener and that listener's target to
		// MediaBrowserServiceCompat, so both casts depend on this wrapping.
		mode = 0
		target = DispatchListener(5, compat)
	}

	/**
	 * Mode 16 runs on the caller-supplied looper rather than the current thread's, so DataManager
	 * work can be moved off the constructing thread.
	 */
	constructor(target: DataManager, looper: Looper) : super(looper) {
		mode = 16
		this.target = target
	}

	/**
	 * Generic form: the caller must pair type with a target of the class its branch casts to. The
	 * no-arg super() binds to the current thread's looper, so that thread must already have one.
	 */
	constructor(type: Int, target: Any?) : super() {
		this.mode = type
		this.target = target
	}

	/**
	 * Every enqueue funnels through sendMessageAtTime, which makes it the single place to tag
	 * outgoing messages before they are queued.
	 */
	override fun sendMessageAtTime(message: Message, uptimeMillis: Long): Boolean {
		when (mode) {
			0 -> {
				val data = message.data
				// Setting the class loader lets later reads of the bundle unparcel media browser
				// classes instead of failing to find them.
				data.setClassLoader(MediaBrowserCompat::class.java.classLoader)
				// The calling uid and pid are only meaningful while the binder call is in
				// progress; by the time handleMessage runs on the looper they would report this
				// process, so they are captured here at send time.
				data.putInt("data_calling_uid", Binder.getCallingUid())
				data.putInt("data_calling_pid", Binder.getCallingPid())
				return super.sendMessageAtTime(message, uptimeMillis)

			}
			else -> {
				return super.sendMessageAtTime(message, uptimeMillis)
			}
		}
	}

	// Runs the task at once when called on this handler's thread, otherwise posts it.
	fun postOrRun(runnable: Runnable) {
		if (Thread.currentThread() == looper.thread) {
			runnable.run()
		} else {
			post(runnable)
		}
	}

	/**
	 * Each branch returns after handling; a message whose what is not listed for its mode is
	 * ignored, except where noted below.
	 */
	override fun handleMessage(message: Message) {
		when (mode) {
			0 -> {
				val data = message.data

				val what = message.what
				val mediaBrowserServiceImplApi21 = target as DispatchListener
				// In every media case, message.replyTo is wrapped in BrowserCallbacks so the
				// posted task can answer the client that sent the request.
				when (what) {
					1 -> {
						val rootHints = data.getBundle("data_root_hints")
						// ensureClassLoader is applied to each nested bundle before it is handed
						// on, so its contents can be read by the task.
						MediaSessionCompat.ensureClassLoader(rootHints)
						val packageName = data.getString("data_package_name")
						val callingPid = data.getInt("data_calling_pid")
						val callingUid = data.getInt("data_calling_uid")
						val replyMessenger = BrowserCallbacks(message.replyTo)
						val mediaBrowserServiceCompat = mediaBrowserServiceImplApi21.target as MediaBrowserServiceCompat
						// A connect request is accepted only when the claimed package is one of
						// the packages owned by the stamped uid. A null package name, or one
						// missing from the list, falls through to the IllegalArgumentException
						// below.
						if (packageName != null) {
							// The !! throws if the package manager returns null for the uid, so an
							// unknown uid fails with an exception rather than a mismatch message.
							val packagesForUid = mediaBrowserServiceCompat.packageManager.getPackagesForUid(callingUid)!!
							var index = 0
							while (index < packagesForUid.size) {
								if (packagesForUid[index] == packageName) {
									// The return right after posting ensures the throw below is
									// reached only when no package matched.
									mediaBrowserServiceCompat.handler.runOnHandler(ConnectTask(mediaBrowserServiceImplApi21, replyMessenger, packageName, callingPid, callingUid, rootHints))
									return
								}
								index++
							}
						}
						throw IllegalArgumentException("Package/uid mismatch: uid=" + callingUid + " package=" + packageName)
					}
					2 -> {
						// what 2 and what 7 build the same DisconnectTask and differ only in the last
						// argument, 0 or 1.
						val replyMessenger = BrowserCallbacks(message.replyTo)
						(mediaBrowserServiceImplApi21.target as MediaBrowserServiceCompat).handler.runOnHandler(DisconnectTask(mediaBrowserServiceImplApi21, replyMessenger, 0))
						return
					}
					3 -> {
						val options = data.getBundle("data_options")
						MediaSessionCompat.ensureClassLoader(options)
						val mediaItemId = data.getString("data_media_item_id")
						val binder = BundleCompat.getBinder(data, "data_callback_token")
						val replyMessenger = BrowserCallbacks(message.replyTo)
						(mediaBrowserServiceImplApi21.target as MediaBrowserServiceCompat).handler.runOnHandler(RequestTask(mediaBrowserServiceImplApi21, replyMessenger, mediaItemId, binder, options))
						return
					}
					4 -> {
						val mediaItemId = data.getString("data_media_item_id")
						val binder = BundleCompat.getBinder(data, "data_callback_token")
						val replyMessenger = BrowserCallbacks(message.replyTo)
						(mediaBrowserServiceImplApi21.target as MediaBrowserServiceCompat).handler.runOnHandler(ReplyTask(mediaBrowserServiceImplApi21, replyMessenger, mediaItemId, binder, 0))
						return
					}
					5 -> {
						val mediaItemId = data.getString("data_media_item_id")
						val resultReceiver = data.getParcelable<ResultReceiver>("data_result_receiver")
						val replyMessenger = BrowserCallbacks(message.replyTo)
						// A lookup with an empty item id or no ResultReceiver is dropped silently;
						// no reply is sent to the client.
						if (TextUtils.isEmpty(mediaItemId) || resultReceiver == null) {
							return
						} else {
							(mediaBrowserServiceImplApi21.target as MediaBrowserServiceCompat).handler.runOnHandler(LookupTask(mediaBrowserServiceImplApi21, replyMessenger, mediaItemId, resultReceiver))
							return
						}
					}
					6 -> {
						val rootHints = data.getBundle("data_root_hints")
						MediaSessionCompat.ensureClassLoader(rootHints)
						val replyMessenger = BrowserCallbacks(message.replyTo)
						val packageName = data.getString("data_package_name")
						val callingPid = data.getInt("data_calling_pid")
						val callingUid = data.getInt("data_calling_uid")
						(mediaBrowserServiceImplApi21.target as MediaBrowserServiceCompat).handler.runOnHandler(DeferredTask(mediaBrowserServiceImplApi21, replyMessenger, packageName, callingPid, callingUid, rootHints))
						return
					}
					7 -> {
						val replyMessenger = BrowserCallbacks(message.replyTo)
						(mediaBrowserServiceImplApi21.target as MediaBrowserServiceCompat).handler.runOnHandler(DisconnectTask(mediaBrowserServiceImplApi21, replyMessenger, 1))
						return
					}
					8 -> {
						val searchExtras = data.getBundle("data_search_extras")
						MediaSessionCompat.ensureClassLoader(searchExtras)
						val query = data.getString("data_search_query")
						val resultReceiver = data.getParcelable<ResultReceiver>("data_result_receiver")
						val replyMessenger = BrowserCallbacks(message.replyTo)
						// As with item lookup, a search with an empty query or no ResultReceiver
						// is discarded without a reply.
						if (TextUtils.isEmpty(query) || resultReceiver == null) {
							return
						} else {
							(mediaBrowserServiceImplApi21.target as MediaBrowserServiceCompat).handler.runOnHandler(LookupTask(mediaBrowserServiceImplApi21, replyMessenger, query, searchExtras, resultReceiver))
							return
						}
					}
					9 -> {
						val actionExtras = data.getBundle("data_custom_action_extras")
						MediaSessionCompat.ensureClassLoader(actionExtras)
						val action = data.getString("data_custom_action")
						val resultReceiver = data.getParcelable<ResultReceiver>("data_result_receiver")
						val replyMessenger = BrowserCallbacks(message.replyTo)
						// A custom action needs both a non-empty action name and a ResultReceiver;
						// otherwise the message is dropped.
						if (TextUtils.isEmpty(action) || resultReceiver == null) {
							return
						} else {
							(mediaBrowserServiceImplApi21.target as MediaBrowserServiceCompat).handler.runOnHandler(ReplyTask(mediaBrowserServiceImplApi21, replyMessenger, action, actionExtras, resultReceiver))
							return
						}
					}
					else -> {
						message.toString()
						return
					}
				}
			}
			1 -> {
				val what = message.what
				val webSocketManager = target as WebSocketManager
				// Only the message whose what equals the manager's heartbeatWhat triggers
				// connect(); other message types are ignored.
				if (what == webSocketManager.heartbeatWhat) {
					webSocketManager.connect()
					return
				}
				return
			}
			2 -> {
				val webSocketSubscriber = target as WebSocketSubscriber
				// The whole message, what and payload included, is forwarded to the subscriber,
				// which interprets it itself.
				webSocketSubscriber.dispatchMessage(message)
				return
			}
			3 -> {
				val mTickerPresenter = target as MarketTickerPresenter
				super.handleMessage(message)
				// Until an org id is known, the presenter re-sends message 0 to its handler every
				// 30 ms; once the id is set, it subscribes for its market type instead. This forms
				// a polling loop that ends when the id appears.
				if (TextUtils.isEmpty(DataManager.getInstance().getOrgId())) {
					mTickerPresenter.handler.sendEmptyMessageDelayed(0, 30)
					return
				} else {
					mTickerPresenter.subscribeTopN(mTickerPresenter.marketType)
					return
				}
			}
			4 -> {
				val dialog = target as MarginCoinPairDialog
				super.handleMessage(message)
				// Modes 4 to 9 share one pattern: for what 1 or 2 the loading flag is cleared and
				// the list held by the target is pushed to the UI again. Any other what is
				// ignored.
				when (message.what) {
					1 -> {
						dialog.refreshing = false
						dialog.updateAdapter(dialog.filteredCoinPairs)
					}
					2 -> {
						dialog.refreshing = false
						dialog.updateAdapter(dialog.filteredCoinPairs)
					}
				}
				return
			}
			5 -> {
				val marketListFragment = target as MarketListFragment
				super.handleMessage(message)
				when (message.what) {
					1 -> {
						marketListFragment.isLoadingMore = false
						marketListFragment.showList(marketListFragment.quotes)
					}
					2 -> {
						marketListFragment.isLoadingMore = false
						marketListFragment.showList(marketListFragment.quotes)
					}
				}
				return
			}
			6 -> {
				val marketRankingFragment = target as MarketRankingFragment
				super.handleMessage(message)
				when (message.what) {
					1 -> {
						marketRankingFragment.refreshing = false
						marketRankingFragment.updateData()
					}
					2 -> {
						marketRankingFragment.refreshing = false
						marketRankingFragment.updateData()
					}
				}
				return
			}
			7 -> {
				val coinPairDialog = target as CoinPairDialog
				super.handleMessage(message)
				when (message.what) {
					1 -> {
						coinPairDialog.pendingRefresh = false
						coinPairDialog.displayCoinPairs(coinPairDialog.filteredList)
					}
					2 -> {
						coinPairDialog.pendingRefresh = false
						coinPairDialog.displayCoinPairs(coinPairDialog.filteredList)
					}
				}
				return
			}
			8 -> {
				val contractCoinPairDialog = target as ContractCoinPairDialog
				super.handleMessage(message)
				when (message.what) {
					1 -> {
						contractCoinPairDialog.refreshing = false
						contractCoinPairDialog.updateAdapter(contractCoinPairDialog.coinPairList)
					}
					2 -> {
						contractCoinPairDialog.refreshing = false
						contractCoinPairDialog.updateAdapter(contractCoinPairDialog.coinPairList)
					}
				}
				return
			}
			9 -> {
				val favoriteFragment = target as FavoriteFragment
				super.handleMessage(message)
				when (message.what) {
					1 -> {
						favoriteFragment.isRefreshing = false
						favoriteFragment.showList(favoriteFragment.favoriteList)
					}
					2 -> {
						favoriteFragment.isRefreshing = false
						favoriteFragment.showList(favoriteFragment.favoriteList)
					}
				}
				return
			}
			10 -> {
				// Only what 1 is examined; other values return before any cast.
				if (message.what != 1) {
					return
				}
				message.obj as Int
				val arg1 = message.arg1
				target as FinanceListActivity
				// Both paths end in a NullPointerException.
				if (arg1 == 0) {
					throw NullPointerException()
				}
				throw NullPointerException()
			}
			11 -> {
				// The message object is shown through toString() as the purchase button text, so
				// any payload type is accepted.
				if (message.what == 1) {
					val stakingProductDetailActivity = target as StakingProductDetailActivity?
					(stakingProductDetailActivity as StakingProductDetailActivity).timePurchaseButton.setText(message.obj.toString())
					return
				}
				return
			}
			12 -> {
				val countdown = target as TimedDialogHolder
				when (message.what) {
					// what 1 shows the remaining seconds in the title. The !! means a what-1
					// message without obj throws.
					1 -> countdown.titleView.setText(countdown.activity.getString(R.string.string_second_formate, message.obj!!.toString()))
					2 -> {
						val dataManager = countdown.dataManager
						// The response callback and the purchase response are taken from the
						// holder's secondary and primary slots. The product id and transfer id
						// they yield identify the purchase whose result is queried.
						val purchaseResultCallback = dataManager.secondary as ResponseCallback
						val productId = (purchaseResultCallback.extra as ProductsBean).productId
						val transferId = (dataManager.primary as StakingPurchaseResponse).transferId

						val stakingPurchasePresenter = purchaseResultCallback.target as StakingPurchasePresenter
						// The purchase result is queried only for a logged-in user, but the dialog
						// is dismissed in either case.
						if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
							com.bumptech.glide.OtcFinanceApi.requestStakingPurchaseResult(productId, transferId, PurchaseResultCallback(stakingPurchasePresenter, productId, transferId, 0))
						}
						countdown.dialog.dismiss()
					}
				}
				return
			}
			13 -> {
				val bbMyAssetFragment = target as MyAssetFragment
				super.handleMessage(message)
				// what 16 refreshes the asset list only when refreshFlag is false, so it is
				// skipped while that flag is set.
				if (message.what == 16 && !bbMyAssetFragment.refreshFlag) {
					bbMyAssetFragment.bbAdapter.setNewData(bbMyAssetFragment.bbList)
				}
				return
			}
			14 -> {
				val withdrawCoinActivity = target as WithdrawCoinActivity?
				super.handleMessage(message)
				// what 5 triggers an address check; other messages only reach the base handler.
				if (5 == message.what) {
					(withdrawCoinActivity as WithdrawCoinActivity).requestAddressCheck()
				}
				return
			}
			15 -> {
				val perpetualContractTradeV2Fragment = target as PerpetualContractTradeV2Fragment
				super.handleMessage(message)
				if (message.what == 1) {
					val heartbeatTask = perpetualContractTradeV2Fragment.heartbeatTask
					// Only the message carrying the current heartbeatTask is acted on, so stale
					// ticks from a replaced task are dropped. isAdded() must also hold.
					if (heartbeatTask == null || message.obj !== heartbeatTask || !perpetualContractTradeV2Fragment.isAdded()) {
						return
					}
					try {
						// Without a view lifecycle owner, or a state of at least CREATED, the view
						// update is skipped, and so is any exception while checking.
						val owner = perpetualContractTradeV2Fragment.viewLifecycleOwnerLiveData.value ?: return
						val state = owner.lifecycle.currentState
						if (!state.isAtLeast(Lifecycle.State.CREATED)) {
							return
						}
					} catch (e: Exception) {
						return
					}

				}
				// The funding-rate view is updated only after the guard above has passed. Any
				// exception in this block is swallowed, including a missing entry in fundingRates,
				// which fails the !! below.
				if (message.what == 1) {
					try {
						val coinPair = perpetualContractTradeV2Fragment.coinPairBean
						val fundingRateInfo = perpetualContractTradeV2Fragment.fundingRates[coinPair?.symbolId] as FundingRateInfo?
						val rate = AppUtils.multiply("100", fundingRateInfo!!.fundingRate)
						val showRate = AppUtils.formatDecimal(rate, 4) + "%"
						val fundingSettlePeriodHours = fundingRateInfo.fundingSettlePeriodHours
						// A null settle period is shown as "0" in the title string.
						perpetualContractTradeV2Fragment.fundingRateTitleTv.text = perpetualContractTradeV2Fragment.getString(R.string.string_funding_rate_time, fundingSettlePeriodHours ?: "0")
						perpetualContractTradeV2Fragment.fundingRateTv.text = showRate
						val settleTime = fundingRateInfo.nextSettleTime
						val time = settleTime.toLong() - System.currentTimeMillis()
						// Once the next settle time has passed, a placeholder is shown and funding
						// rates are fetched again so that nextSettleTime moves forward.
						if (time <= 0) {
							perpetualContractTradeV2Fragment.deliveryTime.text = perpetualContractTradeV2Fragment.getString(R.string.string_placeholder)
							val presenter = perpetualContractTradeV2Fragment.presenter!! as PerpetualContractTradePresenter
							FuturesApi.fetchFundingRates(io.bhex.app.trade.presenter.PerpetualTradeCallback(presenter, 11))
						} else {
							// Each unit uses integer division before toFloat, so roundToInt never
							// changes the value. For time = 3661000 ms: day 0, hour 1, minute 1,
							// second 1, which is shown as 01:01:01. For 90061000 ms, day is 1, so
							// only the day count and its suffix are shown.
							val day = ((time / 1000L / 60 / 60 / 24).toFloat()).roundToInt()
							val hour = ((time / 1000L / 60 / 60 % 24).toFloat()).roundToInt()
							val minute = ((time / 1000 / 60 % 60).toFloat()).roundToInt()
							val second = ((time / 1000 % 60).toFloat()).roundToInt()
							if (day > 0) {
								perpetualContractTradeV2Fragment.deliveryTime.text = day.toString() + perpetualContractTradeV2Fragment.getString(R.string.string_option_d)
							} else {
								perpetualContractTradeV2Fragment.deliveryTime.text = String.format("%02d:%02d:%02d", hour, minute, second)
							}
							// When the seconds part of the remaining time is 0, funding rates are
							// fetched again. This happens whether the day count or the clock form
							// is on screen.
							if (second == 0) {
								val presenter = perpetualContractTradeV2Fragment.presenter!! as PerpetualContractTradePresenter
								FuturesApi.fetchFundingRates(io.bhex.app.trade.presenter.PerpetualTradeCallback(presenter, 11))
							}
						}
					} catch (e: Exception) {
					}

				}
				return
			}
			16 -> {
				val dataManager = target as DataManager
				super.handleMessage(message)
				when (message.what) {
					// what 3 runs the RequestCallback carried in obj through the manager, with
					// false as the second argument.
					3 -> dataManager.runRequest(message.obj as RequestCallback, false)
					4 -> {
						if (com.bumptech.glide.AppGlobals.application != null && !TextUtils.isEmpty("")) {
							val callback = io.bhex.sdk.data_manager.ResponseCallback(dataManager, 0)
							val builder = com.bumptech.glide.CommonHelper.newGetParams()
							builder.url = ""
							val params = GetParams(builder)
							NetworkClient.getInstance().enqueue(params, BackupDomainResponse::class.java, callback)
						}
					}
					5 -> {
						// what 5 wraps the string payload in a CacheHolder and posts it on the
						// default EventBus to any subscribers. A non-String obj throws
						// ClassCastException here.
						val value = message.obj as String
						val eventBus = EventBus.getDefault()
						val cacheHolder = CacheHolder()
						cacheHolder.value = value
						eventBus.post(cacheHolder)
					}
				}
				return
			}

			17 -> {
				val configDataManager = target as ConfigDataManager
				super.handleMessage(message)
				// what 1 refreshes assets, margin positions and margin profit, in that order.
				if (message.what == 1) {
					configDataManager.fetchAssets()
					configDataManager.refreshMarginPositions()
					configDataManager.refreshMarginProfit()
				}
				return
			}
			18 -> {
				val mediaPlayerSurfaceView = target as MediaPlayerSurfaceView
				super.handleMessage(message)
				// Only what 1 with a video listener set re-arms this handler, by scheduling an
				// empty message one second later.
				if (message.what == 1) {
					val videoPlayingListener = mediaPlayerSurfaceView.videoPlayingListener
					if (videoPlayingListener != null) {
						mediaPlayerSurfaceView.mediaPlayer.duration
						message.obj as Int
						sendEmptyMessageDelayed(0, 1000)
					} else {
						return
					}
				}
				return
			}
			19 -> {
				val kLineRequestParams = target as KLineRequestParams
				super.handleMessage(message)
				when (message.what) {
					0 -> {
						// what 0 runs only once kline data exists. It redraws the chart, clears
						// loadPending, computes indicators on the items and posts a
						// KLineRefreshTask with flag 1 to the UI thread.
						if (kLineRequestParams.klineData != null) {
							val kLineFragment = kLineRequestParams.getFragment() as KLineFragment
							val items = kLineRequestParams.klineData
							// Locking on the fragment serializes this work with any other code
							// that synchronizes on the same fragment. Work is skipped when the
							// fragment is detached or the list is empty.
							synchronized(kLineFragment) {
								kLineFragment.chartView.invalidate()
								if (kLineFragment.isAdded && items != null && items.size != 0) {
									kLineFragment.chartView.loadPending = false
									id.AppUtils.calculateIndicators(items)
									kLineFragment.requireActivity().runOnUiThread(KLineRefreshTask(kLineFragment, items, 1))
								}
							}
						}
						return
					}
					1 -> return
					// what 2 does the same indicator calculation and UI refresh, but without
					// invalidating the chart or touching loadPending, and passes flag 0 to the
					// refresh task.
					2 -> {
						val items = kLineRequestParams.klineData
						if (items != null) {
							val kLineFragment = kLineRequestParams.getFragment() as KLineFragment
							synchronized(kLineFragment) {
								if (kLineFragment.isAdded && items != null && items.size != 0) {
									id.AppUtils.calculateIndicators(items)
									kLineFragment.requireActivity().runOnUiThread(KLineRefreshTask(kLineFragment, items, 0))
								}
							}
							return
						} else {
							return
						}
					}
				}
				return
			}
			20 -> {
				val orderBookFragment = target as OrderBookFragment
				super.handleMessage(message)
				// what 0 re-renders the order book rows.
				if (message.what == 0) {
					orderBookFragment.buySellList
					orderBookFragment.renderRows()
				}
				return
			}
			21 -> {
				val latestDealFragment = target as LatestDealFragment
				super.handleMessage(message)
				if (message.what == 0) {
					val dealList = latestDealFragment.dealList
					// The deal list is applied only when it is non-null.
					if (dealList != null) {
						latestDealFragment.updateDeals(dealList)
						return
					} else {
						return
					}
				}
				return
			}
			22 -> {
				if (message.what == 1) {
					val webFragment = target as WebFragment
					val webView = webFragment.webView
					if (webView != null) {
						// If the web view has history to go back to, the title bar icons are
						// reset; otherwise only the right icon is shown. Nothing happens while the
						// web view is null.
						if (webView.canGoBack()) {
							WebFragment.resetTitleBarIcons(webFragment)
						} else {
							webFragment.showRightIconOnly()
						}
					}
				}
				super.handleMessage(message)
				return
			}
			else -> {
				// Any mode not matched above falls here, so every message, whatever its what,
				// makes the splash presenter move to the next page.
				val splashPresenter = target as SplashPresenter
				super.handleMessage(message)
				splashPresenter.launchNextPage()
				return
			}
		}
	}
}
