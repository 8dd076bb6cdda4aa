/*
 * Gives every test method its own Robolectric sandbox, so the game's static state from one test
 * never reaches the next. Each method adds a class name of its own to the instrumentation
 * configuration, and the changed configuration makes the sandbox's key, and so the sandbox, new.
 */
package game;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs each test in a sandbox of its own, so that the game's singletons and statics start anew
 * with each launch, as in a new process. (Sandboxes stay in memory until the JVM ends: the build
 * gives each test class a JVM of its own.)
 */
public class GameRunner extends RobolectricTestRunner {

    public GameRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /**
     * Test class plus method name is unique within the class, so no two methods share a
     * configuration.
     */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // A name of its own in the configuration makes the sandbox's key, and so the sandbox, new.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(getTestClass().getName() + "." + method.getName()).build();
    }
}
