package backend

import android.content.Context
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory

// The transport backends' wiring under the names GeneralHelper's provider case uses: the provider
// of the creation context factory, that factory (package-private in the library, so held as Any),
// and the backend registry made over the application context and the factory.

typealias BackendConfigProvider = javax.inject.Provider<*>

typealias BackendConfig = Any

fun BackendContext(context: Context, config: BackendConfig): Any =
    MetadataBackendRegistry_Factory.newInstance(context, config)
