/*
 * Holds a named set of entries keyed by integer ID; its initialization hook adds nothing to the
 * base counting.
 */
package app.core;

import java.util.HashSet;

public final class SessionCache extends InitializableComponent
{
	public String	name;
	public HashSet	listeners;
	/** Map of entry ID (Integer) -> (CacheEntry). */
	public r.b_2	entries;
	public Long					firstSeen;
	public Long					lastSeen;

	public final CacheEntry getOrCreateEntry(final Integer id)
	{
		final CacheEntry entry;
		// A missing ID gets a new entry carrying this cache's name, stored so later calls return
		// the same entry.
		if (this.entries.containsKey(id)) {
			entry = (CacheEntry) this.entries.getOrDefault(id, null);
		}
		else {
			entry = new CacheEntry(this, this.name);
			this.entries.put(id, entry);
		}
		return entry;
	}

	public SessionCache(final CacheContext cacheContext)
	{
		super(cacheContext);
	}

	@Override
	public final void onInitialize()
	{
	}
}
