/*
 * Runs one app-version check from the command line: main registers itself with AppVersionModel,
 * sets the API domain from args[0], then blocks until callNewVersionCheck has run. That callback
 * reads the JSON file named by args[1], parses it with Gson and routes the result to onError,
 * onUpgrade or onSuccess, which print it.
 */
package com.velrotro.gpms365.example;

import com.google.gson.Gson;
import com.velrotro.gpms365.core.version.CheckAppVersionResponse;
import com.velrotro.gpms365.model.AppVersionModel;
import com.velrotro.gpms365.service.HttpConfig;

import io.reactivex.schedulers.Schedulers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;

public class VersionCheckExample implements AppVersionModel.Callback {
    /**
     * Released by callNewVersionCheck only, so main waits until a check has run.
     */
    private static final CountDownLatch mDone = new CountDownLatch(1);
    private static String mReplyFile;

    public static void main(String[] args) throws Exception {
        mReplyFile = args[1];
        AppVersionModel.checkoutAppVersion(new VersionCheckExample());
        HttpConfig.setApiDomain(args[0]);
        // Schedulers are shut down only after the latch falls, so a running check is not cut off.
        mDone.await();
        Schedulers.shutdown();
    }

    @Override
    public boolean callNewVersionCheck() {
        try {
            String reply = new String(Files.readAllBytes(Paths.get(mReplyFile)));
            CheckAppVersionResponse response = new Gson().fromJson(reply, CheckAppVersionResponse.class);
            // Any status but "0000" is an error; a missing status throws and ends up in the catch
            // below.
            if (!response.getStatus().equals("0000")) {
                onError(response.getStatus());
            } else if (response.isNeedUpdate()) {
                onUpgrade(response.getApkUrl());
            } else {
                onSuccess(reply);
            }
        } catch (Exception e) {
            onError(e.toString());
        }
        // Reached both after a routed reply and after a caught exception, so a failed check still
        // releases main.
        mDone.countDown();
        return true;
    }

    @Override
    public void onError(String msg) {
        System.out.println("Check failed: " + msg);
    }

    @Override
    public void onUpgrade(String url) {
        System.out.println("Update: " + url);
    }

    @Override
    public void onWebMaintenance() {
        System.out.println("Maintenance");
    }

    @Override
    public void onSuccess(String response) {
        System.out.println(AppVersionModel.getAppVersion() + " is current");
    }
}
