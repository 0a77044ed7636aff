package app.core;

import config.ConfigSource;
import config.ServiceLocator;

import java.util.List;

public final class ConfigSupplier implements Supplier
{
	public static final ConfigSupplier INSTANCE = new ConfigSupplier();

	@Override
	public final Object get()
	{
		// loads ConfigKeys; the value itself is not used
		final List list = ConfigKeys.all;
		return ((ConfigSource) ServiceLocator.INSTANCE.supplier.get()).getValue();
	}
}
