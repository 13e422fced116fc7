/*
 * Builds coroutine dispatchers from executors registered in a Firebase component container. Each
 * of the four companion instances is a shared factory that differs only in kind. create maps kind
 * to a qualifier annotation: 0 is Lightweight, 1 is UiThread, 2 is Blocking and any other value is
 * Background. It then fetches the Executor registered under that qualifier and wraps it with
 * asCoroutineDispatcher, so the dispatcher runs work on that executor.
 */
package app.component

import com.google.firebase.annotations.concurrent.Background as BackgroundQualifier
import com.google.firebase.annotations.concurrent.Blocking as BlockingQualifier
import com.google.firebase.annotations.concurrent.Lightweight as LightweightQualifier
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified as QualifiedKey
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorComponent(kind:Int):ComponentFactory<Any?>{
    val kind=kind
    companion object {
         @JvmField val LIGHTWEIGHT = ExecutorComponent(0)
         @JvmField val ASYNC = ExecutorComponent(1)
         @JvmField val BLOCKING = ExecutorComponent(2)
         @JvmField val BACKGROUND = ExecutorComponent(3)
      }
     /**
      * The container must not be null, because !! throws NullPointerException. Each call wraps the
      * fetched executor in a new dispatcher object.
      */
     override fun create(container: ComponentContainer?): Any? {
        when(kind){
            0->{
                val executor=container!!.get(QualifiedKey(LightweightQualifier::class.javaObjectType,Executor::class.javaObjectType)) as Executor
                return executor.asCoroutineDispatcher()
            }
          1->{
              // ASYNC (kind 1) resolves the UiThread-qualified executor, not a separate async one.
              val executor=container!!.get(QualifiedKey(UiThread::class.javaObjectType,Executor::class.javaObjectType)) as Executor
              return executor.asCoroutineDispatcher()
          }
          2->{
              val executor=container!!.get(QualifiedKey(BlockingQualifier::class.javaObjectType,Executor::class.javaObjectType)) as Executor
              return executor.asCoroutineDispatcher()
          }
          else->{
              // Every kind other than 0, 1 and 2 ends here, including BACKGROUND's 3.
              val executor=container!!.get(QualifiedKey(BackgroundQualifier::class.javaObjectType,Executor::class.javaObjectType)) as Executor
              return executor.asCoroutineDispatcher()
          }
        }
     }
  }
