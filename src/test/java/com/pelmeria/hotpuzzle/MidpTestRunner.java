/*
 * A Robolectric runner that keeps the default sandbox setup and only widens which classes the
 * sandbox loads itself.
 */
package com.pelmeria.hotpuzzle;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric never loads javax.* inside its sandbox, so javax.midp.game (stubs/), which takes
 * the sandbox's Bitmap and Canvas, could not link; this runner loads it there too.
 */
public class MidpTestRunner extends RobolectricTestRunner {

	public MidpTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// The builder copies every list from the default configuration, so nothing Robolectric
		// sets up is lost.
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(
				super.createClassLoaderConfig(method));
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods,
				b.instrumentedPackages, b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire,
				b.classesToNotInstrument, b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
			@Override
			public boolean shouldAcquire(String name) {
				// A class the sandbox acquires is loaded by the sandbox's own loader, so the
				// Android types it names are the instrumented ones. Every other name keeps the
				// default answer.
				return name.startsWith("javax.midp.") || super.shouldAcquire(name);
			}
		};
	}
}
