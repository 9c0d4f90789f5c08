/*
 * Wraps an Executor registered in a Firebase component container as a coroutine dispatcher. The
 * qualifier it looks up depends on the tag passed to the constructor. The companion object holds
 * four shared instances with tags 0 to 3, and the last of them reaches the UiThread fallback.
 */
package executor

import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.components.ComponentContainer
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Lightweight

/**
 * executorTag picks the qualified Executor fetched from the container. 0, 1 and 2 map to the
 * Background, Lightweight and Blocking qualifiers. Any other value falls back to UiThread.
 */
class ExecutorProvider(@JvmField val executorTag: Int): ComponentFactory<Any> {
    /**
     * Each call asks the container for the qualified Executor and wraps the result with kotlinx
     * asCoroutineDispatcher, so coroutines dispatched to it run on that executor.
     */
    override fun create(container: ComponentContainer): Any {
        return when(executorTag){
            0->(container.get(Qualified(Background::class.java,
                Executor::class.java)) as Executor).asCoroutineDispatcher()
            1->(container.get(Qualified(Lightweight::class.java,
                Executor::class.java)) as Executor).asCoroutineDispatcher()
            2->(container.get(Qualified(
                Blocking::class.java,
                Executor::class.java)) as Executor).asCoroutineDispatcher()
            else ->(container.get(Qualified(
                UiThread::class.java,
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
        /**
         * Tag 3 matches none of 0, 1 or 2, so this instance takes the else branch and serves the
         * UiThread executor.
         */
        @JvmField
        val fourthProvider=ExecutorProvider(3)
    }
}
