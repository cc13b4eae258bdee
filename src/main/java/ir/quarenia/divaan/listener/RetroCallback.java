/*
 * Wraps a Retrofit Callback so that callers only handle results that are already sorted. When the
 * server reports error 901, it uses the given activity to show a dialog.
 */
package ir.quarenia.divaan.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import ir.quarenia.divaan.activities.ApBaseActivity;
import ir.quarenia.divaan.models.BaseResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The wrapped callback's onResponse only sees HTTP 200 with a body whose error code is 0 or that has
 * no error object, and HTTP 429, whose message the caller reads from the error body. Error code 901
 * shows the new-version dialog instead. Every other outcome becomes onFailure.
 */
public class RetroCallback<T> implements Callback<T> {

    private static final String TAG = "RetrofitCallback";
    private final Callback<T> mCallback;
    /**
     * May be null; in that case a 901 response shows nothing and neither wrapped method is called.
     */
    private ApBaseActivity activity;

    /**
     * Initialize with a {@link Callback} object
     */
    public RetroCallback(Callback<T> callback, ApBaseActivity aActivity) {
        mCallback = callback;
        activity = aActivity;

    }

    /**
     * The checks run in a fixed order. A 429 is forwarded before the null-body check, so it
     * reaches onResponse even with no body. Bodies are cast to BaseResponseModel, so the body type
     * must be a subclass of it, or a ClassCastException is thrown.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        //Check all possible situations
        if (response == null) {
            Log.e(TAG, "Unknown Error");
            mCallback.onFailure(call, new Throwable("Unknown Error"));
        } else if (response.code() == 429) {
            mCallback.onResponse(call, response);
        } else if (response.body() == null) {
            Log.e(TAG, "Unknown Error body null");
            mCallback.onFailure(call, new Throwable("Unknown Error body null"));
        } else if (response.code() != 200) {
            Log.e(TAG, "Unknown Error code: " + response.code());
            mCallback.onFailure(call, new Throwable("Unknown Error code: " + response.code()));

        } else if (((BaseResponseModel) response.body()).getError() != null && ((BaseResponseModel) response.body()).getError().getErrorCode() != 0) {

            Log.e(TAG, "" + ((BaseResponseModel) response.body()).getError().getErrorMessage());
            // 901: this app version is no longer supported
            if (((BaseResponseModel) response.body()).getError().getErrorCode() == 901) {
                if (activity != null)
                    activity.showMessageDialog("نسخه جدید", "این نسخه از برنامه دیگر پشتیبانی نمی شود. نسخه جدید برنامه را نصب نمایید.", "نصب نسخه جدید", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            String myPackageName = activity.getPackageName();
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("bazaar://details?id=" + "ir.quarenia.divaan"));
                                intent.setPackage("com.farsitel.bazaar");
                                activity.finish();
                                activity.startActivity(intent);

                            } catch (Exception e) {
                                try {
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + myPackageName)));
                                } catch (Exception e2) {

                                }
                            }
                        }
                    });
            } else
                mCallback.onFailure(call, new Throwable(((BaseResponseModel) response.body()).getError().getErrorMessage()));


        } else {

            mCallback.onResponse(call, response);

        }

    }

    /**
     * Transport failures reach the caller with one fixed generic message; the original exception
     * is only logged, so callers cannot tell causes apart.
     */
    @Override
    public void onFailure(Call<T> call, Throwable e) {

        Log.e(TAG, "" + e.getMessage());
        mCallback.onFailure(call, new Throwable("خطایی در انجام این عملیات رخ داد."));

    }
}
