/*
 * Element type for continuation interceptors, with a zero flag constant.
 */
package coroutines2;

public interface ContinuationInterceptor extends CoroutineElement {
    int NO_FLAGS = 0;
}
