package params

import io.bhex.baselib.network.params.PostParams
import io.bhex.baselib.network.params.PostParamsBuilder

/**
 * Finishes a POST request: the key/value pairs given after the builder (key first, then value)
 * are added to its parameters before it is built.
 */
object PostParamsSupport {
    @JvmStatic
    fun build(builder: PostParamsBuilder, vararg keysAndValues: Any?): PostParams {
        var i = 0
        while (i + 1 < keysAndValues.size) {
            builder.addParam(keysAndValues[i + 1], keysAndValues[i] as String)
            i += 2
        }
        return builder.build()
    }
}
