/*
 * Keeps a process-wide registry of AdRequest loaders and lets callers ask whether any of them
 * holds a loaded ad, or show the first one that does. createLoader needs a non-null Activity, and
 * each loader it builds is appended to adLoaders, which the static debugger methods scan.
 * shownTimes gets one ShowRecord for each show that passes AdRequest.showSlot's visibility check,
 * and AdRequest.showAvailableAd reads it to space shows apart.
 */
package app.ads;

import android.app.Activity;

import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

/**
 * The AdManager class is responsible for managing and loading ads in an application.
 * It contains properties and methods for managing ad loaders and handling ad events.
 */
public final class AdManager {

    public static final AdDebugger debugger = new AdDebugger();

    public static ArrayList<AdRequest> adLoaders = new ArrayList();

    /**
     * Entries are appended in show order, so the second-to-last entry is the show before the
     * latest one.
     */
    public static final ArrayList<ShowRecord> shownTimes = new ArrayList();

    public final Activity activity;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    public final AdRequest createLoader() {
        Activity activity = this.activity;
        // Throws before any loader is registered if the manager was built with a null Activity.
        Intrinsics.checkNotNull(activity);
        AdRequest loader = new AdRequest(activity);
        adLoaders.add(loader);
        return loader;
    }

    /**
     * AdDebugger is a nested class within AdManager that provides debugging functionality for ads.
     * It includes a method for checking if any ad is ready and a method for showing previously loaded ads.
     */
    public static final class AdDebugger {

        public static void log(String msg) {
            Intrinsics.checkNotNullParameter("log", msg);
        }

        /**
         * True when at least one loader has an ad in either slot; an empty registry gives false
         * without iterating.
         */
        public static boolean isAnyAdReady() {
            ArrayList<AdRequest> arrayList = adLoaders;
            boolean z;
            if ((arrayList instanceof Collection) && arrayList.isEmpty()) {
                z = false;
            } else {
                Iterator it = arrayList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (((AdRequest) it.next()).hasReadyAd()) {
                            z = true;
                            break;
                        }
                    } else {
                        z = false;
                        break;
                    }
                }
            }
            return z;
        }

        /**
         * readyLoaders only feeds the logged count; the show goes to the first ready loader in
         * registry order. When none is ready, the NoSuchElementException is caught and dropped,
         * like any failure from showAvailableAd, so callers see no error.
         */
        public static void showPreviousAds() {
            ArrayList<AdRequest> readyLoaders = new ArrayList<>();
            for (AdRequest loader : adLoaders) {
                if (loader.hasReadyAd()) {
                    readyLoaders.add(loader);
                }
            }
            log("MANAGER looking to show previous ads | count: " + readyLoaders.size() + "} ");
            try {
                Iterator it = adLoaders.iterator();
                Object obj;
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (((AdRequest) next).hasReadyAd()) {
                            obj = next;
                            break;
                        }
                    } else {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                }
                ((AdRequest) obj).showAvailableAd();
                Unit unit = Unit.INSTANCE;
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }
    }
}
