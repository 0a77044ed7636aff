/*
 * Four server cost types; their name() strings keep the lowercase and camelCase forms shown.
 */
package io.tools.models.api;

public enum ServerCostTypes {
    free, premium, rewarded, premiumRewarded
}
