/*
 * Supplies the app's fixed version string and holds back the version check until an API domain is
 * set. While the domain is empty, checkoutAppVersion retries itself on a 5-second timer kept in
 * one static Disposable.
 */
package com.velrotro.gpms365.model;

import android.support.annotation.NonNull;

import com.velrotro.gpms365.service.HttpConfig;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AppVersionModel {
    private static String TAG = "AppVersionModel";
    private static Disposable mCheckoutAppVersionDisposable;

    public static String getAppVersion() {
        // CheckAppVersionResponse compares this by exact string against the server's version.
        return "1.3.3119";
    }

    public interface Callback {
        boolean callNewVersionCheck();

        void onError(String msg);

        void onUpgrade(String url);

        void onWebMaintenance();

        void onSuccess(String response);
    }

    public static void checkoutAppVersion(@NonNull final Callback callback) {


        if (HttpConfig.getApiDomain().isEmpty()) {
            // API domain not configured yet: retry in 5 seconds
            if (mCheckoutAppVersionDisposable == null) {
                // A timer starts only when none is pending, so calls made while waiting add
                // nothing and the retry uses the first caller's callback.
                mCheckoutAppVersionDisposable = Observable.timer(5, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Cleared before recursing so a still-empty domain can schedule a fresh
                        // timer.
                        mCheckoutAppVersionDisposable = null;

                        checkoutAppVersion(callback);
                    }
                });
            }
        } else {
            callback.callNewVersionCheck();
        }
    }
}
