package app.core;

import config.MetricsSource;

import java.util.List;

public final class IntValueSupplier implements Supplier
{
	public static final IntValueSupplier INSTANCE = new IntValueSupplier();

	@Override
	public final Object get()
	{
		// loads ConfigKeys; the value itself is not used
		final List list = ConfigKeys.all;
		// The cast keeps only the low 32 bits, so 4294967301 (2^32 + 5) becomes 5.
		return (int) MetricsSource.INSTANCE.get().getLongValue();
	}
}
