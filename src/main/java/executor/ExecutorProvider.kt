package executor

import components.ComponentFactory
import components.Qualified
import http.HttpRequestBuilder
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher
import qualifiers.CoroutineIntrinsics
import app.annotation.Tag
import qualifiers.TextSizeSpan
import qualifiers.TradeSettingsAction

/**
 * executorTag picks the qualified Executor fetched from the container. 0, 1 and 2 map to the
 * TextSizeSpan, TradeSettingsAction and Tag qualifiers. Any other value falls back to
 * CoroutineIntrinsics.
 */
class ExecutorProvider(@JvmField val executorTag: Int): ComponentFactory {
    override fun create(container: HttpRequestBuilder): Any {
        return when(executorTag){
            // Throws ClassCastException if the bound component is not an Executor.
            0->(container.get(Qualified(TextSizeSpan::class.java,
                Executor::class.java)) as Executor).asCoroutineDispatcher()
            1->(container.get(Qualified(TradeSettingsAction::class.java,
                Executor::class.java)) as Executor).asCoroutineDispatcher()
            2->(container.get(Qualified(
                Tag::class.java,
                Executor::class.java)) as Executor).asCoroutineDispatcher()
            else ->(container.get(Qualified(
                CoroutineIntrinsics::class.java,
                Executor::class.java)) as Executor).asCoroutineDispatcher()
        }
    }

    companion object{
        @JvmField
        val firstProvider=ExecutorProvider(0)
        @JvmField
        val secondProvider=ExecutorProvider(1)
        @JvmField
        val thirdProvider=ExecutorProvider(2)
        @JvmField
        val fourthProvider=ExecutorProvider(3)
    }
}
