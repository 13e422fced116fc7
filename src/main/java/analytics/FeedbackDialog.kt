package analytics

import android.content.Context
import `in`.quaralix.prep.App
import `in`.quaralix.prep.di.AppComponents
import `in`.quaralix.prep.roomdatabase.AppDatabase

/**
 * The database provider behind ImageLoaderProvider.getDatabase: the app's one Room database, as
 * built by the singleton component.
 */
class FeedbackDialog private constructor(@JvmField val database: AppDatabase) {
    companion object {
        /** The two extra arguments (migrations and callback) are unused: the component builds with its own. */
        @JvmStatic
        fun getInstance(context: Context?, migrations: Any?, callback: Any?): FeedbackDialog {
            val app = context!!.applicationContext as App
            return FeedbackDialog(AppDatabase.instance ?: (app.generatedComponent() as AppComponents.SingletonC).database())
        }

        /** Checks that the provider gave a database, as Hilt's provides-check does. */
        @JvmStatic
        fun register(database: AppDatabase?): AppDatabase =
            checkNotNull(database) { "Cannot return null from a non-@Nullable @Provides method" }
    }
}
