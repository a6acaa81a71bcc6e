/*
 * Runs the 3DES protocol end to end over the local server. setUp gives the server a codec: it
 * decrypts each request body, and encrypts each reply, with the key DESedeUtil.codeKey derives
 * from the request's timestamp query parameter. post encrypts a plain body with a given key and
 * sends it, and DeCodeGenericsCallback decrypts and parses the reply with the same key into the
 * reply or error field. The tests compare a matching key against a key from another timestamp.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * The 3DES protocol both ways, as the encrypted models call it: the body is encrypted with the
 * key of the request's timestamp, the server side derives the same key from ?timestamp= to read it
 * and to encrypt its reply, and DeCodeGenericsCallback decrypts and parses that reply.
 */
@RunWith(RobolectricTestRunner.class)
public class DESedeUtilTest {

    private StandInServer server;
    private JsonCoin reply;
    private Exception error;

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.use();
        server.setCodec(new StandInServer.Codec() {
            @Override
            public String decodeRequest(StandInServer.Recorded r, byte[] body) {
                // The key is rebuilt from ?timestamp= alone, so the server reads the body only if
                // the client used that timestamp's key.
                return DESedeUtil.decryptMode(DESedeUtil.codeKey(r.query.get("timestamp")), body);
            }

            @Override
            public byte[] encodeResponse(StandInServer.Recorded r, String json) {
                return DESedeUtil.encryptMode(DESedeUtil.codeKey(r.query.get("timestamp")), json).getBytes(StandardCharsets.UTF_8);
            }
        });
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * The same key both encrypts the outgoing body and decrypts the reply, so a key that does not
     * match the URL's timestamp breaks both directions.
     */
    private void post(String key, String url, String plain) {
        OkHttpUtils.postByte()
                .url(url)
                .content(DESedeUtil.encryptMode(key, plain))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCoin>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        error = e;
                    }

                    @Override
                    public void onResponse(JsonCoin response, int id) {
                        reply = response;
                    }
                });
    }

    @Test
    public void roundTripThroughServerSideDecrypt() throws Exception {
        server.put("/api", "{\"code\":200,\"data\":{\"coin\":\"5\"}}");
        // encodeMapUrl returns the URL to call and its codeKey; the test relies on that key
        // matching what the server derives from the URL's timestamp.
        Map<String, String> params = DESedeUtil.encodeMapUrl("http://mps.portal-one.example/api");
        post(params.get("codeKey"), params.get("url"), "{\"siteId\":56,\"name\":\"gainCoin\",\"username\":\"u1\"}");
        StandInServer.Recorded r = server.await("/api", 5000);
        // Idling the main looper delivers the callback, which fills reply or error.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(r.decoded);
        assertEquals("gainCoin", new JSONObject(r.text).getString("name"));
        // The raw bytes received must not contain the plain name, so the body really was
        // encrypted.
        assertTrue("the wire carries no plain text", !new String(r.body, StandardCharsets.UTF_8).contains("gainCoin"));
        assertNotNull(reply);
        assertEquals(200, reply.getCode());
        assertEquals("5", reply.getData().getCoin());
    }

    @Test
    public void replyUnderAnotherKeyIsAnError() {
        server.put("/api", "{\"code\":200}");
        Map<String, String> params = DESedeUtil.encodeMapUrl("http://mps.portal-one.example/api");
        // The body is encrypted under the key of a fixed timestamp unrelated to the URL's, so the
        // server's reply, encrypted under the URL's key, cannot be decrypted and onError fires
        // instead of onResponse.
        post(DESedeUtil.codeKey("20000101000000000"), params.get("url"), "{\"name\":\"gainCoin\"}");
        server.await("/api", 5000);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(null, reply);
        assertNotNull(error);
    }
}
