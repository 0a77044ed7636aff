/*
 * Stores one log message in persisted preferences, keeping a single sampled message plus a running
 * count. It first fills in the owner's process marker and client version if unset, then builds a
 * prefixed line, truncates it and saves it through the log record store. Without initialized
 * persisted config it only writes an error to the system log.
 */
package app.core;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import util.ProcessUtils;

public final class PersistedLogTask implements Runnable
{
	public final int	index;
	public final ErrorLogger owner;
	public final String	tag;
	public final Object	value1;
	public final Object	value2;
	public final Object	value3;

	@Override
	public final void run()
	{
		final PersistedConfig persisted = this.owner.host.getPersistedConfig();
		if (persisted.initialized) {
			final ErrorLogger errorLogger = this.owner;
			if (errorLogger.processMarker == 0) {
				final ProcessInfoHolder pInfo = (this.owner.host.processInfo);
				if (pInfo.isMainProcess == null) {
					// Double-checked locking, so only one thread works out whether this is the
					// main process and the result is cached on the shared holder.
					synchronized (pInfo) {
						if (pInfo.isMainProcess == null) {
							final ApplicationInfo applicationInfo = pInfo.host.context.getApplicationInfo();
							final String currentProcess = ProcessUtils.currentProcessName();

							boolean myProcess = false;
							// A null process name leaves the result false; a null ApplicationInfo
							// leaves it unset, and the check below then treats it as the main
							// process.
							if ((applicationInfo != null)) {
								String processName = applicationInfo.processName;
								if (processName != null) {
									myProcess = processName.equals(currentProcess);
								}

								pInfo.isMainProcess = myProcess;
							}

							if (pInfo.isMainProcess == null) {
								pInfo.isMainProcess = true;
								pInfo.host.getLog().warning.log("My process not in the list of running processes");
							}
						}
					}
				}

				// 'C' marks the main process, 'c' any other process
				char c = 0;
				if (pInfo.isMainProcess) {
					final ClientHandle host = this.owner.host;
					host.getClass();
					c = 67;
				}
				else {
					final ClientHandle host = this.owner.host;
					host.getClass();
					c = 99;
				}

				errorLogger.processMarker = (char) c;
			}

			// A negative version means unset; it is filled once, after refreshing the process
			// info.
			if (this.owner.clientVersion < 0) {
				this.owner.host.processInfo.refresh();
				this.owner.clientVersion = 74029L;
			}

			final byte prefix = 2;
			// The index picks one character of the string, e.g. index 2 gives 'V'.
			final char level = ("01VDIWEA?").charAt(this.index);
			// Line layout: the digit 2, the level character, the process marker, the version, then
			// ':' and the formatted message.
			final StringBuilder builder = (new StringBuilder()).append(prefix).append(level).append(this.owner.processMarker).append(this.owner.clientVersion);
			final String messageHash = ErrorLogger.formatMessage(true, this.tag, this.value1, this.value2, value3);
			final String overflow = ":" + messageHash;
			String messageToStore = builder.append(overflow).toString();
			// Caps the stored line at 1024 characters, e.g. a 1500-character line keeps its first
			// 1024.
			if (messageToStore.length() > 1024) {
				messageToStore = messageToStore.substring(0, 1024);
			}

			final LogRecordStore store = persisted.logRecordStore;
			if ((store != null)) {
				store.config.verifyThread();
				// A zero start value means no start is recorded yet, so one is set before
				// counting.
				if (store.config.getPreferences().getLong(store.startKey, 0L) == 0L) {
					store.resetStart();
				}

				if (messageToStore == null) {
					messageToStore = "";
				}

				long currentCount = store.config.getPreferences().getLong(store.countKey, 0L);
				// The first message since a reset is always stored, with count 1.
				if (currentCount <= 0L) {
					final SharedPreferences.Editor editor = store.config.getPreferences().edit();
					editor.putString(store.valueKey, messageToStore);
					editor.putLong(store.countKey, 1L);
					editor.apply();
				}
				else {
					final long randValue = store.config.host.getUtils().getRandom().nextLong();
					currentCount++;
					// E.g. a stored count of 3 becomes 4 and the threshold Long.MAX_VALUE / 4;
					// masking clears the random value's sign bit, so it passes about a quarter of
					// the time.
					final long threshold = Long.MAX_VALUE / currentCount;
					final SharedPreferences.Editor writeEditor = store.config.getPreferences().edit();
					// replaces the stored message with probability 1 / count
					if ((Long.MAX_VALUE & randValue) < threshold) {
						writeEditor.putString(store.valueKey, messageToStore);
					}

					writeEditor.putLong(store.countKey, currentCount);
					writeEditor.apply();
				}
			}

		}
		else {
			Log.println(Log.ERROR, this.owner.getTag(), "Persisted config not initialized. Not logging error/warn");
		}
	}

	public PersistedLogTask(final ErrorLogger logger, final int index, final String tag, final Object value1, final Object value2, final Object value3)
	{
		this.owner = logger;
		this.index = index;
		this.tag = tag;
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
	}
}
