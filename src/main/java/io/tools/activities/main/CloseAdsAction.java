package io.tools.activities.main;

import events.Dispatchers;
import events.Listener;

import java.util.ArrayList;

import oa.h_2;

import za.j_2;

/**
 * Shared singleton posted after an optimal-connect notification; tells every close-ads listener in
 * order.
 */
public final class CloseAdsAction extends j_2 implements ya.a_2 {
    public static final CloseAdsAction INSTANCE = new CloseAdsAction();

    @Override
    public final Object a() {
        for (Listener listener : (ArrayList<Listener>) Dispatchers.closeAdsListeners.items) {
            listener.onClose();
        }

        return h_2.a;
    }

    public CloseAdsAction() {
        super(0);
    }
}
