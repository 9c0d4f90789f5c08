package app.di

import app.views.RequestBuilder
import components.ComponentFactory
import components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import qualifiers.FallbackTag
import qualifiers.PrimaryTag
import qualifiers.SecondaryTag
import app.annotation.Tag
import java.util.concurrent.Executor

// Wraps the executor registered under the qualifier picked by index in a coroutine dispatcher.
class ExecutorDispatcherFactory(val index: Int) : ComponentFactory {
    /**
     * Index 0, 1 and 2 pick PrimaryTag, SecondaryTag and Tag. Any other index, negative ones
     * included, falls through to FallbackTag. The cast throws if the component under that
     * qualifier is not an Executor.
     */
    override fun create(builder: RequestBuilder): Any = when (index) {
        0 -> {
            val executor = builder.get(Qualified(PrimaryTag::class.java, Executor::class.java)) as Executor
            executor.asCoroutineDispatcher()
        }
        1 -> {
            val executor = builder.get(Qualified(SecondaryTag::class.java, Executor::class.java)) as Executor
            executor.asCoroutineDispatcher()
        }
        2 -> {
            val executor = builder.get(Qualified(Tag::class.java, Executor::class.java)) as Executor
            executor.asCoroutineDispatcher()
        }
        else -> {
            val executor = builder.get(Qualified(FallbackTag::class.java, Executor::class.java)) as Executor
            executor.asCoroutineDispatcher()
        }
    }

    companion object {
        @JvmField
        val firstProvider = ExecutorDispatcherFactory(0)

        @JvmField
        val secondProvider = ExecutorDispatcherFactory(1)

        @JvmField
        val thirdProvider = ExecutorDispatcherFactory(2)

        @JvmField
        val fourthProvider = ExecutorDispatcherFactory(3)
    }
}
