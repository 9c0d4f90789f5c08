/*
 * View type cast to ShareProfitActivity by ShareProfitCallback; adds no members.
 */
package share.profit;

import app.base.fragment.ActiveCheckable;

public interface ShareProfitView extends ActiveCheckable {
}
