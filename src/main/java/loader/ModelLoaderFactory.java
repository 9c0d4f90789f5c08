package loader;

/** Builds one model loader; it may ask the registry for the loaders it delegates to. */
public interface ModelLoaderFactory {
    ModelLoader create(ModelLoaderRegistry registry);
}
