/*
 * Runs each test under Robolectric with a class-loader setup that leaves org.apache.http to the
 * test classpath instead of instrumenting it.
 */
package com.fenvarix.bemedispa;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with org.apache.http taken from httpclient 4.5 (the app's DefaultHttpClient): the
 * android-all jar only holds a few legacy classes of that package, which would shadow it.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Builds on the default configuration for the method, so every other Robolectric setting
        // stays as it is and only this exclusion is added.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http")
                .build();
    }
}
