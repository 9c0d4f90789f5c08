/*
 * Handles the submit tap on the broker agent form in mode 0, and in mode 1 refreshes the deposit
 * network list shown in a dialog. Each constructor fixes the mode and stores its arguments in the
 * same untyped fields, so onClick casts every field back to the type that mode's constructor put
 * there. In mode 0 the form is checked for required text and rate limits. A POST is then enqueued
 * through the presenter's owner fragment and the dialog is dismissed. In mode 1 the work is handed
 * to RechargeNetworkDialogHelper.updateNetworkList.
 */
package io.bhex.app.account.ui

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import io.bhex.sdk.quote.bean.ChainType

import com.ie.exchange.R

import app.network.NetworkClient
import app.common.AppUtils
import io.bhex.baselib.network.response.BaseResponse
import app.model2.MemberInfo
import util.StringUtils

class AgentSubmitClickListener: View.OnClickListener {
    // Mode 0 holds the broker form inputs; mode 1 reuses the same fields for the network list views.
    private var mode = 0
    /**
     * In mode 0 this is the form dialog fragment; in mode 1 it is a nullable function that returns
     * the current network list.
     */
    private var owner: Any? = null
    private var nameInput: Any? = null
    private var coinRateInput: Any? = null
    private var contractRateInput: Any? = null
    private var leaderInput: Any? = null
    private var leaderMobileInput: Any? = null
    private var markInput: Any? = null
    /**
     * Holds the contract rate limit string in mode 0 and the Context in mode 1, which is why it is
     * typed Any?.
     */
    private var contractRateLimit: Any? = null
    /**
     * Holds the coin rate limit string in mode 0; in mode 1 it holds the selected chain type, with
     * null stored as the empty string.
     */
    private var coinRateLimit: String=""
    /**
     * Both limits arrive as text and are parsed only when submit is tapped, so a non-numeric limit
     * is not caught here.
     */
    constructor(
        owner: BrokerFormDialogFragment,
        nameInput: EditText,
        coinRateInput: EditText,
        contractRateInput: EditText,
        coinRateLimit: String,
        contractRateLimit: String,
        leaderInput: EditText,
        leaderMobileInput: EditText,
        markInput: EditText
    ) {
        this.mode = 0
        this.owner = owner
        this.nameInput = nameInput
        this.coinRateInput = coinRateInput
        this.contractRateInput = contractRateInput
        this.contractRateLimit = contractRateLimit
        this.coinRateLimit = coinRateLimit
        this.leaderInput = leaderInput
        this.leaderMobileInput = leaderMobileInput
        this.markInput = markInput
    }
    /**
     * Maps each argument onto a form field: networks to nameInput, adapter to coinRateInput,
     * recyclerView to contractRateInput, the header and empty views to the two leader fields, the
     * dialog to markInput and the context to contractRateLimit.
     */
    constructor(owner: (() -> List<*>?)?, networks: List<*>, adapter: RechargeNetworkAdapter, recyclerView: RecyclerView, headerView: View?, emptyView: View, dialog: androidx.appcompat.app.AlertDialog, context: Context, chainType: String?) {
        this.mode = 1
        this.owner = owner
        this.nameInput = networks
        this.coinRateInput = adapter
        this.contractRateInput = recyclerView
        this.leaderInput = headerView
        this.leaderMobileInput = emptyView
        this.markInput = dialog
        this.contractRateLimit = context
        this.coinRateLimit = chainType.orEmpty()
    }

    /**
     * The unchecked cast is the mode 1 owner function type; because generics are erased, only the
     * function type itself is checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when(mode){
            0->{
                val dialog = owner as BrokerFormDialogFragment
                val contractRateLimit = contractRateLimit as String
                val coinRateLimit = coinRateLimit
                val name = StringUtils.text(nameInput as EditText)
                val coinRate = StringUtils.text(coinRateInput as EditText)
                val contractRate = StringUtils.text(contractRateInput as EditText)
                // Name, coin rate and contract rate are required; leader, mobile and mark may be
                // empty and are sent as empty strings.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(coinRate) && !TextUtils.isEmpty(contractRate)) {
                    // If any rate or limit fails to parse, the exception is swallowed and the
                    // limit check is skipped, so the form goes on to submit.
                    try {
                        val coinRateValue = coinRate!!.toDouble()
                        val contractRateValue = contractRate!!.toDouble()
                        val coinRateLimitValue = coinRateLimit.toDouble()
                        val contractRateLimitValue = contractRateLimit.toDouble()
                        // Each rate must stay strictly below its limit: with a coin limit of 0.5,
                        // a rate of 0.5 is rejected and 0.49 passes. The toast and the return keep
                        // the dialog open.
                        if (coinRateValue >= coinRateLimitValue || contractRateValue >= contractRateLimitValue) {
                            Toast.makeText(dialog.requireContext(),R.string.string_broker_rate_exceed_hint, Toast.LENGTH_SHORT).show()
                            return
                        }
                    } catch (e: NumberFormatException) {
                    }
                    // Without a presenter nothing is sent, yet the dialog below still closes.
                    val presenter = dialog.presenter
                    if (presenter != null) {
                        val leader = StringUtils.text(leaderInput as EditText)
                        val leaderTel = StringUtils.text(leaderMobileInput as EditText)
                        val mark = StringUtils.text(markInput as EditText)
                        // presenter.mode 0 creates an agent using MemberInfo's uid. Any other mode
                        // updates one using MemberInfo's uid. The callback gets 2 for create and 1
                        // for update.
                        when (presenter.mode) {
                            // Both branches send the same seven fields and differ only in URL and
                            // callback code.
                            0 -> {
                                val fragment = presenter.owner as BrokerManageFragment
                                val uid = (presenter.extra as MemberInfo).uid
                                val callback = AgentRateResponseCallback(fragment, 2)
                                val params = com.bumptech.glide.CommonHelper.newPostParams()
                                params.url = AppUtils.agentUserUpgradeEx
                                // addParam takes the value first and the key second.
                                params.addParam(uid, "user_id")
                                params.addParam(name ?: "", "agent_name")
                                params.addParam(leader ?: "", "leader")
                                params.addParam(leaderTel ?: "", "leader_mobile")
                                params.addParam(coinRate ?: "0", "children_coin_rate")
                                params.addParam(contractRate ?: "0", "children_contract_rate")
                                params.addParam(mark ?: "", "mark")
                                // The request runs asynchronously, and its reply goes to
                                // AgentRateResponseCallback, not to this listener.
                                NetworkClient.getInstance().enqueue(params.build(), BaseResponse::class.java, callback)
                            }
                            else -> {
                                val fragment = presenter.owner as BrokerManageFragment
                                val uid = (presenter.extra as MemberInfo).uid
                                val callback = AgentRateResponseCallback(fragment, 1)
                                val params = com.bumptech.glide.CommonHelper.newPostParams()
                                params.url = AppUtils.updateAgentBrokerEx
                                params.addParam(uid, "user_id")
                                params.addParam(name ?: "", "agent_name")
                                params.addParam(leader ?: "", "leader")
                                params.addParam(leaderTel ?: "", "leader_mobile")
                                params.addParam(coinRate ?: "0", "children_coin_rate")
                                params.addParam(contractRate ?: "0", "children_contract_rate")
                                params.addParam(mark ?: "", "mark")
                                NetworkClient.getInstance().enqueue(params.build(), BaseResponse::class.java, callback)
                            }
                        }
                    }
                    // Dismisses right after enqueueing, without waiting for the server's answer.
                    dialog.dismiss()
                } else {
                    // Reached when any of the three required fields is empty; the dialog stays
                    // open.
                    Toast.makeText(dialog.requireContext(),R.string.string_broker_required_hint, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val networks = nameInput as List<*>
                val adapter = coinRateInput as RechargeNetworkAdapter
                val dialog = markInput as androidx.appcompat.app.AlertDialog
                val context = contractRateLimit as Context
                // Prefers a fresh list from the owner function; if there is no function or it
                // returns null, the list captured at construction is used.
                val list = (owner as (() -> List<*>?)?)?.invoke() ?: networks
                val selectedChainType = (coinRateLimit)
                // Only ChainType entries are passed on; any other items in the list are dropped.
                RechargeNetworkDialogHelper.updateNetworkList(adapter, contractRateInput as RecyclerView, leaderInput as View, leaderMobileInput as View, dialog, context, selectedChainType, list.filterIsInstance<ChainType>())
            }
        }
    }
}
