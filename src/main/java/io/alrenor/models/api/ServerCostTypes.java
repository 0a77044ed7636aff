package io.alrenor.models.api;

public enum ServerCostTypes {
    free, premium, rewarded, premiumRewarded
}
