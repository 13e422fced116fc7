package app.component

import app.executors.AsyncQualifier
import app.executors.BackgroundQualifier
import app.executors.BlockingQualifier
import app.executors.LightweightQualifier
import app.inject.InstanceFactory
import app.inject.QualifiedKey
import app.tasks.ItemBinding
import coroutinecore.ExecutorDispatcher
import java.util.concurrent.Executor

/**
 * One factory per executor flavour; kind picks which qualified Executor is wrapped in a
 * dispatcher.
 */
class ExecutorComponent(kind:Int):InstanceFactory{
    val kind=kind
    companion object {
         /**
          * The numbers here must match the branches in create: 0 light, 1 async, 2 blocking, 3
          * background.
          */
         @JvmField val LIGHTWEIGHT = ExecutorComponent(0)
         @JvmField val ASYNC = ExecutorComponent(1)
         @JvmField val BLOCKING = ExecutorComponent(2)
         @JvmField val BACKGROUND = ExecutorComponent(3)
      }
     /**
      * The container must not be null; each branch asks it for the Executor bound under its
      * qualifier.
      */
     override fun create(container: ItemBinding?): Any? {
        when(kind){
            0->{
                val executor=container!!.get(QualifiedKey(LightweightQualifier::class.javaObjectType,Executor::class.javaObjectType)) as Executor
                return ExecutorDispatcher(executor)
            }
          1->{
              val executor=container!!.get(QualifiedKey(AsyncQualifier::class.javaObjectType,Executor::class.javaObjectType)) as Executor
              return ExecutorDispatcher(executor)
          }
          2->{
              val executor=container!!.get(QualifiedKey(BlockingQualifier::class.javaObjectType,Executor::class.javaObjectType)) as Executor
              return ExecutorDispatcher(executor)
          }
          else->{
              val executor=container!!.get(QualifiedKey(BackgroundQualifier::class.javaObjectType,Executor::class.javaObjectType)) as Executor
              return ExecutorDispatcher(executor)
          }
        }
     }
  }
