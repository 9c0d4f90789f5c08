/*
 * Keeps an ordered list of entries, each pairing a model class and a data class with a
 * ModelLoaderFactory, and builds loaders by running the factory of every matching entry. Factories
 * receive this registry and may call back into it to build nested loaders. The inProgress set
 * marks entries whose factory is running, so recursive lookups skip those entries instead of
 * looping. Entry lookups are synchronized on the instance, and removeResourceFactories pulls the
 * UrlModel-to-InputStream factories out of the list.
 */
package loader;

import com.bumptech.glide.Registry;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ModelLoaderRegistry {
    /**
     * Shared by every instance; each registry takes it as its cache.
     */
    public static final ModelCache defaultCache = new ModelCache(6);
    /**
     * Returned by build when matching entries existed but every one was skipped as already in
     * progress.
     */
    public static final EmptyModelLoader emptyLoader = new EmptyModelLoader(2);
    public final ArrayList entries;
    public final HashSet inProgress;
    public final androidx.core.util.Pools.Pool config;
    public final ModelCache cache;

    public ModelLoaderRegistry(androidx.core.util.Pools.Pool config) {
        ModelCache defaultCache = ModelLoaderRegistry.defaultCache;
        this.entries = new ArrayList();
        this.inProgress = new HashSet();
        this.config = config;
        this.cache = defaultCache;
    }

    public final synchronized void add(Class modelClass, Class dataClass, ModelLoaderFactory modelLoaderFactory) {
        ModelLoaderEntry modelLoaderEntry = new ModelLoaderEntry(modelClass, dataClass, modelLoaderFactory);
        ArrayList arrayList = this.entries;
        // Entries are appended, so earlier registrations come first in every lookup and in every
        // returned list.
        arrayList.add(arrayList.size(), modelLoaderEntry);
    }

    public final synchronized ArrayList getModelLoaders(Class modelClass) {
        try {
            ArrayList list = new ArrayList();
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                ModelLoaderEntry modelLoaderEntry = (ModelLoaderEntry) it.next();
                // Skipping entries under construction stops a factory that asks for loaders of its
                // own model class from recursing into itself.
                if (!this.inProgress.contains(modelLoaderEntry)) {
                    Class<?> cls = modelLoaderEntry.modelClass;
                    if (cls.isAssignableFrom(modelClass)) {
                        // Synchronized methods are reentrant, so a factory calling back into this
                        // registry from create runs under the lock already held.
                        this.inProgress.add(modelLoaderEntry);
                        list.add(modelLoaderEntry.factory.create(this));
                        this.inProgress.remove(modelLoaderEntry);
                    }
                }
            }
            return list;
        } catch (Throwable th) {
            // A factory failure would otherwise leave its entry marked in progress, so the whole
            // set is cleared before rethrowing.
            this.inProgress.clear();
            throw th;
        }
    }

    public final synchronized ModelLoader build(Class modelClass, Class resourceClass) {
        try {
            ArrayList list = new ArrayList();
            Iterator it = this.entries.iterator();
            // Set when a matching entry is skipped because it is already being built
            boolean skippedInProgress = false;
            while (true) {
                boolean matches = true;
                if (!it.hasNext()) {
                    break;
                }
                ModelLoaderEntry modelLoaderEntry = (ModelLoaderEntry) it.next();
                if (this.inProgress.contains(modelLoaderEntry)) {
                    skippedInProgress = true;
                } else {
                    Class<?> cls = modelLoaderEntry.modelClass;
                    // An entry matches when its model class is a supertype of modelClass and its
                    // data class is a supertype of resourceClass.
                    if (!cls.isAssignableFrom(modelClass) || !modelLoaderEntry.dataClass.isAssignableFrom(resourceClass)) {
                        matches = false;
                    }
                    if (matches) {
                        this.inProgress.add(modelLoaderEntry);
                        list.add(modelLoaderEntry.factory.create(this));
                        this.inProgress.remove(modelLoaderEntry);
                    }
                }
            }
            // Several matches are wrapped in one MultiModelLoader with the pool; the getClass call
            // only null-checks the cache.
            if (list.size() > 1) {
                ModelCache modelCache = this.cache;
                androidx.core.util.Pools.Pool pool = this.config;
                modelCache.getClass();
                return new MultiModelLoader(2, list, pool);
            } else if (list.size() == 1) {
                return (ModelLoader) list.get(0);
            } else if (!skippedInProgress) {
                throw new Registry.NoModelLoaderAvailableException(modelClass, resourceClass);
            } else {
                return emptyLoader;
            }
        } catch (Throwable th) {
            this.inProgress.clear();
            throw th;
        }
    }

    public final synchronized ArrayList getDataClasses(Class modelClass) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        for (ModelLoaderEntry modelLoaderEntry : (ArrayList<ModelLoaderEntry>) this.entries) {
            // Each data class appears once, in registration order, even when several entries share
            // it.
            if (!arrayList.contains(modelLoaderEntry.dataClass)) {
                Class<?> cls = modelLoaderEntry.modelClass;
                if (cls.isAssignableFrom(modelClass)) {
                    arrayList.add(modelLoaderEntry.dataClass);
                }
            }
        }
        return arrayList;
    }

    public final ArrayList removeResourceFactories() {
        ArrayList arrayList;
        synchronized (this) {
            arrayList = new ArrayList();
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                ModelLoaderEntry modelLoaderEntry = (ModelLoaderEntry) it.next();
                Class<?> cls = modelLoaderEntry.modelClass;
                Class cls2 = UrlModel.class;
                // Removes the entries whose model class accepts UrlModel and whose data class
                // accepts InputStream, and returns their factories in order. Removing through the
                // iterator keeps the loop valid.
                if (cls.isAssignableFrom(cls2) && modelLoaderEntry.dataClass.isAssignableFrom(InputStream.class)) {
                    it.remove();
                    arrayList.add(modelLoaderEntry.factory);
                }
            }
        }
        return arrayList;
    }
}
