/*
 * Runs one of several deferred actions chosen by an integer kind: thirteen numbered cases and a
 * default, each casting the stored target and argument to the types that kind expects. Kind 1
 * builds and sends an ad conversion report. It caches the OAID and client IPv4 address on the
 * tracker, persists the first conversion time, signs and XOR-encodes the query, and enqueues a GET
 * through the main activity. Kinds 2 to 13 deliver errors, results, picked dates, a share request,
 * paged list data and menu navigation to their owning screens. Every other kind updates a VIP info
 * view from a timestamp. A kind paired with targets or arguments of the wrong types fails with
 * ClassCastException inside run.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.widget.LinearLayout;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCFeedBackActivity;
import com.veldara.laibuyi.ui.activity.LCMWriteActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCOrderActivity;
import com.veldara.laibuyi.ui.activity.LCRecordActivity;
import com.veldara.laibuyi.ui.activity.LCSetUpActivity;
import com.veldara.laibuyi.ui.activity.LCVIPInfoActivity;
import com.veldara.laibuyi.ui.view.LCFilterPop1View;
import com.veldara.laibuyi.ui.view.LCVIPInfoView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;

import app.buy.BuyFragment;
import app.buy.LcFragment;
import app.callback.ActionHandler;
import app.callback.ApiCallback;
import app.callback.ResultCallback;
import app.listener.Calendar1Listener;
import app.listener.CalendarListener;
import app.listener.VipDateUpdater;
import app.listener.WriteController;
import app.model.LotteryDetail;
import app.render.NameListFragment;
import app.session.AppConfig;
import app.session.AppConfig2;
import app.session.EventTracker;
import app.session.EventTracker2;
import app.session.TrackingCallback;
import app.util2.ActivityLauncher;
import app.util2.AppUtils;
import app.util2.ForwardingCallback;
import app.util2.HttpRequests;
import app.util2.LoadingDialog;
import app.util2.MarketLauncher;
import app.util2.UserPrefs;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Holds a target, an action code and an argument, and runs the matching branch when executed, so
 * the action can be handed to anything that accepts a Runnable.
 */
public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run; values 1 to 13 have dedicated cases, and any other value falls to
     * the VIP info view update.
     */
    public final int kind;
    /**
     * Receiver of the action, cast in run to whatever the chosen kind expects, such as a tracker,
     * callback, listener, fragment or view.
     */
    public final Object target;
    /**
     * Per-kind payload: an event name, message, activity, date string, share scene, result map,
     * list or timestamp. Its type must match kind or run throws ClassCastException.
     */
    public final Object argument;

    /**
     * Stores the three values without checking them; agreement between kind, target and argument
     * is only tested when run casts them.
     */
    public ActionTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Runs exactly one branch and returns. Nothing is retried, and exceptions other than those
     * caught inside case 1 propagate to whoever calls run.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                // Report a conversion event to the ad tracking endpoint
                EventTracker2 eventTracker2 = (EventTracker2) this.target;
                // The event name decides the key pair. Only the four names tested below are
                // reported.
                String eventName = (String) this.argument;
                String signKey;
                String encryptKey;
                if (eventName.equals("APP_PAY")) {
                    signKey = "";
                    encryptKey = "";
                } else if (eventName.equals("APP_FIRST_PAY")) {
                    signKey = "";
                    encryptKey = "";
                } else if (eventName.equals("APP_REGISTER")) {
                    signKey = "";
                    encryptKey = "";
                } else if (!eventName.equals("APP_ACTIVE_NEW")) {
                    // Unknown event names return here, before any OAID, IP or conversion time is
                    // cached or stored.
                    return;
                } else {
                    signKey = "";
                    encryptKey = "";
                }
                // The OAID is loaded from user preferences only while the tracker has none, so
                // later events reuse the cached value.
                String savedOaid = eventTracker2.oaid;
                if (savedOaid == null || savedOaid.length() == 0) {
                    eventTracker2.oaid = UserPrefs.getOaid(eventTracker2.context);
                }
                String savedIp = eventTracker2.clientIp;
                // Loop counter declared here and used only later, as the character position in the
                // XOR encoding.
                int index = 0;
                // The address is resolved again on every event while the cached value is null or
                // empty, so a failed lookup is retried next time.
                if (savedIp == null || savedIp.length() == 0) {
                    // Resolve the device's IPv4 address for the active network
                    Context trackerContext = eventTracker2.context;
                    // getActiveNetworkInfo can return null when no network is active; in that
                    // case, or when it is not connected, ip stays null.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) trackerContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    String ip = null;
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        // Type 0 is ConnectivityManager.TYPE_MOBILE; the first non-loopback IPv4
                        // address on any interface, in enumeration order, is taken.
                        if (activeNetworkInfo.getType() == 0) {
                            try {
                                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                                search:
                                while (networkInterfaces.hasMoreElements()) {
                                    Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                                    while (inetAddresses.hasMoreElements()) {
                                        InetAddress address = inetAddresses.nextElement();
                                        if (!address.isLoopbackAddress() && (address instanceof Inet4Address)) {
                                            ip = address.getHostAddress();
                                            // The labelled break leaves both loops at the first
                                            // match.
                                            break search;
                                        }
                                    }
                                }
                            } catch (SocketException e) {
                                e.printStackTrace();
                            }
                        } else if (activeNetworkInfo.getType() == 1) {
                            int ipAddress = ((WifiManager) trackerContext.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress();
                            ip = (ipAddress & 255) + "." + ((ipAddress >> 8) & 255) + "." + ((ipAddress >> 16) & 255) + "." + ((ipAddress >> 24) & 255);
                        } else if (activeNetworkInfo.getType() == 9) {
                            try {
                                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                                search:
                                while (networkInterfaces.hasMoreElements()) {
                                    Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                                    while (inetAddresses.hasMoreElements()) {
                                        InetAddress address = inetAddresses.nextElement();
                                        if (!address.isLoopbackAddress() && (address instanceof Inet4Address)) {
                                            ip = address.getHostAddress();
                                            break search;
                                        }
                                    }
                                }
                            } catch (SocketException ignored) {
                            }
                            if (ip == null) {
                                ip = "";
                            }
                        }
                    }
                    // Cached on the tracker even when null or empty, in which case client_ip is
                    // left out of the query.
                    eventTracker2.clientIp = ip;
                }
                Context prefsContext = eventTracker2.context;
                // The first conversion time ever recorded is stored in preferences and reused for
                // every later event, so conv_time reflects the first report, not the current one.
                long convTime = prefsContext.getSharedPreferences("lc_name_data", Context.MODE_PRIVATE).getLong("lc_conv_time", 0);
                if (convTime == 0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences.Editor editor = prefsContext.getSharedPreferences("lc_name_data", Context.MODE_PRIVATE).edit();
                    editor.putLong("lc_conv_time", currentTimeMillis);
                    // commit writes synchronously, so the stored time is on disk before the query
                    // is built.
                    editor.commit();
                    convTime = currentTimeMillis;
                }
                String oaid = eventTracker2.oaid;
                EventTracker2.TrackingPayload payload;
                // The payload gets an OAID only when one is known, so the oaid parameter is
                // skipped otherwise.
                if (oaid != null && oaid.length() > 0) {
                    payload = new EventTracker2.TrackingPayload();
                    payload.oaid = eventTracker2.oaid;
                } else {
                    payload = new EventTracker2.TrackingPayload();
                }
                payload.extraParam = eventTracker2.userAgent;
                payload.clientIp = eventTracker2.clientIp;
                payload.convTime = convTime;
                payload.convType = eventName;
                // Fixed account identifiers, placed unchanged into the final URL.
                payload.appId = 1587889L;
                payload.customerId = 176291;
                payload.signKey = signKey;
                payload.encryptKey = encryptKey;
                // Query parts are added in a fixed order: oaid, conv_time, client_ip, then the
                // user agent. Each is skipped when blank or, for conv_time, not positive, and each
                // value is URL-encoded as UTF-8.
                ArrayList params = new ArrayList();
                String payloadOaid = payload.oaid;
                if (payloadOaid != null && payloadOaid.trim().length() > 0) {
                    try {
                        params.add("oaid=" + URLEncoder.encode(payload.oaid, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.getMessage();
                    }
                }
                if (payload.convTime > 0) {
                    try {
                        params.add("conv_time=" + URLEncoder.encode(String.valueOf(payload.convTime), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.getMessage();
                    }
                }
                String payloadIp = payload.clientIp;
                if (payloadIp != null && payloadIp.trim().length() > 0) {
                    try {
                        params.add("client_ip=" + URLEncoder.encode(payload.clientIp, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.getMessage();
                    }
                }
                String payloadExtra = payload.extraParam;
                if (payloadExtra != null && payloadExtra.trim().length() > 0) {
                    try {
                        // The user agent is appended as an encoded value with no name prefix.
                        params.add("" + URLEncoder.encode(payload.extraParam, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.getMessage();
                    }
                }
                try {
                    // Parts are concatenated in list order to form the query, which is both signed
                    // and later encoded.
                    payload.query = String.join("", params);
                    StringBuilder sb = new StringBuilder();
                    sb.append(payload.signKey);
                    sb.append("");
                    // The sign source is the sign key followed by the URL-encoded query, so the
                    // query is encoded twice within it.
                    sb.append(URLEncoder.encode(payload.query, "UTF-8"));
                    String signSource = sb.toString();
                    String sign = "";
                    try {
                        MessageDigest digest = MessageDigest.getInstance("");
                        digest.update(signSource.getBytes("UTF-8"));
                        // Digest bytes are read as a positive BigInteger, so a leading byte of
                        // 0x80 or more is not treated as a sign bit. Any failure leaves sign as
                        // initialised.
                        sign = String.format("", new BigInteger(1, digest.digest()));
                    } catch (Exception ignored) {
                    }
                    payload.sign = sign;
                } catch (Exception ignored) {
                }
                // The text to encode is the query plus an "&sign=" suffix carrying the signature.
                StringBuilder infoBuilder = new StringBuilder();
                infoBuilder.append(payload.query);
                infoBuilder.append("&sign=");
                infoBuilder.append(payload.sign);
                String infoSource = infoBuilder.toString();
                String key = payload.encryptKey;
                String info;
                // Blank input or a blank key yields a null info value instead of an encoded one.
                if (infoSource == null || infoSource.trim().length() == 0 || key == null || key.trim().length() == 0) {
                    info = null;
                } else {
                    // XOR the signed query with the key, then Base64 it
                    try {
                        int length = infoSource.toCharArray().length;
                        char[] chars = infoSource.toCharArray();
                        char[] keyChars = key.toCharArray();
                        byte[] bytes = new byte[length];
                        while (index < chars.length) {
                            // Each character is XORed with the key character at the same position
                            // modulo the key length, keeping the low 8 bits. For example, 'a' (97)
                            // with 'k' (107) gives 10, and with a three-character key, position 4
                            // uses key character 1.
                            bytes[index] = (byte) ((chars[index] ^ keyChars[index % keyChars.length]) & 255);
                            index++;
                        }
                        // Uses the standard Base64 alphabet with padding, not the URL-safe one;
                        // the result is URL-encoded again when placed in the URL.
                        info = Base64.getEncoder().encodeToString(bytes);
                    } catch (Exception ignored) {
                        info = null;
                    }
                }
                payload.info = info;
                try {
                    // The final URL carries the app id, encoded info, event name and customer id
                    // as query parameters.
                    payload.url = "http://trail.e.mi.com/global/log?appId=" + URLEncoder.encode(String.valueOf(payload.appId), "UTF-8") + "&info=" + URLEncoder.encode(payload.info, "UTF-8") + "&conv_type=" + URLEncoder.encode(payload.convType, "UTF-8") + "&customer_id=" + URLEncoder.encode(String.valueOf(payload.customerId), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.getMessage();
                }
                // The request goes out only while a main activity is registered in AppConfig2;
                // otherwise the event is dropped with no retry.
                LCMainActivity mainActivity = AppConfig2.getInstance().activity;
                String url = payload.url;
                // The callback receives the tracker and the event name, so the response can be
                // tied to this event.
                TrackingCallback logCallback = new TrackingCallback(eventTracker2, eventName);
                if (mainActivity != null) {
                    ForwardingCallback forwardingCallback = new ForwardingCallback(logCallback);
                    HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
                    // Enqueued asynchronously as a GET. The response reaches the tracking callback
                    // through ForwardingCallback.
                    HttpRequests.enqueueRequest(mainActivity, forwardingCallback, new Request.Builder().url(urlBuilder.build()).get().header("Content-Type", "application/x-www-form-urlencoded").build());
                    return;
                }
                return;
            case 2:
                ((ApiCallback) this.target).onError((String) this.argument);
                return;
            case 3:
                ((ApiCallback) this.target).onError(((Activity) this.argument).getString(R.string.text_144));
                return;
            case 4:
                ResultCallback resultCallback = (ResultCallback) this.target;
                LotteryDetail lotteryDetail = (LotteryDetail) this.argument;
                // The loading dialog is dismissed before the result is delivered to the callback.
                LoadingDialog.getInstance().dismiss();
                resultCallback.onResult(lotteryDetail);
                return;
            case 5:
                WriteController writeController = (WriteController) this.target;
                String writeDate = (String) this.argument;
                // getClass on a null listener throws NullPointerException before any state
                // changes.
                writeController.getClass();
                // The picked date string is parsed to epoch milliseconds for the start time, while
                // the original text is shown in the row.
                long writeMillis = AppUtils.parseDateToMillis(writeDate);
                LCMWriteActivity writeActivity = writeController.activity;
                writeActivity.startTime = writeMillis;
                // pendingCount is the index of the item being edited. That row gets the date text
                // and is unlocked, and only it is redrawn.
                writeActivity.items.get(writeActivity.pendingCount).description = writeDate;
                writeActivity.items.get(writeActivity.pendingCount).locked = false;
                writeActivity.adapter.notifyItemChanged(writeActivity.pendingCount);
                return;
            case 6:
                Calendar1Listener calendar1Listener = (Calendar1Listener) this.target;
                String buyDate = (String) this.argument;
                // The target's activity holds the fragment whose date field is updated.
                BuyFragment buyFragment = calendar1Listener.activity.calendarFragment;
                buyFragment.getClass();
                buyFragment.startTime = AppUtils.parseDateToMillis(buyDate);
                buyFragment.tv4.setText(buyDate);
                // fragmentType 1 stores the date as the birthday and keeps it on the fragment.
                // Type 2 stores it in extraThree and re-checks VIP state. Other types only update
                // the start time and text.
                int fragmentType = buyFragment.fragmentType;
                if (fragmentType == 1) {
                    AppConfig.getInstance().birthday = buyDate;
                    buyFragment.savedExtra = buyDate;
                } else if (fragmentType == 2) {
                    AppConfig.getInstance().extraThree = buyDate;
                    buyFragment.checkVipState();
                }
                return;
            case 7:
                LCMainActivity.ShareHandler shareHandler = (LCMainActivity.ShareHandler) this.target;
                shareHandler.getClass();
                // The argument is the share scene, passed to the request unchanged.
                int scene = ((Integer) this.argument).intValue();
                LCMainActivity shareActivity = shareHandler.outer;
                shareActivity.getClass();
                WXWebpageObject webpageObject = new WXWebpageObject();
                MarketLauncher.getInstance().getClass();
                // The shared page URL comes from AppConfig2.
                webpageObject.webpageUrl = AppConfig2.getInstance().shareUrl;
                WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
                mediaMessage.title = shareActivity.getString(R.string.app_name);
                mediaMessage.description = shareActivity.getString(R.string.text_526);
                Bitmap bitmap = BitmapFactory.decodeResource(shareActivity.getResources(), R.drawable.lc_share);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect. The bitmap is recycled
                // right after encoding because only the bytes are used afterwards.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                bitmap.recycle();
                byte[] thumbBytes = byteArrayOutputStream.toByteArray();
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaMessage.thumbData = thumbBytes;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the transaction id, so consecutive
                // requests get distinct ids.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = mediaMessage;
                req.scene = scene;
                // Sent through the activity's API instance; no reply is handled in this branch.
                shareActivity.wxApi.sendReq(req);
                return;
            case 8:
                LCRecordActivity.RecordCallback recordCallback = (LCRecordActivity.RecordCallback) this.target;
                LCRecordActivity recordActivity = recordCallback.outer;
                // The same data list is appended both to the activity's records and to the
                // adapter, keeping the two in step. The map must hold a list under "data".
                recordActivity.records.addAll((ArrayList) ((Map) this.argument).get("data"));
                recordActivity.recordAdapter.addItems((ArrayList) ((Map) this.argument).get("data"));
                return;
            case 9:
                CalendarListener calendarListener = (CalendarListener) this.target;
                String vipDate = (String) this.argument;
                calendarListener.getClass();
                // The date is parsed to milliseconds for storage, while the text is shown and kept
                // exactly as picked.
                long vipMillis = AppUtils.parseDateToMillis(vipDate);
                LCVIPInfoActivity vipInfoActivity = calendarListener.activity;
                vipInfoActivity.dateMillis = vipMillis;
                vipInfoActivity.btn4Tv.setText(vipDate);
                vipInfoActivity.date = vipDate;
                vipInfoActivity.title3Tv.setTextColor(vipInfoActivity.getColor(R.color.c_171717));
                return;
            case 10:
                LcFragment.MenuAction menuAction = (LcFragment.MenuAction) this.target;
                menuAction.getClass();
                Map map = (Map) this.argument;
                // action selects the menu area: 1 opens VIP, 2 branches on type, 3 branches on
                // position, and 4 opens settings. Any other value does nothing.
                int action = MapUtils.getInt(map, "action");
                LcFragment lcFragment = menuAction.outer;
                if (action == 1) {
                    EventTracker.getInstance().track(102, "");
                    ActivityLauncher.launchVip(23, 1, lcFragment.requireContext(), "", "");
                    return;
                } else if (action == 2) {
                    // Only type 1, which opens orders, and type 3, which opens the name list in
                    // mode 2, react. Each logs an event first.
                    int clickType = MapUtils.getInt(map, "type");
                    if (clickType == 1) {
                        EventTracker.getInstance().track(119, "");
                        Context orderContext = lcFragment.requireContext();
                        orderContext.startActivity(new Intent(orderContext, LCOrderActivity.class));
                        return;
                    } else if (clickType == 3) {
                        EventTracker.getInstance().track(127, "");
                        ActivityLauncher.launchNameList(lcFragment.requireContext(), 2, null);
                        return;
                    } else {
                        return;
                    }
                } else if (action == 3) {
                    int position = MapUtils.getInt(map, "position");
                    // Positions 2 to 5 each log an event, then open feedback, notify the action
                    // handler with 1, open the market, or copy the service contact to the
                    // clipboard. Other positions do nothing.
                    if (position == 2) {
                        EventTracker.getInstance().track(132, "");
                        Context feedbackContext = lcFragment.requireContext();
                        feedbackContext.startActivity(new Intent(feedbackContext, LCFeedBackActivity.class));
                        return;
                    } else if (position == 3) {
                        EventTracker.getInstance().track(138, "");
                        ActionHandler actionHandler = lcFragment.actionHandler;
                        // The handler may be unset, in which case only the tracking event is sent.
                        if (actionHandler != null) {
                            actionHandler.onAction(1);
                        }
                        return;
                    } else if (position == 4) {
                        EventTracker.getInstance().track(139, "");
                        MarketLauncher.getInstance().getClass();
                        MarketLauncher.startMarket(lcFragment.requireContext());
                        return;
                    } else if (position == 5) {
                        EventTracker.getInstance().track(152, "");
                        AppUtils.copyToClipboard(lcFragment.requireActivity().getApplicationContext(), AppConfig2.getInstance().serviceWechat);
                        return;
                    } else {
                        return;
                    }
                } else if (action == 4) {
                    EventTracker.getInstance().track(140, "");
                    Context setUpContext = lcFragment.requireActivity();
                    setUpContext.startActivity(new Intent(setUpContext, LCSetUpActivity.class));
                    return;
                } else {
                    return;
                }
            case 11:
                NameListFragment nameListFragment = (NameListFragment) this.target;
                // Replaces the header adapter's items with the argument list.
                nameListFragment.headerAdapter.setItems((ArrayList) this.argument);
                return;
            case 12:
                NameListFragment stateFragment = ((NameListFragment.StateHolder) this.target).owner;
                // Page data from the map's "data" key is added to allItems before appendItems
                // runs.
                stateFragment.allItems.addAll((ArrayList) ((Map) this.argument).get("data"));
                stateFragment.appendItems();
                return;
            case 13:
                LCFilterPop1View filterView = (LCFilterPop1View) this.target;
                ArrayList filterItems = (ArrayList) this.argument;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) filterView.recyclerView.getLayoutParams();
                // The default height is 360 dp converted to pixels for this view's display.
                int height = AppUtils.dpToPx(filterView.getContext(), 360);
                // Ten or fewer items use -2, which is LayoutParams.WRAP_CONTENT. For example, 10
                // items wrap their content, while 11 are held at 360 dp.
                if (filterItems.size() <= 10) {
                    height = -2;
                }
                layoutParams.height = height;
                filterView.recyclerView.setLayoutParams(layoutParams);
                // Queued on the view's message queue, so the follow-up task runs after this call
                // returns.
                filterView.recyclerView.post(new VipDateUpdater(8, filterView));
                return;
            default:
                // Reached for every kind outside 1 to 13; the argument must be a Long
                // epoch-millisecond timestamp.
                LCVIPInfoView vipInfoView = (LCVIPInfoView) this.target;
                Long time = (Long) this.argument;
                vipInfoView.getClass();
                vipInfoView.startTime = time.longValue();
                // The same timestamp is formatted twice with the default time zone, once for
                // display and once for the stored date text.
                vipInfoView.dateView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time.longValue())));
                vipInfoView.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time.longValue()));
                vipInfoView.titleView3.setTextColor(vipInfoView.getContext().getColor(R.color.c_171717));
                return;
        }
    }
}
