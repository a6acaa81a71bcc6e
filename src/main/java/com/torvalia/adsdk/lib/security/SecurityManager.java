/*
 * Keeps a per-vendor and per-slot anti-spam verdict that decides whether ad work is allowed,
 * cached in memory and in shared preferences. The singleton loads saved entries under an hour old
 * on creation. The validate methods answer from that cache and, when an entry is missing or older
 * than an hour, start an asynchronous HTTP request carrying device identifiers, location and user
 * agent. A successful reply is applied on the main thread by setAntiSpamInfo, which updates memory
 * under the instance lock and then rewrites the stored JSON. Missing, stale or failing data makes
 * validation return true.
 */
package com.torvalia.adsdk.lib.security;

import android.net.Uri;
import android.text.TextUtils;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.core.SdkConfig;
import com.torvalia.adsdk.lib.core.model.DeviceInfo;
import com.torvalia.adsdk.lib.core.model.GpsObject;
import com.torvalia.adsdk.lib.core.net.HttpCallbackListener;
import com.torvalia.adsdk.lib.core.net.HttpJobMsg;
import com.torvalia.adsdk.lib.core.net.NetUtils;
import com.torvalia.adsdk.lib.utils.CommonUtil;
import com.torvalia.adsdk.lib.utils.Logger;
import com.torvalia.adsdk.lib.utils.NetWorkUtils;
import com.torvalia.adsdk.lib.utils.SharedPreferencedUtil;
import com.torvalia.adsdk.lib.utils.ThreadUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class SecurityManager {

    /**
     * Built during class initialisation, so the saved configuration is read the first time the
     * class is touched; instance fields are initialised before the constructor body runs.
     */
    private static final SecurityManager INSTANCE = new SecurityManager();

    /**
     * One hour, 3,600,000 ms, used both as cache lifetime and as the age limit for entries loaded
     * from preferences.
     */
    private static final long SYNC_EXPIRED_TIME = 1000 * 60 * 60;

    /**
     * A load failure, for example no SDK context yet, is only logged and leaves the cache empty.
     */
    private SecurityManager(){
        try {
            initAntiSpamInfo();
        } catch (Exception e){
            Logger.e(e.getMessage());
        }
    }

    public static SecurityManager getInstance(){
        return INSTANCE;
    }

    /**
     * Keyed by generateSlotKey, for example vendor "v1" and slot "s9" give "v1_s9".
     */
    private final Map<String, AntiSpamInfo> slotAntiSpamMap = new ConcurrentHashMap<>();

    /**
     * Null until a verdict is loaded or fetched; read and replaced under the instance lock except
     * the unlocked read in validate().
     */
    private AntiSpamInfo globalAntiSpamInfo;

    /**
     * Makes the preference load happen once per instance even if called again.
     */
    private AtomicBoolean hasInit = new AtomicBoolean();

    /**
     * Reads two preference values: one JSON object for the global entry and a JSON array of slot
     * entries.
     */
    private void initAntiSpamInfo(){
        synchronized (this) {
            if(hasInit.compareAndSet(false, true)) {
                String globalConfig = SharedPreferencedUtil.getString(PtgAdSdk.getContext(), "ptg_sdk_config", "global_anti_spam_config");
                String slotConfig = SharedPreferencedUtil.getString(PtgAdSdk.getContext(), "ptg_sdk_config", "slot_anti_spam_config");

                if(!TextUtils.isEmpty(globalConfig)){
                    AntiSpamInfo antiSpamInfo = new AntiSpamInfo(globalConfig);
                    // isLegal is false for unparsable or over-an-hour-old entries, so those are
                    // dropped at load.
                    if(antiSpamInfo.isLegal){
                        globalAntiSpamInfo = antiSpamInfo;
                    }
                }

                if(!TextUtils.isEmpty(slotConfig)){
                    // If any array element fails to parse, error is set and the existing slot map
                    // is left untouched rather than partly filled.
                    boolean error = false;
                    Map<String, AntiSpamInfo> slotAntiSpamInfoMap = new HashMap<>();
                    try{
                        JSONArray array = new JSONArray(slotConfig);
                        if(array.length() > 0){
                            for(int i = 0; i < array.length(); i++){
                                AntiSpamInfo antiSpamInfo = new AntiSpamInfo(array.getString(i));
                                if(antiSpamInfo.isLegal){
                                    slotAntiSpamInfoMap.put(generateSlotKey(antiSpamInfo.vendor, antiSpamInfo.slotId), antiSpamInfo);
                                }
                            }
                        }
                    } catch (Exception e){
                        error = true;
                        Logger.e("SM init fail ");
                    }

                    if(!error){
                        slotAntiSpamMap.clear();
                        slotAntiSpamMap.putAll(slotAntiSpamInfoMap);
                    }
                }
            }
        }
    }

    /**
     * Only refreshes the global verdict, since the slot is null, and never retries.
     */
    public void requestSecurityStrategyIfNeed(String vendor){
        try {
            requestSecurityStrategyIfNeed(vendor, null, false);
        } catch (Exception e){
            Logger.e(e.getMessage());
        }
    }

    private void requestSecurityStrategyIfNeed(String vendor, String slotId, boolean retry){
        if(TextUtils.isEmpty(vendor)){
            Logger.e("请求SM信息vendor是必要的");
            return;
        }
        if(!NetWorkUtils.isConnected(PtgAdSdk.getContext())){
            Logger.e("网络不可用");
            return;
        }
        // With retry set, both fetches run regardless of cache age; no caller here passes true.
        if(retry || checkGlobalAntiSpamExpired()){
            syncSecurityStrategy(vendor, null);
        }
        // Expiry is checked against the configured vendor id, not the vendor argument.
        if(!TextUtils.isEmpty(slotId) && (retry || checkSlotAntiSpamExpired(PtgAdSdk.getConfig().getVendorId(), slotId))){
            syncSecurityStrategy(vendor, slotId);
        }
    }

    /**
     * Returns an empty string when the host, device info or vendor is missing, which makes
     * syncSecurityStrategy skip the request.
     */
    private static String buildUrl(String vendor, String slotId){
        String host = PtgAdSdk.getConfig().getAntiSpamUrl();
        DeviceInfo device = SdkConfig.getDeviceInfo(PtgAdSdk.getContext());
        if(TextUtils.isEmpty(host) || device == null || TextUtils.isEmpty(vendor)){
            return "";
        }
        Uri.Builder builder = Uri.parse(host).buildUpon();
        // IMEI and MAC are passed through CommonUtil.md5 and upper-cased; OAID is only
        // upper-cased; each identifier is added only when non-empty.
        builder.appendQueryParameter("ip","client");
        String imeiMd5 = device.getImei();
        if(!TextUtils.isEmpty(imeiMd5)){
            builder.appendQueryParameter("imei", CommonUtil.md5(imeiMd5).toUpperCase());
        }
        String oaid = device.getOaid();
        if(!TextUtils.isEmpty(oaid)){
            builder.appendQueryParameter("oaid", oaid.toUpperCase());
        }

        String macMd5 = device.getMac();
        if(!TextUtils.isEmpty(macMd5)){
            builder.appendQueryParameter("mac", CommonUtil.md5(macMd5).toUpperCase());
        }

        String packageName = PtgAdSdk.getContext().getPackageName();
        if(!TextUtils.isEmpty(packageName)){
            builder.appendQueryParameter("pkgName", packageName);
        }
        GpsObject gpsObj = device.getGps();
        if(gpsObj != null){
            builder.appendQueryParameter("lat", String.valueOf(gpsObj.getLat()));
            builder.appendQueryParameter("lon", String.valueOf(gpsObj.getLng()));
        }
        String UA = SdkConfig.ua;
        if(!TextUtils.isEmpty(UA)){
            builder.appendQueryParameter("ua", CommonUtil.encodingUTF8(UA));
        }
        if(!TextUtils.isEmpty(vendor)){
            builder.appendQueryParameter("vendor", vendor);
        }
        if(!TextUtils.isEmpty(slotId)){
            builder.appendQueryParameter("slot", slotId);
        }
        return builder.toString();
    }

    private boolean checkGlobalAntiSpamExpired(){
        synchronized (this) {
            // Math.abs also treats a syncTime more than an hour in the future, after a clock
            // change, as expired.
            return globalAntiSpamInfo == null || Math.abs(System.currentTimeMillis() - globalAntiSpamInfo.syncTime) > SYNC_EXPIRED_TIME;
        }
    }

    private boolean checkSlotAntiSpamExpired(String vendor, String slotId){
        AntiSpamInfo antiSpamInfo = slotAntiSpamMap.get(generateSlotKey(vendor, slotId));
        // Also expired when nothing is cached for the key.
        return slotAntiSpamMap.isEmpty() || antiSpamInfo == null || Math.abs(System.currentTimeMillis() - antiSpamInfo.syncTime) > SYNC_EXPIRED_TIME;
    }

    /**
     * Set while a global request is in flight so that concurrent global fetches are not
     * duplicated; slot fetches are not gated by it.
     */
    private AtomicBoolean requestingGbSpamInfoLocker = new AtomicBoolean();
    private void syncSecurityStrategy(String vendor, String slotId){
        final boolean isGlobalInfo = TextUtils.isEmpty(slotId);
        String url = buildUrl(vendor, slotId);
        if(!TextUtils.isEmpty(url)) {
            final HttpJobMsg jobMsg = new HttpJobMsg(url);
            jobMsg.callbackListener = new HttpCallbackListener() {
                @Override
                public boolean onPreRequest(HttpJobMsg arg0) {
                    return false;
                }

                @Override
                public void onResult(HttpJobMsg arg0, int code, String message) {
                    // Cleared on every result, success or failure, including results of slot
                    // requests.
                    requestingGbSpamInfoLocker.set(false);
                    if(code == 1){
                        try{
                            JSONObject jsonData = new JSONObject(message);
                            // Defaults: score 100 and code 1 when absent, so a reply without
                            // "code" is never stored.
                            int score = jsonData.optInt("score", 100);
                            int state = jsonData.optInt("code",1);
                            Logger.d(" [SM] request ( vendor : "+ vendor + " slotId : " + slotId + ") score: " + score + " code: " + state);
                            // Only code 0 is applied; the verdict is enable when score > 0, e.g.
                            // score 0 disables and score 100 enables.
                            if(state == 0) {
                                // The update is posted to the main thread, so the cache changes
                                // after validate has already answered from the older value.
                                ThreadUtils.runMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        setAntiSpamInfo(vendor, slotId, score > 0);
                                    }
                                });
                            }
                        } catch (Exception e){
                            Logger.e(e.getMessage());
                        }
                    } else {
                        Logger.d(" [SM] request ( vendor : "+ vendor + " slotId : " + slotId + ") fail");
                    }
                }
            };
            // Global requests go out only when compareAndSet flips the flag from false to true;
            // slot requests always go out.
            if(!isGlobalInfo || (isGlobalInfo && requestingGbSpamInfoLocker.compareAndSet(false, true))) {
                NetUtils.asyncRequest(jobMsg);
            }
        }
    }

    private String generateSlotKey(String vendor, String slotId){
        return vendor + "_" + slotId;
    }

    /**
     * Builds a fresh entry stamped with the current time, stores it, then persists the global
     * entry and every slot entry.
     */
    private void setAntiSpamInfo(String vendor, String slotId, boolean isEnable){
        if(TextUtils.isEmpty(vendor)){
            Logger.e("所请求SM信息vendor是必须的");
            return;
        }
        AntiSpamInfo antiSpamInfo = new AntiSpamInfo(vendor, slotId, isEnable, System.currentTimeMillis());
        String globalConfig = null;
        String slotConfig = null;
        synchronized (this) {
            try {
                if (TextUtils.isEmpty(slotId)) {
                    globalAntiSpamInfo = antiSpamInfo;
                } else {
                    slotAntiSpamMap.put(generateSlotKey(vendor, slotId), antiSpamInfo);
                }
                // Both configs are serialised inside the lock; any exception there leaves them
                // null so nothing is written.
                globalConfig = globalAntiSpamInfo.toConfig();
                // The map is copied before serialising so the JSON reflects one snapshot.
                Map<String, AntiSpamInfo> slotAntiSpamMapCloneMap = new HashMap<>();
                slotAntiSpamMapCloneMap.putAll(slotAntiSpamMap);
                slotConfig = transformAntiSpamMapConfig(slotAntiSpamMapCloneMap);
            } catch (Exception e) {
                // ignore
            }
        }

        // Preference writes happen outside the lock to keep it short.
        if(globalConfig != null){
            SharedPreferencedUtil.putString(PtgAdSdk.getContext(), "ptg_sdk_config", "global_anti_spam_config", globalConfig);
        }
        if(slotConfig != null){
            SharedPreferencedUtil.putString(PtgAdSdk.getContext(), "ptg_sdk_config", "slot_anti_spam_config", slotConfig);
        }
    }

    /**
     * Produces "[]" for a null or empty map; each element is a JSON string as written by toConfig,
     * matching what initAntiSpamInfo parses.
     */
    private String transformAntiSpamMapConfig(Map<String, AntiSpamInfo> antiSpamMap){
        JSONArray array = new JSONArray();
        if(antiSpamMap != null && !antiSpamMap.isEmpty()){
            Iterator<AntiSpamInfo> values = antiSpamMap.values().iterator();
            while (values.hasNext()){
                AntiSpamInfo antiSpamInfo = values.next();
                array.put(antiSpamInfo.toConfig());
            }
        }
        return array.toString();
    }

    /**
     * Reads the global entry once into a local so the null check and later reads use the same
     * object.
     */
    public boolean validate(){
        try{
            requestSecurityStrategyIfNeed(PtgAdSdk.getConfig().getVendorId(), null, false);
            AntiSpamInfo antiSpamInfo = globalAntiSpamInfo;
            // Fails open: no verdict or one older than an hour allows the request while a refresh
            // runs in the background.
            if(antiSpamInfo == null || Math.abs(System.currentTimeMillis() - antiSpamInfo.syncTime) > SYNC_EXPIRED_TIME) {
                return true;
            }
            return antiSpamInfo.enable;
        } catch (Exception e){
            Logger.e(e.getMessage());
        }
        // Any exception also allows the request.
        return true;
    }

    /**
     * The slot verdict is consulted only after the global one allows; an empty slotId falls back
     * to the global answer alone.
     */
    public boolean validate(String slotId){
        try {
            requestSecurityStrategyIfNeed(PtgAdSdk.getConfig().getVendorId(), slotId, false);
            // Calls validate(), which triggers a second global refresh check after the one above.
            if (validate()) {
                if (TextUtils.isEmpty(slotId)) {
                    return true;
                }
                synchronized (this) {
                    AntiSpamInfo antiSpamInfo = slotAntiSpamMap.get(generateSlotKey(PtgAdSdk.getConfig().getVendorId(), slotId));
                    // Same fail-open rule as the global check: missing or stale slot entries allow
                    // the request.
                    if (antiSpamInfo == null || Math.abs(System.currentTimeMillis() - antiSpamInfo.syncTime) > SYNC_EXPIRED_TIME) {
                        return true;
                    }
                    return antiSpamInfo.enable;
                }
            } else {
                return false;
            }
        } catch (Exception e){
            Logger.e(e.getMessage());
        }
        return true;
    }

    /**
     * Immutable record of one verdict; a null or empty slotId marks the global entry.
     */
    private final class AntiSpamInfo{
        public final String vendor;
        public final String slotId;
        public final boolean enable;
        public final long syncTime;
        public final boolean isLegal;
        public AntiSpamInfo(String vendor, String slotId, boolean enable, long syncTime){
            this.vendor = vendor;
            this.slotId = slotId;
            this.enable = enable;
            this.syncTime = syncTime;
            // For a fresh entry syncTime is now, so isLegal is true; an entry exactly one hour old
            // is neither legal nor expired because the comparisons are strict.
            isLegal = Math.abs(System.currentTimeMillis() - syncTime) < SYNC_EXPIRED_TIME;
        }
        /**
         * Parses the form written by toConfig; vendor, enable and syncTime are required, and any
         * missing one marks the entry illegal.
         */
        public AntiSpamInfo(String jsonValue){
            String tmpVendor = "";
            String tmpSlot = "";
            boolean tmpEnable = true;
            long tmpSyncTime = 0;
            boolean error = false;
            try{
                JSONObject json = new JSONObject(jsonValue);
                tmpVendor = json.getString("vendor");
                // optString yields an empty string when slotId is absent, as in global entries.
                tmpSlot = json.optString("slotId");
                tmpEnable = json.getBoolean("enable");
                tmpSyncTime = json.getLong("syncTime");
            } catch (Exception e){
                error = true;
                Logger.e(e.getMessage() + " config : " + jsonValue);
            }

            vendor = tmpVendor;
            slotId = tmpSlot;
            enable = tmpEnable;
            syncTime = tmpSyncTime;
            isLegal = (!error) && Math.abs(System.currentTimeMillis() - syncTime) < SYNC_EXPIRED_TIME;
        }

        /**
         * Returns an empty string if serialisation throws.
         */
        public String toConfig(){
            try {
                JSONObject json = new JSONObject();
                json.put("vendor", vendor);
                json.put("slotId", slotId);
                json.put("enable", enable);
                json.put("syncTime", syncTime);
                return json.toString();
            } catch (Exception e){
                Logger.e(e.getMessage());
            }
            return "";
        }
    }
}
