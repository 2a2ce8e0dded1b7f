/*
 * Runs the app's network layer against the test backend. The first test sends calls through
 * FilterCodeTransformer and reads the events it posts, covering the saved token, the code handling
 * and the saved city. The second checks that only the certificate in R.raw.serv is accepted. The
 * third uploads bytes and downloads them again, checking the final progress event. Events records
 * every EventBus post, and passed() clears it before each filtered call, so assertions see that
 * call's events only.
 */
package com.telderel.artizstudio.common.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPI;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.common.network.services.retrofit.factory.MySSLSocketFactory;
import com.telderel.artizstudio.common.utils.CityUtils;
import com.telderel.artizstudio.common.utils.ListDataSave;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.CityEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.model.event.CodeErrorEvent;
import com.telderel.artizstudio.model.event.ErrorResponseEvent;
import com.telderel.artizstudio.model.event.LoadingEvent;
import com.telderel.artizstudio.model.event.ProgressButtonEvent;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

/** The network layer as the app joins it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    private static final String HOST = "openapi.photostudio.example";
    @Rule
    public final Launch l = new Launch();
    @Rule
    public final Events events = new Events();

    @SuppressWarnings("unchecked")
    private <T> List<BaseDTO<T>> passed(Observable<BaseDTO<T>> call, FilterCodeTransformer<T> filter) {
        // Cleared first so that posted(), which returns the first match, finds the event from this
        // call and not from an earlier one.
        events.all.clear();
        // toList collects every response the filter lets through; an empty list means the filter
        // swallowed the response.
        return ((Observable<BaseDTO<T>>) call.compose(filter)).toList().toBlocking().single();
    }

    /** The saved token and the city go with each call; code 2 logs out, other codes post their error. */
    @Test
    public void savedTokenAndCityGoWithEachCallAndCodesAreFiltered() throws Exception {
        String phone = "13980000001";
        l.login(phone);

        List<BaseDTO<UserInfoEntity>> ok = passed(ServerAPIModel.getMyInfo(), new FilterCodeTransformer<UserInfoEntity>());
        assertEquals(phone, ok.get(0).getContent().phone);
        // posted returns the first LoadingEvent, so this checks that the first loading event of a
        // successful call is a hide.
        assertFalse(events.posted(LoadingEvent.class).isShow);

        // a token the server no longer knows: code 2 logs out and tells the screens
        PrefserUtil.save("key_token_value", "0123456789abcdef");
        // Overwrites the saved token with one the server does not know; the filter must pass
        // nothing through and treat the code as a logout.
        assertTrue(passed(ServerAPIModel.getMyInfo(), new FilterCodeTransformer<UserInfoEntity>()).isEmpty());
        assertFalse(MyApplication.isLogin());
        // Logout leaves the saved token as an empty string rather than the rejected value.
        assertEquals("", PrefserUtil.getString("key_token_value"));
        assertTrue(events.all.contains("event_token_error"));
        // The logout path posts only the string event; no CodeErrorEvent is posted for that code.
        assertNull(events.posted(CodeErrorEvent.class));

        // another code: its message, and the request's own error event when it has a request code
        assertTrue(passed(ServerAPIModel.postLogin(phone, "wrong", false), new FilterCodeTransformer<UserInfoEntity>(4001)).isEmpty());
        assertEquals("验证码错误", events.posted(CodeErrorEvent.class).message);
        assertEquals(4001, events.posted(ErrorResponseEvent.class).requestCode);
        // A filter built with a class name tags its CodeErrorEvent with that name and posts no
        // ErrorResponseEvent.
        passed(ServerAPIModel.postLogin(phone, "wrong", false), new FilterCodeTransformer<UserInfoEntity>("UserInfoEntity"));
        assertEquals("UserInfoEntity", events.posted(CodeErrorEvent.class).entityClass);
        assertNull(events.posted(ErrorResponseEvent.class));

        // the city chosen last goes as CityCode: the city's posts only
        List<HomeStrategyEntity> all = ServerAPIModel.GetCommunitys(null, "3", "", "1").toBlocking().single().getContent().items;
        CityEntity.City chengdu = new CityEntity.City();
        chengdu.CityCode = "510100";
        // Saving the city into the "city" history makes it the last chosen one, whose code later
        // calls send.
        CityUtils.saveHistroy(new ListDataSave(RuntimeEnvironment.getApplication(), "city"), chengdu);
        PageData<HomeStrategyEntity> city = ServerAPIModel.GetCommunitys(null, "3", "", "1").toBlocking().single().getContent();
        // A non-empty list that is smaller than the unfiltered one shows the server applied the
        // city code.
        assertTrue(city.items.size() > 0 && city.items.size() < all.size());
    }

    /** The pinned certificate: the stand-in's is accepted, a server with another one on the same name is refused. */
    @Test
    public void onlyThePinnedCertificateIsTrusted() throws Exception {
        // Builds a socket factory whose trust comes from the BKS store in R.raw.serv; the first
        // request must succeed with status 200.
        SSLSocketFactory pinned = MySSLSocketFactory.getSSLSocketFactory_Certificate(RuntimeEnvironment.getApplication(), "BKS", R.raw.serv);
        OkHttpClient client = new OkHttpClient.Builder().sslSocketFactory(pinned).build();
        assertEquals(200, client.newCall(new Request.Builder().url("https://" + HOST + "/api/Home/GetHomeMain").build()).execute().code());

        File p12 = new File(RuntimeEnvironment.getApplication().getCacheDir(), "other.p12");
        // keytool makes a new RSA key pair and a self-signed certificate for the same host name,
        // valid two days, in a PKCS12 store; exit code 0 means it succeeded.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", p12.getPath(),
                "-storetype", "PKCS12", "-storepass", "changeit", "-alias", "other", "-keyalg", "RSA", "-validity", "2",
                "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST).inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(p12)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Port 0 takes any free port on the address the same host name resolves to; backlog 0
        // leaves the queue length to the system.
        HttpsServer other = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(HOST), 0), 0);
        other.setHttpsConfigurator(new HttpsConfigurator(ssl));
        other.createContext("/", ex -> {
            // Length -1 sends status 200 with no body; this handler only matters if the handshake
            // unexpectedly succeeds.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        other.start();
        try {
            // Same host name, other certificate: the pinned factory must reject the handshake, so
            // reaching fail means the wrong server was accepted.
            client.newCall(new Request.Builder().url("https://" + HOST + ":" + other.getAddress().getPort() + "/").build()).execute();
            fail("a server with another certificate was trusted");
        } catch (SSLHandshakeException expected) {
            // refused
        } finally {
            // Stops the server at once, whether the handshake failed as expected or not.
            other.stop(0);
        }
    }

    /** A photo uploaded through the app's client comes back whole through the download service, with its progress in KB. */
    @Test
    public void uploadedFileDownloadsWholeWithItsProgress() throws Exception {
        l.login("13980000002");
        byte[] photo = new byte[5000];
        // A fixed seed gives the same 5000 bytes on every run.
        new java.util.Random(7).nextBytes(photo);
        String url = ServerAPIModel.updateAvatar(MultipartBody.Part.createFormData("file", "photo.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), photo))).toBlocking().single().getContent();
        // Cleared after the upload so the only progress events counted come from the download.
        events.all.clear();
        assertArrayEquals(photo, ServerAPI.getDownLoadAPI().download(url).execute().body().bytes());
        ProgressButtonEvent last = null;
        for (Object e : events.all) if (e instanceof ProgressButtonEvent) last = (ProgressButtonEvent) e;
        // Progress is in whole KB: 5000 bytes divided by 1024 and truncated is 4, so the last
        // event reads 4 of 4.
        assertEquals(4, last.max);
        assertEquals(4, last.progress);
    }
}
