package io.alrenor.models.api;

public interface BaseServer {
    int getSid();

    Location getLocation();

    String getIp();

    String getName();
}
