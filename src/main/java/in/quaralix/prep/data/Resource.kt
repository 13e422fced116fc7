package `in`.quaralix.prep.data

/**
 * Plain variants carry data or an error code; the Instance variants also carry an identifier
 * naming which request the state belongs to.
 */
sealed class Resource<out T>(val data: T? = null, val errorCode: Int? = null, val instanceIdentifier: String? = null) {
   class Success<out T>(data:T): Resource<T>(data)
    class Loading<T>(data: T? = null) : Resource<T>(data)
    class DataError<T>(errorCode : Int) : Resource<T>(errorCode = errorCode)
    /**
     * LoadingInstance sets errorCode to 0 rather than null, so checks for a present errorCode also
     * match it.
     */
    class LoadingInstance<T>(instanceIdentifier : String): Resource<T>(errorCode = 0, instanceIdentifier = instanceIdentifier)
class SuccessInstance<T>(data:T,instanceIdentifier: String): Resource<T>(data,instanceIdentifier = instanceIdentifier)
    class DataErrorInstance<T>(errorCode : Int ,instanceIdentifier : String) : Resource<T>(errorCode = errorCode, instanceIdentifier = instanceIdentifier)

    /** The state as the older screens read it; a failed call is ERROR. */
    val status: Status
        get() = when (this) {
            is Success<*>, is SuccessInstance<*> -> Status.SUCCESS
            is Loading<*>, is LoadingInstance<*> -> Status.LOADING
            else -> Status.ERROR
        }

    /** The state as the video-lesson screens read it, one flag per state. */
    val isLoading: Boolean
        get() = this is Loading<*> || this is LoadingInstance<*>
    val isSuccess: Boolean
        get() = this is Success<*> || this is SuccessInstance<*>
    val isFailure: Boolean
        get() = this is DataError<*> || this is DataErrorInstance<*>

    /** A failed call's error code (null in the other states). */
    val statusCode: Int?
        get() = errorCode

    /** The error those screens show: the call's error code, null when there is none. */
    val message: String?
        get() = errorCode?.toString()

    /**
     * LoadingInstance prints only its identifier, which is never null because its constructor
     * requires one.
     */
    override fun toString(): String {
        return when (this){
            is Success<*> -> "Success[data=$data]"
            is DataError<*> -> "Error[exception=$errorCode]"
            is Loading<*> -> "Loading"
            is DataErrorInstance -> "Error[exception=$errorCode instanceIdentifier=$instanceIdentifier]"
            is LoadingInstance -> instanceIdentifier!!
            is SuccessInstance -> "Success[data=$data instanceIdentifier=$instanceIdentifier]"
        }
    }
}
