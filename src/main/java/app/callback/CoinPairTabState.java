/*
 * Plain holder of a coin pair map and a tab type, with no behavior.
 */
package app.callback;

import java.util.HashMap;

import app.base.fragment.FragmentCallbacks;

public final class CoinPairTabState extends FragmentCallbacks {
    public HashMap coinPairMap;
    public int tabType;
}
