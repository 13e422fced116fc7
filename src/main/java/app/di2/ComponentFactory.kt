/*
 * Plays two roles. As a Glide ModelLoaderFactory it returns MediaStore video thumbnail loaders for
 * the stored context. It also builds a Registry by wiring providers together. The context must be
 * set before either use. With the no-arg constructor it stays null, so build throws
 * NullPointerException at the !! and buildComponent throws IllegalStateException.
 */
package app.di2

import android.content.Context
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.MediaStoreVideoThumbLoader
import android.net.Uri
import java.io.InputStream
import runtime.Registry
import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory
import runtime.ServiceFactory
import values.ValueHolder
import values.ValueFactory
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck
import factories.ProviderFactory
import factories.Binder
import dispatch.Dispatcher

class ComponentFactory : ModelLoaderFactory<Uri, InputStream> {
    @JvmField
    var context: Context? = null

    constructor(context: Context, r: Int) {
        // Every value of r stores the same context.
        this.context = when (r) {
            1 -> context
            2 -> context
            else -> context
        }
    }

    constructor()

    override fun build(params: MultiModelLoaderFactory): ModelLoader<Uri, InputStream> {
        return MediaStoreVideoThumbLoader(context!!)
    }

    override fun teardown() {
    }

    // Wires the registry's providers; shared ones are wrapped as singletons.
    fun buildComponent(): Registry {
        val context = this.context

        if (context == null) {
            throw IllegalStateException(
                "${Context::class.java.canonicalName} must be set"
            )
        }

        // Source, context and valueProvider are set first, because the steps below read them back
        // from the registry fields.
        val dpi2 = Registry()
        val provider = ExecutionModule_ExecutorFactory.create()
        // DoubleCheck.provider wraps a provider so that its first get() creates the value and
        // every later get() returns that cached instance.
        dpi2.source = DoubleCheck.provider(provider)
        val provider1 = ProviderFactory(context, 2)
        dpi2.context = provider1
        val holder1 = ValueHolder(provider1)
        dpi2.valueProvider = DoubleCheck.provider(ValueFactory(provider1, holder1))

        // This reads back provider1, stored just above, so holder2 and holder1 wrap the same
        // context provider.
        val contextProvider = dpi2.context
        val holder2 = ValueHolder(contextProvider)
        dpi2.holder = holder2
        val derivedProvider = DoubleCheck.provider(ProviderFactory(contextProvider, 1))
        val servicesProvider = ServiceFactory(dpi2.holder, derivedProvider)
        // Every consumer below gets the same DoubleCheck-wrapped provider2, so they all share one
        // cached instance; it is also stored as the registry's dispatcher.
        val provider2 = DoubleCheck.provider(servicesProvider)
        dpi2.dispatcher = provider2

        // dbProvider and the intermediate factories built from here on are not wrapped in
        // DoubleCheck.
        val dbProvider = ProviderFactory()

        val plusProvider = Binder(dpi2.context, provider2, dbProvider)

        val serviceProvider = ServiceFactory(
            dpi2.source,
            dpi2.valueProvider,
            plusProvider,
            provider2,
            provider2
        )

        val dispatcherProvider = Dispatcher(
            dpi2.context,
            dpi2.valueProvider,
            provider2,
            plusProvider,
            dpi2.source,
            provider2,
            provider2
        )

        val syncProvider = Binder(
            dpi2.source,
            provider2,
            plusProvider,
            provider2
        )

        // Three intermediate factories are combined into one. Only this combined factory, wrapped
        // as a singleton, is stored on the registry as service.
        val plusService = ServiceFactory(serviceProvider, dispatcherProvider, syncProvider)

        dpi2.service = DoubleCheck.provider(plusService)

        return dpi2
    }


}
