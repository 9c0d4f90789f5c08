package share.profit;

import app.base.fragment.ActiveCheckable;

/**
 * View type cast to ContractShareProfitActivity by ContractShareCallback; adds no members.
 */
public interface ContractShareView extends ActiveCheckable {
}
