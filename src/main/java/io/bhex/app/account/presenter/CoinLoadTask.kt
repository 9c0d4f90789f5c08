package io.bhex.app.account.presenter

class CoinLoadTask(val expectedIndex:Int, val owner:RechargeCoinListPresenter): Runnable {
    override fun run() {
        // Only the most recently scheduled load goes on
        if (expectedIndex == owner.requestSequence) {
            // Advancing the sequence makes every other task holding this index stale.
            owner.requestSequence++
            owner.withView(LoadCoinsResult())
        }
    }
}
