/*
 * Drives AppVersionModel on a TestScheduler installed as the computation scheduler and counts
 * calls to callNewVersionCheck. Registering twice still yields one check per 5-second tick. No
 * check runs before a domain is set and a tick falls, and a registration once the domain is set
 * checks at once.
 */
package com.velrotro.gpms365.model;

import com.velrotro.gpms365.example.VersionCheckExample;
import com.velrotro.gpms365.service.HttpConfig;

import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

public class AppVersionModelTest {
    private int mChecks;
    private final AppVersionModel.Callback mCallback = new VersionCheckExample() {
        @Override
        public boolean callNewVersionCheck() {
            // Counts each check and always returns true, skipping the file reading in
            // VersionCheckExample.
            return ++mChecks > 0;
        }
    };

    @After
    public void tearDown() {
        // The plugins and the domain are static, so both are reset for later tests.
        RxJavaPlugins.reset();
        HttpConfig.setApiDomain("");
    }

    @Test
    public void checksOnceDomainIsSetRetryingEvery5sWithOneTimer() {
        TestScheduler scheduler = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(Functions.justFunction(scheduler));
        AppVersionModel.checkoutAppVersion(mCallback);
        AppVersionModel.checkoutAppVersion(mCallback);
        scheduler.advanceTimeBy(5, TimeUnit.SECONDS);
        HttpConfig.setApiDomain("api.example.test");
        scheduler.advanceTimeBy(4, TimeUnit.SECONDS);
        assertEquals(0, mChecks);
        // Ticks fall at 5s and 10s; the 5s tick comes before the domain, so the 10s tick checks
        // once, and one check rather than two shows the second registration added no timer.
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(1, mChecks);
        AppVersionModel.checkoutAppVersion(mCallback);
        assertEquals(2, mChecks);
    }
}
