package app.loading

import base.mvp.BaseMvpFragment

// A screen fragment that shows and dismisses the loading hint (showLoading/dismissLoading).
typealias LoadingHost = BaseMvpFragment<*, *>
