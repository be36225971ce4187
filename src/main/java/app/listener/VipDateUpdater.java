/*
 * Runs one small task chosen by kind, casting target to the type that kind expects; a mismatched
 * target throws ClassCastException. Kinds 0 to 16 toggle a calendar, hide a button or the
 * keyboard, show an empty state, end list refresh, clear an order list, open the agreement page,
 * scroll to top, or clear an animation flag. Any other kind runs device integrity checks through
 * ChannelManager. These checks add the found package lists to its resultBuilder and sum one bit
 * per hit. A nonzero sum is sent as a local "rchenk_res" broadcast.
 */
package app.listener;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCVIPInfoActivity;
import com.veldara.laibuyi.ui.view.LCFilterPop1View;
import com.veldara.laibuyi.ui.view.LCNLBuyMoreView;
import com.veldara.laibuyi.ui.view.LCNLFilter1View;
import com.veldara.laibuyi.ui.view.LCNLFilter2View;
import com.veldara.laibuyi.ui.view.LCShareView;
import com.veldara.laibuyi.ui.view.LCVIPInfoView;
import com.veldara.laibuyi.ui.view.LCVIPSuccessView;
import com.scottyab.rootbeer.RootBeerNative;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.adapter.NameEditAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.buy.DataCallback;
import app.buy.ResultFragment;
import app.buy.ResultListener2;
import app.device.DeviceUtils;
import app.list.OrderListFragment;
import app.paths.RootPaths;
import app.render.NameListFragment;
import app.render.NameListFragment.ItemHolder;
import app.rootcheck.RootFileChecker;
import app.security.ChannelManager;
import app.security.ManagerListener;
import app.security.RootChecker;
import app.session.AppConfig2;
import app.util.MapUtils;
import app.util2.ActivityLauncher;
import app.util2.AppUtils;
import app.view.listener.AgreeLinkSpan;
import app.view.listener.TipsAnimatorListener;

public final class VipDateUpdater implements Runnable {
    public final int kind;
    /**
     * The caller must pair this with kind. For example, kind 1 needs a CalendarListener and kind 4
     * needs a DataCallback.
     */
    public final Object target;

    public VipDateUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Toggles the activity's calendar view with its animation.
            case 0:
                ((LCVIPInfoActivity) target).calendarView.animateToggle();
                return;
            // Hides the confirm button while the calendar is shown; GONE also frees its layout
            // space.
            case 1:
                ((CalendarListener) target).activity.btn5Button.setVisibility(View.GONE);
                return;
            case 2:
                NameEditAdapter nameEditAdapter = (NameEditAdapter) target;
                // The keyboard is hidden using the adapter's own context and edit field.
                AppUtils.hideKeyboard(nameEditAdapter.context, nameEditAdapter.editText);
                return;
            case 3:
                // Reaches the same kind of adapter through the listener's fragment, so the
                // fragment's entryAdapter must already exist.
                NameEditAdapter nameEditAdapter2 = ((ResultListener2) target).fragment.entryAdapter;
                AppUtils.hideKeyboard(nameEditAdapter2.context, nameEditAdapter2.editText);
                return;
            case 4:
                ResultFragment resultFragment = ((DataCallback) target).owner;
                // The empty image replaces the content; INVISIBLE keeps the hidden views' layout
                // space, unlike GONE.
                resultFragment.emptyImage.setVisibility(View.VISIBLE);
                resultFragment.contentView.setVisibility(View.INVISIBLE);
                // contentView2 is hidden only for a VIP user; otherwise it keeps its current
                // visibility.
                if (AppConfig2.getInstance().isVip()) {
                    resultFragment.contentView2.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            case 5:
                NameListFragment nameListFragment = ((ItemHolder) target).owner;
                // Both calls mark the list as having no more data, so both the refresh and the
                // load-more indicators stop.
                nameListFragment.listContainer.refreshLayout.finishRefreshWithNoMoreData();
                nameListFragment.listContainer.refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            case 6:
                OrderListFragment orderListFragment = ((OrderListFragment.Loader) target).fragment;
                // Posted for a page-1 answer (a refresh): the rows of the earlier pages are dropped
                // before ActivityTask 6 appends the new page; an empty list has nothing to drop.
                if (orderListFragment.orders.size() > 0) {
                    orderListFragment.orders.clear();
                    orderListFragment.adapter.clearItems();
                    return;
                }
                return;
            case 7:
                View view = ((AgreeLinkSpan) target).view;
                // Opens the fixed user agreement page titled with text_147, using the span's view
                // only to get a context.
                ActivityLauncher.launchProtocol(view.getContext(), view.getContext().getString(R.string.text_147), "https://cdn.example/app/user.html");
                return;
            // Returns the filter list to its first item.
            case 8:
                ((LCFilterPop1View) target).recyclerView.scrollToPosition(0);
                return;
            // Kinds 9 to 13, 15 and 16 run after an animation ends and clear the owner's flag that
            // marks an animation in progress.
            case 9:
                ((LCNLBuyMoreView.AnimListener) target).owner.animating = false;
                return;
            case 10:
                ((TipsAnimatorListener) target).view.animating = false;
                return;
            case 11:
                ((LCNLFilter1View.AnimListener) target).owner.isAnimating = false;
                return;
            case 12:
                ((LCNLFilter2View.AnimListener) target).owner.animating = false;
                return;
            case 13:
                ((LCShareView.AnimListener) target).owner.animating = false;
                return;
            case 14:
                // Hides the keyboard that was opened for the surname field.
                LCVIPInfoView lcvipInfoView = (LCVIPInfoView) target;
                AppUtils.hideKeyboard(lcvipInfoView.getContext(), lcvipInfoView.surnameEdit);
                return;
            case 15:
                ((LCVIPInfoView.AnimListener) target).owner.animating = false;
                return;
            case 16:
                ((LCVIPSuccessView.AnimListener) target).owner.animating = false;
                return;
            default:
                // The listener is cast to ManagerListener, so any other implementation would throw
                // here; a null listener skips every check and sends nothing.
                RootChecker.RootCheckListener rootCheckListener = ((RootChecker.RootCheckTask) target).checker.listener;
                if (rootCheckListener != null) {
                    ManagerListener managerListener = (ManagerListener) rootCheckListener;
                    ChannelManager channelManager = managerListener.manager;
                    // Without a context no package, preference or system lookup can run, so the
                    // whole check ends and nothing is broadcast.
                    if (channelManager.context == null) {
                        return;
                    }
                    // Every detected root indicator adds its own bit to the reported value
                    int flags = 0;
                    // If the signature lookup below fails, this stays empty, so the comparison
                    // further down fails and sets bit 262144.
                    String signHash = "";
                    StringBuilder rootApps = new StringBuilder("");
                    // The package list is copied into an ArrayList before iterating.
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed, so the empty catch is the "not found" path.
                    List<String> rootAppList = Arrays.asList(ChannelManager.rootAppPackages);
                    ArrayList<String> rootAppCandidates = new ArrayList<>();
                    rootAppCandidates.addAll(rootAppList);
                    PackageManager packageManager = channelManager.context.getPackageManager();
                    Iterator<String> iterator = rootAppCandidates.iterator();
                    boolean rootAppFound = false;
                    while (iterator.hasNext()) {
                        String packageName = iterator.next();
                        try {
                            packageManager.getPackageInfo(packageName, 0);
                            // The first hit gets the "1:" prefix and later hits a comma. For
                            // example, packages a and b both installed give "1:a,b".
                            if (rootApps.length() == 0) {
                                packageName = "1:".concat(packageName);
                            } else {
                                packageName = ",".concat(packageName);
                            }
                            rootApps.append(packageName);
                            rootAppFound = true;
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                    }
                    StringBuilder result = channelManager.resultBuilder;
                    // Each non-empty group joins the ChannelManager's resultBuilder after a ";"
                    // separator. The builder is a field that is not reset here, so every run
                    // appends to what it already holds.
                    if (rootApps.length() > 0) {
                        if (result.length() != 0) {
                            result.append(";");
                        }
                        result.append(rootApps);
                    }
                    if (rootAppFound) {
                        flags += 1;
                    }
                    // Hook packages follow the same pattern with the "2:" prefix and bit 2.
                    StringBuilder hookApps = new StringBuilder("");
                    List<String> hookList = Arrays.asList(ChannelManager.hookPackages);
                    ArrayList<String> hookCandidates = new ArrayList<>();
                    hookCandidates.addAll(hookList);
                    PackageManager packageManager2 = channelManager.context.getPackageManager();
                    boolean hookAppFound = false;
                    for (String hookPackage : hookCandidates) {
                        try {
                            packageManager2.getPackageInfo(hookPackage, 0);
                            if (hookApps.length() == 0) {
                                hookPackage = "2:".concat(hookPackage);
                            } else {
                                hookPackage = ",".concat(hookPackage);
                            }
                            hookApps.append(hookPackage);
                            hookAppFound = true;
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                    }
                    if (hookApps.length() > 0) {
                        if (result.length() != 0) {
                            result.append(";");
                        }
                        result.append(hookApps);
                    }
                    if (hookAppFound) {
                        flags += 2;
                    }
                    // Root manager packages use the "4:" prefix and bit 4, and each hit is also
                    // logged as an error.
                    StringBuilder managerApps = new StringBuilder("");
                    List<String> managerList = Arrays.asList(ChannelManager.rootManagerPackages);
                    ArrayList<String> managerCandidates = new ArrayList<>();
                    managerCandidates.addAll(managerList);
                    PackageManager packageManager3 = channelManager.context.getPackageManager();
                    boolean managerAppFound = false;
                    for (String managerPackage : managerCandidates) {
                        try {
                            packageManager3.getPackageInfo(managerPackage, 0);
                            DeviceUtils.logError(managerPackage + " ROOT management app detected!");
                            if (managerApps.length() == 0) {
                                managerPackage = "4:".concat(managerPackage);
                            } else {
                                managerPackage = ",".concat(managerPackage);
                            }
                            managerApps.append(managerPackage);
                            managerAppFound = true;
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                    }
                    if (managerApps.length() > 0) {
                        if (result.length() != 0) {
                            result.append(";");
                        }
                        result.append(managerApps);
                    }
                    if (managerAppFound) {
                        flags += 4;
                    }
                    // Bit 8 is set when setLogDebugMessages throws UnsatisfiedLinkError, which
                    // means the native library behind RootBeerNative is not available.
                    RootBeerNative rootBeerNative = new RootBeerNative();
                    boolean nativeLoaded = false;
                    try {
                        rootBeerNative.setLogDebugMessages(true);
                        nativeLoaded = true;
                    } catch (UnsatisfiedLinkError ignored) {
                    }
                    if (!nativeLoaded) {
                        flags += 8;
                    }
                    String buildTags = Build.TAGS;
                    // A null TAGS value counts as no match.
                    if (buildTags != null && buildTags.contains("test-keys")) {
                        flags += 16;
                    }
                    if (RootFileChecker.checkBinary("busybox")) {
                        flags += 32;
                    }
                    RootFileChecker.checkBinary("su");
                    // The bare call above has its result discarded; only this call decides the
                    // bit. Bits 64 and 128 come from the same su check, so when it gives the same
                    // answer both times they appear together and add 192.
                    if (RootFileChecker.checkBinary("su")) {
                        flags += 64;
                    }
                    RootFileChecker.checkBinary("su");
                    if (RootFileChecker.checkBinary("su")) {
                        flags += 128;
                    }
                    RootFileChecker.checkRootPaths();
                    // Bits 256 and 512 come from the same path check in the same way, so a
                    // consistent hit adds 768.
                    if (RootFileChecker.checkRootPaths()) {
                        flags += 256;
                    }
                    RootFileChecker.checkRootPaths();
                    if (RootFileChecker.checkRootPaths()) {
                        flags += 512;
                    }
                    // When the native library was not loaded, only an error is logged and bit 1024
                    // stays clear.
                    boolean nativeLibraryLoaded = rootBeerNative.wasNativeLibraryLoaded();
                    boolean nativeRootFound = false;
                    if (!rootBeerNative.wasNativeLibraryLoaded()) {
                        DeviceUtils.logError("We could not load the native library to test for root");
                    } else {
                        // Each RootPaths entry p becomes p followed by "su", and the native check
                        // scans those candidates. A count above zero sets bit 1024.
                        String[] paths = RootPaths.getPaths();
                        String[] suPaths = new String[paths.length];
                        for (int index = 0; index < paths.length; index++) {
                            suPaths[index] = MapUtils.concat(new StringBuilder(), paths[index], "su");
                        }
                        RootBeerNative rootBeerNative2 = new RootBeerNative();
                        try {
                            rootBeerNative2.setLogDebugMessages(true);
                            nativeRootFound = rootBeerNative2.checkForRoot(suPaths) > 0;
                        } catch (UnsatisfiedLinkError ignored) {
                        }
                    }
                    if (nativeRootFound) {
                        flags += 1024;
                    }
                    // Reads the first line of the SELinux enforce file. Any exception, such as a
                    // missing or unreadable file, leaves selinuxState null, which adds neither the
                    // segment nor the bit.
                    String selinuxState = null;
                    try {
                        BufferedReader bufferedReader = new BufferedReader(new FileReader("/sys/fs/selinux/enforce"));
                        String readLine = bufferedReader.readLine();
                        bufferedReader.close();
                        selinuxState = "2048:" + readLine;
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.getMessage();
                    }
                    // A successful read always gives a non-empty value such as "2048:1", or
                    // "2048:null" for an empty file. So whenever the file is readable, the segment
                    // is added and bit 2048 is set, whatever its content.
                    if (selinuxState != null && selinuxState.length() > 0) {
                        if (result.length() != 0) {
                            result.append(";");
                        }
                        result.append(selinuxState);
                    }
                    if (selinuxState != null) {
                        flags += 2048;
                    }
                    if (RootFileChecker.checkBinary("magisk")) {
                        flags += 4096;
                    }
                    Process process = null;
                    boolean insecure = false;
                    try {
                        // Runs getprop for ro.secure; only an exact first line of "0" sets bit
                        // 8192. The process is destroyed on every path, and a non-Exception
                        // Throwable is rethrown after cleanup.
                        process = Runtime.getRuntime().exec(new String[]{"/system/bin/getprop", "ro.secure"});
                        insecure = "0".equals(new BufferedReader(new InputStreamReader(process.getInputStream())).readLine());
                        if (process != null) {
                            process.destroy();
                        }
                    } catch (Exception e) {
                        if (process != null) {
                            process.destroy();
                        }
                    } catch (Throwable th) {
                        if (process != null) {
                            process.destroy();
                        }
                        throw th;
                    }
                    if (insecure) {
                        flags += 8192;
                    }
                    String pathEnv = System.getenv("PATH");
                    // Either directory appearing anywhere in PATH sets bit 16384; a missing PATH
                    // sets nothing.
                    if (pathEnv != null && (pathEnv.contains("/sbin/") || pathEnv.contains("/su/bin/"))) {
                        flags += 16384;
                    }
                    boolean execFailed = false;
                    try {
                        // Bit 32768 is set only when starting "ls" throws. The started process is
                        // destroyed at once.
                        Process lsProcess = Runtime.getRuntime().exec("ls");
                        lsProcess.destroy();
                    } catch (Exception ignored) {
                        execFailed = true;
                    }
                    if (execFailed) {
                        flags += 32768;
                    }
                    // Hashes the installed package file with SHA-1 in 1024-byte chunks. Hex via
                    // BigInteger drops leading zeros, so the text can be shorter than 40
                    // characters; both stored and new values use the same method. Any exception
                    // yields "".
                    String apkHash = "";
                    try {
                        String codePath = channelManager.context.getPackageCodePath();
                        MessageDigest digest = MessageDigest.getInstance("SHA-1");
                        byte[] buffer = new byte[1024];
                        FileInputStream fileInputStream = new FileInputStream(new File(codePath));
                        while (true) {
                            int read = fileInputStream.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            digest.update(buffer, 0, read);
                        }
                        apkHash = new BigInteger(1, digest.digest()).toString(16);
                        fileInputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        apkHash = "";
                    }
                    boolean apkChanged = false;
                    // A version different from the stored r_app_version, or a null or empty
                    // cachedSign, makes this hash the new baseline. It goes into the static
                    // cachedSign and the "r_name_data" preferences, and no bit is set. Otherwise
                    // only a hash that differs from cachedSign sets bit 131072. Integer.valueOf
                    // throws if appVersion is not numeric.
                    if (channelManager.context.getSharedPreferences("r_name_data", 0).getInt("r_app_version", 0) != Integer.valueOf(channelManager.appVersion).intValue() || ChannelManager.cachedSign == null || ChannelManager.cachedSign.length() == 0) {
                        ChannelManager.cachedSign = apkHash;
                        Context context = channelManager.context;
                        int intValue = Integer.valueOf(channelManager.appVersion).intValue();
                        SharedPreferences.Editor edit = context.getSharedPreferences("r_name_data", 0).edit();
                        edit.putInt("r_app_version", intValue);
                        edit.commit();
                        Context context2 = channelManager.context;
                        SharedPreferences.Editor edit2 = context2.getSharedPreferences("r_name_data", 0).edit();
                        edit2.putString("r_apk_sign", apkHash);
                        edit2.commit();
                    } else if (!apkHash.equals(ChannelManager.cachedSign)) {
                        apkChanged = true;
                    }
                    if (apkChanged) {
                        flags += 131072;
                    }
                    try {
                        // Flag 64 asks for signatures. The first one is hashed with SHA-256 into
                        // lowercase hex, two digits per byte; the zero pad turns byte 0x0a into
                        // "0a", not "a".
                        Signature[] signatureArr = channelManager.context.getPackageManager().getPackageInfo(channelManager.context.getPackageName(), 64).signatures;
                        if (signatureArr.length > 0) {
                            Signature signature = signatureArr[0];
                            byte[] signDigest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                            StringBuilder hexBuilder = new StringBuilder();
                            for (byte digestByte : signDigest) {
                                String hexString = Integer.toHexString(digestByte & 255);
                                if (hexString.length() == 1) {
                                    hexBuilder.append('0');
                                }
                                hexBuilder.append(hexString);
                            }
                            signHash = hexBuilder.toString();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                    // Any hash other than this fixed value, including the empty one left by a
                    // failed lookup, sets bit 262144.
                    if (!signHash.equals("b1389a7c66d85ec2250c3164d04e81a31c23af74d14fc50939287d25bc56014f")) {
                        flags += 262144;
                    }
                    int myPid = android.os.Process.myPid();
                    // Flagged unless the own process is found running under the package name
                    boolean foreignProcess = true;
                    // The scan stops at the first entry with this process's pid. If that entry's
                    // name differs from the package name, or no entry matches, foreignProcess
                    // stays true.
                    for (ActivityManager.RunningAppProcessInfo info : ((ActivityManager) channelManager.context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
                        if (info.pid != myPid) {
                            continue;
                        }
                        if (channelManager.context.getPackageName().equals(info.processName)) {
                            foreignProcess = false;
                        }
                        break;
                    }
                    if (foreignProcess) {
                        flags += 1048576;
                    }
                    // The flags add up as a bit set. For example, test-keys (16) plus magisk
                    // (4096) broadcast "4112". A sum of 0 sends nothing, and the text gathered in
                    // resultBuilder is never part of this broadcast.
                    if (flags > 0) {
                        Intent intent = new Intent("rchenk_res");
                        intent.putExtra("r_value", String.valueOf(flags));
                        LocalBroadcastManager.getInstance(channelManager.context).sendBroadcast(intent);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
