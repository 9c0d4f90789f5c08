/*
 * Loads identity card types for the verification screen and shows a loading hint while the request
 * runs. On a successful response it copies the type list into the activity and builds a parallel
 * array of display names. It also records the name of the entry whose key is 1. Errors are
 * ignored.
 */
package io.bhex.app.account.presenter;

import java.util.List;

import request.JsonParseCallback;
import io.bhex.app.account.ui.AuthenticateActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.sdk.config.bean.KycCardTypeResponse;
import app.chars.AppHelper;
public final class CardTypeCallback extends JsonParseCallback
{

	public final AuthenticatePresenter owner;

	public CardTypeCallback(AuthenticatePresenter instance)
	{
		this.owner = instance;
	}

	@Override
	public final void onStart()
	{
		((BaseActivity) ((WithdrawCoinView) owner.getUI())).showLoadingHint("");
	}

	@Override
	public final void onFinish()
	{
		((BaseActivity) ((WithdrawCoinView) owner.getUI())).hideLoading();
	}

	@Override
	public final void onSuccess(Object data)
	{
		KycCardTypeResponse entity = (KycCardTypeResponse) data;
		if (AppHelper.isSuccessResponse(entity))
		{
			List<KycCardTypeResponse.CardTypeBean> array = entity.getArray();
			AuthenticateActivity activity = (AuthenticateActivity) ((WithdrawCoinView) owner.getUI());
			// When array is null, the activity keeps its previous list and options.
			if (array != null)
			{
				activity.idTypeList = array;
				// idTypeOptions[i] mirrors idTypeList.get(i), so an index maps back to its bean;
				// for example, three types give a three-slot array.
				activity.idTypeOptions = new String[array.size()];
				for (int i = 0; i < array.size(); i++)
				{
					KycCardTypeResponse.CardTypeBean cardType = array.get(i);
					// If several entries have key 1, the value of the last one is kept.
					if (cardType.getKey() == 1)
					{
						activity.chinaIdTypeText = cardType.getValue();
					}
					activity.idTypeOptions[i] = cardType.getValue();
				}
			}
		}
	}

	@Override
	public final void onError(Throwable throwable)
	{
	}
}
