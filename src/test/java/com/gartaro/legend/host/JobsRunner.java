package com.gartaro.legend.host;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Properties;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.SandboxManager;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs each test of a class in a sandbox of its own, with the system settings it found: the game
 * is a process-wide singleton, so a job class launches it afresh for each of its jobs, as the
 * start does once.
 */
public class JobsRunner extends RobolectricTestRunner {
	public JobsRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	/**
	 * A process loads a native library in one sandbox only: GLHelper's load of the (empty) native
	 * stand-in is instrumented, which makes it Robolectric's no-op.
	 */
	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.addInstrumentedClass("com.gartaro.engine.render.GLHelper").build();
	}

	@Override
	protected Statement methodBlock(FrameworkMethod method) {
		final Statement test = super.methodBlock(method);
		return new Statement() {
			@Override
			public void evaluate() throws Throwable {
				Properties settings = (Properties) System.getProperties().clone();
				try {
					test.evaluate();
				} finally {
					System.setProperties(settings);
					discardSandboxes();
				}
			}
		};
	}

	/** The next test's sandbox is a new one, with the game's classes loaded afresh. */
	private void discardSandboxes() throws ReflectiveOperationException {
		Field manager = RobolectricTestRunner.class.getDeclaredField("sandboxManager");
		manager.setAccessible(true);
		Field byKey = SandboxManager.class.getDeclaredField("sandboxesByKey");
		byKey.setAccessible(true);
		Object m = manager.get(this);
		synchronized (m) {
			((Map<?, ?>) byKey.get(m)).clear();
		}
	}
}
