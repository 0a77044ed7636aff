package app.ping;

import io.tools.models.api.Server;
import io.tools.models.api.TargetModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oa.h_2;
import pa.e_2;
import pinger.PingProcess;
import ya.l_2;
import za.i_2;
import za.j_2;

public final class PingUpdater extends j_2 implements l_2 {
    public final TargetModel target;

    @Override
    public final Object d(Object object) {
        List<PingProcess> processes = (List<PingProcess>) object;
        i_2.f("it", processes);
        ArrayList arrayList = new ArrayList<>(e_2.r(processes, 10));
        Iterator iterator = processes.iterator();
        // Each process is matched against every server of the target, so the cost is processes
        // times servers.
        while (iterator.hasNext()) {
            PingProcess pingProcess = (PingProcess) iterator.next();
            Iterable servers = this.target.getServers();
            ArrayList arrayList1 = new ArrayList<>(e_2.r(servers, 10));
            Iterator iterator1 = servers.iterator();
            while (iterator1.hasNext()) {
                Server server = (Server) iterator1.next();
                // Every server with an equal sid gets the ping; servers without a matching process
                // keep their old value.
                if (pingProcess.server.id == server.getSid()) {
                    server.setPing(pingProcess.ping);
                }
                arrayList1.add(h_2.a);
            }
            arrayList.add(arrayList1);
        }
        return h_2.a;
    }

    public PingUpdater(TargetModel target) {
        super(1);
        this.target = target;
    }
}
