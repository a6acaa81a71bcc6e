/*
 * Builds AdInfo records from provider ad objects by reading their non-public fields through
 * reflection. It walks chains of field names down to either a JSONObject of material data or plain
 * string fields. Two helpers resolve fields. getAccessibleField returns a Field found on the
 * runtime class and caches it in sFieldPool. getAccessibleObject reads the value and can follow a
 * chain of names. Each parse method catches its own exceptions and returns null when the expected
 * structure is absent, except the banner parser, which falls back to the native-express parser.
 * Every record takes its slot id, stype and code id from the AdSlot.
 */
package com.torvalia.tt.utils;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.torvalia.adsdk.lib.constants.AdProviderType;
import com.torvalia.adsdk.lib.model.AdInfo;
import com.torvalia.adsdk.lib.model.AdSlot;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * TT广告 AdInfo 转换工具类
 */

public class TTAdInfoUtils {
    /**
     * Cache of reflective Field lookups shared by all callers; every get and put is synchronized
     * on the map itself. A key joins the class name and field name with an underscore, so class
     * "x.Y" and field "n" give "x.Y_n". Only fields that were found are stored, so a field that is
     * missing is looked up again on every call.
     */
    private static final Map<String,Field> sFieldPool=new HashMap<>();

    private TTAdInfoUtils() {
    }

    /**
     * Follows the names from left to right, reading each field from the previous result. For
     * example, "d","n","b" reads source.d, then the "n" of that value, then its "b". Once a step
     * yields null, the remaining names are skipped and null is returned.
     */
    private static Object getAccessibleObject(Object source, String... names) {
        Object object = source;
        for (String name : names) {
            if (object != null) {
                object = getAccessibleObject(object,name);
            }
        }
        return object;
    }

    /**
     * Looks only at fields declared on the exact runtime class, because getDeclaredField does not
     * search superclasses. The Field is cached on its first successful lookup. A missing field is
     * swallowed and gives null. A failure inside field.get is printed and also gives null.
     */
    private static Object getAccessibleObject(Object source, String name) {
        try {
            Field field=null;
            if (source!=null&&!TextUtils.isEmpty(name)){
                String key=source.getClass().getName()+"_"+name;
                synchronized (sFieldPool){
                    field=sFieldPool.get(key);
                }
                if (field==null){
                    try{
                        field=source.getClass().getDeclaredField(name);
                        field.setAccessible(true);
                        if (field!=null){
                            synchronized (sFieldPool){
                                sFieldPool.put(key,field);
                            }
                        }
                    }catch (Exception e){ }
                }
            }
            // Reached with field still null when the source is null, the name is empty or the
            // lookup failed, so the method falls through to return null.
            if (field!=null) return field.get(source);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Does the same lookup and caching as the single-name reader but returns the Field, so callers
     * can read it and cast the value themselves. Returns null for a null source, an empty name or
     * a field not declared on that exact class.
     */
    private static Field getAccessibleField(Object source,String name){
        Field field=null;
        if (source!=null&&!TextUtils.isEmpty(name)){
            String key=source.getClass().getName()+"_"+name;
            synchronized (sFieldPool){
                field=sFieldPool.get(key);
            }
            if (field==null){
                try{
                    field=source.getClass().getDeclaredField(name);
                    field.setAccessible(true);
                    if (field!=null){
                        synchronized (sFieldPool){
                            sFieldPool.put(key,field);
                        }
                    }
                }catch (Exception e){ }
            }
        }
        return field;
    }

    /**
     * Reads the ad type and key through the chains d→n→b and d→n→a, and the material JSON through
     * b→b→h→r. When that JSON is found, the fields come from its "creative" object. If it is not
     * found, or any exception is thrown, the result is whatever parseTTNativeExpressAd builds from
     * its own field layout. Returns null only when the slot or the ad is null.
     */
    public static AdInfo parseTTBannerAd(AdSlot adSlot, TTNativeExpressAd ttAd) {
        if (adSlot != null && ttAd != null) {
            try {
                Object adType=getAccessibleObject(ttAd,"d","n","b");
                // Any non-String value, including null, leaves type as null instead of throwing a
                // ClassCastException.
                String type=adType instanceof String?(String)adType:null;
                Object adKey=getAccessibleObject(ttAd,"d","n","a");
                String key=adKey instanceof String?(String)adKey:null;
                Object materialExtra=getAccessibleObject(ttAd,"b","b","h","r");
                if (materialExtra instanceof JSONObject){
                    JSONObject extraObj = (JSONObject) materialExtra;
                    String title=null;
                    String desc=null;
                    String icon=null;
                    String buttonText=null;
                    String interactionType=null;
                    String dlTitle=null;
                    String dlUrl=null;
                    String dlPkg=null;
                    long score=-1;
                    List<String> videoUrl=new ArrayList<>();
                    if (extraObj!=null){
                        JSONObject creativeObj=extraObj.optJSONObject("creative");
                        if (creativeObj!=null){
                            // optString returns an empty string for a missing key. So a creative
                            // object without a title gives "", while a missing creative object
                            // leaves the title null.
                            buttonText=creativeObj.optString("button_text");
                            icon=creativeObj.optString("icon");
                            title=creativeObj.optString("title");
                            desc=creativeObj.optString("description");
                            interactionType=creativeObj.optString("source");
                            JSONArray imgArray=creativeObj.optJSONArray("image");
                            if (imgArray!=null){
                                for (int i=0;i<imgArray.length();i++){
                                    JSONObject imgObj=imgArray.optJSONObject(i);
                                    if (imgObj!=null){
                                        // Image URLs go into the video list exactly as read, so an
                                        // image entry without a "url" adds an empty string.
                                        videoUrl.add(imgObj.optString("url"));
                                    }
                                }
                            }
                            JSONObject dlObj=creativeObj.optJSONObject("app");
                            if (dlObj!=null){
                                dlTitle=dlObj.optString("app_name");
                                dlUrl=dlObj.optString("download_url");
                                dlPkg=dlObj.optString("package_name");
                                // Score falls back to -1 when the app object has no score or a
                                // value that cannot be read as a number.
                                score=dlObj.optLong("score",-1);
                            }
                        }
                    }
                    // The ad type and key go in the two positions that the reward and interaction
                    // parsers fill with the target URL and deep link.
                    return new AdInfo(adSlot.getPtgSlotID()
                            ,adSlot.getStype()
                            ,adSlot.getCodeId()
                            , AdProviderType.TT
                            ,buttonText,icon,videoUrl,title,desc,interactionType,type,key
                            ,dlTitle,dlUrl,dlPkg,"",score);
                }else{
                    return parseTTNativeExpressAd(adSlot,ttAd);
                }

            }catch (Exception e){
                e.printStackTrace();
                // A failure anywhere in the JSON path still yields a record when the
                // native-express field layout can be read.
                return parseTTNativeExpressAd(adSlot,ttAd);
            }
        }
        return null;
    }

    /**
     * Reads the material JSON through e→i→j, then goes into open_ad_sdk_download_extra and then
     * material_meta. If either nested object is absent, the next call throws, and the catch turns
     * that into a null result. A material value that is not a JSONObject also ends in null.
     */
    public static AdInfo parseTTRewardVideoAd(AdSlot adSlot, TTRewardVideoAd ttAd) {
        if (adSlot != null && ttAd != null) {
            try {
                // interactionType and videoCover are never assigned below and score is never
                // changed, so every record from this method has null for both and -1 for the
                // score.
                String buttonText=null;
                String icon=null;
                String title=null;
                String desc=null;
                String interactionType=null;
                String dlTitle=null;
                String dlUrl=null;
                String dlPkg=null;
                String videoCover=null;
                String url=null;
                String deepLink=null;
                long score=-1;
                List<String> videoList=null;
                Object materialExtra=getAccessibleObject(ttAd,"e","i","j");
                if (materialExtra instanceof JSONObject) {
                    JSONObject extraObj = (JSONObject) materialExtra;
                    JSONObject downloadExtraObj = extraObj.optJSONObject("open_ad_sdk_download_extra");
                    // optJSONObject returns null instead of throwing, so a missing material_meta
                    // only fails at the optString call on the next line.
                    JSONObject jsonObject = downloadExtraObj.optJSONObject("material_meta");
                    title = jsonObject.optString("title");
                    desc = jsonObject.optString("description");
                    buttonText = jsonObject.optString("button_text");
                    JSONObject dlObj = jsonObject.optJSONObject("app");
                    if (dlObj != null) {
                        dlTitle = dlObj.optString("app_name");
                        dlPkg = dlObj.optString("package_name");
                        dlUrl = dlObj.optString("download_url");
                    }
                    JSONObject deepLinkObj = jsonObject.optJSONObject("deep_link");
                    if (deepLinkObj != null) {
                        deepLink = deepLinkObj.optString("deeplink_url");
                    }
                    // Unlike the banner parser, the target URL and deep link take the positions
                    // that banners use for ad type and key.
                    url = jsonObject.optString("target_url");
                    JSONObject iconObj = jsonObject.optJSONObject("icon");
                    if (iconObj != null) {
                        icon = iconObj.optString("url");
                    }
                    // The list is created only once the material JSON is found, so a returned
                    // record always carries a list, possibly empty.
                    videoList=new ArrayList<>();
                    JSONArray imgArray = jsonObject.optJSONArray("image");
                    if (imgArray != null) {
                        for (int i = 0; i < imgArray.length(); i++) {
                            JSONObject imgObj = imgArray.optJSONObject(i);
                            if (imgObj != null) {
                                String imageUrl = imgObj.optString("url");
                                // Empty image URLs are skipped here, unlike in the banner and
                                // native-express parsers.
                                if (!TextUtils.isEmpty(imageUrl)) {
                                    videoList.add(imageUrl);
                                }
                            }
                        }
                    }
                    JSONObject videoObj = jsonObject.optJSONObject("video");
                    if (videoObj != null) {
                        String videoUrl = videoObj.optString("video_url");
                        if (!TextUtils.isEmpty(videoUrl)) {
                            // The video URL, when present, is added after all images. For example,
                            // two images plus one video give a three-element list with the video
                            // last.
                            videoList.add(videoUrl);
                        }
                    }
                    return new AdInfo(adSlot.getPtgSlotID()
                            ,adSlot.getStype()
                            ,adSlot.getCodeId()
                            , AdProviderType.TT
                            ,buttonText,icon,videoList,title,desc,interactionType,url,deepLink
                            ,dlTitle,dlUrl,dlPkg,videoCover,score);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Does the same extraction as the reward-video parser. Only the first step differs: the
     * material JSON is reached through j→i→j instead of e→i→j. The same missing-object cases end
     * in null.
     */
    public static AdInfo parseTTInteractionExpressAd(AdSlot adSlot, TTNativeExpressAd ttAd) {
        if (adSlot != null && ttAd != null) {
            try {
                String buttonText=null;
                String icon=null;
                String title=null;
                String desc=null;
                String interactionType=null;
                String dlTitle=null;
                String dlUrl=null;
                String dlPkg=null;
                String videoCover=null;
                long score=-1;
                String url=null;
                String deepLink=null;
                List<String> videoList=null;
                Object materialExtra=getAccessibleObject(ttAd,"j","i","j");
                if (materialExtra instanceof JSONObject) {
                    JSONObject extraObj = (JSONObject) materialExtra;
                    JSONObject downloadExtraObj = extraObj.optJSONObject("open_ad_sdk_download_extra");
                    JSONObject jsonObject = downloadExtraObj.optJSONObject("material_meta");
                    title = jsonObject.optString("title");
                    desc = jsonObject.optString("description");
                    buttonText = jsonObject.optString("button_text");
                    JSONObject dlObj = jsonObject.optJSONObject("app");
                    if (dlObj != null) {
                        dlTitle = dlObj.optString("app_name");
                        dlPkg = dlObj.optString("package_name");
                        dlUrl = dlObj.optString("download_url");
                    }
                    JSONObject deepLinkObj = jsonObject.optJSONObject("deep_link");
                    if (deepLinkObj != null) {
                        deepLink = deepLinkObj.optString("deeplink_url");
                    }
                    url = jsonObject.optString("target_url");
                    JSONObject iconObj = jsonObject.optJSONObject("icon");
                    if (iconObj != null) {
                        icon = iconObj.optString("url");
                    }
                    videoList=new ArrayList<>();
                    JSONArray imgArray = jsonObject.optJSONArray("image");
                    if (imgArray != null) {
                        for (int i = 0; i < imgArray.length(); i++) {
                            JSONObject imgObj = imgArray.optJSONObject(i);
                            if (imgObj != null) {
                                String imageUrl = imgObj.optString("url");
                                if (!TextUtils.isEmpty(imageUrl)) {
                                    videoList.add(imageUrl);
                                }
                            }
                        }
                    }
                    JSONObject videoObj = jsonObject.optJSONObject("video");
                    if (videoObj != null) {
                        String videoUrl = videoObj.optString("video_url");
                        if (!TextUtils.isEmpty(videoUrl)) {
                            videoList.add(videoUrl);
                        }
                    }
                    return new AdInfo(adSlot.getPtgSlotID()
                            ,adSlot.getStype()
                            ,adSlot.getCodeId()
                            , AdProviderType.TT
                            ,buttonText,icon,videoList,title,desc,interactionType,url,deepLink
                            ,dlTitle,dlUrl,dlPkg,videoCover,score);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads the object in field "e" directly rather than a JSON blob. Its fields "i", "j", "k" and
     * "p" supply the title, description, button text and interaction type. Object "m" supplies the
     * download title, URL and package from "b", "a" and "c". Object "n" supplies the key and type
     * from "a" and "b". Returns null when "e" is not declared or holds null. The icon and cover
     * stay null and the score is -1.
     */
    public static AdInfo parseTTSplashAd(AdSlot adSlot, TTSplashAd ttAd) {
        if (adSlot != null && ttAd != null) {
            try {

                Field eField=getAccessibleField(ttAd,"e");
                // A missing "e" field means no record at all, whereas missing inner fields below
                // only leave their values null.
                if (eField==null) return null;
                Object eObj=eField.get(ttAd);
                if (eObj!=null){
                    String title=null;
                    String desc=null;
                    String buttonText=null;
                    String interactionType=null;
                    String adType=null;
                    String adKey=null;
                    String dlTitle=null;
                    String dlUrl=null;
                    String dlPkg=null;
                    List<String> videoUrl=null;
                    Field titleField=getAccessibleField(eObj,"i");
                    if (titleField!=null){
                        // A non-String value here throws ClassCastException, and the catch below
                        // then makes the whole splash result null.
                        title=(String)titleField.get(eObj);
                    }
                    Field descField=getAccessibleField(eObj,"j");
                    if (descField!=null){
                        desc=(String)descField.get(eObj);
                    }
                    Field buttonField=getAccessibleField(eObj,"k");
                    if (buttonField!=null){
                        buttonText=(String)buttonField.get(eObj);
                    }
                    Field sourceField=getAccessibleField(eObj,"p");
                    if (sourceField!=null){
                        interactionType=(String)sourceField.get(eObj);
                    }
                    Field eMaterialField=getAccessibleField(eObj,"m");
                    if (eMaterialField!=null){
                        Object newObj=eMaterialField.get(eObj);
                        if (newObj!=null){
                            Field bField=getAccessibleField(newObj,"b");
                            if (bField!=null){
                                dlTitle=(String)bField.get(newObj);
                            }
                            Field aField=getAccessibleField(newObj,"a");
                            if (aField!=null){
                                dlUrl=(String)aField.get(newObj);
                            }
                            Field cField=getAccessibleField(newObj,"c");
                            if (cField!=null){
                                dlPkg=(String)cField.get(newObj);
                            }
                            // only read when the "m" object is present
                            Field splashInteractionField=getAccessibleField(eObj,"M");
                            if (splashInteractionField!=null){
                                adKey=(String)splashInteractionField.get(eObj);
                            }
                        }

                    }
                    // This runs after the "m" block. When "n" holds an object that declares "a",
                    // its value replaces any key read from "M", even if that value is null. When
                    // "n" is absent, the "M" value stays.
                    Field nField=getAccessibleField(eObj,"n");
                    if (nField!=null){
                        Object nObj=nField.get(eObj);
                        if (nObj!=null){
                            Field aField=getAccessibleField(nObj,"a");
                            if (aField!=null){
                                adKey=(String)aField.get(nObj);
                            }
                            Field bField=getAccessibleField(nObj,"b");
                            if (bField!=null){
                                adType=(String)bField.get(nObj);
                            }
                        }
                    }
                    Field videoField=getAccessibleField(eObj,"e");
                    // The list is created before the field check, so the record gets an empty list
                    // rather than null when "e" is missing or is not a List. Each element adds its
                    // "a" string only when that string is non-empty.
                    videoUrl = new ArrayList<>();
                    if (videoField!=null){
                        Object videoObj=videoField.get(eObj);
                        if (videoObj instanceof List){
                            for (Object obj: (List<?>) videoObj) {
                                if (obj!=null){
                                    Field tempField=getAccessibleField(obj,"a");
                                    if (tempField!=null){
                                        String videoTemp=(String) tempField.get(obj);
                                        if (!TextUtils.isEmpty(videoTemp)) videoUrl.add(videoTemp);
                                    }
                                }
                            }
                        }
                    }
                    // Null is passed for the icon and cover and -1 for the score, since this
                    // layout supplies none of them.
                    return new AdInfo(adSlot.getPtgSlotID()
                            ,adSlot.getStype()
                            ,adSlot.getCodeId()
                            , AdProviderType.TT
                            ,buttonText,null,videoUrl,title, desc, interactionType, adType, adKey
                            ,dlTitle,dlUrl,dlPkg,null,-1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads the ad key and type through c→n→a and c→n→b, and the material JSON through a→h→r. It
     * then fills the creative fields the same way as the banner parser. Returns null when "c" or
     * "a" is not declared on the ad's class, or on any exception. A null value in "c" only leaves
     * the key and type null.
     */
    public static AdInfo parseTTNativeExpressAd(AdSlot adSlot, TTNativeExpressAd ttAd) {
        if (adSlot != null && ttAd != null) {
            try {
                Field cField=getAccessibleField(ttAd,"c");
                if (cField==null) return null;
                cField.setAccessible(true);
                Object cObj=cField.get(ttAd);
                String adType=null;
                String adKey=null;
                if (cObj!=null){
                    Field nField=getAccessibleField(cObj,"n");
                    if (nField!=null){
                        nField.setAccessible(true);
                        Object nObj=nField.get(cObj);
                        if (nObj!=null){
                            Field aField=getAccessibleField(nObj,"a");
                            if (aField!=null){
                                aField.setAccessible(true);
                                adKey=(String)aField.get(nObj);
                            }
                            Field bField=getAccessibleField(nObj,"b");
                            if (bField!=null){
                                bField.setAccessible(true);
                                adType=(String)bField.get(nObj);
                            }
                        }
                        // When "n" holds a String instead of an object, that string becomes the ad
                        // type and replaces any value read above.
                        if (nObj instanceof String){
                            adType=(String)nObj;
                        }
                    }
                }
                Field aField=getAccessibleField(ttAd,"a");
                if (aField==null){
                    return null;
                }
                aField.setAccessible(true);
                Object aObj=aField.get(ttAd);
                JSONObject jsonObject=null;
                if (aObj!=null){
                    Field hField=getAccessibleField(aObj,"h");
                    // If "h" here, or "r" further down, is not declared, the lookup returns null
                    // and this call throws. The method then returns null through the catch.
                    hField.setAccessible(true);
                    Object hObj=hField.get(aObj);
                    if (hObj!=null){
                        Field rField=getAccessibleField(hObj,"r");
                        rField.setAccessible(true);
                        Object rObj=rField.get(hObj);
                        if (rObj instanceof JSONObject){
                            jsonObject=(JSONObject)rObj;
                        }
                    }
                }
                String title=null;
                String desc=null;
                String icon=null;
                String dlTitle=null;
                String dlUrl=null;
                String dlPackage=null;
                String buttonText=null;
                String interactionType=null;
                // Starts empty, so a record built without material JSON carries an empty list, not
                // null.
                List<String> videoUrl=new ArrayList<>();
                if (jsonObject!=null){
                    JSONObject creativeObj=jsonObject.optJSONObject("creative");
                    if (creativeObj!=null){
                        buttonText=creativeObj.optString("button_text");
                        icon=creativeObj.optString("icon");
                        title=creativeObj.optString("title");
                        desc=creativeObj.optString("description");
                        interactionType=creativeObj.optString("source");
                        JSONArray imgArray=creativeObj.optJSONArray("image");
                        if (imgArray!=null){
                            for (int i=0;i<imgArray.length();i++){
                                JSONObject imgObj=imgArray.optJSONObject(i);
                                if (imgObj!=null){
                                    videoUrl.add(imgObj.optString("url"));
                                }
                            }
                        }
                        JSONObject dlObj=creativeObj.optJSONObject("app");
                        if (dlObj!=null){
                            dlTitle=dlObj.optString("app_name");
                            dlUrl=dlObj.optString("download_url");
                            dlPackage=dlObj.optString("package_name");
                            dlObj.optLong("score",-1);
                        }
                    }
                }
                // The score is always -1 here, and the value after the package is an empty string,
                // as in the banner parser.
                return new AdInfo(adSlot.getPtgSlotID()
                        ,adSlot.getStype()
                        ,adSlot.getCodeId()
                        , AdProviderType.TT
                        ,buttonText,icon,videoUrl,title,desc,interactionType,adType,adKey
                        ,dlTitle,dlUrl,dlPackage,"",-1);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
