/*
 * Runs as a task that, on the connection manager's required thread, drops the service connection
 * if one is open and logs the disconnect verbosely.
 */
package app.core;

public final class InactivityDisconnectTask extends BaseTask
{
	public final ServiceConnectionManager	service;

	@Override
	public final void perform()
	{
		final ServiceConnectionManager manager = this.service;
		manager.verifyThread();

		if (manager.isConnected()) {
			manager.host.getLog().verbose.log("Inactivity, disconnecting from the service");
			manager.disconnect();
		}
	}

	public InactivityDisconnectTask(final ServiceConnectionManager serviceConnectionManager, final ServiceHost host)
	{
		super(host);
		this.service = serviceConnectionManager;
	}
}
