/*
 * Creates a new ServiceInstance on each get call from a context, a service config and version
 * info, each pulled from one of three providers.
 */
package app.core3;

import android.content.Context;

public final class ServiceProvider implements ProviderFactory {
    public final ValueProvider contextProvider;
    public final ValueProvider configProvider;
    public final ValueProvider settingsProvider;

    public ServiceProvider(ValueProvider context, ScopedProvider config, VersionInfoModule settings) {
        contextProvider = context;
        configProvider = config;
        settingsProvider = settings;
    }

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();
        ServiceConfig config = (ServiceConfig) configProvider.get();
        // The settings provider is cast to VersionInfoModule and read through getVersionInfo
        // rather than get, so any other provider type throws ClassCastException here.
        VersionInfo settings = ((VersionInfoModule) settingsProvider).getVersionInfo();
        return new ServiceInstance(context, config, settings);
    }
}
