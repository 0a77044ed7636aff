/*
 * Base for components set up once; construction and initialization are each counted on the shared
 * cache context.
 */
package app.core;

public abstract class InitializableComponent extends BaseComponent
{
	public boolean	initialized;

	public InitializableComponent(final CacheContext cacheContext)
	{
		super(cacheContext);
		context.constructedComponents++;
	}

	public final void checkInitialized()
	{
		if (!this.initialized) {
			throw new IllegalStateException("Not initialized");
		}
	}

	public final void initialize()
	{
		if (this.initialized) {
			throw new IllegalStateException("Can't initialize twice");
		}

		this.onInitialize();
		context.initializedComponents++;
		// Set only after the hook returns, so a hook that throws leaves the component
		// uninitialized and uncounted.
		this.initialized = true;
	}

	public abstract void onInitialize();
}
