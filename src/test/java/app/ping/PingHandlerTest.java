package app.ping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.tools.models.api.City;
import io.tools.models.api.Country;
import io.tools.models.api.Icon;
import io.tools.models.api.Location;
import io.tools.models.api.Server;
import io.tools.models.api.ServerCostTypes;
import io.tools.models.api.TargetModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Under Robolectric: the coroutine scheduler reads android.os.Build, which only the sandbox provides.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PingHandlerTest {
    static Server server(int sid, String state) {
        return new Server(sid, "s" + sid, state, ServerCostTypes.free, false, 10, 0, "", false,
                "127.0.0.1", new Location(new Country(), new City()), null);
    }

    static TargetModel target(ArrayList<Server> servers) {
        return new TargetModel(1, "Loopback", 0, "country", false, true, new Icon(true, "", "ic_flag"),
                null, servers, false, null);
    }

    @Test
    public void aRoundPingsTheEnabledServersWithTheSystemPing() throws Exception {
        ArrayList<Server> servers = new ArrayList<>();
        servers.add(server(1, "enabled"));
        servers.add(server(2, "maintenance"));
        TargetModel target = target(servers);
        PingHandler handler = new PingHandler(target);
        handler.onResult = new PingUpdater(target);
        handler.start();
        for (int i = 0; i < 100 && !handler.job.getJob().isCompleted(); i++) Thread.sleep(100);

        // Loopback answers in well under a millisecond ("time=0.04 ms"), counted as 1 ms.
        assertTrue(servers.get(0).getPing() >= 1);
        assertEquals(0, servers.get(1).getPing());
        assertEquals(1, handler.result.getTargets().size());
    }
}
