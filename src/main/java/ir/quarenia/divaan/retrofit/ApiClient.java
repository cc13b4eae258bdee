package ir.quarenia.divaan.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static ApiInterface service;

    public static synchronized ApiInterface getService() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(ServiceUtils.DivanService.getUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiInterface.class);
        }
        return service;
    }
}
