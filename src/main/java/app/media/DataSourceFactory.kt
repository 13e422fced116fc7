package app.media

import androidx.media3.datasource.DataSource

/** Makes the data sources that the bitmap loader (BackgroundTask) reads through. */
interface DataSourceFactory {
    fun createSource(): DataSource
}
