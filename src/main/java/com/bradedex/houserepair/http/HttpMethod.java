package com.bradedex.houserepair.http;

import com.bradedex.houserepair.utils.SPUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit service for UrlConfig.getAppUrl() and subscribes requests: the call runs on
 * the io thread and the observer is called on the main thread.
 */
public class HttpMethod {
    private static final int DEFAULT_TIMEOUT = 30;
    private static HttpMethod instance;
    private AppService appService;
    /**
     * Base URL the service was built for; a changed UrlConfig.getAppUrl() builds a new service.
     */
    private String baseUrl;

    private HttpMethod() {
    }

    public static synchronized HttpMethod getInstance() {
        if (instance == null) {
            instance = new HttpMethod();
        }
        return instance;
    }

    public synchronized AppService getAppService() {
        String url = UrlConfig.getAppUrl();
        if (appService == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    // The stored login token goes with every request in the "token" header.
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String token = SPUtil.getToken();
                        if (token != null) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            appService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(AppService.class);
            baseUrl = url;
        }
        return appService;
    }

    public <T> void toSubscribe(Observable<T> o, DisposableObserver<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }
}
