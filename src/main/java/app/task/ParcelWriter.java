package app.task;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

/**
 * The steps of a Koin {@code single} declaration, for modules that declare their definitions one
 * by one.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /**
     * Wraps the definition in a single-instance factory and indexes it in the module under its
     * primary type.
     */
    public static <T> SingleInstanceFactory<T> createSingleFactory(BeanDefinition<T> definition, Module module) {
        SingleInstanceFactory<T> factory = new SingleInstanceFactory<>(definition);
        module.indexPrimaryType(factory);
        return factory;
    }

    /**
     * Whether the module was declared with createdAtStart, so that its singles are built when Koin
     * starts.
     */
    public static boolean createdAtStart(Module module) {
        return module.get_createdAtStart();
    }
}
