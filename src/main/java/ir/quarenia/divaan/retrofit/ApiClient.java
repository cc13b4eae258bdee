package ir.quarenia.divaan.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static ApiInterface service;

    public static synchronized ApiInterface getService() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(ServiceUtils.DivanService.getUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks on the main thread, as Retrofit does by itself only on a Dalvik VM.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiInterface.class);
        }
        return service;
    }
}
