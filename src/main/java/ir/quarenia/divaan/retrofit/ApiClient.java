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
                    // Results on the main thread, as Retrofit gives them on a device (it knows one by its VM name)
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build()
                    .create(ApiInterface.class);
        }
        return service;
    }
}
