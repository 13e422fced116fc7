/*
 * Wraps an InstanceProvider so that the value it returns is cached after the first completed get.
 * of leaves an existing DoubleCheck unwrapped. get reads the volatile instance without locking and
 * only takes the lock while the instance is still UNINITIALIZED.
 */
package injection;

import providers.InstanceProvider;

public final class DoubleCheck implements InstanceProvider {
   /**
    * Sentinel for "no value yet", compared by identity, so a null result from the delegate still
    * counts as cached.
    */
   public static final Object UNINITIALIZED = new Object();
   public volatile InstanceProvider delegate;
   public volatile Object instance;

   public static InstanceProvider of(InstanceProvider provider) {
      Object result;
      if (provider instanceof DoubleCheck) {
         result = provider;
      } else {
         result = new DoubleCheck();
         ((DoubleCheck)result).instance = UNINITIALIZED;
         ((DoubleCheck)result).delegate = provider;
      }

      return (InstanceProvider)result;
   }

   @Override
   public final Object get() {
      Object value = this.instance;
      Object uninitialized = UNINITIALIZED;
      if (value == uninitialized) {
         // double-checked locking: only the first caller asks the delegate
         synchronized(this) {
            value = this.instance;
            if (value == uninitialized) {
               value = this.delegate.get();
               // A recursive get made from inside delegate.get may already have stored a value
               // here; a different value means two instances were produced.
               Object current = this.instance;
               if (current != uninitialized && current != value) {
                  StringBuilder message = new StringBuilder("Scoped provider was invoked recursively returning different results: ");
                  message.append(current);
                  message.append(" & ");
                  message.append(value);
                  message.append(". This is likely due to a circular dependency.");
                  throw new IllegalStateException(message.toString());
               }

               this.instance = value;
               // After caching, the delegate is never consulted again, so the reference is dropped
               // and can be garbage collected.
               this.delegate = null;
            }
         }
      }

      return value;
   }
}
