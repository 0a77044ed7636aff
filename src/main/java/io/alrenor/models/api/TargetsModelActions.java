package io.alrenor.models.api;

public enum TargetsModelActions {
    list
}
