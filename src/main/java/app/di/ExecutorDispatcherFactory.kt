package app.di

import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.components.ComponentContainer
import kotlinx.coroutines.asCoroutineDispatcher
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.Blocking
import java.util.concurrent.Executor

// Wraps the executor registered under the qualifier picked by index in a coroutine dispatcher.
class ExecutorDispatcherFactory(val index: Int) : ComponentFactory<Any> {
    /**
     * Index 0, 1 and 2 pick Background, Lightweight and Blocking. Any other index, negative ones
     * included, falls through to UiThread. The cast throws if the component under that
     * qualifier is not an Executor.
     */
    override fun create(builder: ComponentContainer): Any = when (index) {
        0 -> {
            val executor = builder.get(Qualified(Background::class.java, Executor::class.java)) as Executor
            executor.asCoroutineDispatcher()
        }
        1 -> {
            val executor = builder.get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor
            executor.asCoroutineDispatcher()
        }
        2 -> {
            val executor = builder.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor
            executor.asCoroutineDispatcher()
        }
        else -> {
            val executor = builder.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor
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
