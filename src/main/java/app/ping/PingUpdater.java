/*
 * Result callback built per TargetModel. For each finished PingProcess, it scans the target's
 * servers and copies the process's ping onto every server whose sid equals the process's server
 * id. The nested lists of Unit collected along the way are not returned; the callback always
 * yields Unit.
 */
package app.ping;

import io.tools.models.api.Server;
import io.tools.models.api.TargetModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import pinger.PingProcess;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PingUpdater extends Lambda<Unit> implements Function1<List<PingProcess>, Unit> {
    public final TargetModel target;

    @Override
    public final Unit invoke(List<PingProcess> processes) {
        Intrinsics.checkNotNullParameter(processes, "it");
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(processes, 10));
        Iterator iterator = processes.iterator();
        while (iterator.hasNext()) {
            PingProcess pingProcess = (PingProcess) iterator.next();
            // The server list is fetched anew for each process, so every process is compared with
            // all servers; for example, 3 processes and 4 servers give 12 comparisons.
            Iterable servers = this.target.getServers();
            ArrayList arrayList1 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(servers, 10));
            Iterator iterator1 = servers.iterator();
            while (iterator1.hasNext()) {
                Server server = (Server) iterator1.next();
                // Every server sharing the sid gets the ping, and a later process with the same id
                // overwrites an earlier one. A process matching no server changes nothing.
                if (pingProcess.server.id == server.getSid()) {
                    server.setPing(pingProcess.ping);
                }
                arrayList1.add(Unit.INSTANCE);
            }
            arrayList.add(arrayList1);
        }
        return Unit.INSTANCE;
    }

    public PingUpdater(TargetModel target) {
        super(1);
        this.target = target;
    }
}
