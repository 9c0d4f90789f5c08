/*
 * Sends withdrawal calls to AssetApi: an address check, an address-list query, the withdrawal
 * itself and its verification code. Each call gets a callback that holds this presenter, and
 * WithdrawCoinV2SubmitCallback learns which call it answers from its third argument. addressList
 * and feeInfo are state this class reads but never assigns. findAddress searches addressList, and
 * submitWithdraw takes the conversion rate from feeInfo.
 */
package io.bhex.app.account.presenter

import android.text.TextUtils
import app.request.AssetApi
import com.ie.exchange.R
import id.AppUtils
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.sdk.trade.bean.AddressListResponse
import io.bhex.sdk.trade.bean.FeeBeanResponse
import app.base.fragment.BaseAppCompatActivity
import bean.VerifyParams
import bean.WithdrawRequest
import app.network.ToastUtils
import app.base.fragment.ActiveCheckable

/**
 * The third WithdrawCoinV2SubmitCallback argument selects the call being answered: 0 address check, 1 submit,
 * 2 verify.
 */
class WithdrawCoinV2Presenter : BaseAppCompatActivity<ActiveCheckable>() {
    var addressList: MutableList<AddressListResponse.AddressBean>? = null
    var feeInfo: FeeBeanResponse? = null

    fun checkWithdrawAddress(tokenId: String, chainType: String, address: String, tag: String, isShowDialog: Boolean) {
        AssetApi.checkAddress(tokenId, chainType, address, tag, WithdrawCoinV2SubmitCallback(this, isShowDialog,0))
    }

    /**
     * Uses the feeInfo argument, not the field: when it requires an address tag, both address and
     * tag must match; otherwise only the address must. Null or empty stored values compare as "",
     * the first match is returned, and a null list or no match gives null.
     */
    fun findAddress(address: String, tag: String, feeInfo: FeeBeanResponse?): AddressListResponse.AddressBean? {
        var tagMatch = false
        feeInfo?.let {
            tagMatch = it.isNeedAddressTag
        }

        addressList?.let {
            it.forEach { result ->
                val addy = if (TextUtils.isEmpty(result.address)) "" else result.address
                val addrTag = if (TextUtils.isEmpty(result.addressExt)) "" else result.addressExt
                if (if(tagMatch) (address == addy && tag == addrTag) else (address == addy)) {
                    return result
                }
            }
        }
        return null
    }

    fun loadFee(tokenId: String, chainType: String) {
        // Without network a toast is shown and no request is sent.
        if(!io.bhex.app.utils.AppUtils.isNetworkAvailable(activity as BaseCoreActivity)) {
            val context = activity as BaseCoreActivity
            ToastUtils.show(context, R.string.hint_network_not_connect, context)
            return
        }
        // Only the address list is queried here, and WithdrawCoinV2Callback answers it with code
        // 0.
        AssetApi.queryAddressList(tokenId, chainType, WithdrawCoinV2Callback(this,0))
    }

    fun submitWithdraw(isShowTwo: Boolean, token: String, chainType: String,
                               address: String, addressId: String?, amount: String?, minerFee: String?,
                               authType: Int, orderId: String?, verifyCode: String?,
                               isNeedTag: Boolean, tag: String, tradePasswd: String, withDrawRemark: String){
        val request = WithdrawRequest()
        request.token = token
        request.address = address
        request.addressId = addressId
        request.amount = amount
        request.minerFee = minerFee
        request.authType = authType
        request.orderId = orderId
        request.verifyCode = verifyCode
        request.isNeedTag = isNeedTag
        request.tag = tag
        // The password is sent as the MD5 hex digest of the entered text.
        request.tradePasswd = AppUtils.md5Hex(tradePasswd)
        // Empty string when feeInfo or its convertRate is null.
        request.convertRate = if(feeInfo?.convertRate == null) "" else feeInfo?.convertRate
        request.chainType = chainType
        request.withDrawRemark = withDrawRemark
        AssetApi.submitWithdraw(request, WithdrawCoinV2SubmitCallback(this,isShowTwo,1))
    }

    fun submitVerifyCode(requestId: String, currentCodeId: String, tokenId: String, code: String, idcard: String?, isShowIdCardCheck: Boolean, isSkip: Boolean) {
        val params = VerifyParams()
        params.isShowIdCardCheck = isShowIdCardCheck
        params.requestId = requestId
        params.currentCodeId = currentCodeId
        params.tokenId = tokenId
        params.code = code
        params.isSkip = isSkip
        params.idcard = idcard
        // isShowIdCardCheck also fills the callback's second argument.
        AssetApi.submitWithdrawVerify(params, WithdrawCoinV2SubmitCallback(this, isShowIdCardCheck, 2))
    }
}
