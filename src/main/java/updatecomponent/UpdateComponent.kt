package updatecomponent

import updatemodule.ContextModule
import updateprovider.ManagerProvider

/** The in-app update component: holds the provider of the update manager. */
class UpdateComponent(contextModule: ContextModule) {
    @JvmField
    val managerProvider: Any = ManagerProvider(contextModule)
}
